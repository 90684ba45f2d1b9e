/*
 * Holds one pocket-money entry as ten package-private strings: a date, a from-to range, amount,
 * expense, purpose, and parent, student and class ids with a parent type. Each getter and setter
 * reads or writes its own field directly, with no parsing or validation.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class PocketMoney {

public String getPM_Date() {
return PM_Date;
}

public void setPM_Date(String _PM_Date) {
this.PM_Date = _PM_Date;
}

public String getParent_Id() {
return Parent_Id;
}

public void setParent_Id(String _Parent_Id) {
this.Parent_Id = _Parent_Id;
}

public String getStd_Id() {
return Std_Id;
}

public void setStd_Id(String _Std_Id) {
this.Std_Id = _Std_Id;
}

public String getPM_Date_From() {
return PM_Date_From;
}

public void setPM_Date_From(String _PM_Date_From) {
this.PM_Date_From = _PM_Date_From;
}

public String getPM_Date_To() {
return PM_Date_To;
}

public void setPM_Date_To(String _PM_Date_To) {
this.PM_Date_To = _PM_Date_To;
}

public String getPM_Amount() {
return PM_Amount;
}

/**
 * The amount is kept as text, so arithmetic needs parsing first; "5" + "10" concatenates to "510"
 * rather than summing to 15.
 */
public void setPM_Amount(String _PM_Amount) {
this.PM_Amount = _PM_Amount;
}

public String getPM_Exp() {
return PM_Exp;
}

public void setPM_Exp(String _PM_Exp) {
this.PM_Exp = _PM_Exp;
}

public String getPM_Purpose() {
return PM_Purpose;
}

public void setPM_Purpose(String _PM_Purpose) {
this.PM_Purpose = _PM_Purpose;
}

public String getCls_Id() {
return Cls_Id;
}

public void setCls_Id(String _Cls_Id) {
this.Cls_Id = _Cls_Id;
}

public String getParent_Type() {
return Parent_Type;
}

public void setParent_Type(String _Parent_Type) {
this.Parent_Type = _Parent_Type;
}
	
	/**
	 * These fields are package-private, so code in other packages must go through the accessors
	 * above.
	 */
	String PM_Date;

	String Parent_Id;

	String Std_Id;

	/**
	 * Nothing ties PM_Date_From to PM_Date_To, so a range whose start falls after its end is
	 * stored as given.
	 */
	String PM_Date_From;

	String PM_Date_To;

	String PM_Amount;
	
	String PM_Exp;

	String PM_Purpose;

	String Cls_Id;

	String Parent_Type;
}
