/*
 * Loads a list of photo and video albums from the school server into a grid, and opens the images
 * gallery or the video list for the album that is tapped. onCreate reads intent extras and four
 * session stores, then uses pagename, Type and the stored user types to decide which album request
 * to send. getalbumview and getExStudentAlbum each build a Retrofit client, show a progress
 * dialog, and on a non-empty reply put the albums into data and a new AlbumImagesAdapter on the
 * grid. The click listener looks up the tapped album in data by grid position. onResume sends an
 * analytics screen view for a parent session, a student session, or both.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.AlbumApi;
import com.renvenia.school.airsonenglishschool.api.ExStudentAlbumApi;
import com.renvenia.school.airsonenglishschool.pojo.AlbumPojo;
import com.renvenia.school.airsonenglishschool.pojo.ImageVideoPojo;
import com.renvenia.school.airsonenglishschool.session.ManagementSession;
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
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AlbumView extends AppCompatActivity  {
    String Mgmt_Id, type;
    String typeofimg, albumid, imagelink;

    ManagementSession session4;
    ParentSession session;
    StudentDetails session1;
    StudentSession session2;
    /**
     * ALL is the first argument of every getalbumview call. Representative is set just before each
     * parent or student request and stays empty for management requests.
     */
    String User_Type = "", Circular_Type = "", ALL = "ALL", Cls_Id = "", Div_Id = "", Representative = "", PTA = "";
    /**
     * Std_Id1 comes from the StudentDetails store and Std_Id from the StudentSession store; the
     * branches below pass them in different parameter positions.
     */
    String User_Id = "", Std_Id = "", Std_Id1 = "", Div_Id1 = "", Cls_Id1 = "", CR;
    String musertype = "", musermobile = "", musername = "", muserid = "";
    String house = "", house1 = "", stype;
    private Toolbar toolbar;
    GridView gv_albumview;
    String pagename = "", att_date, att_class, att_div;
    private AlbumImagesAdapter adapter;
    /**
     * Holds the same list the current grid adapter shows, so a grid position is also an index into
     * this list.
     */
    private ArrayList<ImageVideoPojo> data;
    /**
     * Taken from the application in onCreate, which runs before onResume and before any click, so
     * later uses find it set.
     */
    private Tracker mTracker;
    private String name = "AlbumView Screen";
    /**
     * name is the analytics screen name; name1 is appended to the client id string.
     */
    private String name1 = "Album Screen";
    private static final String TAG = "AlbumView";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_album_view);

        toolbar = (Toolbar) findViewById(R.id.tool_bar1);
        setSupportActionBar(toolbar);
        setTitle(R.string.title_album_view);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        gv_albumview = (GridView) findViewById(R.id.gv_albumview);

        // Type chooses between the ExStudent and Other requests, and pagename chooses the branch
        // below. att_class and att_div are used only by the management request.
        Intent i = getIntent();
        type = i.getStringExtra("Type");
        pagename = i.getStringExtra("pagename");
        att_date = i.getStringExtra("att_date");
        att_class = i.getStringExtra("att_class");
        att_div = i.getStringExtra("att_div");

        /////////// For Management - Receive Value /////////////
            Mgmt_Id = getIntent().getStringExtra("Mgmt_Id");
        ////////////////////////////////////////////////////////////
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        // Each session map is read once here. Its values are kept in fields that the request
        // branches and onResume read later.
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        User_Type = user.get("pusertype");
        PTA = user.get("prepresentative");
        User_Id = user.get("puserid");

        session1 = new StudentDetails(getApplicationContext());
        HashMap<String, String> pdetails = session1.getStudentDetails1();
        Div_Id = pdetails.get("sddiv");
        Cls_Id = pdetails.get("sdcid");
        Std_Id1 = pdetails.get("sduserid");
        house = pdetails.get("house");

        session4 = new ManagementSession(getApplicationContext());
        HashMap<String, String> managementuser = session4.getManagementDetails();
        musertype = managementuser.get("manageusertype");
        musermobile = managementuser.get("managemobile");
        musername = managementuser.get("managefname");
        muserid = managementuser.get("manageuserid");

        session2 = new StudentSession(getApplicationContext());
        HashMap<String, String> user1 = session2.getStudentDetails();
        stype = user1.get("susertype");
        Div_Id1 = user1.get("sdiv");
        Cls_Id1 = user1.get("scid");
        Std_Id = user1.get("suserid");
        CR = user1.get("srepresentative");
        house1 = user1.get("house");

        // Only MgmtClsDiv, InfoHomePage, ActivityHomePage and ShortcutMenu send a request. With
        // any other pagename the grid stays empty. The three home page branches are identical.
        if(!pagename.equals("")) {
            ///// FRom Management Side as well as Management Side(Teacher) /////
            if (pagename.equals("MgmtClsDiv")) {
                // Management, Admin and Teacher send the same request, which differs only in the
                // musertype role string. In each, Std_Id1 fills both the User_Id and suserid
                // parameters and house1 fills employeeid.
                if (!musertype.equals("") && musertype.equals("Management")) {
                    getalbumview(ALL, att_class, att_div, Representative, Std_Id1, house1, Std_Id1, musertype);
                }
                if (!musertype.equals("") && musertype.equals("Admin")) {
                    getalbumview(ALL, att_class, att_div, Representative, Std_Id1, house1, Std_Id1, musertype);
                }
                if (!musertype.equals("") && musertype.equals("Teacher")) {
                    getalbumview(ALL, att_class, att_div, Representative, Std_Id1, house1, Std_Id1, musertype);
                }
            }
            ////// Parent and ExStudent ///////////
            else if(pagename.equals("InfoHomePage")) {
                // The ExStudent request sends only the type string and none of the session values.
                if (type.equals("ExStudent")) {
                    getExStudentAlbum(type);
                } else if (type.equals("Other")) {
                    if (!User_Type.equals("") && User_Type.equals("Parent")) {
                        // A PTA of "Y" sends "OPRST" and "N" sends "0". Any other PTA value sends
                        // no parent request at all.
                        if (PTA.equals("Y")) {
                            Representative = "OPRST";
                            getalbumview(ALL, Cls_Id, Div_Id, Representative, User_Id, house, Std_Id1, User_Type);
                        } else if (PTA.equals("N")) {
                            Representative = "0";
                            getalbumview(ALL, Cls_Id, Div_Id, Representative, User_Id, house, Std_Id1, User_Type);
                        }
                    }
                    // This runs after the parent check. If both the parent and student sessions
                    // match, two requests run. Whichever non-empty response arrives last replaces
                    // data and the grid.
                    if (!stype.equals("") && stype.equals("Student")) {
                        // For example, CR "Y" sends "OSRST", and "N" or any other value sends "0".
                        // The student request uses the StudentSession class, division, id and
                        // house.
                        Representative = CR.equals("Y") ? "OSRST" : "0";
                        getalbumview(ALL, Cls_Id1, Div_Id1, Representative, Std_Id, house1, Std_Id, stype);
                    }
                }
            }
            else if(pagename.equals("ActivityHomePage")) {
                // Same branching as the InfoHomePage case above.
                if (type.equals("ExStudent")) {
                    getExStudentAlbum(type);
                } else if (type.equals("Other")) {
                    if (!User_Type.equals("") && User_Type.equals("Parent")) {
                        if (PTA.equals("Y")) {
                            Representative = "OPRST";
                            getalbumview(ALL, Cls_Id, Div_Id, Representative, User_Id, house, Std_Id1, User_Type);
                        } else if (PTA.equals("N")) {
                            Representative = "0";
                            getalbumview(ALL, Cls_Id, Div_Id, Representative, User_Id, house, Std_Id1, User_Type);
                        }
                    }
                    if (!stype.equals("") && stype.equals("Student")) {
                        Representative = CR.equals("Y") ? "OSRST" : "0";
                        getalbumview(ALL, Cls_Id1, Div_Id1, Representative, Std_Id, house1, Std_Id, stype);
                    }
                }
            }
            else if(pagename.equals("ShortcutMenu")) {
                // Same branching as the InfoHomePage case above.
                if (type.equals("ExStudent")) {
                    getExStudentAlbum(type);
                } else if (type.equals("Other")) {
                    if (!User_Type.equals("") && User_Type.equals("Parent")) {
                        if (PTA.equals("Y")) {
                            Representative = "OPRST";
                            getalbumview(ALL, Cls_Id, Div_Id, Representative, User_Id, house, Std_Id1, User_Type);
                        } else if (PTA.equals("N")) {
                            Representative = "0";
                            getalbumview(ALL, Cls_Id, Div_Id, Representative, User_Id, house, Std_Id1, User_Type);
                        }
                    }
                    if (!stype.equals("") && stype.equals("Student")) {
                        Representative = CR.equals("Y") ? "OSRST" : "0";
                        getalbumview(ALL, Cls_Id1, Div_Id1, Representative, Std_Id, house1, Std_Id, stype);
                    }
                }
            }
        }

        // The listener is attached after the requests are queued. A tap can only land once a reply
        // has put items in the grid, and by then data holds the same list.
        gv_albumview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view,
                                                                        int pos, long id) {
                                                    imagelink = data.get(pos).getAlbum_Path();
                                                    albumid = data.get(pos).getAlbum_Id();
                                                    typeofimg = data.get(pos).getRemark();

                                                    // The album's Remark picks the screen: "Images"
                                                    // opens GalleryView and "Videos" opens VideoListNew,
                                                    // and any other remark does nothing. Both pass the
                                                    // album id under the "albumid" extra.
                                                    if (typeofimg.equals("Images")) {
                                                        Intent i = new Intent(AlbumView.this, GalleryView.class);
                                                        i.putExtra("albumid", albumid);
                                                        startActivity(i);

                                                        // setClientId only changes a field on the tracker
                                                        // and sends no hit. The new id therefore applies to
                                                        // the next hit this tracker sends, such as the
                                                        // screen view in onResume.
                                                        mTracker.setClientId(User_Id + " " + Std_Id1 +"  Click event : Clicked on images album to view images in gallery ");

                                                    }
                                                    if (typeofimg.equals("Videos")) {
                                                        Intent i = new Intent(AlbumView.this, VideoListNew.class);
                                                        i.putExtra("albumid", albumid);
                                                        startActivity(i);

                                                        mTracker.setClientId(User_Id + " " + Std_Id1 +"  Click event : Clicked on videos album to view videos in gallery ");
                                                    }
                                                }
                                            }
        );
    }

    /**
     * Renders one grid cell per album. It keeps its own reference to the list that is also given
     * to ArrayAdapter, and reads items from that list by position.
     */
    private class AlbumImagesAdapter extends ArrayAdapter<ImageVideoPojo> {
        private final Context context;
        private ArrayList<ImageVideoPojo> imagesvideolist;

        public AlbumImagesAdapter(Context context, ArrayList<ImageVideoPojo> imagesvideolist) {
            super(context, R.layout.album_item, imagesvideolist);
            this.context = context;
            this.imagesvideolist = imagesvideolist;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageVideoPojo p = imagesvideolist.get(position);
            // A recycled cell is reused as it is. Every field below is set again for each
            // position, so a reused cell shows no leftover album.
            if (convertView == null) {
                convertView = (View) getLayoutInflater().inflate(R.layout.album_item, null);
            }
            TextView tv = (TextView) convertView.findViewById(R.id.tv_album_name);
            TextView tv1 = (TextView) convertView.findViewById(R.id.tv_album_id);
            TextView tv2 = (TextView) convertView.findViewById(R.id.tv_album_path);
            TextView tv3 = (TextView) convertView.findViewById(R.id.tv_album_remark);
            ImageView img = (ImageView) convertView.findViewById(R.id.img_album);

            tv.setText(p.getAlbum_Name());
            tv1.setText(p.getAlbum_Id());
            tv2.setText(p.getAlbum_Path());
            tv3.setText(p.getRemark());
            // Loads the album path as the cover image, scaled by fit() to the ImageView's size,
            // with the default image shown until it arrives. The application-context tag groups
            // these loads, so Picasso can pause or cancel them together by that tag.
            Picasso.with(context)
                    .load(p.getAlbum_Path())
                    .tag(getApplicationContext())
                    .fit()
                    .placeholder(R.drawable.defaultimg)
                    .into(img);
            return convertView;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The parent and student checks are independent. When both sessions match, two screen
        // views are sent, each with its own client id.
        if(!User_Type.equals("") && User_Type.equals("Parent")) {

            mTracker.setScreenName(name);
            mTracker.setClientId(User_Id + " " + Std_Id1 + " " + name1);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        if(!stype.equals("") && stype.equals("Student")){

            mTracker.setScreenName(name);
            mTracker.setClientId(Std_Id + " " + name1);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * The arguments go to AlbumApi.authenticate in the same order they are declared here. The
     * callers choose which session values fill each position.
     */
    private void getalbumview(String circular1, String CCls, String CDiv, String Arepresentative, String User_Id,
                       String employeeid, String suserid, String user) {

        // The last argument makes the dialog non-cancelable, so it stays up until one of the two
        // callbacks below dismisses it.
        final ProgressDialog loading = ProgressDialog.show(this, "", " ", false, false);
        // A new client is built for every request. It points at the school server's phpfiles/ver2/
        // path, and Gson turns the JSON reply into an AlbumPojo.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        AlbumApi apiservice = retrofit.create(AlbumApi.class);
        Call<AlbumPojo> call = apiservice.authenticate(circular1,CCls,CDiv,Arepresentative,User_Id,employeeid,suserid,user);

        // enqueue runs the request in the background. On Android, Retrofit delivers the callbacks
        // on the main thread, so they can touch the grid directly.
        call.enqueue(new retrofit2.Callback<AlbumPojo>() {
            @Override
            public void onResponse(Call<AlbumPojo> call, Response<AlbumPojo> response) {
                loading.dismiss();
                AlbumPojo p = response.body();
                // an error response has no body
                ArrayList<ImageVideoPojo> list = (p != null && p.getAlbums() != null) ? new ArrayList<>
                        (Arrays.asList(p.getAlbums())) : null;

                // A null body, a null album array and an empty array all end in the same toast. In
                // those cases the grid keeps whatever adapter it had before, and data its list.
                if (list!=null && list.size()>0) {
                    // data and the adapter are replaced together from the same fresh list, which
                    // keeps grid positions and data indexes in step for the click listener.
                    data = list;
                    adapter = new AlbumImagesAdapter(getApplicationContext(), data);
                    gv_albumview.setAdapter(adapter);
                }
                else{
                    Toast.makeText(getApplicationContext(),"Images Not Available",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AlbumPojo> call, Throwable t) {
                loading.dismiss();
                // Network and conversion errors are logged here and shown to the user as a toast.
                Log.d("Error",String.valueOf(t.getMessage()));
                Toast.makeText(getApplicationContext(),"Unable to load albums",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses the same server path and converter as getalbumview but the ExStudentAlbumApi interface.
     * The only value it sends is the type, which is "ExStudent" for every caller in onCreate.
     */
    private void getExStudentAlbum(String type)
    {
        //Creating a rest adapter
        final ProgressDialog loading = ProgressDialog.show(this, "", " ", false, false);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //Creating an object of our api interface
        ExStudentAlbumApi api = retrofit.create(ExStudentAlbumApi.class);

        //Defining the method
        Call<AlbumPojo> call = api.authenticate(type);

        //Defining the call
        call.enqueue(new retrofit2.Callback<AlbumPojo>() {
            @Override
            public void onResponse(Call<AlbumPojo> call, Response<AlbumPojo> response) {
                loading.dismiss();
                AlbumPojo p = response.body();
                // an error response has no body
                data = (p != null && p.getAlbums() != null) ? new ArrayList<>
                        (Arrays.asList(p.getAlbums())) : null;
                // Same non-empty test as getalbumview: a null body, a null album array or zero
                // albums all show the toast.
                if (data!=null && data.size()>0) {
                    adapter = new AlbumImagesAdapter(getApplicationContext(), data);
                    gv_albumview.setAdapter(adapter);
                }
                else{
                    Toast.makeText(getApplicationContext(),"Images Not Available",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<AlbumPojo> call, Throwable t) {
                loading.dismiss();
                // Network and conversion errors are logged and shown to the user as a toast, as in
                // getalbumview.
                Log.d("Error",String.valueOf(t.getMessage()));
                Toast.makeText(getApplicationContext(),"Unable to load albums",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
