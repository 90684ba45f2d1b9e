/*
 * Shows the activity timetable for a class and division. onCreate reads the user type and the
 * class and division ids from the parent, selected-child and student sessions, then calls
 * getactivitytt with the fixed type "Activity TimeTable". The request runs through Retrofit, and
 * its callback wraps the returned rows in activityadapter and binds them to the list view.
 * onResume reports a screen view to the analytics tracker each time the screen comes to the front.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetTodayactivityttapi;
import com.renvenia.school.airsonenglishschool.pojo.AcademicTTResponse;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TodayActivityTT extends AppCompatActivity {

    ParentSession session;
    /**
     * Plain ids come from StudentDetails for a parent's selected child; ids ending in 1 come from
     * StudentSession for a logged-in student.
     */
    String Cls_Id, Cls_Id1;
    String Cls_Div_Id, Cls_Div_Id1;
    String usertype, utype;
    private ArrayList<AttendancePojo> activityttlist;
    private activityadapter adapter;
    ListView lst_activitytt;
    StudentSession session1;
    StudentDetails session2;
    /**
     * Sent as the first request parameter to choose the kind of timetable returned.
     */
    String Type = "Activity TimeTable";

    private Tracker mTracker;

    private static final String TAG = "TodayActivityTT";
    private String name = "TodayActivityTT Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_activity_tt);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        usertype = user.get("pusertype");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> users2 = session2.getStudentDetails1();
        Cls_Id = users2.get("sdcid");
        Cls_Div_Id = users2.get("sddiv");

        /**
         * Student session1
         **/
        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> users1 = session1.getStudentDetails();
        utype = users1.get("susertype");
        Cls_Id1 = users1.get("scid");
        Cls_Div_Id1 = users1.get("sdiv");

        // The parent and student checks are separate ifs, so both run when both sessions hold
        // their type, sending two requests; the later reply sets the list.
        if (!usertype.equals("") && usertype.equals("Parent")) {
            getactivitytt(Type, Cls_Id, Cls_Div_Id);
        }
        if (!utype.equals("") && utype.equals("Student")){
            getactivitytt(Type, Cls_Id1, Cls_Div_Id1);
        }

        // Looked up after the request is queued. This works because Retrofit delivers the reply on
        // the main thread, which happens only after onCreate has returned.
        lst_activitytt = (ListView) findViewById(R.id.lst_activitytt_today);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the same screen name on every resume, whatever the user type.
        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /* This method is used for getting the daily activity time table details */
    private void getactivitytt(String type, String cdid, String divid) {

        // The dialog is not cancelable and stays up until one of the callbacks dismisses it.
        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false, false);
        //Creating a rest adapter
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetTodayactivityttapi api = retrofit.create(GetTodayactivityttapi.class);

        // Arguments go to the API in the order type, class id, division id.
        Call<AcademicTTResponse> call = api.authenticate(type,cdid,divid);
        call.enqueue(new Callback<AcademicTTResponse>() {
            @Override
            public void onResponse(Call<AcademicTTResponse> call, Response<AcademicTTResponse> response) {
                loading.dismiss();
                AcademicTTResponse jsonresponse = response.body();
                // An HTTP error status or an empty body ends here with a toast, leaving any
                // earlier list in place.
                if (!response.isSuccessful() || jsonresponse == null) {
                    Toast.makeText(TodayActivityTT.this, "Unable to fetch data, please try again later", Toast.LENGTH_LONG).show();
                    return;
                }
                // The response's Ctime array becomes the row list, and a fresh adapter replaces
                // any earlier one.
                activityttlist = new ArrayList<AttendancePojo>(Arrays.asList(jsonresponse.getCtime()));
                adapter = new activityadapter(activityttlist);
                lst_activitytt.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<AcademicTTResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(TodayActivityTT.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Binds AttendancePojo rows to classtt_list views by list position.
     */
    private class activityadapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<AttendancePojo> activityttlist;

        public activityadapter(ArrayList<AttendancePojo> activityttlist) {
            this.activityttlist = activityttlist;
        }

        @Override
        public int getCount() {
            return activityttlist.size();
        }

        @Override
        public Object getItem(int i) {
            return activityttlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The inflater is fetched on first use, and the view that ListView passes back is
            // reused when it is not null.
            if (inflater == null)
                inflater = getLayoutInflater();
            if (view == null)
                view = inflater.inflate(R.layout.classtt_list, null);
            TextView tv_clsttday = (TextView) view.findViewById(R.id.tv_clsttday);
            TextView tv_clsttteachname = (TextView) view.findViewById(R.id.tv_clsttteachname);
            TextView tv_clsttlectno = (TextView) view.findViewById(R.id.tv_clsttlectno);
            TextView tv_clsttsub = (TextView) view.findViewById(R.id.tv_clsttsub);
            TextView tv_clstttimefrom = (TextView) view.findViewById(R.id.tv_clstttimefrom);
            TextView tv_clstttimeto = (TextView) view.findViewById(R.id.tv_clstttimeto);
            AttendancePojo o = activityttlist.get(i);
            // Values go into views by this mapping: Time_From into the lecture-number view,
            // Time_To into the subject view, Act_Day into the time-from view, and Act_Desc into
            // the time-to view.
            tv_clsttlectno.setText(o.getTime_From());
            tv_clsttsub.setText(o.getTime_To());
            tv_clstttimefrom.setText(o.getAct_Day());
            tv_clstttimeto.setText(o.getAct_Desc());
            return view;
        }
    }
}
