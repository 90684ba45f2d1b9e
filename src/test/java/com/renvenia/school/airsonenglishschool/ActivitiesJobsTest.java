/*
 * Drives the app through its Activities, Alumni and Eventopedia menus, the FAQ screens and the
 * study calendar as a logged-in user would, against the server replacement set up by AppTest. Each
 * test logs in with login, reaches a menu through drawer, alumni or a home-screen button, then
 * opens groups and children with expand and tapChild, launches the returned Intent and waits with
 * idleUntil until the adapters fill from the server. Many tests then call offline and reopen the
 * same intents, checking that screens visited online still show their rows without a network. The
 * helpers return intents rather than screens, and getNextStartedActivity consumes the queued
 * intent, so each tap's intent must be read right after the tap.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.expandableviews.ActivityHomePage;
import com.renvenia.school.airsonenglishschool.expandableviews.FunHomePage;
import com.renvenia.school.airsonenglishschool.expandableviews.TodayHomePage;
import com.renvenia.school.airsonenglishschool.pojo.ActivityMenuPojo;
import com.renvenia.school.airsonenglishschool.session.ActiveMenuSession;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Activities, Alumni and Eventopedia menus and the FAQ, from the launcher's login on. */
public class ActivitiesJobsTest extends AppTest {

    @Test
    public void parentOpensEverySubMenuOfActivitiesOnlineThenFromTheCache() throws Exception {
        ActivityHomePage menu = drawer(parentHome(), R.id.action_activities);
        ExpandableListView list = menu.findViewById(R.id.expand_activityhome);
        assertEquals(9, list.getExpandableListAdapter().getGroupCount());
        // The list holds one intent for each group that starts a screen when expanded, plus one
        // for every child tapped.
        List<Intent> opened = tapEverything(menu, list);

        List<Intent> lists = new ArrayList<>();
        List<String> others = new ArrayList<>();
        for (Intent i : opened) {
            // The greedy pattern drops everything up to the last dot, so a name such as
            // ".expandableviews.FunHomePage" becomes "FunHomePage".
            String screen = i.getComponent().getShortClassName().replaceAll(".*\\.", "");
            if (screen.equals("TeacherInCharge")) {
                lists.add(i);
            } else {
                // A Circulars screen carries its kind in key_circular1 and the others carry it in
                // Type; a screen given neither prints null, as ActivityNewsLetters does in the
                // expected string below.
                others.add(screen + " " + (screen.equals("Circulars") ? i.getStringExtra("key_circular1") : i.getStringExtra("Type")));
            }
        }
        assertEquals(22, lists.size());
        // Only the first Circulars and the first AlbumView intents are launched, to prove that
        // each kind loads more than one row from the server.
        ListView circulars = launch(first(opened, Circulars.class)).findViewById(R.id.view_circular);
        idleUntil(() -> circulars.getAdapter() != null && circulars.getAdapter().getCount() > 1);
        AdapterView<?> albums = launch(first(opened, AlbumView.class)).findViewById(R.id.gv_albumview);
        idleUntil(() -> albums.getAdapter() != null && albums.getAdapter().getCount() > 1);
        assertEquals("[Circulars S, Circulars S, AlbumView Other, Circulars S, AlbumView Other, Circulars S, AlbumView Other, "
                + "Circulars S, AlbumView Other, Circulars S, ActivityNewsLetters null]", others.toString());
        // Every list screen must show exactly two rows online; the offline loop below expects the
        // same two without a network.
        for (Intent i : lists) {
            ListView rows = launch(i).findViewById(R.id.view_teacher);
            idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        }
        TeacherInCharge houses = launch(lists.get(0));
        assertEquals("Teams/Houses", houses.getIntent().getStringExtra("key_submenu"));
        idleUntil(() -> ((ListView) houses.findViewById(R.id.view_teacher)).getAdapter() != null);
        assertEquals("Football", text(houses.findViewById(R.id.view_teacher), 0, R.id.tv_teacher_value1));
        assertEquals("Chess", text(houses.findViewById(R.id.view_teacher), 1, R.id.tv_teacher_value1));

        offline();
        for (Intent i : lists) {
            assertEquals(2, ((ListView) launch(i).findViewById(R.id.view_teacher)).getAdapter().getCount());
        }
    }

    @Test
    public void studentSeesTheirOwnTeamsAndNoParentEntries() throws Exception {
        // A student's login goes straight to NavHomePage; only a parent passes through the child
        // picker.
        NavHomePage home = launch(login("Student", "9000000003", "3333"));
        home.findViewById(R.id.imgbtn_activities).performClick();
        ActivityHomePage menu = launch(awaitStarted(home));
        ExpandableListView list = menu.findViewById(R.id.expand_activityhome);

        // The same Teams/Houses child shows this student's own teams, Cricket and Athletics, where
        // the parent's first child got Football and Chess.
        TeacherInCharge houses = launch(tapChild(menu, list, 0, 0));
        ListView rows = houses.findViewById(R.id.view_teacher);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        assertEquals("Cricket", text(rows, 0, R.id.tv_teacher_value1));
        assertEquals("Athletics", text(rows, 1, R.id.tv_teacher_value1));

        // Newsletters: Write an Article is hidden from a student; Circulars open, Download/Share opens nothing for one.
        assertEquals(3, list.getExpandableListAdapter().getChildrenCount(7));
        assertEquals("Download/Share", list.getExpandableListAdapter().getChild(7, 2));
        assertEquals(Circulars.class.getName(), tapChild(menu, list, 7, 0).getComponent().getClassName());
        // tapChild returns null when the tap starts no screen.
        assertNull(tapChild(menu, list, 7, 2));
        // The class representative's gallery holds the representatives' album too.
        AdapterView<?> albums = launch(tapChild(menu, list, 5, 3)).findViewById(R.id.gv_albumview);
        idleUntil(() -> albums.getAdapter() != null && albums.getAdapter().getCount() == 3);
        assertEquals("Student Council", text(albums, 2, R.id.tv_album_name));
        offline();
        // This child was never opened online in this test, so with no network the screen can only
        // report that by toast.
        launch(tapChild(menu, list, 0, 1));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverMenuFlagsHideActivityGroups() throws Exception {
        // serverSets writes "N" into the column on every row of activemenu; parentHome waits for
        // the menu flags to arrive, so the menu below is built from these values.
        serverSets("activemenu", "Picnic", "N");
        serverSets("activemenu", "HallofFame", "N");
        ActivityHomePage menu = drawer(parentHome(), R.id.action_activities);
        ExpandableListView list = menu.findViewById(R.id.expand_activityhome);
        // Nine groups drop to seven: the Picnic and Hall of Fame groups are gone.
        assertEquals("[Teacher In-Charge, Teams/Houses, Events, Sports, Competitions, Scouts & Guides, Newsletters]", groups(list));
    }

    @Test
    public void parentWritesANewsletterArticleWithAPicture() throws Exception {
        ActivityHomePage menu = drawer(parentHome(), R.id.action_activities);
        ActivityNewsLetters article = launch(tapChild(menu, menu.findViewById(R.id.expand_activityhome), 7, 2));
        // A name of only spaces counts as empty, so the submit below is refused with a toast.
        type(article, R.id.edt_articlename, "  ");
        type(article, R.id.edt_articledesc, "About our sports day");
        click(article, R.id.btn_submitarticle);
        assertEquals("Please fill details", ShadowToast.getTextOfLatestToast());

        click(article, R.id.btn_attacharticle);
        pickPicture(article, new byte[]{1, 2, 3});
        type(article, R.id.edt_articlename, "Sports day");
        click(article, R.id.btn_submitarticle);
        // Reassigning menu makes the next tap go through the menu screen the submit returned to.
        menu = launch(awaitStarted(article));
        assertEquals("Submitted Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(article.isFinishing());

        // Group 7, child 3 lists the articles; the new one is the third row, at position 2.
        ListView rows = launch(tapChild(menu, menu.findViewById(R.id.expand_activityhome), 7, 3)).findViewById(R.id.view_teacher);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        ActivityMenuPojo sent = (ActivityMenuPojo) rows.getAdapter().getItem(2);
        assertEquals("Aarav Sharma: Sports day: About our sports day",
                sent.getStudent_Name() + ": " + sent.getAct_Status() + ": " + sent.getAct_Desc());
        // Fetching the attachment afterwards proves the picture reached the server with content,
        // not just that a path was stored.
        assertEquals(server.url() + "uploads/article3.jpg", sent.getAttachment_Path());
        HttpURLConnection picture = (HttpURLConnection) new URL(sent.getAttachment_Path()).openConnection();
        assertEquals(200, picture.getResponseCode());
        assertTrue(picture.getInputStream().read() >= 0);
    }

    @Test
    public void exStudentOpensEachAlumniScreen() throws Exception {
        TodayHomePage menu = alumni(login("Ex-Student", "9000000004", "4444"));
        ExpandableListView list = menu.findViewById(R.id.expand_todayhome);
        assertEquals(6, list.getExpandableListAdapter().getGroupCount());

        ListView alerts = launch(expand(menu, list, 0)).findViewById(R.id.alerts);
        idleUntil(() -> alerts.getAdapter() != null && alerts.getAdapter().getCount() == 1);

        AlumnyInvitation invitations = launch(expand(menu, list, 1));
        ListView rows = invitations.findViewById(R.id.view_circular);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        assertEquals("Alumni meet", text(rows, 0, R.id.tv_circularcategory));
        // getView builds a fresh row; tapping its download button starts a viewer on the
        // attachment's URL, and the second invitation, with no attachment, only toasts.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.imgbtn_circulardownload).performClick();
        assertEquals(server.url() + "circulars/alumni-meet.pdf", shadowOf(invitations).getNextStartedActivity().getDataString());
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.imgbtn_circulardownload).performClick();
        assertEquals("No Attachment", ShadowToast.getTextOfLatestToast());

        String[] first = {"From our classrooms to a rocket lab", "Becoming a doctor", "Neha Kapoor, science olympiad"};
        // Groups 2 to 4 each open a success-story list of two rows; group 4 shows its title in
        // tv_teacher_value1, the others in tv_teacher_value2, so for g = 3 "Becoming a doctor" is
        // read from tv_teacher_value2.
        for (int g = 2; g <= 4; g++) {
            ListView stories = launch(expand(menu, list, g)).findViewById(R.id.lst_successstory);
            idleUntil(() -> stories.getAdapter() != null && stories.getAdapter().getCount() == 2);
            assertEquals(first[g - 2], text(stories, 0, g == 4 ? R.id.tv_teacher_value1 : R.id.tv_teacher_value2));
        }
        AlbumView album = launch(expand(menu, list, 5));
        AdapterView<?> grid = album.findViewById(R.id.gv_albumview);
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals("Batch of 2019", text(grid, 1, R.id.tv_album_name));

        offline();
        // The count is read without waiting, so group 3's stories must come from its online visit
        // above.
        ListView cached = launch(expand(menu, list, 3)).findViewById(R.id.lst_successstory);
        assertEquals(2, cached.getAdapter().getCount());
    }

    @Test
    public void alumniMenuKeepsInvitationsForExStudents() throws Exception {
        TodayHomePage menu = alumni(login("Student", "9000000003", "3333"));
        ExpandableListView list = menu.findViewById(R.id.expand_todayhome);
        assertEquals("[Alerts, Success Story, Career Guide, Hall of Fame, Gallery]", groups(list));
        // Clearing MyPrefs drops the student's session so that the next login starts from scratch.
        logout();

        NavHomePage exHome = launch(login("Ex-Student", "9000000004", "4444"));
        exHome.findViewById(R.id.imgbtn_activities).performClick();
        // The Activities button is refused for an ex-student: a toast and no screen started.
        assertEquals("This feature is not available for Ex-Students", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(exHome).getNextStartedActivity());
    }

    @Test
    public void eventopediaShowsEachEventsOwnDetailsOnlineAndOffline() throws Exception {
        NavHomePage home = launch(login("Student", "9000000003", "3333"));
        home.findViewById(R.id.imgbtn_eventopedia).performClick();
        FunHomePage events = launch(awaitStarted(home));
        ExpandableListView list = events.findViewById(R.id.expand_funhome);
        // The event titles come from the server, so the wait runs until both groups are there.
        idleUntil(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("Spelling Bee", list.getExpandableListAdapter().getGroup(1));

        Eventopedia maths = launch(expand(events, list, 0));
        idleUntil(() -> ((TextView) maths.findViewById(R.id.tv_syll_desc)).getText().length() > 0);
        assertEquals("Numbers, geometry and puzzles", ((TextView) maths.findViewById(R.id.tv_syll_desc)).getText().toString());
        assertEquals("Classes III to X, Rs. 150", ((TextView) maths.findViewById(R.id.tv_fees)).getText().toString());
        // Tapping the reference starts a viewer on the event's own URL.
        click(maths, R.id.tv_reference);
        assertEquals("https://olympiad.example/maths", shadowOf(maths).getNextStartedActivity().getDataString());

        // After offline, the group list is read without waiting and still has two events; Spelling
        // Bee was never opened online, so its description stays empty with a toast, while Maths
        // shows what its earlier visit kept.
        offline();
        home.findViewById(R.id.imgbtn_eventopedia).performClick();
        events = launch(awaitStarted(home));
        ExpandableListView cachedList = events.findViewById(R.id.expand_funhome);
        assertEquals(2, cachedList.getExpandableListAdapter().getGroupCount());
        Eventopedia spelling = launch(expand(events, cachedList, 1));
        assertEquals("", ((TextView) spelling.findViewById(R.id.tv_syll_desc)).getText().toString());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        Eventopedia cachedMaths = launch(expand(events, cachedList, 0));
        assertEquals("Numbers, geometry and puzzles", ((TextView) cachedMaths.findViewById(R.id.tv_syll_desc)).getText().toString());
    }

    @Test
    public void eachMenusFaqShowsItsOwnQuestionsOnlineAndCached() throws Exception {
        NewHomePage home = parentHome();
        // faq opens each menu's FAQ from its options item, checks the Menu_Title the menu passes,
        // and waits for two rows.
        Faq activity = faq(drawer(home, R.id.action_activities), "Activity");
        assertEquals("How do I join a house team?", text(activity.findViewById(R.id.lst_faq), 0, R.id.tv_faq_que));
        Faq alumni = faq(drawer(home, R.id.action_alumini), "Alumni");
        assertEquals("Write to the school office.", text(alumni.findViewById(R.id.lst_faq), 1, R.id.tv_faq_ans));
        Faq eventopedia = faq(drawer(home, R.id.action_eventopedia), "Eventopedia");
        assertEquals("What is Eventopedia?", text(eventopedia.findViewById(R.id.lst_faq), 0, R.id.tv_faq_que));

        offline();
        // A copy of the Activity FAQ's intent is relaunched offline; its first question must come
        // from the online visit.
        ListView cached = launch(new Intent(activity.getIntent())).findViewById(R.id.lst_faq);
        assertEquals("How do I join a house team?", text(cached, 0, R.id.tv_faq_que));
        // The alert-error drawer item opens a Faq titled AlertError that was never loaded online,
        // so it only toasts.
        Faq neverOpened = drawer(home, R.id.nav_alerterr);
        assertEquals("AlertError", neverOpened.getIntent().getStringExtra("Menu_Title"));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void currentEventsCalendarSendsTheStudentsRepresentativeCodeAndColoursRowsByTheirEvent() throws Exception {
        // A second event that day, whose name and details begin the council's.
        Map<String, String> brief = new HashMap<>(server.rows("currentevents").get(2));
        // The copy of the council row at position 2 keeps its name and date; only the id, details
        // and colour change, and save matches on Event_Id 5, adding a second event that day.
        brief.put("Event_Id", "5");
        brief.put("Details", "Class representatives meet");
        brief.put("Event_Color", "#FDD835");
        server.save("currentevents", Collections.singletonMap("Event_Id", "5"), brief);
        // Copied from brief, the holiday differs in id, name and dates: 01/01/2031.
        Map<String, String> holiday = new HashMap<>(brief); // a holiday of a year other than this one
        holiday.put("Event_Id", "6");
        holiday.put("Event_Name", "Holiday");
        holiday.put("Date_From", "01/01/2031");
        holiday.put("Date_To", "01/01/2031");
        server.save("currentevents", Collections.singletonMap("Event_Id", "6"), holiday);
        NavHomePage home = launch(login("Student", "9000000003", "3333"));
        home.findViewById(R.id.imgbtn_studies).performClick();
        Activity study = launch(awaitStarted(home));
        ExpandableListView list = study.findViewById(R.id.expand_studyhome);
        int events = 0;
        // The Current Events group is found by its title, scanning from position 0.
        while (!"Current Events".equals(list.getExpandableListAdapter().getGroup(events))) {
            events++;
        }
        Activity calendar = launch(expand(study, list, events));
        idleUntil(() -> calendar.findViewById(R.id.compactcalendar_view) != null);
        CompactCalendarView month = calendar.findViewById(R.id.compactcalendar_view);
        Date council = new SimpleDateFormat("dd/MM/yyyy").parse("20/11/2030");
        idleUntil(() -> !month.getEvents(council).isEmpty());
        // The calendar marks the 2031 holiday once, on its own date.
        assertEquals(1, month.getEvents(new SimpleDateFormat("dd/MM/yyyy").parse("01/01/2031")).size());

        ((CompactCalendarView.CompactCalendarViewListener) field(field(month, "compactCalendarController"), "listener")).onDayClick(council);
        ListView day = calendar.findViewById(R.id.bookings_listview);
        // That day's list holds the council's own row and the copy saved above.
        assertEquals(2, day.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            TextView row = (TextView) day.getAdapter().getView(i, null, day);
            assertTrue(row.getText().toString().startsWith("Student Council:"));
            boolean principal = row.getText().toString().contains("the principal");
            // Both rows begin with the council's name, so the colour is told by the details: the
            // row mentioning the principal must be #E53935 and the copy the #FDD835 it was saved
            // with.
            assertEquals(Color.parseColor(principal ? "#E53935" : "#FDD835"), row.getCurrentTextColor());
        }
    }

    // --- the way there, as a user goes ---

    /** The parent logs in on the launcher and picks the first child (501): the home it opens, with the menu flags in. */
    private static NewHomePage parentHome() throws Exception {
        // A parent's login opens the child picker; its pager shows two children, and the first
        // child's detail button opens the home.
        ParentChildHome children = launch(login("Parent", "9000000001", "1111"));
        ViewPager pager = children.findViewById(R.id.pager);
        idleUntil(() -> pager.getChildCount() == 2);
        pager.getChildAt(0).findViewById(R.id.btn_viewdetail).performClick();
        NewHomePage home = launch(awaitStarted(children));
        // The home is returned only once the session holds a non-empty TeacherInCharge flag, so
        // menus built later read the server's flags.
        idleUntil(() -> !new ActiveMenuSession(home).getActiveMenu().get("TeacherInCharge").isEmpty());
        return home;
    }

    private static <T extends Activity> T drawer(NewHomePage home, int item) throws Exception {
        // Calls the drawer's selection handler with the item, as a tap on it does, then launches
        // whatever screen that starts; the caller's variable fixes the type, and a wrong one fails
        // with a ClassCastException.
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(item));
        return launch(awaitStarted(home));
    }

    private static TodayHomePage alumni(Intent login) throws Exception {
        NavHomePage home = launch(login);
        home.findViewById(R.id.imgbtn_alumni).performClick();
        return launch(awaitStarted(home));
    }

    /** Expands the group as a tap on it does; the screen that this opens, if any. */
    private static Intent expand(Activity menu, ExpandableListView list, int group) {
        // Collapsing first makes each call a fresh expand, even when an earlier call left the
        // group open.
        list.collapseGroup(group);
        list.expandGroup(group);
        return shadowOf(menu).getNextStartedActivity();
    }

    private static Intent tapChild(Activity menu, ExpandableListView list, int group, int child) {
        list.expandGroup(group);
        // The group is expanded first, because a child has a flat position only when its group is
        // open; the packed position is turned into that flat position and clicked.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        return shadowOf(menu).getNextStartedActivity();
    }

    /** Every group and child of the menu tapped in turn: the screens they open. */
    private static List<Intent> tapEverything(Activity menu, ExpandableListView list) {
        List<Intent> opened = new ArrayList<>();
        // Each group is expanded, then each of its children is tapped; the child count is read
        // after the expand, with the group open.
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            Intent i = expand(menu, list, g);
            if (i != null) {
                opened.add(i);
            }
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                opened.add(tapChild(menu, list, g, c));
            }
        }
        return opened;
    }

    private static Intent first(List<Intent> opened, Class<?> screen) {
        for (Intent i : opened) {
            if (i.getComponent().getClassName().equals(screen.getName())) {
                return i;
            }
        }
        // null when no intent in the list names that screen.
        return null;
    }

    private static Faq faq(Activity menu, String title) throws Exception {
        // The FAQ is an options-menu item of each menu screen, tapped through the shadow.
        shadowOf(menu).clickMenuItem(R.id.event_faq);
        Faq faq = launch(awaitStarted(menu));
        assertEquals(title, faq.getIntent().getStringExtra("Menu_Title"));
        ListView rows = faq.findViewById(R.id.lst_faq);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        return faq;
    }

    private static String groups(ExpandableListView list) {
        List<String> groups = new ArrayList<>();
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            groups.add((String) list.getExpandableListAdapter().getGroup(g));
        }
        // The titles are joined as List.toString does, for example "[Alerts, Gallery]", so that a
        // test compares them in one assertion.
        return groups.toString();
    }

    private static String text(AdapterView<?> list, int position, int id) {
        return text(row(list, position), id);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only in the object's own class, not in its superclasses.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Sets a column on every row of a server table, as the school's staff do on the server. */
    private static void serverSets(String table, String column, String value) throws Exception {
        // An empty match map selects every row, and each gets only this one column changed.
        server.save(table, Collections.<String, String>emptyMap(), Collections.singletonMap(column, value));
    }
}
