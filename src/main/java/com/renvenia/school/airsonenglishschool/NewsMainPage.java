/*
 * Lists a user's news albums, loading them from the school server when a connection is found at
 * start-up and from the local SQLite cache otherwise. onCreate reads the parent, student,
 * student-id and management sessions plus the launching intent's extras. From these it picks
 * class, division, representative and user-type values and passes them to getnewsdata. getnewsdata
 * fills the shared data list, binds NewsAdapter and rewrites the cache kept under the session
 * student id. NewsAdapter draws each row by its remark, Images or Videos, and routes taps to
 * gallery or video screens. getnewpostcount fills newpostcountlist and postcount, which getView
 * reads to show a blinking marker on albums that have new posts.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.AlbumApi;
import com.renvenia.school.airsonenglishschool.api.Getnewpostapi;
import com.renvenia.school.airsonenglishschool.pojo.AlbumPojo;
import com.renvenia.school.airsonenglishschool.pojo.ImageVideoPojo;
import com.renvenia.school.airsonenglishschool.pojo.VacationResponse;
import com.renvenia.school.airsonenglishschool.pojo.WhatsNewPojo;
import com.renvenia.school.airsonenglishschool.session.ManagementSession;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentIdSession;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.renvenia.school.airsonenglishschool.sqlitedb.DatabaseHelper;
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

public class NewsMainPage extends AppCompatActivity {
	ListView lst_news;
	/**
	 * Albums from the latest server reply, set only in getnewsdata's onResponse; the row click
	 * listener reads it, and only while online.
	 */
	private ArrayList<ImageVideoPojo> data;
	private NewsAdapter adapter;
	/**
	 * Reassigned to the current row's views on every getView call, so they point at whichever row
	 * was drawn last.
	 */
	TextView tv_news_mainimages;
	TextView tv_news_mainvideos;

	String User_Type = "";
	String Circular_Type = "";
	/**
	 * Only ALL gets a value here; Representative is set in onCreate before each parent or student
	 * request, while CR is read from the student session.
	 */
	String CR, Representative, ALL = "ALL";
	String Cls_Id = "", Div_Id = "", PTA = "", User_Id = "", Std_Id = "", Std_Id1 = "";
	String Cls_Id1 = "";
	String Div_Id1 = "";

	ParentSession session;
	StudentIdSession idSession;
	StudentDetails session1;
	StudentSession session2;
	ManagementSession session4;

	String stud_id;
	String house = "", stype, house1 = "";

	ConnectionDetector cd;
	/**
	 * Set once in onCreate; the click listener and getView read this same value, so a connection
	 * change after start-up does not switch modes.
	 */
	Boolean isInternetPresent = false;

	private String name = "News Screen";
	private Tracker mTracker;
	/**
	 * getnewpostcount's callback keeps this equal to newpostcountlist's size; it stays 0 until a
	 * reply arrives, so getView's marker loop then runs no iterations.
	 */
	int postcount;
	private ArrayList<WhatsNewPojo> newslist;
	private ArrayList<WhatsNewPojo> newpostcountlist;
	String Pagename = null;
	String musertype = "", musermobile = "", musername = "", muserid = "";
	String Pagename1 = null;
	String Intent_ClsId = null, Intent_DivId = null, Intent_StdId = null;
	private static final String TAG = "NewsMainPage";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_main_page);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setBackground(getResources().getDrawable(R.color.whitecolor)); // Actionbar background Colour
		toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
		setTitle(R.string.title_activity_news_main_page);// Actionbar Title
		mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

		lst_news = (ListView) findViewById(R.id.lst_news);

		// Each session is read into fields once here, and every later request in this screen uses
		// these snapshots.
		session = new ParentSession(getApplicationContext());
		HashMap<String, String> user = session.getParentDetails();
		User_Type = user.get("pusertype");
		PTA = user.get("prepresentative");
		User_Id = user.get("puserid");

		idSession = new StudentIdSession(getApplicationContext());
		HashMap<String, String> student = idSession.getStudentId();
		stud_id = student.get("sduserid");

		session1 = new StudentDetails(getApplicationContext());
		HashMap<String, String> std1 = session1.getStudentDetails1();
		Div_Id = std1.get("sddiv");
		Cls_Id = std1.get("sdcid");
		Std_Id = std1.get("sduserid");
		house = std1.get("house");

		session2 = new StudentSession(getApplicationContext());
		HashMap<String, String> std = session2.getStudentDetails();
		stype = std.get("susertype");
		Div_Id1 = std.get("sdiv");
		Cls_Id1 = std.get("scid");
		Std_Id1 = std.get("suserid");
		CR = std.get("srepresentative");
		house1 = std.get("house");

		session4 = new ManagementSession(getApplicationContext());
		HashMap<String, String> management = session4.getManagementDetails();
		musertype = management.get("manageusertype");
		musermobile = management.get("managemobile");
		musername = management.get("managefname");
		muserid = management.get("manageuserid");
		getIntent();
		Bundle b = getIntent().getExtras();
		// Each key missing from the extras yields the empty-string default, so neither page branch
		// below runs for it.
		Pagename1 = b.getString("key_todayhome", "");
		Pagename = b.getString("key_notification", "");
		Intent_ClsId = b.getString("key_clsid", "");
		Intent_DivId = b.getString("key_divid", "");
		Intent_StdId = b.getString("key_stdid", "");

		// Online: reload albums from the server; offline: show the cached albums
		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent) {
			// The cached rows for this student are wiped only when the album reply arrives (see
			// getnewsdata), so a request that fails leaves them for the offline view.

			if (!Pagename1.equals("") && Pagename1.equals("InfoHome")) {
				if (!User_Type.equals("") && User_Type.equals("Parent")) {
					if (PTA.equals("Y")) {
						Representative = "OPRST";
						getnewsdata(ALL, Cls_Id, Div_Id, Representative, User_Id, house, Std_Id, User_Type);
					} else if (PTA.equals("N")) {
						Representative = "0";
						getnewsdata(ALL, Cls_Id, Div_Id, Representative, User_Id, house, Std_Id, User_Type);
					}
				}


				if (!stype.equals("") && stype.equals("Student")) {
					if (CR.equals("Y")) {
						Representative = "OSRST";
						getnewsdata(ALL, Cls_Id1, Div_Id1, Representative, Std_Id1, house1, Std_Id1, stype);
					} else if (CR.equals("N")) {
						Representative = "0";
						getnewsdata(ALL, Cls_Id1, Div_Id1, Representative, Std_Id1, house1, Std_Id1, stype);
					}
				}
				// Management reuses the student-session class, division and id, and whatever
				// Representative holds at this point, which is assigned only if a parent or
				// student branch above ran.
				if (!musertype.equals("") && musertype.equals("Management")) {

					getnewsdata(ALL, Cls_Id1, Div_Id1, Representative, Std_Id1, house1, Std_Id1, musertype);

				}
			}
			// Launch from a notification: students use the class and division carried in the
			// intent extras instead of their session, while parents still use the values from the
			// StudentDetails session.
			if (!Pagename.equals("") && Pagename.equals("Notification")) {
				if (!User_Type.equals("") && User_Type.equals("Parent")) {
					if (PTA.equals("Y")) {
						Representative = "OPRST";
						getnewsdata(ALL, Cls_Id, Div_Id, Representative, User_Id, house, Std_Id, User_Type);
					} else if (PTA.equals("N")) {
						Representative = "0";
						getnewsdata(ALL, Cls_Id, Div_Id, Representative, User_Id, house, Std_Id, User_Type);
					}
				}


				if (!stype.equals("") && stype.equals("Student")) {
					if (CR.equals("Y")) {
						Representative = "OSRST";
						getnewsdata(ALL, Intent_ClsId, Intent_DivId, Representative, Std_Id1, house1, Std_Id1, stype);
					} else if (CR.equals("N")) {
						Representative = "0";
						getnewsdata(ALL, Intent_ClsId, Intent_DivId, Representative, Std_Id1, house1, Std_Id1, stype);
					}
				}
				if (!musertype.equals("") && musertype.equals("Management")) {

					getnewsdata(ALL, Intent_ClsId, Intent_DivId, Representative, Std_Id1, house1, Std_Id1, musertype);

				}
			}
		} else {

			// Offline, the adapter gets this local list rather than the data field, so data stays
			// unset.
			ArrayList<ImageVideoPojo> o = getOflineNewsData();

			if (o != null && o.size() > 0) {
				adapter = new NewsAdapter(getApplicationContext(), o);
				lst_news.setAdapter(adapter);
			} else
				Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
		}

		lst_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Taps rely on data from the online load; offline they only show a toast, even
				// when cached rows are displayed.
				if (isInternetPresent) {
					ImageVideoPojo user = data.get(position);
					String remark = user.getRemark();
					String album_Id = user.getAlbum_Id();
					String album_Headline = user.getAlbum_Headline();
					String album_Description = user.getAlbum_Description();
					String album_Path = user.getAlbum_Path();

					// Images albums open NewsDetailPage with the headline, description and cover
					// path; Videos albums open VideoListNew with only the id; any other remark
					// does nothing.
					if (remark.equals("Images")) {

						Intent next = new Intent(NewsMainPage.this, NewsDetailPage.class);
						next.putExtra("typeofnews", remark);
						next.putExtra("albumid", album_Id);
						next.putExtra("headline", album_Headline);
						next.putExtra("description", album_Description);
						next.putExtra("imgpath", album_Path);
						startActivity(next);
						// The analytics client id is overwritten with one string joining the user
						// id, student id, screen name and event text.
						mTracker.setClientId(User_Id + " " + Std_Id + " " + name + "  Click event : Viewing images album");
					}

					if (remark.equals("Videos")) {
						Intent next1 = new Intent(NewsMainPage.this, VideoListNew.class);
						next1.putExtra("albumid", album_Id);

						startActivity(next1);
						mTracker.setClientId(User_Id + " " + Std_Id + " " + name + "  Click event : Viewing videos album");
					}
				} else {
					Toast.makeText(NewsMainPage.this, "No Internet Connection", Toast.LENGTH_LONG).show();
				}

			}
		});

	}

	/**
	 * Rebuilds the album list from cached rows for the session student id, one ImageVideoPojo per
	 * cursor row, reading columns by name. An empty cache yields an empty list, and the cursor is
	 * closed before returning.
	 */
	private ArrayList<ImageVideoPojo> getOflineNewsData() {

		ArrayList<ImageVideoPojo> data = new ArrayList<>();

		DatabaseHelper dbhelper = new DatabaseHelper(getApplicationContext());
		Cursor c = dbhelper.getDataNews(stud_id);
		while (c.moveToNext()) {

			ImageVideoPojo p = new ImageVideoPojo();

			String Album_Id = c.getString(c.getColumnIndex("Album_Id"));
			String Album_Name = c.getString(c.getColumnIndex("Album_Name"));
			String Album_Purpose = c.getString(c.getColumnIndex("Album_Purpose"));
			String Album_Path = c.getString(c.getColumnIndex("Album_Path"));
			String Remark = c.getString(c.getColumnIndex("Remark"));
			String Is_Active = c.getString(c.getColumnIndex("Is_Active"));
			String Album_Headline = c.getString(c.getColumnIndex("Album_Headline"));
			String Album_Description = c.getString(c.getColumnIndex("Album_Description"));

			p.setAlbum_Id(Album_Id);
			p.setAlbum_Name(Album_Name);
			p.setAlbum_Purpose(Album_Purpose);
			p.setAlbum_Path(Album_Path);
			p.setRemark(Remark);
			p.setIs_Active(Is_Active);
			p.setAlbum_Headline(Album_Headline);
			p.setAlbum_Description(Album_Description);

			try {
				data.add(p);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		c.close();
		return data;
	}

	// Fetches the albums for the given user, shows them and caches them for offline use.
	private void getnewsdata(String Circular_Type, String Class_Id, String Division_Id, String Representative, String User_Id, String House_Id, String Student_Id, String User_Type) {
		// The dialog cannot be cancelled and is dismissed in both callbacks; each call to this
		// method opens its own dialog.
		final ProgressDialog loading = ProgressDialog.show(this, "", " ", false, false);
		// The client is built per call, with Gson converting the reply into AlbumPojo; the base
		// URL is ApiUtils.schoolServer() with phpfiles/ver2/ appended.
		new Retrofit.Builder()
				.baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
				.addConverterFactory(GsonConverterFactory.create())        //json--gson is done by the retrofit.
				.build()
				.create(AlbumApi.class)
				.authenticate(Circular_Type, Class_Id, Division_Id, Representative, User_Id, House_Id, Student_Id, User_Type)
				.enqueue(new Callback<AlbumPojo>() {
					@Override
					public void onResponse(Call<AlbumPojo> call, Response<AlbumPojo> response) {
						loading.dismiss();
						AlbumPojo albumPojo = response.body();
						// A reply replaces this student's cached rows with the rows inserted below.
						if (albumPojo != null)
							new DatabaseHelper(getApplicationContext()).clearDatabaseNews(stud_id);
						// data is replaced, not appended, so a later reply discards the earlier
						// list. A null body or null album array leaves it empty and leads to the
						// No Data toast.
						data = new ArrayList<>();
						if (albumPojo != null && albumPojo.getAlbums() != null)
							data.addAll(Arrays.asList(albumPojo.getAlbums()));
						if (data != null && data.size() > 0) {

							adapter = new NewsAdapter(getApplicationContext(), data);
							lst_news.setAdapter(adapter);

							// Each album is inserted under stud_id, the StudentIdSession id,
							// whichever ids were sent in the request; getOflineNewsData reads by
							// the same key. Example: a reply of 3 albums clears the student's rows
							// and inserts 3 new ones, while an empty but non-null reply clears
							// them and inserts none.
							DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
							for (int i = 0; i < data.size(); i++) {
								String Album_Id = data.get(i).getAlbum_Id();
								String Album_Name = data.get(i).getAlbum_Name();
								String Album_Purpose = data.get(i).getAlbum_Purpose();
								String Album_Path = data.get(i).getAlbum_Path();
								String Remark = data.get(i).getRemark();
								String Is_Active = data.get(i).getIs_Active();
								String Album_Headline = data.get(i).getAlbum_Headline();
								String Album_Description = data.get(i).getAlbum_Description();

								databaseHelper.insertNewsData(stud_id, Album_Id, Album_Name, Album_Purpose, Album_Path, Remark, Is_Active, Album_Headline, Album_Description);

							}

						} else {
							Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(Call<AlbumPojo> call, Throwable t) {
						// A failure leaves data, the adapter and the cached rows as they were.
						loading.dismiss();
						Log.d("Error", String.valueOf(t.getMessage()));
						Toast.makeText(getApplicationContext(), "Unable to load albums", Toast.LENGTH_SHORT).show();
					}

				});
	}

	/**
	 * Adapter over a caller-supplied list; the context argument is not stored, and rows are
	 * inflated with the activity's own inflater.
	 */
	private class NewsAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<ImageVideoPojo> newslist;
		String link;
		String[] embedpatharray;

		public NewsAdapter(Context context, ArrayList<ImageVideoPojo> newslist) {
			this.newslist = newslist;
		}

		@Override
		public int getCount() {
			return newslist.size();
		}

		@Override
		public Object getItem(int position) {
			return newslist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The ListView may hand back a recycled row, so view state set below must be reset per
			// row; that is why the marker is set to GONE before any match is checked.
			if (inflater == null)
				inflater = (LayoutInflater) getLayoutInflater();
			if (convertView == null)
				convertView = inflater.inflate(R.layout.news_main_item, null);


			final ImageView imageView = (ImageView) convertView.findViewById(R.id.img_news_main);
			TextView textView = (TextView) convertView.findViewById(R.id.tv_news_headline);
			tv_news_mainimages = (TextView) convertView.findViewById(R.id.tv_news_mainimages);
			tv_news_mainvideos = (TextView) convertView.findViewById(R.id.tv_news_mainvideos);
			TextView tv_news_mainnewposted = (TextView) convertView.findViewById(R.id.tv_news_mainnewposted);
			tv_news_mainnewposted.setVisibility(View.GONE);
			TextView tv_news_flash = (TextView) convertView.findViewById(R.id.tv_news_flash);
			tv_news_flash.setVisibility(View.GONE);
			// The blink animation starts even while the marker is hidden, so it is already running
			// when a match makes it visible.
			tv_news_flash.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blinking_animation));
			final ImageVideoPojo t = newslist.get(position);
			final String remark = t.getRemark();
			final String album_id = newslist.get(position).getAlbum_Id();
			String album_headline = t.getAlbum_Headline();
			t.getAlbum_Description();
			t.getAlbum_Path();

			// Show the blinking "new" marker for albums that have new posts
			if (isInternetPresent) {
				getnewpostcount();
				for (int i = 0; i < postcount; i++) {
					String countid = newpostcountlist.get(i).getAlbum_Id();
					if (countid.equals(album_id)) {
						tv_news_flash.setVisibility(View.VISIBLE);
						tv_news_flash.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent next = new Intent(NewsMainPage.this, NewsNewPosts.class);
								next.putExtra("albumid", album_id);
								startActivity(next);
							}
						});
						break;
					} else {
						tv_news_flash.setVisibility(View.GONE);

					}
				}
			}

			tv_news_mainnewposted.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

			// Images rows load the album path through Picasso with a placeholder and show
			// Videos(0); taps on the image or the label open GalleryView.
			if (remark.equals("Images")) {
				Picasso.with(getApplicationContext())
						.load(t.getAlbum_Path())
						.tag(getApplicationContext())
						.fit()
						.placeholder(R.drawable.defaultimg)
						.into(imageView);
				textView.setText(t.getAlbum_Headline());
				tv_news_mainimages.setText("Images");
				tv_news_mainimages.setTextColor(Color.RED);
				tv_news_mainvideos.setText("Videos(0)");
				tv_news_mainvideos.setTextColor(Color.RED);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent next = new Intent(NewsMainPage.this, GalleryView.class);
						next.putExtra("albumid", album_id);
						startActivity(next);
					}
				});

				tv_news_mainimages.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent next = new Intent(NewsMainPage.this, GalleryView.class);
						next.putExtra("albumid", album_id);
						startActivity(next);
					}
				});

				tv_news_mainvideos.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(NewsMainPage.this, "No videos available", Toast.LENGTH_LONG).show();
					}
				});
			}

			// Videos rows show a fixed icon instead of a remote image and mirror the Images case;
			// here Images(0) answers taps with a toast.
			if (remark.equals("Videos")) {
				imageView.setImageResource(R.drawable.youtubeicon);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent next = new Intent(NewsMainPage.this, VideoListNew.class);
						next.putExtra("albumid", album_id);
						startActivity(next);
					}
				});
				textView.setText(album_headline);
				tv_news_mainimages.setText("Images(0)");
				tv_news_mainimages.setTextColor(Color.RED);
				tv_news_mainvideos.setText("Videos");
				tv_news_mainvideos.setTextColor(Color.RED);

				tv_news_mainvideos.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent next = new Intent(NewsMainPage.this, VideoListNew.class);
						next.putExtra("albumid", album_id);
						startActivity(next);
					}
				});

				tv_news_mainimages.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(NewsMainPage.this, "No images available", Toast.LENGTH_LONG).show();
					}
				});
			}
			return convertView;
		}

		/**
		 * Collects only Album_Id from the cached new-post rows for the session student; each row
		 * becomes a WhatsNewPojo with just that field set.
		 */
		private ArrayList<WhatsNewPojo> getOflineNewsPostData() {

			ArrayList<WhatsNewPojo> data = new ArrayList<>();

			DatabaseHelper dbhelper = new DatabaseHelper(getApplicationContext());
			Cursor c = dbhelper.getDatanewspost(stud_id);
			while (c.moveToNext()) {

				WhatsNewPojo p = new WhatsNewPojo();

				String Album_Id = c.getString(c.getColumnIndex("Album_Id"));


				p.setAlbum_Id(Album_Id);


				try {
					data.add(p);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return data;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The parent and student checks are independent, so a device holding both sessions sends
		// two screen-view hits, each with a different client id.
		if (!User_Type.equals("") && User_Type.equals("Parent")) {
			mTracker.setScreenName(name);
			mTracker.setClientId(User_Id + " " + Std_Id + " " + name);
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}

		if (!stype.equals("") && stype.equals("Student")) {
			mTracker.setScreenName(name);
			mTracker.setClientId(Std_Id1 + " " + name);
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}


	}

	/**
	 * Asynchronous request whose reply replaces newpostcountlist and sets postcount to its size. A
	 * null body keeps the previous values and a failure is ignored, so getView keeps using the
	 * last good list.
	 */
	private void getnewpostcount() {
		new Retrofit.Builder()
				.baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
				.addConverterFactory(GsonConverterFactory.create())
				.build()
				.create(Getnewpostapi.class)
				.getJSON()
				.enqueue(new Callback<VacationResponse>() {
					@Override
					public void onResponse(Call<VacationResponse> call, Response<VacationResponse> response) {

						VacationResponse vacationResponse = response.body();
						if (vacationResponse == null)
							return;
						newpostcountlist = new ArrayList<>(Arrays.asList(vacationResponse.getCountposts()));
						postcount = newpostcountlist.size();
					}

					@Override
					public void onFailure(Call<VacationResponse> call, Throwable t) {
					}
				});


	}
}
