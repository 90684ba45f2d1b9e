/*
 * Fetches the what's-new video list from WhatsNewVideoApi and shows each entry's description. A
 * tap opens the entry's Std_Inst_Img_Path link with ACTION_VIEW. The fetch runs when the extras
 * carry "Notification" under key_notification, or "InteractHomePage" or "NavHomePage" under
 * key_todayhome. data is set only in the success callback and shares its positions with the list's
 * titles.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.WhatsNewVideoApi;
import com.renvenia.school.airsonenglishschool.pojo.Holidayresponse;
import com.renvenia.school.airsonenglishschool.pojo.WhatsNewPojo;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists the "what's new" videos; a tap opens the video link in an outside player. Like
 * ImageWhatsNew, the list is fetched only when the launching intent names an accepted source page.
 */
public class VideoWhatsNew extends AppCompatActivity {
    ListView lst_whatsnew_videos;
    /**
     * Same order as the rows, so a row position indexes directly into it.
     */
    private ArrayList<WhatsNewPojo> data;
    String Pagename = null, Pagename1 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_whats_new);
        setTitle("Videos");
        lst_whatsnew_videos = (ListView) findViewById(R.id.lst_whatsnew_videos);

        Bundle bundle = getIntent().getExtras();
        // Both keys default to "", so an extra that is absent fails the checks below rather than
        // giving null.
        Pagename1 = bundle.getString("key_todayhome", "");
        Pagename = bundle.getString("key_notification", "");

        // With neither key matching an accepted value, no request is made and the list stays
        // empty.
        if (Pagename.equals("Notification")) {
            getwhtsvideo();
        }
        if (Pagename1.equals("InteractHomePage") || Pagename1.equals("NavHomePage")) {
            getwhtsvideo();
        }

        lst_whatsnew_videos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows appear only after the adapter is set, which is after data is filled, so the
                // position always has an entry.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.get(position).getStd_Inst_Img_Path())));
            }
        });
    }

    private void getwhtsvideo() {
        // Non-cancelable; both callbacks dismiss it.
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        WhatsNewVideoApi service = retrofit.create(WhatsNewVideoApi.class);
        // getJSON takes no arguments, so every user gets the same list.
        Call<Holidayresponse> call = service.getJSON();
        call.enqueue(new Callback<Holidayresponse>() {
            @Override
            public void onResponse(Call<Holidayresponse> call, Response<Holidayresponse> response) {
                loading.dismiss();
                Holidayresponse u = response.body();
                // A null body, a missing array or an empty array all lead to the "Videos Not
                // Available" toast.
                if (u != null && u.getWhatsnewvideo() != null && u.getWhatsnewvideo().length > 0) {
                    data = new ArrayList<WhatsNewPojo>(Arrays.asList(u.getWhatsnewvideo()));
                    ArrayList<String> titles = new ArrayList<String>();
                    for (WhatsNewPojo p : data) {
                        titles.add(p.getStd_Inst_Desc());
                    }
                    lst_whatsnew_videos.setAdapter(new ArrayAdapter<String>(VideoWhatsNew.this, android.R.layout.simple_list_item_1, titles));
                } else {
                    Toast.makeText(VideoWhatsNew.this, "Videos Not Available", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Holidayresponse> call, Throwable t) {
                // The dialog is dismissed before the toast so it does not stay up after a failed
                // request.
                loading.dismiss();
                Toast.makeText(VideoWhatsNew.this, "Low internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }
}
