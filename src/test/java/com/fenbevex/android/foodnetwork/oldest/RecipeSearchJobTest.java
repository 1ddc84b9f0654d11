/*
 * Each test gets a fresh server with a loaded config from start, and stop shuts it down
 * afterwards. search sends the intent the search bar sends and waits until the results list has
 * more than two rows. One test opens a result and then reads the search back from
 * SearchHintProvider as a recent hint. The other opens the filter screen twice from parcelled
 * copies of one intent: Done must return the first filter checked and Clear must return it
 * unchecked. The Done result is then fed back to the results screen, which must show fewer rows.
 */
package com.fenbevex.android.foodnetwork.oldest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.db.SearchHintProvider;
import com.fenbevex.android.foodnetwork.model.FilterCategory;
import com.fenbevex.android.foodnetwork.ui.recipe.collections.RecipeCollectionsActivity;
import com.fenbevex.android.foodnetwork.ui.recipe.details.RecipeDetailActivity;
import com.fenbevex.android.foodnetwork.ui.recipe.search.RecipeSearchFilterActivity;
import com.fenbevex.android.foodnetwork.ui.recipe.search.RecipeSearchFilterFragment;

import contentserver.ContentServer;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A search from the old search bar lists the "recipe_search" results, is kept as a recent
 * search hint, and its filter screen hands back the filters the user checked, which narrow the results.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeSearchJobTest {

    /**
     * Set anew before each test and stopped after it.
     */
    private ContentServer server;

    @Before
    public void start() throws Exception {
        server = OldLoaders.startServerWithConfig();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Searches as the search bar does and waits for the first page of results. */
    private static RecipeCollectionsActivity search(String term) throws Exception {
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, term)
                .setClass(RuntimeEnvironment.getApplication(), RecipeCollectionsActivity.class);
        RecipeCollectionsActivity activity = Robolectric.buildActivity(RecipeCollectionsActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // More than two rows must be listed, so row 1, read by the tests, is there.
        assertTrue("no results", OldLoaders.runUntil(() -> list.getAdapter().getCount() > 2));
        return activity;
    }

    /** Screens hand intents to each other through parcels, so each gets its own copy of the filters. */
    private static Intent parcelled(Intent intent) {
        // Writing the intent to a parcel and reading it back gives separate extras, so the first
        // pass's checkbox click cannot show up in the second.
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // The read has to start from position 0; without this it would start where the write
            // ended.
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void searchListsResultsOpensOneAndIsKeptAsARecentHint() throws Exception {
        RecipeCollectionsActivity activity = search("chicken");
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // Row 1 is the first row checked as a result.
        TextView name = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.recipe_name);
        assertTrue(name.getText().toString().toLowerCase().contains("chicken"));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail starts at position 0 of the ids it is given, although the row clicked was
        // adapter row 1.
        assertEquals(0, detail.getIntExtra(RecipeDetailActivity.EXTRA_START_POSITION, -1));

        // The suggestion query URI is built from the provider's authority and the platform's
        // standard suggestion path.
        Uri hints = Uri.parse("content://" + SearchHintProvider.AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        String[] recent = new String[1];
        assertTrue("the search is not a recent hint", OldLoaders.runUntil(() -> {
            // An empty query argument asks for hints without a prefix; the cursor is closed each
            // round, and a null cursor just means no hint yet.
            try (Cursor c = activity.getContentResolver().query(hints, null, " ?", new String[]{""}, null)) {
                if (c != null && c.moveToFirst()) recent[0] = c.getString(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY));
            }
            return recent[0] != null;
        }));
        assertEquals("chicken", recent[0]);
    }

    @Test
    public void checkedFilterNarrowsTheResultsAndClearReturnsNone() throws Exception {
        RecipeCollectionsActivity results = search("chicken");
        ListView list = (ListView) results.findViewById(R.id.list_view);
        int unfiltered = list.getAdapter().getCount();
        assertTrue(shadowOf(results).clickMenuItem(R.id.menu_filter));
        Intent filterIntent = shadowOf(results).getNextStartedActivity();
        assertEquals(RecipeSearchFilterActivity.class.getName(), filterIntent.getComponent().getClassName());

        Intent applied = null;
        // The loop runs the filter screen twice, once closed with Done and once with Clear, each
        // from its own parcelled copy of the same intent.
        for (int button : new int[]{R.id.apply_button, R.id.clear_button}) {
            RecipeSearchFilterActivity filters = Robolectric.buildActivity(RecipeSearchFilterActivity.class,
                    parcelled(filterIntent)).setup().get();
            ExpandableListView groups = (ExpandableListView) filters.findViewById(R.id.filter_list);
            // Group 0 is expanded first so its first child row can be built and its checkbox
            // clicked.
            groups.expandGroup(0);
            groups.getExpandableListAdapter().getChildView(0, 0, false, null, groups)
                    .findViewById(R.id.checkBox).performClick();
            // The button is found by the words it shows on screen, Done or Clear.
            OldLoaders.byWord(filters, filters.getString(button == R.id.apply_button ? R.string.done : R.string.filter_host_clear)).performClick();

            assertEquals(Activity.RESULT_OK, shadowOf(filters).getResultCode());
            ArrayList<FilterCategory> chosen = shadowOf(filters).getResultIntent()
                    .getParcelableArrayListExtra(RecipeSearchFilterFragment.ARGS_FILTER_CATEGORIES);
            // With Done, the clicked first filter comes back checked; with Clear it comes back
            // unchecked, and in both cases every other filter in the group stays unchecked.
            assertEquals(button == R.id.apply_button, chosen.get(0).getFilters().get(0).isChecked());
            for (int i = 1; i < chosen.get(0).getFilters().size(); i++)
                assertFalse(chosen.get(0).getFilters().get(i).isChecked());
            // Only the Done result is kept, as its own copy, to be handed back to the results
            // screen below.
            if (button == R.id.apply_button) applied = parcelled(shadowOf(filters).getResultIntent());
        }

        shadowOf(results).receiveResult(filterIntent, Activity.RESULT_OK, applied); // "Less than 30 mins"
        // Filtering has to leave fewer rows than the unfiltered search had.
        assertTrue("the filter was not applied", OldLoaders.runUntil(() -> list.getAdapter().getCount() < unfiltered));
    }
}
