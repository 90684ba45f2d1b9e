/*
 * Describes one lost-or-found report: its id, incident type, date and place, the item's name,
 * description and attachment, a student number, the posting user, the action taken, the status and
 * a log date. Every field is a public string with a getter and setter, so direct writes and setter
 * calls change the same value, and neither path checks or converts it.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class ItemLostFoundPojo {
    /**
     * Incident_Date and Log_Date are plain text, so the caller must parse them to compare or order
     * reports by date.
     */
    public String LF_Id, Incident_Type, Incident_Date, Item_Name, Item_Desc, Incident_Place, Item_Attachment, Std_GRNo, User_Id,
            Posted_By, Action_Info, Incident_Status, Log_Date;

    public String getLF_Id() {
        return LF_Id;
    }

    /**
     * setLF_Id needs this. because its parameter has the same name as the field, unlike the other
     * setters, whose parameters start in lower case.
     */
    public void setLF_Id(String LF_Id) {
        this.LF_Id = LF_Id;
    }


    public String getIncident_Type() {
        return Incident_Type;
    }

    public void setIncident_Type(String incident_Type) {
        Incident_Type = incident_Type;
    }

    public String getIncident_Date() {
        return Incident_Date;
    }

    public void setIncident_Date(String incident_Date) {
        Incident_Date = incident_Date;
    }

    public String getItem_Name() {
        return Item_Name;
    }

    public void setItem_Name(String item_Name) {
        Item_Name = item_Name;
    }

    public String getItem_Desc() {
        return Item_Desc;
    }

    public void setItem_Desc(String item_Desc) {
        Item_Desc = item_Desc;
    }

    public String getIncident_Place() {
        return Incident_Place;
    }

    public void setIncident_Place(String incident_Place) {
        Incident_Place = incident_Place;
    }

    public String getItem_Attachment() {
        return Item_Attachment;
    }

    /**
     * Item_Attachment holds only a string; no file is read or checked here.
     */
    public void setItem_Attachment(String item_Attachment) {
        Item_Attachment = item_Attachment;
    }

    public String getStd_GRNo() {
        return Std_GRNo;
    }

    public void setStd_GRNo(String std_GRNo) {
        Std_GRNo = std_GRNo;
    }

    public String getUser_Id() {
        return User_Id;
    }

    public void setUser_Id(String user_Id) {
        User_Id = user_Id;
    }

    public String getPosted_By() {
        return Posted_By;
    }

    public void setPosted_By(String posted_By) {
        Posted_By = posted_By;
    }

    public String getAction_Info() {
        return Action_Info;
    }

    public void setAction_Info(String action_Info) {
        Action_Info = action_Info;
    }

    public String getIncident_Status() {
        return Incident_Status;
    }

    public void setIncident_Status(String incident_Status) {
        Incident_Status = incident_Status;
    }

    public String getLog_Date() {
        return Log_Date;
    }

    public void setLog_Date(String log_Date) {
        Log_Date = log_Date;
    }
}
