package com.lanvetor.apprendrelefrancaisrapidement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.learning.Category;
import app.learning.LearnItem;

/** The start: the launcher intent opens the category list, and a row opens its lessons. */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @Test
    public void launcherListsCategoriesAndRowOpensItsPhrases() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(app, launcher.activityInfo.name);
        assertEquals(CategoryActivity.class.getName(), launch.getComponent().getClassName());

        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class, launch).setup().get();
        ListView list = categories.findViewById(R.id.categoryList);
        String[] names = {"Achats", "Restaurant", "Salutations", "Voyage"};
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((Category) list.getAdapter().getItem(i)).getName());
        }

        list.performItemClick(list.getChildAt(3), 3, 3);
        Intent opened = shadowOf(categories).getNextStartedActivity();
        assertEquals(learningActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("isCategory", opened.getStringExtra("mode"));
        assertEquals("Voyage", opened.getStringExtra("category"));

        learningActivity lessons = Robolectric.buildActivity(learningActivity.class, opened).setup().get();
        ListView phrases = lessons.findViewById(R.id.learningList);
        assertEquals(4, phrases.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            assertEquals("Voyage", ((LearnItem) phrases.getAdapter().getItem(i)).getCategoryName());
        }
        TextView first = phrases.getChildAt(0).findViewById(R.id.txtlearn);
        assertEquals("Je voudrais un billet pour Paris.", first.getText().toString());
    }
}
