/*
 * Holds one instruction or media entry: short and long text, image path and thumbnails, type,
 * active flag, log date, class division, album id and two media counts, all as strings. Most
 * fields are public and have matching accessors; success has no accessor and is used only as a
 * field.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class InstructionsPojo {

    public String success;

    /**
     * NumberofMedia and MediaCount are separate strings with separate accessors; nothing here
     * keeps them equal or converts them to numbers.
     */
    public String Id, Std_Inst_Short, Std_Inst_Desc, Std_Inst_Img_Path, Std_Inst_Type, Is_Active, Log_Date, Std_Class_Div
            , Album_Id, Img_Thumb, NumberofMedia, MediaCount;
    /**
     * Std_Inst_Img_Thumb is package-private while the other fields are public, so outside this
     * package it is reachable only through its getter and setter. It is distinct from Img_Thumb,
     * and each accessor pair touches only its own field.
     */
    String Std_Inst_Img_Thumb;

    public String getNumberofMedia() {
        return NumberofMedia;
    }

    public void setNumberofMedia(String numberofMedia) {
        NumberofMedia = numberofMedia;
    }

    public String getMediaCount() {
        return MediaCount;
    }

    public void setMediaCount(String mediaCount) {
        MediaCount = mediaCount;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    /**
     * Log_Date is returned as stored text; no parsing or format check happens here.
     */
    public String getLog_Date() {
        return Log_Date;
    }

    public void setLog_Date(String log_Date) {
        Log_Date = log_Date;
    }

    public String getStd_Class_Div() {
        return Std_Class_Div;
    }

    public void setStd_Class_Div(String std_Class_Div) {
        Std_Class_Div = std_Class_Div;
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

    public String getImg_Thumb() {
        return Img_Thumb;
    }

    public void setImg_Thumb(String img_Thumb) {
        Img_Thumb = img_Thumb;
    }
}
