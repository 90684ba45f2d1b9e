/*
 * Holds a parent's profile as public strings, with getters for most fields and no setters; because
 * every field is public, callers can still assign any of them directly.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class SParent {

/**
 * getSuccess is the only accessor for the success field declared near the end of the class.
 */
public String getSuccess() {
return success;
}

public String getParent_Id() {
return Parent_Id;
}

public String getParent_Type() {
return Parent_Type;
}

public String getParent_Fname() {
return Parent_Fname;
}

public String getParent_Lname() {
return Parent_Lname;
}

public String getParent_Occupation() {
return Parent_Occupation;
}

/**
 * The office-address getters appear in reverse order, but each returns its own field.
 */
public String getParent_Office_Address2() {
return Parent_Office_Address2;
}

public String getParent_Office_Address1() {
return Parent_Office_Address1;
}

public String getParent_Phone1() {
return Parent_Phone1;
}

public String getParent_Phone2() {
return Parent_Phone2;
}

public String getParent_Email() {
return Parent_Email;
}

public String getParent_R() {
return Parent_R;
}

public String getParent_POC() {
return Parent_POC;
}

	public String Parent_Id;

	public String Parent_Type;

	public String Parent_Fname;

	public String Parent_Lname;

	public String Parent_Occupation;

	public String Parent_Office_Address1;

	public String Parent_Office_Address2;

	public String Parent_Phone1;

	public String Parent_Phone2;

	public String Parent_Email;

	public String Parent_R;

	public String Parent_POC;

	public String success;

	/**
	 * Parent_Remark has no getter, so it can only be read as a public field.
	 */
	public String Parent_Remark;
}
