/*
 * Lets a parent or student write a reply to a remark and post it to the school server. onCreate
 * loads the logged-in identities from three session stores, reads the remark id from the launching
 * intent and wires the button. Each click reads the text box and calls insertreplyforremark, which
 * posts the id and the text through Retrofit and acts on the returned success flag. onResume uses
 * the tracker that onCreate sets up, so onCreate must run first.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.SendRemarkReplyApi;
import com.renvenia.school.airsonenglishschool.pojo.Teacher_StudentPojo;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RemarkReply extends AppCompatActivity {

	/**
	 * usertype and stype hold the parent and student types read in onCreate; onResume reports a
	 * screen view only when they equal "Parent" or "Student".
	 */
	String usertype = "", fname, lname, User_Id = "", Tch_Id = "", Std_Id = "",Std_Id1="", replymsg, stype;
	ParentSession session;
	StudentSession session2;
	EditText edt_remarkreply;
	Button btn_replyremark;
	/**
	 * Remark id taken from the "remarktch_std_id" intent extra; every click sends it as the first
	 * request field.
	 */
	String remarktch_std_id;
	StudentDetails session1;
	Bundle bundle;
    private static final String TAG = "RemarkReply";
    public static final String Pagename2 = TAG;
    public static final String KEY_TODAYHOME = "key_todayhome";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remark_reply);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
		toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        // The tracker is fetched here because onResume, which always runs after onCreate, sends
        // the screen-view hit with it.
        mTracker = ((GoogleAnalyticsApplication) getApplication())
                .getDefaultTracker();

		session = new ParentSession(getApplicationContext());
		HashMap<String, String> user = session.getParentDetails();

		usertype = user.get("pusertype");
		fname = user.get("pfname");
		lname = user.get("plname");
		User_Id = user.get("puserid");

		session2 = new StudentSession(getApplicationContext());
		HashMap<String, String> user1 = session2.getStudentDetails();

		Std_Id = user1.get("suserid");
		stype = user1.get("susertype");

        // Std_Id1 comes from a separate StudentDetails store and is used only in the parent's
        // analytics client id.
        session1 = new StudentDetails(getApplicationContext());
        HashMap<String, String> student = session1.getStudentDetails1();

        Std_Id1 = student.get("sduserid");


		edt_remarkreply = (EditText) findViewById(R.id.edt_remarkreply);
		btn_replyremark = (Button) findViewById(R.id.btn_replyremark);
		Intent intent = getIntent();
		remarktch_std_id = intent.getStringExtra("remarktch_std_id");
		btn_replyremark.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The text is read when the button is clicked and sent as typed, with no trimming
				// or length check.
				replymsg = edt_remarkreply.getText().toString();
				insertreplyforremark(remarktch_std_id, replymsg);
			}
		});
	}


    private Tracker mTracker;
    private String name = "Remark Reply Screen";
    protected void onResume() {
        super.onResume();

        // The parent and student checks are separate ifs, so each one fires on its own value. For
        // example, User_Id "12" and Std_Id1 "34" give the client id "12 34 Remark Reply Screen".
        if (!usertype.equals("")) {
            if (usertype.equals("Parent")) {

                mTracker.setScreenName(name);
                mTracker.setClientId(User_Id + " " + Std_Id1 + " " + name);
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


	private void insertreplyforremark(final String remarktch_std_id,
			final String replymsg) {
		// Modal, non-cancelable dialog with an empty title and message; both callbacks dismiss it
		// first.
		final ProgressDialog loading = ProgressDialog.show(this, "", "", false,
				false);

		// A new Retrofit client is built for each send. It points at the school server plus
		// "phpfiles/ver2/" and decodes JSON with Gson.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
				.addConverterFactory(GsonConverterFactory.create()).build();
		SendRemarkReplyApi api = retrofit.create(SendRemarkReplyApi.class);
		Call<Teacher_StudentPojo> call = api.authenticate(remarktch_std_id,
				replymsg);
		// enqueue runs the request off the main thread; Retrofit on Android delivers the callbacks
		// on the main thread, so they can touch views.
		call.enqueue(new Callback<Teacher_StudentPojo>() {

			@Override
			public void onResponse(Call<Teacher_StudentPojo> call,
					Response<Teacher_StudentPojo> response) {

				loading.dismiss();
				// Retrofit gives a null body for a non-2xx response; that case shows "Error" and
				// returns before the success flag is read.
				if (response.body() == null) {
					Toast.makeText(RemarkReply.this, "Error",
							Toast.LENGTH_LONG).show();
					return;
				}
				String success = response.body().success;

				// The flag is trimmed, so " 1\n" counts as success. Any value other than "1" or
				// "0" shows nothing and leaves the screen open.
				if (success.trim().equals("1") ) {
					Toast.makeText(RemarkReply.this, "Success",
							Toast.LENGTH_LONG).show();
					edt_remarkreply.setText("");

                    GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
                    Tracker mTracker = application.getDefaultTracker();
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("This User Id " + User_Id)
                            .setAction("Sent RemarkReply")
                            .setLabel("Reply Remark")
                            .build());


					Intent intent = new Intent(RemarkReply.this,
							InteractViewRemark.class);
                    // The client id changes only after the event above has been sent, so it
                    // applies only to later hits.
                    RemarkReply.this.mTracker.setClientId(User_Id + " " + Std_Id1 + " " + name + "  Click event : Remark reply sent");
					startActivity(intent);
					// finish removes this form from the back stack after the remark list is
					// opened.
					finish();
				}

				if(success.trim().equals("0"))
				{
					Toast.makeText(RemarkReply.this, "Error",
							Toast.LENGTH_LONG).show();
				}

			}

			@Override
			public void onFailure(Call<Teacher_StudentPojo> call, Throwable t) {
				loading.dismiss();
				Log.d("Error", String.valueOf(t.getMessage()));
				Toast.makeText(RemarkReply.this, "Error",
						Toast.LENGTH_LONG).show();



			}
		});
	}

}
