/*
 * Pairs a class id and class name with a selection marker held as a string; all three are set by
 * the only constructor and can be changed through setters.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class StandardListPojo {


    /**
     * With no no-argument constructor, every instance needs all three values at creation, and null
     * is accepted for each.
     */
    public StandardListPojo(String cls_Id, String cls_Name, String isSelected) {

        this.Cls_Id = cls_Id;
        this.Cls_Name = cls_Name;
        this.IsSelected = isSelected;
    }



    public String getCls_Id() {
        return Cls_Id;
    }

    public void setCls_Id(String _Cls_Id) {
        this.Cls_Id = _Cls_Id;
    }

    public String getCls_Name() {
        return Cls_Name;
    }

    public void setCls_Name(String _Cls_Name) {
        this.Cls_Name = _Cls_Name;
    }

    /**
     * IsSelected is a string rather than a boolean, so any check on it must compare text.
     */
    public String getIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(String _IsSelected) {
        this.IsSelected = _IsSelected;
    }

    String Cls_Id;

    String Cls_Name;

    String IsSelected;
}
