/*
 * Drives each job of the Info menu end to end under Robolectric. It logs in as a parent or a
 * student, opens the Info menu's expandable list, and reaches each screen by expanding a group or
 * tapping a child, then opens the screen that tap started. Every hop relies on call order: a tap
 * or click must come first, then awaitStarted reads the intent it started, then launch turns that
 * intent into the next activity. Rows in the server replacement, filtered by stored(), let tests
 * check both what a screen shows and what it wrote back. Several tests then go offline() or make
 * the server fail and reopen a screen, to compare cached counts or check the error toast.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.renvenia.school.airsonenglishschool.expandableviews.InfoHomePage;
import com.renvenia.school.airsonenglishschool.pojo.AlertPojo;
import com.renvenia.school.airsonenglishschool.ui.parent.PDetailedHealthInfo;
import com.renvenia.school.airsonenglishschool.ui.parent.PHealthHistory;
import com.renvenia.school.airsonenglishschool.ui.parent.PHealthInfo;
import com.renvenia.school.airsonenglishschool.ui.parent.PParentProfile;
import com.renvenia.school.airsonenglishschool.ui.parent.PStudentProfile;
import com.renvenia.school.airsonenglishschool.ui.parent.ParentInfoHome;
import com.renvenia.school.airsonenglishschool.ui.parent.ParentPocketMoney;
import com.renvenia.school.airsonenglishschool.ui.parent.ViewParentPocketMoney;
import com.renvenia.school.airsonenglishschool.ui.student.SHealthHistory;
import com.renvenia.school.airsonenglishschool.ui.student.SHealthInfo;
import com.renvenia.school.airsonenglishschool.ui.student.SParentProfile;
import com.renvenia.school.airsonenglishschool.ui.student.SStudentProfile;
import com.renvenia.school.airsonenglishschool.ui.student.StudentInfoHome;
import com.renvenia.school.airsonenglishschool.ui.student.StudentPocketMoney;
import com.renvenia.school.airsonenglishschool.ui.student.ViewStudentPocketMoney;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Info menu's jobs, each from the launcher through the home and the Info menu. */
public class InfoJobsTest extends AppTest {

    /** A parent logs in, picks the Nav theme, then the first child (501), and opens the Info menu. */
    private static InfoHomePage parentInfo() throws Exception {
        // The parent first reaches the bubble home through the child picker, because the theme
        // button lives there. Choosing the Nav theme brings back a child picker. Picking the first
        // child again then opens the NavHomePage that info() expects. The parameter types of
        // pickFirstChild and info fix which activity each launch must return.
        ParentChildHome children = launch(login("Parent", "9000000001", "1111"));
        NewHomePage bubbles = launch(pickFirstChild(children));
        click(bubbles, R.id.ic_theme);
        ThemeChanger themes = launch(awaitStarted(bubbles));
        click(themes, R.id.nav_theme);
        return info(launch(pickFirstChild(launch(awaitStarted(themes)))));
    }

    private static Intent pickFirstChild(ParentChildHome children) throws Exception {
        ViewPager pager = children.findViewById(R.id.pager);
        // Waits for both children to be in the adapter and for at least one page view to be
        // attached. Without the child-count check, getChildAt(0) could return null before the
        // first page is laid out.
        idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2 && pager.getChildCount() > 0);
        // The detail button on the first page belongs to the first child. The later stored()
        // filters and assertions rely on that child having id 501.
        pager.getChildAt(0).findViewById(R.id.btn_viewdetail).performClick();
        return awaitStarted(children);
    }

    private static InfoHomePage studentInfo() throws Exception {
        // A student's login leads straight to the nav home, with no child picker and no theme
        // step.
        return info(launch(login("Student", "9000000003", "3333")));
    }

    private static InfoHomePage info(NavHomePage home) throws Exception {
        click(home, R.id.imgbtn_info);
        return launch(awaitStarted(home));
    }

    /** Expands the menu group of this title, as a tap does, and opens the screen it starts. */
    private static <T extends Activity> T group(InfoHomePage menu, String title) throws Exception {
        // Matches the title against each group object with equals, so a group's item must be the
        // very title string. The first match wins.
        ExpandableListView list = menu.findViewById(R.id.expand_infohome);
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            if (title.equals(list.getExpandableListAdapter().getGroup(g))) {
                // Collapsing first puts the group in the state a first tap finds. This way a group
                // opened by an earlier call in the same test, such as Alerts reopened after going
                // offline, is expanded anew and starts its screen again.
                list.collapseGroup(g);
                list.expandGroup(g);
                return launch(awaitStarted(menu));
            }
        }
        throw new AssertionError("no group " + title);
    }

    /** Taps the child of this title under the group, as a tap does, and opens the screen it starts. */
    private static <T extends Activity> T child(InfoHomePage menu, String title, String child) throws Exception {
        tapChild(menu, title, child);
        return launch(awaitStarted(menu));
    }

    private static void tapChild(InfoHomePage menu, String title, String child) {
        ExpandableListView list = menu.findViewById(R.id.expand_infohome);
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            // The title test sits in the loop condition. Any other group therefore runs zero inner
            // iterations, and a child title that appears under several groups, such as "Student
            // Profile", is only matched under the named one.
            for (int c = 0; title.equals(list.getExpandableListAdapter().getGroup(g)) && c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                if (child.equals(list.getExpandableListAdapter().getChild(g, c))) {
                    // The group is expanded before its flat position is asked for, because a
                    // collapsed group's children have no place in the flat list. For example, with
                    // the target group second and the first group collapsed, child 1 sits at flat
                    // position 3 (group 0, group 1, child 0, child 1).
                    list.expandGroup(g);
                    // No view is passed. The list turns the flat position back into the group and
                    // child and hands them to its child-click listener, with an id of 0.
                    list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                    return;
                }
            }
        }
        throw new AssertionError("no child " + child);
    }

    private static void tap(AdapterView<?> list, int position) {
        // The drawn row is passed as the clicked view, and the position doubles as the row id, for
        // listeners that read either one.
        list.performItemClick(row(list, position), position, position);
    }

    private static void idleUntilCount(AdapterView<?> list, int count) throws Exception {
        // Waits for an exact count, not a minimum. A list that keeps more rows than the server
        // data implies never meets the condition.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    /** The rows the server replacement holds in the table matching the column values (a row's "All" matches any). */
    private static List<Map<String, String>> stored(String table, String... columnValue) {
        // The varargs come in name and value pairs. For example, stored("alerts", "User_Id",
        // "101", "Std_Id", "501") keeps rows whose User_Id is 101 or "All" and whose Std_Id is 501
        // or "All". With no pairs, every row is kept.
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : server.rows(table)) {
            boolean match = true;
            for (int i = 0; i < columnValue.length; i += 2) {
                // Using &= means every pair must match. A row that lacks the column gives null,
                // which matches neither the value nor "All", so that row is dropped. An odd number
                // of arguments throws ArrayIndexOutOfBoundsException at the last name.
                match &= columnValue[i + 1].equals(row.get(columnValue[i])) || "All".equals(row.get(columnValue[i]));
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Pages the calendar to the month of the day with its fragment's buttons, then taps the day's
     * cell (a week per row under the row of day names, weeks starting on Monday).
     */
    private static void tapDay(Activity a, int calendarId, int year, int month, int day) throws Exception {
        CompactCalendarView calendar = a.findViewById(calendarId);
        Calendar shown = Calendar.getInstance();
        shown.setTime(calendar.getFirstDayOfCurrentMonth());
        // MONTH is zero-based in both the shown calendar and the month argument (callers pass
        // Calendar.NOVEMBER and similar). For example, if January 2030 is shown and November 2030
        // is wanted, months = 0 * 12 + 10 - 0 = 10, giving ten taps on next. If March 2031 is
        // shown, months = -12 + 10 - 2 = -4, giving four taps on prev.
        int months = (year - shown.get(Calendar.YEAR)) * 12 + month - shown.get(Calendar.MONTH);
        for (int i = 0; i < Math.abs(months); i++) {
            click(a, months > 0 ? R.id.next_button : R.id.prev_button);
        }
        Calendar first = Calendar.getInstance();
        // Only DAY_OF_WEEK is read from this calendar, so the time of day it keeps from now does
        // not matter.
        first.set(year, month, 1);
        // Counts the blank cells before the 1st in a Monday-first week, where Sunday is 1 and
        // Monday is 2. November 2030 starts on a Friday (6), so (6 - 2 + 7) % 7 = 4 blanks, and
        // the 14th lands in slot 13 + 4 = 17.
        int slot = day - 1 + (first.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7;
        // The column is slot % 7, times an integer cell width. Slot 17 gives column 3.
        float x = (slot % 7) * (calendar.getWidth() / 7) + drawn(calendar, "paddingWidth");
        // The row is slot / 7, plus one to skip the row of day names. Slot 17 gives row 2, so y is
        // three cell heights below the top, plus the padding. For 18 December 2030, which starts
        // on a Sunday, the slot is 17 + 6 = 23: column 2, y at four cell heights.
        float y = (slot / 7 + 1) * calendar.getHeightPerDay() + drawn(calendar, "paddingHeight");
        long t = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same point, with no move between them, make a
        // single tap on the cell rather than a swipe between months.
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The screen a tab of the TabActivity hosts (Robolectric runs no activity inside another). */
    private static Intent tab(TabActivity tabs, String tag) {
        // Only builds the intent of the tab with this tag. The caller launches it as an activity
        // of its own.
        return shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
    }

    /** Where the calendar draws the first cell's centre (its drawing controller's padding). */
    private static int drawn(CompactCalendarView calendar, String padding) throws Exception {
        // The private field is read by its name, so renaming it makes getDeclaredField throw
        // NoSuchFieldException.
        Field controller = CompactCalendarView.class.getDeclaredField("compactCalendarController");
        controller.setAccessible(true);
        Object c = controller.get(calendar);
        // getDeclaredField on the controller's runtime class does not search its superclasses.
        // getInt needs the field to be an int or a narrower primitive.
        Field f = c.getClass().getDeclaredField(padding);
        f.setAccessible(true);
        return f.getInt(c);
    }

    @Test
    public void alertsOnlineThenFromTheCacheOffline() throws Exception {
        InfoHomePage menu = parentInfo();
        ListView list = group(menu, "Alerts").findViewById(R.id.alerts);
        // The expected count comes from the server data with the same filter the screen must
        // apply, so the test follows the seeded rows rather than a fixed number.
        int alerts = stored("alerts", "User_Id", "101", "Std_Id", "501").size(); // the child's and the school's
        idleUntilCount(list, alerts);
        // The adapter holds AlertPojo items, so the first alert's text is read from the item
        // itself, before any row is drawn.
        assertEquals("Maths homework for Aarav", ((AlertPojo) list.getAdapter().getItem(0)).getAlt_Desc());
        assertEquals("School closed on 14 November", text(row(list, 1), R.id.newalerts));

        offline();
        // There is no idleUntil before the count check. The cached alerts must already be in the
        // adapter when the reopened screen is launched.
        ListView cached = group(menu, "Alerts").findViewById(R.id.alerts);
        assertEquals(alerts, cached.getAdapter().getCount());
        assertEquals("Maths homework for Aarav", text(row(cached, 0), R.id.newalerts));
    }

    @Test
    public void newsAlbumsDetailNewPostsAndVideos() throws Exception {
        NewsMainPage news = group(parentInfo(), "News");
        ListView albums = news.findViewById(R.id.lst_news);
        idleUntilCount(albums, 4); // the class's, the child's house's and the PTA's albums
        assertEquals("Red House wins the relay", text(row(albums, 2), R.id.tv_news_headline));

        tap(albums, 0);
        // Tapping the first album opens its detail page. The headline is there at once, while the
        // highlight and the image paths arrive later and are waited for.
        NewsDetailPage detail = launch(awaitStarted(news));
        assertEquals("Annual Day celebrated", text(detail, R.id.tv_detail_headline));
        idleUntil(() -> text(detail, R.id.tv_detail_highlight).startsWith("Class V won"));
        idleUntil(() -> text(detail, R.id.tv_detailnewspath3).endsWith("albums/annual-day-3.jpg"));
        // The album's third picture fills the third slot (checked just above), and the fourth
        // image slot stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.img_detailnews4).getVisibility());

        View first = row(albums, 0); // the new-posts count has come back by now
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_news_flash).getVisibility());
        first.findViewById(R.id.tv_news_flash).performClick();
        // Tapping the new-posts counter on the album row opens that album's new posts.
        NewsNewPosts posts = launch(awaitStarted(news));
        AdapterView<?> grid = posts.findViewById(R.id.gv_newnewsposts);
        idleUntilCount(grid, 2);
        tap(grid, 1);
        NewPostSingleImage single = launch(awaitStarted(posts));
        ViewPager pager = single.findViewById(R.id.newpost_viewpager);
        // The single-image pager opens on the tapped picture: index 1 of the 2 posts.
        idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2 && pager.getCurrentItem() == 1);

        // The second album row opens a video list instead of a detail page.
        tap(albums, 1);
        VideoListNew videos = launch(awaitStarted(news));
        idleUntilCount((ListView) videos.findViewById(R.id.lst_album_videos), 2);
    }

    @Test
    public void studentSeesTheNewsOfTheirClass() throws Exception {
        // NewsMainPage used to read the class-representative flag it never set and crashed here.
        NewsMainPage news = group(studentInfo(), "News");
        ListView albums = news.findViewById(R.id.lst_news);
        idleUntilCount(albums, 3); // with the representatives' album: this student is one
        // The second row is the class album of the student's own class.
        assertEquals("Class VIII visits the museum", text(row(albums, 1), R.id.tv_news_headline));
    }

    @Test
    public void newsActivityShowsTheClassImagesAndVideosInTabs() throws Exception {
        // Only the logged-in parent state is needed here, so the returned menu is dropped.
        parentInfo();
        // No screen of the app opens NewsActivity; it is started as the home would.
        NewsActivity tabs = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // Each tab's screen is launched from its intent, since Robolectric does not host it inside
        // the tabs.
        NewsImages images = launch(tab(tabs, "Images"));
        AdapterView<?> grid = images.findViewById(R.id.gv_newsimages);
        idleUntilCount(grid, 4);
        tap(grid, 2);
        NewsSingleImage single = launch(awaitStarted(images));
        ViewPager pager = single.findViewById(R.id.news_viewpager);
        // The pager shows all four images and starts at the tapped one, index 2.
        idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4 && pager.getCurrentItem() == 2);

        NewsVideos videos = launch(tab(tabs, "Videos"));
        ListView list = videos.findViewById(R.id.lst_news_videos);
        idleUntilCount(list, 2);
        tap(list, 1);
        // Tapping a video row starts an intent whose data is the video's web link.
        assertEquals("https://www.youtube.com/watch?v=solar-car", awaitStarted(videos).getDataString());
    }

    @Test
    public void parentViewsEditsAndSavesTheChildsProfile() throws Exception {
        PStudentProfile profile = child(parentInfo(), "My Profile", "Student Profile");
        Spinner cls = profile.findViewById(R.id.spn_view_parent_stustd);
        Spinner div = profile.findViewById(R.id.spn_view_parent_studiv);
        // String.valueOf keeps the check from throwing while the division spinner still has no
        // selection.
        idleUntil(() -> "Aarav".equals(text(profile, R.id.edt_view_parent_stuname)) && "A".equals(String.valueOf(div.getSelectedItem())));
        assertEquals("V", cls.getSelectedItem());
        assertEquals("Red", text(profile, R.id.edt_view_parent_stuhouse));
        assertEquals("Chess", text(profile, R.id.edt_stv_view_stuhobbies));
        assertTrue(((RadioButton) profile.findViewById(R.id.male)).isChecked());
        assertEquals("Sunita Rao", text(profile, R.id.tv_view_parent_clsteacher));

        // The adapter object is kept so the next wait can tell when the reload has replaced the
        // class list.
        Object shownClasses = cls.getAdapter();
        shadowOf(profile).clickMenuItem(R.id.edit1); // reloads the profile, then unlocks the form
        idleUntil(() -> cls.getAdapter() != shownClasses && "A".equals(String.valueOf(div.getSelectedItem())));
        type(profile, R.id.edt_stv_view_stuhobbies, "Chess, painting");
        select(cls, "I");
        idleUntil(() -> div.getCount() == 3); // "--Select division--", A and B of class I
        select(div, "A");
        type(profile, R.id.edt_view_parent_sturollno, "3"); // Anaya's roll number in I A
        click(profile, R.id.btn_updatestudent);
        // The update is refused, and the error message is shown.
        idleUntil(() -> profile.findViewById(R.id.tv_erro_msg).getVisibility() == View.VISIBLE);
        // After the refusal, the roll field shows 7 rather than the typed 3.
        assertEquals("7", text(profile, R.id.edt_view_parent_sturollno));

        click(profile, R.id.tv_erro_msg); // send it again without a roll number
        awaitToast("Profile updated.");
        Map<String, String> saved = stored("students", "Std_Id", "501").get(0);
        // The resent update carries no roll number, and it is stored as "0".
        assertEquals("0", saved.get("Roll_No"));
        assertEquals("Chess, painting", saved.get("Hobbies"));
        assertEquals("11", saved.get("Div_Id"));
    }

    @Test
    public void parentSeesTheirOwnProfileAndTheProfileMenu() throws Exception {
        InfoHomePage menu = parentInfo();
        PParentProfile own = child(menu, "My Profile", "Parent Profile");
        idleUntil(() -> "Ravi".equals(text(own, R.id.edt_edit_fathername)));
        assertEquals("Engineer", text(own, R.id.edt_edit_fatheroccu));
        assertEquals("ravi@mail.example", text(own, R.id.edt_edit_fatheremail));

        // No screen opens ParentInfoHome; its student button used to be bound to the parent button.
        ParentInfoHome home = Robolectric.buildActivity(ParentInfoHome.class).setup().get();
        click(home, R.id.btn_parent_student);
        // Checks the class named in the started intent's component rather than launching it.
        assertEquals(PStudentProfile.class.getName(), awaitStarted(home).getComponent().getClassName());
        click(home, R.id.btn_parent_parent);
        assertEquals(PParentProfile.class.getName(), awaitStarted(home).getComponent().getClassName());
    }

    @Test
    public void studentSeesTheirProfileTheirParentsAndNoFees() throws Exception {
        InfoHomePage menu = studentInfo();
        SStudentProfile own = child(menu, "My Profile", "Student Profile");
        // The name, the class teacher and the school mail are all waited for together, since the
        // checks that follow read fields filled from the same load.
        idleUntil(() -> "Kabir Mehta".equals(text(own, R.id.tv_stv_view_stuname))
                && "Sunita Rao".equals(text(own, R.id.tv_std_view_clsteacher))
                && "office@school.example".equals(text(own, R.id.tv_std_view_schoolmail)));
        assertEquals("VIII", text(own, R.id.tv_stv_view_stustd));
        assertEquals("Green", text(own, R.id.tv_stv_view_stuhouse));

        SParentProfile parents = child(menu, "My Profile", "Parent Profile");
        idleUntil(() -> "Rajesh Mehta".equals(text(parents, R.id.tv_std_view_father))
                && "Sonal Mehta".equals(text(parents, R.id.tv_std_view_mother)));
        assertEquals("Architect", text(parents, R.id.tv_std_view_father_occu));

        // The info home is built directly. Its button must start the student's own profile.
        StudentInfoHome home = Robolectric.buildActivity(StudentInfoHome.class).setup().get();
        click(home, R.id.btn_sstudentprofile);
        assertEquals(SStudentProfile.class.getName(), awaitStarted(home).getComponent().getClassName());

        // tapChild is used alone, since this tap starts no screen and only shows a toast.
        tapChild(menu, "My Fees", "Pay Fees");
        awaitToast("This section is available for parents only");
    }

    @Test
    public void parentUpdatesHealthAndRecordsAnAilmentWithAPhoto() throws Exception {
        PHealthInfo health = group(parentInfo(), "Health Info");
        idleUntil(() -> "Aarav".equals(text(health, R.id.edt_health_stuname)) && "Peanuts".equals(text(health, R.id.edt_allergy)));
        assertTrue(((RadioButton) health.findViewById(R.id.allergyyes)).isChecked());
        // The gender is read as text from the gender field.
        assertEquals("M", text(health, R.id.spn_health_gender1));

        click(health, R.id.btn_healthstdupdate);
        // Without a blood group, the update is refused with this toast and nothing is sent.
        awaitToast("Please select blood group");
        select(health.findViewById(R.id.spn_std_bloodgrp), "B+");
        type(health, R.id.edt_std_height, "134");
        type(health, R.id.edt_std_weight, "31");
        type(health, R.id.edt_familydr, "Dr. Iyer");
        click(health, R.id.btn_healthstdupdate);
        awaitToast("Submitted Successfully");
        // The first studenthealth row of student 501 is read again after each save, so the
        // assertion sees the updated values.
        assertEquals("B+", stored("studenthealth", "Std_Id", "501").get(0).get("Std_Blood_Grp"));
        assertEquals("Dr. Iyer", stored("studenthealth", "Std_Id", "501").get(0).get("Family_Doctor_Name"));
        click(health, R.id.allergyno); // no allergy now: its old details go as "-"
        click(health, R.id.btn_submithealthinfo1);
        awaitToast("Success");
        assertEquals("-", stored("studenthealth", "Std_Id", "501").get(0).get("Allergy_Details"));

        click(health, R.id.tv_detailhistory);
        PDetailedHealthInfo ailment = launch(awaitStarted(health));
        type(ailment, R.id.edt_ailmentdt, "10/12/2030");
        type(ailment, R.id.edt_ailmentdetail, "Chickenpox");
        type(ailment, R.id.edt_ailmentmedicine, "Calamine lotion");
        click(ailment, R.id.btn_docattachment);
        // Three bytes are handed back as the picture picked after the attach button was tapped.
        pickPicture(ailment, new byte[]{1, 2, 3});
        click(ailment, R.id.btn_updatecurrent);
        awaitToast("Submitted Successfully");
        Map<String, String> current = stored("currenthealth", "Std_Id", "501").get(0);
        assertEquals("Chickenpox", current.get("Ailment_Details"));
        // The stored document path names the student's health files, starting with the student id.
        assertTrue(current.get("Ailment_Doc_Path").contains("files?Path=files/health/501-"));

        click(ailment, R.id.tv_viewhealthhistory);
        PHealthHistory history = launch(awaitStarted(ailment));
        RecyclerView rows = history.findViewById(R.id.lst_historyhealth);
        // The history list must hold three entries once the new ailment is counted.
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
    }

    @Test
    public void studentSeesTheirHealthAndHistory() throws Exception {
        SHealthInfo health = group(studentInfo(), "Health Info");
        // Waits for two of the loaded fields before checking the rest of the health record.
        idleUntil(() -> "Heights".equals(text(health, R.id.tv_fears)) && "Eye strain".equals(text(health, R.id.tv_cur_treatment_details)));
        assertEquals("O+", text(health, R.id.tv_std_bloodgrp));
        // The emergency contact and the doctor's number used to keep the layout's text.
        assertEquals("Rajesh Mehta", text(health, R.id.tv_emergency_cont_name));
        assertEquals("9000000021", text(health, R.id.tv_familydr_cont));

        click(health, R.id.tv_shealthhistory);
        SHealthHistory history = launch(awaitStarted(health));
        RecyclerView rows = history.findViewById(R.id.lst_studenthistoryhealth);
        // The student's own history list holds two entries.
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
    }

    @Test
    public void digitalDiaryShowsTheSchoolsDiary() throws Exception {
        DigitalDiary diary = group(parentInfo(), "Digital Diary");
        WebView page = diary.findViewById(R.id.webviewdiary);
        idleUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        // The diary PDF on the server is shown through the Google Docs viewer. Its own URL is
        // passed, encoded by Uri.encode, as the viewer's url parameter.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(server.url() + "files/digital-diary-2030.pdf"),
                shadowOf(page).getLastLoadedUrl());

        serverFails();
        // A copy of the diary's own intent opens the screen again, so it loads once more against
        // the failing server.
        launch(new Intent(diary.getIntent()));
        awaitToast("Something went wrong");
    }

    @Test
    public void circularsReplyFavouriteAttachmentAndMyCirculars() throws Exception {
        InfoHomePage menu = parentInfo();
        Circulars school = child(menu, "Circulars", "School Circulars");
        ListView list = school.findViewById(R.id.view_circular);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2); // the school's, then those the admin sent
        // The count is kept so the list reopened after the reply, and the cached list reopened
        // offline, can be compared with it.
        int shown = list.getAdapter().getCount();
        View annualDay = row(list, 0);
        row(list, 1); // the picnic circular, of another teacher, is drawn after it
        // The view held from row 0 is used after row 1 has been drawn. The download starts an
        // intent for the circular's file on the server.
        annualDay.findViewById(R.id.imgbtn_circulardownload).performClick();
        assertEquals(server.url() + "files/circulars/annual-day.pdf", awaitStarted(school).getDataString());
        row(list, 1).findViewById(R.id.imgbtn_circulardownload).performClick();
        awaitToast("No Attachment");

        // The reply button is also taken from the annual day row that was drawn earlier. The check
        // on the teacher id below depends on this.
        annualDay.findViewById(R.id.btn_sendcircularcomment).performClick();
        CircularComment reply = launch(awaitStarted(school));
        type(reply, R.id.edt_circularreply, "Aarav will take part.");
        click(reply, R.id.btn_replycircular);
        awaitToast("Success");
        Map<String, String> sent = stored("circularreplies").get(0);
        assertEquals("201", sent.get("Tch_Id")); // the annual day circular's teacher, not the last drawn row's
        assertEquals("501", sent.get("Std_Id"));
        // Sending the reply starts the school circulars again.
        Circulars again = launch(awaitStarted(reply));
        ListView list2 = again.findViewById(R.id.view_circular);
        idleUntilCount(list2, shown);
        // The reply now shows under the annual day circular.
        assertEquals("Aarav will take part.", text(row(list2, 0), R.id.tv_circularreply));

        row(list2, 1).findViewById(R.id.btn_addtofav).performClick();
        // Adding a favourite gives no toast, so the test waits for the server's mycirculars row of
        // circular 102.
        idleUntil(() -> !stored("mycirculars", "Event_Circular_Id", "102").isEmpty());
        MyCirculars mine = child(menu, "Circulars", "My Circulars");
        ListView favourites = mine.findViewById(R.id.lst_mycircular);
        idleUntilCount(favourites, 3);
        row(favourites, 0).findViewById(R.id.btn_remove_fav).performClick();
        awaitToast("Success");
        // My Circulars is opened again, and it must now list one favourite fewer.
        idleUntilCount((ListView) child(menu, "Circulars", "My Circulars").findViewById(R.id.lst_mycircular), 2);

        ListView board = child(menu, "Circulars", "Board Circulars").findViewById(R.id.view_circular);
        idleUntil(() -> board.getAdapter() != null && board.getAdapter().getCount() > 1);
        assertEquals("Board exam schedule", text(row(board, 0), R.id.tv_circularcategory));
        assertEquals("B", text(row(board, 1), R.id.tv_circularlevel));
        offline();
        ListView cached = child(menu, "Circulars", "School Circulars").findViewById(R.id.view_circular);
        // Offline, the school circulars come from the cache with the same count as online, and no
        // wait is needed.
        assertEquals(shown, cached.getAdapter().getCount());
    }

    @Test
    public void lostAndFoundReportWithPhotoListsAndRecovery() throws Exception {
        LostFound report = group(parentInfo(), "Lost & Found");
        click(report, R.id.btn_submit);
        // Submitting the empty form is refused with this toast.
        awaitToast("Details cannot be empty");

        select(report.findViewById(R.id.spn_actiontype), "Lost");
        select(report.findViewById(R.id.spn_place), "Other Place");
        // Choosing "Other Place" reveals the free-text place field.
        assertEquals(View.VISIBLE, report.findViewById(R.id.edt_otherplace).getVisibility());
        type(report, R.id.edt_otherplace, "Library");
        type(report, R.id.edt_itemname, "Lunch box");
        type(report, R.id.edt_lostfounddate, "12/11/2030");
        type(report, R.id.edt_itemdesc, "Green lunch box");
        click(report, R.id.btn_browseimage);
        pickPicture(report, new byte[]{1, 2, 3});
        click(report, R.id.btn_submit);
        ViewLostData lost = launch(awaitStarted(report));
        // The toast is read directly instead of waited for, since the list screen has already been
        // started.
        assertEquals("Submitted Successfully", ShadowToast.getTextOfLatestToast());
        Map<String, String> saved = stored("lostfound", "Item_Name", "Lunch box").get(0);
        assertEquals("G501", saved.get("Std_GRNo")); // the picked child's GR number
        assertTrue(saved.get("Item_Attachment").contains("files?Path=files/lostfound/"));

        ListView list = lost.findViewById(R.id.lst_lostdata);
        // The new lunch box report is the last of three lost rows.
        idleUntilCount(list, 3);
        View lunchBox = row(list, 2);
        assertEquals("Library", text(lunchBox, R.id.tv_viewlostplace));
        lunchBox.findViewById(R.id.btn_lostrecover).performClick();
        awaitToast("Success");
        // Marking the item recovered sets its status to Y on the server.
        assertEquals("Y", stored("lostfound", "Item_Name", "Lunch box").get(0).get("Incident_Status"));

        click(report, R.id.tv_viewfounddata);
        ViewFoundData found = launch(awaitStarted(report));
        ListView foundList = found.findViewById(R.id.lst_founddata);
        idleUntilCount(foundList, 2);
        row(foundList, 1).findViewById(R.id.img_viewfoundattachment).performClick();
        // A found item without a picture gives this toast and starts nothing.
        awaitToast("Image not available");
        row(foundList, 0).findViewById(R.id.img_viewfoundattachment).performClick();
        Intent photo = awaitStarted(found);
        // The picture link of the first found item is passed as the imagelink extra of the started
        // intent, which is then opened.
        assertEquals(server.url() + "files/lostfound/pencil-box.jpg", photo.getStringExtra("imagelink"));
        launch(photo);
    }

    @Test
    public void holidaysAndEventsOnTheirDaysAndOfflineFromTheCache() throws Exception {
        InfoHomePage menu = parentInfo();
        HolidayList holidays = group(menu, "Holiday List");
        CompactCalendarView calendar = holidays.findViewById(R.id.holidaycalendar_view);
        // Waits for both events of 14 November to be on the calendar before tapping that day.
        idleUntil(() -> calendar.getEvents(date("14/11/2030")).size() == 2);
        assertEquals(1, calendar.getEvents(date("25/12/2030")).size());
        tapDay(holidays, R.id.holidaycalendar_view, 2030, Calendar.NOVEMBER, 14);
        ListView day = holidays.findViewById(R.id.holiday_listview);
        idleUntilCount(day, 2);
        // The day's list shows each holiday's text, and Founders' Day is the second entry.
        assertEquals("Founders' Day", day.getAdapter().getItem(1));

        EventCalender events = group(menu, "Event Calendar");
        CompactCalendarView eventCalendar = events.findViewById(R.id.compactcalendar_view);
        idleUntil(() -> eventCalendar.getEvents(date("18/12/2030")).size() == 2); // two of the class's
        tapDay(events, R.id.compactcalendar_view, 2030, Calendar.DECEMBER, 18);
        ListView eventDay = events.findViewById(R.id.bookings_listview);
        idleUntilCount(eventDay, 2);
        // The event entries are a title, a colon and a line break, then the description.
        assertTrue(((String) eventDay.getAdapter().getItem(1)).startsWith("Costume fitting:\nClass V tries on"));

        offline();
        HolidayList cachedHolidays = group(menu, "Holiday List");
        // Offline, both calendars are rebuilt from the cache, and each day's events are checked
        // without waiting.
        assertEquals(2, ((CompactCalendarView) cachedHolidays.findViewById(R.id.holidaycalendar_view)).getEvents(date("14/11/2030")).size());
        EventCalender cachedEvents = group(menu, "Event Calendar");
        assertEquals(2, ((CompactCalendarView) cachedEvents.findViewById(R.id.compactcalendar_view)).getEvents(date("18/12/2030")).size());
    }

    private static Date date(String ddMMyyyy) throws Exception {
        // Parses in the default time zone at midnight. This is the Date the calendar views are
        // asked for events on.
        return new SimpleDateFormat("dd/MM/yyyy").parse(ddMMyyyy);
    }

    @Test
    public void feesPayOfflineThenSummaryStructureAndReceipts() throws Exception {
        InfoHomePage menu = parentInfo();
        PayFees pay = child(menu, "My Fees", "Pay Fees");
        Spinner types = pay.findViewById(R.id.spn_off_feetype);
        idleUntil(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2); // terms 2 and 3 are due
        click(pay, R.id.btn_off_proceed);
        // Proceeding with no fee type chosen and no cheque details is refused with this toast.
        awaitToast("Please fill all the details");
        types.setSelection(1); // Robolectric tells the screen's listener at once
        // Choosing the second due term fills in its amount.
        assertEquals("5000", text(pay, R.id.tv_off_feesamount));
        type(pay, R.id.edt_off_chequeno, "445566");
        type(pay, R.id.edt_off_chequedate, "01/12/2030");
        type(pay, R.id.actv_off_bankname, "HDFC Bank");
        type(pay, R.id.edt_off_branch, "Andheri");
        click(pay, R.id.btn_off_proceed);
        OfflinePayment confirm = launch(awaitStarted(pay));
        // The confirmation shows the term picked at index 1 and the cheque typed on the previous
        // screen.
        assertEquals("Term 3", text(confirm, R.id.tv_feesquarter));
        assertEquals("445566", text(confirm, R.id.tv_chequeno));
        click(confirm, R.id.btn_confirmfee);
        awaitToast("Submitted Successfully");
        Map<String, String> cheque = stored("feecheques", "Cheque_No", "445566").get(0);
        // The confirmed cheque is stored with the Cheque payment mode against student 501.
        assertEquals("Cheque", cheque.get("Payment_Mode"));
        assertEquals("501", cheque.get("Std_Id"));

        MainSummaryFee summary = child(menu, "My Fees", "Fee Summary");
        int cheques = stored("feecheques", "Std_Id", "501").size(); // the new one among them
        idleUntilCount((ListView) summary.findViewById(R.id.lst_summaryfees), cheques);
        idleUntilCount((ListView) summary.findViewById(R.id.lst_pendingfees), 1);
        // The only pending fee left is Term 2, since a cheque now covers Term 3.
        assertEquals("Term 2", text(row((ListView) summary.findViewById(R.id.lst_pendingfees), 0), R.id.tv_pendingfee_type));
        // No screen opens SummaryFees; it lists the same cheques.
        SummaryFees all = Robolectric.buildActivity(SummaryFees.class).setup().get();
        idleUntilCount((ListView) all.findViewById(R.id.lst_summaryfees), cheques);

        // The fee structure lists three rows.
        idleUntilCount((ListView) child(menu, "My Fees", "Fee Structure").findViewById(R.id.lst_displayfees), 3);

        FeeReceipts receipts = child(menu, "My Fees", "Fee Receipts");
        ListView list = receipts.findViewById(R.id.lst_feereceipts);
        idleUntilCount(list, 2);
        row(list, 0).findViewById(R.id.tv_receipt_view).performClick();
        WebviewForPDF pdf = launch(awaitStarted(receipts));
        WebView page = pdf.findViewById(R.id.webviewforpdf);
        // endsWith is used because the loaded URL may wrap the receipt link. Only the tail, the
        // server's receipt file, is checked.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith(server.url() + "files/Ack/receipt501-term1.pdf"));
    }

    @Test
    public void galleryAlbumsImagesAndVideos() throws Exception {
        AlbumView albums = group(parentInfo(), "Gallery");
        AdapterView<?> grid = albums.findViewById(R.id.gv_albumview);
        idleUntilCount(grid, 4);
        tap(grid, 0);
        GalleryView gallery = launch(awaitStarted(albums));
        AdapterView<?> images = gallery.findViewById(R.id.gv_galleryview);
        idleUntilCount(images, 3);
        tap(images, 2);
        SingleImageView single = launch(awaitStarted(gallery));
        ViewPager pager = single.findViewById(R.id.viewpager);
        // The pager holds the album's three images and opens on the tapped one, index 2.
        idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3 && pager.getCurrentItem() == 2);

        // Back in the album grid, the second album opens a video list rather than an image grid.
        tap(grid, 1);
        VideoListNew videos = launch(awaitStarted(albums));
        idleUntilCount((ListView) videos.findViewById(R.id.lst_album_videos), 2);

        // No screen opens GalleryImage or FulImageActivity; they are started with an album and a link.
        GalleryImage strip = launch(new Intent(RuntimeEnvironment.getApplication(), GalleryImage.class).putExtra("albumid", "1"));
        ViewPager stripPager = strip.findViewById(R.id.viewPager);
        // The strip only needs to show at least one picture of album 1.
        idleUntil(() -> stripPager.getAdapter() != null && stripPager.getAdapter().getCount() > 0);
        FulImageActivity full = launch(new Intent(RuntimeEnvironment.getApplication(), FulImageActivity.class)
                .putExtra("imagelink", server.url() + "albums/annual-day-1.jpg"));
        // The save button used to be looked up as the share button, whose listener then replaced it.
        View.OnClickListener save = shadowOf((View) full.findViewById(R.id.btn_saveimg)).getOnClickListener();
        assertNotNull(save);
        // The save and share buttons must carry different listeners.
        assertTrue(save != shadowOf((View) full.findViewById(R.id.btn_shareimg)).getOnClickListener());
    }

    @Test
    public void pocketMoneyGivenByTheParentAndSpentByTheStudent() throws Exception {
        parentInfo();
        // No screen opens the pocket money screens; they are started as the home would.
        ParentPocketMoney give = Robolectric.buildActivity(ParentPocketMoney.class).setup().get();
        // The date pattern has no leading zero on the month and two digits for the day, so typed
        // dates must follow the same form.
        String today = new SimpleDateFormat("M-dd-yyyy").format(new Date());
        type(give, R.id.edt_credit_fromdate, "1-01-2020");
        type(give, R.id.edt_credit_todate, today);
        type(give, R.id.edt_credit_amount, "200");
        click(give, R.id.btn_addcredit);
        awaitToast("Enter valid details"); // a period that has begun already
        type(give, R.id.edt_credit_fromdate, today);
        click(give, R.id.btn_addcredit);
        awaitToast("Success");
        // Filtering on the from date as well as the student skips the older credits that are
        // already seeded.
        assertEquals("200", stored("pocketmoney", "Std_Id", "501", "PM_Date_From", today).get(0).get("PM_Amount"));

        // The view button comes first. Then the parent label opens the list of credits given.
        click(give, R.id.btn_viewcredit);
        click(give, R.id.tvparent);
        ViewParentPocketMoney given = launch(awaitStarted(give));
        RecyclerView credits = given.findViewById(R.id.lst_viewparpocmoney);
        // The parent's list holds three credits, the new one included.
        idleUntil(() -> credits.getAdapter() != null && credits.getAdapter().getItemCount() == 3);
        click(give, R.id.tvstudent);
        ViewStudentPocketMoney spent = launch(awaitStarted(give));
        RecyclerView debits = spent.findViewById(R.id.lst_viewstudentpocmoney);
        // The same screen's student label opens the child's spending, which has two entries.
        idleUntil(() -> debits.getAdapter() != null && debits.getAdapter().getItemCount() == 2);

        // Switches to the student, whose own id (503) the expense is stored under.
        logout();
        studentInfo();
        StudentPocketMoney spend = Robolectric.buildActivity(StudentPocketMoney.class).setup().get();
        type(spend, R.id.edt_debit_fromdate, today);
        type(spend, R.id.edt_debit_todate, today);
        type(spend, R.id.edt_debit_amount, "35");
        ShadowToast.reset(); // the parent's "Success"
        click(spend, R.id.btn_adddebit);
        awaitToast("Success");
        // The student's expense is stored in its own table against the student's id, with the
        // typed amount.
        assertEquals("35", stored("pocketexpenses", "Std_Id", "503", "PM_Date_From", today).get(0).get("PM_Exp"));
    }
}
