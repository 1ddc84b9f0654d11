/*
 * Feeds a list view with rows of recipe cards, splitting a flat recipe list into rows of
 * mNumColumns and inserting one sponsored block row where the recipe at index
 * SPONSOR_BLOCK_START_AT would start, or after the last row. getCount, getItem and getItemViewType
 * each recompute the row count and block position from the current mRecipes, mSponsoredFolder and
 * mDisplaySponsoredBlock on every call. getView dispatches by view type to a row builder or a
 * sponsored-block builder, and both fill their cells through populateRecipesInRow using view
 * holders stored as view tags. Cell heights are enlarged when the system font scale is above
 * normal, and cell clicks go to an optional OnRecipeClickListener.
 */
package com.fenbevex.android.foodnetwork.ui.mrb;

import android.content.Context;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torlator.images.ImageManager;
import com.torlator.images.ir.BRImageRunnable;
import com.torlator.tools.Log;
import com.torlator.ui.BRImageView;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activity.WebBrowserActivity;
import com.fenbevex.android.foodnetwork.model.BaseImagedModel;
import com.fenbevex.android.foodnetwork.model.ImageDetail;
import com.fenbevex.android.foodnetwork.model.mrb.Recipe;
import com.fenbevex.android.foodnetwork.model.mrb.SponsoredFolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Overrides getCount and getItem so that each item is one row, the sublist of recipes shown side
 * by side, taken from mRecipes rather than from the superclass's own storage.
 */
public class MrbRecipeAdapter extends ArrayAdapter<List<Recipe>> {

    private static final String TAG = MrbRecipeAdapter.class.getSimpleName();

    /**
     * Number of cell views in each row layout; ViewHolder and populateRecipesInRow address at most
     * this many cells.
     */
    public static final int MAX_COLUMNS = 3;

    /**
     * Index in mRecipes of the first recipe pushed below the sponsored block; the block takes the
     * row that would hold this recipe, which with 3 columns is row 2 (recipes 6 to 8).
     */
    public static final int SPONSOR_BLOCK_START_AT = 6;

    /**
     * Values returned by getItemViewType; they must stay between 0 and getViewTypeCount() - 1.
     */
    public static final int TYPE_RECIPE_ROW = 0;
    public static final int TYPE_SPONSORED_BLOCK = 1;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final ImageManager mImageManager;
    private final int mNumColumns;
    /**
     * Held by reference; getItem returns subList views into it.
     */
    private final List<Recipe> mRecipes;

    private SponsoredFolder mSponsoredFolder;
    private OnRecipeClickListener mOnRecipeClickListener;
    /**
     * Lets callers suppress the block even when a sponsored folder is set.
     */
    private boolean mDisplaySponsoredBlock = true;
    /**
     * These statics are shared by all instances, and each construction overwrites them for the
     * static correctGridItemHeightIfNeeded to read.
     */
    private static int sGridItemHeight_ForNormalFontSize;
    private static int sGridItemHeight_ForLargeFontSize;
    private static float mFontScale;

    private static final float FONT_SCALE_NORMAL = 1f;

    public MrbRecipeAdapter(Context context, ImageManager imageManager, int numColumns, List<Recipe> recipes, SponsoredFolder sponsoredFolder) {
        // Resource id 0 is passed because getView inflates its own layouts.
        super(context, 0);
        // A row layout holds at most MAX_COLUMNS cells, so a wider grid cannot be drawn.
        if (numColumns > MAX_COLUMNS) {
            throw new IllegalArgumentException("Maximum supported columns: " + MAX_COLUMNS);
        }

        mContext = context;
        mNumColumns = numColumns;
        mRecipes = recipes;
        mSponsoredFolder = sponsoredFolder;
        mInflater = LayoutInflater.from(mContext);
        mImageManager = imageManager;
        try {
            // When the font scale setting is missing, getFloat throws SettingNotFoundException and
            // the scale falls back to 1, which turns the height correction off.
            mFontScale = Settings.System.getFloat(mContext.getContentResolver(), Settings.System.FONT_SCALE);
        } catch (Settings.SettingNotFoundException e) {
            Log.e(TAG, "Cannot read accessibility font scale. So treating as normal.");
            mFontScale = FONT_SCALE_NORMAL;
        }
        // Cell heights for normal and large fonts come from integer resources;
        // correctGridItemHeightIfNeeded replaces the first with the second.
        sGridItemHeight_ForNormalFontSize = mContext.getResources().getInteger(R.integer.mrb_grid_item_height_int);
        sGridItemHeight_ForLargeFontSize = mContext.getResources().getInteger(R.integer.mrb_grid_item_height_for_large_font_int);
    }

    /**
     * Affects the next count, item and block view lookups; a null folder removes the block row.
     */
    public void setSponsoredFolder(SponsoredFolder sponsoredFolder) {
        mSponsoredFolder = sponsoredFolder;
    }

    /**
     * Requires a folder, the display flag and at least one recipe row, so an empty recipe list
     * gives a count of zero.
     */
    private boolean shouldShowSponsoredBlock() {
        int totalRows = getRecipeRowsCount();

        return mSponsoredFolder != null && mDisplaySponsoredBlock && totalRows > 0;
    }

    @Override
    public List<Recipe> getItem(int position) {
        List<Recipe> recipes;

        // The block position is computed from the layout without the block, so positions past it
        // shift back by one. With 3 columns and 8 recipes, the block is at 2, and position 3
        // becomes row 2, with indexes 6 to 9 clamped to 8.
        final int positionOfSponsoredBlock = getPositionOfSponsoredBlock();

        // If position falls for position of sponsored block
        // then return the sponsored recipes
        if (position == positionOfSponsoredBlock && shouldShowSponsoredBlock()) {
            recipes = mSponsoredFolder.getRecipes();
        } else {
            // If position is greater than position of sponsored block
            // then return correct row from recipes
            if (position > positionOfSponsoredBlock && shouldShowSponsoredBlock()) {
                position--;
            }

            int from = (position) * mNumColumns;
            int to = from + mNumColumns;

            // Avoid index out of bound exception
            // e.g., only 8 number of recipes with column size of 3
            // 8 = [3, 3, 2]
            if (to > mRecipes.size()) {
                to = mRecipes.size();
            }

            // subList returns a view backed by mRecipes, not a copy.
            recipes = mRecipes.subList(from, to);
        }

        return recipes;
    }

    /**
     * Returns position of sponsored block: the row that holds the recipe at index
     * SPONSOR_BLOCK_START_AT, or the end of the list if there is no such recipe.
     * e.g., if the number of columns are 2 and total number of recipes are following
     *
     * 0: | Recipe_0, Recipe_1 |
     * 1: | Recipe_2, Recipe_3 |
     * 2: | Recipe_4, Recipe_5 |
     * 3: | Recipe_6, Recipe_7 |
     * 4: | Recipe_8, Recipe_9 |
     *
     * then the sponsored block takes position 3 and the following rows move down:
     *
     * 0: | Recipe_0, Recipe_1 |
     * 1: | Recipe_2, Recipe_3 |
     * 2: | Recipe_4, Recipe_5 |
     * 3: ### SPONSORED BLOCK ###
     * 4: | Recipe_6, Recipe_7 |
     * 5: | Recipe_8, Recipe_9 |
     *
     * @return Position of the sponsored block
     */
    private int getPositionOfSponsoredBlock() {
        // With 3 columns and 5 recipes, the 2 rows cover indexes 0 to 5, no row spans index 6, and
        // the block goes to position 2, after the last row.
        int totalRows = getRecipeRowsCount();
        Log.v(TAG, "Total rows: " + totalRows);

        int sponsoredBlockPosition = totalRows;
        for (int position = 0; position < totalRows; position++) {
            int from = (position) * mNumColumns;
            int to = from + mNumColumns;

            // Each row counts as the full range from inclusive to exclusive even when the last row
            // is short; with 7 recipes in 3 columns, row 2 spans 6 to 9 and still matches.
            if (SPONSOR_BLOCK_START_AT >= from && SPONSOR_BLOCK_START_AT < to) {
                sponsoredBlockPosition = position;
                break;
            }
        }

        Log.v(TAG, "Sponsored Block position: " + sponsoredBlockPosition);
        return sponsoredBlockPosition;
    }

    /**
     * Takes effect on the next count and position lookup; the setter does not refresh the list.
     */
    public void setDisplaySponsoredBlock(boolean displaySponsoredBlock) {
        mDisplaySponsoredBlock = displaySponsoredBlock;
    }

    private int getRecipeRowsCount() {
        // Float division then ceiling rounds a partial last row up: 8 recipes in 3 columns give
        // 2.67, so 3 rows, and an empty list gives 0.
        return (int) Math.ceil((float) mRecipes.size() / mNumColumns);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the block is inserted or removed.
        return position;
    }

    @Override
    public int getCount() {
        int totalRecipeRows = getRecipeRowsCount();
        // With 8 recipes in 3 columns and the block shown, this gives 3 + 1 = 4 positions.
        int totalSponsorBlockRows = shouldShowSponsoredBlock() ? 1 : 0;

        return totalRecipeRows + totalSponsorBlockRows;
    }

    public List<Recipe> getAllRecipes() {
        List<Recipe> recipes = new ArrayList<>();

        // Walks every adapter position, so the sponsored folder's recipes are included at the
        // block's place among the grid recipes.
        int count = getCount();
        for (int position = 0; position < count; ++position) {
            List<Recipe> items = getItem(position);
            for (Recipe recipe : items) {
                Log.v(TAG, "Adding Recipe: " + recipe.getName());
                recipes.add(recipe);
            }
        }

        // A new list wrapped read-only; later changes to mRecipes do not show in it.
        return Collections.unmodifiableList(recipes);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_RECIPE_ROW;

        // Without the shouldShowSponsoredBlock check, the recipe row at the computed position
        // would be typed as a block even with no folder or with display turned off.
        if (position == getPositionOfSponsoredBlock() && shouldShowSponsoredBlock()) {
            viewType = TYPE_SPONSORED_BLOCK;
        }

        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        // With two types the list reuses row views only for rows and block views only for blocks,
        // which lets each builder cast the tag to its own holder type.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        final int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_SPONSORED_BLOCK:
                view = getSponsoredBlockView(position, convertView, parent);
                break;
            case TYPE_RECIPE_ROW:
            default:
                view = getRecipeRowView(position, convertView, parent);
                break;
        }

        return view;
    }

    private View getSponsoredBlockView(int position, View convertView, ViewGroup parent) {
        // A new block view gets a holder built with the current folder's recipes; a reused view
        // keeps the holder it got when first inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_sponsored_block, null);
            convertView.setTag(new SponsoredBlockViewHolder(convertView, mSponsoredFolder.getRecipes(), mOnRecipeClickListener));
        }

        SponsoredBlockViewHolder holder = (SponsoredBlockViewHolder) convertView.getTag();
        populateRecipesInRow(holder, mSponsoredFolder.getRecipes(), true);
        holder.sponsorTitle.setText(mSponsoredFolder.getTitle());

        String sponsorImageUrl = mSponsoredFolder.getSponsorImage();
        final String sponsorUrl = mSponsoredFolder.getSponsorUrl();
        if (!TextUtils.isEmpty(sponsorImageUrl)) {
            // The callback only changes visibility: event 1 shows the sponsor image, event 16
            // hides it, and other events leave it unchanged.
            mImageManager.getImage(sponsorImageUrl, new BRImageRunnable(holder.sponsorImage) {
                @Override
                protected void onEvent(int aEvent) {
                    super.onEvent(aEvent);
                    switch (aEvent) {
                        case 1: {
                            getTargetImageView().setVisibility(View.VISIBLE);
                            break;
                        }
                        case 16: {
                            getTargetImageView().setVisibility(View.GONE);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
            });
    
            // A click on the sponsor image opens the sponsor URL in the in-app browser with the
            // title "Sponsor"; no listener is set when the URL is empty.
            if (!TextUtils.isEmpty(sponsorUrl)) {
                holder.sponsorImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(WebBrowserActivity.newIntent(mContext, sponsorUrl, "Sponsor", false));
                    }
                });
            }

        } else {
            // Image URL is empty, so we will not be loading any image
            holder.sponsorImage.setVisibility(View.GONE);
        }

        return convertView;
    }

    private View getRecipeRowView(int position, View convertView, ViewGroup parent) {
        // The row's recipes are fetched before inflation so a new holder can attach item holders
        // to the cells that have a recipe.
        List<Recipe> recipes = getItem(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_mrb_grid_row, null);
            convertView.setTag(new ViewHolder(convertView, recipes, mOnRecipeClickListener));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        populateRecipesInRow(holder, recipes, false);

        return convertView;
    }

    /**
     * Cells past the end of recipes become INVISIBLE and so keep their space, and cells that the
     * layout lacks (null) are skipped.
     */
    private void populateRecipesInRow(ViewHolder holder, List<Recipe> recipes, boolean isSponsored) {
        int totalRecipes = recipes.size();
        for (int col = 0; col < MAX_COLUMNS; col++) {
            View item = holder.getItem(col);
            if (item != null) {
                if (col >= totalRecipes) {
                    item.setVisibility(View.INVISIBLE);
                } else {
                    item.setVisibility(View.VISIBLE);

                    ItemViewHolder itemHolder = (ItemViewHolder) item.getTag();

                    Recipe recipe = recipes.get(col);

                    // Items that had no recipe when the row was created have no item holder yet
                    if (itemHolder == null) {
                        holder.attachItemViewHolder(item, recipe);
                        itemHolder = (ItemViewHolder) item.getTag();
                    }

                    String chefName = recipe.getChefName();
                    // A missing chef name becomes "You" for user recipes and "Unknown" for all
                    // others.
                    if (chefName == null) {
                        if (recipe.getType() == Recipe.RecipeType.USER) {
                            chefName = "You";
                        } else {
                            chefName = "Unknown";
                        }
                    }

                    SpannableStringBuilder name = new SpannableStringBuilder(recipe.getName());
                    String by = "by " + chefName;

                    if (recipe.getType() == Recipe.RecipeType.SPONSORED || isSponsored) {
                        by = recipe.getCopyright();
                    } else {
                        // Mark recipes that can't be shown in the app with an external icon
                        if (!recipe.canShowInApp()) {
                            ImageSpan externalIcon = new ImageSpan(mContext, R.drawable.ic_external_recipe);
                            // Two spaces are appended and the span covers only the last, so the
                            // icon replaces that space and the first stays as a gap after the
                            // name.
                            name.append("  ");
                            name.setSpan(externalIcon, name.length()-1, name.length(), 0);
                        }
                    }

                    String difficulty = recipe.getDifficulty();
                    if (TextUtils.isEmpty(difficulty)) {
                        difficulty = "Unknown";
                    }

                    // The integer rating is passed to RatingBar.setRating as a float.
                    int rating = recipe.getRating();

                    // Lets the cell's click listener read the recipe now bound to it, even after
                    // the view has been reused.
                    itemHolder.setRecipe(recipe);
                    itemHolder.name.setText(name);
                    itemHolder.by.setText(by);
                    itemHolder.level.setText("Level: " + difficulty);
                    itemHolder.rating.setRating(rating);

                    // Load recipe thumbnail image
                    ImageDetail imageDetail = recipe.getImage(BaseImagedModel.ImageSize.LEAD.getRepresentation());
                    // The placeholder is set and the view reset before loading, so a reused cell
                    // does not keep the previous recipe's image while the new one loads.
                    itemHolder.thumbnail.setImageResource(R.drawable.ic_overview_placeholder);
                    itemHolder.thumbnail.reset();

                    if (imageDetail != null) {
                        Log.v(TAG, "Loading image: " + imageDetail.getUrl());
                        mImageManager.getImage(imageDetail.getUrl(), new BRImageRunnable(itemHolder.thumbnail));
                    } else {
                        Log.v(TAG, "Image empty for: " + recipe.getName());
                        itemHolder.thumbnail.setImageResource(R.drawable.ic_overview_placeholder);
                    }
                }
            }
        }
    }

    public void setOnRecipeClickListener(OnRecipeClickListener onRecipeClickListener) {
        mOnRecipeClickListener = onRecipeClickListener;
    }

    /**
     * Holds a row's three cell views; the click listener is captured when the holder is built.
     */
    private static class ViewHolder {
        private List<View> mItems = new ArrayList<>();

        private OnRecipeClickListener mOnRecipeClickListener;

        public ViewHolder(View convertView, List<Recipe> recipes, OnRecipeClickListener onRecipeClickListener) {
            mOnRecipeClickListener = onRecipeClickListener;
            mItems.add(convertView.findViewById(R.id.recipe_1));
            mItems.add(convertView.findViewById(R.id.recipe_2));
            mItems.add(convertView.findViewById(R.id.recipe_3));

            // Attaches item holders in order until recipes.get runs past the row's recipes; the
            // exception skips the remaining calls, and those cells get holders in
            // populateRecipesInRow once they receive a recipe.
            try {
                attachItemViewHolder(mItems.get(0), recipes.get(0));
                attachItemViewHolder(mItems.get(1), recipes.get(1));
                attachItemViewHolder(mItems.get(2), recipes.get(2));
            } catch (IndexOutOfBoundsException e) {
            }
        }

        /**
         * Returns null for indexes past the stored cells, and applies the large-font height fix
         * each time a cell is fetched.
         */
        public View getItem(int index) {
            View itemView = null;

            if (index < mItems.size()) {
                itemView = mItems.get(index);
            }

            correctGridItemHeightIfNeeded(itemView);
            return itemView;
        }

        /**
         * Also sets the holder's shared click listener; a null cell, whose id the layout lacks, is
         * left alone.
         */
        private void attachItemViewHolder(View item, Recipe recipe) {
            if (item != null) {
                item.setTag(new ItemViewHolder(item, recipe));
                item.setOnClickListener(mOnClickListener);
            }
        }

        /**
         * Does nothing without a listener; otherwise it passes the recipe read from the clicked
         * cell's ItemViewHolder tag.
         */
        private View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnRecipeClickListener != null) {
                    ItemViewHolder holder = (ItemViewHolder)view.getTag();
                    mOnRecipeClickListener.onRecipeClickListener(view, holder.getRecipe());
                }
            }
        };
    }

    /**
     * Adds the sponsor image and title to the block's recipe cells.
     */
    private static class SponsoredBlockViewHolder extends ViewHolder {
        public final ImageView sponsorImage;
        public final TextView sponsorTitle;

        public SponsoredBlockViewHolder(View convertView, List<Recipe> recipes, OnRecipeClickListener onRecipeClickListener) {
            super(convertView, recipes, onRecipeClickListener);
            this.sponsorImage = (ImageView) convertView.findViewById(R.id.img_sponsor_image);
            this.sponsorTitle = (TextView) convertView.findViewById(R.id.txt_sponsor_title);
        }
    }

    /**
     * Caches a cell's child views for rebinding, and keeps the cell's recipe as the tag on the
     * name view.
     */
    private static class ItemViewHolder {
        public final TextView name;
        public final TextView by;
        public final TextView level;
        public final RatingBar rating;
        public final BRImageView thumbnail;

        public ItemViewHolder(View convertView, Recipe recipe) {
            this.thumbnail = (BRImageView) convertView.findViewById(R.id.recipe_thumbnail);
            this.name = (TextView) convertView.findViewById(R.id.recipe_name);
            this.by = (TextView) convertView.findViewById(R.id.recipe_by);
            this.rating = (RatingBar) convertView.findViewById(R.id.recipe_rating);
            this.level = (TextView) convertView.findViewById(R.id.recipe_level);

        }

        public void setRecipe(Recipe recipe) {
            this.name.setTag(recipe);
        }

        public Recipe getRecipe() {
            return (Recipe) this.name.getTag();
        }
    }

    /**
     * Fix the height of the item if the user is using large font size
     * 
     * @param item The item to fix the height
     */
    private static void correctGridItemHeightIfNeeded(View item) {
        // The height changes only while it still equals the normal-font value and the scale is
        // above 1, so a cell is changed at most once; a scale of 1.15 switches it to the
        // large-font height, while 1.0 leaves it.
        if (null != item
                && null != item.findViewById(R.id.content_root)
                && item.findViewById(R.id.content_root)
                        .getLayoutParams().height == sGridItemHeight_ForNormalFontSize
                && mFontScale > FONT_SCALE_NORMAL) {

            item.findViewById(R.id.content_root).getLayoutParams().height =
                    sGridItemHeight_ForLargeFontSize;
        }
    }

    /**
     * Receives the clicked cell view and the recipe bound to it.
     */
    public interface OnRecipeClickListener {
        void onRecipeClickListener(View view, Recipe recipe);
    }
}
