/*
 * Holds one student instruction as six String fields, each read and written through a matching
 * getter and setter with no checks or conversion. The fields have package access, so classes in
 * this package can also read or change them directly, bypassing the accessors.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class StudentInstruction {
   String Id;
   String Std_Inst_Short;
   String Std_Inst_Desc;
   String Std_Inst_Img_Path;
   String Std_Inst_Type;
   /**
    * Kept as a String rather than a boolean, so callers must compare its text, and it is null
    * rather than false until set.
    */
   String Is_Active;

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

}
