/*
 * Holds one class together with one of its divisions as public strings: class id, school id, name
 * and remark, plus division id, grade and remark, each with a getter and setter. The success field
 * has no accessor, so it is read and written only as a field.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class ClassDetailsPojo {

     public String  Cls_Id;
     public String Sch_Id;
     public String Cls_Name ;
     public String  Cls_Remark;
     public String  Div_Id ;
     public String  Div_Grade ;
     public String Div_Remark;

    public String success;

    public String getCls_Id() {
        return Cls_Id;
    }

    public void setCls_Id(String cls_Id) {
        Cls_Id = cls_Id;
    }

    public String getSch_Id() {
        return Sch_Id;
    }

    public void setSch_Id(String sch_Id) {
        Sch_Id = sch_Id;
    }

    public String getCls_Name() {
        return Cls_Name;
    }

    public void setCls_Name(String cls_Name) {
        Cls_Name = cls_Name;
    }

    public String getCls_Remark() {
        return Cls_Remark;
    }

    public void setCls_Remark(String cls_Remark) {
        Cls_Remark = cls_Remark;
    }

    public String getDiv_Id() {
        return Div_Id;
    }

    public void setDiv_Id(String div_Id) {
        Div_Id = div_Id;
    }

    public String getDiv_Grade() {
        return Div_Grade;
    }

    public void setDiv_Grade(String div_Grade) {
        Div_Grade = div_Grade;
    }

    public String getDiv_Remark() {
        return Div_Remark;
    }

    public void setDiv_Remark(String div_Remark) {
        Div_Remark = div_Remark;
    }
}
