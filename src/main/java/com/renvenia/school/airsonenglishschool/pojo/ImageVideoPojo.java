/*
 * Describes one album: its id, name, purpose, path, remark, active flag, description and headline.
 * Every field is public and also has a setter, so both routes change the same value; Is_Active is
 * a string, not a boolean.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class ImageVideoPojo {
    /**
     * success has no getter or setter, so it can only be read or written as a field.
     */
    public String success;
    public String  Album_Id, Album_Name, Album_Purpose, Album_Path, Remark, Is_Active,Album_Description,Album_Headline;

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

    public String getAlbum_Name() {
        return Album_Name;
    }

    public void setAlbum_Name(String album_Name) {
        Album_Name = album_Name;
    }

    public String getAlbum_Purpose() {
        return Album_Purpose;
    }

    public void setAlbum_Purpose(String album_Purpose) {
        Album_Purpose = album_Purpose;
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

    /**
     * Returns Is_Active as stored text; no conversion or check happens here.
     */
    public String getIs_Active() {
        return Is_Active;
    }

    public void setIs_Active(String is_Active) {
        Is_Active = is_Active;
    }
}
