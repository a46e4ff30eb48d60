/*
 * Opens learningActivity with a "mode" extra and one string extra, then reads the list adapter's
 * LearnItem rows back as phrases. The tests cover author mode, favourites mode with its
 * empty-state view, and the all-phrases mode that loads fifty rows at a time through a footer row.
 * Author-mode clicks must open learnActivity with the clicked position and the whole list. The
 * interstitial path is reached by injecting LoadedInterstitial.
 */
package com.lanvetor.apprendrelefrancaisrapidement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import app.learning.LearnItem;
import app.learning.LearningDatabase;

/** The lesson lists, by the mode they are opened in. */
@RunWith(RobolectricTestRunner.class)
public class learningActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A null value still puts the key into the intent, with a null value.
     */
    private learningActivity open(String mode, String extra, String value) {
        Intent intent = new Intent(app, learningActivity.class).putExtra("mode", mode).putExtra(extra, value);
        return Robolectric.buildActivity(learningActivity.class, intent).setup().get();
    }

    /**
     * Entries that are not LearnItem, such as the footer row's, are skipped, so sizes count
     * phrases only.
     */
    private static List<String> phrases(learningActivity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.learningList)).getAdapter();
        List<String> phrases = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof LearnItem) {
                phrases.add(((LearnItem) adapter.getItem(i)).getPhrase());
            }
        }
        return phrases;
    }

    @Test
    public void authorModeListsAuthorsPhrasesAndRowOpensLesson() throws Exception {
        learningActivity activity = open("isAuthor", "name", "Intermédiaire");
        List<String> listed = phrases(activity);
        // Sets are compared because this test does not pin the order of author rows.
        assertEquals(new HashSet<>(Arrays.asList("Enchanté de vous rencontrer.", "Qu'est-ce que vous me recommandez ?",
                "Je voudrais un billet pour Paris.", "À quelle heure part le train ?", "Je cherche une boulangerie.",
                "Est-ce que je peux payer par carte ?")), new HashSet<>(listed));

        ListView list = activity.findViewById(R.id.learningList);
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(learnActivity.class.getName(), opened.getComponent().getClassName());
        // "id" carries the clicked position, 2, which learnActivity uses as an index into "array".
        assertEquals(2, opened.getIntExtra("id", -1));
        List<?> passed = (List<?>) opened.getSerializableExtra("array");
        // The passed list matches the shown list at the clicked position and in size.
        assertEquals(listed.get(2), ((LearnItem) passed.get(2)).getPhrase());
        assertEquals(listed.size(), passed.size());

        // That click brought the counter to two with no ad loaded; the next one shows an ad loaded since.
        LoadedInterstitial ad = LoadedInterstitial.into(activity);
        // With an ad loaded, this second click shows it.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(1, ad.shown);
    }

    @Test
    public void favoriteModeShowsPlaceholderUntilThereAreFavorites() {
        learningActivity none = open("isFavorite", "name", null);
        // With no name given, favourites mode titles the screen "Favoris".
        assertEquals("Favoris", none.getSupportActionBar().getTitle().toString());
        // NoLecons is the empty-state view, shown while no row is a favourite.
        assertEquals(View.VISIBLE, none.findViewById(R.id.NoLecons).getVisibility());
        assertEquals(0, phrases(none).size());

        LearningDatabase database = new LearningDatabase(app);
        LearnItem item = database.findById(7);
        item.setFavorite("1");
        // Row 7 becomes a favourite through the same update path the lesson screen uses.
        database.updateItem(item);
        // The app's start copies the shipped database only when it is missing, so favourites stay.
        app.onCreate();

        learningActivity some = open("isFavorite", "name", null);
        assertEquals(View.GONE, some.findViewById(R.id.NoLecons).getVisibility());
        // Only row 7 is listed once it is the sole favourite.
        assertEquals(Arrays.asList("L'addition, s'il vous plaît."), phrases(some));
    }

    @Test
    public void allModePagesByFiftyWithLoadMore() {
        SQLiteDatabase db = new LearningDatabase(app).getWritableDatabase();
        // 104 rows plus the 16 shipped phrases give the 120 total checked at the end.
        for (int i = 0; i < 104; i++) {
            ContentValues row = new ContentValues();
            row.put("author_name", "Débutant");
            // Zero padding makes text order match numeric order, which the sorted check relies on.
            row.put("qte", String.format("Phrase %03d", i));
            row.put("category_name", "Voyage");
            row.put("fav", "0");
            db.insert("learn", null, row);
        }
        db.close();

        learningActivity activity = open("alllearning", "name", null);
        // The first page holds 50 phrases.
        assertEquals(50, phrases(activity).size());

        // Running AsyncTasks inline makes each page load finish inside the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ListView list = activity.findViewById(R.id.learningList);
        // Worked pages: 50 to 100, then 100 to the remaining 120, and a third click adds nothing.
        int[] expected = {100, 120, 120};
        for (int shown : expected) {
            ListAdapter adapter = list.getAdapter();
            // The last adapter position is the load-more footer. Building its view and clicking it
            // triggers the next page.
            adapter.getView(adapter.getCount() - 1, null, list).performClick();
            assertEquals(shown, phrases(activity).size());
            // The list itself takes the new rows, with the footer after them.
            assertEquals(shown + 1, list.getCount());
        }
        // A TreeSet sorts and removes duplicates, so equality shows all pages are in order with no
        // row repeated.
        List<String> sorted = new ArrayList<>(new TreeSet<>(phrases(activity)));
        assertEquals(sorted, phrases(activity));
        assertEquals(120, sorted.size());
    }
}
