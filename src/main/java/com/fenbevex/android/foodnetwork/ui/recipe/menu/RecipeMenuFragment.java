/*
 * Displays the recipes of one RecipeMenu passed in the fragment arguments, as a grid or a list
 * depending on which view the inflated layout contains. onCreate reads the remote configuration
 * and, when ads are active, builds a banner ad view. onCreateView then wires the chosen view to
 * one adapter, fills a recipe-count label and places the banner if the layout has a container for
 * it. The ad view's resume, pause and destroy follow the fragment lifecycle. Tapping an item opens
 * the detail screen with every recipe ID in the adapter and the tapped index, corrected for the
 * list header.
 */
package com.fenbevex.android.foodnetwork.ui.recipe.menu;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlator.images.ir.BRImageRunnable;
import com.torlator.tools.WebConfigurationManager;
import com.torlator.ui.BRImageView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.fenbevex.android.foodnetwork.BaseFragment;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.model.BaseConfig;
import com.fenbevex.android.foodnetwork.model.BaseImagedModel;
import com.fenbevex.android.foodnetwork.model.ImageDetail;
import com.fenbevex.android.foodnetwork.model.Recipe;
import com.fenbevex.android.foodnetwork.model.RecipeMenu;
import com.fenbevex.android.foodnetwork.omniture.TrackingHelper;
import com.fenbevex.android.foodnetwork.tools.ImageTools;
import com.fenbevex.android.foodnetwork.tools.ItkTools;
import com.fenbevex.android.foodnetwork.ui.DeviceSettingsUtils;
import com.fenbevex.android.foodnetwork.ui.recipe.details.RecipeDetailActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Shows a recipe menu in either a grid or list
 */
public class RecipeMenuFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = RecipeMenuFragment.class.getSimpleName();
    /**
     * Arguments key: newInstance stores the menu under it, and both onCreateView and onItemClick
     * read it back.
     */
    private static final String EXTRA_MENU = "extra_menu";

    /**
     * The list gets one header view (the recipe count) in setupListView, while the grid has none,
     * so list click positions are shifted by this amount.
     */
    private static final int NUM_LIST_HEADERS = 1;

    private RecipeMenuAdapter mAdapter;
    private TextView mNumRecipes;
    /** List mode **/
    private ListView mList;
    /** Grid mode **/
    private GridView mGrid;
    /** Layout mode. Determined by the layout that is inflated **/
    private boolean mGridViewMode = false;

    private RelativeLayout mRoot;
    private ProgressBar mProgress;

    // Ads
    private PublisherAdView mAdView;
    /**
     * Read once in onCreate. mAdView is created only when this is true, so every ad call below is
     * guarded by it.
     */
    private boolean mIsAdsActive;

    /**
     * Passing the menu through arguments instead of a constructor lets it survive the system
     * recreating the fragment.
     */
    public static Fragment newInstance(RecipeMenu menu) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_MENU, menu);
        Fragment frag = new RecipeMenuFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ads on this screen follow the ads flag in the configuration's video settings.
        mIsAdsActive = WebConfigurationManager.getInstance()
                .getConfiguration(getActivity(), BaseConfig.class).getVideoSettings().isAdsActive();

        if (mIsAdsActive) {
            mAdView = new PublisherAdView(getActivity());
            mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            // The banner size comes from integer resources, so it can vary with resource
            // qualifiers.
            AdSize adSide = new AdSize(getResources().getInteger(R.integer.banner_ad_width),
                    getResources().getInteger(R.integer.banner_ad_height));
            mAdView.setAdSizes(adSide);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = (RelativeLayout) inflater.inflate(R.layout.fragment_recipe_collections, container, false);
        mProgress = (ProgressBar) mRoot.findViewById(R.id.list_progress);
        mList = (ListView) mRoot.findViewById(R.id.list_view);
        mGrid = (GridView) mRoot.findViewById(R.id.grid_view);
        FrameLayout adContainer = (FrameLayout) mRoot.findViewById(R.id.adContainer);

        // Grid mode applies only when the layout has a grid and no list. A layout with both views,
        // or with neither, falls to list mode.
        if (doesLayoutIncludeGridView()) {
            mGridViewMode = true;
        }

        // The adapter is built before the mode-specific setup because both setups attach it.
        mAdapter = new RecipeMenuAdapter(this, isGridViewMode());
        RecipeMenu menu = getArguments().getParcelable(EXTRA_MENU);

        // Setup header
        if (isGridViewMode()) {
            mNumRecipes = (TextView) mRoot.findViewById(R.id.numRecipes);
            setupGridView();
        } else {
            // List mode inflates its own header carrying the count label, while grid mode finds
            // the label in the root layout instead.
            View headerView = inflater.inflate(R.layout.list_item_content_overview_header, null);
            mNumRecipes = (TextView) headerView.findViewById(R.id.numRecipes);
            setupListView(headerView);
        }

        // The plural resource chooses its form from the first count and formats the second: 1
        // recipe picks the singular form, 12 picks the plural form.
        int numRecipes = menu.getRecipes().size();
        mNumRecipes.setText(getResources().getQuantityString(R.plurals.showing_num_recipes, numRecipes, numRecipes));
        // Copies the menu's recipes into the adapter's own list, which onItemClick later reads
        // from.
        mAdapter.replaceDataSet(menu.getRecipes());
        getActivity().setTitle(menu.getName());

        // Both a container in this layout and active ads are required. A layout without the
        // container simply shows no banner.
        if ((adContainer != null) && mIsAdsActive) {
            adContainer.addView(mAdView);
            mAdView.loadAd(new PublisherAdRequest.Builder().build());
        }

        TrackingHelper.trackRecipeMenu(getActivity(), menu.getName());

        return mRoot;
    }

    private void setupListView(View headerView) {
        if (mList != null) {
            mList.addHeaderView(headerView);
            mList.setAdapter(mAdapter);
            // The progress bar stands in while the adapter is empty.
            mList.setEmptyView(mProgress);
            mList.setOnItemClickListener(this);
        } else {
            // Reached in list mode when the layout has no list view, so nothing is attached.
            Log.e(RecipeMenuFragment.class.getSimpleName(), "Unable to setup ListView");
        }
    }

    /**
     * Called only in grid mode, where doesLayoutIncludeGridView has already confirmed mGrid is
     * non-null.
     */
    private void setupGridView() {
        mGrid.setAdapter(mAdapter);
        mGrid.setEmptyView(mProgress);
        mGrid.setOnItemClickListener(this);
    }

    /** Determines if this view is not in GridView mode, it must be a ListView **/
    private boolean doesLayoutIncludeGridView() {
        // Reads mList and mGrid, so it must run after onCreateView has looked them up.
        return (mList == null) && (mGrid != null);
    }

    private boolean isGridViewMode() {
        return mGridViewMode;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mIsAdsActive) {
            mAdView.resume();
        }
    }

    @Override
    public void onPause() {

        // The ad is paused before the superclass call, mirroring onResume, which resumes it after.
        if (mIsAdsActive) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mIsAdsActive) {
            mAdView.destroy();
        }
        super.onDestroy();

        // After destruction, whichever of the list or grid exists is handed to ImageTools to
        // recycle its image views.
        if (mList != null) {
            ImageTools.recycleImageViewsInGroup(getActivity(), mList);
        }
        if (mGrid != null) {
            ImageTools.recycleImageViewsInGroup(getActivity(), mGrid);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only grid mode reacts: 3 columns in landscape, 2 in any other orientation.
        if (isGridViewMode()) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mGrid.setNumColumns(3);
            } else {
                mGrid.setNumColumns(2);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
        int headerLessPosition;

        if (isGridViewMode()) {
            headerLessPosition = position;
        } else {
            // List positions include the header. Tapping the header (position 0) gives -1 and is
            // ignored, and position 3 opens recipe index 2.
            headerLessPosition = position - NUM_LIST_HEADERS;
            if (headerLessPosition < 0) {
                return;
            }
        }

        // The menu is re-read here only for its name, used as the detail screen's title argument.
        RecipeMenu menu = getArguments().getParcelable(EXTRA_MENU);

        // Get the recipe IDs for the detail screen
        ArrayList<Recipe> recipes = mAdapter.getDataSet();
        // IDs are collected in adapter order, so headerLessPosition indexes the same recipe in
        // this array.
        String[] recipeIds = new String[recipes.size()];

        for (int i = 0; i < recipes.size(); i++) {
            recipeIds[i] = recipes.get(i).getId();
        }

        // The detail screen gets the whole ID list plus a start index, not just the tapped recipe.
        startActivity(RecipeDetailActivity.newIntent(getActivity(), menu.getName(), recipeIds, headerLessPosition));
    }

    /**
     * Adapter for menu list or grid items. Fed just a list of Recipes
     */
    private static class RecipeMenuAdapter extends BaseAdapter {
        /**
         * Held weakly so the adapter does not keep the fragment alive. getView checks it and skips
         * binding when it is gone.
         */
        private WeakReference<RecipeMenuFragment> mFragRef;
        private LayoutInflater mInflater;
        private ArrayList<Recipe> mRecipeList;
        private String mVideoFlagLabel;

        /**
         * Read once from resources in the constructor. The duration drives the video-indicator
         * fade-in in getView.
         */
        private Integer mVideoIndicatorAnimationDuration;
        private Integer mVideoIndicatorAnimParam1;
        private Integer mVideoIndicatorAnimParam2;

        /**
         * Needs the fragment attached, since it immediately dereferences the weak reference and
         * uses its activity for the inflater, configuration and resources.
         */
        public RecipeMenuAdapter(RecipeMenuFragment fragment, boolean gridViewMode) {
            mFragRef = new WeakReference<RecipeMenuFragment>(fragment);
            mInflater = LayoutInflater.from(mFragRef.get().getActivity());
            mRecipeList = new ArrayList<Recipe>();

            mVideoFlagLabel = WebConfigurationManager.getInstance()
                    .getConfiguration(mFragRef.get().getActivity(), BaseConfig.class).getVideoSettings()
                    .getVideoIndicatorLabel();
            mVideoIndicatorAnimationDuration = mFragRef.get().getActivity().getResources()
                    .getInteger(R.integer.video_indiactor_anim_duration);
            mVideoIndicatorAnimParam1 = mFragRef.get().getActivity().getResources()
                    .getInteger(R.integer.video_indiactor_anim_param_1);
            mVideoIndicatorAnimParam2 = mFragRef.get().getActivity().getResources()
                    .getInteger(R.integer.video_indiactor_anim_param_2);
        }

        @Override
        public int getCount() {
            // The list is created in the constructor, so this normally returns its size.
            return (mRecipeList == null) ? 0 : mRecipeList.size();
        }

        @Override
        public Object getItem(int position) {
            return mRecipeList.get(position);
        }

        @Override
        @SuppressLint("NewApi")
        public View getView(int position, View convertView, ViewGroup parent) {
            RecipeCollectionHolder holder;
            RecipeMenuFragment fragment = mFragRef.get();

            if (fragment != null) {
                Recipe r = (Recipe) getItem(position);

                // New rows inflate the layout and cache their child views in a holder tag, while
                // recycled rows reuse that holder.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.list_item_menu_recipe, null);
                    holder = new RecipeCollectionHolder();
                    holder.name = (TextView) convertView.findViewById(R.id.recipe_name);
                    holder.rating = (RatingBar) convertView.findViewById(R.id.recipe_rating);
                    holder.byline = (TextView) convertView.findViewById(R.id.recipe_by);
                    holder.level = (TextView) convertView.findViewById(R.id.recipe_level);
                    holder.imageView = (BRImageView) convertView.findViewById(R.id.recipe_thumbnail);
                    holder.videoIndicator = (TextView) convertView.findViewById(R.id.video_indicator);
                    convertView.setTag(holder);
                } else {
                    holder = (RecipeCollectionHolder) convertView.getTag();
                }

                // A reused row is set back to the placeholder and reset before the new load, so it
                // does not keep showing the previous recipe's picture.
                holder.imageView.setImageResource(R.drawable.ic_overview_placeholder);
                holder.imageView.reset();
                ImageDetail thumbnail = getMenuImageThumbnailSize(r);

                if (thumbnail != null) {
                    // Tall or square images (for example 300x400) are center-cropped, and wider
                    // ones (400x300) are fitted whole.
                    if (thumbnail.getHeight() >= thumbnail.getWidth()) {
                        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                    // The fetch goes through the fragment's getImage, with a runnable bound to
                    // this row's image view.
                    fragment.getImage(thumbnail.getUrl(), new BRImageRunnable(holder.imageView));
                } else {
                    // If there isn't a thumbnail
                    holder.imageView.setImageResource(R.drawable.ic_overview_placeholder);
                }

                // Setup text
                holder.name.setText(r.getName());
                // Negative ratings are clamped to 0 before display.
                int rating = r.getRating();
                if (rating < 0) {
                    rating = 0;
                }
                holder.rating.setRating(rating);
                holder.byline.setText(ItkTools.getTalentOrChefName(convertView.getContext(), r));

                // The level row is hidden when there is no difficulty text and shown again
                // otherwise, since recycled rows may carry either state.
                String levelText = ItkTools.getDifficultyLevel(r);
                if (TextUtils.isEmpty(levelText)) {
                    holder.level.setVisibility(View.GONE);
                } else {
                    holder.level.setVisibility(View.VISIBLE);
                    holder.level.setText(String.format(convertView.getContext().getString(R.string.level), levelText));
                }

                // Show the video indicator if the item has video
                if (DeviceSettingsUtils.doesVideoFormateSupported() && r.hasVideo()) {
                    holder.videoIndicator.setText(mVideoFlagLabel);
                    holder.videoIndicator.setVisibility(View.VISIBLE);

                    // With property animations the label fades from alpha 0 to 1 over the
                    // configured duration. Without them it just appears.
                    if (DeviceSettingsUtils.hasPropertyAnimations()) {
                        holder.videoIndicator.setAlpha(0);
                        holder.videoIndicator.animate().setDuration(mVideoIndicatorAnimationDuration).alpha(1);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the row's layout the same whether or not
                    // there is a video.
                    holder.videoIndicator.setVisibility(View.INVISIBLE);
                }
            }

            return convertView;
        }

        /**
         * Asks the recipe for an image using this size preference order. A null result is handled
         * in getView by keeping the placeholder.
         */
        private ImageDetail getMenuImageThumbnailSize(Recipe r) {
            // prioritize ARTICLE_LEAD first
            ImageDetail image = r.getImage(new BaseImagedModel.ImageSize[]{BaseImagedModel.ImageSize.ARTICLE_LEAD,
                    BaseImagedModel.ImageSize.MEDIUM, BaseImagedModel.ImageSize.LARGE, BaseImagedModel.ImageSize.SMALL,
                    BaseImagedModel.ImageSize.THUMBNAIL});
            return image;
        }

        @Override
        public long getItemId(int position) {
            // The id is the recipe's hashCode, so distinct items are not guaranteed distinct ids.
            return getItem(position).hashCode();
        }

        /**
         * Clearing first makes a repeated call replace the data rather than append to it. The
         * notify makes attached views redraw.
         */
        public void replaceDataSet(ArrayList<Recipe> list) {
            mRecipeList.clear();
            mRecipeList.addAll(list);
            notifyDataSetChanged();
        }

        public ArrayList<Recipe> getDataSet() {
            // Returns the live list, not a copy.
            return mRecipeList;
        }

        /**
         * Caches a row's child views so recycled rows skip repeated lookups.
         */
        private static class RecipeCollectionHolder {
            TextView name;
            RatingBar rating;
            TextView byline;
            TextView level;
            BRImageView imageView;
            TextView videoIndicator;
        }
    }
}
