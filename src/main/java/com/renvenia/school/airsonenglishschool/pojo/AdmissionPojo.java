/*
 * Groups several response arrays, including class and division details, categories, bus details
 * and update-sheet status, plus success and Date_From strings. Some fields are public and some
 * private, and setters exist only for some, so Category and updateSheet have getters only.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class AdmissionPojo {
    public String success, Date_From;
    /**
     * clsname and Cls_Id both hold ClassDetailsPojo arrays, filled from different keys, and
     * getClsname and getCls_Id return different arrays.
     */
    private ClassDetailsPojo[] clsname;
    private DivDetailsPojo[] divname;
    private ClassDetailsPojo[] Cls_Id;
    private AdminClassCategory[] Category;
    /**
     * BusDetail and updateSheet are public and can be read directly or through their getters.
     */
    public MgmtBusPojo[] BusDetail;
    public UpdateSheetStatusPojo[] updateSheet;


    public UpdateSheetStatusPojo[] getUpdateSheet() {
        return updateSheet;
    }

    public AdminClassCategory[] getCategory() {
        return Category;
    }


    public ClassDetailsPojo[] getCls_Id() {
        return Cls_Id;
    }

    public void setCls_Id(ClassDetailsPojo[] cls_Id) {
        Cls_Id = cls_Id;
    }

    public DivDetailsPojo[] getDivname() {
        return divname;
    }

    public void setDivname(DivDetailsPojo[] divname) {
        this.divname = divname;
    }

    public ClassDetailsPojo[] getClsname() {
        return clsname;
    }

    public void setClsname(ClassDetailsPojo[] clsname) {
        this.clsname = clsname;

    }

    /**
     * success is public, so the getter and direct field access read the same value.
     */
    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getDate_From() {
        return Date_From;
    }

    public void setDate_From(String date_From) {
        Date_From = date_From;
    }

    public MgmtBusPojo[] getBusDetail() {
        return BusDetail;
    }

    public void setBusDetail(MgmtBusPojo[] busDetail) {
        BusDetail = busDetail;
    }
}
