/*
 * Read-only record of one ailment entry for a student: the date, details, medicine, prescription,
 * physician name and contact, and a document path. It has only getters and no constructor with
 * arguments, so its package-private fields stay null unless written by code in this package or by
 * reflection.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class HealthHistory {
    String Std_Id, Ailment_Date, Ailment_Details, Ailment_Medicine, Ailment_Prescription, Physician_Name, Physician_Contact_No,
            Ailment_Doc_Path;

    public String getStd_Id() {
        return Std_Id;
    }

    public String getAilment_Date() {
        return Ailment_Date;
    }

    public String getAilment_Details() {
        return Ailment_Details;
    }

    public String getAilment_Medicine() {
        return Ailment_Medicine;
    }

    public String getAilment_Prescription() {
        return Ailment_Prescription;
    }

    public String getPhysician_Name() {
        return Physician_Name;
    }

    public String getPhysician_Contact_No() {
        return Physician_Contact_No;
    }

    public String getAilment_Doc_Path() {
        return Ailment_Doc_Path;
    }
}
