/*
 * Logs in as a teacher, a management user or an admin and walks each role's menus, lists and
 * forms, asserting counts and texts from the fixture server's data. Each test starts from login
 * and launch. It moves between screens by waiting for each started Intent with awaitStarted and
 * then launching that Intent. Private helpers at the end find menu groups, list rows and spinner
 * entries by their shown text rather than by fixed positions. The Before/After pair turns
 * Robolectric's real spinner selection on for each test and clears it afterwards. Admin forms are
 * expected to go back to AdminHomePageNew once they are sent.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.expandableviews.ManagementTeacherHomePage;
import com.renvenia.school.airsonenglishschool.ui.management.ManagementAlerts;
import com.renvenia.school.airsonenglishschool.ui.management.ManagementCirculars;
import com.renvenia.school.airsonenglishschool.ui.management.MgmtUpdateSheet;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The teachers', management's and admins' jobs, from the launcher's login onwards. */
public class StaffJobsTest extends AppTest {

    /**
     * Robolectric calls a spinner's listener at once on setSelection, even for position -1 (the admin
     * screens select a missing entry first); Android selects on layout and ignores -1. This makes
     * Robolectric's spinner select as Android's does.
     */
    @Before
    public void realSpinners() {
        // Set for each test and cleared in fakeSpinners, so the setting does not carry over to
        // other test classes in the same JVM.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void fakeSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    // ---- teacher (ManagementTeacherHomePage) ----

    @Test
    public void teacherReadsAlertsCircularsAndUpdateSheets() throws Exception {
        ManagementTeacherHomePage home = launch(login("Teacher", "9000000005", "5555"));
        ExpandableListView menu = home.findViewById(R.id.expand_mgmthome);

        // Expanding some menu groups is itself enough to start their screen, so the started
        // activity is awaited right after expandGroup.
        menu.expandGroup(group(menu, "Alerts"));
        ManagementAlerts alerts = launch(awaitStarted(home));
        assertTrue(awaitCount(alerts, R.id.lst_mgmtalerts) > 1);

        // Circulars is a group with children, so child expands it and taps the named child; the
        // school list holds two circulars and the board list one.
        ManagementCirculars school = launch(child(home, menu, "Circulars", "School Circulars"));
        assertEquals(2, awaitCount(school, R.id.lst_mgmt_circular));
        ManagementCirculars board = launch(child(home, menu, "Circulars", "Board Circulars"));
        assertEquals(1, awaitCount(board, R.id.lst_mgmt_circular));
        assertEquals("Board Exam Schedule", rowText(board, R.id.lst_mgmt_circular, 0, R.id.tv_mgmtcircularcategory));

        menu.expandGroup(group(menu, "Update Sheet"));
        MgmtUpdateSheet sheets = launch(awaitStarted(home));
        assertEquals(3, awaitCount(sheets, R.id.lst_mgmt_updatesheet));
    }

    @Test
    public void teacherOpensAClassTimetableAndAnExamTimetable() throws Exception {
        ManagementTeacherHomePage home = launch(login("Teacher", "9000000005", "5555"));
        ExpandableListView menu = home.findViewById(R.id.expand_mgmthome);

        // The class timetable is three screens deep: the class picked by its shown name, then the
        // division by position, then a timetable with an academic list and an activity list.
        Activity classes = launch(child(home, menu, "Timetables", "Class Timetable"));
        assertTrue(awaitCount(classes, R.id.lst_management_class) > 1);
        tap(classes, R.id.lst_management_class, row(classes, R.id.lst_management_class, R.id.tv_clsname, "I"));
        Activity divisions = launch(awaitStarted(classes));
        assertEquals(2, awaitCount(divisions, R.id.lst_management_classdiv));
        tap(divisions, R.id.lst_management_classdiv, 0); // division A
        Activity timetable = launch(awaitStarted(divisions));
        assertEquals(2, awaitCount(timetable, R.id.lst_classttacademimgmt));
        assertEquals("Hindi", rowText(timetable, R.id.lst_classttacademimgmt, 1, R.id.tv_sub));
        assertEquals(2, awaitCount(timetable, R.id.lst_classttactmgmt));

        Activity examClasses = launch(child(home, menu, "Timetables", "Test/Exam Timetable"));
        awaitCount(examClasses, R.id.lst_management_class);
        tap(examClasses, R.id.lst_management_class, row(examClasses, R.id.lst_management_class, R.id.tv_clsname, "V"));
        Activity exams = launch(awaitStarted(examClasses));
        assertTrue(awaitCount(exams, R.id.lst_examfortt) > 1);
        tap(exams, R.id.lst_examfortt, 0); // Term 1
        assertEquals(2, awaitCount(launch(awaitStarted(exams)), R.id.lst_examtt));

        // The teacher leaves while the next day's timetables are on their way, and they fail: the
        // gone screen has no context for its "No data" toast.
        ActivityController<? extends Activity> leaving = Robolectric.buildActivity(timetable.getClass(), timetable.getIntent()).setup();
        // Waits until this second copy of the timetable has loaded before making the server fail,
        // so only the next-day requests meet the failure.
        awaitCount(leaving.get(), R.id.lst_classttactmgmt);
        // Dialogs already shown are counted so that only those opened after this point are checked
        // below.
        int shown = ShadowDialog.getShownDialogs().size();
        serverFails();
        click(leaving.get(), R.id.btn_nextttmgmt);
        click(leaving.get(), R.id.btn_nextttmgmtact);
        // The screen is torn down while the two failing requests may still be pending.
        leaving.pause().stop().destroy();
        // Passes once no dialog opened after the count is still showing; if one stayed open,
        // idleUntil would keep waiting.
        idleUntil(() -> ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size()).stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void teacherOpensTheGalleryAndTheDigitalDiary() throws Exception {
        ManagementTeacherHomePage home = launch(login("Teacher", "9000000005", "5555"));
        ExpandableListView menu = home.findViewById(R.id.expand_mgmthome);

        menu.expandGroup(group(menu, "Gallery"));
        AlbumView gallery = launch(awaitStarted(home));
        assertTrue(awaitCount(gallery, R.id.gv_albumview) > 0);

        menu.expandGroup(group(menu, "Digital Diary"));
        DigitalDiary diary = launch(awaitStarted(home));
        WebView web = diary.findViewById(R.id.webviewdiary);
        // The WebView loads asynchronously; the assertion message is the URL itself, so a failure
        // shows what was loaded.
        idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("https://docs.google.com/gview?embedded=true&url="));
    }

    // ---- management (MgmtDashboard) ----

    @Test
    public void managementSeesTheChequePipeline() throws Exception {
        MgmtDashboard home = launch(login("Management", "9000000007", "7777"));
        click(home, R.id.btn_mgmt_fees);
        ManagementSummaryFees fees = launch(awaitStarted(home));
        // The summary fields are filled after the reply arrives, and the "Rs." prefix on pending
        // fees marks that it has been shown. The expected amounts keep two spaces after "Rs.",
        // except the rejected total, which has one.
        idleUntil(() -> text(fees, R.id.tv_pendingfees).startsWith("Rs."));
        assertEquals("2", text(fees, R.id.tv_chequetobecollected));
        assertEquals("Rs.  7500", text(fees, R.id.tv_totalamttobecollected));
        assertEquals("Rs.  10000", text(fees, R.id.tv_totalamtcleared));
        assertEquals("0", text(fees, R.id.tv_chequerejected));
        assertEquals("Rs. 0", text(fees, R.id.tv_totalamtrejected));
        assertEquals("Rs.  24500", text(fees, R.id.tv_pendingfees));
    }

    @Test
    public void managementTracksABusOnTheMap() throws Exception {
        // Points the "bus.server" system property at the fixture server before login, so the bus
        // screens' requests can reach it.
        System.setProperty("bus.server", server.url());
        MgmtDashboard home = launch(login("Management", "9000000007", "7777"));
        click(home, R.id.btn_mgmt_bus);
        MgmtAllBus buses = launch(awaitStarted(home));
        assertEquals(2, awaitCount(buses, R.id.gvBus));
        tap(buses, R.id.gvBus, 0); // bus 7, serial SN-7001
        ShowManagementBus track = launch(awaitStarted(buses));
        SupportMapFragment fragment = (SupportMapFragment) track.getSupportFragmentManager().findFragmentById(R.id.map);
        GoogleMap[] map = new GoogleMap[1];
        // getMapAsync hands the map over in a later callback, so the one-element array carries it
        // out of the lambda for the wait below.
        fragment.getMapAsync(m -> map[0] = m);
        // Two markers are expected: the bus's current position and its previous one.
        idleUntil(() -> map[0] != null && map[0].getMarkers().size() == 2);
        track.onBackPressed(); // stops the polling

        // Markers are read in the order they were added: index 0 is the current position and index
        // 1 the previous one.
        Marker bus = map[0].getMarkers().get(0), before = map[0].getMarkers().get(1);
        assertEquals("Your child bus location", bus.getTitle());
        assertEquals(19.0801, bus.getPosition().latitude, 1e-9);
        assertEquals("Previous Location Of Bus", before.getTitle());
        assertEquals(19.0760, before.getPosition().latitude, 1e-9);
        assertEquals(72.8802, map[0].getCameraTarget().longitude, 1e-9);
        assertEquals(16f, map[0].getCameraZoom(), 0);
    }

    @Test
    public void managementOpensAClassesAlertsUpdateSheetsCircularsAndGallery() throws Exception {
        MgmtDashboard home = launch(login("Management", "9000000007", "7777"));
        // Each classDiv call goes through the class-and-division picker with V and A before the
        // tile's own screen opens, so these lists are for class V-A.
        assertTrue(awaitCount(classDiv(home, 0), R.id.lst_mgmtalerts) > 1); // Alerts
        assertEquals(2, awaitCount(classDiv(home, 3), R.id.lst_mgmt_updatesheet)); // Update Sheet
        Activity circulars = classDiv(home, 1); // Circulars, school ones
        assertEquals(2, awaitCount(circulars, R.id.lst_mgmt_circular));
        assertEquals("Winter Uniform", rowText(circulars, R.id.lst_mgmt_circular, 0, R.id.tv_mgmtcircularcategory)); // newest first
        assertTrue(awaitCount(classDiv(home, 5), R.id.gv_albumview) > 0); // Gallery
    }

    @Test
    public void managementReadsClassworkHomeworkAndTheEventCalendar() throws Exception {
        MgmtDashboard home = launch(login("Management", "9000000007", "7777"));
        click(home, R.id.btn_mgmt_classwork);
        Activity classwork = launch(awaitStarted(home));
        assertEquals(2, awaitCount(classwork, R.id.lst_mgmt_classwork));
        assertEquals("V", rowText(classwork, R.id.lst_mgmt_classwork, 0, R.id.tv_mgmtclassw_clsname));
        click(home, R.id.btn_mgmt_homework);
        assertEquals(2, awaitCount(launch(awaitStarted(home)), R.id.lst_mgmt_homework));

        click(home, R.id.btn_mgmt_events);
        Activity events = launch(awaitStarted(home));
        idleUntil(() -> events.findViewById(R.id.compactcalendar_view) != null);
        CompactCalendarView calendar = events.findViewById(R.id.compactcalendar_view);
        // Parsed as midnight in the JVM's default time zone, which is the same day the calendar's
        // events are looked up by.
        Date annualDay = new SimpleDateFormat("dd/MM/yyyy").parse("20/12/2030");
        idleUntil(() -> !calendar.getEvents(annualDay).isEmpty());
        // The event's data joins the title, the description and the from/to dates with newlines.
        assertEquals("Annual Day:\nAnnual Day in the school hall at 5 pm\nFrom 20/12/2030 To 20/12/2030",
                calendar.getEvents(annualDay).get(0).getData());
        // Three fixture events fall in November 2030.
        assertEquals(3, calendar.getEventsForMonth(new SimpleDateFormat("dd/MM/yyyy").parse("01/11/2030")).size());
    }

    @Test
    public void managementMustPickAClassFirst() throws Exception {
        MgmtDashboard home = launch(login("Management", "9000000007", "7777"));
        // Tile 0 opens the class-and-division picker; the class is then set back to the
        // placeholder entry.
        tile(home, 0);
        Activity pick = launch(awaitStarted(home));
        Spinner classes = pick.findViewById(R.id.spn_childclassnames_mgmt);
        awaitItem(classes, "V");
        select(classes, "--Select Class--");
        // Waiting for the division placeholder lets the division list settle after the class
        // reset, before Save is pressed.
        awaitItem(pick.findViewById(R.id.spn_childdivision_mgmt), "--Select division--");
        click(pick, R.id.btn_save_mgmt);
        assertEquals("Please select proper class", awaitToast());
        // With the placeholder class, Save must start no screen at all.
        assertNull(shadowOf(pick).getNextStartedActivity());
    }

    // ---- admin (AdminHomePageNew, its AdminFragment menu) ----

    @Test
    public void adminSendsADummyAlertAndATextMessage() throws Exception {
        // Ten older alerts are saved first, so the new alert has to appear on the first page of
        // ten to pass the check at the end of the sending step.
        olderPage("alerts", "Alert_Id", "Alt_Desc", "User_Id", "101", "Std_Id", "501");
        AdminHomePageNew home = launch(login("Admin", "9000000006", "6666"));
        Activity alert = adminOpens(home, "Dummy Alert");
        classAndDivision(alert, R.id.spn_childclassnames, R.id.spn_childdivision, "V", "A");
        type(alert, R.id.edt_date_from, "05/11/2030");
        type(alert, R.id.edt_date_to, "06/11/2030");
        type(alert, R.id.edt_message, "Science fair tomorrow");
        type(alert, R.id.edt_description, "Bring your models");
        sendsHome(alert, R.id.btn_send_alert);
        assertEquals("E01 Alert Sent successfully", ShadowToast.getTextOfLatestToast());
        // Reads the alert list back for class id 5, division id 51 and page size 10; the new
        // message counts only if it came ahead of the ten older rows.
        assertTrue(post("MgmtAlertList.php", "PagerNo=10&ClassName=5&DivName=51").contains("Science fair tomorrow"));

        Activity sms = adminOpens(home, "Text Message");
        select(sms.findViewById(R.id.spn_messageto), "All");
        type(sms, R.id.edt_msg, "School closed tomorrow");
        sendsHome(sms, R.id.btn_submit_msg);
        assertEquals("E01 Message Sent successfully", ShadowToast.getTextOfLatestToast());

        // Back to one class after trying "All": the message goes to the class still picked.
        Activity toClass = adminOpens(home, "Text Message");
        Spinner to = toClass.findViewById(R.id.spn_messageto);
        select(to, "Class Div wise");
        classAndDivision(toClass, R.id.spn_cls_name, R.id.spn_div_name, "V", "A");
        select(to, "All");
        select(to, "Class Div wise");
        type(toClass, R.id.edt_msg, "Class V-A closed tomorrow");
        sendsHome(toClass, R.id.btn_submit_msg);
        // The last saved textmessages row is this send's; its class and division columns must name
        // V and A, not the "All" choice made in between.
        Map<String, String> sent = server.rows("textmessages").get(server.rows("textmessages").size() - 1);
        assertEquals("V A", sent.get("Cls_Name") + " " + sent.get("Div_Grade"));
    }

    @Test
    public void adminMenuEntryOpensAgainAfterComingBack() throws Exception {
        // The controller is built here instead of through launch, so the home can be paused and
        // resumed between the two taps.
        ActivityController<AdminHomePageNew> controller = Robolectric.buildActivity(AdminHomePageNew.class, login("Admin", "9000000006", "6666")).setup();
        AdminHomePageNew home = controller.get();
        idleUntil(() -> home.findViewById(R.id.expand_mgmthomeAdmin) != null);
        ExpandableListView menu = home.findViewById(R.id.expand_mgmthomeAdmin);
        // The second pass checks that the same group still starts its screen after the home has
        // been paused and resumed; performItemClick on the group's flat position acts as a user
        // tap.
        for (int time = 0; time < 2; time++) {
            int tapped = menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group(menu, "Dummy Alert")));
            menu.performItemClick(null, tapped, tapped);
            assertEquals(SendDummyAlerts.class.getName(), awaitStarted(home).getComponent().getClassName());
            controller.pause().resume();
        }
    }

    @Test
    public void adminTakesAttendance() throws Exception {
        AdminHomePageNew home = launch(login("Admin", "9000000006", "6666"));
        Activity pick = adminOpens(home, "Attendance");
        classAndDivision(pick, R.id.spn_childclassnames, R.id.spn_childdivision, "V", "A");
        // The screen fills the date itself; the value is kept so the saved attendance can be
        // queried for the same day.
        idleUntil(() -> text(pick, R.id.edt_date).length() > 0);
        String today = text(pick, R.id.edt_date);
        click(pick, R.id.btn_save);
        Activity list = launch(awaitStarted(pick));
        assertEquals(3, awaitCount(list, R.id.gridView));
        assertEquals("7", rowText(list, R.id.gridView, 1, R.id.txtItem)); // Aarav, roll 7
        AdapterView<?> grid = list.findViewById(R.id.gridView);
        View cell = row(list, R.id.gridView, 1);
        // Tapping a cell marks that student; the queries below expect the two tapped students
        // saved as Absent and the untouched one as Present.
        grid.performItemClick(cell, 1, 1);
        // A scroll hands Aarav's cell to Dev, roll 12, who is tapped as well.
        grid.performItemClick(grid.getAdapter().getView(2, cell, (ViewGroup) grid), 2, 2);
        sendsHome(list, R.id.btn_save);
        assertEquals("E01 Attendance Saved successfully", ShadowToast.getTextOfLatestToast());
        // Std_Id 501 and 505 must come back Absent and 504 Present, all for the date shown on the
        // form.
        assertTrue(post("AttendanceDatewise.php", "Std_Id=501&Datewise=" + today).contains("\"Absent\""));
        assertTrue(post("AttendanceDatewise.php", "Std_Id=505&Datewise=" + today).contains("\"Absent\""));
        assertTrue(post("AttendanceDatewise.php", "Std_Id=504&Datewise=" + today).contains("\"Present\""));
    }

    @Test
    public void adminSendsARemarkFromAPickedTeacher() throws Exception {
        AdminHomePageNew home = launch(login("Admin", "9000000006", "6666"));
        Activity remark = adminOpens(home, "Remark");
        // pick types the name and takes the first suggestion, for both the student and the teacher
        // box.
        pick(remark, R.id.edt_sname, "Aarav");
        pick(remark, R.id.edt_tchname, "Sunita");
        type(remark, R.id.edt_date_from, "05/11/2030");
        type(remark, R.id.edt_date_to, "06/11/2030");
        type(remark, R.id.edt_description, "Helped a classmate");
        sendsHome(remark, R.id.btn_send_remark);
        assertEquals("E01 Successful", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adminPostsAnUpdateSheetAndSeesTheStatus() throws Exception {
        AdminHomePageNew home = launch(login("Admin", "9000000006", "6666"));
        Activity sheet = adminOpens(home, "Update Sheet");
        classAndDivision(sheet, R.id.spn_upd_class, R.id.spn_upd_division, "V", "A");
        type(sheet, R.id.edt_upd_dateto, "30/11/2030");
        type(sheet, R.id.edt_upd_desc, "Parents meeting on Saturday");
        sendsHome(sheet, R.id.btn_upd_send);
        // The update sheet is read back for class id 5 and division id 51, which are the ids this
        // test expects for V-A.
        assertTrue(post("MgmtUpdateSheet.php", "ClassName=5&DivName=51").contains("Parents meeting on Saturday"));

        Activity status = adminOpens(home, "Status");
        select(status.findViewById(R.id.spn_type), "Update Sheet");
        type(status, R.id.edt_date, "05/11/2030");
        click(status, R.id.btn_show);
        assertTrue(awaitCount(status, R.id.status_list) > 1);
        // shared presses Share and reads the text that would go to the chooser.
        String text = shared(status);
        assertTrue(text, text.contains("V-A Done") && text.contains("I-B Pending"));

        // The first adapter is kept so the wait below can tell when the Board Circulars reply has
        // replaced it.
        Object sheets = ((AdapterView<?>) status.findViewById(R.id.status_list)).getAdapter();
        select(status.findViewById(R.id.spn_type), "Board Circulars");
        type(status, R.id.edt_date, "03/11/2030"); // the board's exam schedule, for every class
        click(status, R.id.btn_show);
        idleUntil(() -> ((AdapterView<?>) status.findViewById(R.id.status_list)).getAdapter() != sheets);
        text = shared(status);
        // For the board circular every class is marked Done, so no Pending line may appear
        // anywhere in the shared text.
        assertTrue(text, text.contains("V-A Done") && !text.contains("Pending"));
    }

    @Test
    public void adminEditsRollNumbers() throws Exception {
        AdminHomePageNew home = launch(login("Admin", "9000000006", "6666"));
        Activity rolls = adminOpens(home, "Edit Roll No.");
        classAndDivision(rolls, R.id.spn_childclassnames_admin, R.id.spn_childdivision_admin, "V", "A");
        assertEquals(3, awaitCount(rolls, R.id.lst_std_name_admin));
        View riya = row(rolls, R.id.lst_std_name_admin, 1); // Riya Patel, roll 3
        assertEquals("Riya Patel", ((TextView) riya.findViewById(R.id.tv_std_name)).getText().toString());
        ((TextView) riya.findViewById(R.id.edt_childrollno)).setText("7"); // Aarav's
        riya.findViewById(R.id.tv_update).performClick();
        idleUntil(() -> ((TextView) row(rolls, R.id.lst_std_name_admin, 1).findViewById(R.id.edt_childrollno)).getError() != null);

        // A fresh row view is taken because the earlier one may be stale; a free number is then
        // accepted and shown in that row.
        riya = row(rolls, R.id.lst_std_name_admin, 1);
        ((TextView) riya.findViewById(R.id.edt_childrollno)).setText("9");
        riya.findViewById(R.id.tv_update).performClick();
        idleUntil(() -> "9".equals(((TextView) row(rolls, R.id.lst_std_name_admin, 1).findViewById(R.id.edt_childrollno)).getText().toString()));
    }

    /** The text the Status screen's Share button hands on. */
    private static String shared(Activity status) {
        click(status, R.id.btn_share);
        // Share starts a chooser, so the text sits in the Intent wrapped as EXTRA_INTENT, under
        // EXTRA_TEXT.
        return shadowOf(status).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Sends the admin's form with its button: the app goes back to the admin's home. */
    private static void sendsHome(Activity form, int button) throws Exception {
        click(form, button);
        // Sending counts as done only when the form starts AdminHomePageNew; any other next screen
        // fails the assertion.
        assertEquals(AdminHomePageNew.class.getName(), awaitStarted(form).getComponent().getClassName());
    }

    /** A page (ten) of older rows for class V-A: a new one must still come on the first page. */
    private static void olderPage(String table, String id, String text, String... columnValue) {
        // Each older row gets its own id, 900 to 909, under the given id column, plus the text
        // "Older 0" to "Older 9".
        for (int i = 0; i < 10; i++) {
            Map<String, String> row = new HashMap<>();
            // columnValue holds name/value pairs, so its length must be even; an odd length throws
            // ArrayIndexOutOfBoundsException at c + 1.
            for (int c = 0; c < columnValue.length; c += 2) {
                row.put(columnValue[c], columnValue[c + 1]);
            }
            row.put(text, "Older " + i);
            server.save(table, Collections.singletonMap(id, String.valueOf(900 + i)), row);
        }
    }

    @Test
    public void adminPostsACircularForAClass() throws Exception {
        olderPage("admincirculars", "Event_Circular_Id", "Event_Circular_Descpt", "Is_For_Board_School", "S", "Cls_Id", "5", "Div_Id", "51");
        AdminHomePageNew home = launch(login("Admin", "9000000006", "6666"));
        Activity circular = adminOpens(home, "Circulars");
        select(circular.findViewById(R.id.spn_cir_type), "School Circulars");
        classAndDivision(circular, R.id.spn_classnames, R.id.spn_division, "V", "A"); // needs the admin id sent
        type(circular, R.id.edt_circular_name, "Picnic");
        // This form's date is typed year first, unlike the day-first dates typed in the other
        // forms.
        type(circular, R.id.edt_dateto, "2030/11/30");
        type(circular, R.id.edt_description, "Class V picnic to the zoo");
        sendsHome(circular, R.id.btn_send_circulars);
        // showedToast matches any toast shown, not only the latest, so a toast that follows this
        // one does not break the check.
        assertTrue(ShadowToast.showedToast("Circular Upload successfully"));
        assertTrue(post("ManagementCirculars.php", "Circular_Type=S&PagerNo=10&ClassName=5&DivName=51").contains("Class V picnic to the zoo"));
    }

    @Test
    public void adminFormsCatchHarmlessMistakes() throws Exception {
        AdminHomePageNew home = launch(login("Admin", "9000000006", "6666"));
        Activity alert = adminOpens(home, "Dummy Alert");
        type(alert, R.id.edt_date_from, "05/11/2030");
        type(alert, R.id.edt_date_to, "06/11/2030");
        click(alert, R.id.btn_send_alert);
        // Only the message is missing here: the dates are typed and no class is picked, and the
        // message check is the one that answers.
        assertEquals("Please Enter Alert Message", awaitToast());

        Activity remark = adminOpens(home, "Remark");
        pick(remark, R.id.edt_sname, "Aarav");
        click(remark, R.id.btn_send_remark);
        assertEquals("Please Enter Teachers Name", awaitToast());

        Activity sheet = adminOpens(home, "Update Sheet");
        awaitItem(sheet.findViewById(R.id.spn_upd_class), "V");
        type(sheet, R.id.edt_upd_desc, "No class picked");
        click(sheet, R.id.btn_upd_send);
        // A class entry has loaded but none is selected, so sending must ask for a class.
        assertEquals("Please select proper class", awaitToast());
    }

    @Test
    public void adminIsToldWhenTheServerCannotBeReached() throws Exception {
        AdminHomePageNew home = launch(login("Admin", "9000000006", "6666"));
        Activity alert = adminOpens(home, "Dummy Alert");
        classAndDivision(alert, R.id.spn_childclassnames, R.id.spn_childdivision, "V", "A");
        type(alert, R.id.edt_date_from, "05/11/2030");
        type(alert, R.id.edt_date_to, "06/11/2030");
        type(alert, R.id.edt_message, "Science fair tomorrow");
        type(alert, R.id.edt_description, "Bring your models");
        // Set only after the form's lists have loaded from the fixture server. Port 1 on localhost
        // is expected to refuse the send's connection.
        System.setProperty("school.server", "http://127.0.0.1:1/");
        click(alert, R.id.btn_send_alert);
        awaitToast("E02 Alert not sent"); // after the home's own toast
        // A failed send must leave the form open, with no home started.
        assertNull(shadowOf(alert).getNextStartedActivity());
    }

    // ---- helpers ----

    /** Expands the admin menu's group, which opens its screen. */
    private static Activity adminOpens(AdminHomePageNew home, String title) throws Exception {
        // The admin menu appears after the home has loaded, so the wait guards the findViewById
        // below.
        idleUntil(() -> home.findViewById(R.id.expand_mgmthomeAdmin) != null);
        ExpandableListView menu = home.findViewById(R.id.expand_mgmthomeAdmin);
        menu.expandGroup(group(menu, title));
        return launch(awaitStarted(home));
    }

    /** Taps the dashboard's tile at the position. */
    private static void tile(MgmtDashboard home, int position) {
        RecyclerView tiles = home.findViewById(R.id.rv_mgmt_tiles);
        // A RecyclerView has no view holders until it is laid out, so it is measured and laid out
        // at 480 by 1600 first. A tile outside that area would have no holder, and
        // findViewHolderForAdapterPosition would return null.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 480, 1600);
        tiles.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail).performClick();
    }

    /** The dashboard tile's ManagementClassDiv, class V division A picked and saved: the screen it opens. */
    private static Activity classDiv(MgmtDashboard home, int tile) throws Exception {
        // The tile opens the picker; class V and division A are set and saved, and the screen the
        // picker starts is launched and returned.
        tile(home, tile);
        Activity pick = launch(awaitStarted(home));
        classAndDivision(pick, R.id.spn_childclassnames_mgmt, R.id.spn_childdivision_mgmt, "V", "A");
        click(pick, R.id.btn_save_mgmt);
        return launch(awaitStarted(pick));
    }

    /**
     * Picks the class, then the division once its list came. A list asked for the class shown before
     * (Android selects the first entry on layout) may come later and replace it: then picks again.
     */
    private static void classAndDivision(Activity a, int classId, int divisionId, String cls, String division) throws Exception {
        Spinner classes = a.findViewById(classId);
        // The class list comes from the server, so the entry is awaited before it is selected.
        awaitItem(classes, cls);
        select(classes, cls);
        Spinner divisions = a.findViewById(divisionId);
        // steady counts polls on which the wanted division is present and selected. A poll where
        // the list lacks it resets the count to zero. A wrong selection is corrected and adds
        // nothing to the count.
        int[] steady = {0};
        idleUntil(() -> {
            if (!has(divisions, division)) {
                steady[0] = 0;
            } else if (!division.equals(String.valueOf(divisions.getSelectedItem()))) {
                select(divisions, division);
            } else {
                steady[0]++;
            }
            // Returning only after more than 20 steady polls gives a late division reply for the
            // earlier class time to arrive and be caught.
            return steady[0] > 20;
        });
    }

    private static void awaitItem(Spinner spinner, String text) throws Exception {
        // Polls until an entry with this exact text is in the spinner.
        idleUntil(() -> has(spinner, text));
    }

    private static boolean has(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Compares each entry's toString with the text; an empty spinner gives false.
            if (text.equals(spinner.getItemAtPosition(i).toString())) {
                return true;
            }
        }
        return false;
    }

    /** Types into the search box and picks the first suggestion whose name starts so, as a tap on it does. */
    private static void pick(Activity a, int id, String name) throws Exception {
        AutoCompleteTextView box = a.findViewById(id);
        box.setText(name);
        // Suggestions are filtered after setText, so the test waits until the adapter has at least
        // one.
        idleUntil(() -> box.getAdapter().getCount() > 0);
        // The click listener is called directly for position 0 with null views, so it must not
        // touch its view arguments.
        box.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    /** The position of the row showing the text. */
    private static int row(Activity a, int listId, int textId, String text) {
        AdapterView<?> list = a.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(rowText(a, listId, i, textId))) {
                return i;
            }
        }
        // fail throws, so the return below exists only to satisfy Java's rule that the method
        // returns a value.
        fail("no row " + text);
        return -1;
    }

    /** The row's view as its adapter makes it now (Robolectric lays lists out only now and then). */
    private static View row(Activity a, int listId, int position) {
        AdapterView<?> list = a.findViewById(listId);
        // A null convertView makes the adapter build a new view on every call, so callers fetch
        // the row again after data changes rather than keep an old one.
        return list.getAdapter().getView(position, null, (ViewGroup) list);
    }

    /** The position of the menu group with this title. */
    private static int group(ExpandableListView menu, String title) {
        ExpandableListAdapter adapter = menu.getExpandableListAdapter();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // Matches with equals on the group object, so a group is found only if it equals the
            // title string.
            if (title.equals(adapter.getGroup(i))) {
                return i;
            }
        }
        fail("no menu group " + title);
        return -1;
    }

    /** Taps the child row of the group, as a user does after opening the group, and returns what it starts. */
    private static Intent child(Activity home, ExpandableListView menu, String title, String child) throws Exception {
        int g = group(menu, title);
        menu.expandGroup(g);
        ExpandableListAdapter adapter = menu.getExpandableListAdapter();
        for (int c = 0; c < adapter.getChildrenCount(g); c++) {
            if (child.equals(adapter.getChild(g, c))) {
                // The child's packed position is turned into a flat list position, so the click
                // lands on the same row a user would tap.
                menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
                // Returns the Intent the home starts for that child, which the caller launches.
                return awaitStarted(home);
            }
        }
        // fail throws, so the null return below is never reached.
        fail("no child " + child);
        return null;
    }

    /** Waits for the list (or grid) to show rows and returns how many. */
    private static int awaitCount(Activity a, int id) throws Exception {
        AdapterView<?> list = a.findViewById(id);
        // Only a non-empty list ends the wait, so a list whose reply has no rows keeps idleUntil
        // waiting.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list.getAdapter().getCount();
    }

    private static String rowText(Activity a, int listId, int position, int textId) {
        // Reads the text view inside a freshly built row, so it reflects the adapter's current
        // data.
        return ((TextView) row(a, listId, position).findViewById(textId)).getText().toString();
    }

    /** A tap on the row at the position. */
    private static void tap(Activity a, int listId, int position) {
        AdapterView<?> list = a.findViewById(listId);
        // The freshly built row is passed as the clicked view, and its position doubles as the row
        // id.
        list.performItemClick(row(a, listId, position), position, position);
    }
}
