/*
 * Caches a school app's data in a local SQLite database of seventeen tables, each with an
 * auto-assigned integer id and otherwise only text columns. The CREATE strings are built from the
 * column-name constants when the class loads, and SQLiteOpenHelper runs them in onCreate the first
 * time a database handle is requested, or again after onUpgrade drops every table. Insert methods
 * copy positional arguments into named columns through ContentValues, clear methods delete rows
 * matching a key, and getData methods return cursors over the same keys, so a refresh of one
 * screen is usually clear, then insert, then query. Most tables are scoped by Std_Id; Alumni is
 * keyed by Activity_Title, SurveyQuest is cleared by Survey_name but read by scode, and
 * ParentChildHome1 is always cleared and read as a whole.
 */
package com.renvenia.school.airsonenglishschool.sqlitedb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Each method fetches its handle from the helper, which caches the database after the first open,
 * so all methods share one connection; none of them closes it, and the cursors they return must be
 * closed by the caller.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    //DATABASE VERSION AND DEFAULT  NAME
    private static final int DATABASE_VERSION = 1;
    /**
     * Not final, so code can assign another name before constructing a helper to open a different
     * file; the constructor reads whatever value the field holds at that moment, and later changes
     * do not affect a helper already built.
     */
    public static String DATABASE_NAME = "user_database";

    //TABLE NAMES
    public static final String TABLE_ACTIVITY = "Activities1";
    public static final String TABLE_ALERT = "Alert";
    public static final String TABLE_Alumni = "Alumni";
    public static final String TABLE_Event = "Event";
    public static final String TABLE_Eventopedia = "Eventopedia";
    public static final String TABLE_ExamList = "ExamList";
    public static final String TABLE_Faq = "Faq";
    public static final String TABLE_SurveyQuest = "SurveyQuest";
    public static final String TABLE_Holiday = "Holiday";
    public static final String TABLE_News = "News";
    public static final String TABLE_newspost = "newspost";
    public static final String TABLE_ParentChildHome1 = "ParentChildHome1";
    public static final String TABLE_parentprofiletable = "parentprofiletable";
    public static final String TABLE_schoolcirculartable = "schoolcirculartable";
    public static final String TABLE_studentprofiletable = "studentprofiletable";
    public static final String TABLE_SurveyHomePage = "SurveyHomePage";
    public static final String TABLE_TeamHouse = "TeamHouse";

    //COLUMN VALUE VARIABLES
    public static final String Act_code = "Act_code";
    public static final String Act_Desc = "Act_Desc";
    public static final String Std_Id = "Std_Id";
    public static final String Student_Name = "Student_Name";
    public static final String Act_Status = "Act_Status";
    public static final String Incharge_Name = "Incharge_Name";
    public static final String Date_From = "Date_From";
    public static final String Date_To = "Date_To";
    public static final String Time_From = "Time_From";
    public static final String Time_To = "Time_To";
    /**
     * The CREATE statements and the inserts use the literal "Ay1" rather than this constant;
     * SQLite matches column names without regard to case, so both spellings refer to the same
     * column.
     */
    public static final String Ay1 = "ay1";
    public static final String Ay2 = "Ay2";
    public static final String Act_Remark = "Act_Remark";
    public static final String Attachment_Path = "Attachment_Path";
    public static final String Is_Active = "Is_Active";
    public static final String Event_Circular_Type = "Event_Circular_Type";
    public static final String Event_Circular_Type_Id = "Event_Circular_Type_Id";
    public static final String Act_Id = "Act_Id";
    public static final String Alert_On_Off = "Alert_On_Off";
    public static final String Alt_Desc = "Alt_Desc";
    public static final String Div_Remark = "Div_Remark";
    public static final String Log_Date = "Log_Date";
    public static final String Activity_Title = "Activity_Title";
    public static final String Event_Name = "Event_Name";
    public static final String Event_Color = "Event_Color";
    public static final String Event_Id = "Event_Id";
    public static final String Details = "Details";
    public static final String Syllabus = "Syllabus";
    public static final String Exam_Date = "Exam_Date";
    public static final String Exam_Fees = "Exam_Fees";
    public static final String Exam_Desc = "Exam_Desc";
    public static final String Reference = "Reference";
    public static final String Menu_Title = "Menu_Title";
    public static final String FAQ_que = "FAQ_que";
    public static final String FAQ_ans = "FAQ_ans";
    public static final String Survey_Id = "Survey_Id";
    public static final String Ques = "Ques";
    public static final String Qst_Opt_A = "Qst_Opt_A";
    public static final String Qst_Opt_B = "Qst_Opt_B";
    public static final String Qst_Opt_C = "Qst_Opt_C";
    public static final String Qst_Opt_D = "Qst_Opt_D";
    public static final String Qst_Opt_E = "Qst_Opt_E";
    public static final String Qst_Opt_F = "Qst_Opt_F";
    /**
     * Inside the SurveyQuest insert a parameter of the same name hides this field, which is why
     * that method writes the literal "qCount" as the column name.
     */
    public static final String qCount = "qCount";
    public static final String Hld_Date = "Hld_Date";
    public static final String Hld_Day = "Hld_Day";
    public static final String Day_Description = "Day_Description";
    public static final String Album_Name = "Album_Name";
    public static final String Album_Purpose = "Album_Purpose";
    public static final String Album_Path = "Album_Path";
    public static final String Remark = "Remark";
    public static final String Album_Headline = "Album_Headline";
    public static final String Album_Description = "Album_Description";
    public static final String Std_FName = "Std_FName";
    public static final String Std_LName = "Std_LName";
    public static final String Cls_Name = "Cls_Name";
    public static final String Roll_No = "Roll_No";
    public static final String Div_Grade = "Div_Grade";
    public static final String GR_No = "GR_No";
    public static final String txtAns = "txtAns";
    public static final String Event_Circular_Id = "Event_Circular_Id";
    public static final String Event_Circular_From_Date = "Event_Circular_From_Date";
    public static final String Event_Circular_To_Date = "Event_Circular_To_Date";
    public static final String Event_Circular_No = "Event_Circular_No";
    public static final String Event_Circular_Name = "Event_Circular_Name";
    public static final String Event_Circular_Descpt = "Event_Circular_Descpt";
    public static final String Event_Circular_Attachment = "Event_Circular_Attachment";
    public static final String Is_For_Board_School = "Is_For_Board_School";
    public static final String Is_Seek_Response = "Is_Seek_Response";
    public static final String Album_Id = "Album_Id";
    public static final String Parent_Remark = "Parent_Remark";
    public static final String stud_fname = "stud_fname";
    public static final String stud_lname = "stud_lname";
    public static final String stud_dob = "stud_dob";
    public static final String gender = "gender";
    public static final String grno = "grno";
    public static final String div = "div";
    public static final String cls = "cls";
    public static final String rollno = "rollno";
    public static final String house = "house";
    public static final String hobby = "hobby";
    public static final String parenttype = "parenttype";
    public static final String parentfname = "parentfname";
    public static final String parentoccu = "parentoccu";
    public static final String parentoffaddress1 = "parentoffaddress1";
    public static final String parentphone1 = "parentphone1";
    public static final String parentphone2 = "parentphone2";
    public static final String parentemail = "parentemail";
    public static final String parentpoc = "parentpoc";
    /**
     * These two fields are not final, but their values are read only once, when the static CREATE
     * strings are concatenated during class loading; assigning them later changes no table, while
     * the inserts that use literal "sname" and "scode" keep matching the original column names.
     */
    public static String sname = "sname";
    public static String scode = "scode";
    public static final String busmobile = "busmobile";
    public static final String busnumber = "busnumber";
    public static final String Survey_Opinion = "Survey_Opinion";
    public static final String Survey_name = "Survey_name";

    //TABLES CREATE TABLES
    private static final String  CREATE_TABLE_ACTIVITY=
            "create table IF NOT EXISTS "+TABLE_ACTIVITY+
                    "(id integer primary key,"+
                    Std_Id +" text,"+
                    Student_Name +" text,"+
                    Act_Status +" text,"+
                    Incharge_Name +" text,"+
                    Act_Desc +" text,"+
                    Date_From +" text,"+
                    Date_To +" text,"+
                    Time_From +" text,"+
                    Time_To +" text,"+
                    Attachment_Path +" text,"+
                    Act_Remark +" text,"+
                    Is_Active +" text,"+
                    "Ay1 text,"+
                    Ay2 +" text)";
    /**
     * Per-student alerts: each row links a student to a circular type (both its id and its text),
     * an activity id and description, an on/off flag, and a log date, all stored as text.
     */
    private static final String  CREATE_TABLE_ALERT=
            "create table IF NOT EXISTS "+TABLE_ALERT+
                    "(id integer primary key,"+
                    Std_Id +" text,"+
                    Event_Circular_Type_Id +" text,"+
                    Event_Circular_Type +" text,"+
                    Act_Id +" text,"+
                    Act_Desc +" text,"+
                    Alert_On_Off +" text,"+
                    Alt_Desc +" text,"+
                    Log_Date +" text,"+
                    Div_Remark +" text)";
    /**
     * Unlike most tables here, Alumni has no Std_Id column, so its rows are shared across students
     * and are selected and deleted by Activity_Title instead.
     */
    private static final String  CREATE_TABLE_Alumni=
            "create table IF NOT EXISTS "+TABLE_Alumni+
                    "(id integer primary key,"+
                    Activity_Title +" text,"+
                    Act_Status +" text,"+
                    Act_Desc +" text,"+
                    Date_From +" text,"+
                    Date_To +" text,"+
                    Attachment_Path +" text,"+
                    Act_Remark +" text,"+
                    Is_Active +" text,"+
                    "Ay1 text,"+
                    Ay2 +" text)";
    /**
     * Calendar events per student; Event_Color is stored as text exactly as supplied, alongside
     * the event's date range and details.
     */
    private static final String  CREATE_TABLE_Event=
            "create table IF NOT EXISTS "+TABLE_Event+
                    "(id integer primary key,"+
                    Std_Id +" text,"+
                    Event_Id +" text,"+
                    Details +" text,"+
                    Date_From +" text,"+
                    Date_To +" text,"+
                    Event_Name +" text,"+
                    Event_Color +" text)";
    /**
     * Exam details per student; the exam fee is a text column, so any arithmetic on it has to
     * parse the value after reading.
     */
    private static final String  CREATE_TABLE_Eventopedia=
            "create table IF NOT EXISTS "+TABLE_Eventopedia+
                    "(id integer primary key,"+
                    Std_Id +" text,"+
                    Syllabus +" text,"+
                    Exam_Date +" text,"+
                    Exam_Fees +" text,"+
                    Exam_Desc +" text,"+
                    Reference +" text)";
    /**
     * Smallest table: one event name per row for a student, with no date or other detail.
     */
    private static final String  CREATE_TABLE_ExamList=
            "create table IF NOT EXISTS "+TABLE_ExamList+
                    "(id integer primary key,"+
                    Std_Id +" text,"+
                    Event_Name +" text)";
    /**
     * FAQ entries are grouped by Menu_Title within a student, and both keys together select the
     * rows that clearDatabaseFaq and getDataFaq act on.
     */
    private static final String  CREATE_TABLE_Faq=
            "create table IF NOT EXISTS "+TABLE_Faq+
                    "(id integer primary key,"+
                    Std_Id +" text,"+
                    Menu_Title +" text,"+
                    FAQ_que +" text,"+
                    FAQ_ans +" text)";
    /**
     * One row per survey question; the scode column is named from the static field's value at
     * class load, optCount holds a number written as text, and options run from A to F with F
     * placed last in the column list.
     */
    private static final String  CREATE_TABLE_SurveyQuest=
            "create table IF NOT EXISTS "+TABLE_SurveyQuest+
                    "(id integer primary key,"+
                    Std_Id +" text,"+
                    scode +" text,"+
                    Survey_Id +" text,"+
                    Ques +" text,"+
                    Qst_Opt_A +" text,"+
                    Qst_Opt_B +" text,"+
                    Qst_Opt_C +" text,"+
                    Qst_Opt_D +" text,"+
                    Qst_Opt_E +" text,"+
                    "optCount text,"+
                    qCount +" text,"+
                    Survey_Opinion +" text,"+
                    Survey_name +" text,"+
                    Qst_Opt_F +" text)";
    /**
     * Holiday dates per student, with the weekday and a description kept as separate text columns.
     */
    private static final String  CREATE_TABLE_Holiday=
            "create table IF NOT EXISTS "+TABLE_Holiday+
                    "(id integer primary key,"+
                    Std_Id +" text,"+
                    Hld_Date +" text,"+
                    Hld_Day +" text,"+
                    Day_Description +" text)";
    /**
     * Album-style news items per student; the newspost table stores the same Std_Id and Album_Id
     * pair, so the two tables can be matched on Album_Id.
     */
    private static final String  CREATE_TABLE_News=
            "create table IF NOT EXISTS "+TABLE_News+
                    "(id integer primary key,"+
                    Std_Id +" text,"+
                    Album_Id +" text,"+
                    Album_Name +" text,"+
                    Album_Purpose +" text,"+
                    Album_Path +" text,"+
                    Remark +" text,"+
                    Is_Active +" text,"+
                    Album_Headline +" text,"+
                    Album_Description+" text)";
    /**
     * Holds only student and album id pairs, each row naming one album for one student.
     */
    private static final String  CREATE_TABLE_newspost=
            "create table IF NOT EXISTS "+TABLE_newspost+
                    "(id integer primary key,"+
                    Std_Id +" text,"+
                    Album_Id +" text)";
    /**
     * Children linked to the signed-in parent; there is no filter on this table, since
     * clearDatabaseParentChildHome1 and getDataParentChildHome1 both act on every row.
     */
    private static final String  CREATE_TABLE_ParentChildHome1=
            "create table IF NOT EXISTS "+TABLE_ParentChildHome1+
                    "(id integer primary key, "+
                    Std_FName +" text,"+
                    Std_LName +" text,"+
                    Cls_Name +" text, "+
                    Roll_No +" text,"+
                    Div_Grade +" text,"+
                    Std_Id +" text,"+
                    GR_No +" text)";
    /**
     * Parent profile rows per student; parenttype distinguishes several parents stored under the
     * same Std_Id.
     */
    private static final String  CREATE_TABLE_parentprofiletable=
            "create table IF NOT EXISTS "+TABLE_parentprofiletable+
                    "(id integer primary key,"+
                    Std_Id +" text,"+
                    parenttype+" text,"+
                    parentfname+" text,"+
                    parentoccu+" text,"+
                    parentoffaddress1+" text,"+
                    parentphone1+" text,"+
                    parentphone2+" text,"+
                    parentemail+" text,"+
                    parentpoc+" text,"+
                    Parent_Remark+" text)";
    /**
     * School circulars per student, carrying both the circular's own id and its type id, its date
     * range, attachment path, and flag columns kept as text.
     */
    private static final String  CREATE_TABLE_schoolcirculartable=
            "create table IF NOT EXISTS "+TABLE_schoolcirculartable+
                    "(id integer primary key,"+
                    Std_Id +" text,"+
                    Event_Circular_Id +" text,"+
                    Event_Circular_Type_Id +" text,"+
                    Event_Circular_From_Date +" text,"+
                    Event_Circular_To_Date +" text,"+
                    Event_Circular_No +" text,"+
                    Event_Circular_Name +" text,"+
                    Event_Circular_Descpt +" text,"+
                    Event_Circular_Attachment +" text,"+
                    Is_For_Board_School +" text,"+
                    Is_Seek_Response +" text,"+
                    Act_code +" text,"+
                    Act_Desc+" text)";
    /**
     * Student profile per student id, including class, division, house and bus contact values,
     * each in its own text column.
     */
    private static final String  CREATE_TABLE_studentprofiletable=
            "create table IF NOT EXISTS "+TABLE_studentprofiletable+
                    "(id integer primary key,"+
                    Std_Id +" text,"+
                    stud_fname+" text,"+
                    stud_lname+" text,"+
                    stud_dob+" text,"+
                    gender+" text,"+
                    grno+" text,"+
                    div+" text,"+
                    cls+" text,"+
                    rollno+" text,"+
                    house+" text,"+
                    hobby+" text,"+
                    busmobile+" text,"+
                    busnumber+" text)";
    /**
     * Survey list per student: a survey name and its code, where the code is the value
     * getDataSurveyQuest later looks up.
     */
    private static final String  CREATE_TABLE_SurveyHomePage=
            "create table IF NOT EXISTS "+TABLE_SurveyHomePage+
                    "(id integer primary key,"+
                    Std_Id +" text,"+
                    sname+" text,"+
                    scode+" text)";
    /**
     * Same shape as Activities1 plus an Activity_Title column, which together with Std_Id selects
     * the rows that the TeamHouse clear and read methods touch.
     */
    private static final String  CREATE_TABLE_TeamHouse=
            "create table IF NOT EXISTS "+TABLE_TeamHouse+
                    "(id integer primary key,"+
                    Std_Id +" text,"+
                    Activity_Title+" text,"+
                    Student_Name +" text,"+
                    Act_Status +" text,"+
                    Incharge_Name +" text,"+
                    Act_Desc +" text,"+
                    Date_From +" text,"+
                    Date_To +" text,"+
                    Time_From +" text,"+
                    Time_To +" text,"+
                    Attachment_Path +" text,"+
                    Act_Remark +" text,"+
                    Is_Active +" text,"+
                    "Ay1 text,"+
                    Ay2 +" text)";


    //this is constructor of DatabaseHelper
    public DatabaseHelper(Context context) {
        // Only records the name and version; no file is opened here, so onCreate or onUpgrade run
        // later, on the first getWritableDatabase or getReadableDatabase call made by one of the
        // methods below.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }




    //this method contains the table creation queries
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Runs once, when the helper finds no database file; every statement uses IF NOT EXISTS,
        // so the same sequence is also harmless when onUpgrade calls it after its drops.
        db.execSQL(CREATE_TABLE_ACTIVITY);
        db.execSQL(CREATE_TABLE_ALERT);
        db.execSQL(CREATE_TABLE_Alumni);
        db.execSQL(CREATE_TABLE_Event);
        db.execSQL(CREATE_TABLE_Eventopedia);
        db.execSQL(CREATE_TABLE_ExamList);
        db.execSQL(CREATE_TABLE_Faq);
        db.execSQL(CREATE_TABLE_SurveyQuest);
        db.execSQL(CREATE_TABLE_Holiday);
        db.execSQL(CREATE_TABLE_News);
        db.execSQL(CREATE_TABLE_newspost);
        db.execSQL(CREATE_TABLE_ParentChildHome1);
        db.execSQL(CREATE_TABLE_parentprofiletable);
        db.execSQL(CREATE_TABLE_schoolcirculartable);
        db.execSQL(CREATE_TABLE_studentprofiletable);
        db.execSQL(CREATE_TABLE_SurveyHomePage);
        db.execSQL(CREATE_TABLE_TeamHouse);

    }

    //this method deletes or modify table when upgrade
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Each drop uses IF EXISTS, so a table missing from an older file does not stop the
        // remaining drops or the recreation that follows.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACTIVITY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ALERT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_Alumni);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_Event);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_Eventopedia);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ExamList);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_Faq);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SurveyQuest);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_Holiday);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_News);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_newspost);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ParentChildHome1);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_parentprofiletable);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_schoolcirculartable);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_studentprofiletable);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SurveyHomePage);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TeamHouse);

        // create new tables
        onCreate(db);
    }


    /**
     * Fourteen arguments, written into Activities1 under the column names matching their
     * positions; a null argument is stored as SQL NULL.
     */
    public boolean insertActivityData(String std_Id,
                                      String student_Name,
                                      String act_Status,
                                      String incharge_Name,
                                      String act_Desc,
                                      String date_From,
                                      String date_To,
                                      String time_From,
                                      String time_To,
                                      String attachment_Path,
                                      String act_Remark,
                                      String is_Active,
                                      String ay1, String ay2
    ) {
        // On the first call in a process this may create the file and run onCreate before
        // returning the handle.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(Std_Id, std_Id);
        contentValues.put(Student_Name, student_Name);
        contentValues.put(Act_Status, act_Status);
        contentValues.put(Incharge_Name, incharge_Name);
        contentValues.put(Act_Desc, act_Desc);
        contentValues.put(Date_From, date_From);
        contentValues.put(Date_To, date_To);
        contentValues.put(Time_From, time_From);
        contentValues.put(Time_To, time_To);
        contentValues.put(Attachment_Path, attachment_Path);
        contentValues.put(Act_Remark, act_Remark);
        contentValues.put(Is_Active, is_Active);
        // Literal column name; it matches the "Ay1 text" definition in the CREATE statement.
        contentValues.put("Ay1", ay1);
        contentValues.put(Ay2, ay2);

        // insert returns the new row id, or -1 when the row could not be written; that result is
        // discarded and true is returned in every case, and the same holds for every insert method
        // below.
        db.insert(TABLE_ACTIVITY, null, contentValues);
        return true;
    }

    /**
     * This nine-argument overload writes the Alert table; the several insertAlertData overloads
     * write different tables and are told apart only by their number and types of parameters.
     */
    public boolean insertAlertData(String std_id, String event_circular_type_id, String event_circular_type, String act_id, String act_desc, String alert_on_off, String alt_desc, String log_date, String div_remark) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(Std_Id, std_id);
        contentValues.put(Event_Circular_Type_Id, event_circular_type_id);
        contentValues.put(Event_Circular_Type, event_circular_type);
        contentValues.put(Act_Id, act_id);
        contentValues.put(Act_Desc, act_desc);
        contentValues.put(Alert_On_Off, alert_on_off);
        contentValues.put(Alt_Desc, alt_desc);
        contentValues.put(Log_Date, log_date);
        contentValues.put(Div_Remark, div_remark);
        db.insert(TABLE_ALERT, null, contentValues);
        return true;
    }

    /**
     * The ten-argument overload writes Alumni, which has no Std_Id column, so a row is found again
     * only through its Activity_Title.
     */
    public boolean insertAlertData(String activity_title, String act_status, String act_desc, String date_from, String date_To, String attachment_path, String act_remark, String is_active, String ay1, String ay2) {


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(Activity_Title, activity_title);
        contentValues.put(Act_Status, act_status);
        contentValues.put(Act_Desc, act_desc);
        contentValues.put(Date_From, date_from);
        contentValues.put(Date_To, date_To);
        contentValues.put(Attachment_Path, attachment_path);
        contentValues.put(Act_Remark, act_remark);
        contentValues.put(Is_Active, is_active);
        contentValues.put("Ay1", ay1);
        contentValues.put(Ay2, ay2);

        db.insert(TABLE_Alumni, null, contentValues);
        return true;
    }

    /**
     * Seven values go into Event; the id column is left out of ContentValues, so SQLite assigns
     * the next rowid.
     */
    public boolean insertEventData(String std_id, String event_id, String details, String date_From, String date_To, String event_name, String event_color) {


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(Std_Id, std_id);
        contentValues.put(Event_Id, event_id);
        contentValues.put(Details, details);
        contentValues.put(Date_From, date_From);
        contentValues.put(Date_To, date_To);
        contentValues.put(Event_Name, event_name);
        contentValues.put(Event_Color, event_color);


        db.insert(TABLE_Event, null, contentValues);
        return true;
    }

    /**
     * The six-argument overload writes Eventopedia rather than Alert, despite the shared method
     * name.
     */
    public boolean insertAlertData(String std_id, String syllabus, String exam_date, String exam_fees, String exam_desc, String reference) {


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(Std_Id, std_id);
        contentValues.put(Syllabus, syllabus);
        contentValues.put(Exam_Date, exam_date);
        contentValues.put(Exam_Fees, exam_fees);
        contentValues.put(Exam_Desc, exam_desc);
        contentValues.put(Reference, reference);
        db.insert(TABLE_Eventopedia, null, contentValues);
        return true;
    }

    /**
     * The two-argument overload writes ExamList: a student id and an event name.
     */
    public boolean insertAlertData(String std_id, String event_name) {


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(Std_Id, std_id);
        contentValues.put(Event_Name, event_name);
        db.insert(TABLE_ExamList, null, contentValues);
        return true;
    }

    /**
     * Rows written here are later removed and read by the pair of std id and menu title, so both
     * must be passed exactly as they will be queried.
     */
    public boolean insertFaqData(String std_id, String menu_title, String faq_que, String faq_ans) {


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(Std_Id, std_id);
        contentValues.put(Menu_Title, menu_title);
        contentValues.put(FAQ_que, faq_que);
        contentValues.put(FAQ_ans, faq_ans);
        db.insert(TABLE_Faq, null, contentValues);
        return true;
    }

    /**
     * The fourteen-argument overload writes SurveyQuest; it is the only insert taking an int,
     * optCount, and it differs from the fifteen-argument TeamHouse overload by count as well as by
     * that type.
     */
    public boolean insertAlertData(String std_id, String scode, String survey_id, String ques, String qst_opt_a, String qst_opt_b, String qst_opt_c, String qst_opt_d, String qst_opt_e, String qst_opt_f, String qCount, String survey_opinion, int optCount, String survey_name){


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(Std_Id, std_id);
        // Literal name; it matches the column because the scode field still held "scode" when the
        // CREATE string was built.
        contentValues.put("scode", scode);
        contentValues.put(Survey_Id, survey_id);
        contentValues.put(Ques, ques);
        contentValues.put(Qst_Opt_A, qst_opt_a);
        contentValues.put(Qst_Opt_B, qst_opt_b);
        contentValues.put(Qst_Opt_C, qst_opt_c);
        contentValues.put(Qst_Opt_D, qst_opt_d);
        contentValues.put(Qst_Opt_E, qst_opt_e);
        contentValues.put(Qst_Opt_F, qst_opt_f);
        // Appending an empty string turns the int into text for the text column, for example 4
        // becomes "4".
        contentValues.put("optCount", optCount+"");
        // The parameter qCount hides the field of the same name here, so the column name is
        // spelled out as a literal.
        contentValues.put("qCount", qCount);
        contentValues.put(Survey_Opinion, survey_opinion);
        contentValues.put(Survey_name, survey_name);

        db.insert(TABLE_SurveyQuest, null, contentValues);
        return true;






    }
    /**
     * The holiday_day argument fills the Hld_Day column; the remaining arguments map to columns of
     * matching names.
     */
    public boolean insertHolidayData(String std_id, String hld_date, String holiday_day, String day_description) {


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(Std_Id, std_id);
        contentValues.put(Hld_Date, hld_date);
        contentValues.put(Hld_Day, holiday_day);
        contentValues.put(Day_Description, day_description);
        db.insert(TABLE_Holiday, null, contentValues);
        return true;
    }

    /**
     * Nine values go into News; is_active is stored as the caller's text as supplied, with no
     * conversion.
     */
    public boolean insertNewsData(String std_id, String album_id, String album_name, String album_purpose, String album_path, String remark, String is_active, String album_headline, String album_description) {


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(Std_Id, std_id);
        contentValues.put(Album_Id, album_id);
        contentValues.put(Album_Name, album_name);
        contentValues.put(Album_Purpose,album_purpose);
        contentValues.put(Album_Path, album_path);
        contentValues.put(Remark, remark);
        contentValues.put(Is_Active, is_active);
        contentValues.put(Album_Headline, album_headline);
        contentValues.put(Album_Description,album_description);



        db.insert(TABLE_News, null, contentValues);
        return true;
    }


    /**
     * Records one album id for a student; a second call with the same pair adds a second row,
     * since no column is unique apart from id.
     */
    public boolean insertNewsPostData(String std_id, String album_id) {


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(Std_Id, std_id);
        contentValues.put(Album_Id, album_id);

        db.insert(TABLE_newspost, null, contentValues);
        return true;
    }



    /**
     * Std_Id is the sixth parameter here, not the first as in the other inserts, so callers must
     * keep this positional order to land each value in its own column.
     */
    public boolean insertParentChildData(String std_fname, String std_lname, String cls_name, String roll_no, String div_grade,String std_Id, String gr_no) {


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(Std_FName, std_fname);
        contentValues.put(Std_LName, std_lname);
        contentValues.put(Cls_Name, cls_name);
        contentValues.put(Roll_No, roll_no);
        contentValues.put(Div_Grade, div_grade);
        contentValues.put(Std_Id, std_Id);
        contentValues.put(GR_No, gr_no);



        db.insert(TABLE_ParentChildHome1, null, contentValues);
        return true;
    }


    /**
     * The ten-argument overload writes parentprofiletable; the thirteen-argument overload below
     * writes studentprofiletable, and Java picks between them by argument count since every
     * parameter is a String.
     */
    public boolean insertProfileData(String std_id, String parenttype, String parentfname, String parentoccu, String parentoffaddress1, String parentphone1, String parentphone2, String parentemail, String parentpoc, String parentremark) {


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        // Parameters named like the static fields hide them, so the column names after this line
        // are given as literals with the same text as those fields.
        contentValues.put(Std_Id, std_id);
        contentValues.put("parenttype", parenttype);
        contentValues.put("parentfname", parentfname);
        contentValues.put("parentoccu", parentoccu);
        contentValues.put("parentoffaddress1", parentoffaddress1);
        contentValues.put("parentphone1", parentphone1);
        contentValues.put("parentphone2", parentphone2);
        contentValues.put("parentemail", parentemail);
        contentValues.put("parentpoc", parentpoc);
        contentValues.put(Parent_Remark, parentremark);



        db.insert(TABLE_parentprofiletable, null, contentValues);
        return true;
    }

    /**
     * Thirteen values go into schoolcirculartable, one per column apart from id, in the same order
     * the CREATE statement lists them.
     */
    public boolean insertSchoolCircularData(String std_Id, String event_circular_id, String event_circular_type_id, String event_circular_from_date, String event_circular_to_date, String event_circular_no, String event_circular_name, String event_circular_descpt, String event_circular_attachment, String is_for_board_school, String is_seek_response, String act_code, String act_desc) {


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(Std_Id, std_Id);
        contentValues.put(Event_Circular_Id, event_circular_id);
        contentValues.put(Event_Circular_Type_Id, event_circular_type_id);
        contentValues.put(Event_Circular_From_Date, event_circular_from_date);
        contentValues.put(Event_Circular_To_Date, event_circular_to_date);
        contentValues.put(Event_Circular_No, event_circular_no);
        contentValues.put(Event_Circular_Name, event_circular_name);
        contentValues.put(Event_Circular_Descpt, event_circular_descpt);
        contentValues.put(Event_Circular_Attachment, event_circular_attachment);
        contentValues.put(Is_For_Board_School, is_for_board_school);
        contentValues.put(Is_Seek_Response, is_seek_response);
        contentValues.put(Act_code, act_code);
        contentValues.put(Act_Desc, act_desc);

        db.insert(TABLE_schoolcirculartable, null, contentValues);
        return true;
    }

    /**
     * The parameters carry an _i suffix where they would otherwise hide static fields; stud_fname,
     * stud_lname and stud_dob do hide theirs, hence literal column names throughout.
     */
    public boolean insertProfileData(String std_Id, String stud_fname, String stud_lname, String stud_dob, String gender_i, String grno_i, String div_i, String cls_i, String rollno_i, String house_i, String hobby_i, String busmobile_i, String busnumber_i){


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(Std_Id, std_Id);
        contentValues.put("stud_fname", stud_fname);
        contentValues.put("stud_lname", stud_lname);
        contentValues.put("stud_dob", stud_dob);
        contentValues.put("gender", gender_i);
        contentValues.put("grno", grno_i);
        contentValues.put("div", div_i);
        contentValues.put("cls", cls_i);
        contentValues.put("rollno",rollno_i);
        contentValues.put("house", house_i);
        contentValues.put("hobby", hobby_i);
        contentValues.put("busmobile", busmobile_i);
        contentValues.put("busnumber", busnumber_i);





        db.insert(TABLE_studentprofiletable, null, contentValues);
        return true;








    }


    //insert into table SurveyHomePage

    public boolean insertAlertData(String std_id, String sname , String scode ) {


        // The three-argument overload writes SurveyHomePage; its sname and scode parameters hide
        // the static fields, so the column names are literals.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(Std_Id, std_id);
        contentValues.put("sname", sname);
        contentValues.put("scode", scode);


        db.insert(TABLE_SurveyHomePage, null, contentValues);
        return true;
    }


    /**
     * The fifteen-argument overload writes TeamHouse, carrying every Activities1 column plus
     * Activity_Title.
     */
    public boolean insertAlertData(String std_Id,String activity_title,String student_name, String act_status, String incharge_name, String act_desc, String date_from, String date_to, String time_from, String time_to, String attachment_path, String act_remark, String is_active, String ay1, String ay2) {


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(Std_Id, std_Id);
        contentValues.put(Activity_Title, activity_title);
        contentValues.put(Student_Name, student_name);
        contentValues.put(Act_Status, act_status);
        contentValues.put(Incharge_Name, incharge_name);
        contentValues.put(Act_Desc, act_desc);
        contentValues.put(Date_From, date_from);
        contentValues.put(Date_To, date_to);
        contentValues.put(Time_From, time_from);
        contentValues.put(Time_To, time_to);
        contentValues.put(Attachment_Path, attachment_path);
        contentValues.put(Act_Remark, act_remark);
        contentValues.put(Is_Active, is_active);
        contentValues.put("Ay1", ay1);
        contentValues.put(Ay2, ay2);

        db.insert(TABLE_TeamHouse, null, contentValues);
        return true;
    }


    /**
     * Deletes one student's rows from twelve tables: Activities1, Alert, Event, Eventopedia,
     * ExamList, Holiday, News, newspost, parentprofiletable, schoolcirculartable,
     * studentprofiletable and SurveyHomePage. Alumni, Faq, SurveyQuest, ParentChildHome1 and
     * TeamHouse keep their rows and have their own clear methods.
     */
    public void clearDatabase(String std_Id) {
        // These local strings hold the same table names as the TABLE_ constants above, so renaming
        // a table requires changing both places.
        String TABLE_PROFILE = "Activities1";
        String TABLE_PROFILE1 = "Alert";
        String TABLE_PROFILE2 = "Event";
        String TABLE_PROFILE3 = "Eventopedia";
        String TABLE_PROFILE4 = "ExamList";
        String TABLE_PROFILE5 = "Holiday";
        String TABLE_PROFILE6 = "News";
        String TABLE_PROFILE7 = "newspost";
        String TABLE_PROFILE8 = "parentprofiletable";
        String TABLE_PROFILE9 = "schoolcirculartable";
        String TABLE_PROFILE10 = "studentprofiletable";
        String TABLE_PROFILE11 = "SurveyHomePage";
        SQLiteDatabase db = this.getReadableDatabase();
        // The placeholder keeps the id out of the SQL text; for an id of "S12" every row whose
        // Std_Id equals "S12" is removed and other students' rows stay.
        db.delete(TABLE_PROFILE, Std_Id +" =?", new String[]{std_Id});
        db.delete(TABLE_PROFILE1, Std_Id +" =?", new String[]{std_Id});
        db.delete(TABLE_PROFILE2, Std_Id +" =?", new String[]{std_Id});
        db.delete(TABLE_PROFILE3, Std_Id +" =?", new String[]{std_Id});
        db.delete(TABLE_PROFILE4, Std_Id +" =?", new String[]{std_Id});
        db.delete(TABLE_PROFILE5, Std_Id +" =?", new String[]{std_Id});
        db.delete(TABLE_PROFILE6, Std_Id +" =?", new String[]{std_Id});
        db.delete(TABLE_PROFILE7, Std_Id +" =?", new String[]{std_Id});
        db.delete(TABLE_PROFILE8, Std_Id +" =?", new String[]{std_Id});
        db.delete(TABLE_PROFILE9, Std_Id +" =?", new String[]{std_Id});
        db.delete(TABLE_PROFILE10, Std_Id +" =?", new String[]{std_Id});
        db.delete(TABLE_PROFILE11, Std_Id +" =?", new String[]{std_Id});
    }

    /**
     * Clears only Activities1 for the given student; the per-table methods that follow let one
     * screen refresh its own table without touching the rest.
     */
    public void clearDatabaseACTIVITY(String std_Id) {

        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_ACTIVITY, Std_Id +" =?", new String[]{std_Id});

    }

    /**
     * Removes all Alert rows whose Std_Id matches; with no match nothing is deleted and no error
     * arises.
     */
    public void clearDatabaseALERT(String std_Id) {

        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_ALERT, Std_Id +" =?", new String[]{std_Id});
    }

    /**
     * Removes the student's Event rows before a fresh set is inserted.
     */
    public void clearDatabaseEvent(String std_Id) {

        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_Event, Std_Id +" =?", new String[]{std_Id});
    }


    /**
     * Removes the student's Eventopedia rows.
     */
    public void clearDatabaseEventopedia(String std_Id) {

        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_Eventopedia, Std_Id +" =?", new String[]{std_Id});
    }
 
    /**
     * Removes the student's ExamList rows.
     */
    public void clearDatabaseExamList(String std_Id) {

        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_ExamList, Std_Id +" =?", new String[]{std_Id});
    }

    /**
     * Removes the student's Holiday rows.
     */
    public void clearDatabaseHoliday(String std_Id) {

        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_Holiday, Std_Id +" =?", new String[]{std_Id});

    }


    /**
     * Removes the student's News rows; the newspost rows for the same student are cleared
     * separately by the next method.
     */
    public void clearDatabaseNews(String std_Id) {

        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_News, Std_Id +" =?", new String[]{std_Id});

    }

    /**
     * Removes the student's newspost rows.
     */
    public void clearDatabasenewspost(String std_Id) {

        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_newspost, Std_Id +" =?", new String[]{std_Id});

    }

    /**
     * Removes every parent row stored under this student id, whatever their parenttype.
     */
    public void clearDatabaseparentprofiletable(String std_Id) {

        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_parentprofiletable, Std_Id +" =?", new String[]{std_Id});

    }

    /**
     * Removes the student's schoolcirculartable rows.
     */
    public void clearDatabaseschoolcirculartable(String std_Id) {

        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_schoolcirculartable, Std_Id +" =?", new String[]{std_Id});

    }


    /**
     * Removes the student's studentprofiletable rows.
     */
    public void clearDatabasestudentprofiletable(String std_Id) {

        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_studentprofiletable, Std_Id +" =?", new String[]{std_Id});

    }



    /**
     * Removes the student's SurveyHomePage rows; SurveyQuest rows are cleared by survey name
     * instead.
     */
    public void clearDatabaseSurveyHomePage(String std_Id) {

        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_SurveyHomePage, Std_Id +" =?", new String[]{std_Id});

    }

    /**
     * Matches on Activity_Title alone, so every Alumni row carrying that title goes, regardless of
     * which student fetched it.
     */
    public void clearDatabaseAlumni(String activity_title){
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_Alumni,Activity_Title+" =?",new String[] {activity_title});
    }

    /**
     * Both conditions must hold, and the argument array order matches the placeholders: std id
     * first, then menu title.
     */
    public void clearDatabaseFaq(String std_Id, String menu_title){
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_Faq,Std_Id+" =? AND "+Menu_Title+" =?",new String[] {std_Id,menu_title});
    }

    /**
     * Deletes by survey name, while getDataSurveyQuest reads by scode, so the two methods select
     * rows through different columns.
     */
    public void clearDatabaseSurveyQuest(String surveynamedb){
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_SurveyQuest,Survey_name +" =?",new String[] {surveynamedb});
    }

    /**
     * A null where clause deletes every row in ParentChildHome1.
     */
    public void clearDatabaseParentChildHome1(){
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_ParentChildHome1,null,null);
    }


    /**
     * Removes only rows matching both the student id and the activity title, leaving other titles
     * for the same student in place.
     */
    public void clearDatabaseTeamHouse(String std_id, String activity_title) {

        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_TeamHouse, Std_Id +" =? AND "+Activity_Title+" =?", new String[]{std_id,activity_title});

    }



    /**
     * Returns a cursor positioned before its first row, empty when no rows match. String.valueOf
     * on a String parameter calls the Object overload, so a null id becomes the text "null" and
     * matches only rows storing that text.
     */
    public Cursor getDataActivity(String std_Id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + TABLE_ACTIVITY +" WHERE " + Std_Id + " = ?", new String[]{String.valueOf(std_Id)});
        return res;
    }

    /**
     * Same pattern for Alert: every column, filtered by Std_Id, in the order SQLite returns rows,
     * since no ORDER BY is given.
     */
    public Cursor getDataAlert(String std_Id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + TABLE_ALERT+" WHERE " + Std_Id + " = ?", new String[]{String.valueOf(std_Id)});
        return res;
    }
  
    /**
     * Filters Alumni by title, mirroring clearDatabaseAlumni.
     */
    public Cursor getDataAlumni(String activity_title) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + TABLE_Alumni+" WHERE " + Activity_Title + " = ?", new String[]{String.valueOf(activity_title)});
        return res;
    }

    /**
     * Returns the student's Event rows with all columns, including id.
     */
    public Cursor getDataEvent(String std_Id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + TABLE_Event+" WHERE " + Std_Id + " = ?", new String[]{String.valueOf(std_Id)});
        return res;
    }

    /**
     * Returns the student's Eventopedia rows.
     */
    public Cursor getDataEventopedia(String std_Id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + TABLE_Eventopedia+" WHERE " + Std_Id + " = ?", new String[]{String.valueOf(std_Id)});
        return res;
    }

    /**
     * Returns the student's ExamList rows.
     */
    public Cursor getDataExamList(String std_Id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + TABLE_ExamList+" WHERE " + Std_Id + " = ?", new String[]{String.valueOf(std_Id)});
        return res;
    }


    /**
     * Two placeholders bound in order to std id and menu title, mirroring the delete in
     * clearDatabaseFaq.
     */
    public Cursor getDataFaq(String std_Id, String menu_title) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + TABLE_Faq+" WHERE " + Std_Id + " = ? AND "+Menu_Title+" = ?", new String[]{String.valueOf(std_Id), String.valueOf(menu_title)});
        return res;
    }


    /**
     * Selects survey questions by the scode column, using the code stored in SurveyHomePage rows.
     */
    public Cursor getDataSurveyQuest(String scodestring) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + TABLE_SurveyQuest+" WHERE " + scode + " = ?", new String[]{String.valueOf(scodestring)});
            String[] cols = res.getColumnNames();
String s =DatabaseUtils.dumpCursorToString(res);
        Log.d("hello",s+"   "+cols);
        return res;
    }


    /**
     * Returns the student's Holiday rows.
     */
    public Cursor getDataHoliday(String std_Id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + TABLE_Holiday+" WHERE " + Std_Id + " = ?", new String[]{String.valueOf(std_Id)});
        return res;
    }

    /**
     * Returns the student's News rows.
     */
    public Cursor getDataNews(String std_Id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + TABLE_News+" WHERE " + Std_Id + " = ?", new String[]{String.valueOf(std_Id)});
        return res;
    }


    /**
     * Returns the student's newspost rows.
     */
    public Cursor getDatanewspost(String std_Id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + TABLE_newspost+" WHERE " + Std_Id + " = ?", new String[]{String.valueOf(std_Id)});
        return res;
    }


    /**
     * No selection arguments, so null is passed; every row of ParentChildHome1 comes back.
     */
    public Cursor getDataParentChildHome1() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + TABLE_ParentChildHome1,null);
        return res;
    }


    /**
     * Returns every parent row for the student, one per parenttype that was inserted.
     */
    public Cursor getDataparentprofiletable(String std_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + TABLE_parentprofiletable+" WHERE " + Std_Id + " = ?", new String[]{String.valueOf(std_id)});
        return res;
    }


    /**
     * Returns the student's circular rows.
     */
    public Cursor getDataschoolcirculartable(String std_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + TABLE_schoolcirculartable+" WHERE " + Std_Id + " = ?", new String[]{String.valueOf(std_id)});
        return res;
    }


    /**
     * Returns the student's profile rows; repeated inserts without a clear in between produce
     * several rows here.
     */
    public Cursor getDatastudentprofiletable(String std_Id) {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + TABLE_studentprofiletable+" WHERE " + Std_Id + " = ?", new String[]{String.valueOf(std_Id)});
        return res;
    }


    /**
     * Returns the student's survey list, whose scode values feed getDataSurveyQuest.
     */
    public Cursor getDataSurveyHomePage(String std_Id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + TABLE_SurveyHomePage+" WHERE " + Std_Id + " = ?", new String[]{String.valueOf(std_Id)});
        String[] cols = res.getColumnNames();
        String s =DatabaseUtils.dumpCursorToString(res);
        Log.d("hello",s+"   "+cols);
        return res;
    }

    /**
     * Filters TeamHouse by both student id and activity title, the same pair
     * clearDatabaseTeamHouse deletes by.
     */
    public Cursor getDataTeamHouse(String std_Id, String activity_title) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + TABLE_TeamHouse+" WHERE " + Std_Id + " = ? AND "+Activity_Title+" = ?", new String[]{String.valueOf(std_Id), String.valueOf(activity_title)});
        return res;
    }

}
