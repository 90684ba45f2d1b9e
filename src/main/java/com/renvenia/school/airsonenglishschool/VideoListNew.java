/*
 * Takes an album id from the launching intent, fetches that album through GalleryApi and lists
 * each entry's description. Tapping a row fires an ACTION_VIEW intent with that entry's
 * Std_Inst_Img_Path parsed as a URI. videolist is filled only in the success callback and read by
 * position in the click listener, so row positions map one to one onto its entries. No progress
 * dialog is shown while the request runs.
 */
package com.renvenia.school.airsonenglishschool;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GalleryApi;
import com.renvenia.school.airsonenglishschool.pojo.AlbumPojo;
import com.renvenia.school.airsonenglishschool.pojo.InstructionsPojo;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists the videos of one album (extra "albumid"), fetched like GalleryView fetches an images
 * album; a tap opens the video link in an outside player.
 */
public class VideoListNew extends AppCompatActivity {
    ListView lst_album_videos;
    /**
     * Kept in the same order as the adapter's titles, so a clicked row's position indexes straight
     * into it.
     */
    private ArrayList<InstructionsPojo> videolist;
    String albumid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list_new);
        setTitle("Videos");
        lst_album_videos = (ListView) findViewById(R.id.lst_album_videos);

        // Null when the intent carries no "albumid" extra; it is passed to the request unchanged.
        albumid = getIntent().getStringExtra("albumid");
        getalbumvideos(albumid);

        lst_album_videos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after the adapter is set, which happens after videolist is
                // filled, so this lookup always has an entry for the tapped position.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videolist.get(position).getStd_Inst_Img_Path())));
            }
        });
    }

    private void getalbumvideos(String albumid) {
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
                if (album != null && album.getGallery() != null && album.getGallery().length > 0) {
                    // The titles below are built from this list in the same order, which keeps
                    // positions aligned.
                    videolist = new ArrayList<>(Arrays.asList(album.getGallery()));
                    ArrayList<String> titles = new ArrayList<String>();
                    for (InstructionsPojo p : videolist) {
                        titles.add(p.getStd_Inst_Desc());
                    }
                    lst_album_videos.setAdapter(new ArrayAdapter<String>(VideoListNew.this, android.R.layout.simple_list_item_1, titles));
                } else {
                    // Shown for a null body, a missing gallery array or an empty one.
                    Toast.makeText(VideoListNew.this, "No videos available", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AlbumPojo> call, Throwable t) {
                // No dialog to dismiss here; the list simply stays empty.
                Toast.makeText(VideoListNew.this, "Low internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }
}
