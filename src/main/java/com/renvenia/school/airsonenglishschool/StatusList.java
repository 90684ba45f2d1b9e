/*
 * Lets a user pick a notice type and a date, fetches per-class status rows for them from the
 * school server, lists them, and offers a button that shares them as plain text. The spinner
 * listener and the date picker fill the type field and the date text; the show button checks both
 * and calls getStatus. getStatus runs a Retrofit request asynchronously and, on success, builds a
 * USStatusAdapter over the returned rows. The adapter binds each row and also wires the share
 * button to the whole list, so sharing works only after a list has been drawn; the error and empty
 * paths clear that listener.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetUpdatesheetStatusApi;
import com.renvenia.school.airsonenglishschool.pojo.AdmissionPojo;
import com.renvenia.school.airsonenglishschool.pojo.UpdateSheetStatusPojo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StatusList extends AppCompatActivity {

    ListView status_list;

    Spinner spn_type;
    /**
     * Server-side type key taken from the spinner label and read by the show button when it builds
     * the request.
     */
    String type;
    String date;
    EditText edt_date;
    Button btn_show, btn_share;
    TextView textView1, textView2;

    /**
     * Rows from the most recent successful response; each fetch replaces it rather than appending
     * to it.
     */
    private ArrayList<UpdateSheetStatusPojo> statuslist;
    private USStatusAdapter adapter;

    private SimpleDateFormat dateFormatter;
    private DatePickerDialog DateFromPickerDialog;
    private DatePickerDialog DateToPickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        status_list = (ListView) findViewById(R.id.status_list);

        spn_type = (Spinner) findViewById(R.id.spn_type);
        textView1 = (TextView) findViewById(R.id.textView1);
        textView2 = (TextView) findViewById(R.id.textView2);
        edt_date = (EditText) findViewById(R.id.edt_date);
        btn_show = (Button) findViewById(R.id.btn_show);
        btn_share = (Button) findViewById(R.id.btn_share);

        spn_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Two labels are translated to the keys the server expects; any other label,
                // including the "--Select Type--" placeholder the show button checks for, is
                // passed through unchanged.
                type = parent.getItemAtPosition(position).toString();

                if (type.equals("Update Sheet")) {
                    type = "updatesheet";
                } else if (type.equals("Board Circulars")) {
                    type = "Gallery";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Toast.makeText(StatusList.this, "Please select type", Toast.LENGTH_LONG).show();
            }
        });


        // Day is zero-padded and month is not: day 5 of month index 2 (March) formats as 05/3/
        // followed by the four-digit year, and this text goes to the server exactly as shown in
        // the field.
        dateFormatter = new SimpleDateFormat("dd/M/yyyy", Locale.US);
        Calendar newCalendar = Calendar.getInstance();

        // Both pickers open on today's date; this one only builds a Calendar and writes nothing
        // back, while the date field is filled by DateToPickerDialog.
        DateFromPickerDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        DateFromPickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DateToPickerDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, as Calendar.set expects, so it is passed through
                // without adjustment.
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_date.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        DateToPickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Tapping the date field opens the picker, whose onDateSet writes the formatted date back
        // into the field.
        edt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateToPickerDialog.show();
            }
        });

        btn_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type check runs first, so a placeholder type is reported even when the date
                // is also empty; the request is sent only when both checks pass.
                date = edt_date.getText().toString();

                if (type.equals("--Select Type--")) {
                    Toast.makeText(StatusList.this, "Please select type", Toast.LENGTH_LONG).show();
                } else if (date.equals("")) {
                    Toast.makeText(StatusList.this, "Please enter proper date", Toast.LENGTH_LONG).show();
                } else {
                    getStatus(type, date);
                }

            }
        });

    }

    private void getStatus(String type, String date) {
        // The dialog cannot be cancelled by the user; both callbacks dismiss it, so each outcome
        // of the request closes it.
        final ProgressDialog loading = ProgressDialog.show(this, "", " ", false, false);
        // A new Retrofit instance is built for each request; the base URL ends in a slash, which
        // Retrofit requires for resolving relative endpoint paths.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetUpdatesheetStatusApi getstatusApi = retrofit.create(GetUpdatesheetStatusApi.class);
        Call<AdmissionPojo> call = getstatusApi.authenticate(type, date);
        // enqueue runs the call off the main thread and, on Android, delivers the callbacks on the
        // main thread, which is why they can touch views directly.
        call.enqueue(new Callback<AdmissionPojo>() {
            @Override
            public void onResponse(Call<AdmissionPojo> call, Response<AdmissionPojo> response) {
                loading.dismiss();
                AdmissionPojo status = response.body();
                // An error status code or a null body is handled like a network failure: the list
                // is hidden and the share listener removed so an earlier result cannot be shared.
                if (!response.isSuccessful() || status == null) {
                    status_list.setVisibility(View.GONE);
                    btn_share.setOnClickListener(null);
                    Toast.makeText(getApplicationContext(), "Could not load status, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The response array is copied into a fresh list, and a new adapter is built for
                // it instead of updating the old one.
                statuslist = new ArrayList<UpdateSheetStatusPojo>(Arrays.asList(status.getUpdateSheet()));

                // An empty array hides the list instead of showing an empty one, and also clears
                // the share action.
                if (statuslist.size() > 0) {
                    adapter = new USStatusAdapter(statuslist);
                    status_list.setAdapter(adapter);
                    status_list.setVisibility(View.VISIBLE);
                } else {
                    status_list.setVisibility(View.GONE);
                    btn_share.setOnClickListener(null);
                    Toast.makeText(getApplicationContext(), "Status not found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AdmissionPojo> call, Throwable t) {
                // On failure the dialog goes away, the old list is hidden and a message is shown.
                loading.dismiss();
                status_list.setVisibility(View.GONE);
                btn_share.setOnClickListener(null);
                Toast.makeText(getApplicationContext(), "Could not load status, please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Binds each status row to its class name and status text and, while doing so, attaches the
     * share action for the whole list to the activity's share button.
     */
    private class USStatusAdapter extends BaseAdapter {

        private ArrayList<UpdateSheetStatusPojo> text;
        private ArrayList<UpdateSheetStatusPojo> uslist;
        private LayoutInflater inflater;

        public USStatusAdapter(ArrayList<UpdateSheetStatusPojo> uslist) {
            this.uslist = uslist;
        }

        @Override
        public int getCount() {
            return uslist.size();
        }

        @Override
        public Object getItem(int position) {
            return uslist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The inflater is fetched on the first bind, and recycled rows are reused so only new
            // rows are inflated.
            if (inflater == null)
                inflater = getLayoutInflater();
            if (convertView == null)
                convertView = inflater.inflate(R.layout.updatesheetstatuslist, null);

            TextView tv_clsname = (TextView) convertView.findViewById(R.id.tv_clsname);
            TextView tv_us_status = (TextView) convertView.findViewById(R.id.tv_us_status);

            UpdateSheetStatusPojo u = uslist.get(position);

            tv_clsname.setText(u.getClsdiv());
            tv_us_status.setText(u.getStatus());

            // Reassigned on every bind; each listener captures the same uslist, so whichever was
            // set last shares the full list, not only this row.
            btn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A plain-text ACTION_SEND wrapped in a chooser, so the user picks which
                    // installed app receives the text.
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setType("text/plain");
                    ArrayList<String> al = new ArrayList<>();
                    String text = "";

                    // One "class status" line per entry
                    for (int i = 0; i < uslist.size(); i++) {
                        al.add(uslist.get(i).getClsdiv().toString() + " " + uslist.get(i).getStatus().toString());
                        // al.toString() gives "[A ok, B done]"; dropping the brackets and turning
                        // commas into line breaks yields "A ok" and " B done" on separate lines,
                        // with the list's separator space kept at the start of each later line.
                        text = (al.toString()).replace("[", "").replace("]", "").replace(",", "\n");
                    }

                    Log.i("Info array", "" + text);

                    if (sendIntent != null) {
                        sendIntent.putExtra("android.intent.extra.TEXT", text);
                        startActivity(Intent.createChooser(sendIntent, "Share with"));
                    } else {
                        Toast.makeText(StatusList.this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            return convertView;
        }

    }
}
