/*
 * Shows a grid of images for one album, fetched from the school server's new-posts endpoint.
 * onCreate reads the parent and student session maps and, when the parent user type is "Parent" or
 * the student type is "Student", calls getnewposts with that session's class and division ids and
 * the album id from the intent. The Retrofit callback fills postlist and installs NewPostsAdapter,
 * which shows each image path as text and loads the image with Picasso. Tapping a cell opens
 * NewPostSingleImage, and onResume sends an analytics screen view tagged with the user's ids.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.NewPostsApi;
import com.renvenia.school.airsonenglishschool.pojo.DateHomeworkResponse;
import com.renvenia.school.airsonenglishschool.pojo.WhatsNewPojo;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NewsNewPosts extends AppCompatActivity {

    GridView gv_newnewsposts, gv_newsimages;
    /**
     * Stays null until a response with posts arrives; the grid's click listener indexes into it,
     * and clicks can only happen once the adapter built from it is set.
     */
    private ArrayList<WhatsNewPojo> postlist;
    private NewPostsAdapter adapter;
    TextView tv_newsimag_title, tv_imglink;
    String stype, User_Type = "", Circular_Type = "", ALL = "All", PTA = "", User_Id = "", Std_Id1 = "", Std_Id = "",
            Cls_Id1 = "", Div_Id1 = "", imagelink, Representative, filePath, imglink, imgpath, imgtitle, CR,
            url, Div_Id="", Cls_Id="", albumid,Intent_ClsId = null, Intent_DivId = null, Intent_StdId = null,
            house = "", house1 = "", Pagename = null, Pagename1 = null;
    private int STORAGE_PERMISSION_CODE = 23;
    private ProgressDialog pDialog;
    int curposition;
    private static final String TAG = "NewsNewPosts";
    private Tracker mTracker;
    StudentDetails session1;
    StudentSession session2;
    ParentSession session;
    private String name = "NewsNewPosts Screen";

    static String DEBUG_TAG = "debug_info";

    /* Gallery Images*/
    public static final String POSITION = "position";
    public static final String IMAGES = "gallerylist";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_new_posts);
        //Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.title_activity_news_main_page);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        //GoogleAnalytics
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        // Read once and passed unchanged both to the server request and to the single-image
        // screen; null if the intent carries no such extra.
        albumid = getIntent().getStringExtra("albumid");
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> parentdetails = session.getParentDetails();
        User_Type = parentdetails.get("pusertype");
        PTA = parentdetails.get("prepresentative");
        User_Id = parentdetails.get("puserid");

        session1 = new StudentDetails(getApplicationContext());
        HashMap<String, String> studentdetails = session1.getStudentDetails1();
        Div_Id = studentdetails.get("sddiv");
        Cls_Id = studentdetails.get("sdcid");
        Std_Id = studentdetails.get("sduserid");

        session2 = new StudentSession(getApplicationContext());
        HashMap<String, String> studentdetails1 = session2.getStudentDetails();
        stype = studentdetails1.get("susertype");
        Div_Id1 = studentdetails1.get("sdiv");
        Cls_Id1 = studentdetails1.get("scid");
        Std_Id1 = studentdetails1.get("suserid");

        gv_newnewsposts = (GridView) findViewById(R.id.gv_newnewsposts);
        // The parent and student checks are independent, so if both sessions match, two requests
        // run and whichever response arrives last sets the adapter.
        if (!User_Type.equals("")) {
            if (User_Type.equals("Parent")) {
                getnewposts(ALL, Cls_Id, Div_Id,albumid);
            }
        }
        if (!stype.equals("")) {
            if (stype.equals("Student")) {
                getnewposts(ALL, Cls_Id1, Div_Id1,albumid);
            }
        }
        gv_newnewsposts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int i, long id) {
                // Only the position and album id are passed on; the position is the index into
                // postlist in the order the server returned the posts.
                imgpath = postlist.get(i).getStd_Inst_Img_Path();
                Intent in = new Intent(NewsNewPosts.this, NewPostSingleImage.class);
                in.putExtra("position", i);
                in.putExtra("albumid", albumid);
                startActivity(in);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!User_Type.equals("")) {
            if (User_Type.equals("Parent")) {
                mTracker.setScreenName(name);
                // The client id joins the ids and the screen name with spaces, e.g. User_Id "12"
                // and Std_Id "34" give "12 34 NewsNewPosts Screen".
                mTracker.setClientId(User_Id + " " + Std_Id + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
        if (!stype.equals("")) {
            if (stype.equals("Student")) {

                mTracker.setScreenName(name);
                mTracker.setClientId(Std_Id1 + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    private void getnewposts(String category, String cls, String div, String albumid) {
        // The two false flags make the dialog determinate and non-cancelable, so the screen stays
        // blocked until onResponse or onFailure dismisses it.
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        NewPostsApi apiInterface = retrofit.create(NewPostsApi.class);
        // Both callers pass "All" as the category, so the result is narrowed only by class,
        // division and album.
        Call<DateHomeworkResponse> call = apiInterface.authenticate(category,cls,div,albumid);
        call.enqueue(new Callback<DateHomeworkResponse>() {
            @Override
            public void onResponse(Call<DateHomeworkResponse> call, Response<DateHomeworkResponse> response) {
                loading.dismiss();
                DateHomeworkResponse details = response.body();
                // Retrofit gives a null body for non-2xx responses, so server errors also land in
                // this branch and show the no-posts message.
                if (details == null || details.getNewpost() == null){
                    Toast.makeText(NewsNewPosts.this,"No new posts for today", Toast.LENGTH_SHORT).show();

                }
                else {
                    // The array is copied into a fresh list that replaces the field, so the click
                    // listener and the adapter index the same items.
                    postlist= new ArrayList<WhatsNewPojo>(Arrays.asList(details.getNewpost()));
                    adapter = new NewPostsAdapter(getApplicationContext(), postlist);
                    gv_newnewsposts.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<DateHomeworkResponse> call, Throwable t) {
                loading.dismiss();
                // Called for any network or conversion failure, not only slow connections; the
                // grid keeps whatever adapter it had before.
                Toast.makeText(NewsNewPosts.this,"Low internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Declared as an inner class so getView can use the activity's getLayoutInflater.
     */
    public class NewPostsAdapter extends ArrayAdapter<WhatsNewPojo> {
        private final Context context;
        private ArrayList<WhatsNewPojo> postlist;
        LayoutInflater inflater;

        public NewPostsAdapter(Context context, ArrayList<WhatsNewPojo> postlist) {
            super(context, R.layout.gallery_item, postlist);
            this.context = context;
            this.postlist = postlist;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The adapter's own postlist reference is the list it was built with, so positions
            // match the activity's field only while that field still points at the same list.
            WhatsNewPojo myPojo = postlist.get(position);
            View v = convertView;
            // GridView passes a recycled cell when one is available; inflation happens only for
            // new cells, and both child views are rebound every time.
            if (v == null) {

                inflater = getLayoutInflater();
                // Inflated with no parent, so the root's layout parameters from the XML are not
                // applied and the GridView supplies its own.
                v = inflater.inflate(R.layout.gallery_item, null);

            }

            TextView textview_path = (TextView) v.findViewById(R.id.tv_gallerypath);
            textview_path.setText(myPojo.getStd_Inst_Img_Path());

            ImageView img_gallery = (ImageView) v.findViewById(R.id.img_gallery);
            // Loading into an ImageView that already has a pending request cancels that request,
            // so recycled cells do not show a stale image; the placeholder shows until the load
            // completes, and the tag lets requests be grouped by context.
            Picasso.with(context).load(myPojo.getStd_Inst_Img_Path()).tag(context)
                    .placeholder(R.drawable.defaultimg).into(img_gallery);
            return v;
        }
    }
}
