package com.fenbevex.android.foodnetwork.oldest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.loader.VideoListLoaderData;
import com.fenbevex.android.foodnetwork.model.VideoChannel;
import com.fenbevex.android.foodnetwork.omniture.TrackingHelper;
import com.fenbevex.android.foodnetwork.ui.recipe.details.RecipeVideosListActivity;
import com.fenbevex.android.foodnetwork.videoplayer.VideoPlayerActivity;
import com.torlator.http.BaseLoader;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * O7: a recipe's video channel, loaded from "video_list" as the recipe detail loads it, is listed
 * in the videos screen; a video opens the player, which plays that video, and the list closes.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeVideosJobTest {

    @Test
    public void videoListShowsTheChannelAndOpensThePlayerAtTheTappedVideo() throws Exception {
        ContentServer server = OldLoaders.startServerWithConfig();
        try {
            Application app = RuntimeEnvironment.getApplication();
            TrackingHelper.initialize(); // as the old splash does at the start
            VideoListLoaderData data = new VideoListLoaderData(app, "all");
            BaseLoader loader = new BaseLoader(app, data);
            loader.registerListener(0, (l, d) -> { });
            loader.startLoading();
            assertTrue("the channel did not load", OldLoaders.runUntil(data::isComplete) && data.isSuccess());
            VideoChannel channel = data.getVideoChannel();

            RecipeVideosListActivity list = Robolectric.buildActivity(RecipeVideosListActivity.class,
                    RecipeVideosListActivity.newIntent(app, channel)).setup().get();
            GridView grid = (GridView) list.findViewById(R.id.grid_view);
            assertEquals(channel.getVideoList().size(), grid.getAdapter().getCount());
            TextView title = (TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.title);
            assertEquals(channel.getVideoList().get(1).getTitle(), title.getText().toString());

            grid.performItemClick(null, 1, grid.getAdapter().getItemId(1));
            Intent player = shadowOf(list).getNextStartedActivity();
            assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
            assertEquals(1, player.getIntExtra("EXTRA_VIDEO_SELECTED_INDEX", -1));
            assertTrue(list.isFinishing());

            VideoPlayerActivity playerScreen = Robolectric.buildActivity(VideoPlayerActivity.class, player).setup().get();
            VideoView video = (VideoView) playerScreen.findViewById(R.id.video_view);
            String playing = shadowOf(video).getVideoURIString();
            assertTrue(playing, playing.contains("/media/" + channel.getVideoList().get(1).getId()));
        } finally {
            server.stop();
        }
    }
}
