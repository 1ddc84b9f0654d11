/*
 * Shows a grid of a recipe's videos and opens the player when one is tapped. createIntent passes
 * the videos and recipe presentations to the VideoCollectionActivity_ intent builder.
 * initPresenter then builds the adapter from videosPresentation, and the action bar title counts
 * the same list. A tap starts VideoPlayerActivity with the item's video and then sends a
 * watch-video analytics action named after the recipe and the item.
 */
package com.fenbevex.android.foodnetwork.activities.collection;

import android.content.Context;
import android.content.Intent;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity;
import com.fenbevex.android.foodnetwork.activities.recipe.analytics.WatchVideoFromVideosCollectionAnalyticsClickListener;
import com.fenbevex.android.foodnetwork.activities.video.VideoPlayerActivity;
import com.fenbevex.android.foodnetwork.adapters.collection.RecipeCollectionAdapter;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.RecipeDetailPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.VideoCollectionPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.video.RecipeVideosPresentation;
import com.fenbevex.android.foodnetwork.views.GridRecyclerView;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(VideoCollectionPresenter.class)
public class VideoCollectionActivity extends BaseAnalyticsActivity<VideoCollectionPresenter, VideoCollectionPresentation> {

    RecipeVideosPresentation videosPresentation;
    RecipeDetailPresentation detailPresentation;
    GridRecyclerView recyclerView;

    public static Intent createIntent(
            Context context,
            RecipeVideosPresentation videos,
            RecipeDetailPresentation recipe) {
        return VideoCollectionActivity_.intent(context)
                .videosPresentation(videos)
                .detailPresentation(recipe)
                .get();
    }

    /** The graph fills this screen's own fields and those of its bases (BaseActivity's call names only the base). */
    @Override
    public void injectDependencies() {
        App.getAppComponent().inject(this);
    }

    /**
     * Sets the status bar colour and then fills the list. videosPresentation must already be set,
     * because building the adapter reads it.
     */
    public void unregisterNetworkReceiver() {
        setStatusBarColor(R.color.red);
        initPresenter();
    }

    private void initPresenter() {
        // The adapter gets the ad presentation and the video list from videosPresentation, and its
        // fourth argument is left null.
        RecipeCollectionAdapter adapter = new RecipeCollectionAdapter(this,
                videosPresentation.getAdPresentation(),
                getVideos(),
                null);
        adapter.setUseVideoViewHolder(true);
        adapter.setHeader(false, null);
        adapter.setRecipeClickListener(this::onVideoClicked);
        recyclerView.setSupportAdapter(adapter, false);
    }

    private void onVideoClicked(int position, RecipeCollectionItemPresentation itemPresentation) {
        // The player starts before tracking runs; the position argument is not used.
        // The player takes the video itself; title, talent and section were the older player's
        // analytics and are not passed on.
        startActivity(VideoPlayerActivity.newIntent(this,
                new VideoPlayerActivity.ScreenBundle(
                        itemPresentation.getVideoPresentation())));

        // The anonymous tracker supplies its screen, location and page values through its
        // overrides, and track() is called on it right away.
        new WatchVideoFromVideosCollectionAnalyticsClickListener() {
            @Override
            public ScreenData.Builder addScreenData(ActionData.Builder builder) {
                // The builder passed in is ignored; the screen data comes from a new builder run
                // through this activity's customizeScreenData.
                return VideoCollectionActivity.this.customizeScreenData(new ScreenData.Builder());
            }

            @Override
            public String getLocUrl() {
                // The recipe's name serves as the location value, while the page name is the
                // tapped item's title.
                return detailPresentation.getName();
            }

            @Override
            public String getPageName() {
                return itemPresentation.getTitle();
            }
        }.track();

    }

    @Override
    public void handleHomeButton() {}

    @Override
    public String getScreenName() { return null; }

    @Override
    public String getActionBarTitle() {
        // For 3 videos, the plural resource is chosen with quantity 3 and every "{amount}" in it
        // becomes "3". An empty list picks the form for 0.
        int videoCount = getVideos().size();
        return getResources().getQuantityString(R.plurals.video_count, videoCount)
                .replace("{amount}", Integer.toString(videoCount));
    }

    /**
     * The adapter and the title both read this list, so they draw their count from the same
     * source.
     */
    private List<RecipeCollectionItemPresentation> getVideos() {
        return videosPresentation.getVideos();
    }

}
