/*
 * Shows one news item passed in through the launching Intent: a main image, a headline and a
 * description, and, for image albums, a highlight image with a caption plus up to four zoomable
 * thumbnails. onCreate reads user identity from three session stores, binds the views and the
 * Intent extras, and then, for an "Images" album, starts two independent asynchronous requests
 * keyed by the album id. Each callback fills only its own views: gethighlights fills the highlight
 * pair, and getnewgridimages fills the four thumbnail slots. getnewgridimages stores each image
 * URL in a companion TextView, which the slot's click handler reads back to open Downloadfiles.
 * onResume sends an analytics screen view tagged with the parent or student ids that onCreate
 * read.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetNewsDetailsApi;
import com.renvenia.school.airsonenglishschool.api.GetNewsGridApi;
import com.renvenia.school.airsonenglishschool.pojo.DetailMarksResponse;
import com.renvenia.school.airsonenglishschool.pojo.InstructionsPojo;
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

public class NewsDetailPage extends AppCompatActivity {
    public static final String POSITION = "position";
    ImageView img_newsdetail, img_highlight;
    ParentSession parentSession;
    StudentSession studentSession;
    StudentDetails studentDetailsSession;
    GridView grid_top_news;
    /**
     * Four fixed thumbnail slots: slot n shows the n-th returned image, and that image's URL is
     * kept in the matching tv_detailnewspath n view, so the URL and the image stay paired.
     */
    TouchImageView img_detailnews1, img_detailnews2, img_detailnews3, img_detailnews4;
    TextView tv_detail_headline, tv_detail_desc, tv_detailnewspath1, tv_detailnewspath2, tv_detailnewspath3, tv_detailnewspath4, tv_detail_highlight;
    /**
     * newspath1 to newspath4 are assigned only inside the thumbnail click handlers, from the
     * paired TextView, just before Downloadfiles is started.
     */
    String typeofnews, albumid, headline, description, imgpath, imgpathgrid, newspath1, newspath2, newspath3, newspath4;
    private ArrayList<InstructionsPojo> newsgridlist;
    private NewsGridAdapter adapter;
    LinearLayout layout1, layout2, layout3;
    private Tracker mTracker;
    /**
     * The parent session fills User_Type, User_Id and Std_Id, and the student session fills stype
     * and sid; onResume compares the two type fields with the literal roles "Parent" and
     * "Student".
     */
    String User_Id = "", User_Type = "", Std_Id = "", stype, sid;
    /**
     * Sent as the analytics screen name and also appended to the client id, so hits from this
     * screen can be told apart per user.
     */
    private String name = "News Detail Screen";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail_page);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.title_activity_news_main_page);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        // The tracker comes from the application object, so every activity that uses it shares a
        // single instance; onResume sends its hits through it.
        mTracker = application.getDefaultTracker();

        parentSession = new ParentSession(getApplicationContext());
        HashMap<String, String> parent = parentSession.getParentDetails();
        User_Type = parent.get("pusertype");
        User_Id = parent.get("puserid");

        studentDetailsSession = new StudentDetails(getApplicationContext());
        // This is the student id stored alongside the parent login, and it goes into the parent's
        // client id in onResume.
        Std_Id = (String) studentDetailsSession.getStudentDetails1().get("sduserid");

        studentSession = new StudentSession(getApplicationContext());
        HashMap<String, String> student = studentSession.getStudentDetails();
        stype = student.get("susertype");
        sid = student.get("suserid");

        img_newsdetail = (ImageView) findViewById(R.id.img_newsdetail);
        tv_detail_headline = (TextView) findViewById(R.id.tv_detail_headline);
        tv_detail_desc = (TextView) findViewById(R.id.tv_detail_desc);
        img_highlight = (ImageView) findViewById(R.id.img_highlight);
        tv_detail_highlight = (TextView) findViewById(R.id.tv_detail_highlight);
        img_detailnews1 = (TouchImageView) findViewById(R.id.img_detailnews1);
        img_detailnews2 = (TouchImageView) findViewById(R.id.img_detailnews2);
        img_detailnews3 = (TouchImageView) findViewById(R.id.img_detailnews3);
        img_detailnews4 = (TouchImageView) findViewById(R.id.img_detailnews4);
        tv_detailnewspath1 = (TextView) findViewById(R.id.tv_detailnewspath1);
        tv_detailnewspath2 = (TextView) findViewById(R.id.tv_detailnewspath2);
        tv_detailnewspath3 = (TextView) findViewById(R.id.tv_detailnewspath3);
        tv_detailnewspath4 = (TextView) findViewById(R.id.tv_detailnewspath4);

        // albumid is the only key sent to the server; headline, description and imgpath are shown
        // as given, with no request.
        Intent intent = getIntent();
        typeofnews = intent.getStringExtra("typeofnews");
        albumid = intent.getStringExtra("albumid");
        headline = intent.getStringExtra("headline");
        description = intent.getStringExtra("description");
        imgpath = intent.getStringExtra("imgpath");

        // Show the main image, headline and description passed in
        Picasso.with(getApplicationContext()).load(imgpath).into(img_newsdetail);
        tv_detail_headline.setText(headline);
        tv_detail_desc.setText(description);

        // Image albums load their highlight and thumbnail images
        if (typeofnews.equals("Images")) {
            // Both requests are enqueued back to back and may finish in either order, which is
            // harmless because they write to disjoint views.
            gethighlights(albumid);
            getnewgridimages(albumid);
        } else {
            // For any other news type, no request is made, so the highlight and thumbnail views
            // keep their layout defaults.
            Toast.makeText(this, "Its video only", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set screen name.
        if (!User_Type.equals("")) {
            if (User_Type.equals("Parent")) {
                mTracker.setScreenName(name);
                // For example, User_Id "12" and Std_Id "34" give the client id "12 34 News Detail
                // Screen".
                mTracker.setClientId(User_Id + " " + Std_Id + " " + name); //P_ID + " " + Sd_ID + " " + screen name
                // Send a screen view.
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
        if (!stype.equals("")) {
            if (stype.equals("Student")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(sid + " " + name); //S_ID + " " + screen name
                // Send a screen view.
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    /**
     * Fetches the album's image list and maps it onto the four fixed slots, because the thumbnails
     * are separate views rather than a scrolling grid.
     */
    private void getnewgridimages(String albumId) {
        // The arguments make the dialog indeterminate and not cancelable; both callbacks dismiss
        // it before doing anything else, so it closes whether the call succeeds or fails.
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);
        // Retrofit requires a base URL that ends in "/", because the endpoint paths in the API
        // interfaces are resolved relative to it.
        String url = ApiUtils.schoolServer() + "phpfiles/ver2/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetNewsGridApi getNewsGridApi = retrofit.create(GetNewsGridApi.class);
        Call<DetailMarksResponse> call = getNewsGridApi.authenticate(albumId);
        // On Android, Retrofit delivers these callbacks on the main thread, so the views below are
        // updated directly.
        call.enqueue(new Callback<DetailMarksResponse>() {
            @Override
            public void onResponse(Call<DetailMarksResponse> call, Response<DetailMarksResponse> response) {
                loading.dismiss();
                DetailMarksResponse resp = response.body();
                // A null body, such as Retrofit returns for a non-2xx response, or a missing
                // newsgrid array both give a null list and lead to "No Images found"; otherwise
                // the array is copied into a new ArrayList.
                newsgridlist = (resp != null && resp.getNewsgrid() != null) ? new ArrayList<InstructionsPojo>(Arrays.asList(resp.getNewsgrid())) : null;
                if (newsgridlist != null) {
                    // Fill one slot per returned image and hide the unused ones
                    switch (newsgridlist.size()) {
                        // An empty array hides all four slots and shows no toast, unlike the null
                        // case.
                        case 0:
                            img_detailnews1.setVisibility(View.GONE);
                            img_detailnews2.setVisibility(View.GONE);
                            img_detailnews3.setVisibility(View.GONE);
                            img_detailnews4.setVisibility(View.GONE);
                            break;
                        case 1:
                            // Each URL is first written to its TextView and then read back from it
                            // as the Picasso source, so the path the click handler later reads is
                            // the same one that was loaded.
                            tv_detailnewspath1.setText(newsgridlist.get(0).getStd_Inst_Img_Path());
                            Picasso.with(getApplicationContext()).load(tv_detailnewspath1.getText().toString()).placeholder(R.drawable.defaultimg).into(img_detailnews1);
                            img_detailnews2.setVisibility(View.GONE);
                            img_detailnews3.setVisibility(View.GONE);
                            img_detailnews4.setVisibility(View.GONE);
                            break;
                        // For example, a list of two fills slots 1 and 2 and hides slots 3 and 4;
                        // until each download arrives, the placeholder image shows in the filled
                        // slots.
                        case 2:
                            tv_detailnewspath1.setText(newsgridlist.get(0).getStd_Inst_Img_Path());
                            tv_detailnewspath2.setText(newsgridlist.get(1).getStd_Inst_Img_Path());
                            Picasso.with(getApplicationContext()).load(tv_detailnewspath1.getText().toString()).placeholder(R.drawable.defaultimg).into(img_detailnews1);
                            Picasso.with(getApplicationContext()).load(tv_detailnewspath2.getText().toString()).placeholder(R.drawable.defaultimg).into(img_detailnews2);
                            img_detailnews3.setVisibility(View.GONE);
                            img_detailnews4.setVisibility(View.GONE);
                            break;
                        case 3:
                            tv_detailnewspath1.setText(newsgridlist.get(0).getStd_Inst_Img_Path());
                            tv_detailnewspath2.setText(newsgridlist.get(1).getStd_Inst_Img_Path());
                            tv_detailnewspath3.setText(newsgridlist.get(2).getStd_Inst_Img_Path());
                            Picasso.with(getApplicationContext()).load(tv_detailnewspath1.getText().toString()).placeholder(R.drawable.defaultimg).into(img_detailnews1);
                            Picasso.with(getApplicationContext()).load(tv_detailnewspath2.getText().toString()).placeholder(R.drawable.defaultimg).into(img_detailnews2);
                            Picasso.with(getApplicationContext()).load(tv_detailnewspath3.getText().toString()).placeholder(R.drawable.defaultimg).into(img_detailnews3);
                            img_detailnews4.setVisibility(View.GONE);
                            break;
                        // Any count above four lands here: the toast is shown, and it falls through
                        // to case 4, so the first four images fill the four slots.
                        default:
                            Toast.makeText(NewsDetailPage.this, "No more images", Toast.LENGTH_SHORT).show();
                        case 4:
                            // Only indices 0 to 3 are read, so for a list of six the fifth and
                            // sixth images are never shown.
                            tv_detailnewspath1.setText(newsgridlist.get(0).getStd_Inst_Img_Path());
                            tv_detailnewspath2.setText(newsgridlist.get(1).getStd_Inst_Img_Path());
                            tv_detailnewspath3.setText(newsgridlist.get(2).getStd_Inst_Img_Path());
                            tv_detailnewspath4.setText(newsgridlist.get(3).getStd_Inst_Img_Path());
                            Picasso.with(getApplicationContext()).load(tv_detailnewspath1.getText().toString()).placeholder(R.drawable.defaultimg).into(img_detailnews1);
                            Picasso.with(getApplicationContext()).load(tv_detailnewspath2.getText().toString()).placeholder(R.drawable.defaultimg).into(img_detailnews2);
                            Picasso.with(getApplicationContext()).load(tv_detailnewspath3.getText().toString()).placeholder(R.drawable.defaultimg).into(img_detailnews3);
                            Picasso.with(getApplicationContext()).load(tv_detailnewspath4.getText().toString()).placeholder(R.drawable.defaultimg).into(img_detailnews4);
                            break;
                    }
                    // Handlers are attached to all four slots, but a slot set to GONE takes no
                    // part in layout and cannot be tapped, so only filled slots respond.
                    img_detailnews1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The URL is read at tap time from the paired TextView rather than
                            // from the list.
                            newspath1 = tv_detailnewspath1.getText().toString();
                            Intent intent = new Intent(NewsDetailPage.this, Downloadfiles.class);
                            // Downloadfiles receives the single image URL under the "imagelink"
                            // extra.
                            intent.putExtra("imagelink", newspath1);
                            startActivity(intent);
                        }
                    });
                    img_detailnews2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            newspath2 = tv_detailnewspath2.getText().toString();
                            Intent intent = new Intent(NewsDetailPage.this, Downloadfiles.class);
                            intent.putExtra("imagelink", newspath2);
                            startActivity(intent);
                        }
                    });
                    img_detailnews3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            newspath3 = tv_detailnewspath3.getText().toString();
                            Intent intent = new Intent(NewsDetailPage.this, Downloadfiles.class);
                            intent.putExtra("imagelink", newspath3);
                            startActivity(intent);
                        }
                    });
                    img_detailnews4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            newspath4 = tv_detailnewspath4.getText().toString();
                            Intent intent = new Intent(NewsDetailPage.this, Downloadfiles.class);
                            intent.putExtra("imagelink", newspath4);
                            startActivity(intent);
                        }
                    });
                } else {
                    // This is reached when the body or its newsgrid array is null; the slots keep
                    // their layout defaults.
                    Toast.makeText(NewsDetailPage.this, "No Images found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DetailMarksResponse> call, Throwable t) {
                // A failure here covers network errors and responses that could not be converted;
                // the slots are left as the layout defines them.
                loading.dismiss();
                Toast.makeText(NewsDetailPage.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getgridimages(String albumId) {
        String url = ApiUtils.schoolServer() + "phpfiles/ver2/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetNewsGridApi getNewsGridApi = retrofit.create(GetNewsGridApi.class);
        Call<DetailMarksResponse> call = getNewsGridApi.authenticate(albumId);
        call.enqueue(new Callback<DetailMarksResponse>() {
            @Override
            public void onResponse(Call<DetailMarksResponse> call, Response<DetailMarksResponse> response) {
                DetailMarksResponse resp = response.body();
                newsgridlist = new ArrayList<InstructionsPojo>(Arrays.asList(resp.getNewsgrid()));

                if (newsgridlist != null) {
                    adapter = new NewsGridAdapter(getApplicationContext(), newsgridlist);
                    grid_top_news.setAdapter(adapter);
                } else {
                    Toast.makeText(NewsDetailPage.this, "No Images found", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<DetailMarksResponse> call, Throwable t) {
                Log.d("Error", t.getMessage());
            }
        });
    }


    public class NewsGridAdapter extends ArrayAdapter<InstructionsPojo> {
        private final Context context;
        private ArrayList<InstructionsPojo> newsgridlist;
        LayoutInflater inflater;

        public NewsGridAdapter(Context context, ArrayList<InstructionsPojo> newsgridlist) {
            super(context, R.layout.detailnews_img, newsgridlist);
            this.context = context;
            this.newsgridlist = newsgridlist;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            InstructionsPojo recordItem = newsgridlist.get(position);
            if (convertView == null) {
                LayoutInflater inflater = getLayoutInflater();
                convertView = inflater.inflate(R.layout.detailnews_img, null);
            }

            TextView textview = (TextView) convertView.findViewById(R.id.tv_detailnewspath);
            textview.setText(recordItem.getStd_Inst_Img_Path());
            ImageView img_news = (ImageView) convertView.findViewById(R.id.img_detailnews);
            Picasso.with(context).load(recordItem.getStd_Inst_Img_Path()).into(img_news);

            return convertView;
        }
    }

    /**
     * Fetches a single highlight record for the album and shows its image and description, or
     * hides both views when the server does not report success.
     */
    private void gethighlights(String albumId) {
        String url = ApiUtils.schoolServer() + "phpfiles/ver2/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetNewsDetailsApi getNewsDetailsApi = retrofit.create(GetNewsDetailsApi.class);
        Call<InstructionsPojo> call = getNewsDetailsApi.authenticate(albumId);
        call.enqueue(new Callback<InstructionsPojo>() {
            @Override
            public void onResponse(Call<InstructionsPojo> call, Response<InstructionsPojo> response) {
                // The body is null for non-2xx responses, and that case falls into the else branch
                // below.
                InstructionsPojo resp = response.body();
                // The success flag is trimmed before it is compared, so a value such as " 1 " also
                // counts as success; any other value hides the highlight image and its caption.
                if (resp != null && resp.success.trim().equals("1")) {
                    // The image path and the description are read straight from the response's
                    // fields, with no getters.
                    String newspath = resp.Std_Inst_Img_Path;
                    String situation = resp.Std_Inst_Desc;
                    // The default image shows until the highlight download completes.
                    Picasso.with(getApplicationContext()).load(newspath).placeholder(R.drawable.defaultimg).into(img_highlight);
                    tv_detail_highlight.setText(situation);
                } else {
                    // Both views are hidden together, so no caption is left without its image, or
                    // the reverse.
                    img_highlight.setVisibility(View.GONE);
                    tv_detail_highlight.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<InstructionsPojo> call, Throwable t) {
                // String.valueOf turns a null exception message into the text "null" before it is
                // logged; on failure, the highlight views stay visible with their layout defaults.
                Log.d("Error", String.valueOf(t.getMessage()));
            }
        });
    }
}
