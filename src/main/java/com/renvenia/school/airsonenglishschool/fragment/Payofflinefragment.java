/*
 * Builds the offline-payment form in onCreateView: it reads the selected child from the
 * StudentDetails session, wires the bank autocomplete, the cheque-date picker, the fee-type
 * spinner and the proceed button, and only then sends the fee-type request. The asynchronous reply
 * fills feelist and the spinner, and selecting a spinner row copies that row's type and amount
 * into feetype and feesamount, which the proceed handler reads later. Proceed checks that the four
 * cheque fields and the fee type are filled, then starts OfflinePayment with them plus stuname,
 * sturollno, stugrno and the class/division as Intent extras.
 */
package com.renvenia.school.airsonenglishschool.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.ApiUtils;
import com.renvenia.school.airsonenglishschool.OfflinePayment;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.adapter.BankNameAdapter;
import com.renvenia.school.airsonenglishschool.adapter.FeeTypeAdapter;
import com.renvenia.school.airsonenglishschool.api.FeeTypeApi;
import com.renvenia.school.airsonenglishschool.pojo.AlbumPojo;
import com.renvenia.school.airsonenglishschool.pojo.StudentFees;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;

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

/**
 * "Pay Offline" tab of PayFees: the parent enters the cheque details and picks the fee type (from
 * Feetype.php for the selected child), then OfflinePayment shows them for confirmation. The child
 * comes from StudentDetails, the same session OfflinePayment sends the payment for.
 */
public class Payofflinefragment extends Fragment {

    EditText edt_off_chequeno, edt_off_chequedate, edt_off_branch;
    AutoCompleteTextView actv_off_bankname;
    Spinner spn_off_feetype;
    TextView tv_off_feesamount;
    Button btn_off_proceed;
    BankNameAdapter bankNameAdapter;
    /**
     * Stays null until a non-empty fee-type reply arrives; the spinner adapter is built from this
     * same list, so a spinner position is also a valid index into it.
     */
    private ArrayList<StudentFees> feelist;
    /**
     * Both stay empty until a spinner row is selected; the proceed handler treats an empty feetype
     * as no fee type chosen.
     */
    String feetype = "", feesamount = "";
    /**
     * Read once from the session when the view is created; Cls_Id and Std_Id go into the fee-type
     * request, and Cls_Id and Div_Id are joined for the "stddiv" extra, so a class id 1 with
     * division id 2 is sent as "1/2".
     */
    String Std_Id, Cls_Id, Div_Id, stuname, sturollno, stugrno;

    public Payofflinefragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_payofflinefragment, container, false);

        // A key missing from the session map comes back as null from HashMap.get, and that null is
        // then passed on to the request or the extras.
        HashMap<String, String> user1 = new StudentDetails(getActivity()).getStudentDetails1();
        Std_Id = user1.get("sduserid");
        Cls_Id = user1.get("sdcid");
        Div_Id = user1.get("sddiv");
        stuname = user1.get("sdname");
        sturollno = user1.get("sdrollno");
        stugrno = user1.get("sdgrno");

        edt_off_chequeno = (EditText) rootView.findViewById(R.id.edt_off_chequeno);
        edt_off_chequedate = (EditText) rootView.findViewById(R.id.edt_off_chequedate);
        edt_off_branch = (EditText) rootView.findViewById(R.id.edt_off_branch);
        actv_off_bankname = (AutoCompleteTextView) rootView.findViewById(R.id.actv_off_bankname);
        spn_off_feetype = (Spinner) rootView.findViewById(R.id.spn_off_feetype);
        tv_off_feesamount = (TextView) rootView.findViewById(R.id.tv_off_feesamount);
        btn_off_proceed = (Button) rootView.findViewById(R.id.btn_off_proceed);

        bankNameAdapter = new BankNameAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line);
        actv_off_bankname.setAdapter(bankNameAdapter);
        // Puts the picked item's getBank_Name into the box explicitly, so the text read on proceed
        // is the bank name itself and not whatever the adapter item would convert to.
        actv_off_bankname.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                actv_off_bankname.setText(bankNameAdapter.getItem(position).getBank_Name());
            }
        });

        // Locale.US keeps the digits and layout fixed whatever the device locale is, and the
        // handler writes into the date field in this format, which is the text sent as
        // "chequedate".
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // Only used to open the picker on today's date.
        Calendar newCalendar = Calendar.getInstance();
        final DatePickerDialog chequeDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, as Calendar.set expects, so a day of 5 and a month
                // index of 5 are shown as "05/06/" followed by the year.
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_off_chequedate.setText(dateFormatter.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Tapping the field reopens the same dialog instance each time, keeping the last chosen
        // date as its starting point.
        edt_off_chequedate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chequeDatePicker.show();
            }
        });

        spn_off_feetype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Can only fire once onResponse has assigned feelist and set the adapter; setting
                // an adapter also selects position 0, so the first fee type and its amount are
                // normally filled in without a tap.
                feetype = feelist.get(position).getFees_Type();
                feesamount = feelist.get(position).getFees_Amount();
                tv_off_feesamount.setText(feesamount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btn_off_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String chequeno = edt_off_chequeno.getText().toString();
                String chequedate = edt_off_chequedate.getText().toString();
                String bankname = actv_off_bankname.getText().toString();
                String branch = edt_off_branch.getText().toString();
                // Only exactly empty strings are refused; a field holding just spaces passes this
                // check.
                if (chequeno.equals("") || chequedate.equals("") || bankname.equals("") || branch.equals("")) {
                    Toast.makeText(getActivity(), "Please fill all the details", Toast.LENGTH_LONG).show();
                } else if (feetype.equals("")) {
                    Toast.makeText(getActivity(), "Please select fee type", Toast.LENGTH_LONG).show();
                } else {
                    Intent i = new Intent(getActivity(), OfflinePayment.class);
                    i.putExtra("chequeno", chequeno);
                    i.putExtra("chequedate", chequedate);
                    i.putExtra("feebankname", bankname);
                    i.putExtra("branch", branch);
                    i.putExtra("stuname", stuname);
                    i.putExtra("sturollno", sturollno);
                    i.putExtra("stugrno", stugrno);
                    // Class and division ids travel as one "Cls_Id/Div_Id" string rather than as
                    // two extras.
                    i.putExtra("stddiv", Cls_Id + "/" + Div_Id);
                    i.putExtra("feetype", feetype);
                    i.putExtra("feesamount", feesamount);
                    startActivity(i);
                }
            }
        });

        // Sent last, after every listener is in place, so the reply can set the spinner adapter at
        // once.
        getfeetypes(Cls_Id, Std_Id);
        return rootView;
    }

    private void getfeetypes(String Cls_Id, String Std_Id) {
        // A new Retrofit instance is built on each call; the base URL is ApiUtils.schoolServer()
        // followed by "phpfiles/ver2/", and Gson turns the reply into an AlbumPojo.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        FeeTypeApi api = retrofit.create(FeeTypeApi.class);
        // The class id comes first and the student id second, matching the order
        // FeeTypeApi.authenticate declares.
        Call<AlbumPojo> call = api.authenticate(Cls_Id, Std_Id);
        // Runs in the background; Retrofit on Android hands onResponse and onFailure back on the
        // main thread, which is why they may touch the views.
        call.enqueue(new Callback<AlbumPojo>() {
            @Override
            public void onResponse(Call<AlbumPojo> call, Response<AlbumPojo> response) {
                // The fragment may be detached by the time the reply arrives; with no activity
                // there is no context for the toast or the adapter, so the reply is dropped.
                if (getActivity() == null) {
                    return;
                }
                AlbumPojo pojo = response.body();
                // A null body, a null array and an empty array all end in "No Data", and in those
                // cases feelist and the spinner are left as they were.
                if (pojo != null && pojo.getFeetypes() != null && pojo.getFeetypes().length > 0) {
                    feelist = new ArrayList<StudentFees>(Arrays.asList(pojo.getFeetypes()));
                    spn_off_feetype.setAdapter(new FeeTypeAdapter(getActivity(), feelist));
                } else {
                    Toast.makeText(getActivity(), "No Data", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AlbumPojo> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                // Every transport failure, whatever its cause, is shown with this same message,
                // and the spinner stays without fee types.
                Toast.makeText(getActivity(), "Low internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }
}
