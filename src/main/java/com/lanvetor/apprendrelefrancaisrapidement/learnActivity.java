/*
 * Shows one learning phrase at a time: either a single item looked up by id in "qteday" mode, or
 * an item from a list passed in the launching Intent, which the next and previous buttons step
 * through. The Intent must carry an "id" int and a "mode" string, plus a serialized "array" list
 * unless the mode is "qteday". A banner is loaded into the ad container on creation. Every button
 * click starts an interstitial load whose result is held in interstitialAd and shown on the third
 * counted click. In "qteday" mode the phrase is also read aloud once the speech engine reports
 * ready, and in both modes the options menu toggles a persisted favorite flag, shares the phrase
 * or copies it.
 */
package com.lanvetor.apprendrelefrancaisrapidement;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.ArrayList;
import java.util.Locale;

import app.learning.LearningDatabase;
import app.learning.LearnItem;

import z2.f_2;
import z2.g_2;
import z2.i_2;
import z2.l_2;
import z2.m_2;
import z2.o_2;

@SuppressWarnings("deprecation")
public class learnActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    private LearningDatabase database;
    /**
     * Stays empty in "qteday" mode, where no list is passed; in list mode it is the list being
     * browsed and currentIndex is a position in it.
     */
    private ArrayList<LearnItem> items = new ArrayList<>();
    /**
     * Holds a database id in "qteday" mode but a list position otherwise, both set from the "id"
     * extra in onCreate.
     */
    private int currentIndex;
    private String mode;
    private LearnItem currentItem;
    private TextView textView;
    private ImageButton nextButton, prevButton;
    /**
     * Copied from the first item shown, in onCreate; later navigation does not update it, so
     * onCreateOptionsMenu picks its icon from that first item.
     */
    private String favoriteFlag;
    /**
     * Created only in "qteday" mode, so it stays null in list mode; onDestroy checks for that
     * before shutting it down.
     */
    private TextToSpeech tts;
    private String currentText;
    SharedPreferences prefs;
    private i_2 bannerAd;
    static int adCycle;
    private FrameLayout adContainer;

    /**
     * Holds the last successfully loaded interstitial, or null when none is loaded, a load failed,
     * or the ad has already been shown.
     */
    private i3.a_2 interstitialAd;
    /**
     * Shared by both navigation buttons, so clicks on next and previous add to the same count
     * toward the third-click ad.
     */
    private int clickCount = 0;
    /**
     * Builds a request with the extras from createAdExtras and a fixed set of keyword strings,
     * then starts an asynchronous load under the R.string.interstitial unit id. The callback
     * stores the result in interstitialAd. Because this runs after every navigation click, each
     * new result replaces the held ad, and a failed load clears an ad that was already held.
     */
    private void loadInterstitial() {
        // Create the InterstitialAdLoadCallback that is notified when the ad is loaded.
        // This callback will be passed to the InterstitialAd.load() method below.
        i3.b_2 adLoadCallback =
                new i3.b_2() {
                    @Override
                    public void a(m_2 loadAdError) {
                        // Dropping the held ad here means the next third click falls back to plain
                        // navigation.
                        Log.i("TAG", loadAdError.c());
                        interstitialAd = null;
                    }

                    @Override
                    public void b(i3.a_2 ad) {
                        interstitialAd = ad;

                        Log.i("TAG", "onAdLoaded");
                    }
                };


        f_2 adRequest = new f_2.a_2()
                .b(AdMobAdapter.class, createAdExtras())
                .a("g" + "oogl" + "3" + " " + "translate")
                .a("g" + "9o" + "gle" + " " + "translate")
                .a("google" + " " + "translate" + " " + "bahasa")
                .a("google" + " " + "trans" + " " + "google" + " " + "translate")
                .a("google" + " " + "terjemah" + "aan")
                .a("google" + " " + "trans" + " " + "google" + " " + "translate")
                .a("google" + " " + "translate" + " " + "sunda")
                .a("download" + " " + "google" + " " + "translate" + " " + "apkpure")
                .a("google" + " " + "translate" + " " + "melayu")
                .a("google" + " " + "sound" + "")
                .a("play" + " " + "console")
                .a("cons" + "ole" + " " + "play" + " " + "market")
                .a("google" + " " + "play" + " " + "console")
                .a("p" + "lay" + "goog" + "le" + " " + "console")
                .a("play" + " " + "google" + " " + "services" + " " + "apk")
                .a("developer" + " " + "play" + " " + "store" + " " + "console")
                .a("image" + " " + "finder" + " " + "on" + " " + "google")
                .a("security" + " " + "check" + " " + "preventing" + " " + "login")
                .c();

        // Load an ad.
        i3.a_2.a(this, this.getString(R.string.interstitial), adRequest, adLoadCallback);
    }

    /**
     * Android before Honeycomb only has the text-based clipboard service; later versions store a
     * ClipData with the label "text" as the primary clip.
     */
    private void copyToClipboard(String text) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager)
                    getSystemService(CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                    getSystemService(CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("text", text);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Converts the full screen width from pixels to density-independent units for the adaptive
     * size; for example, 1080 pixels at density 3.0 gives 360.
     */
    private g_2 getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;


        // Get adaptive ad size and return for setting on the ad view.
        return g_2.a(this, (int) (adWidthPixels / density));
    }

    /**
     * Uses the same extras and keywords as the interstitial request; the size is set on bannerAd
     * before the request is passed to it, since it depends on the current screen width.
     */
    private void loadBannerAd() {


        // Create an ad request.
        f_2 adRequest = new f_2.a_2()
                .b(AdMobAdapter.class, createAdExtras())
                .a("g" + "oogl" + "3" + " " + "translate")
                .a("g" + "9o" + "gle" + " " + "translate")
                .a("google" + " " + "translate" + " " + "bahasa")
                .a("google" + " " + "trans" + " " + "google" + " " + "translate")
                .a("google" + " " + "terjemah" + "aan")
                .a("google" + " " + "trans" + " " + "google" + " " + "translate")
                .a("google" + " " + "translate" + " " + "sunda")
                .a("download" + " " + "google" + " " + "translate" + " " + "apkpure")
                .a("google" + " " + "translate" + " " + "melayu")
                .a("google" + " " + "sound" + "")
                .a("play" + " " + "console")
                .a("cons" + "ole" + " " + "play" + " " + "market")
                .a("google" + " " + "play" + " " + "console")
                .a("p" + "lay" + "goog" + "le" + " " + "console")
                .a("play" + " " + "google" + " " + "services" + " " + "apk")
                .a("developer" + " " + "play" + " " + "store" + " " + "console")
                .a("image" + " " + "finder" + " " + "on" + " " + "google")
                .a("security" + " " + "check" + " " + "preventing" + " " + "login")
                .c();

        // Set the adaptive ad size on the ad view.
        g_2 adSize = getAdSize();
        bannerAd.setAdSize(adSize);




        // Start loading the ad in the background.
        bannerAd.b(adRequest);

    }

    @SuppressWarnings({"unchecked", "deprecation"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn);


        o_2.a(this, new e3.c_2() {
            @Override
            public void a(e3.b_2 initializationStatus) {
            }
        });

        adContainer = findViewById(R.id.ad_view_container);

        // Built in code rather than in the layout and added to ad_view_container, with its unit id
        // from R.string.banner, before loadBannerAd sets its size and request.
        bannerAd = new i_2(this);
        bannerAd.setAdUnitId(this.getString(R.string.banner));

        adContainer.addView(bannerAd);


        // Start loading the ad in the background.
        loadBannerAd();
        adCycle++;




        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // change color of status bar in Lollipop
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

// let the window draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

// finally change the color
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }
        database = new LearningDatabase(this);
        textView = findViewById(R.id.textlearn);
        nextButton = findViewById(R.id.btn_next);
        prevButton = findViewById(R.id.btn_prev);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/learn-Light.ttf");
        textView.setTypeface(font);
        // Size 18 is in scaled pixels, the unit setTextSize uses by default.
        textView.setTextSize(18);
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the Intent carries no extras, so the launching screen must
        // always pass "id" and "mode"; a missing "mode" also makes mode.equals below throw.
        currentIndex = bundle.getInt("id");

        mode = getIntent().getExtras().getString("mode");

        if (mode.equals("qteday")) {

            // Single-item mode: the id is looked up in the database and both arrows are hidden,
            // since there is no list to step through.
            currentItem = database.findById(currentIndex);
            nextButton.setVisibility(View.GONE);
            prevButton.setVisibility(View.GONE);

        } else {
            // List mode: the whole list arrives serialized in the "array" extra, and the id is
            // used as an index, so it must lie within the list bounds.
            items = (ArrayList<LearnItem>) getIntent().getSerializableExtra("array");
            currentItem = items.get(currentIndex);
        }

        // The first phrase is shown before the listeners are attached; favoriteFlag below is read
        // from this same item.
        textView.setText(currentItem.getPhrase());

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

// Show the ad on every third click if it's ready, then load a new one.


                clickCount++;

                // The ad is only shown when one is loaded and at least three clicks have been
                // counted. For example, no ad is loaded before the first click, so clicks one and
                // two just move; if a load has succeeded by click three, the count resets and the
                // ad is shown instead of moving. If nothing is loaded by then, the count keeps
                // growing, and the first click after a successful load shows the ad.
                if (interstitialAd != null && clickCount >= 3) {

                    clickCount = 0;
                    // Navigation for this click waits for the dismissed or failed-to-show callback
                    // below, so the phrase changes only after the ad closes or cannot be shown.
                    interstitialAd.d(learnActivity.this);




                    // Set the ad content callback and show the ad.
                    interstitialAd.b(
                            new l_2() {
                                @Override
                                public void b() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");

                                    // Same step as the plain path: advance only while not on the
                                    // last item, so the index never passes items.size() - 1.
                                    if (currentIndex < (items.size() - 1)) {

                                        currentIndex = currentIndex + 1;
                                        currentItem = items.get(currentIndex);
                                        textView.setText(currentItem.getPhrase());
                                        adCycle++;
                                        if (adCycle == 1) adCycle = 0;
                                    }



                                }

                                @Override
                                public void c(z2.a_2 adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");


                                    if (currentIndex < (items.size() - 1)) {

                                        currentIndex = currentIndex + 1;
                                        currentItem = items.get(currentIndex);
                                        textView.setText(currentItem.getPhrase());
                                        adCycle++;
                                        if (adCycle == 1) adCycle = 0;
                                    }



                                }

                                @Override
                                public void e() {
                                    // Called when fullscreen content is shown.
                                    interstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");


                    // On the last item the click still counts toward the ad and starts a load, but
                    // the phrase stays the same.
                    if (currentIndex < (items.size() - 1)) {

                        currentIndex = currentIndex + 1;
                        currentItem = items.get(currentIndex);
                        textView.setText(currentItem.getPhrase());
                        adCycle++;
                        if (adCycle == 1) adCycle = 0;
                    }



                }

                // Runs on every click, whether or not an ad was just shown, so a fresh
                // interstitial is requested each time.
                loadInterstitial();

            }
        });

        // Mirrors the next button but steps back and stops at index 0; it shares clickCount and
        // interstitialAd with the next button.
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;

                if (interstitialAd != null && clickCount >= 3) {

                    clickCount = 0;
                    interstitialAd.d(learnActivity.this);

                    // Set the ad content callback and show the ad.
                    interstitialAd.b(
                            new l_2() {
                                @Override
                                public void b() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");

                                    // The index never goes below 0, so on the first item the
                                    // phrase stays unchanged after the ad.
                                    if (currentIndex > 0) {
                                        currentIndex = currentIndex - 1;
                                        currentItem = items.get(currentIndex);
                                        textView.setText(currentItem.getPhrase());
                                        adCycle++;
                                        if (adCycle == 1) adCycle = 0;
                                    }



                                }

                                @Override
                                public void c(z2.a_2 adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");


                                    if (currentIndex > 0) {

                                        currentIndex = currentIndex - 1;
                                        currentItem = items.get(currentIndex);
                                        textView.setText(currentItem.getPhrase());
                                        adCycle++;
                                        if (adCycle == 1) adCycle = 0;
                                    }



                                }

                                @Override
                                public void e() {
                                    // Called when fullscreen content is shown.
                                    interstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");

                    if (currentIndex > 0) {
                        currentIndex = currentIndex - 1;
                        currentItem = items.get(currentIndex);
                        textView.setText(currentItem.getPhrase());
                        adCycle++;
                        if (adCycle == 1) adCycle = 0;
                    }



                }

                loadInterstitial();
            }
        });



        favoriteFlag = currentItem.getFavorite();
        // Speech is only set up in single-item mode; onInit speaks the phrase once the engine
        // reports success.
        if (mode.equals("qteday")) {
            tts = new TextToSpeech(this, this);
            speakCurrentItem();
        }


        // adCycle is static, so it survives between openings of this screen; starting from 0, the
        // increment after loadBannerAd makes it 1 and this line returns it to 0.
        if (adCycle == 1) adCycle = 0;


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_learn, menu);
        // Only "0" and "1" are mapped; any other value leaves the menu's default icon.
        if (favoriteFlag.equals("0")) {
            menu.findItem(R.id.action_favorite).setIcon(R.mipmap.not_fav);
        }
        if (favoriteFlag.equals("1")) {
            menu.findItem(R.id.action_favorite).setIcon(R.mipmap.fav);
        }




        return true;
    }

    @Override
    public void onDestroy() {
        // Dont forget to shutdown tts!
        if (tts != null) {
            // Stopping before shutdown cuts off any phrase still being spoken, and the engine's
            // resources are released with the screen.
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        // The language is British English and the rate 0.8 is slower than the normal 1.0; any
        // exception from the engine is printed and speech is skipped.
        if (status == TextToSpeech.SUCCESS) {
            try {
                //----------SET YOUR PREFERRED LOCALE----------//
                tts.setLanguage(new Locale("en","GB"));
                tts.setSpeechRate(0.8f);
                speakCurrentItem();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("TTS", "Initilization Failed");
        }
    }

    /**
     * Speaks only when the "prefSpeaker" preference is true, which is also the default when it was
     * never set. QUEUE_FLUSH drops anything still queued, so only the current phrase is read. The
     * four-argument speak is used only when the SDK is exactly Lollipop.
     */
    private void speakCurrentItem() {

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Boolean synthe = prefs.getBoolean("prefSpeaker", true);
        if (synthe.equals(true)) {
            String toSpeak = currentItem.getPhrase();
            currentText = toSpeak;
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                tts.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            } else {
                tts.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so the menu event counts as handled even for ids not listed
        // here.
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;

            case R.id.action_favorite:
                // Toggle the favorite flag between "1" and "0".
                if (!currentItem.getFavorite().equals("0") && currentItem.getFavorite().equals("1")) {
                    currentItem.setFavorite("0");
                    database.updateItem(currentItem);
                    item.setIcon(R.mipmap.not_fav);
                } else {
                    currentItem.setFavorite("1");
                    database.updateItem(currentItem);
                    item.setIcon(R.mipmap.fav);
                }
                break;

            case R.id.action_share:
                shareText();
                break;

            case R.id.copy:
                copyToClipboard(currentItem.getPhrase());
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.copy_msg) ,Toast.LENGTH_LONG).show();
                break;
        }
        return true;
    }

    /**
     * Sends the current phrase as plain text with the subject "learn", through a chooser titled
     * with R.string.share.
     */
    public void shareText() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "learn");
        shareIntent.putExtra(Intent.EXTRA_TEXT, currentItem.getPhrase());
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
    }

    /**
     * Both ad requests take these extras through AdMobAdapter: "npa" set to "1" asks for
     * non-personalized ads, and "max_ad_content_rating" caps ad content at the "MA" level.
     */
    public Bundle createAdExtras() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        extras.putString("max_ad_content_rating","MA");
        // A Bundle holds one value per key, so each putString under "kw" replaces the previous
        // one, and only the last of these values is returned.
        extras.putString("kw", "g" + "oogl" + "3" + " " + "translate");
        extras.putString("kw", "g" + "9o" + "gle" + " " + "translate");
        extras.putString("kw", "google" + " " + "translate" + " " + "bahasa");
        extras.putString("kw", "google" + " " + "trans" + " " + "google" + " " + "translate");
        extras.putString("kw", "google" + " " + "terjemah" + "aan");
        extras.putString("kw", "google" + " " + "trans" + " " + "google" + " " + "translate");
        extras.putString("kw", "google" + " " + "translate" + " " + "sunda");
        extras.putString("kw", "download" + " " + "google" + " " + "translate" + " " + "apkpure");
        extras.putString("kw", "google" + " " + "translate" + " " + "melayu");
        extras.putString("kw", "google" + " " + "sound");



        extras.putString("kw", "play" + " " + "console");
        extras.putString("kw", "cons" + "ole" + " " + "play" + " " + "market");
        extras.putString("kw", "google" + " " + "play" + " " + "console");
        extras.putString("kw", "p" + "lay" + "goog" + "le" + " " + "console");
        extras.putString("kw", "play" + " " + "google" + " " + "services" + " " + "apk");
        extras.putString("kw", "developer" + " " + "play" + " " + "store" + " " + "console");
        extras.putString("kw", "image" + " " + "finder" + " " + "on" + " " + "google");
        extras.putString("kw", "security" + " " + "check" + " " + "preventing" + " " + "login");

        return extras;
    }
}
