/*
 * Lets a management user reassign student roll numbers by choosing a class and a division, then
 * editing rows in a list. The loads are chained: onCreate requests the class list for the id
 * passed in the intent, choosing a class requests that class's divisions, and choosing a division
 * requests the student list, which is bound to StudListAdapter. Each row's Edit unlocks its
 * roll-number field, and Update sends the new value to the server. A success reloads the list, and
 * a rejection flags that row as a duplicate. The selection listeners share Cls_id, Div_id and
 * Mgmt_Id through fields, so the class id must be set before a division selection sends it.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetClassNamepi;
import com.renvenia.school.airsonenglishschool.api.GetDivnameApi;
import com.renvenia.school.airsonenglishschool.api.GetStudentListAdmin;
import com.renvenia.school.airsonenglishschool.api.UpdateRollNoApi;
import com.renvenia.school.airsonenglishschool.pojo.AdmissionPojo;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.ClassDetailsPojo;
import com.renvenia.school.airsonenglishschool.pojo.DivDetailsPojo;
import com.renvenia.school.airsonenglishschool.pojo.UpdateSheetStatusPojo;
import com.renvenia.school.airsonenglishschool.session.ManagementSession;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdminRollNo extends AppCompatActivity {
    String att_class, att_div, att_date;
    /**
     * Starts as the literal text "null"; populateSpinner compares against that text to pick the
     * class placeholder, and populateSpinner1 compares the selected class label with it.
     */
    String cls = "null";
    /**
     * classes_name and classes_ID are parallel lists, so spinner position i maps to
     * classes_ID.get(i); both are filled in the same response order.
     */
    List<String> classes_name = new ArrayList<String>();
    List<String> classes_ID = new ArrayList<String>();
    /**
     * Parallel division labels and ids, cleared and refilled together by populateSpinner1 so a
     * spinner position indexes div_ids.
     */
    List<String> div_names = new ArrayList<String>();
    List<String> div_ids = new ArrayList<String>();
    SwipeRefreshLayout swipe_layout;
    Spinner spn_childclassnames_admin, spn_childdivision_admin;
    String musertype = "", musername = "", muserid = "", keyword = "";
    /**
     * std_id and roll_no are written by row click handlers just before an update call; Cls_id,
     * Div_id and Mgmt_Id are the request parameters shared by the spinner and refresh handlers.
     */
    String returnedMessage, returnedResponse, mgmt_Id,std_id,roll_no,Cls_id,Div_id,Mgmt_Id;
    /**
     * Stays null until the first non-empty student list arrives, and is replaced by a new adapter
     * on every reload.
     */
    private StudListAdapter adapter;
    private ArrayList<UpdateSheetStatusPojo> list;
    private ArrayList<ClassDetailsPojo> clslist;
    private ArrayList<DivDetailsPojo> divlist;
    ListView lst_std_name_admin;
    Button btn_edit_admin, btn_update_admin;
    String div;
    private Tracker mTracker;
    ManagementSession session4;
    String Pagename1 = "ManagementTeacherHomePage";
    Bundle bundle;
    public static final String KEY_TODAYHOME = "key_todayhome";
    RelativeLayout admin_roll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_roll_no);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Roll No.");
        admin_roll = (RelativeLayout) findViewById(R.id.admin_roll);
        swipe_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        lst_std_name_admin = (ListView) findViewById(R.id.lst_std_name_admin);
        spn_childclassnames_admin = (Spinner) findViewById(R.id.spn_childclassnames_admin);
        spn_childdivision_admin = (Spinner) findViewById(R.id.spn_childdivision_admin);
        // The management id from the intent extra "Admin_Id" is sent with every request on this
        // screen.
        Mgmt_Id=getIntent().getStringExtra("Admin_Id");
        // The call is asynchronous, and Retrofit delivers its callback on the main thread after
        // onCreate returns, so the spinner listeners below are already attached when the class
        // adapter is set.
        getClassName(Mgmt_Id);
        spn_childclassnames_admin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Relies on classes_ID being index-aligned with the names shown in the spinner.
                Cls_id = classes_ID.get(position).toString();
                Log.i("id value","   "+Cls_id);
                att_class = parent.getItemAtPosition(position).toString();
                // The division lookup receives the class label, not Cls_id.
                getspinnersubsubject(att_class);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Toast.makeText(getApplicationContext(),
                        "Please select proper class", Toast.LENGTH_LONG).show();
            }
        });
        spn_childdivision_admin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Takes the division id at the same position, then loads students with the class
                // id stored by the class listener.
                Div_id = div_ids.get(position).toString();
                att_div = parent.getItemAtPosition(position).toString();
                studentList(Mgmt_Id, Cls_id, Div_id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Toast.makeText(getApplicationContext(),
                        "Please select proper class", Toast.LENGTH_LONG).show();
            }
        });
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the last student request with whatever class and
                // division ids are currently stored.
                studentList(Mgmt_Id, Cls_id,Div_id);
            }
        });
        lst_std_name_admin.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Rebinding on each scroll-state change makes every visible row reapply its
                // clicked and wrong flags.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh only when the list is scrolled to the top
                swipe_layout.setEnabled(firstVisibleItem == 0);
            }
        });
    }
    /**
     * Row edit state lives in each UpdateSheetStatusPojo (clicked, wrong) rather than in the
     * views, so calling notifyDataSetChanged rebuilds every row's enabled and error state from the
     * data.
     */
    private class StudListAdapter extends BaseAdapter {
        LayoutInflater inflater = getLayoutInflater();
        LinearLayout item_list;
        private ArrayList<UpdateSheetStatusPojo> stdlist;
        public StudListAdapter(ArrayList<UpdateSheetStatusPojo> stdlist) {
            this.stdlist = stdlist;
        }
        @Override
        public int getCount() {
            return stdlist.size();
        }
        @Override
        public Object getItem(int position) {
            return stdlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is ignored, so each binding
            // starts with fresh listeners and default enabled states.
            convertView = inflater.inflate(R.layout.stud_list_admin, parent, false);
            final ViewHolder finalHolder = new ViewHolder(convertView);
            convertView.setTag(finalHolder);
            final UpdateSheetStatusPojo pojo = stdlist.get(position);
            finalHolder.tv_std_name.setText(pojo.getStd_FName() + " " + pojo.getStd_LName());
            finalHolder.edt_childrollno.setText(pojo.getRoll_No());
            // The field and Update start disabled; Update is enabled only when the field later
            // loses focus.
            finalHolder.edt_childrollno.setEnabled(false);
            finalHolder.tv_update.setEnabled(false);
            finalHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the flag and then notifying makes the next getView pass enable and
                    // focus this row's field.
                    stdlist.get(position).setClicked(true);
                    std_id = stdlist.get(position).getRoll_No();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(finalHolder.tv_edit, InputMethodManager.SHOW_IMPLICIT);
                    notifyDataSetChanged();
                }
            });
            // A row flagged by Edit gets an enabled, focused field and a keyboard request each
            // time it is bound.
            if (stdlist.get(position).isClicked()) {
                finalHolder.edt_childrollno.setEnabled(true);
                finalHolder.edt_childrollno.setFocusable(true);
                finalHolder.edt_childrollno.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(finalHolder.edt_childrollno, InputMethodManager.SHOW_IMPLICIT);
            }
            // The wrong flag is set when the server answers "0" to an update and is cleared when
            // it answers "1".
            if (stdlist.get(position).isWrong()) {
                finalHolder.edt_childrollno.setError("Roll Number already Exist!!!");
            } else {
                finalHolder.edt_childrollno.setError(null);
            }
            finalHolder.tv_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked flag is cleared before the request so that the rebind locks the
                    // field; the roll number is read from the field at click time.
                    stdlist.get(position).setClicked(false);
                    std_id = stdlist.get(position).getStd_Id();
                    roll_no = finalHolder.edt_childrollno.getText().toString();
                    // Position and holder are passed along so the response callback can flag this
                    // row and restore its field on RETRY.
                    UpdatestudentList(Mgmt_Id, std_id, roll_no,Cls_id,Div_id,stdlist, position, finalHolder);
                    finalHolder.edt_childrollno.setEnabled(false);
                    finalHolder.edt_childrollno.setFocusable(false);
                    notifyDataSetChanged();
                }
            });
            finalHolder.edt_childrollno.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Moving focus away from the field is what enables Update, so a user edits,
                    // leaves the field, and only then can submit.
                    if (!hasFocus) {
                        String rollNo = finalHolder.edt_childrollno.getText().toString();
                        finalHolder.tv_update.setEnabled(true);
                        finalHolder.edt_childrollno.setFocusable(true);
                        finalHolder.edt_childrollno.setFocusableInTouchMode(true);
                    }
                }
            });
            return convertView;
        }
    }
    /**
     * Fetches roll details for a management id, class id and division id. The refresh indicator is
     * stopped first in every outcome. A null body only shows a toast, and an empty array hides the
     * list. A non-empty array replaces both the list and the adapter, which drops any clicked or
     * wrong flags from earlier rows.
     */
    private void studentList(String Mgmt_Id,String cls1,String div1) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        final GetStudentListAdmin ShowAcc = retrofit.create(GetStudentListAdmin.class);
        Call<AttendancePojo> call = ShowAcc.authenticate(Mgmt_Id,cls1, div1);
        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                swipe_layout.setRefreshing(false);
                AttendancePojo attendancePojo = response.body();
                if (attendancePojo == null) {
                    Toast.makeText(AdminRollNo.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    return;
                }
                // The returned array is copied into a new ArrayList, so the adapter's rows can be
                // modified independently of the response object.
                list = new ArrayList<>(Arrays.asList(attendancePojo.getRollDetails()));
                if (list.size() > 0) {
                    adapter = new StudListAdapter(list);
                    lst_std_name_admin.setAdapter(adapter);
                    lst_std_name_admin.setVisibility(View.VISIBLE);
                } else {
                    lst_std_name_admin.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "No info", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<AttendancePojo> call, Throwable t) {
                swipe_layout.setRefreshing(false);
                call.cancel();
                Toast.makeText(AdminRollNo.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Requests the divisions for a class label with two-minute connect and read timeouts, then
     * hands the result to populateSpinner1. On a null body the spinner keeps its previous entries.
     */
    private void getspinnersubsubject(String cls) {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(2, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES)
                .build();
        Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        final GetDivnameApi api = restAdapter.create(GetDivnameApi.class);
        // The class label goes first and the management id second, matching
        // GetDivnameApi.authenticate.
        Call<AdmissionPojo> call = api.authenticate(cls, Mgmt_Id);
        call.enqueue(new Callback<AdmissionPojo>() {
            @Override
            public void onResponse(Call<AdmissionPojo> call, Response<AdmissionPojo> response) {
                AdmissionPojo selectStd = response.body();
                if (selectStd == null) {
                    Toast.makeText(AdminRollNo.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    return;
                }
                divlist = new ArrayList<>(Arrays.asList(selectStd.getDivname()));
                populateSpinner1();
            }

            // On failure the division spinner is emptied so no previous entries stay selectable.
            @Override
            public void onFailure(Call<AdmissionPojo> call, Throwable t) {
                div_names.clear();
                div_ids.clear();
                spn_childdivision_admin.setAdapter(new ArrayAdapter<String>(AdminRollNo.this, R.layout.spinner_item, div_names));
                Toast.makeText(AdminRollNo.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Rebuilds the division label and id lists from divlist in the same order and installs a fresh
     * adapter. Installing the adapter lets the spinner report a selection, and the division
     * listener then loads that division's students.
     */
    private void populateSpinner1() {
        div_names.clear();
        div_ids.clear();
        for (int j = 0; j < divlist.size(); j++) {
            div_names.add(divlist.get(j).getDiv_Grade());
        }
        for (int i = 0; i < divlist.size(); i++) {
            div_ids.add(divlist.get(i).getDiv_Id());
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, div_names);
        if (div_names.size() > 1) {
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spn_childdivision_admin.setAdapter(spinnerAdapter);
        } else {
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spn_childdivision_admin.setAdapter(spinnerAdapter);
        }
        spn_childdivision_admin.setAdapter(spinnerAdapter);
        // When the selected class label equals cls, the stored division label is selected.
        // Otherwise the "--Select division--" entry is selected; ArrayAdapter.getPosition returns
        // -1 when that label is not in the response.
        if (spn_childclassnames_admin.getSelectedItem().toString().equals(cls)) {
            int spinnerPosition = spinnerAdapter.getPosition(div);
            spn_childdivision_admin.setSelection(spinnerPosition);
        } else {
            int spinnerPosition = spinnerAdapter.getPosition("--Select division--");
            spn_childdivision_admin.setSelection(spinnerPosition);
        }
    }
    /**
     * Holds the four row views looked up once per inflated row.
     */
    class ViewHolder {
        TextView tv_std_name,tv_edit,tv_update;
        EditText edt_childrollno;
        ViewHolder(View v) {
            tv_edit = (TextView) v.findViewById(R.id.tv_edit);
            tv_update = (TextView) v.findViewById(R.id.tv_update);
            tv_std_name = (TextView) v.findViewById(R.id.tv_std_name);
            edt_childrollno=(EditText)v.findViewById(R.id.edt_childrollno);
        }
    }

    /**
     * Shows a progress dialog, posts the new roll number for one student, and dismisses the dialog
     * on response or failure. A "1" shows the server message, clears the row's wrong flag and
     * reloads the list. A "0" flags the row, rebinds it with the duplicate error, and offers
     * RETRY.
     */
    private void UpdatestudentList(String Mgmt_id, String std_id, final String roll_no, String cls_id, String div_id,final ArrayList<UpdateSheetStatusPojo> data,final int position, final ViewHolder holder) {
        final ProgressDialog loading = ProgressDialog.show(this, "", "");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        final UpdateRollNoApi ShowAcc = retrofit.create(UpdateRollNoApi.class);
        Call<AttendancePojo> call = ShowAcc.authenticate(Mgmt_id,std_id,roll_no, cls_id, div_id);
        call.enqueue(new Callback<AttendancePojo>() {
        @Override
        public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
            loading.dismiss();
                AttendancePojo attendancePojo = response.body();
                // A null body or a missing success field ends with a toast only; the row's field
                // stays locked from the Update click.
                if (attendancePojo == null || attendancePojo.success == null) {
                    Toast.makeText(AdminRollNo.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    return;
                }
                String returnedResponse = attendancePojo.success;
                returnedMessage  = attendancePojo.Message;

                final String Roll_No= attendancePojo.Roll_No;
                // Trimming lets values such as " 1\n" match; any value other than "1" or "0" gives
                // no feedback.
                if(returnedResponse.trim().equals("1")){
                    Snackbar.make(admin_roll, "" + returnedMessage, Snackbar.LENGTH_LONG).show();
                    // The reload fetches the roll numbers now stored on the server and replaces
                    // the adapter.
                    studentList(Mgmt_Id,Cls_id,Div_id);
                    data.get(position).setWrong(false);
                    adapter.notifyDataSetChanged();
                }
                else if(returnedResponse.trim().equals("0")){
                    data.get(position).setWrong(true);
                    adapter.notifyDataSetChanged();
                    Snackbar snackbar = Snackbar.make(admin_roll, "" + returnedMessage, Snackbar.LENGTH_LONG).setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.edt_childrollno.setEnabled(true);
                            // RETRY puts back the Roll_No returned with the rejection, marks the
                            // field, and focuses it so the user can enter another number.
                            holder.edt_childrollno.setText(Roll_No);
                            holder.edt_childrollno.setError("Already exist");
                            holder.edt_childrollno.requestFocus();
                        }
                    });
                    snackbar.setActionTextColor(Color.RED);
                    snackbar.show();

                }
            }
            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(AdminRollNo.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
         });
    }

    /**
     * Adds each class name and id in response order, keeping the two lists index-aligned for the
     * class listener, then installs the adapter and chooses the initial selection.
     */
    private void populateSpinner() {
        for (int j = 0; j < clslist.size(); j++) {
            classes_name.add(clslist.get(j).getCls_Name());
        }
        for (int i = 0; i < clslist.size(); i++) {
            classes_ID.add(clslist.get(i).getCls_Id());
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, classes_name);
        if (classes_name.size() > 1) {
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spn_childclassnames_admin.setAdapter(spinnerAdapter);
        } else {
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spn_childclassnames_admin.setAdapter(spinnerAdapter);
        }
        if (!cls.equals(null)) {
            int spinnerPosition = spinnerAdapter.getPosition(cls);
            spn_childclassnames_admin.setSelection(spinnerPosition);
        } else {
            int spinnerPosition = spinnerAdapter.getPosition("--Select Class--");
            spn_childclassnames_admin.setSelection(spinnerPosition);
        }
        // With cls still holding its initial text "null", the "--Select Class--" entry is
        // selected; getPosition gives -1 if the server sent no such entry.
        if ((cls.equals("null"))) {
            int spinnerPosition = spinnerAdapter.getPosition("--Select Class--");
            spn_childclassnames_admin.setSelection(spinnerPosition);
        }
    }

    /**
     * Requests the classes for the management id with two-minute timeouts. A success value of
     * either "0" or "1" fills the spinner, other values are ignored, and a network failure shows
     * nothing.
     */
    private void getClassName(String mgmt_Id) {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(2, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES)
                .build();
        Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        final GetClassNamepi adapter = restAdapter.create(GetClassNamepi.class);
        Call<AdmissionPojo> call = adapter.authenticate(mgmt_Id);
        call.enqueue(new Callback<AdmissionPojo>() {
            @Override
            public void onResponse(Call<AdmissionPojo> call, Response<AdmissionPojo> response) {
                AdmissionPojo selectStd = response.body();
                if (selectStd == null || selectStd.success == null) {
                    Toast.makeText(AdminRollNo.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    return;
                }
                String success = selectStd.success;
                String Date_From = selectStd.Date_From;
                if (success.trim().equals("0")) {
                    clslist = new ArrayList<>(Arrays.asList(selectStd.getClsname()));
                    populateSpinner();
                }
                if (success.trim().equals("1")) {
                    clslist = new ArrayList<>(Arrays.asList(selectStd.getClsname()));
                    populateSpinner();
                }
            }

            @Override
            public void onFailure(Call<AdmissionPojo> call, Throwable t) {
            }
        });
    }
}
