/*
 * Drives CategoryActivity and learningActivity against the shipped learning database. The tests
 * cover resolving the launcher activity, listing categories in name order, opening a category's
 * phrases, placeholder icons, a click held behind a loaded interstitial, and closing icon asset
 * streams on rebinding. setup() runs create, start and resume, so the list views hold their rows
 * before the assertions read them. Started activities are read back through
 * shadowOf(...).getNextStartedActivity(), which returns each recorded intent once.
 */
package com.lanvetor.apprendrelefrancaisrapidement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.learning.Category;
import app.learning.LearnItem;
import app.learning.LearningDatabase;

/** The start: the launcher intent opens the category list, and a row opens its lessons. */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    /**
     * Robolectric gives each test its own application and data directory, so rows inserted by one
     * test do not reach another.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherListsCategoriesAndRowOpensItsPhrases() {
        // setPackage limits the query to this app's own manifest entries.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        // The component is built from the resolved entry, the way a launcher starts the app, and
        // must name CategoryActivity.
        launch.setClassName(app, launcher.activityInfo.name);
        assertEquals(CategoryActivity.class.getName(), launch.getComponent().getClassName());

        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class, launch).setup().get();
        ListView list = categories.findViewById(R.id.categoryList);
        // The names are in alphabetical order, so the adapter must list categories sorted by name;
        // "Nombres" later lands at index 1 for the same reason.
        String[] names = {"Achats", "Restaurant", "Salutations", "Voyage"};
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((Category) list.getAdapter().getItem(i)).getName());
        }

        // Position 3 is "Voyage". The click must start learningActivity with the category name and
        // mode "isCategory".
        list.performItemClick(list.getChildAt(3), 3, 3);
        Intent opened = shadowOf(categories).getNextStartedActivity();
        assertEquals(learningActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("isCategory", opened.getStringExtra("mode"));
        assertEquals("Voyage", opened.getStringExtra("category"));

        // The recorded intent is replayed into a new activity, so the lesson list opens exactly as
        // the click asked.
        learningActivity lessons = Robolectric.buildActivity(learningActivity.class, opened).setup().get();
        ListView phrases = lessons.findViewById(R.id.learningList);
        // The shipped database has four Voyage phrases. Row 0's text pins which one the list shows
        // first.
        assertEquals(4, phrases.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            assertEquals("Voyage", ((LearnItem) phrases.getAdapter().getItem(i)).getCategoryName());
        }
        TextView first = phrases.getChildAt(0).findViewById(R.id.txtlearn);
        assertEquals("Je voudrais un billet pour Paris.", first.getText().toString());
    }

    @Test
    public void rowsWithoutIconAssetShowPlaceholderIcons() {
        // The rows go straight into the tables by column name. No icon asset exists for "Nombres",
        // which is what the placeholder check relies on.
        SQLiteDatabase db = new LearningDatabase(app).getWritableDatabase();
        ContentValues category = new ContentValues();
        category.put("name", "Nombres");
        category.put("file_name", "Nombres");
        db.insert("category", null, category);
        ContentValues phrase = new ContentValues();
        phrase.put("author_name", "Débutant");
        phrase.put("qte", "Un, deux, trois.");
        phrase.put("category_name", "Nombres");
        phrase.put("fav", "0");
        db.insert("learn", null, phrase);
        // The database is closed before the activities open their own connections.
        db.close();

        ListView list = Robolectric.buildActivity(CategoryActivity.class).setup().get().findViewById(R.id.categoryList);
        assertEquals("Nombres", ((Category) list.getAdapter().getItem(1)).getName());
        ImageView categoryIcon = list.getChildAt(1).findViewById(R.id.imgCat);
        // An intrinsic width of 48 marks the placeholder drawable, in the category row here and in
        // the phrase row below.
        assertEquals(48, categoryIcon.getDrawable().getIntrinsicWidth());

        Intent nombres = new Intent(app, learningActivity.class).putExtra("mode", "isCategory").putExtra("category", "Nombres");
        ListView phrases = Robolectric.buildActivity(learningActivity.class, nombres).setup().get().findViewById(R.id.learningList);
        ImageView phraseIcon = phrases.getChildAt(0).findViewById(R.id.imgIcon);
        assertEquals(48, phraseIcon.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void interstitialLoadedAfterThirdClickShowsOnNextClickThenCategoryOpens() throws Exception {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.categoryList);
        // The counter passes three while no ad is loaded, so these clicks open the category at once.
        for (int click = 0; click < 2; click++) {
            // Each of these clicks starts the category activity at once, and the next started
            // intent carries "Achats".
            list.performItemClick(list.getChildAt(0), 0, 0);
            assertEquals("Achats", shadowOf(activity).getNextStartedActivity().getStringExtra("category"));
        }
        // LoadedInterstitial.into puts a loaded ad into the activity's interstitialAd field by
        // reflection.
        LoadedInterstitial ad = LoadedInterstitial.into(activity);
        list.performItemClick(list.getChildAt(2), 2, 2);
        // The third click finds the ad, shows it once and holds the navigation, so no activity has
        // started yet.
        assertEquals(1, ad.shown);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Calling b() on the callback the activity registered releases the held click, and only
        // then does "Salutations" open.
        ad.callback.b();
        assertEquals("Salutations", shadowOf(activity).getNextStartedActivity().getStringExtra("category"));
    }

    @Test
    @Config(shadows = OpenAssets.class)
    public void rebindingRowsClosesTheirIconStreams() {
        ListView categories = Robolectric.buildActivity(CategoryActivity.class).setup().get().findViewById(R.id.categoryList);
        Intent voyage = new Intent(app, learningActivity.class).putExtra("mode", "isCategory").putExtra("category", "Voyage");
        ListView phrases = Robolectric.buildActivity(learningActivity.class, voyage).setup().get().findViewById(R.id.learningList);
        // Handles opened while the activities were built are cleared, so only the rebinding below
        // is measured.
        OpenAssets.open.clear();
        for (ListView list : new ListView[] {categories, phrases}) {
            // Passing the existing row as convertView makes each adapter bind it again, which
            // opens the icon asset a second time.
            list.getAdapter().getView(0, list.getChildAt(0), list);
        }
        // An empty set means every asset opened while rebinding was also destroyed.
        assertEquals(0, OpenAssets.open.size());
    }
}
