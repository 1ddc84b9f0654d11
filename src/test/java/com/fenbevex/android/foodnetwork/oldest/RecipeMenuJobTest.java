/*
 * Starts the home screen against the content server, waits for the Topics page's grid and taps its
 * first menu. The menu screen is built from the intent that tap started, and it is checked against
 * the RecipeMenu carried in that same intent: the title and the row count, headers included. The
 * second recipe is then tapped by its visible name, and the detail intent must carry the menu's
 * recipe ids with a start position of 1.
 */
package com.fenbevex.android.foodnetwork.oldest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.fenbevex.android.foodnetwork.MainActivity;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.model.RecipeMenu;
import com.fenbevex.android.foodnetwork.ui.recipe.collections.RecipeCollectionsContentOverviewFragment;
import com.fenbevex.android.foodnetwork.ui.recipe.details.RecipeDetailActivity;
import com.fenbevex.android.foodnetwork.ui.recipe.menu.RecipeMenuActivity;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home pager's Topics page lists the "recipe_collections" menus; a menu opens the recipe
 * menu screen, which lists its recipes and opens one in the recipe detail.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeMenuJobTest {

    @Test
    public void topicOpensItsMenuAndAMenuRecipeOpensTheDetail() throws Exception {
        ContentServer server = OldLoaders.startServerWithConfig();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            GridView[] grid = new GridView[1];
            assertTrue("no topics", OldLoaders.runUntil(() -> {
                // Every round rescans the manager's fragments, since the Topics page may not have
                // been built yet; grid stays null until its view exists.
                for (Fragment f : main.getSupportFragmentManager().getFragments())
                    if (f.getClass() == RecipeCollectionsContentOverviewFragment.class && f.getView() != null) // not its Featured subclass
                        grid[0] = (GridView) f.getView().findViewById(R.id.gridView);
                return grid[0] != null && grid[0].getAdapter().getCount() > 0;
            }));
            // A real row view is passed, so the click handler sees the same view it would get from
            // a tap.
            grid[0].performItemClick(grid[0].getAdapter().getView(0, null, grid[0]), 0, 0);
            Intent menuIntent = shadowOf(main).getNextStartedActivity();
            RecipeMenu menu = menuIntent.getParcelableExtra(RecipeMenuActivity.EXTRA_RECIPE_MENU);

            RecipeMenuActivity menuScreen = Robolectric.buildActivity(RecipeMenuActivity.class, menuIntent).setup().get();
            assertEquals(menu.getName(), menuScreen.getTitle().toString());
            ListView list = (ListView) menuScreen.findViewById(R.id.list_view);
            // Header rows count in the adapter; for example, 5 recipes under 1 header give 6 rows.
            assertEquals(menu.getRecipes().size() + list.getHeaderViewsCount(), list.getAdapter().getCount());
            View second = OldLoaders.byWord(menuScreen, menu.getRecipes().get(1).getName()); // the second recipe, as a person reads it
            // getPositionForView turns the row into its adapter position, headers included, so the
            // click lands on that recipe.
            list.performItemClick(second, list.getPositionForView(second), 2);
            Intent detail = shadowOf(menuScreen).getNextStartedActivity();
            assertEquals(RecipeDetailActivity.class.getName(), detail.getComponent().getClassName());
            // The whole menu's ids are passed, and index 1 must be the tapped recipe, matching the
            // start position checked next.
            assertEquals(menu.getRecipes().get(1).getId(),
                    detail.getStringArrayExtra(RecipeDetailActivity.EXTRA_RECIPE_IDS)[1]);
            assertEquals(1, detail.getIntExtra(RecipeDetailActivity.EXTRA_START_POSITION, -1));
        } finally {
            server.stop();
        }
    }
}
