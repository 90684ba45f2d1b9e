/*
 * Lets a parent or student reply to a communion message identified by an event id. onCreate reads
 * the parent type and id, the student type and id, and the selected student id from three session
 * stores, then reads "Event_Id" from the launching intent. A button click passes the id and the
 * typed text to insertreply, which posts them through Retrofit. On a "1" flag it clears the box,
 * sends an analytics event for each matching user type, and opens InteractCommunion tagged with
 * this screen's name. onResume sends the screen view with the tracker created in onCreate.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.SendCommunionReply;
import com.renvenia.school.airsonenglishschool.pojo.UserChatPojo;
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

public class ReplyCommunion extends AppCompatActivity {

	/**
	 * stype starts as "" and is then overwritten in onCreate with the "susertype" session value;
	 * onResume and the success path compare it with "Student".
	 */
	String replymsg, stype = "";
	ParentSession session;
	StudentSession session1;

	EditText edt_communionreply;
	Button btn_replycommunion;
	/**
	 * type and User_Id come from the parent session and User_Id1 from the student session. Std_Id1
	 * is the selected student from StudentDetails and appears only in parent client ids.
	 */
	String type = "", User_Id = "", User_Id1 = "", Std_Id1 = "", Event_Id;
    StudentDetails session2;
    private static final String TAG = "ReplyCommunion";
    public static final String Pagename2 = TAG;
   /**
    * Bundle key under which this screen's name is sent to InteractCommunion after a successful
    * reply.
    */
   public static final String KEY_TODAYHOME = "key_todayhome";
    Bundle bundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reply_communion);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
		toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        mTracker = ((GoogleAnalyticsApplication) getApplication())
                .getDefaultTracker();

        session = new ParentSession(getApplicationContext());
		HashMap<String, String> user = session.getParentDetails();

		type = user.get("pusertype");
		User_Id = user.get("puserid");

		session1 = new StudentSession(getApplicationContext());
		HashMap<String, String> user1 = session1.getStudentDetails();

		stype = user1.get("susertype");
		User_Id1 = user1.get("suserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user2 = session2.getStudentDetails1();
        Std_Id1 = user2.get("sduserid");
		Intent intent1 = getIntent();
		// The event id is read once here; the click handler passes this field, not a fresh extra.
		Event_Id = intent1.getStringExtra("Event_Id");

		edt_communionreply = (EditText) findViewById(R.id.edt_communionreply);
		btn_replycommunion = (Button) findViewById(R.id.btn_replycommunion);

		btn_replycommunion.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				replymsg = edt_communionreply.getText().toString();
				insertreply(Event_Id, replymsg);

			}
		});

	}


    private Tracker mTracker;
    private String name = "ReplyCommunion Screen";

    protected void onResume() {
        super.onResume();

        // The parent and student checks are independent. For example, User_Id "7" and Std_Id1 "9"
        // give the client id "7 9 ReplyCommunion Screen", while a student with User_Id1 "9" gives
        // "9 ReplyCommunion Screen".
        if (!type.equals("")) {
            if (type.equals("Parent")) {

                mTracker.setScreenName(name);
                mTracker.setClientId(User_Id + " " + Std_Id1 + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }


        if (!stype.equals("")) {
            if (stype.equals("Student")) {

                mTracker.setScreenName(name);
                mTracker.setClientId(User_Id1 + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }

    }


	private void insertreply(final String Event_Id, final String replymsg) {
		// Non-cancelable progress dialog; both callbacks dismiss it.
		final ProgressDialog loading = ProgressDialog.show(this, "", "", false,
				false);

		// A new Retrofit instance is built for each reply, with the school server plus
		// "phpfiles/ver2/" as the base URL and Gson for decoding.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
				.addConverterFactory(GsonConverterFactory.create()).build();
		SendCommunionReply api = retrofit.create(SendCommunionReply.class);
		Call<UserChatPojo> call = api.authenticate(Event_Id, replymsg);
		call.enqueue(new Callback<UserChatPojo>() {

			@Override
			public void onResponse(Call<UserChatPojo> call,
					Response<UserChatPojo> response) {

				loading.dismiss();

				UserChatPojo body = response.body();
				// A null body covers non-2xx responses; it shows "Error" and returns before the
				// flag is read.
				if (body == null) {
					Toast.makeText(ReplyCommunion.this, "Error",
							Toast.LENGTH_LONG).show();
					return;
				}
				String success = body.success;

				// The flag is trimmed before it is compared, so surrounding whitespace from the
				// server still matches "1" or "0".
				if (success.trim().equals("1")) {
					Toast.makeText(ReplyCommunion.this, "Success",
							Toast.LENGTH_LONG).show();
					edt_communionreply.setText("");

					// Parent and student events are sent separately, so each one carries the id of
					// the matching type.
					if (!type.equals("")) {
						if (type.equals("Parent")) {
							GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
							Tracker mTracker = application.getDefaultTracker();
							mTracker.send(new HitBuilders.EventBuilder()
									.setCategory("This User Id " + User_Id)
									.setAction("Replied on communion")
									.setLabel("Communion").build());

                            // The client id changes after the event is sent, so it tags later hits
                            // rather than this one.
                            ReplyCommunion.this.mTracker.setClientId(User_Id + " " + Std_Id1 + " " + name + "  Click event : Parent replied to communion  message");
                        }

					}


					if (!stype.equals("")) {
						if (stype.equals("Student")) {
							GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
							Tracker mTracker = application.getDefaultTracker();
							mTracker.send(new HitBuilders.EventBuilder()
									.setCategory("This User Id " + User_Id1)
									.setAction("Replied on communion")
									.setLabel("Communion").build());

                            ReplyCommunion.this.mTracker.setClientId(User_Id1 + " " + name + "  Click event : Student replied to communion  message");
                        }
					}


					Intent intent = new Intent(getApplicationContext(),
							InteractCommunion.class);
                    // A fresh Bundle is stored in the field and carries "ReplyCommunion" under
                    // KEY_TODAYHOME to the communion screen.
                    bundle = new Bundle();
                    bundle.putString(KEY_TODAYHOME, "ReplyCommunion");
                    intent.putExtras(bundle);
					startActivity(intent);
					// finish closes this form once the communion screen has been started.
					finish();
				}

				if (success.trim().equals("0")) {
					Toast.makeText(ReplyCommunion.this, "Error",
							Toast.LENGTH_LONG).show();
				}

			}

			@Override
			public void onFailure(Call<UserChatPojo> call, Throwable t) {
				// On a network failure only the dialog is dismissed, and the typed text stays in
				// the box.
				loading.dismiss();


			}
		});

	}

}
