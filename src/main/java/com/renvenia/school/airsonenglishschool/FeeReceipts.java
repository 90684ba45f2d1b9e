/*
 * Lists a student's fee receipts fetched from the server and lets the user open one in
 * WebviewForPDF or download it to external storage. onCreate gathers ids from ParentSession,
 * StudentDetails and StudentSession and reads the calling page from the intent extras. Only the
 * InfoHome route for a parent user and the Notification route start getreceipts, taking the
 * student id from StudentDetails or from the intent respectively. The Retrofit reply fills
 * Receiptadapter, whose row buttons write the chosen attachment path into shared activity fields
 * before opening or downloading it. DownloadFile then runs FileDownloader on a background thread.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetReceiptsApi;
import com.renvenia.school.airsonenglishschool.pojo.DateHomeworkResponse;
import com.renvenia.school.airsonenglishschool.pojo.StudentFees;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FeeReceipts extends AppCompatActivity {
    private static final String TAG = "FeeReceipts";
    ListView lst_feereceipts;
    /**
     * Filled from the three sessions in onCreate. FilePath and pdfpath are overwritten on each row
     * click, so they hold only the latest choice.
     */
    String FilePath, pdfpath, Cls_Id, Cls_Div_Id, usertype, uid = "", utype, sid = "", Cls_Id1, Cls_Div_Id1, Std_Id = "";
    String pdfname;
    String Pagename, Pagename1, Intent_ClsId, Intent_DivId, Intent_StdId;
    ParentSession session;  //ParentSession is the class name
    StudentSession session1;
    StudentDetails session2;
    private ArrayList<StudentFees> receiptlist;
    private Receiptadapter adapter;
    private Tracker mTracker;
    private String name = "Fee Receipts Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_receipts);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_activity_fee_receipts);

        lst_feereceipts = (ListView) findViewById(R.id.lst_feereceipts);

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
        //To get parent id and usertype from ParentSession
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> parent = session.getParentDetails();
        usertype = parent.get("pusertype");
        uid = parent.get("puserid");

        //To get classstandard id, division id of student for appropriate parent from Studentdetails page
        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> std = session2.getStudentDetails1();
        Cls_Id = std.get("sdcid");
        Cls_Div_Id = std.get("sddiv");
        Std_Id = std.get("sduserid");

        //To get usertype and userid from StudentSession
        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> student = session1.getStudentDetails();
        utype = student.get("susertype");
        Cls_Id1 = student.get("scid");
        Cls_Div_Id1 = student.get("sdiv");
        sid = student.get("suserid");

        Bundle extras = getIntent().getExtras();
        // Missing keys default to an empty string, so the equals checks below compare against ""
        // rather than null.
        Pagename1 = extras.getString("key_todayhome", "");
        Pagename = extras.getString("key_notification", "");
        Intent_ClsId = extras.getString("key_clsid", "");
        Intent_DivId = extras.getString("key_divid", "");
        Intent_StdId = extras.getString("key_stdid", "");

        //FETCH DATA FROM API
        if (!Pagename1.equals("") && Pagename1.equals("InfoHome")) {
            //USERTYPE -> PARENT ; ID -> STD ID
            if (!usertype.equals("") && usertype.equals("Parent")) {
                getreceipts(Std_Id);
            }
        }
        if (!Pagename.equals("") && Pagename.equals("Notification")) {
            //ID-> STD ID
            getreceipts(Intent_StdId);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a screen view each time the screen comes to the front. For a parent, the client id
        // joins the parent id, student id and screen name with spaces; for a student, it joins the
        // student's own id with the name.
        if (!usertype.equals("") && usertype.equals("Parent")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(uid + " " + Std_Id + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        }
        if (!utype.equals("") && utype.equals("Student")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(sid + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    private void getreceipts(final String userid) {
        // Blank title and message and not cancelable; both callbacks dismiss it before doing
        // anything else.
        final ProgressDialog loading = ProgressDialog.show(this, " ", " ", false, false);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").addConverterFactory(GsonConverterFactory.create()).build();
        GetReceiptsApi api = retrofit.create(GetReceiptsApi.class);
        Call<DateHomeworkResponse> call = api.authenticate(userid);
        call.enqueue(new Callback<DateHomeworkResponse>() {

            @Override
            public void onResponse(Call<DateHomeworkResponse> call, Response<DateHomeworkResponse> response) {
                loading.dismiss();
                DateHomeworkResponse resp = response.body();
                // A reply with no body shows the same "No data" toast as a network failure and
                // leaves the list as it was.
                if (resp == null) {
                    Toast.makeText(FeeReceipts.this, "No data", Toast.LENGTH_LONG).show();
                    return;
                }
                // Copies the receipts array into a new list and replaces any earlier adapter, so
                // each request redraws the whole list.
                receiptlist = new ArrayList<>(Arrays.asList(resp.getReceipts()));
                adapter = new Receiptadapter(receiptlist);
                lst_feereceipts.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<DateHomeworkResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(FeeReceipts.this, "No data", Toast.LENGTH_LONG).show();

            }
        });
    }

    private class Receiptadapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<StudentFees> receiptlist;

        public Receiptadapter(ArrayList<StudentFees> rl) {
            receiptlist = rl;

        }

        @Override
        public int getCount() {
            return receiptlist.size();
        }

        @Override
        public Object getItem(int position) {
            return receiptlist.get(position);

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (inflater == null)
                inflater = getLayoutInflater();

            // Rows are reused when convertView is given, which is why both click listeners are set
            // again on every call. They capture the current position; without this, a reused row
            // would act on the item it showed before.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.receipt_item, null);

            TextView tv_fee_receipt_type = (TextView) convertView.findViewById(R.id.tv_fee_receipt_type);
            TextView tv_receipt_path = (TextView) convertView.findViewById(R.id.tv_receipt_view);
            ImageButton imgbtn_receipt_download = (ImageButton) convertView.findViewById(R.id.imgbtn_receipt_download);

            tv_receipt_path.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pdfpath = receiptlist.get(position).getAttachment_Path();

                    Intent intent = new Intent(FeeReceipts.this, WebviewForPDF.class);
                    intent.putExtra("pdfpath", pdfpath);
                    startActivity(intent);
                }
            });

            imgbtn_receipt_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FilePath = receiptlist.get(position).getAttachment_Path();
                    // The file name is whatever follows the first "Ack/" in the path, so
                    // "/docs/Ack/r12.pdf" becomes "r12.pdf". The path must contain that marker for
                    // separated[1] to exist.
                    String[] separated = FilePath.split("Ack/");
                    pdfname = separated[1];
                    Toast.makeText(FeeReceipts.this, "Downloading...Saved in Guardian Fee Receipts folder", Toast.LENGTH_SHORT).show();
                    // Logs the download as a click event whose client id carries the parent and
                    // student ids.
                    mTracker.setClientId(uid + " " + Std_Id + "  Click event : Parent Downloaded the fee receipt ");
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Click event").setAction("Parent Downloaded the fee receipt").build());

                    // Passes the URL and file name as the two parameters that doInBackground reads
                    // by index. The toast above appears when the download starts, not when it
                    // finishes.
                    new DownloadFile().execute(FilePath, pdfname);
                }
            });


            tv_fee_receipt_type.setText(receiptlist.get(position).getFees_Type());
            return convertView;
        }

    }

    /**
     * Runs on a background thread, so the network read and file write stay off the UI thread. It
     * reports nothing back, so the user gets no message on success or failure.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String fileURL = strings[0];   // FILE SOURCE
            String fileName = strings[1];  // FILE DESTINATION

            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root, "Guardian Fee Receipts");
            // The result of mkdir is ignored; if the folder already exists, it returns false and
            // the code carries on.
            myDir.mkdir();

            File pdfFile = new File(myDir, fileName);

            try {
                // Compares resolved paths, so a name with parts like "../" that would land outside
                // the receipts folder ends the task before any file is created. The trailing
                // separator stops a sibling folder whose name starts with the same text from
                // passing.
                String dirPath = myDir.getCanonicalPath() + File.separator;
                if (!pdfFile.getCanonicalPath().startsWith(dirPath)) {
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            try {
                // A failure to create the file is only logged. The download is still attempted,
                // and FileOutputStream tries to create the file again.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileDownloader.downloadFile(fileURL, pdfFile);
            return null;
        }
    }

}
