/*
 * Hosts the administrator home screen. It loads the management user from ManagementSession and
 * sends this device's Firebase messaging token to the school server together with the user id. It
 * also shows a two-tab pager of admin fragments and a popup menu for logout and terms. The user
 * details must be read before reg_fcm, because the id travels with the token. The activity keeps
 * itself in the static field fa so getInstance can reach it, and the back key asks for
 * confirmation before finishing.
 */
package com.renvenia.school.airsonenglishschool;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.Sendregidapi;
import com.renvenia.school.airsonenglishschool.pojo.Register;
import com.renvenia.school.airsonenglishschool.session.ManagementSession;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdminHomePageNew extends AppCompatActivity{

    private static final String TAG = AdminHomePageNew.class.getSimpleName();
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public static final String KEY_CLS_ID = "CLSID";
    public static final String KEY_DIV_ID = "DIVID";

    String Cls_Id= "";
    String Cls_Id1 = "";
    String Std_Id = "";
    String Div_Id1 = "";
    String musertype = "";
    String musermobile = "";
    String musername = "";
    String muserid = "";

    Bundle bundle;
    ManagementSession session4;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;

    ImageButton admin_homemenu;
    static AdminHomePageNew fa;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_home_page_new);


        session4 = new ManagementSession(getApplicationContext());
        HashMap<String , String > user = session4.getManagementDetails();

        musertype = user.get("manageusertype");
        musermobile = user.get("managemobile");
        musername = user.get("managefname");
        muserid = user.get("manageuserid");

        // Needs muserid from the lines above; because it runs on every onCreate, a re-created
        // activity sends the token again.
        reg_fcm();




        viewPager = (ViewPager)findViewById(R.id.viewpager);
        setupViewPager(viewPager);


        tabLayout = (TabLayout)findViewById(R.id.tabs);
        // Called after the adapter is set, so the tabs are built from its page count and
        // getPageTitle values.
        tabLayout.setupWithViewPager(viewPager);


        // Each onCreate overwrites this static reference, so getInstance returns the most recently
        // created home activity, or null before the first.
        fa = this;

        admin_homemenu = (ImageButton)findViewById(R.id.admin_homemenu);

        admin_homemenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup is anchored to the menu button and rebuilt on every click.
                PopupMenu popup = new PopupMenu(AdminHomePageNew.this, admin_homemenu);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.homepage_menu, popup.getMenu());

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are told apart by their visible title, so these strings must match
                        // the titles in homepage_menu.
                        if(item.getTitle().equals("Logout")) {
                            // With an empty user type Logout does nothing; otherwise the session
                            // is cleared first and then the activity held in fa is finished.
                            if (!musertype.equals("")) {

                                session4.logoutUser();
                                AdminHomePageNew.getInstance().finish();

                            }
                        }
                        if(item.getTitle().equals("T&C")) {
                            // ACTION_VIEW hands the terms page address to whichever app handles
                            // web links.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://school-portal.example/tnc.htm"));
                            startActivity(intent);
                        }
                        // Returning true marks every item click as handled, including titles that
                        // match neither branch.
                        return true;
                    }
                });

                popup.show();//showing popup menu
            }
        });




    }


    /**
     * Keeps two parallel lists that addFragment grows together, so index i of each gives page i's
     * fragment and tab title. getCount follows the fragment list, and all pages are added before
     * the adapter is set on the pager.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }


    /**
     * The token upload happens only after a passed Play Services check; otherwise a toast explains
     * that notifications need Play Services.
     */
    private void reg_fcm() {

        // Check device for Play Services APK. If check succeeds, proceed with
        //  FCM registration.
        if (checkPlayServices()) {
            // The token can be null before Firebase has generated one, and it is sent as is.
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            Log.d(TAG, "Token" + refreshedToken);
            sendRegistrationIdToBackend(refreshedToken,muserid);
        } else {
            Toast.makeText(getApplicationContext(), "Download Google Play Services to get notifications in your app",
                    Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Returns true only on SUCCESS. A user-recoverable error shows Google's resolution dialog with
     * request code 9000, and any other error finishes this activity; both failure paths return
     * false.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * When ConnectionDetector reports no connection, it skips the network and shows a toast
     * instead. Otherwise it builds a Retrofit client rooted at the school server's phpfiles/ver2/
     * path with Gson parsing. It then calls authenticate with the token, the user id and the
     * platform label "Android". enqueue runs the call off the main thread and delivers the
     * callbacks back on it.
     */
    private void sendRegistrationIdToBackend(String token, String logid) {

        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        if (cd.isConnectingToInternet()) {

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Sendregidapi login = retrofit.create(Sendregidapi.class);
            Call<Register> call = login.authenticate(token, logid, "Android");
            call.enqueue(new Callback<Register>() {
                @Override
                public void onResponse(Call<Register> call, Response<Register> response) {
                    Register body = response.body();
                    // response.body() is null for non-2xx replies, so both a missing body and a
                    // missing success field end the handler early.
                    if (body == null || body.success == null) {
                        return;
                    }
                    String res2 = body.success;
                    if (res2.trim().equals("1")) {

                    }
                    if (res2.trim().equals("0")) {

                    }

                }

                @Override
                public void onFailure(Call<Register> call, Throwable t) {

                    try {
                        Log.d("Error", t.getMessage());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                }
            });


        }
        else {
            Toast.makeText(getApplicationContext(),"Low Internet connection",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Tab order follows addFragment order: Admin is page 0 and View Admin is page 1, and
     * setCurrentItem(0) opens on Admin.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        AdminFragment adminFragment = new AdminFragment();
        bundle = new Bundle();
        bundle.putString(KEY_CLS_ID, Cls_Id);
        bundle.putString(KEY_DIV_ID, Div_Id1);

        adminFragment.setArguments(bundle);

        adapter.addFragment(new AdminFragment(), "Admin");
        adapter.addFragment(new ViewAdmin(), "View Admin");

        viewPager.setAdapter(adapter);

        viewPager.setCurrentItem(0);
    }
    @Override
    public void onBackPressed() {
        // Back does not close the screen directly. The dialog cannot be dismissed by touching
        // outside or pressing back; Yes finishes the activity, and No, with a null listener, only
        // closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();

    }


    /**
     * Returns the instance stored in fa by onCreate.
     */
    public static AdminHomePageNew getInstance() {
        return  fa;
    }

}
