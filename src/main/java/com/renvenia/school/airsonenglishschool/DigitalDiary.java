/*
 * Shows the school's digital diary document inside a WebView. onCreate reads the parent, student
 * and child session details that onResume uses for analytics, then sets up the WebView and its
 * loading dialog through init and listener. getdigitaldiary asks the server for the diary's
 * attachment path and loads it through Google Docs' embedded viewer, showing a toast when the
 * status is "0", the body is missing or the call fails. onResume sends a screen-view hit for a
 * parent or a student user, tagged with ids taken from those sessions.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetDigiDiary;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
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

public class DigitalDiary extends AppCompatActivity {
    WebView webviewdiary;
    ProgressDialog pDialog;
    private Tracker mTracker;
    private String name = "Digital Diary screen";
    /**
     * The empty-string defaults are replaced in onCreate by whatever the session maps hold.
     */
    String utype1,User_Id,Std_Id,Cls_Id="",Cls_Div_Id="";
    String stype,Std_Id1,Cls_Id1="",Cls_Div_Id1="";
    String diarylink;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_diary);
        Toolbar mToolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        mToolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_activity_digital_diary);
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> parentdetails = session.getParentDetails();

        // The parent user type and id decide and label the parent branch of onResume.
        utype1 = parentdetails.get("pusertype");
        User_Id = parentdetails.get("puserid");

        // The student session type selects the student branch of onResume, and Std_Id1 goes into
        // that branch's client id.
        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> studentdetails = session1.getStudentDetails();

        stype = studentdetails.get("susertype");
        Cls_Id1 = studentdetails.get("scid");
        Cls_Div_Id1 = studentdetails.get("sdiv");
        Std_Id1 = studentdetails.get("suserid");

        // The child's Std_Id is added to the parent's analytics client id in onResume.
        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> chilidetails = session2.getStudentDetails1();

        Cls_Id = chilidetails.get("sdcid");
        Std_Id = chilidetails.get("sduserid");
        Cls_Div_Id = chilidetails.get("sddiv");


        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        webviewdiary=(WebView)findViewById(R.id.webviewdiary);

        // init has to run before listener, since the page callbacks show and dismiss pDialog,
        // which init creates; both run before the request, so the first loadUrl already has them
        // in place.
        init();
        listener();
        getdigitaldiary();

    }
    private void listener() {
        webviewdiary.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown at each page start and dismissed at each finish; with setCancelable(false)
                // the user cannot close it while the viewer loads.
                pDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pDialog.dismiss();
            }
        });
    }


    private void init() {
        webviewdiary=(WebView)findViewById(R.id.webviewdiary);
        // JavaScript is enabled for the viewer page that getdigitaldiary loads.
        webviewdiary.getSettings().setJavaScriptEnabled(true);
        pDialog = new ProgressDialog(this);
        pDialog.setTitle("PDF");
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
    }

    /**
     * Uses Retrofit's default client timeouts and calls getJSON with no arguments, showing a plain
     * progress dialog that both callbacks dismiss.
     */
    private void getdigitaldiary() {

        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetDigiDiary api = retrofit.create(GetDigiDiary.class);

        Call<AttendancePojo> call = api.getJSON();


        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {

                loading.dismiss();
                AttendancePojo loginresponse = response.body();
                // An error status gives no body
                if (loginresponse == null) {
                    Toast.makeText(DigitalDiary.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    return;
                }
                String value = loginresponse.success;
                // Attachment_Path is the document address handed to the viewer; only a "1" status
                // uses it.
                diarylink = loginresponse.Attachment_Path;


                if (value.trim().equals("1")) {
                    // Uri.encode turns the path's slashes, spaces and query characters into
                    // escapes so the whole path stays inside the viewer's url parameter; for
                    // example "a/b c.pdf" becomes "a%2Fb%20c.pdf".
                    webviewdiary.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(diarylink));

                }
                // A status other than "0" or "1" leaves the WebView blank and shows no message.
                if (value.trim().equals("0")) {
                    Toast.makeText(DigitalDiary.this, "Something went wrong", Toast.LENGTH_LONG).show();

                }

            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                loading.dismiss();
                // Retrofit reports network errors and unreadable replies alike through onFailure,
                // so both show this same message.
                Toast.makeText(DigitalDiary.this, "Low internet connection", Toast.LENGTH_LONG).show();
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Both branches can send a hit on one resume if the parent and student sessions both carry
        // a type; for parent id P1 and child S2 the parent client id becomes "P1 S2 Digital Diary
        // screen".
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
                mTracker.setClientId(Std_Id1 + " " + name);

                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }
}
