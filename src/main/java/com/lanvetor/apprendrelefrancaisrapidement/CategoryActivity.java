/*
 * Lists the learning categories read from LearningDatabase and opens learningActivity for the
 * tapped one, passing its name and the mode "isCategory". onCreate calls o_2.a, starts an
 * interstitial load, attaches bannerAd to its container and requests it, then fills the list. The
 * interstitialAd field is set and cleared by the load callbacks and by the show listener.
 * adClickCount decides whether a tap shows the stored interstitial first. A tap ends in the same
 * category launch, either at once or from a show callback, and each tap then starts a fresh
 * interstitial load.
 */
package com.lanvetor.apprendrelefrancaisrapidement;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.ArrayList;
import java.util.List;

import app.learning.Category;
import app.learning.CategoryAdapter;
import app.learning.LearningDatabase;

import z2.f_2;
import z2.g_2;
import z2.i_2;
import z2.l_2;
import z2.m_2;
import z2.o_2;

public class CategoryActivity extends AppCompatActivity  {

    private ListView listView;
    /**
     * Filled once in onCreate. The adapter and the click handler both index it by list position.
     */
    private ArrayList<Category> categories = new ArrayList<Category>();
    private CategoryAdapter adapter;
    private LearningDatabase categoryRepository;
    private FrameLayout adContainer;
    private i_2 bannerAd;
    private i3.a_2 interstitialAd;
    /**
     * Starts at 2, so the first tap raises it to 3 and can show an interstitial that has loaded.
     * Each show resets it to 0, so the next show needs three more taps. If no ad is loaded when
     * the count reaches 3, it keeps rising, and the first tap after a load succeeds shows it.
     */
    private int adClickCount = 2;

    /**
     * Builds a request from buildAdRequestExtras and a fixed keyword list, then starts an
     * asynchronous load. The outcome arrives only through the callback, so interstitialAd is left
     * untouched here.
     */
    private void loadInterstitialAd() {

        f_2 adRequest = new f_2.a_2()
                .b(AdMobAdapter.class, buildAdRequestExtras())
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
        // The unit id comes from R.string.interstitial.
        i3.a_2.a(this, getString(R.string.interstitial), adRequest, new i3.b_2() {
            @Override
            public void a(m_2 loadAdError) {
                // Clearing the field on failure makes the click handler take its direct-launch
                // branch.
                Log.i("TAG", loadAdError.c());
                interstitialAd = null;
            }

            @Override
            public void b(i3.a_2 ad) {
                // A newly delivered ad replaces any stored one. The click handler tests this field
                // for null.
                interstitialAd = ad;
                Log.i("TAG", "onAdLoaded");
            }
        });
    }
    /**
     * Converts the default display's width from pixels to density-independent units, truncating
     * the result. For example, 1080 px at density 2.625 gives 411. That width is passed with the
     * activity to g_2.a.
     */
    private g_2 getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return g_2.a(this, adWidth);
    }
    /**
     * Uses the same request contents as the interstitial load. The size is set on bannerAd before
     * the request is passed to it. bannerAd must already exist, so this can run only after
     * onCreate has created it.
     */
    private void loadBannerAd() {

        // Create an ad request.

        f_2 adRequest = new f_2.a_2()
                .b(AdMobAdapter.class, buildAdRequestExtras())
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
        g_2 adSize = getAdSize();
        bannerAd.setAdSize(adSize);
        bannerAd.b(adRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // The completion callback is empty, so nothing waits on it, and the loads below start
        // straight away.
        o_2.a(
                this,
                new e3.c_2() {
                    @Override
                    public void a(e3.b_2 initializationStatus) {
                    }
                });

        loadInterstitialAd();
        adContainer = findViewById(R.id.ad_view_container);
        bannerAd = new i_2(this);
        bannerAd.setAdUnitId(getString(R.string.banner));
        // The container from activity_category receives bannerAd, which has its unit id from
        // R.string.banner before loadBannerAd runs.
        adContainer.addView(bannerAd);

        loadBannerAd();

        ActionBar actionBar = getSupportActionBar();
        // Relies on the theme supplying an action bar. The home button enabled here is handled in
        // onOptionsItemSelected, which finishes the activity.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        //change status bar for android 5.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        //get all categories
        categoryRepository = new LearningDatabase(this);
        // Copies the rows into the categories field rather than keeping the returned list.
        List<Category> cats = categoryRepository.getCategories();
        for(Category cat : cats) {
            categories.add(cat);
        }

        //adapter
        adapter = new CategoryAdapter(this, R.layout.category_items, categories);

        // list view with adapter
        listView = findViewById(R.id.categoryList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Show the interstitial on every third click once it is loaded.
                adClickCount++;
                // Both conditions must hold: a stored ad and a count of at least 3. Otherwise the
                // else branch launches the category at once.
                if (interstitialAd != null && adClickCount >= 3) {
                    adClickCount = 0;
                    // The listener is attached right after the show call. Its callbacks, not this
                    // handler, perform the launch when an ad is shown.
                    interstitialAd.d(CategoryActivity.this);
                    interstitialAd.b(
                            new l_2() {
                                @Override
                                public void b() {
                                    // Called when the ad is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");
                                    // The position captured from the tap is read only when the ad
                                    // closes, so the categories list must not change while the ad
                                    // is up.
                                    Category cat = categories.get(position);
                                    Intent intent = new Intent(getApplicationContext(), learningActivity.class);
                                    intent.putExtra("category", cat.getName());
                                    intent.putExtra("mode", "isCategory");
                                    startActivity(intent);
                                }

                                @Override
                                public void c(z2.a_2 adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    // If the ad fails to show, the tap still opens the same
                                    // category.
                                    Category cat = categories.get(position);
                                    Intent intent = new Intent(getApplicationContext(), learningActivity.class);
                                    intent.putExtra("category", cat.getName());
                                    intent.putExtra("mode", "isCategory");
                                    startActivity(intent);
                                }

                                @Override
                                public void e() {
                                    // Called when fullscreen content is shown.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    interstitialAd = null;
                                    // The field was cleared just above, so a second tap cannot
                                    // show this ad again, and a later show needs a new load.
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    // This launch runs when no ad is stored or the count is still below 3.
                    Category cat = categories.get(position);
                    Intent intent = new Intent(getApplicationContext(), learningActivity.class);
                    intent.putExtra("category", cat.getName());
                    intent.putExtra("mode", "isCategory");
                    startActivity(intent);
                }

                // Runs after every tap, including one that just showed an ad. Each load that
                // succeeds replaces the stored ad.
                loadInterstitialAd();
            }
        });
    }

    /**
     * Returns a new Bundle on each call. Both load methods pass it with AdMobAdapter.class to the
     * request builder, along with the "npa" and "max_ad_content_rating" values set here.
     */
    public Bundle buildAdRequestExtras() {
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
        getMenuInflater().inflate(R.menu.menu_category, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow finishes this activity instead of navigating to a parent. The method
        // returns true for any item, so every selection counts as handled.
        if(id == android.R.id.home) { finish(); }

        return true;
    }
}
