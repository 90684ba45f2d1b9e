/*
 * Holds one student's record as public strings: enrolment and class data, names, birth date,
 * gender and hobbies, teacher and parent ids, contact numbers, health details, bus details and a
 * success and message pair. Only some fields have a getter and setter; the rest, including every
 * health field and most contact fields, are used directly as public fields. The accessors read or
 * write the named field with no validation, so null passes through.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class SStudent {

public String getCls_Id() {
return Cls_Id;
}

public void setCls_Id(String _Cls_Id) {
this.Cls_Id = _Cls_Id;
}

public String getStd_Id() {
return Std_Id;
}

public void setStd_Id(String _Std_Id) {
this.Std_Id = _Std_Id;
}

public String getCls_Name() {
return Cls_Name;
}

public void setCls_Name(String _Cls_Name) {
this.Cls_Name = _Cls_Name;
}

public String getDiv_Grade() {
return Div_Grade;
}

public void setDiv_Grade(String _Div_Grade) {
this.Div_Grade = _Div_Grade;
}

public String getIs_Student_CR() {
return Is_Student_CR;
}

public void setIs_Student_CR(String _Is_Student_CR) {
this.Is_Student_CR = _Is_Student_CR;
}

public String getDiv_Id() {
return Div_Id;
}

public void setDiv_Id(String _Div_Id) {
this.Div_Id = _Div_Id;
}

public String getGR_No() {
return GR_No;
}

public void setGR_No(String _GR_No) {
this.GR_No = _GR_No;
}

/**
 * Roll_No and the lowercase rollno further down are separate fields; setting one leaves the other
 * unchanged.
 */
public String getRoll_No() {
return Roll_No;
}

public void setRoll_No(String _Roll_No) {
this.Roll_No = _Roll_No;
}



public String getStd_Act_Grp_Id() {
return Std_Act_Grp_Id;
}

public void setStd_Act_Grp_Id(String _Std_Act_Grp_Id) {
this.Std_Act_Grp_Id = _Std_Act_Grp_Id;
}

public String getStd_FName() {
return Std_FName;
}

public void setStd_FName(String _Std_FName) {
this.Std_FName = _Std_FName;
}

public String getStd_LName() {
return Std_LName;
}

public void setStd_LName(String _Std_LName) {
this.Std_LName = _Std_LName;
}

/**
 * The birth date is plain text, and no format is enforced when it is stored.
 */
public String getStd_Dob() {
return Std_Dob;
}

public void setStd_Dob(String _Std_Dob) {
this.Std_Dob = _Std_Dob;
}

public String getGender() {
return Gender;
}

public void setGender(String _Gender) {
this.Gender = _Gender;
}

public String getHobbies() {
return Hobbies;
}

public void setHobbies(String _Hobbies) {
this.Hobbies = _Hobbies;
}

public String getTch_Id() {
return Tch_Id;
}

public void setTch_Id(String _Tch_Id) {
this.Tch_Id = _Tch_Id;
}

	public String Std_Id;

	public String Cls_Name ;

	public String Div_Grade ;

	public String Is_Student_CR ;

	public String Cls_Id ;

	public String Div_Id ;

	public String GR_No ;

	public String Roll_No ;
	
	public String Std_Act_Grp_Id ;

	public String Std_FName ;

	public String Std_LName ;

	public String Std_Dob ;

	public String Gender ;

	public String Hobbies ;

	public String Tch_Id ;

	/**
	 * House_Team, the parent ids and the phone fields below have no accessors and are used only as
	 * public fields.
	 */
	public String House_Team ;

	public String Parent_F_Id ;

	public String Parent_M_Id ;

	public String Std_Phone ;

	public String Std_Phone1 ;


	/**
	 * Tch_FName and Tch_LName are separate from the single Teachername field further down, and
	 * nothing here keeps them in step.
	 */
	public String Tch_FName ;


	public String Tch_LName ;


	public String Tch_Email ;


	public String Tch_Phone1 ;

	public String Bus_Driver_Phone ;

	public String Sch_Phone1 ;

	public String Sch_Email ;

	/**
	 * Health fields share names with those in SStudentHealthresponse, but they are independent
	 * fields with no accessors in this class.
	 */
	public String Std_Blood_Grp ;

	/**
	 * The Has_ flags are strings rather than booleans, so any test must compare text; calling
	 * equals on a null field throws, so compare starting from the literal.
	 */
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

	/**
	 * Height and weight are text, so any arithmetic needs parsing; Double.parseDouble throws
	 * NumberFormatException on non-numeric text and NullPointerException on null.
	 */
	public String Std_Height ;

	public String Std_Weight ;

/**
 * Bus_Details and Bus_Serial_No have no accessors, unlike Bus_Driver_Phone.
 */
public String Bus_Details;
	public String Family_Doctor_Name ;

	public String Family_Doctor_Number ;

	public String Physician_Name ;

	public String Physician_Contact_No ;

	public String Emergency_Contact_Name ;

	public String Emergency_Contact_No ;

	public String Bus_Serial_No ;

	public String success ;
	/**
	 * Class_Name is a separate field from Cls_Name; setting one leaves the other unchanged.
	 */
	public String Class_Name ;
public String message ;

public String Teachername;

    /**
     * getRollno and setRollno act only on the lowercase rollno field, never on Roll_No.
     */
    public String getRollno() {
        return rollno;
    }

    public void setRollno(String rollno) {
        this.rollno = rollno;
    }

    public String rollno;

    public String getClass_Name() {
        return Class_Name;
    }

    public void setClass_Name(String class_Name) {
        Class_Name = class_Name;
    }

    /**
     * Bus_Driver_Phone is the only contact number here with accessors; Std_Phone and the teacher
     * and school contacts are public fields only.
     */
    public String getBus_Driver_Phone() {
        return Bus_Driver_Phone;
    }

    public void setBus_Driver_Phone(String bus_Driver_Phone) {
        Bus_Driver_Phone = bus_Driver_Phone;
    }

}
