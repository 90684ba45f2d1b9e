/*
 * Flat holder of one public String field per menu name, with no methods, so callers read and write
 * the fields directly and any field left unset stays null. With Gson's default naming each field
 * name is the JSON key it reads, so spellings such as Gallary and Digital_Dairy must stay exactly
 * as written to keep matching.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class ActiviMenuStatusPojo {
    public String Alerts, Circulars, Timetable, Gallary, HallofFame, TeamHouses, Digital_Dairy, AlumniAlerts, AlumniHallofFame;
    public String Picnic, Projects, FunScores, GoodManners,
            Communion,  Competitions, CarrierGuide,
            Worksheet, Attendance, ParentChild, Scholarship, Messaging, LeaveApp,Updatesheet;

    public String ActEvents, Invitations, Event_Calender, Holiday_List, Health_Info,
            ScoutsGuide, Newletters, WordsWorth, WorthyWords,AlumniGallary,FoodMnu;

    public String Classnotes, Mocktest, My_Fees, Feedback, Testresult, News, HappyParenting, PTAChannel, Lost_Found, My_Profile,GoodGames,SuccessStory,
    Sports,InteractRemarks,Remarks,Currentevents,TeacherInCharge,FillSurvey,Syllabus,Vacationwork,WhatsNews,Reports,Birthdays;
}
