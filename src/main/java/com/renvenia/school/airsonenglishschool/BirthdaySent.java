/*
 * Shows the birthday messages the signed-in user has sent, fetched from the school server with a
 * "Sent" filter, and lets the user reply to those that ask for a response. onCreate reads three
 * session stores. A parent is identified by the user type from ParentSession and the student id
 * from StudentDetails; a student by the id and type from StudentSession. A row's reply button
 * copies that row's event and user ids into activity fields and opens one shared dialog, whose
 * send button reads those fields to post the reply. onResume reports a screen view to Analytics
 * under an id built from the same session values.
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

public class BirthdaySent extends AppCompatActivity {

    private static final String TAG = "BirthdaySent";
    ListView lst_bday_inbox;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    private inboxadapter adapter;
    /**
     * Only the session-derived ids, the user types and user_id are read; user_id is filled by a
     * row's reply button, not by the session.
     */
    String Std_Id,Std_Id1,User_Id,user_id,replymsg,stype = "",mobile = "",utype1 = "",cls_id = "",cls_id1 = "";
    Dialog dialog;
    EditText edtreply;
    /**
     * The adapter is handed this same list reference, and each load replaces both the list and the
     * adapter.
     */
    private ArrayList<UserChatPojo> inboxlist;
    /**
     * Set together with user_id when a row's reply button is pressed, and read by the dialog's
     * send button, so a reply always goes to the row opened last.
     */
    String event_id;
    /**
     * Sent as the second request argument so the server returns outgoing messages.
     */
    String Sent="Sent";
    private Tracker mTracker;
    private String name = "BirthdaySent Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_sent);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        mTracker = ((GoogleAnalyticsApplication) this.getApplication()).getDefaultTracker();
        setTitle(R.string.title_birthday);

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> parent = session.getParentDetails();
        mobile = parent.get("pmobile");
        utype1 = parent.get("pusertype");
        User_Id = parent.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String,String> name2 = session2.getStudentDetails1();
        Std_Id1= name2.get("sduserid");

        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> student = session1.getStudentDetails();
        Std_Id = student.get("suserid");
        stype = student.get("susertype");

        lst_bday_inbox = (ListView) findViewById(R.id.lst_bday_inbox);


        // If both the parent check and the student check pass, two requests run and whichever
        // response arrives last supplies the list.
        if (!utype1.equals("") && utype1.equals("Parent")) {
            //Get sent birthday messages
            getinboxmessages(Std_Id1,Sent);
        }
        //  Get sent birthday messages
        if (!stype.equals("") && stype.equals("Student")) {
            // A student session asks with its own id rather than the StudentDetails id.
            getinboxmessages(Std_Id,Sent);
        }

        // The dialog is built once and reused for every row. Only event_id and user_id change
        // between uses.
        dialog = new Dialog(BirthdaySent.this);
        dialog.setContentView(R.layout.reply_item);
        dialog.setTitle("Send Reply");
        Button btnreply = (Button) dialog.findViewById(R.id.btn_sendbdayreply);
        Button btn_cnclreply = (Button) dialog.findViewById(R.id.btn_cnclreply);

        // Sends the typed reply for the selected event, then closes the dialog
        btnreply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText edt_reply = (EditText) dialog.findViewById(R.id.edt_reply);
                String replyevent = edt_reply.getText().toString();

                // The sender id is chosen by the same user-type rules used when loading the list.
                if (!utype1.equals("") && utype1.equals("Parent")) {
                    insertreplyformsg(event_id, Std_Id1, user_id, replyevent);
                }

                if (!stype.equals("") && stype.equals("Student")) {
                    insertreplyformsg(event_id,Std_Id,user_id,replyevent);
                }
                // The field is cleared so the next opening starts empty. The dialog closes before
                // the server answers, so the outcome appears only as a Toast.
                edt_reply.setText("");
                dialog.dismiss();
            }
        });

        btn_cnclreply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!utype1.equals("") && utype1.equals("Parent")) {
            mTracker.setScreenName(name);
            // For example, ids 12 and 34 give the client id "12 34 BirthdaySent Screen".
            mTracker.setClientId(User_Id+" "+Std_Id+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        if (!stype.equals("") && stype.equals("Student")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(Std_Id+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    // Get messages from Inbox in BirthdayScreen
    private void getinboxmessages(String userid,String sent) {

        // The dialog has an empty title and message and cannot be cancelled by the user. Both
        // callbacks dismiss it.
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);

        // Retrofit requires a base URL ending in "/", which the "phpfiles/ver2/" suffix supplies.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()).build();

        GetStdIdforInboxApi service = retrofit.create(GetStdIdforInboxApi.class);
        Call<BdayInboxResponse> call = service.authenticate(userid,sent);
        call.enqueue(new Callback<BdayInboxResponse>() {
            @Override
            public void onResponse(Call<BdayInboxResponse> call, Response<BdayInboxResponse> response) {
                loading.dismiss();
                BdayInboxResponse jsonResponse = response.body();
                if (jsonResponse == null) {
                    Toast.makeText(BirthdaySent.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }
                // The server array is wrapped in a new ArrayList, and a new adapter is set, so
                // each load fully replaces what the list shows.
                inboxlist = new ArrayList<>(Arrays.asList(jsonResponse.getBinbox()));
                adapter = new inboxadapter(inboxlist);
                lst_bday_inbox.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<BdayInboxResponse> call, Throwable t) {
                loading.dismiss();
                // Marks the call cancelled before the user is told to check the network.
                call.cancel();
                Toast.makeText(BirthdaySent.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
            }
        });
    }

    // Reply Services in BirthdayScreen
    private void insertreplyformsg(String Event_Id,String USER_ID,String USERID,String SUGGESTION) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()).build();

        SendReplyBdayApi service = retrofit.create(SendReplyBdayApi.class);
        // Arguments are, in order: event id, sender's id, the id of the message's user taken from
        // the row, and the reply text.
        Call<UserChatPojo> call = service.authenticate(Event_Id,USER_ID,USERID,SUGGESTION);
        call.enqueue(new Callback<UserChatPojo>() {
            @Override
            public void onResponse(Call<UserChatPojo> call, Response<UserChatPojo> response) {
                UserChatPojo jsonResponse = response.body();
                if (jsonResponse == null) {
                    Toast.makeText(BirthdaySent.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }
                // "1" shows a success Toast and "0" shows an error Toast, with surrounding
                // whitespace ignored. Any other value shows nothing.
                String success = jsonResponse.success;
                if ((success.trim()).equals("1")) {
                    Toast.makeText(BirthdaySent.this, "Reply sent", Toast.LENGTH_LONG).show();
                }
                if ((success.trim()).equals("0")) {
                    Toast.makeText(BirthdaySent.this, "Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<UserChatPojo> call, Throwable t) {
                Toast.makeText(BirthdaySent.this, "Reply not sent. Please check your network connection", Toast.LENGTH_LONG).show();
                Log.d("Error", t.getMessage());
            }
        });

    }

    //Inbox Adapter
    private class inboxadapter extends BaseAdapter {

        /**
         * This is the same list object the activity builds in getinboxmessages, not a copy.
         */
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
        public Object getItem(int i) {
            return inboxlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, because list items carry no numeric key used here.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The inflater is fetched once, on the first row, and then kept.
            if (inflater == null)
                inflater = (LayoutInflater) BirthdaySent.this.getLayoutInflater();
            // ListView hands back recycled rows. Only a missing view is inflated, and every child
            // is looked up again and reset below.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.bdayinbox_item, null);

            TextView tv_eventid = (TextView) convertView.findViewById(R.id.tv_event_id);
            // The event id and user id are shown in the row. The reply button below reads them
            // from the item model, not from these views.
            tv_eventid.setText(inboxlist.get(position).getEvent_Id());

            TextView tv_headsendmsgdt = (TextView) convertView.findViewById(R.id.tv_head_sendmsgdt);
            TextView tv_inboxuserid = (TextView) convertView.findViewById(R.id.tv_inbox_userid);
            tv_inboxuserid.setText(inboxlist.get(position).getUser_Id());

            TextView tv_inboxsendmsgdt = (TextView) convertView.findViewById(R.id.tv_inboxsendmsgdt);


            TextView tv_headattachment = (TextView) convertView.findViewById(R.id.tv_head_attachment);

            ImageView img_attachment = (ImageView) convertView.findViewById(R.id.img_attachment);




            TextView tv_head_replymsgdate = (TextView) convertView.findViewById(R.id.tv_head_replymsgdate);
            TextView tv_replymsgdt = (TextView) convertView.findViewById(R.id.tv_replymsgdt);
            TextView tv_head_replymsg = (TextView) convertView.findViewById(R.id.tv_head_replymsg);
            TextView tv_attachment = (TextView) convertView.findViewById(R.id.tv_attachment);
            TextView tv_replymsg = (TextView) convertView.findViewById(R.id.tv_replymsg);



            Button btnbdayreply = (Button) convertView.findViewById(R.id.btn_inboxreply);


            final UserChatPojo itemmodel = inboxlist.get(position);

            tv_inboxsendmsgdt.setText(itemmodel.getEvent_Date_From());
            // In rows that seek a response this view shows the student name. In other rows it is
            // hidden and overwritten with Event_Date_To.
            tv_replymsgdt.setText(itemmodel.getStudentName());

            // Load the attachment image; tapping it opens it in Downloadfiles
            Picasso.with(getApplicationContext())
                    .load(itemmodel.getAttachment_Path())
                    .into(img_attachment);
            img_attachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The path is read by position when the image is tapped, not when the row is
                    // bound.
                    String GalleryPath = inboxlist.get(position).getAttachment_Path();
                    Intent i = new Intent(BirthdaySent.this, Downloadfiles.class);
                    i.putExtra("imagelink" , GalleryPath);
                    startActivity(i);
                }
            });

            // Only "Y" shows the reply button and the suggestion text. Any other value hides them.
            if ((itemmodel.getIs_seek_Respond()).equals("Y")){
                btnbdayreply.setVisibility(View.VISIBLE);
                tv_replymsgdt.setVisibility(View.VISIBLE);
                tv_replymsg.setVisibility(View.VISIBLE);
                tv_replymsg.setText(itemmodel.getSuggestion());
                // The listener is replaced on every bind, so a recycled row never keeps a previous
                // row's item.
                btnbdayreply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        event_id = itemmodel.getEvent_Id();
                        user_id = itemmodel.getUser_Id();
                        dialog.show();
                    }
                });

            } else {
                //setting Gone for reply date and reply message
                tv_replymsgdt.setVisibility(View.GONE);
                tv_replymsg.setVisibility(View.GONE);
                // Text is still set on the hidden views, so a recycled row never holds values from
                // an earlier row.
                tv_replymsgdt.setText(itemmodel.getEvent_Date_To());
                tv_replymsg.setText(itemmodel.getSuggestion());
                btnbdayreply.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
