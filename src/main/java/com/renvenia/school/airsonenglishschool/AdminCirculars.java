/*
 * Lets an admin compose and upload a circular made of a title, description, end date, circular
 * type, target class and division, and an optional image taken with the camera or picked from the
 * gallery. On start it reads the admin id from the launching intent and fetches the class list
 * from the school server. Each class selection then fetches that class's divisions into the second
 * spinner, and class and division values read from the admin session preselect entries. Camera and
 * gallery results both land in the shared bitmap field through onActivityResult. The send button
 * validates the form, JPEG-compresses and Base64-encodes the bitmap, and posts everything with
 * Retrofit; on success it returns to the admin home screen.
 */
package com.renvenia.school.airsonenglishschool;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetClassNamepi;
import com.renvenia.school.airsonenglishschool.api.GetDivnameApi;
import com.renvenia.school.airsonenglishschool.api.InsertAdminCircularApi;
import com.renvenia.school.airsonenglishschool.pojo.AdmissionPojo;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.ClassDetailsPojo;
import com.renvenia.school.airsonenglishschool.pojo.DivDetailsPojo;
import com.renvenia.school.airsonenglishschool.session.AdminSession;
import com.google.android.gms.analytics.Tracker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdminCirculars extends AppCompatActivity {
    AlertDialog.Builder builder;
    private DatePickerDialog DateFromPickerDialog;
    /**
     * Pattern yyyy/M/dd prints the month without a leading zero and the day with two digits, so
     * the fifth day of the third month renders as the year followed by /3/05.
     */
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog.OnDateSetListener mDateSetListener1;
    private static final String TAG = ChildDetails.class.getSimpleName();
    private Tracker mTracker;
    EditText edt_circular_name;
    EditText edt_description;
    Spinner spn_classnames, spn_division, spn_cir_type;
    ImageView img_admincirculars,imgCapture;
    Button btn_send_circulars, btn_browseimage, btn_camera;
    private DatePickerDialog DateToPickerDialog;
    EditText edt_dateto;
    /**
     * Request code that lets onActivityResult tell a gallery result (1) apart from a camera result
     * (CAMERA_REQUEST, 1888).
     */
    private int PICK_IMAGE_REQUEST = 1;
    /**
     * Stays empty when no image was chosen, and in that case the empty string is what gets
     * uploaded as the image.
     */
    String admincircularimg = "";
    /**
     * The bitmap is shared by the camera and gallery result handlers, the preview dialog and the
     * send button, and the latest image loaded replaces any earlier one.
     */
    Bitmap bitmap;
    Date dNow = new Date();
    /**
     * Is_For_Board is set only by the type spinner, to "S" or "B", and it keeps its previous
     * value, initially null, for any other label.
     */
    String admin_Id, circular_Class, circular_Div_Id, circular_Date_To, circular_Admin_id, circular_Description, cir_name, Is_For_Board;
    AdminSession session;
    Bundle bundle;
    /**
     * The literal text "null" rather than a null reference; populateSpinner and populateSpinner1
     * compare against this text.
     */
    String cls = "null";
    String div;
    private ArrayList<ClassDetailsPojo> clslist;
    private ArrayList<DivDetailsPojo> divlist;
    public static final String KEY_ADMIN_CIRCULAR = "key_admin_circular";
    /**
     * "clsid" is only a starting value; onCreate overwrites Classid with the session's stored
     * class before the class list arrives.
     */
    String Classid = "clsid", divname;
    String cir_type;
    /**
     * Timestamp base name shared between the camera launch and onActivityResult, which looks the
     * file up by this name plus ".jpg".
     */
    String mCurrentPhoto;
    private static final int CAMERA_REQUEST = 1888;
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    private static final int PERMISSION_REQUEST_CODE = 200;
    String  mCurrentPhotoPath;

    /**
     * Wires the views, reads the session defaults, starts the class fetch and attaches every
     * listener. Classid and divname are read from the session first, so they are already set when
     * the asynchronous spinner population uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_admin_circulars);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Circulars");
        // Values stored under "clsid" and "divid" are later used to preselect the class and
        // division spinners.
        session = new AdminSession(getApplicationContext());
        HashMap<String, String> user = session.getAdminDetails();
        Classid = user.get("clsid");
        divname = user.get("divid");


        edt_circular_name = findViewById(R.id.edt_circular_name);
        edt_dateto = findViewById(R.id.edt_dateto);
        edt_description = findViewById(R.id.edt_description);
        spn_cir_type = findViewById(R.id.spn_cir_type);
        spn_classnames = findViewById(R.id.spn_classnames);
        spn_division = findViewById(R.id.spn_division);
        img_admincirculars = findViewById(R.id.img_admincirculars);
        btn_send_circulars = findViewById(R.id.btn_send_circulars);
        btn_camera = findViewById(R.id.btn_camera);
        btn_browseimage = findViewById(R.id.btn_browseimage);

        // Tapping the preview opens a dialog that shows the current bitmap at larger size; with no
        // image loaded the dialog shows nothing.
        img_admincirculars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialoForImage();
            }


        });
        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With all four permissions granted, the camera app is told to write its photo to
                // the external storage root under a timestamp name, for example 1700000000000.jpg.
                if (checkPermission()) {
                    // Lets the camera app receive a plain file:// output URI
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    mCurrentPhoto = "" + System.currentTimeMillis();
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), mCurrentPhoto + ".jpg")));
                    startActivityForResult(cameraIntent, CAMERA_REQUEST);
                }

                        // The check runs again here, so permissions are requested only when they
                        // are still missing; the user has to tap the button again after granting
                        // them.
                        if (!checkPermission()) {
                            requestPermission();


                }

            }

        });

        // The "Admin_Id" intent extra identifies the admin for the class query, the division query
        // and the upload itself.
        circular_Admin_id = getIntent().getStringExtra("Admin_Id");
        admin_Id = circular_Admin_id;
        getClassName(admin_Id);

        dateFormatter = new SimpleDateFormat("yyyy/M/dd", Locale.US);


        Calendar newCalendar = Calendar.getInstance();
        DateFromPickerDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                Calendar ccl = Calendar.getInstance();
                ccl.set(year, monthOfYear, dayOfMonth);

            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // A ColorDrawable(0) is fully transparent, so only the Holo dialog content is drawn
        // without a window background.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        DateFromPickerDialog.getWindow().setBackgroundDrawable(colorDrawable);

        // This picker is the only code here that fills edt_dateto; it writes the chosen date in
        // dateFormatter's pattern, and the send button rejects an empty field.
        DateToPickerDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_dateto.setText(dateFormatter.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        ColorDrawable colorDrawable1 = new ColorDrawable(0);
        DateToPickerDialog.getWindow().setBackgroundDrawable(colorDrawable1);

        edt_dateto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateToPickerDialog.show();


            }
        });


        // Maps the visible label to the code sent to the server: "School Circulars" becomes S and
        // "Board Circulars" becomes B.
        spn_cir_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                cir_type = parent.getItemAtPosition(position).toString();
                if (cir_type.equals("School Circulars")) {
                    Is_For_Board = "S";
                } else if (cir_type.equals("Board Circulars")) {
                    Is_For_Board = "B";
                }

            }

            public void onNothingSelected(AdapterView<?> parent) {
                Toast.makeText(AdminCirculars.this, "Please select type", Toast.LENGTH_LONG).show();
            }
        });


        // Every class selection, including the one caused by setAdapter and setSelection in
        // populateSpinner, refetches divisions for that class label.
        spn_classnames.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                circular_Class = parent.getItemAtPosition(position).toString();
                getspinnersubsubject(circular_Class);

            }

            public void onNothingSelected(AdapterView<?> parent) {
                Toast.makeText(AdminCirculars.this, "Please select proper class", Toast.LENGTH_LONG).show();
            }
        });

        // The division's display label is what is stored and sent as the division value.
        spn_division.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                circular_Div_Id = parent.getItemAtPosition(position).toString();

            }

            public void onNothingSelected(AdapterView<?> parent) {
                Toast.makeText(AdminCirculars.this, "Please select proper class", Toast.LENGTH_LONG).show();
            }
        });

        btn_browseimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFileChooser();
            }
        });



        // Fields are read and the bitmap is encoded before validation. Checks run in the order
        // type, description, date, class, division, and only the first failure shows a toast. The
        // circular name and the image are never required.
        btn_send_circulars.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                cir_name = edt_circular_name.getText().toString();
                circular_Date_To = edt_dateto.getText().toString();
                circular_Description = edt_description.getText().toString();
                if (bitmap != null) {
                    admincircularimg = getStringImage(bitmap);
                }

                // cir_type holds whatever label the type spinner last reported, so the placeholder
                // entry stops the upload here.
                if (cir_type.equals("--Select Type--")) {
                    Toast.makeText(AdminCirculars.this, "Please select circular type", Toast.LENGTH_LONG).show();
                } else if (circular_Description.equals("")) {
                    Toast.makeText(AdminCirculars.this, "Please Enter Description", Toast.LENGTH_LONG).show();
                } else if (circular_Date_To.equals("")) {
                    Toast.makeText(AdminCirculars.this, "Please select date to", Toast.LENGTH_LONG).show();
                } else if (circular_Class == null || circular_Class.equals("--Select Class--")) {
                    Toast.makeText(AdminCirculars.this, "Please select proper class", Toast.LENGTH_LONG).show();
                } else if (circular_Div_Id == null || circular_Div_Id.equals("--Select division--")) {
                    Toast.makeText(AdminCirculars.this, "Please select proper division", Toast.LENGTH_LONG).show();
                } else {
                    // The chosen class and division are written to the session before the upload
                    // starts, whatever the server later answers.
                    session.setClassId(circular_Class);
                    session.setDivId(circular_Div_Id);


                    sendCircularAdmin(circular_Class, circular_Div_Id, circular_Date_To, cir_name, admincircularimg, circular_Description, Is_For_Board);


                }

            }
        });

    }


    /**
     * Posts the circular in the background; the admin id sent is the circular_Admin_id field, not
     * a parameter. The progress dialog is dismissed in both callbacks before any result is shown.
     */
    private void sendCircularAdmin(String circular_Class, String circular_Div_Id, final String circular_Date_To, String cir_name, String admincircularimg, String circular_Description, String Is_For_Board) {
        // The final false makes the progress dialog non-cancelable, so the form cannot be used
        // again until the call ends.
        final ProgressDialog loading = ProgressDialog.show(AdminCirculars.this, "", "", false, false);

        Retrofit retrofit = new retrofit2.Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()).build();


        InsertAdminCircularApi api = retrofit.create(InsertAdminCircularApi.class);
        retrofit2.Call<AttendancePojo> call = api.authenticate(circular_Class, circular_Div_Id, circular_Date_To, circular_Admin_id, cir_name, admincircularimg, circular_Description, Is_For_Board);

        call.enqueue(new retrofit2.Callback<AttendancePojo>() {
            @Override
            public void onResponse(retrofit2.Call<AttendancePojo> call, retrofit2.Response<AttendancePojo> response) {

                loading.dismiss();
                AttendancePojo fp = null;
                fp = response.body();
                // A missing body, as Retrofit gives for a non-2xx reply or an empty response,
                // shows a generic error and leaves the form as it was.
                if (fp == null) {
                    Toast.makeText(AdminCirculars.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }
                String status = fp.success;
                // After trimming, "1" clears the preview, opens the admin home page and finishes
                // this screen; "0" shows an error; any other value shows nothing and leaves the
                // user here.
                if (status.trim().equals("1")) {
                    img_admincirculars.setImageResource(0);
                    Toast.makeText(AdminCirculars.this, "Circular Upload successfully", Toast.LENGTH_LONG).show();
                    Intent in = new Intent(AdminCirculars.this,AdminHomePageNew.class);
                    startActivity(in);
                    finish();
                }
                if (status.trim().equals("0")) {
                    Toast.makeText(AdminCirculars.this, "Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<AttendancePojo> call, Throwable t) {
                loading.dismiss();
                Toast.makeText(AdminCirculars.this, "In failure", Toast.LENGTH_LONG).show();
            }

        });

    }

    /**
     * Builds a titleless dialog that can be cancelled by tapping outside it and shows the shared
     * bitmap inside it.
     */
    private void ShowDialoForImage() {
        Dialog imageDialog = new Dialog(this);
        imageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        imageDialog.setCancelable(true);
        imageDialog.setCanceledOnTouchOutside(true);

        imageDialog.setContentView(R.layout.dialog_image);
        imgCapture= (ImageView)imageDialog.findViewById(R.id.imgCapture);
        imgCapture.setImageBitmap(bitmap);
        imageDialog.show();
    }

    /**
     * Asks the server for the divisions of the given class label for this admin; a good reply
     * replaces divlist and rebuilds the division spinner, and a failure only shows a toast.
     */
    private void getspinnersubsubject(String circular_Class) {
        //Creating a retrofit object
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //Creating object for our interface
        GetDivnameApi api = retrofit.create(GetDivnameApi.class);

        retrofit2.Call<AdmissionPojo> call = api.authenticate(circular_Class, admin_Id);
        call.enqueue(new retrofit2.Callback<AdmissionPojo>() {
            @Override
            public void onResponse(retrofit2.Call<AdmissionPojo> call, retrofit2.Response<AdmissionPojo> response) {

                AdmissionPojo class_Division = null;
                class_Division = response.body();
                if (class_Division == null) {
                    Toast.makeText(AdminCirculars.this, "Could not load divisions", Toast.LENGTH_LONG).show();
                    return;
                }

                // The server returns divisions as an array, which is copied into a list so
                // populateSpinner1 can iterate over it.
                divlist = new ArrayList<>(Arrays.asList(class_Division.getDivname()));
                populateSpinner1();

            }

            @Override
            public void onFailure(retrofit2.Call<AdmissionPojo> call, Throwable t) {
                Toast.makeText(AdminCirculars.this, "Could not load divisions", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the division spinner from divlist's grade labels. The placeholder is appended only
     * when there is more than one division, so for example three divisions give four entries with
     * the placeholder at index 3, while a single division appears alone and is selected by
     * default.
     */
    private void populateSpinner1() {
        List<String> lables = new ArrayList<String>();


        for (int i = 0; i < divlist.size(); i++) {
            lables.add(divlist.get(i).getDiv_Grade());
        }
        ArrayAdapter<String> spinnerAdapter1 = new ArrayAdapter<String>(this, R.layout.spinner_item, lables);


        if (lables.size() > 1) {
            spinnerAdapter1.add("--Select division--");
            spinnerAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        } else
            spinnerAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        spn_division.setAdapter(spinnerAdapter1);

        // The first branch runs only when the selected label is literally "null", since cls holds
        // that text.
        if (spn_division.getSelectedItem() != null && spn_division.getSelectedItem().toString().equals(cls)) {
            int spinnerPosition1 = spinnerAdapter1.getPosition(div);
            spn_division.setSelection(spinnerPosition1);
        } else {

            // "" is the session's default for an unset division, so it maps to the placeholder.
            // Otherwise the stored division name is preselected.
            int spinnerPosition1 = spinnerAdapter1.getPosition("".equals(divname) ? "--Select division--" : divname);
            // ArrayAdapter.getPosition returns -1 when the stored division name is not among the
            // labels.
            spn_division.setSelection(spinnerPosition1);

        }


    }

    /**
     * Fetches the class names this admin may address and fills the class spinner, and that
     * spinner's selection then drives the division fetch.
     */
    private void getClassName(final String admin_Id) {
        //Creating a retrofit object
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //Creating object for our interface
        GetClassNamepi api = retrofit.create(GetClassNamepi.class);

        retrofit2.Call<AdmissionPojo> call = api.authenticate(admin_Id);
        call.enqueue(new retrofit2.Callback<AdmissionPojo>() {
            @Override
            public void onResponse(retrofit2.Call<AdmissionPojo> call, retrofit2.Response<AdmissionPojo> response) {

                AdmissionPojo class_Division = null;
                class_Division = response.body();
                if (class_Division == null) {
                    Toast.makeText(AdminCirculars.this, "Could not load classes", Toast.LENGTH_LONG).show();
                    return;
                }

                // The server returns classes as an array, which is copied into a list for
                // populateSpinner.
                clslist = new ArrayList<>(Arrays.asList(class_Division.getClsname()));
                populateSpinner();
            }

            @Override
            public void onFailure(retrofit2.Call<AdmissionPojo> call, Throwable t) {
                Toast.makeText(AdminCirculars.this, "Could not load classes", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the class spinner the same way as the division spinner: the placeholder is added at
     * the end only when there is more than one class. With classes A and B the entries are A, B
     * and --Select Class--, and an empty session class selects index 2.
     */
    private void populateSpinner() {
        List<String> lables = new ArrayList<String>();

        for (int i = 0; i < clslist.size(); i++) {
            lables.add(clslist.get(i).getCls_Name());
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(AdminCirculars.this, R.layout.spinner_item, lables);
        if (lables.size() > 1) {
            spinnerAdapter.add("--Select Class--");
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        } else
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spn_classnames.setAdapter(spinnerAdapter);


        // String.equals(null) is false, so this branch runs for any cls and looks up the label
        // "null".
        if (!cls.equals(null)) {
            int spinnerPosition = spinnerAdapter.getPosition(cls);
            spn_classnames.setSelection(spinnerPosition);
            if (!Classid.equals("clsid")) {
                String selectedClassId = Classid;
            }

        } else {

            int spinnerPosition = spinnerAdapter.getPosition("--Select Class--");
            spn_classnames.setSelection(spinnerPosition);
        }


        // Because cls holds "null", this later setSelection wins and selects the session class, or
        // the placeholder when the session value is empty.
        if (cls.equals("null")) {
            int spinnerPosition = spinnerAdapter.getPosition("".equals(Classid) ? "--Select Class--" : Classid);
            spn_classnames.setSelection(spinnerPosition);
        }

    }

    /**
     * Compresses at JPEG quality 50, then encodes with Base64.DEFAULT, which inserts line breaks
     * into the output; the result is the text sent as the image field.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }


    /**
     * Opens a chooser for any image type, and the result returns to onActivityResult with
     * PICK_IMAGE_REQUEST.
     */
    private void showFileChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }

    /**
     * Returns true only when location, camera, read storage and write storage are all granted; any
     * single missing permission makes it false.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        int result2 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int result3= ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED&& result3 == PackageManager.PERMISSION_GRANTED;
    }

    //Asks for the location, camera and storage permissions.
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * grantResults follows the order of the request: location, camera, read storage, write
     * storage. An empty array, which Android delivers when the request is interrupted, skips the
     * handling entirely.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean cameraAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean readExternalStorage= grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    boolean writeExternalStorage = grantResults[3] == PackageManager.PERMISSION_GRANTED;
                    if (locationAccepted && cameraAccepted && readExternalStorage && writeExternalStorage)
                        Toast.makeText(getApplicationContext(), "Permission Granted, Now you can access location data, camera and storage.", Toast.LENGTH_LONG).show();
                    else {
                        Toast.makeText(getApplicationContext(), "Permission Denied, You cannot access location data, camera and storage", Toast.LENGTH_LONG).show();
                        // shouldShowRequestPermissionRationale on the activity exists from API 23,
                        // which is why this guard is needed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The explanation dialog appears only when the system says a rationale
                            // is due for location. Tapping OK asks again for all four
                            // permissions.
                            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                showMessageOKCancel("You need to allow access to all the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                            PERMISSION_REQUEST_CODE);
                                                }
                                            }
                                        });
                                return;
                            }
                        }
                    }
                }
                break;
        }
    }
    /**
     * OK runs the supplied listener, and Cancel has no listener, so it only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Searches the storage root for the file named after mCurrentPhoto; when no entry matches,
        // f remains the directory itself. The media scanner broadcast lets gallery apps list the
        // new photo, and the file is then decoded at full size with default options.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            File f = new File(Environment.getExternalStorageDirectory().toString());
            for (File temp : f.listFiles()) {
                if (temp.getName().equals(mCurrentPhoto + ".jpg")) {
                    f = temp;
                    break;
                }
            }
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(f.getAbsolutePath()))));
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

            bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(),
                    bitmapOptions);

            img_admincirculars.setImageBitmap(bitmap);

        }

        // The gallery branch needs both a result Intent and a data URI. If loading throws
        // IOException, the exception happens before the assignment, so the previous bitmap and
        // preview stay in place.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri filePath = data.getData();
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);

                img_admincirculars.setImageBitmap(bitmap);


            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(AdminCirculars.this, "Could not load image", Toast.LENGTH_LONG).show();
            }

        }
    }

}
