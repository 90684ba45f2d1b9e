/*
 * Fragment that shows "what's new" images in a vertical RecyclerView. onCreateView reads the user
 * ids from three session stores and reads page-origin extras from the host activity's intent. When
 * the screen was opened from a notification or from one of two home pages, it asks the server for
 * the image list through Retrofit. The asynchronous callback puts an adapter over the returned
 * array, or shows a toast when there is nothing to show. onResume sends an Analytics screen view
 * labelled with whichever session, parent or student, holds a user type.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.adapter.WhatsNewImgAdapter;
import com.renvenia.school.airsonenglishschool.api.WhatsNewApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.WhatsNewPojo;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ImageWhatsNew extends Fragment {
    private Tracker mTracker;
    private static final String TAG = "ImageWhatsNew";
    private String name = "ImageWhatsNew Screen";

    private RecyclerView view_whtsnewimg;
    private ArrayList<WhatsNewPojo> data;
    private WhatsNewImgAdapter adapter;

    ParentSession session;
    StudentSession session1;
    StudentDetails session2;

    /**
     * These start as "" so the equals checks have a value to compare, but onCreateView replaces
     * type and stype with whatever the session maps return for their keys.
     */
    String usertype = "", User_Id = "", Tch_Id = "", fname, lname, Std_Id = "", Std_Id1 = "", stype;

    String Pagename = null, Pagename1 = null, Pagename2 = null, Intent_ClsId = null, Intent_DivId = null, Intent_StdId = null, type = "",
            User_Id1 = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
       View rootView = inflater.inflate(R.layout.content_image_whats_new, container, false);

        view_whtsnewimg = (RecyclerView) rootView.findViewById(R.id.view_whtsnewimg);
        // The RecyclerView's own size does not depend on how many images the adapter holds, so it
        // can skip a full relayout when items change.
        view_whtsnewimg.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        view_whtsnewimg.setLayoutManager(llm);

        // The cast requires the app's Application class to be GoogleAnalyticsApplication; the
        // tracker it returns is shared across screens.
        mTracker = ((GoogleAnalyticsApplication) getActivity().getApplicationContext()).getDefaultTracker();

        session = new ParentSession(getContext());

        HashMap<String, String> parent = session.getParentDetails();
        type = parent.get("pusertype");
        User_Id = parent.get("puserid");

        session1 = new StudentSession(getContext());

        HashMap<String, String> student = session1.getStudentDetails();
        stype = student.get("susertype");
        User_Id1 = student.get("suserid");

        session2 = new StudentDetails(getContext());
        HashMap<String, String> student1 = session2.getStudentDetails1();
        Std_Id1 = student1.get("sduserid");

        Bundle bundle = getActivity().getIntent().getExtras();

        // Pagename1 and Pagename2 read the same key, so one value is tested against two page
        // names: "InteractHomePage" matches only the first test and "NavHomePage" only the second,
        // giving one fetch either way.
        Pagename1 = bundle.getString("key_todayhome", "");
        Pagename2 = bundle.getString("key_todayhome", "");
        // The notification key is tested independently, so an intent carrying
        // key_notification="Notification" together with key_todayhome="NavHomePage" starts two
        // requests.
        Pagename = bundle.getString("key_notification", "");

        Intent_ClsId = bundle.getString("key_clsid", "");
        Intent_DivId = bundle.getString("key_divid", "");
        Intent_StdId = bundle.getString("key_stdid", "");

        // getString's "" default means a missing extra fails both tests and no request is made,
        // leaving the list empty.
        if (!Pagename.equals("")) {
            if (Pagename.equals("Notification")) {
                getwhtsimg();
            }
        }
        if (!Pagename1.equals("")) {
            if (Pagename1.equals("InteractHomePage")) {
                getwhtsimg();
            }
        }
        if (!Pagename2.equals("")) {
            if (Pagename2.equals("NavHomePage")) {
                getwhtsimg();
            }
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!type.equals("")) {
            if(type.equals("Parent")) {
                mTracker.setScreenName(name);
                // The client id joins the parent id, the child's sduserid and the screen name with
                // spaces, for example "12 34 ImageWhatsNew Screen".
                mTracker.setClientId(User_Id + " " + Std_Id1 + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
        // This is not an else branch, so if both sessions hold a user type, two screen views are
        // sent.
        if(!stype.equals("")) {
            if(stype.equals("Student")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(User_Id1 + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    private void getwhtsimg(){
        // The dialog cannot be cancelled by the user; each of the two callbacks dismisses it.
        final ProgressDialog loading = ProgressDialog.show(getContext(),"","",false,false);
        // The base URL is the school server root plus "phpfiles/ver2/"; Retrofit requires the base
        // URL to end with "/" so the API's relative paths resolve under it.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        WhatsNewApi service = retrofit.create(WhatsNewApi.class);
        Call<AttendancePojo> call = service.getJSON();

        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                loading.dismiss();

                AttendancePojo u = response.body();

                // A null body, for example from a non-2xx reply or a body that could not be
                // parsed, and an empty image array both end in the same "Images Not Available"
                // toast.
                if (u != null && u.getWhatsnewimg() != null && u.getWhatsnewimg().length > 0) {
                    // The array is copied into an ArrayList before being handed to the adapter.
                    data = new ArrayList<WhatsNewPojo>(Arrays.asList(u.getWhatsnewimg()));
                    adapter = new WhatsNewImgAdapter(getContext(), data);
                    view_whtsnewimg.setAdapter(adapter);
                }
                else{
                    Toast.makeText(getContext(),"Images Not Available",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                // On failure the dialog closes with no message, and the list keeps whatever
                // adapter it had, which is none on first load.
                loading.dismiss();
            }
        });

    }
}
