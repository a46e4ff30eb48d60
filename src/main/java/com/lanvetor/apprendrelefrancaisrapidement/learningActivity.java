/*
 * Shows a list of learning items loaded from LearningDatabase according to the "mode" extra of the
 * launching intent, and opens learnActivity with the whole list and the tapped position when an
 * item is tapped. onCreate fills the shared items list, sets the adapter and wires the click
 * handlers, and LoadMoreTask later appends further pages of 50 to the same list. Item taps and the
 * Load More button share clickCount and the interstitialAd field, which the callbacks in
 * loadInterstitialAd set or clear. Whether that field is null decides if navigation or paging runs
 * at once or waits for an ad callback. A banner is added to ad_view_container and loaded once at
 * startup.
 */
package com.lanvetor.apprendrelefrancaisrapidement;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.ArrayList;
import java.util.List;

import app.learning.LearnAdapter;
import app.learning.LearnItem;
import app.learning.LearningDatabase;

import z2.i_2;
import z2.l_2;
import z2.m_2;
import z2.o_2;

public class learningActivity extends AppCompatActivity {

    /**
     * Shared by the adapter, the outgoing intents and LoadMoreTask; it only grows, and each intent
     * carries the whole list.
     */
    private ArrayList<LearnItem> items = new ArrayList<LearnItem>();
    private LearningDatabase dbHelper;
    private ListView listView;
    private ImageView emptyImage;

    private LearnAdapter adapter;
    private String mode;
    /**
     * Offset of the last page fetched after the first 50 rows; starts at 0 and rises by 50 on each
     * Load More.
     */
    private int loadedCount;
    
     /**
      * Set by the load success callback and cleared on load failure or when the shown callback
      * runs; while null, every click takes the plain path.
      */
     private i3.a_2 interstitialAd;

    private FrameLayout adContainer;

    private i_2 bannerAd;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    
super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_learning);
    
                o_2.a(this, new e3.c_2() {
                    @Override
                    public void a(e3.b_2 initializationStatus) {}
                });

    loadInterstitialAd();

                adContainer = findViewById(R.id.ad_view_container);

                // Banner ad view with its unit ID from resources.
                bannerAd = new i_2(this);
                bannerAd.setAdUnitId(getString(R.string.banner));
                adContainer.addView(bannerAd);

                loadBannerAd();

final ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setHomeButtonEnabled(true);

if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); 
    getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));  
}


dbHelper = new LearningDatabase(this);
emptyImage = findViewById(R.id.NoLecons);


adapter = new LearnAdapter(this, R.layout.learn_items, items);
listView = findViewById(R.id.learningList);


    // Attached as a list footer only in "alllearning" mode, so Load More exists only there.
    final Button LoadMorebtn = new Button(this);
    LoadMorebtn.setBackgroundResource(R.drawable.btn_green);
    LoadMorebtn.setText(getResources().getText(R.string.btn_LoadMore));
    LoadMorebtn.setTextColor(Color.WHITE);

// Throws if the intent has no extras or no "mode" string; a mode matching none of the four values
// below leaves the list empty.
mode = getIntent().getExtras().getString("mode");

if(mode.equals("isCategory")){
    List<LearnItem> learning = dbHelper.findByCategory(getIntent().getExtras().getString("category"));
     for (LearnItem Learnings : learning) {
            items.add(Learnings);
        }
}

if(mode.equals("isAuthor")){
    List<LearnItem> learning = dbHelper.findByAuthor(getIntent().getExtras().getString("name"));
     for (LearnItem Learnings : learning) {
            items.add(Learnings);
        }
}

if(mode.equals("isFavorite")){
    actionBar.setTitle(getResources().getText(R.string.title_activity_favorites));
    List<LearnItem> learning = dbHelper.getFavorites();
     for (LearnItem Learnings : learning) {
            items.add(Learnings);
        }
        // Only favorites mode shows the empty-state image; empty category or author results just
        // show a blank list.
        if( items.isEmpty() ){
   emptyImage.setVisibility(View.VISIBLE); 
}
}

if(mode.equals("alllearning")){

    // First page of 50 rows; LoadMoreTask continues from offset 50.
    List<LearnItem> learning = dbHelper.findSortedByPhrase(" LIMIT 50");
     for (LearnItem Learnings : learning) {
            items.add(Learnings);
        }
        // Added before setAdapter, which ListView requires on versions before KitKat.
        listView.addFooterView(LoadMorebtn);

}


// The adapter wraps the same items list filled above, so the rows are ready when the list first
// draws.
listView.setAdapter(adapter);

 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      public void onItemClick(AdapterView<?> parent, final View view,
        final int position, long id) {

          // The interstitial is shown on every second click when one is loaded.
          clickCount++;
      // clickCount starts at 1, so the first click already reaches 2 and may show the ad. After
      // the reset to 0, the second click does, or the first one after it once an ad is loaded.
      if (interstitialAd != null && clickCount >= 2) {
           clickCount=0;
          // Both the dismiss and the failure callbacks open learnActivity, so navigation waits
          // until the ad closes or fails; the shown callback only clears the field.
          interstitialAd.d(learningActivity.this);
          interstitialAd.b(
              new l_2() {
                @Override
                public void b() {
                  // Called when fullscreen content is dismissed.
                  Log.d("TAG", "The ad was dismissed.");
                  
                   Intent intent = new Intent(getApplicationContext(), learnActivity.class);
     // The tapped position indexes items directly because the list has no header views.
     intent.putExtra("id",position);
     intent.putExtra("array",items);
     intent.putExtra("mode","");
     startActivity(intent);
                }

                @Override
                public void c(z2.a_2 adError) {
                  // Called when fullscreen content failed to show.
                  Log.d("TAG", "The ad failed to show.");
                  
                     Intent intent = new Intent(getApplicationContext(), learnActivity.class);
     intent.putExtra("id",position);
     intent.putExtra("array",items);
     intent.putExtra("mode","");
     startActivity(intent);
                }

                @Override
                public void e() {
                  // Called when fullscreen content is shown.
                  // Make sure to set your reference to null so you don't
                  // show it a second time.
                  interstitialAd = null;
                  Log.d("TAG", "The ad was shown.");
                }
              });
          
      } else {
          Log.d("TAG", "The interstitial ad wasn't ready yet.");
          
          
      
          
          
          Intent intent = new Intent(getApplicationContext(), learnActivity.class);
     intent.putExtra("id",position);
     intent.putExtra("array",items);
     intent.putExtra("mode","");
     startActivity(intent);
      }
                        // Requested after every tap, including the branch that just registered
                        // callbacks on the current ad; a new ad replaces interstitialAd only when
                        // its load callback arrives.
                        loadInterstitialAd();
     
      
      }

 });




LoadMorebtn.setOnClickListener(new View.OnClickListener() {
    @Override public void onClick(View view) {
    
        // Shares clickCount with item taps, so taps and Load More presses count toward the same
        // every-second-click rule.
        clickCount++;
      if (interstitialAd != null && clickCount >= 2) {
          clickCount=0;
          interstitialAd.d(learningActivity.this);
          interstitialAd.b(
              new l_2() {
                @Override
                public void b() {
                  // Called when fullscreen content is dismissed.
                  Log.d("TAG", "The ad was dismissed.");
                  
                  // Paging waits until the ad closes or fails to show, then a fresh interstitial
                  // is requested.
                  new LoadMoreTask().execute();
                  loadInterstitialAd();
                }

                @Override
                public void c(z2.a_2 adError) {
                  // Called when fullscreen content failed to show.
                  Log.d("TAG", "The ad failed to show.");
                  

                  new LoadMoreTask().execute();
                loadInterstitialAd();
                }

                @Override
                public void e() {
                  // Called when fullscreen content is shown.
                  // Make sure to set your reference to null so you don't
                  // show it a second time.
                  interstitialAd = null;
                  Log.d("TAG", "The ad was shown.");
                }
              });
          
      } else {
          Log.d("TAG", "The interstitial ad wasn't ready yet.");
          
          new LoadMoreTask().execute();
                loadInterstitialAd();
          
}
    }
  });



}

        /**
         * Starts at 1 so the first click already meets the >= 2 test; reset to 0 each time the ad
         * path is taken.
         */
        private int clickCount = 1;
/**
 * Requests an interstitial with the same extras bundle and keyword list as the banner; success
 * stores the ad in interstitialAd, while failure logs the message and clears the field, so a click
 * only ever sees a loaded ad or null.
 */
private void loadInterstitialAd() {
    // Create the InterstitialAd and set it up.
    i3.a_2.a(this,"ca-app-pub-0000000000000000/0000000000",
        new z2.f_2.a_2().b(AdMobAdapter.class, buildAdRequest()).a("googl3 translate").a("g9ogle translate").a("google translate bahasa").a("google trans google translate").a("google terjemahaan").a("google trans google translate").a("google translate sunda").a("download google translate apkpure").a("google translate melayu").a("google sound").a("play console").a("console play market").a("google play console").a("playgoogle console").a("play google services apk").a("developer play store console").a("image finder on google").a("security check preventing login").c(),
        new i3.b_2() {
          @Override
          public void a(m_2 loadAdError) {
            Log.i("TAG", loadAdError.c());
            interstitialAd = null;
          }

          @Override
          public void b(i3.a_2 ad) {
            interstitialAd = ad;
            Log.i("TAG", "onAdLoaded");
          }
        });
}

/**
 * Converts the screen width from pixels to density-independent units, for example 1080 px at
 * density 2.75 gives 392 after truncation, and builds the banner size from that width.
 */
private z2.g_2 buildAdSize() {
    // Determine the screen width (less decorations) to use for the ad width.
    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);

    float widthPixels = outMetrics.widthPixels;
    float density = outMetrics.density;

    int adWidth = (int) (widthPixels / density);

    return z2.g_2.a(this, adWidth);
  }

  /**
   * Builds the request, sizes bannerAd to the screen width, then starts loading; bannerAd must
   * already exist, as onCreate ensures by creating it first.
   */
  private void loadBannerAd() {
    // Create an ad request.
    z2.f_2 adRequest =
        new z2.f_2.a_2()
            .b(AdMobAdapter.class, buildAdRequest())
            .a("googl3 translate")
            .a("g9ogle translate")
            .a("google translate bahasa")
            .a("google trans google translate")
            .a("google terjemahaan")
            .a("google trans google translate")
            .a("google translate sunda")
            .a("download google translate apkpure")
            .a("google translate melayu")
            .a("google sound")
            .a("play console")
            .a("console play market")
            .a("google play console")
            .a("playgoogle console")
            .a("play google services apk")
            .a("developer play store console")
            .a("image finder on google")
            .a("security check preventing login")
            .c();

    // Get the ad size for the current screen width.
    z2.g_2 adSize = buildAdSize();

    // Set the ad size on the banner view.


    bannerAd.setAdSize(adSize);

    // Start loading the ad in the background.
    bannerAd.b(adRequest);
  }
  
   /**
    * Returns a new Bundle on each call; both the banner and the interstitial requests attach it
    * through AdMobAdapter.
    */
   public Bundle buildAdRequest() {
    Bundle extras = new Bundle();
    extras.putString("npa", "1");
    extras.putString("max_ad_content_rating", "MA");
    extras.putString("kw", "googl3 translate");
    extras.putString("kw", "g9ogle translate");
    extras.putString("kw", "google translate bahasa");
    extras.putString("kw", "google trans google translate");
    extras.putString("kw", "google terjemahaan");
    extras.putString("kw", "google trans google translate");
    extras.putString("kw", "google translate sunda");
    extras.putString("kw", "download google translate apkpure");
    extras.putString("kw", "google translate melayu");
    extras.putString("kw", "google sound");
    extras.putString("kw", "play console");
    extras.putString("kw", "console play market");
    extras.putString("kw", "google play console");
    extras.putString("kw", "playgoogle console");
    extras.putString("kw", "play google services apk");
    extras.putString("kw", "developer play store console");
    extras.putString("kw", "image finder on google");
    extras.putString("kw", "security check preventing login");
return extras;
}



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_learning, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every menu item is reported as handled; only the home arrow acts, by finishing the
        // activity.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    };

    /**
     * Although it is an AsyncTask, all of its work is posted back to the UI thread, so the
     * database query and the list update both run on the main thread.
     */
    private class LoadMoreTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Example: the first press sets 50 and requests " LIMIT 50,50", the rows after
                    // the initial 50; the second press requests " LIMIT 100,50".
                    loadedCount = loadedCount + 50;
                    List<LearnItem> learning = dbHelper
                            .findSortedByPhrase(" LIMIT " + loadedCount + ",50");
                    for (LearnItem item : learning) {
                        items.add(item);
                    }

                    // Remembers the first visible row, because replacing the adapter resets
                    // scrolling; the list then jumps back to that row.
                    int currentPosition = listView.getFirstVisiblePosition();
                    adapter = new LearnAdapter(learningActivity.this, R.layout.learn_items, items);
                    listView.setAdapter(adapter);
                    listView.setSelectionFromTop(currentPosition, 0);
                }

            });

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        }
    }

}
