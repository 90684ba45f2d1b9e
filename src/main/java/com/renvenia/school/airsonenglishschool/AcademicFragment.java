/*
 * Shows a class timetable one weekday at a time, from Monday to Saturday, and offers an attachment
 * for viewing. onCreate reads the user type and the class, division and student ids from three
 * session stores. onCreateView builds the views and requests the first day, and the previous and
 * next buttons wrap around the six days and request again. Each request goes through
 * getacademictt, whose asynchronous callback fills the list through academicadapter and sets
 * filepath, which the download button opens with an ACTION_VIEW intent. Which ids are sent depends
 * on whether the parent session says Parent or the student session says Student.
 */
package com.renvenia.school.airsonenglishschool;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetActivityTTApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.Coderesponse;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AcademicFragment extends Fragment {

    LinearLayout l1;

    ListView lst_classttacademic;
    Button btn_downloadclstt;
    TextView tv_daynamett;
    ImageButton btn_previoustt,btn_nexttt;

    private ArrayList<AttendancePojo> academicttlist;
    private academicadapter adapter;

    Calendar newCalendar;
    private SimpleDateFormat dateFormatter;
    /**
     * Index i points into this array; count is set to its length (6) in onCreate, and the previous
     * and next handlers wrap i within 0 to 5.
     */
    String daysname[]={"Monday","Tuesday","Wednesday","Thursday","Friday","Saturday"};

    StudentSession session1;
    StudentDetails session2;
    ParentSession session;
    ConnectionDetector cd;

    /**
     * Ids without a suffix come from StudentDetails and feed the Parent branch; ids ending in 1
     * come from StudentSession and feed the Student branch.
     */
    String Cls_Id = "",Cls_Div_Id = "",Cls_Id1 = "",Cls_Div_Id1 = "",usertype,User_Id,utype;

    String Std_Id,Std_Id1;
    int count;
    String daydesc,filepath="";
    File destinationFile;
    /**
     * Index of the day shown now; starting at 0 makes the first load Monday.
     */
    int i=0;
    /**
     * Sent as the first form value of every timetable request.
     */
    String Type="ClassTimeTable";

    private String name="Studies Academic TT Screen";
    private Tracker mTracker;
    private int STORAGE_PERMISSION_CODE = 23;

    Boolean isInternetPresent = false;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Arguments given here are stored under the param1 and param2 keys and read back in onCreate.
     */
    public static AcademicFragment newInstance(String param1, String param2) {
        AcademicFragment fragment = new AcademicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public AcademicFragment(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        cd=new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();

        newCalendar = Calendar.getInstance();

        //get the shared tracker instance
        GoogleAnalyticsApplication application =(GoogleAnalyticsApplication)getActivity().getApplication();
        mTracker=application.getDefaultTracker();

        session=new ParentSession(getActivity());
        // The session reads happen here, before onCreateView, because the first load and the click
        // handlers use these fields, and the fragment lifecycle runs onCreate first.
        HashMap<String,String> parent=session.getParentDetails();
        usertype=parent.get("pusertype");
        User_Id=parent.get("puserid");

        session2=new StudentDetails(getActivity());
        HashMap<String,String> student1=session2.getStudentDetails1();
        Cls_Id=student1.get("sdcid");
        Std_Id=student1.get("sduserid");
        Cls_Div_Id=student1.get("sddiv");

        session1=new StudentSession(getActivity());
        HashMap<String,String> student=session1.getStudentDetails();
        utype=student.get("susertype");
        Cls_Id1=student.get("scid");
        Cls_Div_Id1=student.get("sdiv");
        Std_Id1=student.get("suserid");

        // With six names count is 6, which keeps the day index between 0 and 5.
        count=daysname.length;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the screen is sent as a new view; with User_Id
        // 42 the client id becomes "42 Studies Academic TT Screen".
        mTracker.setScreenName(name);
        mTracker.setClientId(User_Id + " " + name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        FrameLayout layout = (FrameLayout)
                inflater.inflate(R.layout.fragment_academic, container, false);

        l1=(LinearLayout)layout.findViewById(R.id.l1);
        lst_classttacademic=(ListView)layout.findViewById(R.id.lst_classttacademic);
        btn_downloadclstt=(Button)layout.findViewById(R.id.btn_downloadclstt);
        tv_daynamett=(TextView)layout.findViewById(R.id.tv_daynamett);

        btn_previoustt=(ImageButton)layout.findViewById(R.id.btn_previoustt);
        btn_nexttt=(ImageButton)layout.findViewById(R.id.btn_nexttt);
        tv_daynamett.setText(daysname[i]);

        // The request takes the day name from the label text, so the value sent matches what is
        // displayed.
        daydesc = tv_daynamett.getText().toString();

        // If both the parent and the student session match, two requests go out and whichever
        // response arrives last fills the list. On this first load the parent request uses the
        // division read from StudentDetails in onCreate.
        if (!usertype.equals("") && usertype != null){
            if (usertype.equals("Parent")){
                getacademictt(Type,Cls_Id,Cls_Div_Id,Std_Id,daydesc);
            }
        }
        if (!utype.equals("") && utype != null){
            if (utype.equals("Student")) {
                getacademictt(Type,Cls_Id1,Cls_Div_Id1,Std_Id1,daydesc);
            }
        }

        btn_downloadclstt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if(filepath.equals("") && filepath == null){
                        Toast.makeText(getActivity().getApplicationContext(),"No Attachment",Toast.LENGTH_LONG).show();
                    }else{
                        // filepath holds whatever the last non-empty response set through
                        // AttendancePojo.firstAttachment, and is empty before any such response.
                        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse((filepath)));
                        startActivity(intent);
                    }
                }catch (Exception e){
                    Toast.makeText(getActivity().getApplicationContext(),"No Attachment",Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_previoustt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Wraps backwards: from Monday (i 0) the previous button goes to Saturday (i 5).
                if(i>0){
                    i--;
                }else{
                    i=count-1;
                }
                tv_daynamett.setText(daysname[i]);
                daydesc=tv_daynamett.getText().toString();

                if (!usertype.equals("") && usertype != null) {
                    if (usertype.equals("Parent")) {
                        HashMap<String, String> student1 = session2.getStudentDetails1();
                        // Unlike the first load, the division comes from the DIVID fragment
                        // argument, and the student id is read again from StudentDetails on each
                        // click; the class id stays as read in onCreate.
                        Cls_Div_Id = getArguments().getString("DIVID");
                        Std_Id=student1.get("sduserid");
                        getacademictt(Type,Cls_Id,Cls_Div_Id,Std_Id,daydesc);
                    }
                }
                if (!utype.equals("") && utype != null){
                    if (utype.equals("Student")) {
                        getacademictt(Type,Cls_Id1,Cls_Div_Id1,Std_Id1,daydesc);
                    }
                }
            }
        });

        btn_nexttt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Wraps forwards: from Saturday (i 5, which is count-1) the next button goes back
                // to Monday (i 0).
                if(i< count -1) {
                    i++;
                }else{
                    i=0;
                }
                tv_daynamett.setText(daysname[i]);
                daydesc=tv_daynamett.getText().toString();

                if (!usertype.equals("") && usertype != null) {
                    if (usertype.equals("Parent")) {
                        HashMap<String, String> student1 = session2.getStudentDetails1();
                        // Same argument lookup and session re-read as in the previous-day handler.
                        Cls_Div_Id = getArguments().getString("DIVID");
                        Std_Id=student1.get("sduserid");
                        getacademictt(Type,Cls_Id,Cls_Div_Id,Std_Id,daydesc);
                    }
                }
                if (!utype.equals("") && utype != null){
                    if (utype.equals("Student")) {
                        getacademictt(Type,Cls_Id1,Cls_Div_Id1,Std_Id1,daydesc);
                    }
                }
            }
        });
        return layout;
    }

    /**
     * Builds a new Retrofit client on every call, with base URL ApiUtils.schoolServer() followed
     * by phpfiles/ver2/. It posts the type, class, division, student id and day name, then handles
     * the reply asynchronously. The parameters shadow the fields of the same names.
     */
    private void getacademictt(String type, String Cls_Id, String Cls_Div_Id, String Std_Id, String daydesc) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetActivityTTApi api = retrofit.create(GetActivityTTApi.class);
        Call<Coderesponse> call=api.authenticate(type , Cls_Id ,Cls_Div_Id ,Std_Id ,daydesc);
        call.enqueue(new Callback<Coderesponse>() {
            @Override
            public void onResponse(Call<Coderesponse> call, Response<Coderesponse> response) {
                // The callback can arrive after the fragment has been detached; with no activity,
                // the Toast and view updates below are skipped.
                if (getActivity() == null) {
                    return;
                }
                Coderesponse Coderesponse=response.body();
                // A missing body and a missing getAtime array both become null, so they reach the
                // No data branch just as an empty array does.
                academicttlist=(Coderesponse != null && Coderesponse.getAtime() != null)
                        ? new ArrayList<>(Arrays.asList(Coderesponse.getAtime())) : null;
                if (academicttlist!=null && academicttlist.size()>0){
                    // Only the attachment picked from the list by firstAttachment becomes the
                    // download target.
                    filepath = AttendancePojo.firstAttachment(academicttlist);
                    adapter = new academicadapter(academicttlist);
                    btn_downloadclstt.setVisibility(View.VISIBLE);
                    lst_classttacademic.setVisibility(View.VISIBLE);
                    lst_classttacademic.setAdapter(adapter);
                }else{
                    Toast.makeText(getActivity(), "No data", Toast.LENGTH_SHORT).show();
                    lst_classttacademic.setVisibility(View.GONE);
                    btn_downloadclstt.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<Coderesponse> call, Throwable t) {
                // Retrofit also reports errors in reading or converting the response here, so
                // those show the same low-connection message.
                call.cancel();
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "Low internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Binds timetable rows (subject, start time, end time) to the list.
     */
    private class academicadapter extends BaseAdapter {

        /**
         * Created lazily in getView from the hosting activity, which must be attached while rows
         * are drawn.
         */
        private LayoutInflater inflater;

        /**
         * Holds the list given at construction; each non-empty response gets a new adapter instead
         * of updating this one.
         */
        private ArrayList<AttendancePojo> academicttlist;

        public academicadapter(ArrayList<AttendancePojo> attendancelist) {
            this.academicttlist = attendancelist;
        }

        @Override
        public int getCount() {
            return academicttlist.size();
        }

        @Override
        public Object getItem(int position) {
            return academicttlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids are not stable across responses.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (inflater == null)
                inflater=getActivity().getLayoutInflater();
            // Recycled rows are reused as they are; every text field is overwritten below, so
            // nothing from an earlier row stays visible.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.tt_item, null);

            TextView tv_sub = (TextView) convertView
                    .findViewById(R.id.tv_sub);

            TextView tv_stime=(TextView)convertView.findViewById(R.id.tv_stime);
            TextView tv_etime=(TextView)convertView.findViewById(R.id.tv_etime);

            AttendancePojo o=academicttlist.get(position);
            tv_sub.setText(o.getSub_Name());
            tv_stime.setText(o.getTime_From());
            tv_etime.setText(o.getTime_To());

            return convertView;
        }
    }

}
