/*
 * Management home screen. It reads the management user id from ManagementSession and draws the six
 * tiles at once with plain titles. When the device is online it asks for the counts for that user
 * and redraws the tiles with any count above zero added to the title. The buttons only start other
 * screens, with Logout going through the session before this screen closes.
 */
package com.renvenia.school.airsonenglishschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.adapter.AlbumsAdapter;
import com.renvenia.school.airsonenglishschool.api.MgmtAlertCountApi;
import com.renvenia.school.airsonenglishschool.pojo.Album;
import com.renvenia.school.airsonenglishschool.session.ManagementSession;
import com.renvenia.school.airsonenglishschool.ui.management.ManagementClasswork;
import com.renvenia.school.airsonenglishschool.ui.management.ManagementEventCalendar;
import com.renvenia.school.airsonenglishschool.ui.management.MgmtHomework;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Management home after login. The tiles are AlbumsAdapter's six (Alerts, Circulars, Timetable,
 * Update Sheet, Bus, Gallery, in the adapter's position order), titled with the counts from
 * MgmtTotalAlertCount.php; the buttons open the management screens that have no other starter.
 */
public class MgmtDashboard extends AppCompatActivity {
    /**
     * Intent extra key under which the classwork and homework screens receive the page name.
     */
    public static final String KEY_TODAYHOME = "key_todayhome";
    // ManagementClasswork and MgmtHomework load only for this page name.
    String Pagename1 = "StudyHome";
    /**
     * The order must match the counts array built in getcounts, because showTiles pairs tiles[i]
     * with counts[i].
     */
    String[] tiles = {"Alerts", "Circulars", "Timetable", "Update Sheet", "Bus", "Gallery"};
    RecyclerView rv_mgmt_tiles;
    Button btn_mgmt_fees, btn_mgmt_bus, btn_mgmt_classwork, btn_mgmt_homework, btn_mgmt_events, btn_mgmt_logout;
    ManagementSession session4;
    String muserid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mgmt_dashboard);
        setTitle("Dashboard");

        session4 = new ManagementSession(getApplicationContext());
        HashMap<String, String> user4 = session4.getManagementDetails();
        // The id sent to the count request.
        muserid = user4.get("manageuserid");

        rv_mgmt_tiles = (RecyclerView) findViewById(R.id.rv_mgmt_tiles);
        // Two columns, so the six tiles fill three rows.
        rv_mgmt_tiles.setLayoutManager(new GridLayoutManager(this, 2));
        // Drawn before any network call, so the grid is never empty; offline it keeps these plain
        // titles.
        showTiles(null);

        btn_mgmt_fees = (Button) findViewById(R.id.btn_mgmt_fees);
        btn_mgmt_bus = (Button) findViewById(R.id.btn_mgmt_bus);
        btn_mgmt_classwork = (Button) findViewById(R.id.btn_mgmt_classwork);
        btn_mgmt_homework = (Button) findViewById(R.id.btn_mgmt_homework);
        btn_mgmt_events = (Button) findViewById(R.id.btn_mgmt_events);
        btn_mgmt_logout = (Button) findViewById(R.id.btn_mgmt_logout);

        btn_mgmt_fees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MgmtDashboard.this, ManagementSummaryFees.class));
            }
        });
        btn_mgmt_bus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MgmtDashboard.this, MgmtAllBus.class));
            }
        });
        btn_mgmt_classwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MgmtDashboard.this, ManagementClasswork.class);
                intent.putExtra(KEY_TODAYHOME, Pagename1);
                startActivity(intent);
            }
        });
        btn_mgmt_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MgmtDashboard.this, MgmtHomework.class);
                intent.putExtra(KEY_TODAYHOME, Pagename1);
                startActivity(intent);
            }
        });
        btn_mgmt_events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MgmtDashboard.this, ManagementEventCalendar.class));
            }
        });
        btn_mgmt_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the management session, then finish takes the dashboard off the back stack.
                session4.logoutUser();
                finish();
            }
        });

        // The count request is made only with a connected network; otherwise a message is shown
        // and the tiles keep no counts.
        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
            getcounts(muserid);
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A null array gives plain titles; a zero or negative count is left off the title, so a
     * Circulars count of 3 gives "Circulars (3)" and a count of 0 gives "Circulars". Each call
     * swaps in a new adapter.
     */
    private void showTiles(int[] counts) {
        ArrayList<Album> albumList = new ArrayList<Album>();
        for (int i = 0; i < tiles.length; i++) {
            String title = tiles[i];
            if (counts != null && counts[i] > 0) {
                title = title + " (" + counts[i] + ")";
            }
            // Every tile uses the launcher icon; only the title differs.
            albumList.add(new Album(title, R.mipmap.ic_launcher));
        }
        rv_mgmt_tiles.setAdapter(new AlbumsAdapter(this, albumList));
    }

    private void getcounts(String admin_id) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgmtAlertCountApi api = retrofit.create(MgmtAlertCountApi.class);
        // Album also serves as the reply type, carrying one count getter per tile.
        Call<Album> call = api.authenticate(admin_id);
        call.enqueue(new Callback<Album>() {
            @Override
            public void onResponse(Call<Album> call, Response<Album> response) {
                Album c = response.body();
                // A missing body keeps the plain tiles already shown.
                if (c != null) {
                    showTiles(new int[]{c.getAlerts_count(), c.getCirculars_count(), c.getTimetable_count(),
                            c.getUpdatesheet_count(), c.getBus_count(), c.getGallery_count()});
                }
            }

            @Override
            public void onFailure(Call<Album> call, Throwable t) {
                Toast.makeText(MgmtDashboard.this, "Low Internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }
}
