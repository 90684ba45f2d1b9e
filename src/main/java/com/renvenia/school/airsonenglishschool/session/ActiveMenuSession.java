/*
 * Persists the string passed for each of fifty-seven menu entries in the app-wide MyPrefs
 * SharedPreferences file and hands the values back as a map. createActiveMenuSession stores every
 * value plus the shared IsLoggedIn flag in one commit. getActiveMenu later rebuilds a fresh map
 * from the file, substituting "" for anything missing. isLoggedIn reads the flag, and exlogoutUser
 * wipes the whole file and restarts at LoginPage. The file and the flag are shared with
 * AdminSession, ExStudentSession, HHistorySession and the other session classes, so writes and
 * clears here reach their data too.
 */
package com.renvenia.school.airsonenglishschool.session;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.renvenia.school.airsonenglishschool.LoginPage;

import java.util.HashMap;

/**
 * Each instance opens its own Editor once in the constructor and reuses it. Edits made through one
 * instance stay pending until any of its methods calls commit.
 */
public class ActiveMenuSession {
    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    // Sharedpref file name
    private static final String PREF_NAME = "MyPrefs";

    // All Shared Preferences Keys
    private static final String IS_LOGIN = "IsLoggedIn";

    /**
     * These public constants serve both as the preference keys and as the keys of the map
     * getActiveMenu returns. Keys are case-sensitive and their casing varies, e.g. lowercase
     * "digital_dairy" here and capitalised "Timetable" below, so a hand-typed "timetable" finds
     * nothing; look values up through the constants.
     */
    public final static String Alerts = "alerts";

    public final static String News = "news";

    public final static String My_Profile = "my_profile";

    public final static String Health_Info = "health_info";

    public final static String Digital_Dairy = "digital_dairy";

    public final static String Circulars = "circulars";

    public final static String Lost_Found = "lost_found";

    public final static String Holiday_List = "holiday_list";

    public final static String Event_Calender = "event_calender";

    public final static String My_Fees = "my_fees";

    public final static String Gallary = "gallary";

    public final static String Timetable = "Timetable";

    public final static String Remarks = "Remarks";

    public final static String Attendance = "Attendance";

    public final static String Updatesheet = "Updatesheet";

    public final static String Classnotes = "Classnotes";

    public final static String Worksheet = "Worksheet";

    public final static String Projects = "Projects";

    public final static String Syllabus = "Syllabus";

    public final static String Mocktest = "Mocktest";

    public final static String Testresult = "Testresult";

    public final static String Vacationwork = "Vacationwork";

    public final static String Currentevents = "Currentevents";

    public final static String Birthdays = "Birthdays";

    public final static String FoodMnu = "FoodMnu";

    public final static String Scholarship = "Scholarship";

    public final static String Reports = "Reports";

    public final static String TeacherInCharge = "TeacherInCharge";

    public final static String TeamHouses = "TeamHouses";

    public final static String ActEvents = "ActEvents";

    public final static String Sports = "Sports";

    public final static String Competitions = "Competitions";

    public final static String Picnic = "Picnic";

    public final static String ScoutsGuide = "ScoutsGuide";

    public final static String Newletters = "Newletters";

    public final static String HallofFame = "HallofFame";

    public final static String Communion = "Communion";

    public final static String InteractRemarks = "InteractRemarks";

    public final static String Messaging = "Messaging";

    public final static String LeaveApp = "LeaveApp";

    public final static String WhatsNews = "WhatsNews";

    public final static String GoodManners = "GoodManners";

    public final static String HappyParenting = "HappyParenting";

    public final static String WordsWorth = "WordsWorth";

    public final static String WorthyWords = "WorthyWords";

    public final static String Feedback = "Feedback";

    public final static String PTAChannel = "PTAChannel";

    public final static String GoodGames = "GoodGames";

    public final static String ParentChild = "ParentChild";

    public final static String FunScores = "FunScores";

    public final static String FillSurvey = "FillSurvey";

    public final static String AlumniAlerts = "AlumniAlerts";

    public final static String Invitations = "Invitations";

    public final static String SuccessStory = "SuccessStory";

    public final static String CarrierGuide = "CarrierGuide";

    public final static String AlumniHallofFame = "AlumniHallofFame";

    /**
     * This is the last key. A new menu entry needs four things: a constant like this, a parameter,
     * a put in createActiveMenuSession, and a matching get in getActiveMenu. Without the put it is
     * never stored, and without the get it is never returned.
     */
    public final static String AlumniGallary = "AlumniGallary";

    // Constructor
    public ActiveMenuSession(Context context) {
        // The context is kept for exlogoutUser, which starts LoginPage from it.
        this._context = context;
        // Mode 0 is Context.MODE_PRIVATE. MyPrefs is the same file every session class in this
        // package opens, and within one process getSharedPreferences returns one shared object for
        // that name, so a value written by one class is visible to the others at once.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // This single Editor carries every putString in createActiveMenuSession and the clear in
        // exlogoutUser; nothing reaches the file until commit is called.
        editor = pref.edit();
    }

    /**
     * Create active menu session
     */
    public void createActiveMenuSession(String alerts_active, String news_active, String my_profile_active,
                                        String health_info_active, String digital_dairy_active, String circulars_active,
                                        String lost_found_active, String holiday_list_active, String event_calender_active,
                                        String my_fee_active, String gallery_active, String timetable_active, String remarks_active,
                                        String attendance_active, String updatesheet_active, String classnotes_active,
                                        String worksheet_active, String project_active, String syllabus_active, String mocktest_active,
                                        String test_result_active, String vacation_work_active, String currentevents_active,
                                        String birthdays_active, String food_menu_active, String scholarship_active,
                                        String reports_active, String teacher_inharge_active, String team_houses_active,
                                        String activity_events_active, String sports_active, String competitions_active,
                                        String picnic_active, String scouts_guide_active, String news_letters_active,
                                        String hall_of_fame_active, String comunion_active, String interact_remarks_active,
                                        String messaging_active, String leave_app_active, String whats_news_active,
                                        String good_manners_active, String happy_parenting_active, String words_worth_active,
                                        String worthy_words_active, String feedback_active, String pta_channel_active,
                                        String good_games_active, String parent_child_active, String fun_scores_active,
                                        String fill_survey_active, String alumni_alert_active, String invitations_active,
                                        String success_story_active, String carrier_guide_active, String alumni_hallof_fame_active,
                                        String alumni_gallary_active) {
        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);

        // Storing menu states in pref
        editor.putString(Alerts, alerts_active);

        // Arguments are stored by position, one parameter per key. All fifty-seven are Strings, so
        // passing two in the wrong order still compiles and silently stores each value under the
        // other's key. A null argument acts like removing that key, so getActiveMenu later reports
        // "" for it.
        editor.putString(News, news_active);

        editor.putString(My_Profile, my_profile_active);

        editor.putString(Health_Info, health_info_active);

        editor.putString(Digital_Dairy, digital_dairy_active);

        editor.putString(Circulars, circulars_active);

        editor.putString(Lost_Found, lost_found_active);

        editor.putString(Holiday_List, holiday_list_active);

        editor.putString(Event_Calender, event_calender_active);

        editor.putString(My_Fees, my_fee_active);

        editor.putString(Gallary, gallery_active);

        editor.putString(Timetable, timetable_active);

        editor.putString(Remarks, remarks_active);

        editor.putString(Attendance, attendance_active);

        editor.putString(Updatesheet, updatesheet_active);

        editor.putString(Classnotes, classnotes_active);

        editor.putString(Worksheet, worksheet_active);

        editor.putString(Projects, project_active);

        editor.putString(Syllabus, syllabus_active);

        editor.putString(Mocktest, mocktest_active);

        editor.putString(Testresult, test_result_active);

        editor.putString(Vacationwork, vacation_work_active);

        editor.putString(Currentevents, currentevents_active);

        editor.putString(Birthdays, birthdays_active);

        editor.putString(FoodMnu, food_menu_active);

        editor.putString(Scholarship, scholarship_active);

        editor.putString(Reports, reports_active);

        editor.putString(TeacherInCharge, teacher_inharge_active);

        editor.putString(TeamHouses, team_houses_active);

        editor.putString(ActEvents, activity_events_active);

        editor.putString(Sports, sports_active);

        editor.putString(Competitions, competitions_active);

        editor.putString(Picnic, picnic_active);

        editor.putString(ScoutsGuide, scouts_guide_active);

        editor.putString(Newletters, news_letters_active);

        editor.putString(HallofFame, hall_of_fame_active);

        editor.putString(Communion, comunion_active);

        editor.putString(InteractRemarks, interact_remarks_active);

        editor.putString(Messaging, messaging_active);

        editor.putString(LeaveApp, leave_app_active);

        editor.putString(WhatsNews, whats_news_active);

        editor.putString(GoodManners, good_manners_active);

        editor.putString(HappyParenting, happy_parenting_active);

        editor.putString(WordsWorth, words_worth_active);

        editor.putString(WorthyWords, worthy_words_active);

        editor.putString(Feedback, feedback_active);

        editor.putString(PTAChannel, pta_channel_active);

        editor.putString(GoodGames, good_games_active);

        editor.putString(ParentChild, parent_child_active);

        editor.putString(FunScores, fun_scores_active);

        editor.putString(FillSurvey, fill_survey_active);

        editor.putString(AlumniAlerts, alumni_alert_active);

        editor.putString(Invitations, invitations_active);

        editor.putString(SuccessStory, success_story_active);

        editor.putString(CarrierGuide, carrier_guide_active);

        editor.putString(AlumniHallofFame, alumni_hallof_fame_active);

        // This put completes the queue of all fifty-seven values plus the flag. The commit below
        // writes them together, synchronously on the calling thread, and ignores its boolean
        // result, so a failed write goes unnoticed.
        editor.putString(AlumniGallary, alumni_gallary_active);

        // commit changes
        editor.commit();
    }

    /**
     * Get stored session data
     */
    public HashMap<String, String> getActiveMenu() {
        // A new HashMap is built on each call, so changing the returned map does not alter the
        // stored preferences. The map always holds all fifty-seven keys.
        HashMap<String, String> user = new HashMap<String, String>();
        // A key that was never written, was removed by a null argument, or was wiped by
        // exlogoutUser yields "" here, so callers cannot tell a missing entry from a stored empty
        // string. Example: before any createActiveMenuSession call, get(Alerts) on the result is
        // "".
        user.put(Alerts, pref.getString(Alerts, ""));

        user.put(News, pref.getString(News, ""));

        user.put(My_Profile, pref.getString(My_Profile, ""));

        user.put(Health_Info, pref.getString(Health_Info, ""));

        user.put(Digital_Dairy, pref.getString(Digital_Dairy, ""));

        user.put(Circulars, pref.getString(Circulars, ""));

        user.put(Lost_Found, pref.getString(Lost_Found, ""));

        user.put(Holiday_List, pref.getString(Holiday_List, ""));

        user.put(Event_Calender, pref.getString(Event_Calender, ""));

        user.put(My_Fees, pref.getString(My_Fees, ""));

        user.put(Gallary, pref.getString(Gallary, ""));

        user.put(Timetable, pref.getString(Timetable, ""));

        user.put(Remarks, pref.getString(Remarks, ""));

        user.put(Attendance, pref.getString(Attendance, ""));

        user.put(Updatesheet, pref.getString(Updatesheet, ""));

        user.put(Classnotes, pref.getString(Classnotes, ""));

        user.put(Worksheet, pref.getString(Worksheet, ""));

        user.put(Projects, pref.getString(Projects, ""));

        user.put(Syllabus, pref.getString(Syllabus, ""));

        // The reads follow the same order as the writes, but a HashMap does not depend on order;
        // only the key constant has to match the one used in the put.
        user.put(Mocktest, pref.getString(Mocktest, ""));

        user.put(Testresult, pref.getString(Testresult, ""));

        user.put(Vacationwork, pref.getString(Vacationwork, ""));

        user.put(Currentevents, pref.getString(Currentevents, ""));

        user.put(Birthdays, pref.getString(Birthdays, ""));

        user.put(FoodMnu, pref.getString(FoodMnu, ""));

        user.put(Scholarship, pref.getString(Scholarship, ""));

        user.put(Reports, pref.getString(Reports, ""));

        user.put(TeacherInCharge, pref.getString(TeacherInCharge, ""));

        user.put(TeamHouses, pref.getString(TeamHouses, ""));

        user.put(ActEvents, pref.getString(ActEvents, ""));

        user.put(Sports, pref.getString(Sports, ""));

        user.put(Competitions, pref.getString(Competitions, ""));

        user.put(Picnic, pref.getString(Picnic, ""));

        user.put(ScoutsGuide, pref.getString(ScoutsGuide, ""));

        user.put(Newletters, pref.getString(Newletters, ""));


        user.put(HallofFame, pref.getString(HallofFame, ""));

        user.put(Communion, pref.getString(Communion, ""));

        user.put(InteractRemarks, pref.getString(InteractRemarks, ""));


        user.put(Messaging, pref.getString(Messaging, ""));

        user.put(LeaveApp, pref.getString(LeaveApp, ""));

        user.put(WhatsNews, pref.getString(WhatsNews, ""));

        user.put(GoodManners, pref.getString(GoodManners, ""));

        user.put(HappyParenting, pref.getString(HappyParenting, ""));

        user.put(WordsWorth, pref.getString(WordsWorth, ""));

        user.put(WorthyWords, pref.getString(WorthyWords, ""));

        user.put(Feedback, pref.getString(Feedback, ""));

        user.put(PTAChannel, pref.getString(PTAChannel, ""));

        user.put(GoodGames, pref.getString(GoodGames, ""));

        user.put(ParentChild, pref.getString(ParentChild, ""));


        user.put(FunScores, pref.getString(FunScores, ""));

        user.put(FillSurvey, pref.getString(FillSurvey, ""));

        user.put(AlumniAlerts, pref.getString(AlumniAlerts, ""));

        user.put(Invitations, pref.getString(Invitations, ""));

        user.put(SuccessStory, pref.getString(SuccessStory, ""));

        user.put(CarrierGuide, pref.getString(CarrierGuide, ""));

        user.put(AlumniHallofFame, pref.getString(AlumniHallofFame, ""));

        user.put(AlumniGallary, pref.getString(AlumniGallary, ""));

        // return user
        return user;
    }

    /**
     * Clear session details
     */
    public void exlogoutUser() {

        // Clearing all data from Shared Preferences
        editor.clear();
        // commit is synchronous, so the file is already empty when LoginPage starts and reads it.
        // clear removes every key in MyPrefs, not just the menu keys, including the values the
        // other session classes keep there. FLAG_ACTIVITY_NEW_TASK, added next, is required when
        // _context is not an Activity. FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an
        // existing LoginPage in its task.
        editor.commit();

        // After logout redirect user to Login Activity
        Intent i = new Intent(_context, LoginPage.class);

        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Add new Flag to start new Activity
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Staring Login Activity
        _context.startActivity(i);

    }

    /**
     * Quick check for login
     **/
    // Get Login State
    public boolean isLoggedIn() {
        // Defaults to false when IsLoggedIn is absent, e.g. on first run or after any clear of
        // MyPrefs. It becomes true after any of these, which all write this same key:
        // createActiveMenuSession, the create methods of AdminSession, ExStudentSession and
        // HHistorySession, or BusTrackingSession's getbusserialno(String).
        return pref.getBoolean(IS_LOGIN, false);
    }

}
