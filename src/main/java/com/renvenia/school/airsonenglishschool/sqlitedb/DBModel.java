/*
 * Holds record data as a flat, serializable bean of text values. The fields fall into many
 * unrelated groups: activities, events and circulars, exams, FAQs, surveys, holidays, albums, and
 * student and parent details. Every field is a public String. Each has a getter and setter that
 * read or write only that field, with no validation, conversion or link to any other field. An
 * instance can therefore carry any subset of values, and every field left unset reads as null.
 * Because the class implements Serializable without declaring serialVersionUID, the serialized
 * form depends on the exact field list.
 */
package com.renvenia.school.airsonenglishschool.sqlitedb;

import java.io.Serializable;

/**
 * Serializable lets instances be written to and read back from Java object streams. Adding,
 * removing or renaming a field changes the computed stream version, so objects written before such
 * a change will fail to read back.
 */
public class DBModel implements Serializable {

    // Syllabus
    public String getSyllabus() {
        return this.Syllabus;
    }

    /**
     * The setter stores the reference exactly as given. Null is accepted and clears the field, and
     * an empty string stays an empty string. String is immutable, so later changes by the caller
     * cannot alter what was stored.
     */
    public void setSyllabus(String item) {
        this.Syllabus = item;
    }

    /**
     * The field is public, so code may read or assign it directly instead of going through the
     * getter and setter. Both routes touch the same storage, and direct assignment skips nothing
     * because the setter adds no logic.
     */
    public String Syllabus;

    // Student
    public String getStd_Id() {
        return this.Std_Id;
    }
    public void setStd_Id(String item) {
        this.Std_Id = item;
    }

    /**
     * Identifiers are kept as text with no numeric parsing. For example, "007" and "7" stay
     * distinct values, and a non-numeric id is accepted without error.
     */
    public String Std_Id;

    // Parent_Remark
    public String getParent_Remark() {
        return this.Parent_Remark;
    }
    public void setParent_Remark(String item) {
        this.Parent_Remark = item;
    }

    public String Parent_Remark;

    // Student_Name
    public String getStudent_Name() {
        return this.Student_Name;
    }
    public void setStudent_Name(String item) {
        this.Student_Name = item;
    }

    /**
     * This field is independent of Std_FName/Std_LName, stud_fname/stud_lname and sname. Setting a
     * name in one of them leaves the others null until they are set themselves.
     */
    public String Student_Name;

    // Act_Status
    public String getAct_Status() {
        return this.Act_Status;
    }

    public void setAct_Status(String item) {
        this.Act_Status = item;
    }

    /**
     * Status is plain text, so any value is accepted and nothing here restricts it to a fixed set.
     */
    public String Act_Status;

    // Incharge_Name
    public String getIncharge_Name() {
        return this.Incharge_Name;
    }

    public void setIncharge_Name(String item) {
        this.Incharge_Name = item;
    }

    public String Incharge_Name;

    // Act_Desc
    public String getAct_Desc() {
        return this.Act_Desc;
    }

    public void setAct_Desc(String item) {
        this.Act_Desc = item;
    }

    public String Act_Desc;

    // Date_From
    public String getDate_From() {
        return this.Date_From;
    }

    public void setDate_From(String item) {
        this.Date_From = item;
    }

    /**
     * Dates and times are held as text and never parsed. Nothing checks that Date_From comes
     * before Date_To, or Time_From before Time_To, and both may be set in any format.
     */
    public String Date_From;

    // Date_To
    public String getDate_To() {
        return this.Date_To;
    }

    public void setDate_To(String item) {
        this.Date_To = item;
    }

    public String Date_To;

    // Time_From
    public String getTime_From() {
        return this.Time_From;
    }

    public void setTime_From(String item) {
        this.Time_From = item;
    }

    public String Time_From;

    // Time_To
    public String getTime_To() {
        return this.Time_To;
    }

    public void setTime_To(String item) {
        this.Time_To = item;
    }

    public String Time_To;

    // Attachment_Path
    public String getAttachment_Path() {
        return this.Attachment_Path;
    }

    public void setAttachment_Path(String item) {
        this.Attachment_Path = item;
    }

    /**
     * The path is stored as given. Nothing checks that it exists, that it is a valid path or URL,
     * or that it is non-empty.
     */
    public String Attachment_Path;

    // Act_Remark
    public String getAct_Remark() {
        return this.Act_Remark;
    }

    public void setAct_Remark(String item) {
        this.Act_Remark = item;
    }

    public String Act_Remark;

    // Is_Active
    public String getIs_Active() {
        return this.Is_Active;
    }

    public void setIs_Active(String item) {
        this.Is_Active = item;
    }

    /**
     * Flag-like values are Strings rather than booleans, so any text is accepted and the value is
     * null when unset. A check such as "1".equals(getIs_Active()) yields false for null instead of
     * throwing.
     */
    public String Is_Active;

    // Ay1
    public String getAy1() {
        return this.Ay1;
    }

    public void setAy1(String item) {
        this.Ay1 = item;
    }

    /**
     * Ay1 and Ay2 are two independent fields. Setting one neither sets nor checks the other.
     */
    public String Ay1;

    // Ay2
    public String getAy2() {
        return this.Ay2;
    }

    public void setAy2(String item) {
        this.Ay2 = item;
    }

    public String Ay2;

    // Event_Circular_Type_Id
    public String getEvent_Circular_Type_Id() {
        return this.Event_Circular_Type_Id;
    }

    public void setEvent_Circular_Type_Id(String item) {
        this.Event_Circular_Type_Id = item;
    }

    /**
     * The type id and the type text are separate fields. Setting the id does not look up or fill
     * Event_Circular_Type, so the two can disagree.
     */
    public String Event_Circular_Type_Id;

    // Event_Circular_Type
    public String getEvent_Circular_Type() {
        return this.Event_Circular_Type;
    }

    public void setEvent_Circular_Type(String item) {
        this.Event_Circular_Type = item;
    }

    public String Event_Circular_Type;

    // Act_Id
    public String getAct_Id() {
        return this.Act_Id;
    }

    public void setAct_Id(String item) {
        this.Act_Id = item;
    }

    /**
     * Act_Id and Act_code are distinct fields with no link between them. A record may carry
     * either, both, or neither.
     */
    public String Act_Id;

    // Alert_On_Off
    public String getAlert_On_Off() {
        return this.Alert_On_Off;
    }

    public void setAlert_On_Off(String item) {
        this.Alert_On_Off = item;
    }

    /**
     * Same as the other flag fields: free text, null until set, and not limited to two values.
     */
    public String Alert_On_Off;

    // Alt_Desc
    public String getAlt_Desc() {
        return this.Alt_Desc;
    }

    public void setAlt_Desc(String item) {
        this.Alt_Desc = item;
    }

    public String Alt_Desc;

    // Log_Date
    public String getLog_Date() {
        return this.Log_Date;
    }

    public void setLog_Date(String item) {
        this.Log_Date = item;
    }

    public String Log_Date;

    // Div_Remark
    public String getDiv_Remark() {
        return this.Div_Remark;
    }

    public void setDiv_Remark(String item) {
        this.Div_Remark = item;
    }

    public String Div_Remark;

    // Activity_Title
    public String getActivity_Title() {
        return this.Activity_Title;
    }

    public void setActivity_Title(String item) {
        this.Activity_Title = item;
    }

    public String Activity_Title;

    // Event_Id
    public String getEvent_Id() {
        return this.Event_Id;
    }

    public void setEvent_Id(String item) {
        this.Event_Id = item;
    }

    /**
     * Event_Id is separate from Event_Circular_Id. Filling one leaves the other null.
     */
    public String Event_Id;

    // Details
    public String getDetails() {
        return this.Details;
    }

    public void setDetails(String item) {
        this.Details = item;
    }

    public String Details;

    // Event_Name
    public String getEvent_Name() {
        return this.Event_Name;
    }

    public void setEvent_Name(String item) {
        this.Event_Name = item;
    }

    public String Event_Name;

    // Event_Color
    public String getEvent_Color() {
        return this.Event_Color;
    }

    public void setEvent_Color(String item) {
        this.Event_Color = item;
    }

    /**
     * The colour is kept as the raw string it was given, with no parsing into a colour value.
     */
    public String Event_Color;

    // Exam_Date
    public String getExam_Date() {
        return this.Exam_Date;
    }

    public void setExam_Date(String item) {
        this.Exam_Date = item;
    }

    public String Exam_Date;

    // Exam_Fees
    public String getExam_Fees() {
        return this.Exam_Fees;
    }

    public void setExam_Fees(String item) {
        this.Exam_Fees = item;
    }

    /**
     * Fees are text, so this class does no arithmetic on them. "500" and "500.00" remain different
     * strings.
     */
    public String Exam_Fees;

    // Exam_Desc
    public String getExam_Desc() {
        return this.Exam_Desc;
    }

    public void setExam_Desc(String item) {
        this.Exam_Desc = item;
    }

    public String Exam_Desc;

    // Reference
    public String getReference() {
        return this.Reference;
    }

    public void setReference(String item) {
        this.Reference = item;
    }

    public String Reference;

    // Menu_Title
    public String getMenu_Title() {
        return this.Menu_Title;
    }

    public void setMenu_Title(String item) {
        this.Menu_Title = item;
    }

    public String Menu_Title;

    // FAQ_que
    public String getFAQ_que() {
        return this.FAQ_que;
    }

    public void setFAQ_que(String item) {
        this.FAQ_que = item;
    }

    /**
     * The question and its answer are two unlinked fields. Nothing requires FAQ_ans to be set when
     * FAQ_que is.
     */
    public String FAQ_que;

    // FAQ_ans
    public String getFAQ_ans() {
        return this.FAQ_ans;
    }

    public void setFAQ_ans(String item) {
        this.FAQ_ans = item;
    }

    public String FAQ_ans;


    // Survey_Id
    public String getSurvey_Id() {
        return this.Survey_Id;
    }

    public void setSurvey_Id(String item) {
        this.Survey_Id = item;
    }

    public String Survey_Id;

    // Ques
    public String getQues() {
        return this.Ques;
    }

    public void setQues(String item) {
        this.Ques = item;
    }

    public String Ques;

    // scode
    public String getScode() {
        // No parameter or local named scode exists here, so the bare name refers to the field. It
        // reads exactly what this.scode would.
        return scode;
    }

    public void setScode(String item) {
        this.scode = item;
    }

    public String scode;

    // Qst_Opt_A
    public String getQst_Opt_A() {
        return this.Qst_Opt_A;
    }

    public void setQst_Opt_A(String item) {
        this.Qst_Opt_A = item;
    }

    /**
     * Options are six fixed fields, A through F, not a list. Supporting more choices means adding
     * fields, and nothing counts how many are filled.
     */
    public String Qst_Opt_A;

    // Qst_Opt_B
    public String getQst_Opt_B() {
        return this.Qst_Opt_B;
    }

    public void setQst_Opt_B(String item) {
        this.Qst_Opt_B = item;
    }

    public String Qst_Opt_B;

    // Qst_Opt_C
    public String getQst_Opt_C() {
        return this.Qst_Opt_C;
    }

    public void setQst_Opt_C(String item) {
        this.Qst_Opt_C = item;
    }

    public String Qst_Opt_C;

    // Qst_Opt_D
    public String getQst_Opt_D() {
        return this.Qst_Opt_D;
    }

    public void setQst_Opt_D(String item) {
        this.Qst_Opt_D = item;
    }

    public String Qst_Opt_D;

    // Qst_Opt_E
    public String getQst_Opt_E() {
        return this.Qst_Opt_E;
    }

    public void setQst_Opt_E(String item) {
        this.Qst_Opt_E = item;
    }

    public String Qst_Opt_E;

    // Qst_Opt_F
    public String getQst_Opt_F() {
        return this.Qst_Opt_F;
    }

    public void setQst_Opt_F(String item) {
        this.Qst_Opt_F = item;
    }

    public String Qst_Opt_F;

    // txtAns
    public String getTxtAns() {
        return this.txtAns;
    }

    public void setTxtAns(String item) {
        this.txtAns = item;
    }

    public String txtAns;

    // qCount
    public String getqCount() {
        return this.qCount;
    }

    public void setqCount(String item) {
        this.qCount = item;
    }

    /**
     * qCount is a String set independently. It is not derived from, or updated by, setting the
     * option or question fields.
     */
    public String qCount;

    // Survey_Opinion
    public String getSurvey_Opinion() {
        return this.Survey_Opinion;
    }

    public void setSurvey_Opinion(String item) {
        this.Survey_Opinion = item;
    }

    public String Survey_Opinion;

    // Survey_name
    public String getSurvey_name() {
        return this.Survey_name;
    }

    public void setSurvey_name(String item) {
        this.Survey_name = item;
    }

    public String Survey_name;

    // Hld_Date
    public String getHld_Date() {
        return this.Hld_Date;
    }

    public void setHld_Date(String item) {
        this.Hld_Date = item;
    }

    /**
     * Hld_Date and Hld_Day are stored separately. The day is not computed from the date, so the
     * pair may not match.
     */
    public String Hld_Date;

    // Hld_Day
    public String getHld_Day() {
        return this.Hld_Day;
    }

    public void setHld_Day(String item) {
        this.Hld_Day = item;
    }

    public String Hld_Day;

     // Day_Description
    public String getDay_Description() {
        return this.Day_Description;
    }

    public void setDay_Description(String item) {
        this.Day_Description = item;
    }

    public String Day_Description;

    // Album_Id
    public String getAlbum_Id() {
        return this.Album_Id;
    }

    public void setAlbum_Id(String item) {
        this.Album_Id = item;
    }

    /**
     * Album fields are independent values. Album_Id does not tie Album_Name, Album_Path or the
     * other album fields to any stored album.
     */
    public String Album_Id;


    // Album_Name
    public String getAlbum_Name() {
        return this.Album_Name;
    }

    public void setAlbum_Name(String item) {
        this.Album_Name = item;
    }

    public String Album_Name;

    // Album_Purpose
    public String getAlbum_Purpose() {
        return this.Album_Purpose;
    }

    public void setAlbum_Purpose(String item) {
        this.Album_Purpose = item;
    }

    public String Album_Purpose;

    // Album_Path
    public String getAlbum_Path() {
        return this.Album_Path;
    }

    public void setAlbum_Path(String item) {
        this.Album_Path = item;
    }

    /**
     * Stored as given, with no check that the path exists or is well formed.
     */
    public String Album_Path;

    // Remark
    public String getRemark() {
        return this.Remark;
    }

    public void setRemark(String item) {
        this.Remark = item;
    }

    public String Remark;

    // Album_Headline
    public String getAlbum_Headline() {
        return this.Album_Headline;
    }

    public void setAlbum_Headline(String item) {
        this.Album_Headline = item;
    }

    public String Album_Headline;

    // Album_Description
    public String getAlbum_Description() {
        return this.Album_Description;
    }

    public void setAlbum_Description(String item) {
        this.Album_Description = item;
    }

    public String Album_Description;

    // Student Login
    // Std_FName
    public String getStd_FName() {
        return this.Std_FName;
    }
    public void setStd_FName(String item) {
        this.Std_FName = item;
    }

    /**
     * This is a parallel field to stud_fname, with its own storage. Code that reads one name field
     * sees null unless that same field was filled.
     */
    public String Std_FName;

    // Std_LName
    public String getStd_LName() {
        return this.Std_LName;
    }
    public void setStd_LName(String item) {
        this.Std_LName = item;
    }

    public String Std_LName;

    // Cls_Name
    public String getCls_Name() {
        return this.Cls_Name;
    }
    public void setCls_Name(String item) {
        this.Cls_Name = item;
    }

    public String Cls_Name;

    // Roll_No
    public String getRoll_No() {
        return this.Roll_No;
    }
    public void setRoll_No(String item) {
        this.Roll_No = item;
    }

    public String Roll_No;

    // Div_Grade
    public String getDiv_Grade() {
        return this.Div_Grade;
    }
    public void setDiv_Grade(String item) {
        this.Div_Grade = item;
    }

    public String Div_Grade;

    // GR_No
    public String getGR_No() {
        return this.GR_No;
    }
    public void setGR_No(String item) {
        this.GR_No = item;
    }

    /**
     * GR_No and grno are separate fields, as are Roll_No and rollno, and Cls_Name and cls. Setting
     * one member of a pair leaves the other unchanged.
     */
    public String GR_No;

    // Parent

    public String parenttype;

    public String getParenttype() {
        return parenttype;
    }

    /**
     * The parameter has the same name as the field, so this. is required. Without it, the
     * assignment would copy the parameter onto itself and the field would stay null.
     */
    public void setParenttype(String parenttype) {
        this.parenttype = parenttype;
    }

    public String parentfname;

    public String getParentfname() {
        return parentfname;
    }

    public void setParentfname(String parentfname) {
        this.parentfname = parentfname;
    }

    public String parentoccu;

    public String getParentoccu() {
        return parentoccu;
    }

    public void setParentoccu(String parentoccu) {
        this.parentoccu = parentoccu;
    }

    public String parentoffaddress1;

    public String getParentoffaddress1() {
        return parentoffaddress1;
    }

    public void setParentoffaddress1(String parentoffaddress1) {
        this.parentoffaddress1 = parentoffaddress1;
    }

    /**
     * Phone numbers are text, so leading zeros and plus signs are kept. Nothing validates length
     * or digits.
     */
    public String parentphone1;

    public String getParentphone1() {
        return parentphone1;
    }

    public void setParentphone1(String parentphone1) {
        this.parentphone1 = parentphone1;
    }

    public String parentphone2;

    public String getParentphone2() {
        return parentphone2;
    }

    public void setParentphone2(String parentphone2) {
        this.parentphone2 = parentphone2;
    }

    /**
     * The email is stored without any format check. An empty or malformed value is kept as is.
     */
    public String parentemail;

    public String getParentemail() {
        return parentemail;
    }

    public void setParentemail(String parentemail) {
        this.parentemail = parentemail;
    }

    public String parentpoc;

    public String getParentpoc() {
        return parentpoc;
    }

    public void setParentpoc(String parentpoc) {
        this.parentpoc = parentpoc;
    }

    // Event_Circular_Id
    public String getEvent_Circular_Id() {
        return this.Event_Circular_Id;
    }

    public void setEvent_Circular_Id(String item) {
        this.Event_Circular_Id = item;
    }

    public String Event_Circular_Id;

    // Event_Circular_From_Date
    public String getEvent_Circular_From_Date() {
        return this.Event_Circular_From_Date;
    }

    public void setEvent_Circular_From_Date(String item) {
        this.Event_Circular_From_Date = item;
    }

    /**
     * Like the other date fields, this is unparsed text. It is not compared with
     * Event_Circular_To_Date.
     */
    public String Event_Circular_From_Date;

    // Event_Circular_To_Date
    public String getEvent_Circular_To_Date() {
        return this.Event_Circular_To_Date;
    }

    public void setEvent_Circular_To_Date(String item) {
        this.Event_Circular_To_Date = item;
    }

    public String Event_Circular_To_Date;

    // Event_Circular_No
    public String getEvent_Circular_No() {
        return this.Event_Circular_No;
    }

    public void setEvent_Circular_No(String item) {
        this.Event_Circular_No = item;
    }

    public String Event_Circular_No;

    // Event_Circular_Name
    public String getEvent_Circular_Name() {
        return this.Event_Circular_Name;
    }

    public void setEvent_Circular_Name(String item) {
        this.Event_Circular_Name = item;
    }

    public String Event_Circular_Name;

    // Event_Circular_Descpt
    public String getEvent_Circular_Descpt() {
        return this.Event_Circular_Descpt;
    }

    public void setEvent_Circular_Descpt(String item) {
        this.Event_Circular_Descpt = item;
    }

    public String Event_Circular_Descpt;

    // Event_Circular_Attachment
    public String getEvent_Circular_Attachment() {
        return this.Event_Circular_Attachment;
    }

    public void setEvent_Circular_Attachment(String item) {
        this.Event_Circular_Attachment = item;
    }

    public String Event_Circular_Attachment;

    // Is_For_Board_School
    public String getIs_For_Board_School() {
        return this.Is_For_Board_School;
    }

    public void setIs_For_Board_School(String item) {
        this.Is_For_Board_School = item;
    }

    /**
     * Free-text flag that reads as null when unset; any value is accepted.
     */
    public String Is_For_Board_School;

    // Is_Seek_Response
    public String getIs_Seek_Response() {
        return this.Is_Seek_Response;
    }

    public void setIs_Seek_Response(String item) {
        this.Is_Seek_Response = item;
    }

    public String Is_Seek_Response;

    // Act_code
    public String getAct_code() {
        return this.Act_code;
    }

    public void setAct_code(String item) {
        this.Act_code = item;
    }

    public String Act_code;

    public String getStud_fname() {
        return stud_fname;
    }

    /**
     * Like setParenttype, this setter needs this. because its parameter shadows the field. The
     * same holds for the other setters below whose parameter repeats the field name.
     */
    public void setStud_fname(String stud_fname) {
        this.stud_fname = stud_fname;
    }

    public String stud_fname;

    public String getStud_lname() {
        return stud_lname;
    }

    public void setStud_lname(String stud_lname) {
        this.stud_lname = stud_lname;
    }

    public String stud_lname;

    public String getStud_dob() {
        return stud_dob;
    }

    public void setStud_dob(String stud_dob) {
        this.stud_dob = stud_dob;
    }

    /**
     * The date of birth is kept as text, with no parsing or range check.
     */
    public String stud_dob;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String gender;

    public String getGrno() {
        return grno;
    }

    public void setGrno(String grno) {
        this.grno = grno;
    }

    public String grno;

    public String getDiv() {
        return div;
    }

    public void setDiv(String div) {
        this.div = div;
    }

    public String div;

    public String getCls() {
        return cls;
    }

    public void setCls(String cls) {
        this.cls = cls;
    }

    public String cls;

    public String getRollno() {
        return rollno;
    }

    public void setRollno(String rollno) {
        this.rollno = rollno;
    }

    public String rollno;

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    /**
     * This field holds whatever text the caller sets. Nothing in this class ties it to any value
     * kept elsewhere.
     */
    public String house;

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String hobby;

    public String getBusmobile() {
        return busmobile;
    }

    public void setBusmobile(String busmobile) {
        this.busmobile = busmobile;
    }

    /**
     * busmobile and busnumber are independent fields, and neither is checked for format.
     */
    public String busmobile;

    public String getBusnumber() {
        return busnumber;
    }

    public void setBusnumber(String busnumber) {
        this.busnumber = busnumber;
    }

    public String busnumber;

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    /**
     * sname is yet another name field, separate from Student_Name, Std_FName and stud_fname. Each
     * keeps only what was set on it directly.
     */
    public String sname;
}
