/*
 * Shows alumni invitations as a list of circulars for an ex-student. onCreate reads the ex-student
 * type and id from ExStudentSession. When a connection is present it calls getInvitationData,
 * which sends both values through AlumniInvitationApi and binds the returned circulars to
 * CircularAdapter1. Offline it only shows a toast, since nothing is cached. Each row fills its
 * circular fields and hides the comment box and favourite button. Its download button opens the
 * circular's attachment link with ACTION_VIEW.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.AlumniInvitationApi;
import com.renvenia.school.airsonenglishschool.pojo.AllAttendance;
import com.renvenia.school.airsonenglishschool.pojo.CircularPojo;
import com.renvenia.school.airsonenglishschool.session.ExStudentSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AlumnyInvitation extends AppCompatActivity {

    /**
     * Read once in onCreate and sent as the two request arguments, type first and id second.
     */
    String Exutype,Exsid;
    ConnectionDetector cd;
    ExStudentSession exStudentSession;
    String circular_type="";
    /**
     * Set once in onCreate and read again by every row's download click. It reflects the
     * connection at screen start, not at click time.
     */
    Boolean isInternetPresent = false;
    private CircularAdapter1 adapter;
    private ListView view_circular;
    /**
     * Replaced on each reply. The adapter keeps its own reference to the list it was built with.
     */
    private ArrayList<CircularPojo> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alumny_invitation);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        view_circular=(ListView)findViewById(R.id.view_circular);

        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        setTitle(R.string.Invitation);

        exStudentSession=new ExStudentSession(getApplicationContext());
        HashMap<String, String> users = exStudentSession.getExStudentDetails();
        Exutype = users.get("exusertype");
        Exsid=users.get("exuserid");

        cd=new ConnectionDetector(getApplicationContext());

        isInternetPresent =cd.isConnectingToInternet();

        if(isInternetPresent)
        {
            getInvitationData(Exutype,Exsid);
        }
        else
        {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * toString carries the ex-student type and toString1 the id, as passed from onCreate. The
     * progress dialog is shown as not cancellable, so it stays until one of the callbacks
     * dismisses it.
     */
    private void getInvitationData(String toString, String toString1) {

        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);

        retrofit2.Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()) //Here we are using the GsonConverterFactory to directly convert json data to object
                .build();

        AlumniInvitationApi api = retrofit.create(AlumniInvitationApi.class);

        Call<AllAttendance> call = api.authenticate(toString, toString1);

        call.enqueue(new Callback<AllAttendance>() {
            @Override
            public void onResponse(Call<AllAttendance> call, Response<AllAttendance> response) {

                // Dismissed before any checks so the dialog closes on every response path.
                loading.dismiss();
                AllAttendance office = response.body();

                // A null body or a null circulars array both leave data null and lead to the "No
                // Circulars" toast. An empty array becomes an empty list that is still set as the
                // adapter, showing no rows and no toast.
                data = (office != null && office.getCirculars() != null)
                        ? new ArrayList<CircularPojo>(Arrays.asList(office.getCirculars())) : null;

                if (data != null) {

                    adapter = new CircularAdapter1(data);
                    view_circular.setAdapter(adapter);


                } else {

                    Toast.makeText(getApplicationContext(), "No Circulars", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<AllAttendance> call, Throwable t) {
                // String.valueOf lets a failure without a message be logged as "null" instead of
                // throwing.
                loading.dismiss();
                Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                Log.d("Error", String.valueOf(t.getMessage()));
            }

        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Backs the list with the data passed in, using each row's position as its id.
     */
    private class CircularAdapter1 extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<CircularPojo> data;

        public CircularAdapter1(ArrayList<CircularPojo> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi = convertView;

            // Fetched from the activity on the first getView and reused for later rows.
            if (inflater == null)
                inflater = getLayoutInflater();

            // A recycled row is reused as is, so every field that can differ between circulars is
            // set again below.
            if (convertView == null)
                vi = inflater.inflate(R.layout.circularlist, null, true);

            TextView tv_cid = (TextView) vi.findViewById(R.id.tv_circularid);
            TextView tv_cccategory = (TextView) vi.findViewById(R.id.tv_circularcategory);
            TextView tv_clevel = (TextView) vi.findViewById(R.id.tv_circularlevel);
            TextView tv_cno = (TextView) vi.findViewById(R.id.tv_circularno);
            TextView tv_cdatefrom = (TextView) vi.findViewById(R.id.tv_circulardatefrom);
            TextView tv_cdateto = (TextView) vi.findViewById(R.id.tv_circulardateto);
            TextView tv_cdesc = (TextView) vi.findViewById(R.id.tv_circulardescription);
            TextView tv_crespond = (TextView) vi.findViewById(R.id.tv_circularresponded);
            TextView tv_ctchid = (TextView) vi.findViewById(R.id.tv_circulartchid);
            TextView tv_cinchargename = (TextView) vi.findViewById(R.id.tv_circularinchargename);
            TextView tv_csetreminder = (TextView) vi.findViewById(R.id.tv_circularsetreminder);
            TextView tv_cstatus = (TextView) vi.findViewById(R.id.tv_circularstatus);
            TextView tv_replytext = (TextView) vi.findViewById(R.id.replytext);
            TextView tv_creply = (TextView) vi.findViewById(R.id.tv_circularreply);
            TextView tv_cremark = (TextView) vi.findViewById(R.id.tv_circularemark);
            EditText edt_ccomment = (EditText) vi.findViewById(R.id.edt_circularcomment);
            Button bt_csendcomment = (Button) vi.findViewById(R.id.btn_sendcircularcomment);
            Button btn_addtofav = (Button) vi.findViewById(R.id.btn_addtofav);
            ImageButton btnDownload = (ImageButton) vi.findViewById(R.id.imgbtn_circulardownload);

            CircularPojo cp = data.get(position);

            tv_cid.setText(cp.getEvent_Circular_Id());
            tv_cccategory.setText(cp.getEvent_Circular_Name());
            tv_clevel.setText(cp.getIs_For_Board_School());
            tv_cno.setText(cp.getEvent_Circular_No());
            tv_cdatefrom.setText(cp.getEvent_Circular_From_Date());
            tv_cdateto.setText(cp.getEvent_Circular_To_Date());
            tv_cdesc.setText(cp.getEvent_Circular_Descpt());
            tv_crespond.setText(cp.getIs_Seek_Response());
            tv_ctchid.setText(cp.getTch_Id());
            tv_cinchargename.setText(cp.getTeacherFullName());
            tv_csetreminder.setText(cp.getEvent_Circular_Reminder_Freq());
            tv_creply.setText(cp.getReply());
            tv_cremark.setText(cp.getRemark());

            String ff = data.get(position).getIs_Seek_Response();
            String tt = data.get(position).getEvent_Circular_Id();
            String ee = data.get(position).getEvent_Circular_Name();
            String pp = tv_cremark.getText().toString();
            tv_cstatus.setText(cp.getStatus());
            String ll = tv_cstatus.getText().toString();

            // Both are hidden on every row, recycled ones included, so the only action an
            // invitation row offers is the download button.
            edt_ccomment.setVisibility(View.GONE);

            btn_addtofav.setVisibility(View.GONE);

            // Setting the listener on each call replaces the one a recycled row had, so a click
            // always uses this row's position.
            btnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isInternetPresent) {
                        // The link is read from the adapter's list when the button is clicked. A
                        // null or empty link shows "No Attachment"; any other value is parsed as a
                        // Uri and handed to a viewer.
                        String link = data.get(position).getEvent_Circular_Attachment();
                        if (link == null || link.equals("")) {
                            Toast.makeText(AlumnyInvitation.this, "No Attachment", Toast.LENGTH_LONG).show();
                        } else {
                            Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                            startActivity(callIntent);
                        }
                    } else {
                        Toast.makeText(AlumnyInvitation.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                    }

                }
            });


            return vi;
        }
    }

}
