/*
 * Holds one bus's id, name, serial number and active flag, a success string, and a selected flag.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class MgmtBusPojo {

    /**
     * These strings are public, so they can be written without the setters, and each starts null.
     */
    public String Bus_Id, Bus_Name, success, Bus_Serial_No, Is_Active;
    /**
     * selected starts false and is the only primitive field, so isSelected on a new object returns
     * false rather than anything null.
     */
    private boolean selected = false;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getBus_Id() {
        return Bus_Id;
    }

    public void setBus_Id(String bus_Id) {
        Bus_Id = bus_Id;
    }

    public String getBus_Name() {
        return Bus_Name;
    }

    public void setBus_Name(String bus_Name) {
        Bus_Name = bus_Name;
    }

    public String getBus_Serial_No() {
        return Bus_Serial_No;
    }

    public void setBus_Serial_No(String bus_Serial_No) {
        Bus_Serial_No = bus_Serial_No;
    }

    public String getIs_Active() {
        return Is_Active;
    }

    public void setIs_Active(String is_Active) {
        Is_Active = is_Active;
    }


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
