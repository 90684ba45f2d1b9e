/*
 * Plain data holder of thirteen String fields, each read and written through its own getter and
 * setter, with no validation, conversion or constructor logic.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class WhatsNewPojo {
    /**
     * Fields have package access, so code in this package can read or assign them directly and
     * skip the setters; any field never set stays null.
     */
    String Std_Inst_Type;
    String Is_Active;
    String Log_Date;
    String Std_Inst_Img_Path;
    String Std_Inst_Desc;
    String Album_Id;
    String Std_Inst_Img_Thumb;
    String Std_Inst_Short;
    /**
     * Two fields are declared in one statement here, but each still has its own getter and setter
     * below.
     */
    String Album_Headline,Album_Description;
    String Remark,Album_Path;
    /**
     * Like every field here, Noofposts is a String, so callers must parse it themselves before
     * doing any arithmetic with it.
     */
    String Noofposts;

    /**
     * Getters return the stored reference unchanged, which is null when the setter was never
     * called; setters accept null or any string without checks.
     */
    public String getNoofposts() {
        return Noofposts;
    }

    public void setNoofposts(String noofposts) {
        Noofposts = noofposts;
    }

    public String getAlbum_Path() {
        return Album_Path;
    }

    public void setAlbum_Path(String album_Path) {
        Album_Path = album_Path;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getAlbum_Headline() {
        return Album_Headline;
    }

    public void setAlbum_Headline(String album_Headline) {
        Album_Headline = album_Headline;
    }

    public String getAlbum_Description() {
        return Album_Description;
    }

    public void setAlbum_Description(String album_Description) {
        Album_Description = album_Description;
    }

    public String getAlbum_Id() {
        return Album_Id;
    }

    public void setAlbum_Id(String album_Id) {
        Album_Id = album_Id;
    }

    public String getStd_Inst_Img_Thumb() {
        return Std_Inst_Img_Thumb;
    }

    public void setStd_Inst_Img_Thumb(String std_Inst_Img_Thumb) {
        Std_Inst_Img_Thumb = std_Inst_Img_Thumb;
    }

    public String getStd_Inst_Short() {
        return Std_Inst_Short;
    }

    public void setStd_Inst_Short(String std_Inst_Short) {
        Std_Inst_Short = std_Inst_Short;
    }

    public String getStd_Inst_Desc() {
        return Std_Inst_Desc;
    }

    public void setStd_Inst_Desc(String std_Inst_Desc) {
        Std_Inst_Desc = std_Inst_Desc;
    }

    public String getStd_Inst_Img_Path() {
        return Std_Inst_Img_Path;
    }

    public void setStd_Inst_Img_Path(String std_Inst_Img_Path) {
        Std_Inst_Img_Path = std_Inst_Img_Path;
    }

    public String getLog_Date() {
        return Log_Date;
    }

    public void setLog_Date(String log_Date) {
        Log_Date = log_Date;
    }

    public String getStd_Inst_Type() {
        return Std_Inst_Type;
    }

    public void setStd_Inst_Type(String std_Inst_Type) {
        Std_Inst_Type = std_Inst_Type;
    }

    public String getIs_Active() {
        return Is_Active;
    }

    public void setIs_Active(String is_Active) {
        Is_Active = is_Active;
    }

}
