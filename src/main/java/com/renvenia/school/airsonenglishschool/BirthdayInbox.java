/*
 * Shows the birthday wishes a student has received, as fetched from the school server, and lets
 * the user reply to wishes that ask for a response. onCreate reads the parent and student session
 * values and the launching intent's extras, then calls getinboxmessages with the right student id,
 * and the response fills an inboxadapter. Each row's reply button stores that wish's event id and
 * sender id in the event_id and user_id fields and opens one shared dialog. The dialog's send
 * button then passes those fields and the typed text to insertreplyformsg. The dialog is built in
 * onCreate, before the asynchronous fetch can put any row on screen.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetStdIdforInboxApi;
import com.renvenia.school.airsonenglishschool.api.SendReplyBdayApi;
import com.renvenia.school.airsonenglishschool.pojo.BdayInboxResponse;
import com.renvenia.school.airsonenglishschool.pojo.UserChatPojo;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BirthdayInbox extends AppCompatActivity {
    /**
     * Screen name reported to analytics in onResume and appended to the client id.
     */
    private String name = "BirthdayInbox Screen";
    private static final String TAG = BirthdayInbox.class.getSimpleName();
    ListView lst_bday_inbox;
    /**
     * utype1 comes from the parent session and stype from the student session, and each is
     * compared with "Parent" or "Student". That choice decides which student id is sent with the
     * fetch and the reply, and which analytics id is used.
     */
    String stype = "", mobile = "", utype1 = "", cls_id = "", cls_id1 = "";
    /**
     * event_id and user_id hold the wish chosen by the most recently tapped reply button, and the
     * dialog's send handler reads them. Inbox is the type argument passed to the inbox request.
     */
    String Std_Id1, event_id, user_id, Std_Id, Inbox = "Inbox", replymsg, User_Id;
    /**
     * One dialog is reused for every row, so its text field is cleared after each send.
     */
    Dialog dialog;
    EditText edtreply;
    private Tracker mTracker;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    /**
     * Rebuilt on each successful fetch and handed to a new adapter, which keeps its own reference.
     */
    private ArrayList<UserChatPojo> inboxlist;
    private inboxadapter adapter;
    /**
     * Pagename1 and Pagename are launch markers from the extras; the ids below are only set when a
     * notification opens the screen.
     */
    String Pagename = null;
    String Pagename1 = null;
    String Intent_ClsId = null;
    String Intent_DivId = null;
    String Intent_StdId = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_inbox);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        mTracker = ((GoogleAnalyticsApplication) this.getApplication()).getDefaultTracker();
        setTitle(R.string.title_birthday);
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> parentdetails = session.getParentDetails();
        mobile = parentdetails.get("pmobile");
        utype1 = parentdetails.get("pusertype");
        User_Id = parentdetails.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> studentdetails1 = session2.getStudentDetails1();
        Std_Id1 = studentdetails1.get("sduserid");

        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> studentdetails = session1.getStudentDetails();
        Std_Id = studentdetails.get("suserid");
        stype = studentdetails.get("susertype");
        getIntent();
        Bundle b = getIntent().getExtras();
        // Both markers default to "", so a launch that carries only one of them takes only the
        // matching branch below.
        Pagename1 = b.getString("key_todayhome", "");
        Pagename = b.getString("key_notification", "");
        Intent_ClsId = b.getString("key_clsid", "");
        Intent_DivId = b.getString("key_divid", "");
        Intent_StdId = b.getString("key_stdid", "");
        lst_bday_inbox = (ListView) findViewById(R.id.lst_bday_inbox);

        // A notification launch fetches with the student id carried in the intent, whether the
        // user is a parent or a student.
        if (!Pagename.equals("")) {
            if (Pagename.equals("Notification")) {
                if (!utype1.equals("")) {
                    if (utype1.equals("Parent")) {
                        getinboxmessages(Intent_StdId, Inbox);
                    }
                }
                if (!stype.equals("")) {
                    if (stype.equals("Student")) {
                        getinboxmessages(Intent_StdId, Inbox);
                    }
                }
            }
        }
        // BirthdayInboxSent sets key_todayhome to "BirthdayInbox". A parent then queries with
        // Std_Id1 from StudentDetails, and a student with Std_Id from StudentSession.
        if (!Pagename1.equals("")) {
            if (Pagename1.equals("BirthdayInbox")) {
                if (!utype1.equals("")) {
                    if (utype1.equals("Parent")) {
                        getinboxmessages(Std_Id1, Inbox);
                    }
                }
                if (!stype.equals("")) {
                    if (stype.equals("Student")) {
                        getinboxmessages(Std_Id, Inbox);
                    }
                }
            }
        }
        // Built once here; the same views are found again inside the click handler.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.reply_item);
        dialog.setTitle("Send Reply");
        Button sendbdayreply = (Button) dialog.findViewById(R.id.btn_sendbdayreply);
        Button cnclreply = (Button) dialog.findViewById(R.id.btn_cnclreply);

        sendbdayreply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so whatever the user typed since the dialog
                // opened is sent.
                EditText editReply = (EditText) dialog.findViewById(R.id.edt_reply);
                String reply = editReply.getText().toString();
                // event_id and user_id were set by the row's reply button just before
                // dialog.show(). Only the student id differs between the parent and the student
                // case.
                if (!utype1.equals("")) {
                    if (utype1.equals("Parent")) {
                        insertreplyformsg(event_id, Std_Id1, user_id, reply);


                    }
                }
                if (!stype.equals("")) {
                    if (stype.equals("Student")) {
                        insertreplyformsg(event_id, Std_Id, user_id, reply);

                    }
                }
                // Clearing the field here keeps a previous reply from showing up the next time the
                // shared dialog opens.
                editReply.setText("");
                dialog.dismiss();
            }
        });
        cnclreply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Parent hits use a client id made of user id, student id and screen name, for example "U1
        // S9 BirthdayInbox Screen". Student hits omit the user id.
        if (!utype1.equals("")) {
            if (utype1.equals("Parent")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(User_Id + " " + Std_Id + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
        if (!stype.equals("")) {
            if (stype.equals("Student")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(Std_Id + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    /**
     * Fetches the inbox for stdid and binds it to the list. Results arrive through Retrofit's
     * asynchronous callback, so the method returns before any data is shown.
     */
    private void getinboxmessages(String stdid, String type) {
        // The final false makes the progress dialog non-cancelable, so it stays up until one of
        // the two callbacks dismisses it.
        final ProgressDialog loading = ProgressDialog.show(BirthdayInbox.this, "", "", false, false);
        Retrofit retrofit = new Retrofit.Builder().
                baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").
                addConverterFactory(GsonConverterFactory.create()).
                build();
        GetStdIdforInboxApi getStdIdforInboxApi = retrofit.create(GetStdIdforInboxApi.class);
        Call<BdayInboxResponse> call = getStdIdforInboxApi.authenticate(stdid, type);
        call.enqueue(new Callback<BdayInboxResponse>() {
            @Override
            public void onResponse(Call<BdayInboxResponse> call, Response<BdayInboxResponse> response) {

                // Dismissed first so every exit path of the callback clears the progress dialog.
                loading.dismiss();
                BdayInboxResponse inboxlist1 = response.body();
                // Retrofit gives a null body for an unsuccessful HTTP status or an empty payload;
                // both show the same error toast.
                if (inboxlist1 == null) {
                    Toast.makeText(BirthdayInbox.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    return;
                }
                // The response array is wrapped in a new list. An empty array shows "No Wishes"
                // and leaves whatever adapter the list already had.
                inboxlist = new ArrayList<>(Arrays.asList(inboxlist1.getBinbox()));
                if (inboxlist.size() > 0) {
                    adapter = new inboxadapter(inboxlist);
                    lst_bday_inbox.setAdapter(adapter);
                } else
                    Toast.makeText(BirthdayInbox.this, "No Wishes", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<BdayInboxResponse> call, Throwable t) {
                loading.dismiss();
                // The loading dialog is cleared before the error toast.
                call.cancel();
                Toast.makeText(BirthdayInbox.this, "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Binds UserChatPojo items to bdayinbox_item rows; reply and attachment clicks reach back into
     * the activity's fields and dialog.
     */
    private class inboxadapter extends BaseAdapter {
        private ArrayList<UserChatPojo> inboxlist;
        private LayoutInflater inflater;

        public inboxadapter(ArrayList<UserChatPojo> inboxlist) {
            this.inboxlist = inboxlist;
        }

        @Override
        public int getCount() {
            return inboxlist.size();
        }

        @Override
        public Object getItem(int position) {
            return inboxlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id, since the items carry no numeric key here.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The inflater is fetched lazily on the first getView call and then reused for later
            // rows.
            if (inflater == null)

                inflater = getLayoutInflater();

            // Rows are recycled, so every visibility and text below is set on each call; otherwise
            // a reused row would keep the previous item's state.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.bdayinbox_item, null);
            }
            final TextView event_Id = (TextView) convertView.findViewById(R.id.tv_event_id);
            TextView tv_head_sendmsgdt = (TextView) convertView.findViewById(R.id.tv_head_sendmsgdt);
            TextView tv_user_id = (TextView) convertView.findViewById(R.id.tv_inbox_userid);
            TextView tvinboxsendmsgdt = (TextView) convertView.findViewById(R.id.tv_inboxsendmsgdt);
            TextView tv_head_attachment = (TextView) convertView.findViewById(R.id.tv_head_attachment);
            ImageView tv_attachment = (ImageView) convertView.findViewById(R.id.img_attachment);
            TextView tv_head_replymsgdate = (TextView) convertView.findViewById(R.id.tv_head_replymsgdate);
            TextView tvreplymsgdt = (TextView) convertView.findViewById(R.id.tv_replymsgdt);
            TextView tv_head_replymsg = (TextView) convertView.findViewById(R.id.tv_head_replymsg);
            TextView tv_attachment_path = (TextView) convertView.findViewById(R.id.tv_attachment);
            TextView tv_seek_respond = (TextView) convertView.findViewById(R.id.tv_replymsg);
            final Button btninboxreply = (Button) convertView.findViewById(R.id.btn_inboxreply);

            final UserChatPojo itemmodel = inboxlist.get(position);

            event_Id.setText(itemmodel.getEvent_Id());
            // For wishes that ask for a response, this field shows the student's name; otherwise
            // it is hidden and overwritten further down.
            tvreplymsgdt.setText(itemmodel.getStudentName());
            tv_user_id.setText(itemmodel.getUser_Id());
            tvinboxsendmsgdt.setText(itemmodel.getEvent_Date_From());
                /*attachment image*/
            tv_attachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up again by the captured position when the image is
                    // tapped. Its attachment path is passed to Downloadfiles under "imagelink".
                    UserChatPojo item = inboxlist.get(position);
                    String attachment = item.getAttachment_Path();
                    Intent image = new Intent(BirthdayInbox.this, Downloadfiles.class);
                    image.putExtra("imagelink", attachment);
                    startActivity(image);
                }
            });
            // Picasso loads the attachment path asynchronously into the row's image view.
            Picasso.with(getApplicationContext())
                    .load(itemmodel.getAttachment_Path())
                    .into(tv_attachment);
            // reply button check
            if (itemmodel.getIs_seek_Respond().equals("Y")) {
                // Only an Is_seek_Respond value of exactly "Y" shows the reply button and the
                // reply-date header; any other value takes the else branch and hides them.
                btninboxreply.setVisibility(View.VISIBLE);
                tv_head_replymsgdate.setVisibility(View.VISIBLE);
                tvreplymsgdt.setVisibility(View.VISIBLE);
                btninboxreply.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Written to activity fields on each tap, so the shared dialog always
                        // replies to the last row tapped.
                        event_id = itemmodel.getEvent_Id();
                        user_id = itemmodel.getUser_Id();
                        dialog.show();
                    }
                });
            } else {
                // Hidden views still get text, which gives a recycled row consistent content.
                btninboxreply.setVisibility(View.GONE);
                tv_head_replymsgdate.setVisibility(View.GONE);
                tvreplymsgdt.setVisibility(View.GONE);
                tvreplymsgdt.setText(itemmodel.getEvent_Date_To());
                tv_seek_respond.setText(itemmodel.getSuggestion());

            }
            return convertView;
        }
    }

    /**
     * Posts a reply for eventid from student stuid to sender uid. stuid is final because the
     * callback uses it in the analytics client id.
     */
    private void insertreplyformsg(String eventid, final String stuid, String uid, String msg) {
        Retrofit retrofit = new Retrofit.Builder().
                baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").
                addConverterFactory(GsonConverterFactory.create()).
                build();
        final SendReplyBdayApi sendreplybdayapi = retrofit.create(SendReplyBdayApi.class);
        Call<UserChatPojo> call = sendreplybdayapi.authenticate(eventid, stuid, uid, msg);

        call.enqueue(new Callback<UserChatPojo>() {
            @Override
            public void onResponse(Call<UserChatPojo> call, Response<UserChatPojo> response) {
                // A null body, from a failed status or an empty payload, is reported as "Error".
                UserChatPojo forgotpassword = response.body();
                if (forgotpassword == null) {
                    Toast.makeText(BirthdayInbox.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }
                String msgsuccess = forgotpassword.success;
                // The server's success field is compared after trimming. "1" counts as sent and
                // "0" as an error, and any other value shows no toast.
                if (msgsuccess.trim().equals("1")) {

                    Toast.makeText(BirthdayInbox.this, "Reply sent", Toast.LENGTH_LONG).show();
                    // Only the client id changes here and no hit is sent, so it applies to hits
                    // sent later by this tracker.
                    mTracker.setClientId(User_Id + " " + stuid + "  " + "Click event : Replied to birthday wish ");
                }
                if (msgsuccess.trim().equals("0")) {
                    Toast.makeText(BirthdayInbox.this, "Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<UserChatPojo> call, Throwable t) {
                // A network failure is logged and reported by a toast.
                Log.d("Error", String.valueOf(t.getMessage()));
                // The reply dialog was already dismissed on click, so this toast is the only sign
                // the send failed.
                Toast.makeText(BirthdayInbox.this, "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }
}
