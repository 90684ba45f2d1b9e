/*
 * Drives the app's Interact features end to end under Robolectric: each test logs a parent or the
 * student in, walks from the home page into the expandable Interact menu, taps groups or children,
 * then follows the screens the app starts, fills forms and checks toasts, list rows and what the
 * backend holds afterwards. Anything that depends on a server answer or a started screen is
 * wrapped in idleUntil with a condition, so the main looper is polled rather than timing assumed.
 * open consumes the application's queue of started intents, so tests must ask for screens in the
 * order the app starts them. Stored data is read back through post with the same form fields the
 * app sends.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.renvenia.school.airsonenglishschool.expandableviews.InteractHomePage;
import com.renvenia.school.airsonenglishschool.expandableviews.InteractHomePageNew;
import com.renvenia.school.airsonenglishschool.expandableviews.SurveyHomePage;
import com.renvenia.school.airsonenglishschool.ui.parent.FeedbackHome;
import com.renvenia.school.airsonenglishschool.ui.parent.InteractMessaging;
import com.renvenia.school.airsonenglishschool.ui.parent.PExcalation;
import com.renvenia.school.airsonenglishschool.ui.parent.PLeaveApplication;
import com.renvenia.school.airsonenglishschool.ui.parent.PPTAChanel;
import com.renvenia.school.airsonenglishschool.ui.parent.PPTAChannelHome;
import com.renvenia.school.airsonenglishschool.ui.parent.PPTANormalChannelInbox;
import com.renvenia.school.airsonenglishschool.ui.parent.PReceivedFeedback;
import com.renvenia.school.airsonenglishschool.ui.parent.PReceivedMsg;
import com.renvenia.school.airsonenglishschool.ui.parent.PTAChannelReply;
import com.renvenia.school.airsonenglishschool.ui.parent.ParentMessaging;
import com.renvenia.school.airsonenglishschool.ui.parent.SendFeedback;
import com.renvenia.school.airsonenglishschool.ui.parent.ViewLeaveApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Interact menu's jobs, from the login through the home page and the menu: a parent
 * (NewHomePage, InteractHomePageNew) with a picked child, or a student (NavHomePage, InteractHomePage).
 * Parent 101 (PTA representative) has children 501 (class 5) and 502; parent 141 has 541 (class 16,
 * a school class) and 542 (class 24, a college class), and 542 logs in as a student too.
 */
public class InteractJobsTest extends AppTest {

    @Test
    public void communionShowsTheTeachersMessagesAndTakesAReply() throws Exception {
        // A single tap on Communion starts the screen directly, unlike the groups that need
        // openAndClose; child 542 is in the college class, so the class gate lets it through.
        tap(parentMenu("9000000051", "5151", "542"), "Communion");
        InteractCommunion communion = launch(open(InteractCommunion.class));
        ListView list = filled(communion, R.id.lst_communion);
        assertEquals(2, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("Career counselling", text(first, R.id.tv_comm_title));
        assertEquals("Sunita Rao", text(first, R.id.tv_comm_tchname));
        // In this data only the first message accepts a reply, so the second row's reply button is
        // hidden.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.btn_comm_reply).getVisibility());

        first.findViewById(R.id.imgbtn_comm_download).performClick();
        // The download button hands the attachment to a viewer with ACTION_VIEW; the expected
        // address is built from server.url(), so it follows whatever base the test server has.
        assertEquals(server.url() + "files/counselling-schedule.pdf", open(Intent.ACTION_VIEW).getDataString());
        row(list, 1).findViewById(R.id.imgbtn_comm_download).performClick();
        // A row without an attachment gives a toast instead of starting any intent.
        assertEquals("No Attachment", ShadowToast.getTextOfLatestToast());

        first.findViewById(R.id.btn_comm_reply).performClick();
        ReplyCommunion reply = launch(open(ReplyCommunion.class));
        type(reply, R.id.edt_communionreply, "Saturday 11 am suits us.");
        click(reply, R.id.btn_replycommunion);
        // After the reply is sent the app starts a fresh InteractCommunion; the toast is read only
        // after open has seen that start, by which point the send has finished.
        InteractCommunion again = launch(open(InteractCommunion.class));
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        ListView list2 = filled(again, R.id.lst_communion);
        // The reply shows in the first row of the reloaded list, which proves it was stored and
        // fetched again, not just kept on screen.
        assertEquals("Saturday 11 am suits us.", text(row(list2, 0), R.id.tv_comm_reply));
    }

    @Test
    public void classGatesKeepCommunionForCollegeAndTheRestForSchool() throws Exception {
        // Child 541 is in a school class, so Communion is refused with a toast and no screen
        // opens.
        tap(parentMenu("9000000051", "5151", "541"), "Communion");
        awaitToast("This feature is available only for college students");
        logout();
        // The student account is in the college class, so What's New is refused the other way
        // round.
        Activity menu = studentMenu();
        tap(menu, "What's New");
        tapChild(menu, "What's New", 0);
        awaitToast("This feature is available only for school students");
    }

    @Test
    public void parentWritesToASubjectTeacherPickedByNameAndReadsTheReplies() throws Exception {
        tap(parentMenu("9000000001", "1111", "501"), "Messaging");
        ParentMessaging messaging = launch(open(ParentMessaging.class));
        assertEquals("Write Message", text(messaging, R.id.pwritemsg));
        click(messaging, R.id.pwritemsg);
        InteractMessaging write = launch(open(InteractMessaging.class));
        EditText classTeacher = write.findViewById(R.id.edt_clstchname);
        Spinner subjects = write.findViewById(R.id.spn_msgsub);
        // The class teacher's name and the subject list come from separate requests that can
        // finish in either order, so both are waited for together.
        idleUntil(() -> subjects.getCount() == 3 && classTeacher.length() > 0);
        assertEquals("Sunita Rao", classTeacher.getText().toString());

        select(write.findViewById(R.id.spn_messageto), "Subject Teacher");
        // Choosing Subject Teacher without naming a teacher makes the send fail with the Error
        // toast.
        click(write, R.id.btn_interactsendmsg);
        awaitToast("Error");
        AutoCompleteTextView teacher = write.findViewById(R.id.autotv_subtchname);
        teacher.setText("ar");
        // Typing two letters triggers a name search; the wait ends once the suggestion adapter
        // holds the two matches.
        idleUntil(() -> teacher.getAdapter().getCount() == 2);
        // The dropdown popup is never shown in the test, so the item listener is called directly
        // with null parent and view, position 0; the screen must not read those arguments.
        teacher.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("Arjun Menon", teacher.getText().toString());
        select(subjects, "Homework");
        type(write, R.id.edt_message, "Please send the science worksheet again.");
        click(write, R.id.btn_interactsendmsg);
        PReceivedMsg received = launch(open(PReceivedMsg.class));
        assertEquals("Message sent successfully", ShadowToast.getTextOfLatestToast());
        RecyclerView inbox = received.findViewById(R.id.list_receivemsg);
        idleUntil(() -> inbox.getAdapter() != null);
        // The new message lands as the third inbox row, position 2; only the first row carries a
        // teacher reply in this data.
        assertEquals(Arrays.asList("Noted, he can submit it on Monday.", "", ""), rows(inbox, R.id.tv_tchmsg));
        assertEquals("Please send the science worksheet again.", rows(inbox, R.id.tv_urmsg).get(2));
        // A raw substring check on the stored record: it depends on the server writing these two
        // keys next to each other, in this order and without spaces.
        assertTrue(post("ParentMsgInbox.php", "Parent_Id=101&Std_Id=501").contains("\"Tch_CC_Id\":\"206\",\"TchType\":\"Subject Teacher\""));

        // The ParentMessaging instance is still usable after the later screens were started, so
        // its escalation button is clicked on the same object.
        click(messaging, R.id.pexcalationmsg);
        PExcalation escalated = launch(open(PExcalation.class));
        RecyclerView list = escalated.findViewById(R.id.list_excalationreceivemsg);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Academics", "Behaviour"), rows(list, R.id.tv_urmsgsub));
    }

    @Test
    public void leaveApplicationWithDatesReasonAndPictureIsListedWithItsStatus() throws Exception {
        tap(parentMenu("9000000001", "1111", "501"), "Leave Application");
        PLeaveApplication leave = launch(open(PLeaveApplication.class));
        // From two days ahead to one day ahead puts the end before the start, which gives Invalid
        // Dates.
        pickDate(leave, R.id.img_btn_leavefrmdate, 2);
        pickDate(leave, R.id.img_btn_leavetodate, 1);
        select(leave.findViewById(R.id.spn_leavereason), "Sick");
        click(leave, R.id.btn_submitleave);
        awaitToast("Invalid Dates");
        pickDate(leave, R.id.img_btn_leavetodate, 3);
        // With the dates now in order, going back to the placeholder reason makes the reason check
        // fail instead.
        select(leave.findViewById(R.id.spn_leavereason), "Select Reason");
        click(leave, R.id.btn_submitleave);
        awaitToast("Leave reason cannot be empty");

        select(leave.findViewById(R.id.spn_leavereason), "Sick");
        type(leave, R.id.edt_leavedesc, "Doctor advised rest.");
        click(leave, R.id.btn_attachleave);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 8 by 8 PNG is encoded, so the picked picture carries bytes that decode as an
        // image.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        pickPicture(leave, png.toByteArray());
        click(leave, R.id.btn_submitleave);

        ViewLeaveApplication view = launch(open(ViewLeaveApplication.class));
        assertEquals("Submitted Successfully", ShadowToast.getTextOfLatestToast());
        ListView list = filled(view, R.id.lst_viewleaveapp);
        // Two applications already stored plus the new one; the new one is last, at index 2, with
        // status Pending.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Approved", text(row(list, 0), R.id.tv_leave_status));
        assertEquals("Get well soon.", text(row(list, 0), R.id.tv_leave_tchsuggest));
        assertEquals("Doctor advised rest.", text(row(list, 2), R.id.tv_leave_desc));
        assertEquals("Pending", text(row(list, 2), R.id.tv_leave_status));
        JsonArray stored = new JsonParser().parse(post("ViewParentLeaveApp.php", "Parent_Id=101&Std_Id=501"))
                .getAsJsonObject().getAsJsonArray("pleavedetail");
        // The third stored application must carry a non-empty attachment path, showing the picture
        // was uploaded with the form.
        assertTrue(stored.get(2).getAsJsonObject().get("Attachment_Path").getAsString().length() > 0);
    }

    @Test
    public void leaveAppHomeOpensTheListOfApplications() throws Exception {
        // parentMenu is called only for the login and the child choice; the leave home screen is
        // then started by an explicit intent.
        parentMenu("9000000001", "1111", "501");
        PLeaveAppHome home = launch(new Intent(RuntimeEnvironment.getApplication(), PLeaveAppHome.class));
        click(home, R.id.preceiveleaveapp);
        ViewLeaveApplication view = launch(open(ViewLeaveApplication.class));
        ListView list = filled(view, R.id.lst_viewleaveapp);
        // No leave is submitted in this test, so only the two stored applications are listed.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void whatsNewShowsImagesAndPlaysVideos() throws Exception {
        Activity menu = parentMenu("9000000051", "5151", "541");
        tap(menu, "What's New");
        tapChild(menu, "What's New", 0);
        WhatsNew images = launch(open(WhatsNew.class));
        // The pager creates its page views only when it is measured, so it is laid out at phone
        // size before the image list inside it is looked up.
        layout(images.findViewById(R.id.viewpagerwhtnew));
        RecyclerView list = images.findViewById(R.id.view_whtsnewimg);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("New science laboratory", "Solar panels on the roof"), rows(list, R.id.tv_whatsnew_desc));

        tapChild(menu, "What's New", 1);
        VideoWhatsNew videos = launch(open(VideoWhatsNew.class));
        ListView titles = filled(videos, R.id.lst_whatsnew_videos);
        assertEquals(2, titles.getAdapter().getCount());
        // The video adapter's items are the title strings themselves.
        assertEquals("A tour of the new library", titles.getAdapter().getItem(1));
        // Clicking the first title opens that video through ACTION_VIEW, built from server.url().
        titles.performItemClick(null, 0, 0);
        assertEquals(server.url() + "videos/annual-day.mp4", open(Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void mannersParentingAndWordsForTheChildsClass() throws Exception {
        Activity menu = parentMenu("9000000051", "5151", "541");
        // Good Manners starts its screen on the second tap, when the group closes.
        openAndClose(menu, "Good Manners");
        FunGoodManners manners = launch(open(FunGoodManners.class));
        // FunGoodManners serves both Good Manners and Happy Parenting; the title and the card
        // texts show which content was loaded.
        assertEquals(manners.getString(R.string.GoodManners), manners.getTitle().toString());
        assertEquals(Arrays.asList("Say thank you", "Wait your turn"), recycled(manners, R.id.card_goodmanners, R.id.tv_habitmannershort));
        openAndClose(menu, "Happy Parenting");
        FunGoodManners parenting = launch(open(FunGoodManners.class));
        assertEquals(Arrays.asList("Read together", "Screen-free dinner"), recycled(parenting, R.id.card_goodmanners, R.id.tv_habitmannershort));

        openAndClose(menu, "Words Worth");
        ListView words = filled(launch(open(WordsWorth.class)), R.id.lst_wordsworth);
        assertEquals(2, words.getAdapter().getCount());
        assertEquals("Curious", text(row(words, 0), R.id.tv_Aword));
        openAndClose(menu, "Worthy Words");
        ListView worthy = filled(launch(open(WorthyWords.class)), R.id.lst_worthywords);
        assertEquals(2, worthy.getAdapter().getCount());
        assertEquals("Kindness", text(row(worthy, 1), R.id.tv_Aword));
    }

    @Test
    public void studentReachesCommunionWordsWorthAndWorthyWords() throws Exception {
        Activity menu = studentMenu();
        tap(menu, "Communion");
        ListView communion = filled(launch(open(InteractCommunion.class)), R.id.lst_communion);
        // The student sees three messages; only the third accepts a reply.
        assertEquals(3, communion.getAdapter().getCount());
        assertEquals(View.GONE, row(communion, 0).findViewById(R.id.btn_comm_reply).getVisibility());
        assertEquals(View.VISIBLE, row(communion, 2).findViewById(R.id.btn_comm_reply).getVisibility());

        openAndClose(menu, "Worthy Words");
        ListView worthy = filled(launch(open(WorthyWords.class)), R.id.lst_worthywords);
        assertEquals("Integrity", text(row(worthy, 1), R.id.tv_Aword));
        openAndClose(menu, "Words Worth");
        ListView words = filled(launch(open(WordsWorth.class)), R.id.lst_wordsworth);
        assertEquals("Resilient", text(row(words, 1), R.id.tv_Aword));
    }

    @Test
    public void spellBeeWordsOpenFromTheirNotification() throws Exception {
        parentMenu("9000000051", "5151", "541");
        // The fields this test doesn't vary are put in the payload blank.
        Map<String, String> data = new HashMap<>();
        for (String k : new String[]{"Details", "From_Date", "Parent_Id"}) {
            data.put(k, "");
        }
        data.put("message", "This week's spelling words are out");
        data.put("Event_Id", "77");
        data.put("To_Date", "01/01/2020");
        // Event_Name decides which screen the notification opens; WordSyllabus leads to SpellBee,
        // as the launch below checks.
        data.put("Event_Name", "WordSyllabus");
        data.put("Cls_Id", "16");
        data.put("Div_Id", "161");
        data.put("Std_Id", "541");
        // The service is built by Robolectric and handed the message directly, with no messaging
        // server involved.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        // The last posted notification's content intent is launched, as tapping the notification
        // would.
        SpellBee bee = launch(shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntent());
        assertEquals(Arrays.asList("Necessary", "Rhythm"), recycled(bee, R.id.card_spellbe, R.id.tv_habitmannershort));
    }

    @Test
    public void feedbackGoesByCategoryAndSubSubjectAndIsListed() throws Exception {
        tap(parentMenu("9000000001", "1111", "501"), "Feedback");
        FeedbackHome home = launch(open(FeedbackHome.class));
        click(home, R.id.pwritefeedback);
        SendFeedback send = launch(open(SendFeedback.class));
        Spinner category = send.findViewById(R.id.spn_fcategory);
        Spinner subject = send.findViewById(R.id.spn_fsubject);
        // The category spinner is filled by a request, so it is waited on until both categories
        // are present.
        idleUntil(() -> category.getCount() == 2);
        select(category, "Canteen");
        // the first category's subject list may still land after Canteen's: pick once the list has settled
        Object[] last = {null};
        int[] settled = {0};
        // The loop restarts its count whenever the subject adapter is replaced, and succeeds only
        // after more than 50 polls with the same adapter holding Canteen's two subjects. For
        // example, if a late answer swaps the adapter at poll 30, the count starts again and the
        // earliest success is 51 polls later.
        idleUntil(() -> {
            if (subject.getAdapter() != last[0]) {
                last[0] = subject.getAdapter();
                settled[0] = 0;
            }
            return ++settled[0] > 50 && subject.getCount() == 2 && "Food quality".equals(subject.getItemAtPosition(0));
        });
        select(subject, "Prices");
        click(send, R.id.btn_fsubmit);
        // Submitting with an empty comment gives the Error toast.
        awaitToast("Error");
        type(send, R.id.edt_fcomment, "A sandwich costs too much.");
        click(send, R.id.btn_fsubmit);

        PReceivedFeedback received = launch(open(PReceivedFeedback.class));
        assertEquals("Thanks for your Feedback", ShadowToast.getTextOfLatestToast());
        // The stored feedback and the new Prices feedback are both listed, with their statuses.
        assertEquals(Arrays.asList("Food quality", "Prices"), recycled(received, R.id.list_receivefeedback, R.id.tv_feedbacksubject));
        assertEquals(Arrays.asList("Resolved", "Pending"), recycled(received, R.id.list_receivefeedback, R.id.tv_princfeedstatus));
    }

    @Test
    public void ptaRepresentativeWritesToAParentAndRepliesToTheClass() throws Exception {
        Activity menu = parentMenu("9000000001", "1111", "501");
        // Parent 101 is the PTA representative, so the channel offers a choice of recipient type.
        openAndClose(menu, "PTA Channel");
        PPTAChannelHome home = launch(open(PPTAChannelHome.class));
        click(home, R.id.btn_pta_writeamsg);
        PPTAChanel write = launch(open(PPTAChanel.class));
        // Choosing the placeholder recipient type gives a toast and nothing else.
        select(write.findViewById(R.id.spn_ptaparentto), "--Select Menu type--");
        awaitToast("Please select proper menu type");
        select(write.findViewById(R.id.spn_ptaparentto), "Parent");
        Spinner teachers = write.findViewById(R.id.spn_ptaclstchname);
        // Choosing Parent loads the class's teachers; the parent search below is done after one of
        // them is picked.
        idleUntil(() -> teachers.getCount() == 2);
        select(teachers, "Arjun Menon");
        AutoCompleteTextView parent = write.findViewById(R.id.autotv_ptaparentname);
        parent.setText("Sharma");
        idleUntil(() -> parent.getAdapter().getCount() == 2);
        // Position and id 1 pick the second of the two suggestions.
        parent.getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertEquals("Meena Sharma", parent.getText().toString());
        type(write, R.id.edt_ptasubject, "Sports day");
        type(write, R.id.edt_ptamsg, "Could you help at the water stall?");
        click(write, R.id.btn_ptaparentsubmit);

        PPTANormalChannelInbox inbox = launch(open(PPTANormalChannelInbox.class));
        assertEquals("Message sent successfully", ShadowToast.getTextOfLatestToast());
        // The message is stored under the picked parent's user id 102 with event type PTAToParent.
        assertTrue(post("PTAMsgInbox.php", "User_Id=102&Event_Type=PTAToParent").contains("\"Event_Subject\":\"Sports day\""));
        ListView list = filled(inbox, R.id.list_pta_inbox);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Meena Sharma", text(row(list, 0), R.id.tv_normalptaname));
        // The second row has no reply button; the first row's reply is then sent to the whole
        // class.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.btn_normalinbox).getVisibility());
        row(list, 0).findViewById(R.id.btn_normalinbox).performClick();
        PTAChannelReply reply = launch(open(PTAChannelReply.class));
        type(reply, R.id.edt_ptareply, "Yes, parents are welcome.");
        click(reply, R.id.btn_replypta);
        // The reply is stored as the Suggestion on user 101's NormalParent messages; the poll
        // waits for the server to hold it before the toast is checked.
        idleUntil(() -> post("PTAMsgInbox.php", "User_Id=101&Event_Type=NormalParent").contains("\"Suggestion\":\"Yes, parents are welcome.\""));
        awaitToast("Message sent successfully");
    }

    @Test
    public void ptaParentWritesToTheClassRepresentative() throws Exception {
        tap(parentMenu("9000000051", "5151", "541"), "PTA Channel");
        PPTAChannelHome home = launch(open(PPTAChannelHome.class));
        click(home, R.id.btn_pta_writeamsg);
        PPTAChanel write = launch(open(PPTAChanel.class));
        EditText representative = write.findViewById(R.id.edt_ptaname);
        // The class representative's name comes from a request, so the field is waited on until it
        // has text.
        idleUntil(() -> representative.length() > 0);
        assertEquals("Suresh Nair", representative.getText().toString());
        type(write, R.id.edt_ptasubject, "Book fair");
        type(write, R.id.edt_ptamsg, "I can volunteer on Saturday.");
        // An ordinary parent sends with its own submit button, not the one the representative
        // uses.
        click(write, R.id.btn_ptanormalparentsubmit);

        ListView list = filled(launch(open(PPTANormalChannelInbox.class)), R.id.list_pta_inbox);
        // The message is stored under the sender's user id 142 as a NormalParent message.
        assertTrue(post("PTAMsgInbox.php", "User_Id=142&Event_Type=NormalParent").contains("I can volunteer on Saturday."));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Suresh Nair", text(row(list, 0), R.id.tv_normalptaname));
        // On an ordinary parent's inbox the first row's reply button is visible.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.btn_normalinbox).getVisibility());
    }

    @Test
    public void collegeClassParentIsRefusedThePtaChannel() throws Exception {
        Activity menu = parentMenu("9000000051", "5151", "542");
        openAndClose(menu, "PTA Channel");
        assertEquals("This feature is available only for school students", ShadowToast.getTextOfLatestToast());
        // open in parentMenu consumed every earlier start, so an empty queue here means the
        // refused group started nothing.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
    }

    @Test
    public void surveyIsAnsweredQuestionByQuestionAndThenShownAsDone() throws Exception {
        tap(parentMenu("9000000001", "1111", "501"), "Fill a Survey");
        SurveyHomePage surveys = launch(open(SurveyHomePage.class));
        ExpandableListView groups = surveys.findViewById(R.id.expand_surveyhome);
        idleUntil(() -> groups.getExpandableListAdapter() != null);
        // Two surveys are listed for this child.
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
        tap(groups, "Canteen Survey");
        InteractFillASurvey survey = launch(open(InteractFillASurvey.class));
        ListView questions = filled(survey, R.id.lst_fillasurvey);
        assertEquals("Does your child eat at the canteen?", text(row(questions, 1), R.id.tv_surveyquestion));
        click(survey, R.id.btn_submit1);
        // Submitting before every question is answered gives a toast and sends nothing.
        awaitToast("Please select all answers.");
        // The first question gets its first option and the second question its second option.
        row(questions, 0).findViewById(R.id.linearOption1).performClick();
        row(questions, 1).findViewById(R.id.linearOption2).performClick();
        click(survey, R.id.btn_submit1);
        awaitToast("Thank you for sharing your opinion...");
        // The poll waits until the stored answers for survey SV1 include the value B.
        idleUntil(() -> post("FillASurvey.php", "Parent_Id=101&scode=SV1&Std_Id=501").contains("\"Survey_Opinion\":\"B\""));

        // The group is still expanded from the first tap, so one tap closes it and the next starts
        // the survey screen again.
        tap(groups, "Canteen Survey");
        tap(groups, "Canteen Survey");
        InteractFillASurvey again = launch(open(InteractFillASurvey.class));
        TextView status = again.findViewById(R.id.tv_inetstatus);
        idleUntil(() -> status.length() > 0);
        // Once answered, the survey screen shows the already-submitted status.
        assertEquals("You have already submited your opinion.", status.getText().toString());
    }

    @Test
    public void eachWrittenSurveyAnswerStaysWithItsQuestion() throws Exception {
        tap(parentMenu("9000000001", "1111", "501"), "Fill a Survey");
        ExpandableListView groups = launch(open(SurveyHomePage.class)).findViewById(R.id.expand_surveyhome);
        idleUntil(() -> groups.getExpandableListAdapter() != null);
        tap(groups, "Transport Survey");
        InteractFillASurvey survey = launch(open(InteractFillASurvey.class));
        ListView questions = filled(survey, R.id.lst_fillasurvey);
        // Both rows are taken before any text is set, so each answer goes to its own question's
        // field.
        View first = row(questions, 0);
        View second = row(questions, 1);
        ((TextView) first.findViewById(R.id.input_Text)).setText("Stop 4, Andheri");
        ((TextView) second.findViewById(R.id.input_Text)).setText("More buses");
        click(survey, R.id.btn_submit1);
        awaitToast("Thank you for sharing your opinion...");
        idleUntil(() -> post("FillASurvey.php", "Parent_Id=101&scode=SV2&Std_Id=501").contains("\"Survey_Opinion\":\"More buses\""));
        String stored = post("FillASurvey.php", "Parent_Id=101&scode=SV2&Std_Id=501");
        // Both the question text and the first written answer must be stored, with the answer next
        // to the question's count field.
        assertTrue(stored.contains("\"Qst_Name\":\"Which bus stop do you use?\"") && stored.contains("\"qCount\":\"2\",\"Survey_Opinion\":\"Stop 4, Andheri\""));
        // The first answer is stored before the second question's text, which shows the two
        // answers were not swapped.
        assertTrue(stored.indexOf("Stop 4, Andheri") < stored.indexOf("What should the transport office improve?"));
    }

    @Test
    public void linksOpenTheirAddresses() throws Exception {
        Activity menu = parentMenu("9000000051", "5151", "541");
        openAndClose(menu, "Good Games");
        // The expected addresses of these links are fixed literals, not built from the test
        // server.
        click(launch(open(GoodGames.class)), R.id.img_playstore);
        assertEquals("https://play.google.com/store/apps/details?id=com.lumoslabs.lumosity&hl=en", open(Intent.ACTION_VIEW).getDataString());
        openAndClose(menu, "Parent vs Child");
        click(launch(open(ParentvsChild.class)), R.id.tv_parentvschild);
        assertEquals("https://backend.example/", open(Intent.ACTION_VIEW).getDataString());
        openAndClose(menu, "Fun Scores");
        click(launch(open(FunScores.class)), R.id.tv_funscores);
        assertEquals("https://school.example/", open(Intent.ACTION_VIEW).getDataString());
        // BuddyPlay is started by an explicit intent, without going through the menu.
        click(launch(new Intent(RuntimeEnvironment.getApplication(), BuddyPlay.class)), R.id.tv_buddyplay);
        assertEquals("https://portal.example/", open(Intent.ACTION_VIEW).getDataString());
    }

    // ---------------------------------------------------------------------------------------------

    /** Logs a parent in, picks the child on ParentChildHome and opens Interact from the home page. */
    private static Activity parentMenu(String mobile, String password, String stdId) throws Exception {
        // The login lands on the child picker, which shows one pager page per child.
        ParentChildHome children = launch(login("Parent", mobile, password));
        ViewPager pager = children.findViewById(R.id.pager);
        // The wait ends only once more than one child page exists.
        idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        // The pager is laid out so its child page views exist; only pages attached to it are
        // searched below.
        layout(pager);
        // Each attached page whose student id matches gets its view-detail button clicked; if none
        // matches nothing is clicked and open below never sees NewHomePage.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (stdId.equals(text(pager.getChildAt(i), R.id.tv_stdid))) {
                pager.getChildAt(i).findViewById(R.id.btn_viewdetail).performClick();
            }
        }
        NewHomePage home = launch(open(NewHomePage.class));
        // This home button opens Interact for the chosen child.
        click(home, R.id.imgbtn2);
        return launch(open(InteractHomePageNew.class));
    }

    /** Logs the student in and opens Interact from the home page. */
    private static Activity studentMenu() throws Exception {
        // The student account is fixed; its class is the college one.
        NavHomePage home = launch(login("Student", "9000000052", "5252"));
        click(home, R.id.imgbtn_interact);
        return launch(open(InteractHomePage.class));
    }

    private static void tap(Activity menu, String group) {
        // Both Interact home pages use the same expandable list id, so this works for parents and
        // students alike.
        tap((ExpandableListView) menu.findViewById(R.id.expand_interacthome), group);
    }

    /** Taps the group with this title, as a finger does: a closed group opens, an open one closes. */
    private static void tap(ExpandableListView list, String group) {
        int g = group(list, group);
        // performItemClick with the group's flat position lets the ExpandableListView toggle the
        // group as a real tap would.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), g);
    }

    /** Most Interact screens open when their group closes again. */
    private static void openAndClose(Activity menu, String group) {
        tap(menu, group);
        tap(menu, group);
    }

    private static void tapChild(Activity menu, String group, int child) {
        ExpandableListView list = menu.findViewById(R.id.expand_interacthome);
        // Callers tap the group first, so its children are in the flat list when their position is
        // looked up.
        long packed = ExpandableListView.getPackedPositionForChild(group(list, group), child);
        list.performItemClick(null, list.getFlatListPosition(packed), child);
    }

    private static int group(ExpandableListView list, String title) {
        ExpandableListAdapter a = list.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) {
            // Group objects are compared with the title by equals, so the adapter's groups must be
            // the title strings.
            if (title.equals(a.getGroup(g))) {
                return g;
            }
        }
        // A missing title fails the test at once, naming the group.
        throw new AssertionError("no group " + title);
    }

    private static Intent open(Class<? extends Activity> screen) throws Exception {
        return open(screen.getName());
    }

    /** Waits until the app has started this screen (or this action), and returns the intent that did. */
    private static Intent open(String classOrAction) throws Exception {
        final Intent[] found = new Intent[1];
        idleUntil(() -> {
            // Every started intent is taken off the queue, matching or not; if more than one
            // matches, the last one is returned.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (classOrAction.equals(i.getAction())
                        || i.getComponent() != null && classOrAction.equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Picks the day so many days from today in the date dialog that the button opens. */
    private static void pickDate(Activity a, int button, int daysFromToday) {
        click(a, button);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysFromToday);
        // The click above opened the date dialog, so the latest dialog is taken to be that picker.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the date listener posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen's list, once the server's answer has filled it. */
    private static ListView filled(Activity a, int id) throws Exception {
        ListView list = a.findViewById(id);
        // A set adapter is the sign that the server's answer has arrived and filled the list.
        idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    /** The text of the view with this id in each row of the screen's RecyclerView, once it has rows. */
    private static List<String> recycled(Activity a, int listId, int id) throws Exception {
        RecyclerView list = a.findViewById(listId);
        idleUntil(() -> list.getAdapter() != null);
        return rows(list, id);
    }

    private static List<String> rows(RecyclerView list, int id) {
        // RecyclerView creates row views only during layout, so it is laid out first; only the
        // rows that fit in 1080 by 1920 are read.
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    private static void layout(View v) {
        // Exact specs force the view to 1080 by 1920, the same size for every layout call.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }
}
