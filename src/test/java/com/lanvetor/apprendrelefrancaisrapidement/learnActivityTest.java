/*
 * Opens learnActivity from hand-built intents in its two modes. In list mode the phrases come as a
 * serializable "array" and "id" is the start index; in mode "qteday", "id" names a database row.
 * The tests read the shown text from R.id.textlearn and drive prev, next and the menu through
 * Robolectric shadows. They check the stops at both ends, the interstitial hold, text-to-speech,
 * favourites, clipboard and sharing.
 */
package com.lanvetor.apprendrelefrancaisrapidement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.learning.LearnItem;
import app.learning.LearningDatabase;

/** The lesson screen: stepping through a list, the phrase of the day, and the menu. */
@RunWith(RobolectricTestRunner.class)
public class learnActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup runs create through resume, so the phrase is on screen before the tests read it.
     */
    private static learnActivity open(Intent intent) {
        return Robolectric.buildActivity(learnActivity.class, intent).setup().get();
    }

    private learnActivity openPhraseOfTheDay(int id) {
        return open(new Intent(app, learnActivity.class).putExtra("id", id).putExtra("mode", "qteday"));
    }

    private static String shown(learnActivity activity) {
        return ((TextView) activity.findViewById(R.id.textlearn)).getText().toString();
    }

    @Test
    public void listModeStepsThroughListAndStopsAtEitherEnd() throws Exception {
        // The list is copied into an ArrayList so it can travel as a Serializable extra.
        ArrayList<LearnItem> restaurant = new ArrayList<>(new LearningDatabase(app).findByCategory("Restaurant"));
        learnActivity activity = open(new Intent(app, learnActivity.class)
                .putExtra("id", 1).putExtra("array", restaurant).putExtra("mode", ""));
        View next = activity.findViewById(R.id.btn_next);
        View prev = activity.findViewById(R.id.btn_prev);
        // In list mode "id" 1 is an index, so the second Restaurant phrase shows first.
        assertEquals(restaurant.get(1).getPhrase(), shown(activity));

        // From index 1, next moves to 2 and then 3. The remaining clicks leave it at the last
        // index, 3, since Restaurant has four phrases.
        for (int i = 0; i < 4; i++) {
            next.performClick();
        }
        assertEquals(restaurant.get(3).getPhrase(), shown(activity));
        prev.performClick();
        assertEquals(restaurant.get(2).getPhrase(), shown(activity));
        // From index 2, prev reaches 0 in two clicks, and the rest do nothing at the start.
        for (int i = 0; i < 4; i++) {
            prev.performClick();
        }
        assertEquals(restaurant.get(0).getPhrase(), shown(activity));

        // Those clicks took the counter past three with no ad loaded; the next click shows one
        // loaded since, and the step is taken when it is dismissed.
        LoadedInterstitial ad = LoadedInterstitial.into(activity);
        // Next from index 0 shows the injected ad once and waits instead of moving.
        next.performClick();
        assertEquals(1, ad.shown);
        // Calling b() on the registered callback finishes the held step, landing on index 1.
        ad.callback.b();
        assertEquals(restaurant.get(1).getPhrase(), shown(activity));
    }

    @Test
    public void phraseOfTheDayIsSpokenUnlessSpeakerIsOff() {
        // Row 5 of the shipped database is shown and spoken.
        learnActivity activity = openPhraseOfTheDay(5);
        assertEquals("Au revoir, à bientôt !", shown(activity));
        // A single phrase has no neighbours, so both step buttons are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_next).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_prev).getVisibility());
        // With no "prefSpeaker" stored, the phrase is spoken, so a missing key counts as on.
        assertEquals("Au revoir, à bientôt !",
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // This is committed before the next activity opens, so that activity reads false.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("prefSpeaker", false).commit();
        openPhraseOfTheDay(6);
        // The newest TextToSpeech instance spoke nothing, so its last spoken text is null.
        assertNull(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void menuFavoritesCopiesAndSharesThePhrase() {
        learnActivity activity = openPhraseOfTheDay(8);
        // A separate database handle reads back what the activity wrote.
        LearningDatabase database = new LearningDatabase(app);

        // Each favourite click flips the row's "fav" column, first to "1" and then back to "0",
        // and getFavorites follows it.
        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        assertEquals("1", database.findById(8).getFavorite());
        assertEquals(8, database.getFavorites().get(0).getId());
        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        assertEquals("0", database.findById(8).getFavorite());
        assertEquals(0, database.getFavorites().size());

        shadowOf(activity).clickMenuItem(R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the phrase into the primary clip and shows the copy_msg toast.
        assertEquals("Je voudrais un café.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.copy_msg), ShadowToast.getTextOfLatestToast());

        shadowOf(activity).clickMenuItem(R.id.action_share);
        // Share wraps an ACTION_SEND with the phrase in a chooser; the inner intent comes back
        // through EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Je voudrais un café.", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
