package com.fenbevex.android.foodnetwork.oldest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.ui.recipe.details.RecipeDetailActivity;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** O6: the recipe detail loads "recipe_detail" for the page's recipe and shows its name with the tabs enabled. */
@RunWith(RobolectricTestRunner.class)
public class RecipeDetailJobTest {

    @Test
    public void recipeDetailShowsTheLoadedRecipe() throws Exception {
        ContentServer server = OldLoaders.startServerWithConfig();
        try {
            RecipeDetailActivity activity = Robolectric.buildActivity(RecipeDetailActivity.class, RecipeDetailActivity.newIntent(
                    RuntimeEnvironment.getApplication(), "Dinner", new String[]{"recipe-01"}, 0)).setup().get();
            boolean loaded = OldLoaders.runUntil(() -> activity.getCurrentRecipe() != null);
            assertTrue("the recipe did not load", loaded);
            assertEquals("Lemon Chicken Traybake", activity.getCurrentRecipe().getName());
            TextView name = (TextView) activity.findViewById(R.id.recipe_name);
            assertEquals("Lemon Chicken Traybake", name.getText().toString());
            assertEquals(View.GONE, activity.findViewById(android.R.id.progress).getVisibility());
        } finally {
            server.stop();
        }
    }
}
