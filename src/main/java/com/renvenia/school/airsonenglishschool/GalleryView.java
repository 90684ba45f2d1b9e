/*
 * Shows the images of one album in a grid and opens an image viewer for the tapped cell. onCreate
 * reads the signed-in parent and student details from three session stores, takes the album id
 * from the launching intent and starts an asynchronous Retrofit request. Only when that answer
 * arrives is the list filled and handed to the inner adapter, which draws each cell with a Picasso
 * thumbnail. The click listener and the adapter share the same list, so a tapped position indexes
 * the item that cell shows. onResume sends screen-view hits whose client id depends on who is
 * signed in.
 */
package com.renvenia.school.airsonenglishschool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GalleryApi;
import com.renvenia.school.airsonenglishschool.pojo.AlbumPojo;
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

public class GalleryView extends AppCompatActivity {

    private static final String TAG = GalleryView.class.getSimpleName();
    /**
     * Null until the album request succeeds; the adapter keeps a reference to this same list, so
     * grid positions and list indices line up.
     */
    private ArrayList<InstructionsPojo> gallerylist;

    private GalleryAdapter adapter;

    ViewPager viewPager;

    String imgpath,albumid;

    GridView gv_galleryview;
    public static final String IMAGES = "gallerylist";
    /**
     * Key of the intent extra that carries the tapped grid position to SingleImageView.
     */
    public static final String POSITION = "position";
    private Toolbar toolbar;
    private String name = "Gallery Images Screen";
    private Tracker mTracker;
    ParentSession session;
    StudentDetails session1;
    StudentSession session2;
    String User_Type = "" ,Circular_Type = "",Representative,Std_Id1 = "",stype;
    String ALL = "ALL",Cls_Id = "",Div_Id = "", Cls_Id1 = "",Div_Id1 = "",CR;
    String PTA = "",User_Id = "",Std_Id = "",house = "", house1 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_view);

        toolbar = (Toolbar) findViewById(R.id.tool_bar1);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        gv_galleryview = (GridView) findViewById(R.id.gv_galleryview);


       setTitle(R.string.Images);
        // The cast only works when the app runs with GoogleAnalyticsApplication as its Application
        // class; otherwise it throws ClassCastException.
        mTracker = ((GoogleAnalyticsApplication) this.getApplication()).getDefaultTracker();

        session =new ParentSession(getApplicationContext());
        HashMap<String, String> user=session.getParentDetails();
        User_Type=user.get("pusertype");
        PTA = user.get("prepresentative");
        User_Id = user.get("puserid");
        session1=new StudentDetails(getApplicationContext());
        HashMap<String, String> user1=session1.getStudentDetails1();
        Div_Id=user1.get("sddiv");
        Cls_Id=user1.get("sdcid");
        Std_Id1 = user1.get("sduserid");

        session2=new StudentSession(getApplicationContext());
        HashMap<String, String> user2=session2.getStudentDetails();
        stype=user2.get("susertype");
        Div_Id1=user2.get("sdiv");
        Cls_Id1=user2.get("scid");
        Std_Id=user2.get("suserid");

        Intent intent = getIntent();
        // The album id selects the images to fetch and is also forwarded unchanged to
        // SingleImageView on each click.
        albumid = intent.getStringExtra("albumid");

        getalbumimages(albumid);


        // Cells exist only after the adapter is set, which is also when gallerylist is assigned,
        // so get(position) below has a list to read.
        gv_galleryview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                imgpath = gallerylist.get(position).getStd_Inst_Img_Path();

                Intent intent=new Intent(GalleryView.this, SingleImageView.class);
                intent.putExtra(POSITION, position);
                intent.putExtra("albumid", albumid);
                startActivity(intent);
                // setClientId only changes the id attached to later hits; no hit is sent from this
                // listener.
                mTracker.setClientId(User_Id+" "+Std_Id1+"  Click event : Viewed the images from gallery ");
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The two checks are independent, so both can fire. For parent id "12" and student id "34"
        // the client id becomes "12 34 Gallery Images Screen".
        if(!User_Type.equals("") && User_Type.equals("Parent")) {
           //Tracking Google Analytics
            mTracker.setScreenName(name);
            mTracker.setClientId(User_Id+" "+Std_Id1+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        if(!stype.equals("") && stype.equals("Student")) {
            //Tracking Google Analytics
            mTracker.setScreenName(name);
            mTracker.setClientId(Std_Id+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }


    /**
     * A new Retrofit client is built on each call; its base URL ends with a slash, as Retrofit
     * requires. enqueue runs the request off the main thread, and Android delivers the callbacks
     * on the main thread, so views can be touched inside them.
     */
    private void getalbumimages(String albumid) {

        //Creating a rest adapter
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GalleryApi api = retrofit.create(GalleryApi.class);
        Call<AlbumPojo> call = api.authenticate(albumid);

        call.enqueue(new Callback<AlbumPojo>() {
                         @Override
                         public void onResponse(Call<AlbumPojo> call, Response<AlbumPojo> response) {

                             AlbumPojo album = response.body();
                             // body() is null for a non-successful HTTP status, so the status code
                             // is logged and the grid stays empty.
                             if (album == null) {
                                 Log.d("Error", "Album response code " + response.code());
                                 Toast.makeText(GalleryView.this, "Unable to load images", Toast.LENGTH_SHORT).show();
                                 return;
                             }

                             // Arrays.asList only gives a fixed-size view of the array; copying it
                             // into an ArrayList gives the activity a list of its own.
                             gallerylist=new ArrayList<>(Arrays.asList(album.getGallery()));

                             adapter=new GalleryAdapter(getApplicationContext(),gallerylist);

                             gv_galleryview.setAdapter(adapter);
                         }

                         @Override
                         public void onFailure(Call<AlbumPojo> call, Throwable t) {
                             Log.d("Error", String.valueOf(t.getMessage()), t);
                             Toast.makeText(GalleryView.this, "Unable to load images", Toast.LENGTH_SHORT).show();
                         }
                     }
        );
    }
    /**
     * Inner, non-static class, so getView can call the activity's getLayoutInflater and
     * getApplicationContext.
     */
    public class GalleryAdapter extends ArrayAdapter<InstructionsPojo>{

        private final Context context;

        LayoutInflater inflater;
        private ArrayList<InstructionsPojo> gallerylist;


        public GalleryAdapter(Context context,ArrayList<InstructionsPojo> gallerylist) {
            super(context, R.layout.album_item,gallerylist);
            this.context=context;
            this.gallerylist=gallerylist;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            InstructionsPojo item=gallerylist.get(position);

            View v=convertView;

            // A non-null convertView is a recycled cell and is reused instead of inflating a new
            // view for every row scrolled in.
            if(v==null) {
                v = getLayoutInflater().inflate(R.layout.gallery_item, null);
            }

            TextView tv=(TextView) v.findViewById(R.id.tv_gallerypath);
            tv.setText(item.getStd_Inst_Img_Path());

            ImageView img=(ImageView) v.findViewById(R.id.img_gallery);
            // Picasso cancels any earlier load into the same ImageView, so a recycled cell ends up
            // with its new item's thumbnail. The placeholder shows until the load finishes, and
            // fit() scales the image to the view's measured size.
            Picasso.with(context)
                .load(item.getImg_Thumb())
                .tag(getApplicationContext())
                    .placeholder(R.drawable.defaultimg)
                .fit()
                .into(img);

            return  v;
        }
    }
}
