/*
 * Posts an update sheet for one class and division. On create it asks the server for the admin's
 * classes. Picking a class stores its id, clears the division and asks for that class's divisions.
 * Picking a division stores its id, the date field opens a picker, and Browse keeps the chosen
 * image in bitmap. Send checks the class, division, date and description in that order, then posts
 * them with the image or an empty string; only a "1" reply leaves the screen.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.AdminUpdatesheetApi;
import com.renvenia.school.airsonenglishschool.api.GetClassNamepi;
import com.renvenia.school.airsonenglishschool.api.GetDivnameApi;
import com.renvenia.school.airsonenglishschool.pojo.AdmissionPojo;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.ClassDetailsPojo;
import com.renvenia.school.airsonenglishschool.pojo.DivDetailsPojo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Admin posts an update sheet (class, division, date to, description, optional image) to
 * insertupdate.php. The class and division go as ids, the way the update sheet screens ask for
 * them; the date as dd/M/yyyy like those screens; the image as Base64 JPEG like AdminCirculars.
 */
public class AdminUpdatesheet extends AppCompatActivity {
    Spinner spn_upd_class, spn_upd_division;
    EditText edt_upd_dateto, edt_upd_desc;
    Button btn_upd_browse, btn_upd_send;
    private DatePickerDialog DateToPickerDialog;
    private SimpleDateFormat dateFormatter;
    /**
     * Null until getClassName gets a reply; the class spinner listener reads it by position, which
     * matches because the labels are built from this list in the same order.
     */
    private ArrayList<ClassDetailsPojo> clslist;
    /**
     * Null until getDivName gets a reply; read by the division spinner's position in the same way.
     */
    private ArrayList<DivDetailsPojo> divlist;
    /**
     * Request code that onActivityResult matches to tell the image pick apart from other results.
     */
    private int PICK_IMAGE_REQUEST = 1;
    /**
     * Stays null until an image is read, and is set back to null when a read fails, so Send
     * attaches nothing in those cases.
     */
    Bitmap bitmap;
    /**
     * An empty update_Class or update_Div_Id means nothing is selected yet; Send refuses while
     * either is empty.
     */
    String admin_Id, update_Class = "", update_Div_Id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_updatesheet);
        setTitle("Update Sheet");

        spn_upd_class = (Spinner) findViewById(R.id.spn_upd_class);
        spn_upd_division = (Spinner) findViewById(R.id.spn_upd_division);
        edt_upd_dateto = (EditText) findViewById(R.id.edt_upd_dateto);
        edt_upd_desc = (EditText) findViewById(R.id.edt_upd_desc);
        btn_upd_browse = (Button) findViewById(R.id.btn_upd_browse);
        btn_upd_send = (Button) findViewById(R.id.btn_upd_send);

        // The same admin id fetches the class list, fetches the division list and is sent as the
        // sender of the sheet.
        admin_Id = getIntent().getStringExtra("Admin_Id");
        // Asynchronous; the class spinner stays empty until the reply arrives.
        getClassName(admin_Id);

        // Day with two digits, month with no leading zero, four-digit year; Locale.US keeps the
        // digits ASCII whatever the device locale.
        dateFormatter = new SimpleDateFormat("dd/M/yyyy", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        // The picker opens on the date taken when the screen was created; monthOfYear is
        // zero-based, as Calendar.set expects, so it is passed on unchanged.
        DateToPickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_upd_dateto.setText(dateFormatter.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        edt_upd_dateto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateToPickerDialog.show();
            }
        });

        // A Spinner also reports its first item once an adapter is set, so the first class's
        // divisions load without a tap.
        spn_upd_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                update_Class = clslist.get(position).getCls_Id();
                // Cleared before the new request so a division id from the previously chosen class
                // cannot be sent with this class.
                update_Div_Id = "";
                // Divisions are requested by class name, not by the class id that gets posted.
                getDivName(clslist.get(position).getCls_Name());
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spn_upd_division.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                update_Div_Id = divlist.get(position).getDiv_Id();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btn_upd_browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // The chosen image comes back through onActivityResult under PICK_IMAGE_REQUEST.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
            }
        });

        btn_upd_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dateTo = edt_upd_dateto.getText().toString();
                String desc = edt_upd_desc.getText().toString();
                // Only the first failing check shows its message, and nothing is sent until all
                // four pass.
                if (update_Class.equals("")) {
                    Toast.makeText(AdminUpdatesheet.this, "Please select proper class", Toast.LENGTH_LONG).show();
                } else if (update_Div_Id.equals("")) {
                    Toast.makeText(AdminUpdatesheet.this, "Please select proper division", Toast.LENGTH_LONG).show();
                } else if (dateTo.equals("")) {
                    Toast.makeText(AdminUpdatesheet.this, "Please select date to", Toast.LENGTH_LONG).show();
                } else if (desc.equals("")) {
                    Toast.makeText(AdminUpdatesheet.this, "Please Enter Description", Toast.LENGTH_LONG).show();
                } else {
                    // An empty string stands for "no attachment" when no image was read.
                    sendUpdatesheet(update_Class, update_Div_Id, dateTo, desc, bitmap != null ? getStringImage(bitmap) : "");
                }
            }
        });
    }

    private void sendUpdatesheet(String cls, String div, String dateTo, String desc, String attachment) {
        // Not cancelable, so the screen is blocked and Send cannot be tapped again until a reply
        // or failure dismisses it.
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        AdminUpdatesheetApi api = retrofit.create(AdminUpdatesheetApi.class);
        // Argument order must match AdminUpdatesheetApi.authenticate: class id, division id, date,
        // description, admin id, attachment.
        Call<AttendancePojo> call = api.authenticate(cls, div, dateTo, desc, admin_Id, attachment);
        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                loading.dismiss();
                AttendancePojo pojo = response.body();
                // A missing body (e.g. a non-2xx reply) or any success value other than "1" after
                // trimming counts as failure and keeps the inputs on screen.
                if (pojo != null && pojo.success != null && pojo.success.trim().equals("1")) {
                    Toast.makeText(AdminUpdatesheet.this, "Update Sheet Sent successfully", Toast.LENGTH_LONG).show();
                    // Goes to the admin home and finishes, so Back does not return to a form that
                    // has already been sent.
                    startActivity(new Intent(AdminUpdatesheet.this, AdminHomePageNew.class));
                    finish();
                } else {
                    Toast.makeText(AdminUpdatesheet.this, "Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                loading.dismiss();
                Toast.makeText(AdminUpdatesheet.this, "Low internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Each call builds its own Retrofit on the same base URL as the other requests here.
     */
    private void getClassName(String admin_Id) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetClassNamepi api = retrofit.create(GetClassNamepi.class);
        Call<AdmissionPojo> call = api.authenticate(admin_Id);
        call.enqueue(new Callback<AdmissionPojo>() {
            @Override
            public void onResponse(Call<AdmissionPojo> call, Response<AdmissionPojo> response) {
                AdmissionPojo pojo = response.body();
                // With no body or no classes, the spinner gets no adapter, update_Class stays
                // empty and Send stops at the class check.
                if (pojo != null && pojo.getClsname() != null) {
                    // Array copied into a list whose index i is the spinner row i.
                    clslist = new ArrayList<>(Arrays.asList(pojo.getClsname()));
                    List<String> labels = new ArrayList<>();
                    for (ClassDetailsPojo c : clslist) {
                        labels.add(c.getCls_Name());
                    }
                    spn_upd_class.setAdapter(spinnerAdapter(labels));
                }
            }

            @Override
            public void onFailure(Call<AdmissionPojo> call, Throwable t) {
                Toast.makeText(AdminUpdatesheet.this, "Low internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void getDivName(String className) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetDivnameApi api = retrofit.create(GetDivnameApi.class);
        // Sends the admin id along with the class name.
        Call<AdmissionPojo> call = api.authenticate(className, admin_Id);
        call.enqueue(new Callback<AdmissionPojo>() {
            @Override
            public void onResponse(Call<AdmissionPojo> call, Response<AdmissionPojo> response) {
                AdmissionPojo pojo = response.body();
                // With no body or no divisions, update_Div_Id stays empty from the class listener
                // until a division is picked.
                if (pojo != null && pojo.getDivname() != null) {
                    divlist = new ArrayList<>(Arrays.asList(pojo.getDivname()));
                    List<String> labels = new ArrayList<>();
                    for (DivDetailsPojo d : divlist) {
                        // A division row shows its grade; its id is taken from divlist on
                        // selection.
                        labels.add(d.getDiv_Grade());
                    }
                    spn_upd_division.setAdapter(spinnerAdapter(labels));
                }
            }

            @Override
            public void onFailure(Call<AdmissionPojo> call, Throwable t) {
                // On failure the id is cleared and the spinner emptied, so no division from an
                // earlier class stays selectable.
                update_Div_Id = "";
                spn_upd_division.setAdapter(spinnerAdapter(new ArrayList<String>()));
                Toast.makeText(AdminUpdatesheet.this, "Low internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shared by both spinners: the standard closed and drop-down row layouts over the given
     * labels.
     */
    private ArrayAdapter<String> spinnerAdapter(List<String> labels) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 50 keeps the upload small; Base64.DEFAULT also breaks the text into
        // lines of 76 characters.
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result with no URI is ignored, so any earlier image stays
        // attached.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri filePath = data.getData();
            try {
                // Reads the image at full size; the compression happens only when Send is tapped.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                Toast.makeText(this, bitmap != null ? "Image attached" : "Unable to read image", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed read clears the old image as well, so an earlier picture is not sent by
                // mistake.
                bitmap = null;
                Toast.makeText(this, "Unable to read image", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
