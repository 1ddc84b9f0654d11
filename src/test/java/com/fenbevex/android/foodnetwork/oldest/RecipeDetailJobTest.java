/*
 * Loads recipe-01 in the old detail screen from the content server after the config is loaded. One
 * test checks that the directions are joined one step per line. The other checks the name, the
 * prep and cook times, the hidden progress and the Prep label beside the prep time. It then builds
 * the options menu by hand and picks the first share target, expecting the installed mail app to
 * be started with the recipe's subject and a text holding its link on the server. Both tests wait
 * on getCurrentRecipe through runUntil and stop the server in finally.
 */
package com.fenbevex.android.foodnetwork.oldest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import android.content.ComponentName;
import android.content.Intent;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.view.menu.MenuBuilder;
import android.view.View;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.ui.recipe.details.RecipeDetailActivity;
import com.torlator.share.compat.BRShareActionProviderCompat;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The recipe detail loads "recipe_detail" for the page's recipe and shows its name and times
 * under their labels, with the tabs enabled; shared to a mail app, it sends the recipe with its link and its subject.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeDetailJobTest {

    @Test
    public void recipeDetailShowsEachDirectionOnItsOwnLine() throws Exception {
        ContentServer server = OldLoaders.startServerWithConfig();
        try {
            RecipeDetailActivity activity = Robolectric.buildActivity(RecipeDetailActivity.class, RecipeDetailActivity.newIntent(
                    RuntimeEnvironment.getApplication(), "Dinner", new String[]{"recipe-01"}, 0)).setup().get();
            // getCurrentRecipe turns non-null once the recipe has loaded, which is the signal
            // every check below waits for.
            assertTrue("the recipe did not load", OldLoaders.runUntil(() -> activity.getCurrentRecipe() != null));
            String directions = ((TextView) activity.findViewById(R.id.directions)).getText().toString();
            // Only the start of the text is checked, so later directions may change freely; the
            // message shows the actual text on failure.
            assertTrue(directions, directions.startsWith("Prepare the chicken.\nSoften the onion and garlic in the oil.\n"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void recipeDetailShowsTheLoadedRecipeAndSharesIt() throws Exception {
        ContentServer server = OldLoaders.startServerWithConfig();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The mail app is installed before the screen is built, so it is already registered
            // when the share list is made.
            ComponentName mail = OldLoaders.installMailApp(app);
            RecipeDetailActivity activity = Robolectric.buildActivity(RecipeDetailActivity.class, RecipeDetailActivity.newIntent(
                    app, "Dinner", new String[]{"recipe-01"}, 0)).setup().get();
            boolean loaded = OldLoaders.runUntil(() -> activity.getCurrentRecipe() != null);
            assertTrue("the recipe did not load", loaded);
            assertEquals("Lemon Chicken Traybake", activity.getCurrentRecipe().getName());
            TextView name = (TextView) activity.findViewById(R.id.recipe_name);
            assertEquals("Lemon Chicken Traybake", name.getText().toString());
            // The progress view must be gone once the recipe is shown.
            assertEquals(View.GONE, activity.findViewById(android.R.id.progress).getVisibility());
            assertEquals("15 minutes", ((TextView) activity.findViewById(R.id.recipe_prep_time)).getText().toString());
            assertEquals("25 minutes", ((TextView) activity.findViewById(R.id.recipe_cook_time)).getText().toString());
            // byWord finds the view that reads "Prep"; sharing a parent with the prep time ties
            // that label to it.
            assertEquals("the prep time's label", activity.findViewById(R.id.recipe_prep_time).getParent(), OldLoaders.byWord(activity, "Prep").getParent());

            // A MenuBuilder is created and passed through both menu callbacks by hand, so the
            // share item and its action provider can be reached without a toolbar.
            MenuBuilder menu = new MenuBuilder(activity);
            activity.onCreateOptionsMenu(menu);
            activity.onPrepareOptionsMenu(menu);
            BRShareActionProviderCompat share = (BRShareActionProviderCompat) MenuItemCompat.getActionProvider(menu.findItem(R.id.menu_share));
            // The action view is created before a target is picked, in the same order the toolbar
            // would go through.
            share.onCreateActionView();
            share.onShareTargetSelected(0); // the mail app, picked from the share button's list
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(mail, sent.getComponent());
            assertEquals("Recipe: Lemon Chicken Traybake from the recipes app", sent.getStringExtra(Intent.EXTRA_SUBJECT));
            // The link is built from the server's base address, which the config loaded at the
            // start points to.
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).contains(server.baseUrl() + "/web/recipes/recipe-01"));
        } finally {
            server.stop();
        }
    }
}
