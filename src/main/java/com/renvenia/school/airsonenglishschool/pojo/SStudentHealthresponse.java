/*
 * Holds a student's health details as public string fields with no methods: blood group, allergy,
 * disorder, ailment, phobia and attention flags with their details, height and weight, doctor and
 * emergency contacts, and a success flag.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class SStudentHealthresponse {
    public String Std_Blood_Grp ;

    public String Has_Allergy ;

    public String Allergy_Details ;

    public String Has_Disorder ;

    public String Disorder_Details ;

    public String Has_Ailment_History ;

    public String Ailment_Details ;

    public String Ailment_Date ;

    public String Ailment_Doc_Path ;

    public String Ailment_Prescription ;

    public String Ailment_Medicine ;

    public String Has_Phobia ;

    public String Phobia_Details ;

    public String Is_Attention_Required ;

    public String Special_Attention ;

    public String Std_Height ;

    public String Std_Weight ;

    public String Family_Doctor_Name ;

    public String Family_Doctor_Number ;

    public String Physician_Name ;

    public String Physician_Contact_No ;

    public String Emergency_Contact_Name ;

    public String Emergency_Contact_No ;

    public String success ;

}
