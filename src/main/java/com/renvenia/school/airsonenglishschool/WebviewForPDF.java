package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

//this activity class is used for displaying pdf from webview
public class WebviewForPDF extends AppCompatActivity {
    String pdfpath;
    WebView webviewforpdf;
    //progress dialog class object
    ProgressDialog pDialog;
    //declare tracker object
    private Tracker mTracker;
    //screen name for which i have created
    private String name = "View PDF for fees";
    //session class for parent
    ParentSession session;
    //session class for student
    StudentSession session1;
    StudentDetails session2;
    //variables
    String utype1, pid, stype, sid, Std_Id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_for_pdf);
        //to get the toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        //create tracker object
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        //session class for parent
        session = new ParentSession(getApplicationContext());
        //to get the parent details stored earlier which is used to verify as 'Parent' or 'Student'.
        HashMap<String, String> user = session.getParentDetails();
        // get parent type
        utype1 = user.get("pusertype");
        //get parent id
        pid = user.get("puserid");
        //session class for student
        session2 = new StudentDetails(getApplicationContext());
        //to get the student  details that are stored earlier
        HashMap<String, String> user2 = session2.getStudentDetails1();
        //get student id
        Std_Id = user2.get("sduserid");
        //session class for student
        session1 = new StudentSession(getApplicationContext());

        //to get student  details
        HashMap<String, String> user1 = session1.getStudentDetails();
        // get student type which is like Student
        stype = user1.get("susertype");
        //get student id
        sid = user1.get("suserid");

        //to get intent string value from previous screen
        pdfpath = getIntent().getStringExtra("pdfpath");
        // init has to run before listener, because it creates webviewforpdf and pDialog, which
        // listener and its callbacks use.
        init();
        listener();

    }

    //onResume will be called after call of onCreate() and onStart()
    //sends the screen view of the logged in parent or student to google analytics
    @Override
    protected void onResume() {
        super.onResume();
        // The parent and student checks are independent, so if both sessions hold a matching type,
        // two screen views are sent.
        if (!utype1.equals("")) {
            if (utype1.equals("Parent")) {
                mTracker.setScreenName(name);
                // The client id joins parent id, student id and screen name with spaces, e.g. "12
                // 34 View PDF for fees".
                mTracker.setClientId(pid + " " + Std_Id + " " + name);
                //send the screen view to google analytics
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
        if (!stype.equals("")) {
            if (stype.equals("Student")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(sid + " " + name);
                //send the screen view to google analytics
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    @Override
    protected void onDestroy() {
        webviewforpdf.stopLoading();
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    private void listener() {
        //OverRide method setWebViewClient to check the Page Started and page Finished
        //show the progress dialog box if the page is started
        // loading the URLs inside the WebView, not in the device's default browser.
        //it is used to display the pdf from url using webview in app.
        webviewforpdf.setWebViewClient(new WebViewClient() {
            @Override

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //show progressdialog box
                pDialog.show();
            }

            @Override

            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                //dismiss progressdialog box
                pDialog.dismiss();
            }
        });

    }

    /**
     * Sets up the WebView and the dialog, then starts loading the PDF through the embedded
     * document viewer.
     */
    private void init() {
        //use findviewById  to use the widget on xml
        webviewforpdf = (WebView) findViewById(R.id.webviewforpdf);
        //enable javascript in the webview
        webviewforpdf.getSettings().setJavaScriptEnabled(true);
        // adding progressbar dialog
        pDialog = new ProgressDialog(this);
        //title
        pDialog.setTitle("PDF");
        //message to display
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(false);
        //This method is used to set the cancelable flag or you can say to cancel the operation
        pDialog.setCancelable(false);
        //to view pdf from url this is link
        webviewforpdf.loadUrl("https://docs.google.com/gview?embedded=true&url=" + pdfpath);
    }
}
