/*
 * Runs a form for registering one child of a parent account, one child per page, and chains pages
 * by restarting itself with updated extras. onCreate reads the parent ids, a space-separated
 * student id list, an index into it (childExists), a page counter and names already entered. If
 * the index is not "0", it loads that child's record into the form. The class list and the chosen
 * class's divisions come from the school server and fill two spinners, which read the record's
 * class and division (cls, div) to preselect. Saving validates the form, asks whether another
 * child follows, posts everything, and then either opens the next page or shows a completion
 * dialog that leads to the login screen.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetClassNamepi;
import com.renvenia.school.airsonenglishschool.api.GetDivnameApi;
import com.renvenia.school.airsonenglishschool.api.RegisterStudentProfile;
import com.renvenia.school.airsonenglishschool.api.SendChildDetailsApi;
import com.renvenia.school.airsonenglishschool.pojo.AdmissionPojo;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.ClassDetailsPojo;
import com.renvenia.school.airsonenglishschool.pojo.DivDetailsPojo;
import com.renvenia.school.airsonenglishschool.pojo.SStudent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChildDetails extends AppCompatActivity {
    private static final String TAG = "ChildDetails";
    EditText edt_childstud_fname, edt_childstud_lname,edt_childdob, edt_childmobno, edt_childrollno, edt_childgrno;
    AutoCompleteTextView edt_busno;
    Spinner spn_childclassnames, spn_childdivision;
    Button btn_childsave;
    RadioGroup rg_gender;
    RadioButton rb_sel_gender;
    private DatePickerDialog dobDatePickerDialog;
    ImageButton btn_childimg_date;
    private ArrayList<DivDetailsPojo> divlist;
    private ArrayList<ClassDetailsPojo> clslist;
    ArrayAdapter<String> busnoadapter ;
    private SimpleDateFormat dateFormatter;
    /**
     * Form values captured by the save button, or filled from a loaded record; the confirmation
     * dialog's buttons pass them to sendStudentDetails.
     */
    String child_fname, child_lname, child_dob, child_gender, child_grno, child_mobno, child_rollno, child_class, child_div;
    Date dNow = new Date();
    TextView roll;
    AlertDialog.Builder builder, show_msg;
    /**
     * Set to "Yes" or "No" by the confirmation dialog; after a successful save it decides between
     * another page and the completion dialog.
     */
    String status;
    String f_id, m_id;
    String admin_Id;
    /**
     * Index into the split student id list. It stays 0 unless a record is preloaded, and it is
     * sent with each save.
     */
    int count;
    String Classid, Classname;
    String student_fname, student_gender, student_dob, student_rollno, student_grno, student_mob, student_id,divname,div;
    String childExists ;
    /**
     * Parsed from the "pagecount" extra; above 1 it means earlier pages exist, and after a save
     * above 3 it ends the chain.
     */
    int page_count;
    String child_busno;
    String student_busno;
    String child_pagecount;
    /**
     * Id of the preloaded child; it stays empty for a new child and is sent with the save either
     * way.
     */
    String s_id = "";
    String parent_type;
    /**
     * First names entered on earlier pages. The default single empty entry never matches, because
     * an empty first name is rejected earlier in validation.
     */
    String[] std_fnamearr = {""};
    /**
     * Holds the text "null", not a null reference, until a registered child's class arrives;
     * populateSpinner and populateSpinner1 compare against it.
     */
    String cls = "null";
    /**
     * Space-separated first names passed between pages. On the first page it is the text "null",
     * so after saving "Asha" the next page receives "null Asha" and splits it into ["null",
     * "Asha"].
     */
    String student_namearr = "null";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        roll = findViewById(R.id.roll);

        edt_childstud_fname = findViewById(R.id.edt_childstud_fname);
        edt_childstud_lname = findViewById(R.id.edt_childstud_lname);
        edt_childdob = findViewById(R.id.edt_childdob);
        edt_childmobno = findViewById(R.id.edt_childmobno);
        edt_childrollno = findViewById(R.id.edt_childrollno);
        spn_childclassnames = findViewById(R.id.spn_childclassnames);
        spn_childdivision = findViewById(R.id.spn_childdivision);
        rg_gender = findViewById(R.id.rg_gender);
        btn_childimg_date = findViewById(R.id.btn_childimg_date);
        btn_childsave = findViewById(R.id.btn_childsave);
        edt_childgrno = findViewById(R.id.edt_childgrno);
        edt_busno = findViewById(R.id.edt_busno);

        // Bus choices: "Walking" followed by bus numbers 1 to 40
        String str[] = new String[41];
        str[0] = "Walking";
        // busno refers to the same array as str, not a copy. The save listener later checks typed
        // bus values against it.
        String busno[] = str;
        for (int i = 1; i <= 40; i++) {
            busno[i] = String.valueOf(i);
        }
        // Suggestions only: the user can still type any text, which is why the save listener
        // checks the value against busno.
        busnoadapter=new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,busno);
        edt_busno.setAdapter(busnoadapter);

        // Day with two digits, month without a leading zero, e.g. 5 March 2015 becomes
        // "05/3/2015".
        dateFormatter = new SimpleDateFormat("dd/M/yyyy", Locale.US);
        Calendar newCalendar = Calendar.getInstance();

        // Built once and shown only after validation passes. Both buttons send the same captured
        // values and differ only in status.
        builder = new AlertDialog.Builder(this, R.style.myDialog);
        builder.setTitle("Add Child");
        builder.setMessage("Do you want to add one more child ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                status = "Yes";
                sendStudentDetails(child_fname, child_lname, child_gender, child_dob, child_rollno, child_grno, child_mobno, f_id, m_id, child_class, child_div, status);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                status = "No";
                sendStudentDetails(child_fname, child_lname, child_gender, child_dob, child_rollno, child_grno, child_mobno, f_id, m_id, child_class, child_div, status);
                dialog.dismiss();
            }
        });

        // Completion dialog. OK opens LoginPage and finishes this activity, so back does not
        // return to the form.
        show_msg = new AlertDialog.Builder(this, R.style.myDialog);
        builder.setCancelable(false);
        show_msg.setTitle("Registration Completed");
        show_msg.setMessage("Please login to view your Student's details.");
        show_msg.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent1 = new Intent(ChildDetails.this, LoginPage.class);
                startActivity(intent1);
                ChildDetails.this.finish();
                dialog.dismiss();
            }
        });

        Intent intent = getIntent();
        f_id = intent.getStringExtra("fatherid");
        m_id = intent.getStringExtra("motherid");
        childExists = intent.getStringExtra("childExists");
        student_id = intent.getStringExtra("student_id");
        parent_type = intent.getStringExtra("parent_type");
        child_pagecount = (getIntent().getStringExtra("pagecount"));
        // Integer.parseInt throws NumberFormatException if the extra is missing or not a number,
        // so callers must always pass "pagecount".
        page_count = Integer.parseInt(child_pagecount);
        // Splits on runs of whitespace, e.g. "12 15 19" gives ["12", "15", "19"]; student_id must
        // not be null here.
        String separatedstd_id[] = student_id.split("\\s+");
        // An already registered child is loaded by its position in the id list
        if (!childExists.equals("0")) {
            count = Integer.parseInt(childExists);
            // The index must lie inside the split list, e.g. childExists "2" with "12 15 19" loads
            // "19".
            s_id = separatedstd_id[count];
            getRegisterdChild(s_id);


        }

        // Only pages after the first receive the names entered so far, used to reject a repeated
        // first name.
        if (page_count>1) {
            student_namearr = intent.getStringExtra("student_namearr");

            std_fnamearr = student_namearr.split("\\s+");
        }
        // Runs alongside getRegisterdChild; both are asynchronous, and populateSpinner is called
        // again by whichever arrives second.
        getClassName();


        dobDatePickerDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar's, so monthOfYear is passed on
                // unchanged.
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_childdob.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        dobDatePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btn_childimg_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dobDatePickerDialog.show();
            }
        });

        // Every class selection, including the "--Select Class--" placeholder, stores the name and
        // requests that class's divisions.
        spn_childclassnames.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                child_class = adapterView.getItemAtPosition(position).toString();
                getspinnersubsubject(child_class);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Toast.makeText(ChildDetails.this, "Please select proper class", Toast.LENGTH_LONG).show();
            }
        });

        spn_childdivision.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Stored so the save check can reject the "--Select division--" placeholder.
                child_div = adapterView.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Toast.makeText(ChildDetails.this, "Please select proper class", Toast.LENGTH_LONG).show();
            }
        });

        btn_childsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                child_fname = edt_childstud_fname.getText().toString();
                child_lname = edt_childstud_lname.getText().toString();
                child_dob = edt_childdob.getText().toString();
                child_rollno = edt_childrollno.getText().toString();
                child_mobno = edt_childmobno.getText().toString();
                int selectedId = rg_gender.getCheckedRadioButtonId();
                rb_sel_gender = (RadioButton) findViewById(selectedId);
                // Gender is sent as the checked radio button's label text.
                child_gender = (String) rb_sel_gender.getText();
                child_grno = edt_childgrno.getText().toString();
                child_busno = edt_busno.getText().toString();

                // Checks run in order, and the first failure shows a toast and stops; nothing is
                // sent until all pass.
                if (child_fname.equals("")) {

                    Toast.makeText(ChildDetails.this, "Please enter first name", Toast.LENGTH_LONG).show();

                } else if (Arrays.asList(std_fnamearr).contains(child_fname)) {
                    Toast.makeText(ChildDetails.this, "Student name already exists ", Toast.LENGTH_LONG).show();
                } else if (child_lname.equals("")) {
                    Toast.makeText(ChildDetails.this, "Please enter last name", Toast.LENGTH_LONG).show();
                } else if (child_fname.equalsIgnoreCase(child_lname)) {
                    Toast.makeText(ChildDetails.this, "Students first name and last name should not be same", Toast.LENGTH_LONG).show();
                } else if (child_dob.equals("")) {
                    Toast.makeText(ChildDetails.this, "Please select date of birth", Toast.LENGTH_LONG).show();
                } else if (!child_mobno.equals("") && child_mobno.length() < 10) {
                    Toast.makeText(ChildDetails.this, "Please enter valid mobile number", Toast.LENGTH_LONG).show();
                } else if (child_class == null || child_class.equals("--Select Class--")) {
                    Toast.makeText(ChildDetails.this, "Please select proper class", Toast.LENGTH_LONG).show();
                } else if (child_div == null || child_div.equals("--Select division--")) {
                    Toast.makeText(ChildDetails.this, "Please select proper division", Toast.LENGTH_LONG).show();
                } else {
                    // "Walking" is itself in busno, so it needs its own mapping before the
                    // membership test. Both tests store "0": "12" is kept, while "Walking", "41"
                    // or an empty entry become "0".
                    if(child_busno.equals("Walking")){
                        child_busno="0";
                    }
                    if(!Arrays.asList(busno).contains(child_busno)){
                        child_busno="0";
                    }
                        // The send happens from the dialog's buttons, not here.
                        builder.create().show();

                }
            }
        });
    }

    /**
     * Fetches one registered student by id and fills the form. The record's class and division are
     * also kept in cls and div for the spinners.
     */
    private void getRegisterdChild(String s_id) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()).build();

        RegisterStudentProfile api = retrofit.create(RegisterStudentProfile.class);
        Call<SStudent> signUpResultCall = api.authenticate(s_id);

        signUpResultCall.enqueue(new Callback<SStudent>() {
            @Override
            public void onResponse(Call<SStudent> call, Response<SStudent> response) {
                String success;
                SStudent sStudent = response.body();
                // Retrofit gives a null body for unsuccessful or unreadable responses; the form
                // then stays blank.
                if (sStudent == null) {
                    return;
                }
                // Fields are copied into activity state before success is checked, so cls and div
                // change even when success is not "1".
                success = sStudent.success;
                child_fname = sStudent.Std_FName;
                child_lname = sStudent.Std_LName;
                child_dob = sStudent.Std_Dob;
                child_gender = sStudent.Gender;
                child_mobno = sStudent.Std_Phone1;
                child_grno = sStudent.GR_No;
                div = sStudent.Div_Grade;
                cls = sStudent.Cls_Name;
                child_rollno = sStudent.Roll_No;
                child_busno = sStudent.Bus_Details;

                // Only "1" after trimming fills the form, "0" shows an error, and any other value
                // does nothing.
                if (success.trim().equals("1")) {
                    edt_childstud_fname.setText(child_fname);
                    edt_childstud_lname.setText(child_lname);
                    edt_childgrno.setText(child_grno);
                    edt_childrollno.setText(child_rollno);
                    edt_childdob.setText(child_dob);
                    edt_childmobno.setText(child_mobno);
                    // "M" selects male; any other value selects female.
                    if (child_gender.equals("M")) {
                        rg_gender.check(R.id.male);
                    } else {
                        rg_gender.check(R.id.female);

                    }
                    // The server stores walking as "0", the reverse of the mapping applied on
                    // save.
                    if (child_busno.equals("0")){
                        child_busno="Walking";
                    }
                    edt_busno.setText(child_busno);
                    // If the class list already arrived, the class spinner is rebuilt so the
                    // loaded class gets selected; otherwise getClassName's response does this.
                    if (clslist != null) {
                        populateSpinner();
                    }


                }
                if (success.trim().equals("0")) {
                    Toast.makeText(ChildDetails.this, "Error", Toast.LENGTH_LONG).show();
                }

            }

            // Failures are ignored, leaving the form empty for manual entry.
            @Override
            public void onFailure(Call<SStudent> call, Throwable t) {
            }
        });
    }


    /**
     * Requests the divisions of the named class and rebuilds the division spinner from the reply.
     */
    private void getspinnersubsubject(String c_name) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()).build();

        GetDivnameApi api = retrofit.create(GetDivnameApi.class);
        Call<AdmissionPojo> signUpResultCall = api.authenticate(c_name);

        signUpResultCall.enqueue(new Callback<AdmissionPojo>() {
            @Override
            public void onResponse(Call<AdmissionPojo> call, Response<AdmissionPojo> response) {

                AdmissionPojo admissionPojo = response.body();
                // A null body keeps the previous division list and spinner.
                if (admissionPojo == null) {
                    return;
                }

                divlist = new ArrayList<>(Arrays.asList(admissionPojo.getDivname()));
                populateSpinner1();

            }

            @Override
            public void onFailure(Call<AdmissionPojo> call, Throwable t) {
            }
        });
    }

    /**
     * Rebuilds the division spinner from divlist, preselecting the loaded child's division only
     * while that child's class is selected.
     */
    private void populateSpinner1() {
        List<String> lables = new ArrayList<String>();

        for (int i = 0; i < divlist.size(); i++) {
            lables.add(divlist.get(i).getDiv_Grade());
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, lables);
        // add appends, so the placeholder sits last, e.g. ["A", "B", "--Select division--"] puts
        // it at position 2.
        spinnerAdapter.add("--Select division--");
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_childdivision.setAdapter(spinnerAdapter);
        if(spn_childclassnames.getSelectedItem().toString() .equals(cls)) {
            // ArrayAdapter.getPosition returns -1 when div is not among the labels.
            int position = spinnerAdapter.getPosition(div);
            spn_childdivision.setSelection(position);

        }else {
            int position = spinnerAdapter.getPosition("--Select division--");
            spn_childdivision.setSelection(position);
        }
    }


    /**
     * Requests every class name; the reply sets clslist, which getRegisterdChild checks before
     * rebuilding the class spinner.
     */
    private void getClassName() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()).build();

        GetClassNamepi api = retrofit.create(GetClassNamepi.class);
        Call<AdmissionPojo> signUpResultCall = api.getJSON();

        signUpResultCall.enqueue(new Callback<AdmissionPojo>() {
            @Override
            public void onResponse(Call<AdmissionPojo> call, Response<AdmissionPojo> response) {

                AdmissionPojo admissionPojo = response.body();
                // A null body leaves clslist null, so the class spinner stays unfilled and the
                // class check on save keeps failing.
                if (admissionPojo == null) {
                    return;
                }
                clslist = new ArrayList<>(Arrays.asList(admissionPojo.getClsname()));
                populateSpinner();
            }

            @Override
            public void onFailure(Call<AdmissionPojo> call, Throwable t) {
            }
        });
    }

    /**
     * Rebuilds the class spinner with the placeholder last. Setting a selection triggers the class
     * listener, which then fetches that class's divisions.
     */
    private void populateSpinner() {
        List<String> lables = new ArrayList<String>();

        for (int i = 0; i < clslist.size(); i++) {
            lables.add(clslist.get(i).getCls_Name());
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, lables);
        spinnerAdapter.add("--Select Class--");
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_childclassnames.setAdapter(spinnerAdapter);

        // cls is read when the class list arrives. It holds the registered child's class only if
        // that response came back first. Otherwise it keeps its "null" default and the placeholder
        // is selected until that record arrives and runs this again.
        String clspos=cls;
        if (!cls.equals("null")) {
            // ArrayAdapter.getPosition returns -1 if the loaded class is not in the list.
            int position = spinnerAdapter.getPosition(cls);
            spn_childclassnames.setSelection(position);
        } else {
            int position=spinnerAdapter.getPosition("--Select Class--");
            spn_childclassnames.setSelection(position);
        }
        if(clspos.equals("null")){
            int position=spinnerAdapter.getPosition("--Select Class--");
            spn_childclassnames.setSelection(position);
        }
    }

    /**
     * The parameters share the fields' names and shadow them inside this method. The bus number,
     * count, s_id, parent_type and page_count are still read from the fields.
     */
    private void sendStudentDetails(String child_fname, String child_lname, String child_gender, String child_dob, String child_rollno, String child_grno, String child_mobno, String f_id, String m_id, String child_class, String child_div, String status) {

        // Not cancelable, so it blocks the form until either callback dismisses it.
        final ProgressDialog loading = ProgressDialog.show(this, "", " ", false, false);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()).build();

        SendChildDetailsApi api = retrofit.create(SendChildDetailsApi.class);
        // Sixteen values in a fixed order; count and page_count go as strings, and s_id is empty
        // when no record was loaded.
        Call<AttendancePojo> signUpResultCall = api.authenticate(child_fname, child_lname, child_gender, child_dob, child_rollno, child_grno, child_mobno, f_id, m_id, child_class, child_div, child_busno,String.valueOf(count),s_id,parent_type,String.valueOf(page_count));

        signUpResultCall.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {

                String success;

                loading.dismiss();
                AttendancePojo attendancePojo = response.body();
                // A null body shows an error and stays on this page, so the user can try again.
                if (attendancePojo == null) {
                    Toast.makeText(ChildDetails.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }
                success = attendancePojo.success;
                String message = attendancePojo.message;

                if (success.trim().equals("1")) {
                    // These run once the server confirms the save, so the next page or the
                    // completion dialog follows only a successful answer. count walks the id list
                    // downwards and stops at 0: childExists "2" loads id 2 here, the next page gets
                    // "1", and the page after gets "0", which preloads no child.
                    count--;
                    // Advances the page so the next instance knows it is not the first, and so the
                    // limit below can end the chain.
                    page_count++;
                    if(count<0){
                        count=0;
                    }
                    childExists= String.valueOf(count);
                    child_pagecount= String.valueOf(page_count);
                    // Adds this child's first name so later pages can reject it as a duplicate.
                    student_namearr=student_namearr+" "+child_fname;

                    if (status.equals("No")) {
                        show_msg.create().show();
                    }
                    if (status.equals("Yes")) {
                        // Caps the chain: saving on page 3 raises page_count to 4 and shows the
                        // completion dialog instead of another page.
                        if(page_count>3){
                            show_msg.create().show();
                        }else {
                            // Starts a fresh copy of this activity with the updated extras; finish
                            // removes this page so back skips it.
                            Intent intent = new Intent(ChildDetails.this, ChildDetails.class);
                            intent.putExtra("fatherid", f_id);
                            intent.putExtra("motherid", m_id);
                            intent.putExtra("student_id", student_id);
                            intent.putExtra("student_namearr", student_namearr);
                            intent.putExtra("childExists", childExists);
                            intent.putExtra("pagecount",child_pagecount);
                            intent.putExtra("parent_type", parent_type);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
                // "0" shows an error; any other value only dismisses the progress dialog.
                if (success.trim().equals("0")) {
                    Toast.makeText(ChildDetails.this, "Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {

                // Network or conversion failure: the progress dialog is closed and the form stays
                // filled for another try.
                loading.dismiss();
                Toast.makeText(ChildDetails.this, "Error", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back press asks first. No uses a null listener and only closes the dialog, while Yes
        // runs the normal back behaviour, which finishes the activity.
        new AlertDialog.Builder(this)
                .setTitle("Really Exit?")
                .setMessage("Are you sure you want to exit?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                        ChildDetails.super.onBackPressed();
                    }
                }).create().show();
    }

}
