/*
 * Shows a home screen of shortcuts for a signed-in parent, student or ex-student: a banner
 * carousel fetched from the school server, tiles and footer buttons that open other screens,
 * toolbar icons, a language picker and a navigation drawer. onCreate reads the signed-in account
 * from several session stores into fields, and later handlers branch on those strings (utype1,
 * stype, stype1, parent_type) to choose what to open, refuse or log out. The banner works in a
 * fixed order: pagerImages fetches URLs asynchronously, sets numberOfBannerImage, rebuilds the
 * dots with addBannerDots and installs a BannerPagerAdapter. A page-change listener and a
 * five-second Timer then keep pager and dots in step until onDestroy cancels the timer.
 */
package com.renvenia.school.airsonenglishschool;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.UrlListApi;
import com.renvenia.school.airsonenglishschool.session.ActiveMenuSession;
import com.renvenia.school.airsonenglishschool.session.CheckLoginSession;
import com.renvenia.school.airsonenglishschool.session.ExStudentSession;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.ReminderValueSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentIdSession;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.renvenia.school.airsonenglishschool.session.ThemeSession;
import com.renvenia.school.airsonenglishschool.ui.parent.PStudentProfile;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ShortcutMenu extends AppCompatActivity implements View.OnClickListener,
        NavigationView.OnNavigationItemSelectedListener {

    /**
     * Pagename2 is the tag this screen puts under KEY_TODAYHOME (or "pagename") when it opens
     * another screen, so that screen can tell it was reached from here; Pagename1 is the tag used
     * for the update-sheet icon instead.
     */
    public static final String Pagename2 = "ShortcutMenu";
    public static final String KEY_TODAYHOME = "key_todayhome";
    public static final String Pagename1 = "StudyHome";
    /**
     * Extra key that the circulars tile sets to "S" alongside KEY_TODAYHOME.
     */
    public static final String KEY_CIRCULARSHORTCUT = "key_circularshortcut";

    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    AlertDialog alertDialog1;
    String languageToLoad;
    Locale locale;
    Configuration config;
    Bundle bundle;
    String Value;
    /**
     * Account values copied out of the session stores in onCreate; the drawer and icon handlers
     * compare utype1, stype, stype1 and parent_type against fixed strings such as "Parent",
     * "Student", "Ex-Student" and "".
     */
    String sid, mob, stype, fid, mid, All = "All";
    String pid, User_Id, Std_Id;
    String house, house1, CR, Div_Id1, Cls_Id1, regid, Std_Id1, Div_Id, Cls_Id, Representative;
    String sid1, stype1, utype1, PTA, mobile, parent_type;
    private Tracker mTracker;

    ImageButton ic_notification, ic_updatesheet, ic_bus, ic_theme;
    StudentIdSession idSession;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    ReminderValueSession session3;
    ExStudentSession exStudentSession;
    CheckLoginSession session5;
    ActiveMenuSession activeSession;
    ThemeSession sessionTheme;
    String theme;

    private ViewPager mBannerViewPager;
    private LinearLayout mBannerDotsLayout;
    private View[] mBannerDotViews;
    /**
     * Count of banner pages; it stays 0 until a banner response arrives, and it sizes
     * mBannerDotViews, so addBannerDots must run after every change to it and before changeDotBG
     * reads the array.
     */
    private int numberOfBannerImage;
    ImageView imageView;
    private ArrayList<String> imageArray;
    ArrayList<ImageForViewPager> arrImageBanner;
    private Timer swipeTimer;
    BannerPagerAdapter pagerAdapter;
    BannerPagerAdapter mBannerPagerAdapter;

    LinearLayout attendance_layout,remarks_layout,timetable_layout,
            circular_layout,gallery_layout,calender_layout,home_footer,
            reports_footer,profile_footer,lang_footer;

    /**
     * Set to the current instance in onCreate so getInstance can hand this activity to code that
     * needs to finish it, such as the logout branch below.
     */
    static ShortcutMenu fa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortcut_menu);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.homepagebg));
        toolbar.setTitleTextColor(getResources().getColor(R.color.whitecolor));
        setTitle("");
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        // Starts the AndroidStartServiceOnBoot service every time this screen is created, not only
        // at boot.
        startService(new Intent(ShortcutMenu.this, AndroidStartServiceOnBoot.class));

        ic_notification = findViewById(R.id.ic_notification);
        ic_updatesheet = findViewById(R.id.ic_updatesheet);
        ic_bus = findViewById(R.id.ic_bus);
        ic_theme = findViewById(R.id.ic_theme);
        ic_notification.setOnClickListener(this);
        ic_updatesheet.setOnClickListener(this);
        ic_bus.setOnClickListener(this);
        ic_theme.setOnClickListener(this);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        mBannerViewPager = findViewById(R.id.bannerViewPager);
        mBannerDotsLayout = findViewById(R.id.bannerDotsLayout);

        // The analytics tracker is fetched from the application object, so the application class
        // must be GoogleAnalyticsApplication or this cast fails.
        mTracker = ((GoogleAnalyticsApplication) this.getApplication()).getDefaultTracker();
        fa = this;
        cd = new ConnectionDetector(this.getApplicationContext());

        final Intent mIntent = getIntent();


        // Both stdId and studentId read the same "std_id" extra; stdId is captured by the home
        // footer handler to pass it on, studentId is saved to the id session.
        String stdId = mIntent.getStringExtra("std_id");
        String studentId = mIntent.getStringExtra("std_id");
        final String grNo = mIntent.getStringExtra("grno");
        String pageName = mIntent.getStringExtra("pagename");


        activeSession = new ActiveMenuSession(getApplicationContext());

        idSession = new StudentIdSession(getApplicationContext());
        // Only a non-null id overwrites the stored student id, so opening this screen without the
        // extra keeps the id saved earlier.
        if (studentId != null) idSession.createStudentId(studentId);


        session = new ParentSession(getApplicationContext());
        // Each session store returns a map of strings; the keys read here must match the keys the
        // stores write, or the fields come back null.
        HashMap<String, String> user = session.getParentDetails();
        mobile = user.get("pmobile");
        pid = user.get("puserid");

        utype1 = user.get("pusertype");
        PTA = user.get("prepresentative");
        parent_type = user.get("ptype");
        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> user1 = session1.getStudentDetails();
        mob = user1.get("smobile");
        sid = user1.get("suserid");
        stype = user1.get("susertype");
        Div_Id1 = user1.get("sdiv");
        Cls_Id1 = user1.get("scid");
        CR = user1.get("srepresentative");
        house1 = user1.get("house");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user2 = session2.getStudentDetails1();
        Div_Id = user2.get("sddiv");
        Std_Id = user2.get("sduserid");
        Cls_Id = user2.get("sdcid");
        house = user2.get("house");

        session3 = new ReminderValueSession(getApplicationContext());
        HashMap<String, String> user3 = session3.getValueDetails();
        Value = user3.get("value");

        exStudentSession = new ExStudentSession(getApplicationContext());
        HashMap<String, String> exuserID = exStudentSession.getExStudentDetails();
        mob = exuserID.get("exmobile");
        sid1 = exuserID.get("exuserid");
        stype1 = exuserID.get("exusertype");

        session5 = new CheckLoginSession(getApplicationContext());
        // The return value is not kept, so this call only has whatever effect the session store
        // gives it; session5 is kept for the logout branch.
        session5.getmobilechecksession();

        sessionTheme = new ThemeSession(getApplicationContext());
        HashMap<String, String> user6 = sessionTheme.getThemeDetails();
        theme = user6.get("themeselected");

        attendance_layout=findViewById(R.id.attendance_layout);
        remarks_layout=findViewById(R.id.remarks_layout);
        timetable_layout=findViewById(R.id.timetable_layout);
        circular_layout=findViewById(R.id.circular_layout);
        gallery_layout=findViewById(R.id.gallery_layout);
        calender_layout=findViewById(R.id.calender_layout);
        home_footer=findViewById(R.id.home_footer);
        reports_footer=findViewById(R.id.reports_footer);
        profile_footer=findViewById(R.id.profile_footer);
        lang_footer=findViewById(R.id.lang_footer);

        //Calling pagerImage method for Home Banner
        if (cd.isConnectingToInternet()) {
            pagerImages(User_Id, Std_Id);
        }
        else {
            mBannerViewPager.setBackground(getResources().getDrawable(R.drawable.no_internet));
        }

        // At this point numberOfBannerImage is still 0 (the request above is asynchronous), so
        // this only clears the dot row; the real dots are built when the response arrives.
        addBannerDots();
        // The auto-swipe timer starts whether or not banners were requested; with no adapter its
        // posts have no visible effect.
        AutoSwipeBanner();

        mBannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted dot on the page the user or the timer swiped to.
                changeDotBG(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        Log.i("TRest Shortcut page","pid "+pid+"Std_Id "+Std_Id);

        attendance_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent attendance = new Intent(ShortcutMenu.this, Attendance.class);
                // The shared bundle field is replaced on each tap, so each launched screen gets a
                // fresh bundle carrying only the origin tag.
                bundle = new Bundle();
                bundle.putString(KEY_TODAYHOME, Pagename2);
                attendance.putExtras(bundle);
                startActivity(attendance);
            }
        });

        remarks_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent attendance = new Intent(ShortcutMenu.this, InteractTodayRemark.class);
                bundle = new Bundle();
                bundle.putString(KEY_TODAYHOME, Pagename2);
                attendance.putExtras(bundle);
                startActivity(attendance);
            }
        });

        timetable_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent attendance = new Intent(ShortcutMenu.this, ViewTimetable.class);
                startActivity(attendance);
            }
        });

        circular_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A local bundle is used here because this tile adds a second extra,
                // KEY_CIRCULARSHORTCUT with "S", next to the origin tag.
                Bundle bundle1 = new Bundle();
                Intent attendance = new Intent(ShortcutMenu.this, Circulars.class);
                bundle1.putString(KEY_TODAYHOME, Pagename2);
                bundle1.putString(KEY_CIRCULARSHORTCUT, "S");
                attendance.putExtras(bundle1);
                startActivity(attendance);
            }
        });

        gallery_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent GalleryActivity1 = new Intent(ShortcutMenu.this, AlbumView.class);
                // The album screen receives its options as plain extras "Type" and "pagename"
                // rather than the KEY_TODAYHOME bundle the other tiles use.
                GalleryActivity1.putExtra("Type", "Other");
                GalleryActivity1.putExtra("pagename", Pagename2);
                startActivity(GalleryActivity1);
            }
        });

        calender_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent attendance = new Intent(ShortcutMenu.this, EventCalender.class);
                startActivity(attendance);
            }
        });

        home_footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sIntent = new Intent(ShortcutMenu.this, NavHomePage.class);
                sIntent.putExtra("pagename", Pagename2);
                // Forwards the std_id this screen was opened with; it is null when the launching
                // intent had no such extra.
                sIntent.putExtra("std_id",stdId);
                startActivity(sIntent);
            }
        });

        reports_footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reports footer opens nothing yet; it only shows a long toast.
                Toast.makeText(ShortcutMenu.this, "We will alert you once this section goes LIVE."
                        , Toast.LENGTH_LONG).show();
            }
        });

        profile_footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sIntent = new Intent(ShortcutMenu.this, PStudentProfile.class);
                startActivity(sIntent);
            }
        });

        lang_footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Calling pagerImage method
                pagerImages(User_Id, Std_Id);

                AlertDialog.Builder builder = new AlertDialog.Builder(ShortcutMenu.this);
                builder.setTitle("Select Your Language : ");
                // The index of the tapped row in R.array.languagetypes1 picks the language code,
                // so that array's order must match the cases below; -1 means no row starts
                // checked.
                builder.setSingleChoiceItems(R.array.languagetypes1, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Every case does the same steps with a different code (0 en, 1 hi, 2 mr,
                        // 3 ml, 4 ta, 5 kn, 6 te, 7 gu): set the JVM default locale, push a new
                        // Configuration with that locale into the base context's resources, then
                        // recreate the activity so its views inflate again with strings for that
                        // locale. For example, tapping row 1 loads "hi" and rebuilds this screen
                        // in that language. An index outside 0 to 7 changes nothing but still
                        // dismisses the dialog.
                        switch (i) {
                            case 0:
                                languageToLoad = "en";
                                locale = new Locale(languageToLoad);
                                Locale.setDefault(locale);
                                config = new Configuration();
                                config.locale = locale;
                                getBaseContext().getResources().updateConfiguration(config,
                                        getBaseContext().getResources().getDisplayMetrics());
                                // recreate is needed because views already on screen keep the text
                                // they were inflated with; the updated configuration only applies
                                // to strings loaded afterwards.
                                recreate();
                                break;
                            case 1:
                                languageToLoad = "hi";
                                locale = new Locale(languageToLoad);
                                Locale.setDefault(locale);
                                config = new Configuration();
                                config.locale = locale;
                                getBaseContext().getResources().updateConfiguration(config,
                                        getBaseContext().getResources().getDisplayMetrics());
                                recreate();
                                break;
                            case 2:
                                languageToLoad = "mr";
                                locale = new Locale(languageToLoad);
                                Locale.setDefault(locale);
                                config = new Configuration();
                                config.locale = locale;
                                getBaseContext().getResources().updateConfiguration(config,
                                        getBaseContext().getResources().getDisplayMetrics());
                                recreate();
                                break;
                            case 3:
                                languageToLoad = "ml";
                                locale = new Locale(languageToLoad);
                                Locale.setDefault(locale);
                                config = new Configuration();
                                config.locale = locale;
                                getBaseContext().getResources().updateConfiguration(config,
                                        getBaseContext().getResources().getDisplayMetrics());
                                recreate();
                                break;
                            case 4:
                                languageToLoad = "ta";
                                locale = new Locale(languageToLoad);
                                Locale.setDefault(locale);
                                config = new Configuration();
                                config.locale = locale;
                                getBaseContext().getResources().updateConfiguration(config,
                                        getBaseContext().getResources().getDisplayMetrics());
                                recreate();
                                break;
                            case 5:
                                languageToLoad = "kn";
                                locale = new Locale(languageToLoad);
                                Locale.setDefault(locale);
                                config = new Configuration();
                                config.locale = locale;
                                getBaseContext().getResources().updateConfiguration(config,
                                        getBaseContext().getResources().getDisplayMetrics());
                                recreate();
                                break;

                            case 6:
                                languageToLoad = "te";
                                locale = new Locale(languageToLoad);
                                Locale.setDefault(locale);
                                config = new Configuration();
                                config.locale = locale;
                                getBaseContext().getResources().updateConfiguration(config,
                                        getBaseContext().getResources().getDisplayMetrics());
                                recreate();
                                break;

                            case 7:
                                languageToLoad = "gu";
                                locale = new Locale(languageToLoad);
                                Locale.setDefault(locale);
                                config = new Configuration();
                                config.locale = locale;
                                getBaseContext().getResources().updateConfiguration(config,
                                        getBaseContext().getResources().getDisplayMetrics());
                                recreate();
                                break;
                        }
                        // Dismisses through the field, which holds the dialog created just below
                        // before any row can be tapped.
                        alertDialog1.dismiss();
                    }
                });

                // The dialog is stored in a field so the row click listener above, which runs
                // later, can dismiss it.
                alertDialog1 = builder.create();
                alertDialog1.show();
            }
        });
    }

    /**
     * Advances the banner one page every five seconds and wraps from the last page back to the
     * first.
     */
    private void AutoSwipeBanner() {

        // The Handler is created on the main thread in onCreate, so posting Update to it makes the
        // pager change run on the UI thread even though the Timer fires on its own background
        // thread.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                int currentPage = mBannerViewPager.getCurrentItem();
                // wrap around after the last banner page
                if (currentPage == numberOfBannerImage - 1) {
                    currentPage = -1;
                    mBannerViewPager.setCurrentItem(-1, true);
                }
                mBannerViewPager.setCurrentItem(currentPage + 1, true);
            }
        };

        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 5000, 5000);
    }

    /** Puts one dot a banner, numberOfBannerImage of them, in place of any shown before. */
    private void addBannerDots() {
        mBannerDotViews = new View[numberOfBannerImage];
        // Clearing first keeps the row from piling up old dots when the banners are loaded again,
        // for example after the language footer is tapped.
        mBannerDotsLayout.removeAllViews();
        // Banner Dots Logic
        for (int i = 0; i < numberOfBannerImage; i++) {
            View dotView = new View(this);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height = getResources().getDimensionPixelSize(R.dimen.standard_10);
            params.width = getResources().getDimensionPixelSize(R.dimen.standard_10);
            // Each dot is a fixed square of standard_10 pixels with that same size as left margin,
            // so the dots sit in a spaced row.
            params.setMargins(getResources().getDimensionPixelSize(R.dimen.standard_10), 0, 0, 0);
            dotView.setLayoutParams(params);

            dotView.setBackground(getResources().getDrawable(R.drawable.shape_deselected_dot));

            mBannerDotsLayout.addView(dotView);

            // The dot is kept in the array by position so changeDotBG can recolour it later
            // without searching the layout.
            mBannerDotViews[i] = dotView;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the TimerTask from posting swipes to a pager whose activity is gone;
        // the check covers a destroy that comes before the timer was made.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Marks only the dot at currentpos as selected and every other dot as deselected; with 3
     * banners and currentpos 1, dot 1 gets the selected shape and dots 0 and 2 the deselected one.
     * It relies on mBannerDotViews holding numberOfBannerImage entries.
     */
    private void changeDotBG(int currentpos) {
        for (int i = 0; i < numberOfBannerImage; i++) {
            if (currentpos == i) {
                mBannerDotViews[i].setBackground(getResources().getDrawable(R.drawable.shape_selected_dot));
            } else {
                mBannerDotViews[i].setBackground(getResources().getDrawable(R.drawable.shape_deselected_dot));
            }
        }
    }

    /**
     * Returns the last ShortcutMenu created, or null if none has been created in this process.
     */
    public static ShortcutMenu getInstance() {
        return fa;
    }

    //Dynamic Banner Logic
    public void pagerImages(String uid, String stdid) {

        Log.i("TRest", "User_Id " + uid + "Std_Id " + stdid);

        Log.i("imageView", " imageView  - " + imageView);

        // A new Retrofit client is built on each call against the school server's base URL with a
        // fixed path, and Gson maps the JSON array into ImageForViewPager objects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        UrlListApi api = retrofit.create(UrlListApi.class);
        Call<List<ImageForViewPager>> call = api.getImageArray();

        // The call runs asynchronously; Retrofit on Android delivers these callbacks on the main
        // thread, which is why they can touch views directly.
        call.enqueue(new retrofit2.Callback<List<ImageForViewPager>>() {
            @Override
            public void onResponse(Call<List<ImageForViewPager>> call, Response<List<ImageForViewPager>> response) {

                final List<ImageForViewPager> imageArray = response.body();
                // A response with no body (for example an HTTP error) returns early and leaves the
                // current banners and dots as they were.
                if (imageArray == null) {
                    return;
                }

                arrImageBanner = new ArrayList<>();

                Log.i("imageView", " imageView  - " + imageView);

                for (int i = 0; i < response.body().size(); i++) {

                    Log.i("URL LIST", " image " + response.body().get(i).getUrl());

                    // Each item is copied into a new ImageForViewPager holding only its URL, so
                    // the adapter sees just the URL of each banner.
                    arrImageBanner.add(new ImageForViewPager(response.body().get(i).getUrl()));

                }

                // Order matters here: the count is set first, addBannerDots resizes the dot array
                // to it, and only then is changeDotBG called, otherwise changeDotBG could index
                // past the end of the old array.
                numberOfBannerImage = arrImageBanner.size();
                addBannerDots();

                pagerAdapter = new BannerPagerAdapter(ShortcutMenu.this, arrImageBanner);
                mBannerViewPager.setAdapter(pagerAdapter);
                // A new adapter usually leaves the pager on page 0, so this highlights the dot for
                // whatever page the pager reports now.
                changeDotBG(mBannerViewPager.getCurrentItem());

            }

            @Override
            public void onFailure(Call<List<ImageForViewPager>> call, Throwable t) {
                // After the toast the pager keeps whatever it had before; nothing retries the
                // request.
                call.cancel();
                Toast.makeText(ShortcutMenu.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
            }
        });
    }

    //Banner Pager Adapter
    public class BannerPagerAdapter extends PagerAdapter {
        private ArrayList<ImageForViewPager> imagesViewpager;
        private Context mContext;

        public BannerPagerAdapter(Context context, ArrayList<ImageForViewPager> imageArray) {
            mContext = context;
            imagesViewpager = imageArray;
        }

        @Override
        public int getCount() {
            return imagesViewpager.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            final ImageForViewPager itemImage = imagesViewpager.get(position);

            //inflating layout for banner pager
            ViewGroup layout = (ViewGroup) LayoutInflater.from((mContext)).inflate(R.layout.banner_fragment_layout, container, false);

            ImageView bannerImageView = layout.findViewById(R.id.newimageViewpg);
            final ProgressBar mProgress = layout.findViewById(R.id.mProgress);

            try {
                Picasso.with(mContext)
                        .load(itemImage.getUrl())
                        .into(bannerImageView, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                Log.e("success", "success");
                                mProgress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                Log.e("Error", "Error");
                                mProgress.setVisibility(View.GONE);
                            }
                        });
            } catch (Exception e) {
                Log.e("error", e.toString());
                mProgress.setVisibility(View.GONE);
            }

            container.addView(layout);
            return layout;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the layout returned by instantiateItem, so casting it to View
            // removes exactly that page.
            container.removeView((View) object);
        }
    }

    /**
     * A back press first closes an open drawer; only when the drawer is closed does it leave the
     * screen.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_addchild) {
            // Only parents may add a child: parent_type "F" puts the parent id in fid, any other
            // value puts it in mid, and the other extra carries whatever that field already held.
            // This screen finishes after launching the add-student screen.
            if (utype1.equals("Parent")) {
                if (parent_type.equals("F")) {
                    fid = pid;
                } else {
                    mid = pid;
                }

                Intent i = new Intent(getApplicationContext(), AddNewStudent.class);
                i.putExtra("fatherid", fid);
                i.putExtra("motherid", mid);
                i.putExtra("pagecount", "1");
                i.putExtra("pagename", "shortcutmenu");
                startActivity(i);
                finish();
            } else {
                Toast.makeText(this, "This feature is only for parents", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.action_appalert) {


            // stype1 "" opens alert settings and "Ex-Student" shows a refusal toast; any other
            // value does nothing.
            if (stype1.equals("")) {
                Intent msg = new Intent(ShortcutMenu.this, SetAppAlerts.class);
                startActivity(msg);
            } else if (stype1.equals("Ex-Student")) {

                Toast.makeText(this, "This feature is not available for Ex-Students", Toast.LENGTH_SHORT).show();

            }
        } else if (id == R.id.email) {
            // Opens a mailto URI with a fixed subject and helpdesk address in whatever app handles
            // ACTION_VIEW for mailto.
            Intent emailIntent = new Intent(Intent.ACTION_VIEW);
            emailIntent.setData(Uri.parse("mailto:?subject="
                    + "Issue regarding Northbrook Academy" + "&body=" + "" + "&to=" + "helpdesk@school.example"));
            startActivity(emailIntent);

        } else if (id == R.id.nav_support) {
            String number = "910000000000";  // The number to which the WhatsApp message is sent.
            String msg = "Hello and Welcome to Northbrook Academy technical support zone. Please click on *SEND* Button to get technical support.";

            PackageManager packageManager = this.getPackageManager();
            Intent i = new Intent(Intent.ACTION_VIEW);

            try {
                // The message is URL-encoded as UTF-8 so spaces and symbols survive in the
                // WhatsApp send link's text parameter; setPackage limits the intent to the
                // WhatsApp app.
                String url = "https://api.whatsapp.com/send?phone=" + number + "&text=" + URLEncoder.encode(msg, "UTF-8");
                i.setPackage("com.whatsapp");
                i.setData(Uri.parse(url));
                // resolveActivity returns null when no installed app matches the
                // package-restricted intent, so the toast replaces a crash from starting an intent
                // nothing can handle.
                if (i.resolveActivity(packageManager) != null) {
                    this.startActivity(i);
                } else {
                    Toast.makeText(getApplicationContext(), "Whatsapp not installed", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (id == R.id.action_tc) {

            String url = "https://school.example/tnc.htm";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);

        }
        else if (id == R.id.nav_alerterr) {
            // Reuses the FAQ screen, with "Menu_Title" set to "AlertError" to choose what it
            // shows.
            Intent msg = new Intent(ShortcutMenu.this, Faq.class);
            msg.putExtra("Menu_Title", "AlertError");
            startActivity(msg);
        } else if (id == R.id.action_logout) {

            // The three checks are independent, so each account type whose field matches clears
            // its own sessions and closes this screen: a parent clears parent, student-detail and
            // login-check sessions and also finishes ParentChildHome, a student clears student and
            // login-check sessions, an ex-student clears only the ex-student session.
            if (!utype1.equals("")) {
                if (utype1.equals("Parent")) {
                    session.logoutUser();
                    session2.logoutUser1();
                    session5.logoutUser2();
                    ParentChildHome.getInstance().finish();
                    getInstance().finish();
                }
            }
            if (!stype.equals("")) {
                if (stype.equals("Student")) {
                    session1.logoutUser();
                    session5.logoutUser2();
                    getInstance().finish();
                }
            }
            if (!stype1.equals("")) {
                if (stype1.equals("Ex-Student")) {
                    exStudentSession.exlogoutUser();
                    getInstance().finish();
                }
            }
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onClick(View v) {
        // Handles the four toolbar icons registered in onCreate, routing by view id.
        switch (v.getId()) {

            case R.id.ic_notification:
                Intent msg = new Intent(ShortcutMenu.this, Alerts.class);
                msg.putExtra("Alertpage", "Alertpage");
                startActivity(msg);
                break;

            case R.id.ic_updatesheet:
                // The update sheet opens only when stype1 is empty, tagged with Pagename1; an
                // ex-student gets a toast and any other value does nothing.
                if (stype1.equals("")) {
                    Intent msg1 = new Intent(ShortcutMenu.this, TodayUpdateSheet.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(KEY_TODAYHOME, Pagename1);
                    msg1.putExtras(bundle);
                    startActivity(msg1);
                } else if (stype1.equals("Ex-Student")) {
                    Toast.makeText(this, "This feature is not available for Ex-Students", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.ic_bus:
                // The bus icon opens nothing: both branches only show a toast, and any other
                // stype1 value shows nothing at all.
                if (stype1.equals("")) {
                    Toast.makeText(getApplicationContext(), "This feature is not available",
                            Toast.LENGTH_LONG).show();
                } else if (stype1.equals("Ex-Student")) {
                    Toast.makeText(this, "This feature is not available for Ex-Students", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.ic_theme:
                // The theme screen opens for every account type, with no check on the session
                // fields.
                startActivity(new Intent(getApplicationContext(), ThemeChanger.class));
                break;
        }
    }
}
