/*
 * Shows a management summary of cheque and fee figures. onCreate binds thirteen text views and
 * copies the management user's type, name and id from the session. It then starts seven
 * independent Retrofit requests against the same base path. Each request is asynchronous and fills
 * only its own views, either a cheque count with its amount or, for pending fees, a single amount,
 * so the figures appear in whatever order the responses arrive. onResume sends an analytics
 * screen-view hit, but only for a user of type Management and only when a tracker object is
 * present.
 */
package com.renvenia.school.airsonenglishschool;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.BounceFeesApi;
import com.renvenia.school.airsonenglishschool.api.ChequeCollectedApi;
import com.renvenia.school.airsonenglishschool.api.Clearedfees;
import com.renvenia.school.airsonenglishschool.api.DepositApi;
import com.renvenia.school.airsonenglishschool.api.NoDepositedFee;
import com.renvenia.school.airsonenglishschool.api.PendingFeesApi;
import com.renvenia.school.airsonenglishschool.api.RejectedFeesApi;
import com.renvenia.school.airsonenglishschool.pojo.StudentFees;
import com.renvenia.school.airsonenglishschool.session.ManagementSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ManagementSummaryFees extends AppCompatActivity{
    /**
     * Count views, one per cheque stage, plus tv_pendingfees, which shows an amount and has no
     * matching count view.
     */
    TextView tv_chequetobecollected,tv_chequetobdeposited,tv_chequedeposited,tv_chequecleared,tv_chequebounced,tv_chequerejected,tv_pendingfees;
    /**
     * Amount views paired with the count views above; each pair is set by the same response
     * callback.
     */
    TextView tv_totalamttobecollected,tv_totalamttobedeposited,tv_totalamtdeposited,tv_totalamtcleared,tv_totalamtbounced,tv_totalamtrejected;
    ManagementSession session4;
    private Tracker mTracker;
    /**
     * Screen name reported to analytics; it is also appended to the client id in onResume.
     */
    private String name = "Management Fees";
    /**
     * Empty until onCreate copies them from the session map; onResume sends nothing while the type
     * is still empty.
     */
    String musertype="",musername="",muserid="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_summary_fees);

        //Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        tv_chequetobecollected = (TextView)findViewById(R.id.tv_chequetobecollected);
        tv_chequetobdeposited = (TextView)findViewById(R.id.tv_chequetobdeposited);
        tv_chequedeposited = (TextView)findViewById(R.id.tv_chequedeposited);
        tv_chequecleared = (TextView)findViewById(R.id.tv_chequecleared);
        tv_chequebounced = (TextView)findViewById(R.id.tv_chequebounced);
        tv_chequerejected = (TextView)findViewById(R.id.tv_chequerejected);
        tv_pendingfees = (TextView)findViewById(R.id.tv_pendingfees);

        tv_totalamttobecollected = (TextView)findViewById(R.id.tv_totalamttobecollected);
        tv_totalamttobedeposited = (TextView)findViewById(R.id.tv_totalamttobedeposited);
        tv_totalamtdeposited = (TextView)findViewById(R.id.tv_totalamtdeposited);
        tv_totalamtcleared = (TextView)findViewById(R.id.tv_totalamtcleared);
        tv_totalamtbounced = (TextView)findViewById(R.id.tv_totalamtbounced);
        tv_totalamtrejected = (TextView)findViewById(R.id.tv_totalamtrejected);

        // The session is built on the application context, and getManagementDetails returns a map
        // read by the keys below.
        session4 = new ManagementSession(getApplicationContext());
        HashMap<String, String> user2 = session4.getManagementDetails();
        musertype = user2.get("manageusertype");
        musername = user2.get("managefname");
        muserid = user2.get("manageuserid");

        // The seven requests are enqueued back to back without waiting on one another, which is
        // safe because each callback writes to a separate set of views.
        getchequetobecollected();
        getchequenotdeposited();
        getchequedeposited();
        getchequecleared();
        getbouncedcheque();
        getchequerejected();
        getpendingfees();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking needs all three conditions: a non-empty type, a type equal to Management, and a
        // non-null tracker; otherwise the hit is skipped.
        if (!musertype.equals("")) {
            if (musertype.equals("Management") && mTracker != null) {
                mTracker.setScreenName(name);
                // The client id joins user id, name and screen name with single spaces, e.g. id 42
                // and name Admin give "42 Admin Management Fees".
                mTracker.setClientId(muserid+" "+musername+" "+name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    /**
     * Fetches the total pending fees into tv_pendingfees; unlike the other fetchers it has no
     * count view and also toasts an error when the request itself fails.
     */
    private void getpendingfees()
    {
        // Each fetcher builds its own Retrofit instance with a Gson converter on this path;
        // Retrofit requires a base URL ending in a slash, which the appended path supplies.
        String url = ApiUtils.schoolServer() + "phpfiles/ver2/";
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build();
        PendingFeesApi api = retrofit.create(PendingFeesApi.class);
        Call<StudentFees> call = api.getJSON();
        // enqueue runs the request off the main thread, and on Android Retrofit delivers callbacks
        // on the main thread, which is what lets them set text views directly.
        call.enqueue(new Callback<StudentFees>() {
            @Override
            public void onResponse(Call<StudentFees> call, Response<StudentFees> response) {
                StudentFees fees = response.body();
                // Retrofit gives a null body for a non-2xx response; the callback then toasts an
                // error and returns, so the view keeps its layout text.
                if (fees == null) {
                    Toast.makeText(ManagementSummaryFees.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }
                String success = fees.success;
                // The flag is trimmed first so surrounding whitespace still matches; a value other
                // than 1 or 0 passes both checks and changes nothing.
                if (success.trim().equals("1")) {
                    String Total_Pending_Fees = fees.Total_Pending_Fees;
                    // Here the amount itself is tested: "0" gets a fixed label with one space,
                    // anything else follows the prefix with two spaces, e.g. "1500" becomes "Rs.
                    // 1500".
                    if (Total_Pending_Fees.equals("0")) {
                        tv_pendingfees.setText("Rs. 0");
                    } else {
                        tv_pendingfees.setText("Rs.  "+Total_Pending_Fees);
                    }
                }
                if (success.trim().equals("0")) {
                    Toast.makeText(ManagementSummaryFees.this, "Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<StudentFees> call, Throwable t) {
                Toast.makeText(ManagementSummaryFees.this, "Error", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Fetches the rejected-cheque count and amount; a failed request shows no toast and leaves
     * both views unchanged.
     */
    private void getchequerejected()
    {
        String url = ApiUtils.schoolServer() + "phpfiles/ver2/";
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build();
        RejectedFeesApi api = retrofit.create(RejectedFeesApi.class);
        Call<StudentFees> call = api.getJSON();
        call.enqueue(new Callback<StudentFees>() {
            @Override
            public void onResponse(Call<StudentFees> call, Response<StudentFees> response) {
                StudentFees fees = response.body();
                if (fees == null) {
                    Toast.makeText(ManagementSummaryFees.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }
                String success = fees.success;
                if (success.trim().equals("1")) {
                    String Rejected_Cheques = fees.Rejected_Cheques;
                    tv_chequerejected.setText(Rejected_Cheques);
                    String Total_Rejected_Fees = fees.Total_Rejected_Fees;
                    // The zero case is decided by the cheque count, not the amount: count "0"
                    // shows "Rs. 0" whatever the amount holds, while count "3" with amount "4500"
                    // shows "3" and "Rs.  4500".
                    if (Rejected_Cheques.equals("0")) {
                        tv_totalamtrejected.setText("Rs. 0");
                    } else {
                        tv_totalamtrejected.setText("Rs.  "+Total_Rejected_Fees);
                    }
                }
                if (success.trim().equals("0")) {
                    Toast.makeText(ManagementSummaryFees.this, "Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<StudentFees> call, Throwable t) {

            }
        });
    }
    /**
     * Fetches the bounced-cheque count and amount, keyed the same way as the rejected pair: the
     * count decides the zero label.
     */
    private void getbouncedcheque()
    {
        String url = ApiUtils.schoolServer() + "phpfiles/ver2/";
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build();
        BounceFeesApi api = retrofit.create(BounceFeesApi.class);
        Call<StudentFees> call = api.getJSON();
        call.enqueue(new Callback<StudentFees>() {
            @Override
            public void onResponse(Call<StudentFees> call, Response<StudentFees> response) {
                StudentFees fees = response.body();
                if (fees == null) {
                    Toast.makeText(ManagementSummaryFees.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }
                String success = fees.success;
                if (success.trim().equals("1")) {
                    String Bounced_Cheques = fees.Bounced_Cheques;
                    tv_chequebounced.setText(Bounced_Cheques);
                    String Total_Bounced_Fees = fees.Total_Bounced_Fees;
                    if (Bounced_Cheques.equals("0")) {
                        tv_totalamtbounced.setText("Rs. 0");
                    } else {
                        tv_totalamtbounced.setText("Rs.  "+Total_Bounced_Fees);
                    }
                }
                if (success.trim().equals("0")) {
                    Toast.makeText(ManagementSummaryFees.this, "Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<StudentFees> call, Throwable t) {

            }
        });
    }
    /**
     * Fetches the cleared-cheque count and the cleared amount into the cleared pair.
     */
    private void getchequecleared()
    {
        String url = ApiUtils.schoolServer() + "phpfiles/ver2/";
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build();
        Clearedfees api = retrofit.create(Clearedfees.class);
        Call<StudentFees> call = api.getJSON();
        call.enqueue(new Callback<StudentFees>() {
            @Override
            public void onResponse(Call<StudentFees> call, Response<StudentFees> response) {
                StudentFees fees = response.body();
                if (fees == null) {
                    Toast.makeText(ManagementSummaryFees.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }
                String success = fees.success;
                if (success.trim().equals("1")) {
                    String Cleared_Cheques = fees.Cleared_Cheques;
                    tv_chequecleared.setText(Cleared_Cheques);
                    String Total_Cleared_Amt = fees.Total_Cleared_Amt;
                    if (Cleared_Cheques.equals("0")) {
                        tv_totalamtcleared.setText("Rs. 0");
                    } else {
                        tv_totalamtcleared.setText("Rs.  "+Total_Cleared_Amt);
                    }
                }
                if (success.trim().equals("0")) {
                    Toast.makeText(ManagementSummaryFees.this, "Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<StudentFees> call, Throwable t) {

            }
        });
    }
    /**
     * Fetches the deposited-cheque count and amount into the deposited pair.
     */
    private void getchequedeposited()
    {
        String url = ApiUtils.schoolServer() + "phpfiles/ver2/";
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build();
        DepositApi api = retrofit.create(DepositApi.class);
        Call<StudentFees> call = api.getJSON();
        call.enqueue(new Callback<StudentFees>() {
            @Override
            public void onResponse(Call<StudentFees> call, Response<StudentFees> response) {
                StudentFees fees = response.body();
                if (fees == null) {
                    Toast.makeText(ManagementSummaryFees.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }
                String success = fees.success;
                if (success.trim().equals("1")) {
                    String Deposited_Cheques = fees.Deposited_Cheques;
                    tv_chequedeposited.setText(Deposited_Cheques);
                    String Total_Deposited_Amt = fees.Total_Deposited_Amt;
                    if (Deposited_Cheques.equals("0")) {
                        tv_totalamtdeposited.setText("Rs. 0");
                    } else {
                        tv_totalamtdeposited.setText("Rs.  "+Total_Deposited_Amt);
                    }
                }
                if (success.trim().equals("0")) {
                    Toast.makeText(ManagementSummaryFees.this, "Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<StudentFees> call, Throwable t) {

            }
        });
    }
    /**
     * Fills the to-be-deposited pair from the response's Collected_Cheques and Total_Collected_Amt
     * fields, so collected figures are what this screen shows as awaiting deposit.
     */
    private void getchequenotdeposited()
    {
        String url = ApiUtils.schoolServer() + "phpfiles/ver2/";
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build();
        NoDepositedFee api = retrofit.create(NoDepositedFee.class);
        Call<StudentFees> call = api.getJSON();
        call.enqueue(new Callback<StudentFees>() {
            @Override
            public void onResponse(Call<StudentFees> call, Response<StudentFees> response) {
                StudentFees fees = response.body();
                if (fees == null) {
                    Toast.makeText(ManagementSummaryFees.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }
                String success = fees.success;
                if (success.trim().equals("1")) {
                    String Collected_Cheques = fees.Collected_Cheques;
                    tv_chequetobdeposited.setText(Collected_Cheques);
                    String Total_Collected_Amt = fees.Total_Collected_Amt;
                    if (Collected_Cheques.equals("0")) {
                        tv_totalamttobedeposited.setText("Rs. 0");
                    } else {
                        tv_totalamttobedeposited.setText("Rs.  "+Total_Collected_Amt);
                    }
                }
                if (success.trim().equals("0")) {
                    Toast.makeText(ManagementSummaryFees.this, "Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<StudentFees> call, Throwable t) {

            }
        });
    }
    /**
     * Fills the to-be-collected pair from the TobeCollected_Cheques count and
     * Total_tobeCollected_Amt amount; onCreate starts this request first.
     */
    private void getchequetobecollected()
    {
        String url = ApiUtils.schoolServer() + "phpfiles/ver2/";
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build();
        ChequeCollectedApi api = retrofit.create(ChequeCollectedApi.class);
        Call<StudentFees> call = api.getJSON();
        call.enqueue(new Callback<StudentFees>() {
            @Override
            public void onResponse(Call<StudentFees> call, Response<StudentFees> response) {
                StudentFees fees = response.body();
                if (fees == null) {
                    Toast.makeText(ManagementSummaryFees.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }

                String success = fees.success;
                if (success.trim().equals("1")) {
                    String TobeCollected_Cheques = fees.TobeCollected_Cheques;
                    tv_chequetobecollected.setText(TobeCollected_Cheques);
                    String Total_tobeCollected_Amt = fees.Total_tobeCollected_Amt;
                    if (TobeCollected_Cheques.equals("0")) {
                        tv_totalamttobecollected.setText("Rs. 0");
                    } else {
                        tv_totalamttobecollected.setText("Rs.  "+Total_tobeCollected_Amt);
                    }
                }
                if (success.trim().equals("0")) {
                    Toast.makeText(ManagementSummaryFees.this, "Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<StudentFees> call, Throwable t) {

            }
        });
    }
}
