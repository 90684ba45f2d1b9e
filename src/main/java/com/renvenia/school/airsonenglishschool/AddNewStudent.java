/*
 * Collects one child's details on a form and submits them to the school server, then either
 * reopens itself for another child or ends with a review notice. onCreate wires the views and
 * dialogs and reads the launch extras. getClassName fills the class spinner, and each class pick
 * calls getspinnersubsubject, which fills the division spinner. The save button copies the fields
 * into shared String fields, validates them and shows a Yes/No confirmation; either answer calls
 * addNewChild with those fields. Its response leads to the notice dialog, a fresh copy of this
 * screen carrying a higher child count and the names entered so far, or the already-exists alert
 * in open().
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
import android.util.Log;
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

import com.renvenia.school.airsonenglishschool.api.AddNewStudentApi;
import com.renvenia.school.airsonenglishschool.api.GetClassNamepi;
import com.renvenia.school.airsonenglishschool.api.GetDivnameApi;
import com.renvenia.school.airsonenglishschool.expandableviews.InfoHomePage;
import com.renvenia.school.airsonenglishschool.pojo.AdmissionPojo;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.ClassDetailsPojo;
import com.renvenia.school.airsonenglishschool.pojo.DivDetailsPojo;
import com.renvenia.school.airsonenglishschool.session.ParentSession;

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

/**
 * Screen for a parent to add a child record; the screen it returns to, on back or after
 * submission, depends on the "pagename" extra stored in page.
 */
public class AddNewStudent extends AppCompatActivity {
    EditText edt_childdob, edt_childstud_fname, edt_childstud_lname, edt_childmobno, edt_childrollno, edt_childgrno;
    RadioButton rb_sel_gender;
    Spinner spn_childclassnames,spn_childdivision;
    RadioGroup rg_gender;
    Button btn_childsave;
    /**
     * Form values copied from the views on each save tap and read later by the confirmation dialog
     * listeners and addNewChild, so they hold the last validated input until the next tap.
     */
    String child_fname, child_lname, child_gender, child_dob, child_rollno, child_grno, child_mobno, child_busno;
    /**
     * student_namearr is the space-separated list of first names already submitted in this chain
     * of screens; it is read from the intent only when the count is above 1, and it is extended
     * after each parsed server response.
     */
    String child_class, child_div, status, f_id, m_id, page, student_namearr = "null";
    String admin_Id, child_pagecount,childExists;
    TextView roll;
    ImageButton btn_childimg_date;
    Date dNow = new Date();
    public static final String Pagename = "AddNewStudentPage";
    public static final String KEY_TODAYHOME = "key_todayhome";
    ParentSession session;
    AlertDialog.Builder alertDialogBuilder;
    AutoCompleteTextView edt_busno;
    ArrayAdapter<String> busnoadapter;

    private DatePickerDialog dobDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    private ArrayList<ClassDetailsPojo> clslist;
    private ArrayList<DivDetailsPojo> divlist;
    AlertDialog.Builder builder, show_msg;
    int count;
    /**
     * Position of this form in the chain of added children, parsed from the "pagecount" extra and
     * raised after each parsed submission response.
     */
    int page_count;
    String s_id = "";
    /**
     * Earlier first names split on whitespace, used to refuse a repeated first name; with no
     * earlier names it holds one empty string, which the empty-name check reaches first anyway.
     */
    String[] std_fnamearr = {""};
    Bundle bundle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_student);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        session = new ParentSession(getApplicationContext());
        setTitle(R.string.addstudent);

        roll = findViewById(R.id.roll);
        edt_childstud_fname = findViewById(R.id.edt_childstud_fname);
        edt_childstud_lname = findViewById(R.id.edt_childstud_lname);

        edt_childdob = findViewById(R.id.edt_childdob);
        edt_childmobno = findViewById(R.id.edt_childmobno);
        edt_childrollno = findViewById(R.id.edt_childrollno);
        spn_childclassnames = (Spinner) findViewById(R.id.spn_childclassnames);
        spn_childdivision = (Spinner) findViewById(R.id.spn_childdivision);
        rg_gender = (RadioGroup) findViewById(R.id.rg_gender);
        btn_childimg_date = (ImageButton) findViewById(R.id.btn_childimg_date);
        btn_childsave = (Button) findViewById(R.id.btn_childsave);
        edt_childgrno=findViewById(R.id.edt_childgrno);
        edt_busno=findViewById(R.id.edt_busno);
        // first entry is for students without a bus, the rest are bus numbers 1..40
        String[] busnoarray = new String[41];
        busnoarray[0]="Walking";
        for(int i = 1; i <=40; i++) {
            busnoarray[i] = String.valueOf(i);
        }
        // The same array is reused by the save handler, so only these 41 values are kept as a bus
        // number.
        busnoadapter=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, busnoarray);
        edt_busno.setAdapter(busnoadapter);
        // Day and year are padded but the month is not, so 5 March 2010 is written as 05/3/2010;
        // this text is what gets sent as the date of birth.
        dateFormatter = new SimpleDateFormat("dd/M/yyyy", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        // Confirmation shown after validation passes; both buttons submit, differing only in the
        // status value, which decides what happens after a successful response.
        builder = new AlertDialog.Builder(this, R.style.myDialog);
        builder.setTitle("Add Child");
        builder.setMessage("Do you want to add one more child ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                status = "Yes";
                // Parent ids missing from the intent are sent as "0" instead of null.
                if (f_id == null) {
                    f_id = "0";
                }
                if (m_id == null) {
                    m_id = "0";
                }
                addNewChild(child_fname, child_lname, child_gender, child_dob, child_rollno, child_grno, child_mobno, f_id, m_id, child_class, child_div, status);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                status = "No";
                if (f_id == null) {
                    f_id = "0";
                }
                if (m_id == null) {
                    m_id = "0";
                }
                addNewChild(child_fname, child_lname, child_gender, child_dob, child_rollno, child_grno, child_mobno, f_id, m_id, child_class, child_div, status);
                dialog.dismiss();
            }
        });
        // Closing notice shown when the chain ends; its OK button leaves this screen for a
        // destination chosen by page.
        show_msg = new AlertDialog.Builder(AddNewStudent.this, R.style.myDialog);
        // Applies to the confirmation dialog, not the notice, so the user must answer Yes or No
        // and cannot dismiss it by tapping outside or pressing back.
        builder.setCancelable(false);
        show_msg.setMessage("Your request of adding your child details would be reviewed and you will be informed once done. Thank you.");
        show_msg.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (page.equals("parenthome")) {
                    // For the "parenthome" entry point, the user is logged out and the
                    // ParentChildHome screen, if one was opened, is closed as well, and then the
                    // login page opens.
                    session.logoutUser();
                    if (ParentChildHome.getInstance() != null) ParentChildHome.getInstance().finish();
                    Intent intent = new Intent(getApplicationContext(), LoginPage.class);
                    startActivity(intent);
                    finish();
                } else if (page.equals("pstudentprofile")) {
                    Intent intent = new Intent(getApplicationContext(), InfoHomePage.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(getApplicationContext(), ParentChildHome.class);
                    startActivity(intent);
                    finish();
                }
                dialog.dismiss();
            }
        });
        Intent i = getIntent();
        f_id = i.getStringExtra("fatherid");
        m_id = i.getStringExtra("motherid");
        page = i.getStringExtra("pagename");
        child_pagecount = getIntent().getStringExtra("pagecount");
        // The "pagecount" extra must be a decimal integer string, since Integer.parseInt throws
        // otherwise and the screen does not open.
        page_count = Integer.parseInt(child_pagecount);
        // Only later screens in the chain carry earlier names; for example "Anna Ben" splits into
        // Anna and Ben, and a new first name equal to either, in the same case, is refused.
        if (page_count > 1) {
            student_namearr = i.getStringExtra("student_namearr");
            std_fnamearr = student_namearr.split("\\s+");
        }

        // Starts the asynchronous class fetch; the class spinner stays empty until the response
        // arrives, and stays empty if the request fails or returns no list.
        getClassName();
        // The picker opens on today's date; DatePicker and Calendar both count months from 0, so
        // the chosen month passes through unchanged.
        dobDatePickerDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_childdob.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        dobDatePickerDialog.getWindow().setBackgroundDrawable(colorDrawable);
        btn_childimg_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dobDatePickerDialog.show();
            }
        });

        spn_childclassnames.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every class selection, including the placeholder selected in code, records the
                // class and requests that class's divisions, which replace the division spinner's
                // contents when the reply comes.
                child_class = parent.getItemAtPosition(position).toString();
                getspinnersubsubject(child_class);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Toast.makeText(AddNewStudent.this, "Please select proper class", Toast.LENGTH_LONG).show();
            }
        });

        spn_childdivision.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Records the chosen division text; the placeholder is stored like any other entry
                // and is only refused at save time.
                child_div = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Toast.makeText(AddNewStudent.this, "Please select proper class", Toast.LENGTH_LONG).show();
            }
        });
        btn_childsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                child_fname = edt_childstud_fname.getText().toString();
                child_lname = edt_childstud_lname.getText().toString();
                child_dob = edt_childdob.getText().toString();
                child_rollno = edt_childrollno.getText().toString();
                child_mobno = edt_childmobno.getText().toString();
                // The gender button is looked up from the group's checked id on each tap, and
                // child_gender takes its label text.
                int genderid = rg_gender.getCheckedRadioButtonId(); //get the id of selected radio button.
                rb_sel_gender = (RadioButton) findViewById(genderid);
                child_gender = (String) rb_sel_gender.getText(); //get the gender that user has chosen
                child_grno=edt_childgrno.getText().toString();
                child_busno=edt_busno.getText().toString();
                // Checks run in order and only the first failing one shows a message, so nothing
                // is submitted until all of them pass.
                if (child_fname.equals("")) {
                    Toast.makeText(AddNewStudent.this, "Please enter first name", Toast.LENGTH_LONG).show();
                }
                else if(Arrays.asList(std_fnamearr).contains(child_fname)) {
                    Toast.makeText(AddNewStudent.this,"Student name already exists " ,Toast.LENGTH_LONG).show();
                }
                else if (child_lname.equals("")) {
                    Toast.makeText(AddNewStudent.this, "Please enter last name", Toast.LENGTH_LONG).show();
                }
                else if (child_fname.equalsIgnoreCase(child_lname)) {
                    Toast.makeText(AddNewStudent.this, "Students first name and last name should not be same", Toast.LENGTH_LONG).show();
                } else if (child_dob.equals("")) {
                    Toast.makeText(AddNewStudent.this, "Please select date of birth", Toast.LENGTH_LONG).show();
                }
                else if(!child_mobno.equals("") && child_mobno.length()<10) {
                    Toast.makeText(AddNewStudent.this,"Please enter valid mobile number",Toast.LENGTH_LONG).show();

                }
                else if (child_class == null || child_class.equals("--Select Class--")) {
                    Toast.makeText(AddNewStudent.this, "Please select proper class", Toast.LENGTH_LONG).show();
                } else if (child_div == null || child_div.equals("--Select division--")) {
                    Toast.makeText(AddNewStudent.this, "Please select proper division", Toast.LENGTH_LONG).show();
                }
                else {
                    // "Walking" and any text not in busnoarray, such as 41 or a typed word, become
                    // "0"; a listed number such as 7 is kept as typed.
                    if(child_busno.equals("Walking")) {
                        child_busno="0";
                    }
                    if(!Arrays.asList(busnoarray).contains(child_busno)) {
                        child_busno="0";
                    }
                    // Submission waits for the confirmation answer; its listeners read the fields
                    // set above.
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });
    }
    /**
     * Shown when the server answers "0" for a submission; OK abandons the form for
     * ParentChildHome, while Cancel leaves the user on the filled form to change it.
     */
    public void  open() {
        alertDialogBuilder = new AlertDialog.Builder(AddNewStudent.this,R.style.myDialog);
        alertDialogBuilder.setTitle("Alert");
        alertDialogBuilder.setMessage("Student already exist..!");
        alertDialogBuilder.setPositiveButton("Ok", new
                DialogInterface.OnClickListener() {

                    public void onClick(
                            DialogInterface dialog, int which) {
                        Intent intent = new Intent(AddNewStudent.this, ParentChildHome.class);
                        startActivity(intent);
                        finish();
                    }

                });
        alertDialogBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                });
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Fetches the divisions for the given class name; a null body or missing division list leaves
     * the spinner as it was, and a failed request does nothing.
     */
    private void getspinnersubsubject(String classname) {

        // Built on every call with the same base address, like the other two requests in this
        // class.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetDivnameApi service = retrofit.create(GetDivnameApi.class);

        Call<AdmissionPojo> call = service.authenticate(classname);

        call.enqueue(new Callback<AdmissionPojo>() {
            @Override
            public void onResponse(Call<AdmissionPojo> call, Response<AdmissionPojo> response) {
                AdmissionPojo jsonResponse = response.body();
                if (jsonResponse == null || jsonResponse.getDivname() == null) {
                    return;
                }
                divlist = new ArrayList<>(Arrays.asList(jsonResponse.getDivname()));
                PopulateSpinner1();
            }

            @Override
            public void onFailure(Call<AdmissionPojo> call, Throwable t) {

            }
        });


    }
    /**
     * Fills the division spinner from divlist, with the placeholder appended last and selected, so
     * the user must pick a real division before saving.
     */
    private void PopulateSpinner1() {
        List<String> spinnerArray =  new ArrayList<>();
        for (int i = 0; i < divlist.size(); i++) {
            spinnerArray.add(divlist.get(i).getDiv_Grade());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.spinner_item, spinnerArray);
        // Because the placeholder is added after the server entries it sits at the end of the
        // list, and getPosition below finds its index for the selection.
        adapter.add("--Select division--");
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_childdivision.setAdapter(adapter);
        if (!"--Select division--".equals(null)) {
            int spinnerPosition = adapter.getPosition("--Select division--");
            spn_childdivision.setSelection(spinnerPosition);
        }
    }

    /**
     * Fetches all class names once when the screen opens; a missing body or class list leaves the
     * class spinner empty.
     */
    private void getClassName() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetClassNamepi service = retrofit.create(GetClassNamepi.class);

        Call<AdmissionPojo> call = service.getJSON();

        call.enqueue(new Callback<AdmissionPojo>() {
            @Override
            public void onResponse(Call<AdmissionPojo> call, Response<AdmissionPojo> response) {
                AdmissionPojo jsonResponse = response.body();
                if (jsonResponse == null || jsonResponse.getClsname() == null) {
                    return;
                }
                clslist = new ArrayList<>(Arrays.asList(jsonResponse.getClsname()));
                PopulateSpinner();
            }

            @Override
            public void onFailure(Call<AdmissionPojo> call, Throwable t) {

            }
        });
    }


    /**
     * Fills the class spinner from clslist; the placeholder is appended and selected only when
     * there are at least two classes, so with a single class that class is the only entry in the
     * spinner.
     */
    private void PopulateSpinner() {
        List<String> spinnerArray =  new ArrayList<>();
        for (int i = 0; i < clslist.size(); i++) {
            spinnerArray.add(clslist.get(i).getCls_Name());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.spinner_item, spinnerArray);
        if (spinnerArray.size() > 1) {
            adapter.add("--Select Class--");
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }
        else {
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }
        spn_childclassnames.setAdapter(adapter);
        if (!"--Select Class--".equals(null)) {
            int spinnerPosition = adapter.getPosition("--Select Class--");
            spn_childclassnames.setSelection(spinnerPosition);
        }
    }

    /**
     * Sends the validated details together with the bus number in child_busno, which is read from
     * the field rather than passed in. The progress dialog cannot be cancelled by the user and is
     * closed in both callbacks.
     */
    private void addNewChild(final String child_fname, final String lname, final String gender, final String dob, final String rollno, final String grno, final String mobno, final String f_id, final String m_id, final String classname, final String division, final String status) {
        final ProgressDialog loading = ProgressDialog.show(this, "", " ", false, false);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        AddNewStudentApi sv = retrofit.create(AddNewStudentApi.class);
        Log.i("msg ddr",child_fname+"--"+lname+ "--"+gender+"--"+ dob+"--"+rollno+"--"+grno+"--"+mobno+"--"+f_id+"--"+m_id+"--"+ classname+"--"+division+"--"+status+child_busno);
        Call<AttendancePojo> taskCall = sv.authenticate(child_fname, lname, gender, dob, rollno, grno, mobno, f_id, m_id, classname, division, child_busno);
        taskCall.enqueue(new retrofit2.Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                loading.dismiss();

                AttendancePojo jsonResponse = response.body();
                // A missing body or success flag closes the progress dialog and returns with no
                // message and no count change.
                if (jsonResponse == null || jsonResponse.success == null) {
                    return;
                }
                String result = jsonResponse.success;
                String message = jsonResponse.message;

                // The count and name list grow for every parsed response, whatever its result,
                // before the result is checked. Starting from count 1, successful Yes answers
                // reopen the form at 2 and then 3, and the third success raises it to 4, which
                // shows the notice instead.
                page_count = page_count + 1;
                child_pagecount = String.valueOf(page_count);
                // The new first name is appended after a space, forming the list the next screen
                // splits to find repeats.
                student_namearr = student_namearr + " " + child_fname;
                // "1" means success: a No answer ends with the notice, and a Yes answer reopens or
                // ends depending on the count; a reopened screen receives the same parent ids and
                // pagename.
                if (result.trim().equals("1")) {
                    if (status.equals("No")) {

                        AlertDialog dialog = show_msg.create();
                        dialog.show();
                    }
                    if (status.equals("Yes")) {
                        if (page_count > 3) {
                            AlertDialog dialog = show_msg.create();
                            dialog.show();
                        } else {
                            Intent user = new Intent(AddNewStudent.this, AddNewStudent.class);
                            user.putExtra("fatherid", f_id);
                            user.putExtra("motherid", m_id);
                            user.putExtra("student_namearr", student_namearr);
                            user.putExtra("pagecount", child_pagecount);
                            user.putExtra("pagename", page);
                             startActivity(user);
                            finish();
                        }
                    }
                }
                // "0" means the student already exists; any other result value leads to no further
                // action.
                if (result.trim().equals("0")) {
                open();
                }

            }
            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                loading.dismiss();
                Toast.makeText(AddNewStudent.this, "Could not submit child details, please try again", Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    public void onBackPressed() {
        if (page.equals("parenthome")) {
            new AlertDialog.Builder(this)
                    .setTitle("Really Exit?")
                    .setMessage("Are you sure you want to exit?")
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            // Confirming runs the default back action, which finishes this screen,
                            // and then logs the parent out of the session.
                            AddNewStudent.super.onBackPressed();
                            session.logoutUser();
                        }
                    }).create().show();
        }
        else if(page.equals("navhomepage")) {
            Intent intent = new Intent(getApplicationContext(), NavHomePage.class);
            intent.putExtra("pagename", "AddNewStudent");
            startActivity(intent);
            finish();
        }
        else if(page.equals("shortcutmenu")){
            Intent intent = new Intent(getApplicationContext(), ShortcutMenu.class);
            intent.putExtra("pagename", "AddNewStudent");
            startActivity(intent);
            finish();
        }
        else if(page.equals("pstudentprofile")) {
        Intent intent = new Intent(getApplicationContext(), InfoHomePage.class);
        intent.putExtra("pagename", "AddNewStudent");
        startActivity(intent);
        finish();
    }
        else if(page.equals("newhomepage")) {
            Intent intent = new Intent(getApplicationContext(), NewHomePage.class);
            intent.putExtra("pagename", "AddNewStudent");
            startActivity(intent);
            finish();
        }
        else {
            Intent intent = new Intent(getApplicationContext(), NavHomePage.class);
            intent.putExtra("pagename", "AddNewStudent");
            startActivity(intent);
            finish();
        }

    }
}
