/*
 * Runs each Study feature end to end under Robolectric. A helper logs in as a parent or a student
 * and walks from home to the Study menu. Each test then reaches a screen through a menu group or
 * child, a simulated push notification, or an Intent started directly, and checks list counts, row
 * texts, toasts and chart values against the seeded fake server. Screens hand off through one
 * pattern: a click makes the current activity start an Intent, awaitStarted returns it, and launch
 * builds the next screen from it. Most lookups wait with idleUntil because adapters fill only
 * after server replies arrive.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.Entry;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Study menu's jobs, each run as a user runs it: from the launcher's login (a parent who picks
 * Aarav, 501, class V-A; or the student Kabir, 503, class VIII-A, a class representative), through
 * the home and the Study menu, against the server replacement. Screens no menu opens are started
 * from the logged-in session, as the nearest a user gets to them.
 */
public class StudyJobsTest extends AppTest {

    /**
     * Formatted once, when the class loads, with the default locale of that moment. Later
     * Locale.setDefault calls in the tests do not change it, and tests compare it only with
     * English weekday names.
     */
    private static final String TODAY = new SimpleDateFormat("EEEE").format(new Date());

    /**
     * Path of the parent login: choose the first child in the pager, open the child's home, then
     * press the Study button. Each launch consumes the Intent the previous screen started, so the
     * steps must run in this order.
     */
    private static Activity parentStudy() throws Exception {
        ParentChildHome kids = launch(login("Parent", "9000000001", "1111"));
        ViewPager pager = kids.findViewById(R.id.pager);
        // Pager pages are added only after the children list arrives; without the wait
        // getChildAt(0) could be null.
        idleUntil(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).findViewById(R.id.btn_viewdetail).performClick();
        NewHomePage home = launch(awaitStarted(kids));
        click(home, R.id.imgbtn3);
        return launch(awaitStarted(home));
    }

    /**
     * A student login lands directly on a home with a Study button, with no child to choose.
     */
    private static Activity studentStudy() throws Exception {
        NavHomePage home = launch(login("Student", "9000000003", "3333"));
        click(home, R.id.imgbtn_studies);
        return launch(awaitStarted(home));
    }

    /** Taps a group of the Study menu, and then its child if one is named; returns the screen opened. */
    private static <T extends Activity> T open(Activity menu, String group, String... child) throws Exception {
        // Group and child labels are matched with equals, so the strings passed in must match the
        // menu's labels exactly.
        ExpandableListView list = menu.findViewById(R.id.expand_studyhome);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if (group.equals(adapter.getGroup(g))) {
                // Expanding comes first because flat positions count only visible rows. If group 0
                // is the only expanded group, its child 1 sits at flat position 2, after the group
                // row and child 0.
                list.expandGroup(g);
                // With no child name the loop never runs and only expandGroup is called, so for
                // child-less groups the awaited screen is the one the menu starts when the group
                // expands.
                for (int c = 0; child.length > 0 && c < adapter.getChildrenCount(g); c++) {
                    if (child[0].equals(adapter.getChild(g, c))) {
                        // The clicked view is null and the id 0; only the flat position identifies
                        // the child.
                        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                    }
                }
            }
        }
        return launch(awaitStarted(menu));
    }

    /** The screen a click on the view opens. */
    private static <T extends Activity> T next(Activity a, int id) throws Exception {
        click(a, id);
        return launch(awaitStarted(a));
    }

    /** A screen started from the logged-in session; nothing in the app opens it. */
    private static <T extends Activity> T start(Class<T> screen) throws Exception {
        // Built on the application context rather than on a current screen, so the screen relies
        // on whatever session the earlier login left behind.
        return launch(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static ListView list(Activity a, int id) throws Exception {
        ListView list = a.findViewById(id);
        // Returns once an adapter is attached; the count may still be read straight after.
        idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    private static int count(Activity a, int id) throws Exception {
        RecyclerView list = a.findViewById(id);
        idleUntil(() -> list.getAdapter() != null);
        // An adapter attached with no items yields 0 here rather than waiting.
        return list.getAdapter().getItemCount();
    }

    /** Taps a list's row and returns the screen it opens. */
    private static <T extends Activity> T pick(Activity a, ListView list, int position) throws Exception {
        // Passes a drawn row view rather than null, with the id equal to the position.
        list.performItemClick(row(list, position), position, position);
        return launch(awaitStarted(a));
    }

    private static String toastAfter(Runnable action) throws Exception {
        // Clears earlier toasts so awaitToast reports one raised by this action.
        ShadowToast.reset();
        action.run();
        return awaitToast();
    }

    /** A push message about the child, as the school's server sends it; returns what its notification opens. */
    private static Intent push(String event) {
        // Defaults address the parent's child: student 501 in class 5, division 51, the same class
        // and division the birthday seed uses.
        return push(event, "501", "5", "51");
    }

    private static Intent push(String event, String student, String classId, String division) {
        Map<String, String> data = new HashMap<>();
        // Flat key/value pairs: even indexes are keys and odd ones their values. The event name
        // doubles as the message, the details and Event_Name.
        String[] fields = {"message", event, "Event_Id", "9", "Details", event, "From_Date", "05/11/2030", "To_Date", "06/11/2030",
                "Event_Name", event, "Cls_Id", classId, "Div_Id", division, "Std_Id", student, "Parent_Id", "101"};
        for (int i = 0; i < fields.length; i += 2) {
            data.put(fields[i], fields[i + 1]);
        }
        // The service is created by Robolectric and fed the message directly, so no delivery path
        // is involved; the handler is expected to post a notification.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // The last notification is used, so pushes sent earlier in the same test do not interfere.
        // getSavedIntent gives the Intent a tap would launch. With no notification posted, get(-1)
        // throws IndexOutOfBoundsException.
        return shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent();
    }

    @Test
    public void classAndExamTimetablesByWeekday() throws Exception {
        Activity menu = parentStudy();
        ViewTimetable week = open(menu, "Timetables", "Class Timetable");
        ListView lessons = list(week, R.id.lst_classttacademic);
        // The view opens on Monday with three academic rows.
        assertEquals(3, lessons.getCount());
        assertEquals("Maths", text(row(lessons, 1), R.id.tv_sub));
        click(week, R.id.btn_nexttt);
        // The same ListView is refilled for the next day, so polling its count detects the switch
        // from 3 to 2.
        idleUntil(() -> lessons.getCount() == 2);
        assertEquals("Tuesday", ((TextView) week.findViewById(R.id.tv_daynamett)).getText().toString());
        assertEquals("Music", text(row(list(week, R.id.lst_classttactivity), 1), R.id.tv_sub));

        // Reopened from the same menu instance, which stays alive across the two screens.
        StudyExamTTHome exams = open(menu, "Timetables", "Test/Exam Timetable");
        ListView terms = list(exams, R.id.lst_examfortt);
        assertEquals(3, terms.getCount());
        // The first term opens its paper timetable of two rows.
        StudyExamTT papers = pick(exams, terms, 0);
        ListView rows = list(papers, R.id.lst_examtt);
        assertEquals(2, rows.getCount());
        assertEquals("10/12/2030", text(row(rows, 0), R.id.tv_clsttteachname));
    }

    @Test
    public void todaysTimetablesAndTheScreensNoMenuOpens() throws Exception {
        Activity menu = parentStudy();
        // Indexes 0 to 5 mean Monday to Saturday. Sunday, or a day name not in English, gives -1
        // and takes the empty branch. On a Wednesday, for example, index 2 expects "Maths" as the
        // first period.
        int day = Arrays.asList("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday").indexOf(TODAY);
        TodayTTHome home = start(TodayTTHome.class);
        TodayClassTimetable today = next(home, R.id.btn_academic_clstt_today);
        if (day < 0) {
            idleUntil(() -> "No timetable for today".equals(((TextView) today.findViewById(R.id.tv_ttstatus)).getText().toString()));
        } else {
            ListView periods = list(today, R.id.lst_todayclasstt);
            assertEquals(Arrays.asList("Maths", "Science", "Maths", "Hindi", "Maths", "Drawing").get(day), text(row(periods, 0), R.id.tv_sub));
            // Every weekday in the seed has two periods.
            assertEquals(2, periods.getCount());
        }
        // A second button on the same home opens today's activity timetable.
        ListView activities = list(next(home, R.id.btn_activity_clstt_today), R.id.lst_activitytt_today);
        assertEquals("Yoga", text(row(activities, 0), R.id.tv_clstttimeto));
        TodayViewTimetable tabs = start(TodayViewTimetable.class);
        assertEquals("Assembly", text(row(list(tabs, R.id.lst_classttacademictoday), 0), R.id.tv_sub));
        // The today exam list is a RecyclerView, so it is counted through its adapter.
        assertEquals(3, count(start(TodayExamTT.class), R.id.lst_today_examtt));

        // Not reachable from any menu; started directly and then entered through its academic
        // button.
        StudyAcademicClassTT academic = next(start(StudyTTHome.class), R.id.btn_academic_clstt);
        ListView monday = list(academic, R.id.lst_classttacademic);
        assertEquals(3, monday.getCount());
        // Pressing next moves from Monday's three rows to Tuesday's two in the same ListView.
        click(academic, R.id.btn_nexttt);
        idleUntil(() -> monday.getCount() == 2); // Tuesday: the assembly and science
        // The weekly schedule opens from the menu, and its June button lists two tests.
        ListView june = list(next(open(menu, "Timetables", "Weekly Test Schedule"), R.id.btn_week_june), R.id.lst_weekschedule);
        assertEquals(2, june.getCount());
        assertEquals("Maths", text(row(june, 0), R.id.tv_weeksch_subject));
    }

    @Test
    public void parentRepliesToARemark() throws Exception {
        InteractTodayRemark today = open(parentStudy(), "Remarks");
        ListView remarks = list(today, R.id.lst_today_viewremark);
        assertEquals(2, remarks.getCount());
        row(remarks, 0).findViewById(R.id.btn_interactreply).performClick();
        RemarkReply reply = launch(awaitStarted(today));
        // Sending before anything is typed is rejected with an error toast.
        assertEquals("Error", toastAfter(() -> click(reply, R.id.btn_replyremark)));
        type(reply, R.id.edt_remarkreply, "He will finish it tonight.");
        // After a successful send, the reply screen starts the full remarks list, launched on the
        // next line.
        assertEquals("Success", toastAfter(() -> click(reply, R.id.btn_replyremark)));
        ListView all = list(launch(awaitStarted(reply)), R.id.lst_interact_viewremark);
        assertEquals(3, all.getCount());
        // The new reply shows in the first row, so the newest response comes first, and the count
        // rises to 3.
        assertEquals("He will finish it tonight.", text(row(all, 0), R.id.tv_resond));
    }

    @Test
    public void studentSeesTheirOwnRemarks() throws Exception {
        InteractTodayRemark today = open(studentStudy(), "Remarks");
        ListView remarks = list(today, R.id.lst_today_viewremark);
        assertEquals(2, remarks.getCount());
        // The student sees remarks about themselves, not about a child.
        assertEquals("Kabir led the class meeting well.", text(row(remarks, 0), R.id.tv_remark));
        // Previous remarks open from a button on the same screen.
        assertEquals(2, list(next(today, R.id.btn_previousremarks), R.id.lst_interact_viewremark).getCount());
    }

    @Test
    public void attendanceAndThePresentRequest() throws Exception {
        Attendance attendance = open(parentStudy(), "Attendance");
        TextView status = attendance.findViewById(R.id.tv_showattendance);
        // The status arrives from the server, so the test waits for the text to change.
        idleUntil(() -> "Absent".equals(status.getText().toString()));
        assertEquals("05/11/2030", ((TextView) attendance.findViewById(R.id.tv_showattendancedate)).getText().toString());
        // The same request is made twice. The first is accepted and the second is refused as
        // already submitted, so the answers must arrive in this order.
        for (String answer : new String[]{"Request Sent Successfully", "Already submitted request"}) {
            click(attendance, R.id.text_message_attendance);
            // Read after each click, so every round presses the dialog that this click showed.
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(answer, toastAfter(() -> ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        }
        // Typing the date and pressing show reports the day before in a separate field.
        type(attendance, R.id.selectdate, "04/11/2030");
        click(attendance, R.id.show);
        idleUntil(() -> "Present".equals(((TextView) attendance.findViewById(R.id.edit_showattendance)).getText().toString()));
        click(attendance, R.id.btn_viewall);
        // View all fills the attendance list with two records.
        assertEquals(2, list(attendance, R.id.listattendance).getCount());
    }

    @Test
    public void updateSheetsOfTodayAndOfADay() throws Exception {
        TodayUpdateSheet sheets = open(parentStudy(), "Update Sheet");
        assertEquals(3, list(sheets, R.id.lst_today_updtsheet).getCount());
        // Submitting with no date typed only raises a toast.
        assertEquals("Please select proper date", toastAfter(() -> click(sheets, R.id.btn_todayupdtdate)));
        type(sheets, R.id.edt_todayupdt_date, "15/04/2025");
        click(sheets, R.id.btn_todayupdtdate);
        assertEquals("Summer reading done", text(row(list(sheets, R.id.lst_todayupdtsheet), 0), R.id.tv_updtsheet_desc));
        type(sheets, R.id.edt_todayupdt_date, "15/06/2025"); // a day without a sheet shows none
        assertEquals("No update sheet received for the day", toastAfter(() -> click(sheets, R.id.btn_todayupdtdate)));
        // The earlier day's rows are removed by clearing the adapter, not by leaving an empty one.
        assertTrue(((ListView) sheets.findViewById(R.id.lst_todayupdtsheet)).getAdapter() == null);

        // Reached only by a direct start; it keeps its own date field and list.
        StudyUpdateSheet byDate = start(StudyUpdateSheet.class);
        type(byDate, R.id.edt_updt_date, "05/11/2030");
        click(byDate, R.id.btn_updtdate);
        assertEquals(3, list(byDate, R.id.lst_studyupdtsheet).getCount());
        type(byDate, R.id.edt_updt_date, "15/06/2025");
        assertEquals("No update sheet received for the day", toastAfter(() -> click(byDate, R.id.btn_updtdate)));
        // Again the adapter is cleared when the day has no sheet.
        assertTrue(((ListView) byDate.findViewById(R.id.lst_studyupdtsheet)).getAdapter() == null);
    }

    @Test
    public void classNotesForDaysOnLeave() throws Exception {
        // The student's own class notes by date, two entries.
        ListView notes = list(open(studentStudy(), "Class Notes"), R.id.lst_classnotesdatewise);
        assertEquals(2, notes.getCount());
        assertEquals("Force and pressure", text(row(notes, 0), R.id.tv_classnote_desc));
        // A push for the student (503, class 8, division 81) opens a class notes list of two.
        assertEquals(2, list(launch(push("Classnotes", "503", "8", "81")), R.id.lst_classnotes).getCount());
        // Ends the student's session so the parent can log in within the same test.
        logout();

        // Reset before opening, because the notice toast appears while the screen opens and
        // awaitToast reads it afterwards; a reset after opening would erase it.
        ShadowToast.reset();
        StudyClassnotes parent = open(parentStudy(), "Class Notes");
        assertEquals("ClassNotes will be visible only to those absentee students whose leave is approved by the school.", awaitToast());
        type(parent, R.id.edt_classnotesdate, "02/11/2030");
        click(parent, R.id.btn_submitdateforclassnotes);
        // A typed date and a submit fill the dated list for the parent.
        assertEquals(2, list(parent, R.id.lst_classnotesdatewise).getCount());
    }

    @Test
    public void worksheetsProjectsAndVacationWork() throws Exception {
        Activity menu = parentStudy();
        // Set after login, so only the screens opened from here on format under this locale.
        Locale.setDefault(Locale.forLanguageTag("ar-EG")); // a phone that writes its own digits gets the same lists
        StudiesWorksheet worksheets = open(menu, "Worksheets");
        ListView sheets = list(worksheets, R.id.listviewhomework);
        assertEquals(2, sheets.getCount());
        // Switching the filter to Date shows the date field and its submit button.
        select(worksheets.findViewById(R.id.spn_homeworkfilter), "Date");
        type(worksheets, R.id.edt_hmwrkdate, "05/11/2030");
        click(worksheets, R.id.btn_hmwrksubmitdate);
        // The list grows from two worksheets to three once the dated query replaces it.
        idleUntil(() -> sheets.getCount() == 3);
        assertEquals(2, list(open(menu, "Projects"), R.id.lst_project).getCount());
        assertEquals(2, list(open(menu, "Vacation Work"), R.id.listviewhomework).getCount());
    }

    @Test
    public void homeworkAndClassworkWithTheirFilters() throws Exception {
        // Called only to log in; later screens are started directly on that session.
        parentStudy();
        StudiesHomework homework = start(StudiesHomework.class);
        Spinner filter = homework.findViewById(R.id.spn_homeworkfilter);
        select(filter, "Date");
        // With the Date filter and no date typed, submitting only raises a toast.
        assertEquals("Please select proper date", toastAfter(() -> click(homework, R.id.btn_hmwrksubmitdate)));
        select(filter, "Date Subject");
        type(homework, R.id.edt_hmwrkdate, "05/11/2030");
        type(homework, R.id.edt_hmwrksubject, "Maths");
        // The date-and-subject filter has its own submit button.
        click(homework, R.id.btn_hmwrksubmitdatesub);
        ListView found = list(homework, R.id.listviewhomework);
        assertEquals(2, found.getCount());
        // Each filter refills the same list, so the wait polls its count down to 1.
        select(filter, "Subject LessonNo");
        type(homework, R.id.edt_hmwrksubject, "English");
        type(homework, R.id.edt_hmwrklessonno, "5");
        click(homework, R.id.btn_hmwrksubmitsublessonno);
        idleUntil(() -> found.getCount() == 1);

        StudyClasswork classwork = start(StudyClasswork.class);
        ListView all = list(classwork, R.id.lst_study_classwork);
        assertEquals(3, all.getCount());
        // No submit click: typing the date alone narrows the list from 3 to 2.
        type(classwork, R.id.tv_classworkdate, "05/11/2030");
        idleUntil(() -> all.getCount() == 2);
        // Pushes are addressed to the parent's child by default, and each opens that day's list
        // for its kind of work.
        assertEquals(3, list(launch(push("Homework")), R.id.lst_today_homework).getCount());
        assertEquals(2, list(launch(push("Classwork")), R.id.lst_today_classwork).getCount());

        serverFails(); // a subject lookup that fails offers no subjects
        AutoCompleteTextView subject = start(StudiesHomework.class).findViewById(R.id.edt_hmwrksubject);
        // A one-element array lets the anonymous observer set a flag that the lambda reads, since
        // captured locals must be effectively final.
        boolean[] told = new boolean[1];
        subject.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onInvalidated() {
                told[0] = true;
            }
        });
        // Two typed letters start the subject lookup against the failing server.
        subject.setText("Ma");
        // The wait ends on the invalidation signal rather than on the count, which is already 0
        // before any lookup runs.
        idleUntil(() -> told[0]);
        assertEquals(0, subject.getAdapter().getCount());
    }

    @Test
    public void syllabusPaperPatternsAndPracticeQuestions() throws Exception {
        Activity menu = parentStudy();
        SyllabusHome terms = open(menu, "Syllabus", "Syllabus Portion");
        // The first exam opens its syllabus portion.
        SyllabusPortion syllabus = pick(terms, list(terms, R.id.lst_examlist), 0);
        ListView portion = list(syllabus, R.id.lst_viewsyllabus);
        assertEquals(2, portion.getCount());
        assertEquals("Fractions", text(row(portion, 0), R.id.tv_syll_lession));
        row(portion, 1); // drawn last, without an attachment
        click(syllabus, R.id.imgbtn_syllabusdownload);
        // The download button starts an Intent whose data is the file's URL under the fake
        // server's base URL.
        assertEquals(server.url() + "files/syllabus-term1.pdf", awaitStarted(syllabus).getDataString());

        PaperPatternHome patterns = open(menu, "Syllabus", "Paper Pattern");
        ListView codes = list(patterns, R.id.lst_patternexamlist);
        // Two exam codes have patterns; the first opens three questions.
        assertEquals(2, codes.getCount());
        PaperPattern pattern = pick(patterns, codes, 0);
        ListView questions = list(pattern, R.id.lst_viewpaperpattern);
        assertEquals(3, questions.getCount());
        row(questions, 0); // the rows are drawn, the last one without an attachment
        row(questions, 2);
        click(pattern, R.id.btn_downloadpaperpattern);
        assertEquals(server.url() + "files/pattern-maths.pdf", awaitStarted(pattern).getDataString());
        Spinner subjects = pattern.findViewById(R.id.spn_paper_sub);
        // Subjects load separately; choosing English narrows the questions from three to one.
        idleUntil(() -> subjects.getCount() == 3);
        select(subjects, "English");
        idleUntil(() -> questions.getCount() == 1);

        PracticeQuestionHome practice = open(menu, "Syllabus", "Practice Questions");
        // The first exam's practice questions, two of them.
        ListView practiceQuestions = list(pick(practice, list(practice, R.id.lst_practiceexamlist), 0), R.id.lst_viewpracticeque);
        assertEquals(2, practiceQuestions.getCount());
        assertEquals("Add 3/4 and 1/8.", text(row(practiceQuestions, 0), R.id.tv_practicequestion));
    }

    @Test
    public void studentGetsTheSubjectsOfTheirOwnPaperPattern() throws Exception {
        PaperPatternHome patterns = open(studentStudy(), "Syllabus", "Paper Pattern");
        PaperPattern pattern = pick(patterns, list(patterns, R.id.lst_patternexamlist), 0);
        Spinner subjects = pattern.findViewById(R.id.spn_paper_sub);
        idleUntil(() -> subjects.getCount() == 3);
        // The first subject differs from the one the parent's child is offered, so the list
        // follows the logged-in student's own class.
        assertEquals("Physics", subjects.getItemAtPosition(0).toString());
    }

    @Test
    public void studentTakesAMockTestAndSeesTheScore() throws Exception {
        MockTestPortal portal = open(studentStudy(), "Mock Test");
        AppCompatActivity test = next(portal, R.id.btn_take_mocktest);
        Spinner kinds = test.findViewById(R.id.spn_quetype);
        // Only one question type, "O", is offered.
        idleUntil(() -> kinds.getCount() == 1);
        select(kinds, "O");
        TextView available = test.findViewById(R.id.edt_total_available_que);
        // After choosing the type, the screen shows three available questions.
        idleUntil(() -> "3".equals(available.getText().toString()));
        // An empty total is refused before the limit is checked.
        assertEquals("Enter total que", toastAfter(() -> click(test, R.id.btn_quelist)));
        type(test, R.id.edt_total_que, "5");
        // 5 exceeds the 3 available, so it is refused; the expected text must match the app's
        // toast exactly.
        assertEquals("Total que is more thaan available que", toastAfter(() -> click(test, R.id.btn_quelist)));
        // 2 is within the 3 available, so the question list opens.
        type(test, R.id.edt_total_que, "2");
        click(test, R.id.btn_quelist);
        AppCompatActivity paper = launch(awaitStarted(test));
        ListView questions = list(paper, R.id.lst_mocktest);
        assertEquals(2, questions.getCount());
        View first = row(questions, 0);
        View second = row(questions, 1);
        // Both answers are chosen before either is saved.
        first.findViewById(R.id.rd_mocktestopt2).performClick();
        second.findViewById(R.id.rd_mocktestopt3).performClick(); // wrong, and picked last
        first.findViewById(R.id.btn_savemocktestans).performClick();
        idleUntil(() -> ShadowToast.showedToast("Result Saved")); // the answer's own toast may come after it
        ShadowToast.reset();
        first.findViewById(R.id.btn_savemocktestans).performClick(); // saved once: not counted again
        second.findViewById(R.id.btn_savemocktestans).performClick();
        idleUntil(() -> ShadowToast.showedToast("Result Saved"));

        // The second result row reads 1 out of 2: the first answer scores, the second is wrong,
        // and the repeated save of the first adds nothing.
        ListView scores = list(next(portal, R.id.btn_mocktest_result), R.id.lst_mocktestresult);
        assertEquals(2, scores.getCount());
        View score = row(scores, 1);
        assertEquals("1", text(score, R.id.tv_mockresult_marksobt));
        assertEquals("2", text(score, R.id.tv_mockresult_totmarks));
    }

    @Test
    public void marksHallOfFameAndAResultsNotification() throws Exception {
        Activity menu = parentStudy();
        ResultsMyMarksHome exams = open(menu, "Test/Exam Results", "My Marks");
        // Position 1 picks the second exam term, which has two marks rows.
        ListView marks = list(pick(exams, list(exams, R.id.lst_viewexamterm), 1), R.id.lst_viewmymarks);
        assertEquals(2, marks.getCount());
        HallofFame fame = open(menu, "Test/Exam Results", "Hall of Fame");
        TableLayout table = fame.findViewById(R.id.table_halloffame);
        // The table is built row by row from the server reply, so the test waits until it holds
        // three children.
        idleUntil(() -> table.getChildCount() == 3);

        // A results push opens the marks home directly.
        ResultsMyMarksHome notified = launch(push("TestExam Result"));
        ListView terms = list(notified, R.id.lst_viewexamterm);
        terms.performItemClick(row(terms, 1), 1, 1);
        Intent result = awaitStarted(notified);
        // The Intent for the picked term carries the child's id from the push.
        assertEquals("501", result.getStringExtra("key_stdid"));
        assertEquals(2, list(launch(result), R.id.lst_viewmymarks).getCount());
    }

    @Test
    public void classRepresentativeSeesTheCouncilEvent() throws Exception {
        Activity events = open(studentStudy(), "Current Events");
        CompactCalendarView calendar = events.findViewById(R.id.compactcalendar_view);
        // Events for the month load after the screen opens, so the test waits until any exist.
        idleUntil(() -> !calendar.getEventsForMonth(new SimpleDateFormat("dd/MM/yyyy").parse("01/11/2030")).isEmpty());
        List<String> november = new ArrayList<>();
        for (Event e : calendar.getEventsForMonth(new SimpleDateFormat("dd/MM/yyyy").parse("01/11/2030"))) {
            // Each event's data is a String whose part before the first colon is the event name.
            november.add(((String) e.getData()).split(":")[0]);
        }
        // The collected names form the failure message, so a missing event shows what was present.
        assertTrue(november.toString(), november.contains("Student Council"));
        assertTrue(november.contains("Sports Day"));
    }

    @Test
    public void wishAClassmateOnTheirBirthday() throws Exception {
        // Seeded before the birthdays screen opens so that its query returns the new classmate.
        classmateBornToday();
        BirthdayHome birthdays = open(parentStudy(), "Birthdays");
        RetrieveBirthdays today = next(birthdays, R.id.btn_wishb);
        ListView classmates = list(today, R.id.lst_birthdaylist);
        // The seeded classmate is expected in the last row.
        View ishaan = row(classmates, classmates.getCount() - 1);
        assertEquals("Ishaan Verma", text(ishaan, R.id.tv_birthday_stuname));
        ishaan.findViewById(R.id.btn_wishbirthday).performClick();
        WishBirthday wish = launch(awaitStarted(today));
        ListView cards = list(wish, R.id.card_recycler_view);
        // Two card templates are offered.
        assertEquals(2, cards.getCount());
        assertEquals("Please select a template", toastAfter(() -> click(wish, R.id.btn_sendbdaymsg)));
        row(cards, 0).findViewById(R.id.chk_bdayimg).performClick();
        // The second tap unticks the card, so sending is refused again.
        row(cards, 0).findViewById(R.id.chk_bdayimg).performClick(); // ticked, then unticked: no card
        assertEquals("Please select a template", toastAfter(() -> click(wish, R.id.btn_sendbdaymsg)));
        row(cards, 0).findViewById(R.id.chk_bdayimg).performClick();
        assertEquals("Thank you for your wishes", toastAfter(() -> click(wish, R.id.btn_sendbdaymsg)));
        // A second send for the same classmate is refused.
        assertEquals("You have already wished. Thank you.", toastAfter(() -> click(wish, R.id.btn_sendbdaymsg)));

        BirthdayInboxSent box = next(birthdays, R.id.btn_inboxb);
        ListView sent = list(next(box, R.id.btn_sent), R.id.lst_bday_inbox);
        assertEquals(2, sent.getCount());
        row(sent, 1); // the new wish draws with its card
        // Marks wish 1 as asking for a reply, which makes the reply button visible in the inbox.
        server.save("birthdaywishes", Collections.singletonMap("Event_Id", "1"), Collections.singletonMap("Is_seek_Respond", "Y"));
        ListView received = list(next(box, R.id.btn_inbox), R.id.lst_bday_inbox);
        assertEquals(2, received.getCount());
        View askingReply = row(received, 0).findViewById(R.id.btn_inboxreply);
        assertEquals(View.VISIBLE, askingReply.getVisibility());
        askingReply.performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((TextView) reply.findViewById(R.id.edt_reply)).setText("Thank you!");
        // The reply dialog is the latest one shown; sending it raises a toast.
        assertEquals("Reply sent", toastAfter(() -> reply.findViewById(R.id.btn_sendbdayreply).performClick()));
        ListView upcoming = list(next(birthdays, R.id.btn_upcomingbday), R.id.lst_upcoming_bdays);
        // The seeded birth date is month first, while the upcoming list prints the day first, so
        // either the name leads the first row or that row ends with today's day and month in 2015.
        assertTrue(upcoming.getCount() > 1);
        assertTrue(((TextView) row(upcoming, 0)).getText().toString().startsWith("Ishaan Verma")
                || ((TextView) row(upcoming, 0)).getText().toString().endsWith(new SimpleDateFormat("dd/MM/").format(new Date()) + "2015"));
    }

    /** A classmate of Aarav born on this day in 2015: the seed cannot know the day the tests run. */
    private static void classmateBornToday() throws Exception {
        Map<String, String> kid = new HashMap<>();
        kid.put("Std_Id", "599");
        kid.put("Std_FName", "Ishaan");
        kid.put("Std_LName", "Verma");
        kid.put("Cls_Id", "5");
        kid.put("Div_Id", "51");
        // Month first, day second, with the year fixed at 2015.
        kid.put("Std_Dob", new SimpleDateFormat("MM/dd/").format(new Date()) + "2015");
        // Keyed by Std_Id, so repeated runs save the same student 599.
        server.save("students", Collections.singletonMap("Std_Id", "599"), kid);
    }

    @Test
    public void canteenMenuOfTodayAndOfAWeekday() throws Exception {
        Activity menu = parentStudy();
        // The seed serves one item on Sunday and two on any other day.
        assertEquals("Sunday".equals(TODAY) ? 1 : 2, count(open(menu, "Food Menu"), R.id.view_canteenmenu));
        Locale.setDefault(Locale.FRANCE); // a French phone is served the same day's menu
        assertEquals("Sunday".equals(TODAY) ? 1 : 2, count(open(menu, "Food Menu"), R.id.view_canteenmenu));

        TodayCanteen week = start(TodayCanteen.class);
        ((ViewPager) week.findViewById(R.id.viewpager)).setCurrentItem(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View monday = null;
        // The pager may hold several pages, so the fragment whose tv1 reads Monday is searched
        // for.
        for (Fragment f : week.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && "Monday".equals(text(f.getView(), R.id.tv1))) {
                monday = f.getView();
            }
        }
        Spinner meal = monday.findViewById(R.id.spn_typeofmenu);
        // Choosing the placeholder entry only raises a toast.
        assertEquals("Please select proper menu type", toastAfter(() -> select(meal, "--Select Menu type--")));
        select(meal, "Morning");
        RecyclerView items = monday.findViewById(R.id.view_canteenmenu1);
        idleUntil(() -> items.getAdapter() != null);
        // Monday's morning menu holds two items.
        assertEquals(2, items.getAdapter().getItemCount());
    }

    @Test
    public void reportsChartTheCurrentStudentsMarksAndAttendance() throws Exception {
        MainActivity reports = open(parentStudy(), "Reports");
        ExamWiseReport examWise = next(reports, R.id.btn_exam_wise_report);
        RecyclerView exams = examWise.findViewById(R.id.recycler_view);
        // The exam list and the subject spinner load separately, so both must be ready before
        // binding.
        idleUntil(() -> exams.getAdapter() != null && exams.getAdapter().getItemCount() == 2 && ((Spinner) examWise.findViewById(R.id.spinner_subjects)).getCount() == 3);
        // A holder created and bound off screen, at position 1, receives the adapter's click
        // handling for the second exam.
        RecyclerView.ViewHolder term = exams.getAdapter().createViewHolder(exams, 0);
        exams.getAdapter().bindViewHolder(term, 1);
        term.itemView.findViewById(R.id.linear_parent).performClick();
        // Clicking the second exam plots marks of 85 and 90.
        assertEquals(Arrays.asList(85f, 90f), values(examWise.findViewById(R.id.linechart_exam_wise_report)));

        StandardWiseReport byClass = next(reports, R.id.btn_standard_wise_report);
        RecyclerView classes = byClass.findViewById(R.id.recycler_view);
        idleUntil(() -> classes.getAdapter() != null && ((Spinner) byClass.findViewById(R.id.spinner_subjects)).getCount() == 3);
        // Same approach for the second class entry, which plots 90 and 90.
        RecyclerView.ViewHolder fifth = classes.getAdapter().createViewHolder(classes, 0);
        classes.getAdapter().bindViewHolder(fifth, 1);
        fifth.itemView.findViewById(R.id.linear_parent).performClick();
        assertEquals(Arrays.asList(90f, 90f), values(byClass.findViewById(R.id.linechart_standard_wise_report)));

        TotalMarksReport totals = next(reports, R.id.btn_TotalMarks);
        Spinner subjects = totals.findViewById(R.id.spinner_subjects);
        idleUntil(() -> subjects.getCount() == 3);
        // The spinner item is the string "0".
        select(subjects, "0");
        assertEquals(Arrays.asList(85f, 90f), values(totals.findViewById(R.id.linechart_totals_makrs_for_specific_subject)));

        AttendanceReport attendance = next(reports, R.id.btn_attendance_report);
        BarLineChartBase<?, ?> bars = attendance.findViewById(R.id.barchart_attendance);
        // Attendance bars show 1 and 2, described as out of 4 days.
        assertEquals(Arrays.asList(1f, 2f), values(bars));
        assertEquals("Out of 4 days", bars.getDescription());
    }

    private static List<Float> values(BarLineChartBase<?, ?> chart) throws Exception {
        // Chart data is set only after the server reply.
        idleUntil(() -> chart.getData() != null);
        List<Float> values = new ArrayList<>();
        // Only the first data set is read, in entry order.
        for (Entry e : chart.getData().getDataSets().get(0).getYVals()) {
            values.add(e.getVal());
        }
        return values;
    }
}
