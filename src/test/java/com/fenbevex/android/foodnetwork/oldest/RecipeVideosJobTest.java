/*
 * Opens recipe-01's detail after the config is loaded and TrackingHelper is initialized. It waits
 * until the recipe's picture has a click listener, taps it, and builds the videos grid from the
 * intent that tap started. The first test checks the grid's two entries and the second one's
 * title, then taps it. The list must start the player with index 1 and finish, and the player must
 * play episode-03. The second test taps the first video, fires the player's completion listener
 * and recreates the player, which must still play episode-03.
 */
package com.fenbevex.android.foodnetwork.oldest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.omniture.TrackingHelper;
import com.fenbevex.android.foodnetwork.ui.recipe.details.RecipeDetailActivity;
import com.fenbevex.android.foodnetwork.ui.recipe.details.RecipeVideosListActivity;
import com.fenbevex.android.foodnetwork.videoplayer.VideoPlayerActivity;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A recipe with videos loads its channel from "video_list"; its picture opens the videos
 * screen, which lists them; a video opens the player, which plays that video, and the list closes.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeVideosJobTest {

    @Test
    public void recipeListsItsVideosAndPlaysTheTappedOne() throws Exception {
        ContentServer server = OldLoaders.startServerWithConfig();
        try {
            Application app = RuntimeEnvironment.getApplication();
            TrackingHelper.initialize(); // as the old splash does at the start
            RecipeDetailActivity recipe = Robolectric.buildActivity(RecipeDetailActivity.class,
                    RecipeDetailActivity.newIntent(app, "Dinner", new String[]{"recipe-01"}, 0)).setup().get();
            // The picture may not exist yet or may lack a listener, so both are polled before it
            // is tapped.
            assertTrue("the recipe's videos did not load", OldLoaders.runUntil(() -> recipe.findViewById(R.id.recipe_image) != null
                    && recipe.findViewById(R.id.recipe_image).hasOnClickListeners()));
            recipe.findViewById(R.id.recipe_image).performClick();
            Intent videos = shadowOf(recipe).getNextStartedActivity();

            RecipeVideosListActivity list = Robolectric.buildActivity(RecipeVideosListActivity.class, videos).setup().get();
            GridView grid = (GridView) list.findViewById(R.id.grid_view);
            assertEquals(2, grid.getAdapter().getCount()); // the two episodes that feature it
            TextView title = (TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.title);
            assertEquals("Weeknight Wins S2 E1", title.getText().toString());

            // The adapter's own item id is passed along with position 1, as a real tap would pass
            // it.
            grid.performItemClick(null, 1, grid.getAdapter().getItemId(1));
            Intent player = shadowOf(list).getNextStartedActivity();
            assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
            // Index 1 is the tapped entry, read back under the player's literal extra key.
            assertEquals(1, player.getIntExtra("EXTRA_VIDEO_SELECTED_INDEX", -1));
            // The list finishes as soon as it has started the player.
            assertTrue(list.isFinishing());

            VideoPlayerActivity playerScreen = Robolectric.buildActivity(VideoPlayerActivity.class, player).setup().get();
            VideoView video = (VideoView) playerScreen.findViewById(R.id.video_view);
            // The shadow reports the URI the player gave its video view.
            String playing = shadowOf(video).getVideoURIString();
            assertTrue(playing, playing.contains("/media/episode-03"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void thePlayerKeepsTheNextVideoWhenRecreated() throws Exception {
        ContentServer server = OldLoaders.startServerWithConfig();
        try {
            Application app = RuntimeEnvironment.getApplication();
            TrackingHelper.initialize();
            RecipeDetailActivity recipe = Robolectric.buildActivity(RecipeDetailActivity.class,
                    RecipeDetailActivity.newIntent(app, "Dinner", new String[]{"recipe-01"}, 0)).setup().get();
            assertTrue("the recipe's videos did not load", OldLoaders.runUntil(() -> recipe.findViewById(R.id.recipe_image) != null
                    && recipe.findViewById(R.id.recipe_image).hasOnClickListeners()));
            recipe.findViewById(R.id.recipe_image).performClick();
            RecipeVideosListActivity list = Robolectric.buildActivity(RecipeVideosListActivity.class,
                    shadowOf(recipe).getNextStartedActivity()).setup().get();
            GridView grid = (GridView) list.findViewById(R.id.grid_view);
            // Position 0 starts the player at the first video.
            grid.performItemClick(null, 0, grid.getAdapter().getItemId(0));

            // The first video ends, the player moves on to the second, and the screen is rotated.
            ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class,
                    shadowOf(list).getNextStartedActivity()).setup();
            VideoView first = (VideoView) player.get().findViewById(R.id.video_view);
            // Calling the completion listener stands in for the first video ending; the player
            // then moves to the next one.
            shadowOf(first).getOnCompletionListener().onCompletion(null);
            // Work the completion posted runs before the screen is recreated.
            shadowOf(Looper.getMainLooper()).idle();
            // recreate destroys and rebuilds the activity, so the next video is only kept if the
            // player saves and restores it.
            player.recreate();
            shadowOf(Looper.getMainLooper()).idle();

            VideoView video = (VideoView) player.get().findViewById(R.id.video_view);
            String playing = shadowOf(video).getVideoURIString();
            // Episode-03 is what index 1 played in the test above, so the player must still be on
            // the second video after the rebuild.
            assertTrue(playing, playing.contains("/media/episode-03"));
        } finally {
            server.stop();
        }
    }
}
