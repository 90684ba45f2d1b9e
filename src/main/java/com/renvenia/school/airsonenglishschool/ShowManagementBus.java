/*
 * Shows a bus's live position on a Google map. onCreate reads user data from three session stores
 * and asks the school server, through MgmtShowBus, for the serial number of the bus whose id came
 * in the "Bus_Id" Intent extra. When that reply arrives and the map is ready, a Timer calls
 * GetLatestData every 3000 ms; each call asks the bus server for the newest fix, and
 * UpdateMapWithLatestLatLong draws it. The timer is state shared with onBackPressed and onDestroy,
 * which cancel it, and the marker fields carry map state from one poll to the next.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.renvenia.school.airsonenglishschool.api.MgmtShowBus;
import com.renvenia.school.airsonenglishschool.pojo.MgmtBusPojo;
import com.renvenia.school.airsonenglishschool.pojo.SStudent;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ShowManagementBus extends AppCompatActivity {

    public static final String KEY_BUSSERIALNO = "key_busserialno";
    String Bus_Id;

    private ArrayList<MgmtBusPojo> busno;
    private APIService mAPIService;
    String busserialno;
    SupportMapFragment mapFragment;

    String sid,utype,uid,type;
    ParentSession session;
    StudentDetails session1;
    StudentSession session2;
    double latitude=0.0,longitude = 0.0;
    Timer t;
    Context context;

    String Std_Id ="",Std_Id1 ="";
    private Tracker mTracker;
    private String name = "Track Bus Screen";
    String usertype,User_Id = "",Cls_Div_Id = "" ,Cls_Div_Id1 = "";

    View mgmt_in_track;
    RelativeLayout relative_mgmtbus;

    private Toolbar toolbar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_management_bus);
        setTitle("Bus Location");
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        mgmt_in_track = (View) findViewById(R.id.mgmt_in_track);
        relative_mgmtbus = (RelativeLayout) findViewById(R.id.relative_mgmtbus);
        // Tapping this view hands a fixed web address to whichever app handles ACTION_VIEW.
        mgmt_in_track.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://rollr.io/rollr-mini/";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        // uid is set from this store but overwritten just below by the parent id, so only the
        // parent value remains; Std_Id keeps the student details id.
        session1 = new StudentDetails(getApplicationContext());
        HashMap<String,String> student = session1.getStudentDetails1();
        uid = student.get("sduserid");
        Std_Id = student.get("sduserid");

        session  = new ParentSession(getApplicationContext());
        HashMap<String,String> teacher = session.getParentDetails();
        uid = teacher.get("puserid");
        type = teacher.get("pusertype");

        session2  = new StudentSession(getApplicationContext());
        HashMap<String,String> user = session2.getStudentDetails();
        sid = user.get("suserid");
        utype = user.get("susertype");

        // The bus id from the launching Intent is the only input to the first server request.
        Intent i = getIntent();
        getbusserialno(i.getStringExtra("Bus_Id"));

    }
    @Override
    protected void onResume() {
        super.onResume();

        // usertype is checked for null before equals, so the parent branch is skipped whenever it
        // holds no value.
        if (usertype != null && !usertype.equals("")){
            if (usertype.equals("Parent")){
                mTracker.setScreenName(name);
                mTracker.setClientId(User_Id + " " + Std_Id1 + " "+ name );
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }

        // utype comes from the student session, so a stored "Student" type sends a hit keyed by
        // Std_Id.
        if (!utype.equals("")){
            if (utype.equals("Student")){
                mTracker.setScreenName(name);
                mTracker.setClientId(Std_Id + " " + name );
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }


    }
    private void getbusserialno(String bus_id) {

        // The dialog cannot be cancelled by the user and is dismissed in both the success and
        // failure callbacks.
        ProgressDialog loading = ProgressDialog.show(this, "","",false,false);

        // A new Retrofit instance is built for this request, pointed at the school server's
        // "phpfiles/ver2/" path.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgmtShowBus myAPI = retrofit.create(MgmtShowBus.class);
        Call<SStudent> call = myAPI.authenticate(bus_id);
        call.enqueue(new Callback<SStudent>() {
            @Override
            public void onResponse(Call<SStudent> call, final Response<SStudent> response) {
                loading.dismiss();
                // This snackbar is shown before the body is checked; on a null body the "Unable to
                // load" snackbar replaces it and no map or timer is started.
                Snackbar.make(relative_mgmtbus, "Please wait while the map is loaded", 5000).show();
                SStudent res = response.body();
                if (res == null) {
                    Snackbar.make(relative_mgmtbus, "Unable to load bus details", Snackbar.LENGTH_LONG).show();
                    return;
                }
                String smsg = res.success;
                // Stored in a field because the timer task reads it on each tick.
                busserialno = res.Bus_Serial_No;

                // The map fragment is fetched only after a good reply, so polling never starts
                // without a serial number.
                mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                mapFragment.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        // Poll the bus location every 3 seconds
                        t = new Timer();
                        // Delay 0 and period 3000 make the first poll run at once and then every 3
                        // seconds on the Timer's own thread; GetLatestData only enqueues a
                        // request, so a slow server does not hold the timer thread.
                        t.scheduleAtFixedRate(new TimerTask() {
                            @Override
                            public void run() {

                                    GetLatestData(googleMap,busserialno);

                            }
                        }, 0, 3000);
                    }
                });

            }

            @Override
            public void onFailure(Call<SStudent> call, Throwable t) {
                // No map callback or timer is set up on failure, so the screen shows no bus and
                // does not poll.
                loading.dismiss();
                Snackbar.make(relative_mgmtbus, "Unable to load bus details", Snackbar.LENGTH_LONG).show();

            }

        });

    }
    @Override
    public void onBackPressed() {
        try{
            super.onBackPressed();
            // The timer is cancelled after the back press is handled, and any exception from
            // either step is swallowed.
            if(t!=null){
                t.cancel();
            }
        }
        catch(Exception ex){

        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here also stops polling when the activity ends another way; calling cancel on
        // an already cancelled Timer has no effect.
        if (t != null) {
            t.cancel();
        }
    }
    public void GetLatestData(GoogleMap googleMap,String busSerialNo)
    {
        // Another Retrofit instance is built on every poll, so one is created about every 3
        // seconds, pointed at the bus server.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.busServer())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService myAPI = retrofit.create(APIService.class);

        Call<ModelClass> call = myAPI.authenticate(busSerialNo);

        // Retrofit delivers these callbacks on Android's main thread, which is why the map can be
        // updated directly from onResponse.
        call.enqueue(new Callback<ModelClass>() {
            @Override
            public void onResponse(Call<ModelClass> call, Response<ModelClass> response) {
                // A null body or missing data or location throws inside this try and is ignored,
                // so that poll draws nothing and the next tick tries again.
                try {
                ModelClass modelClass = response.body();
                Double latVal = modelClass.getData().getLocation().getLatitude();
                Double longVal = modelClass.getData().getLocation().getLongitude();


                UpdateMapWithLatestLatLong(googleMap,latVal,longVal);

                Log.e("latitude",latVal+"");
                Log.e("longitude",longVal+"");
                }
                catch(Exception ex)
                {

                }
            }
            @Override
            public void onFailure(Call<ModelClass> call, Throwable t) {
                // A failed poll is only logged; the timer keeps running and retries 3 seconds
                // later.
                Log.d("MainActivity", "error loading from API");
            }
        });

    }
    /**
     * Incremented only on the first fix, when myMarker is still null, so it stays at 1 after that.
     */
    int LocateBusNumberOfHit = 0;
    /**
     * myMarker is null until the first fix and is then reused as the current marker; myMarkerOld
     * only ever refers to the most recent "Previous Location" marker.
     */
    Marker myMarker= null;
    Marker myMarkerOld=null ;
    Marker mymark= null;
    /**
     * The first fix zooms to level 16 and places the current marker. Later fixes pan without
     * changing zoom, leave a "Previous Location" marker where that marker was, and move it. That
     * adds one marker per successful poll, about 20 a minute.
     */
    private void UpdateMapWithLatestLatLong(GoogleMap googleMap,double latVal,double longVal)
    {
        if(myMarker==null)
        {
            LocateBusNumberOfHit++;
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latVal,longVal),16));
            myMarker = googleMap.addMarker(new MarkerOptions().position(new LatLng(latVal,longVal)).icon(BitmapDescriptorFactory.fromResource(R.drawable.pinmarkerone)).title("Your child bus location"));

        }
        else
        {
            // Example with fixes A, B and C: A zooms to 16 and places the current marker; B pans,
            // adds an old marker at A and moves the current one to B; C adds an old marker at B
            // and moves the current one to C, leaving three markers.
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latVal,longVal)));
            myMarkerOld = googleMap.addMarker(new MarkerOptions().position(myMarker.getPosition()).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker)).title("Previous Location Of Bus").draggable(false));
            myMarker.setPosition(new LatLng(latVal,longVal));

        }
        // These map settings are reapplied on every successful poll, not only on the first.
        googleMap.setBuildingsEnabled(true);
        googleMap.setIndoorEnabled(true);
        googleMap.setTrafficEnabled(true);



    }

}
