/*
 * A paginating recycler adapter for a recipe collection with three row types: an optional header
 * at index 0 that shows the recipe count, recipe cards, and CollectionItem rows for the third
 * constructor's form. getViewType picks a type from each item's class. onCreateViewHolder builds
 * the matching holder, and bindItemViewHolder casts to it and fills it; any other type goes to
 * PaginatingAdapter. A tap on a recipe card passes through notifyRecipeClicked and is routed to
 * the internal or the external recipe listener. Remove and undo on a card set the item's selected
 * flag, which getPresentation and removeLoadedConfiguration read later.
 */
package com.fenbevex.android.foodnetwork.adapters.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.veltavo.fnplus.shared.network.dto.CollectionItem;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter;
import com.fenbevex.android.foodnetwork.adapters.PaginatingAdapter;
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener;
import com.fenbevex.android.foodnetwork.ads.AdViewManager;
import com.fenbevex.android.foodnetwork.adapters.shared.RecipeCollectionItemViewholder;
import com.fenbevex.android.foodnetwork.adapters.shared.VideoViewHolder;
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.AdPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionHeaderItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentation;
import com.fenbevex.android.foodnetwork.util.ContentViewUtils;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import com.fenbevex.android.foodnetwork.views.CollectionCardView;
import com.fenbevex.android.foodnetwork.views.home.HomeCardView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.apache.commons.lang3.StringUtils;

@Deprecated
public class RecipeCollectionAdapter extends PaginatingAdapter {
    // Logging
    @SuppressWarnings("unused")
    private static final String TAG = "RecipeCollectionAdapter";

    @Inject
    ViewUtils viewUtils;
    @Inject
    ImageUtils imageUtils;
    @Inject
    ContentViewUtils contentViewUtils;

    /**
     * This listener also gates external clicks. While it is null, notifyRecipeClicked drops every
     * tap, including taps on external recipes.
     */
    private OnRecipeClickListener recipeClickListener;
    private OnExternalRecipeClickListener externalRecipeClickListener;
    /**
     * Read only when a card binds. setEditEnabled does not notify, so cards already on screen keep
     * the old state until they rebind.
     */
    private boolean editEnabled;
    private EditEventListener editEventListener;
    private boolean talentImageVisible = true;
    private boolean useVideoViewHolder = false;

    /** Rows of the collection screen's form: CollectionItems bound by a CollectionViewHolder. */
    private static final int COLLECTION_ITEM_VIEW_TYPE = 2;
    /**
     * Set only by the CollectionItem constructor; it is null under the other two. It is passed
     * unchanged to every CollectionViewHolder.
     */
    private RequestManager requestManager;
    private CollectionItemOpenListener collectionItemOpenListener;

    public RecipeCollectionAdapter(Context context,
                                   AdPresentation adPresentation,
                                   List<RecipeCollectionItemPresentation> recipeCollectionList,
                                   String totalRecipes) {
        // The caller's list is copied into a new ArrayList before it reaches the base adapter, so
        // the caller's own list object is not the one passed on.
        super(context, adPresentation, new ArrayList<>(recipeCollectionList));
        // Injection runs after super returns, so the injected fields are still null while the base
        // constructor runs.
        App.getAppComponent().inject(this);

        // When StringUtils.isNotBlank(totalRecipes) holds, a header item goes to index 0 and every recipe
        // shifts down one position.
        if(StringUtils.isNotBlank(totalRecipes)){
            // Example: with 10 recipes and header text "10", the list holds 11 items, and the
            // recipe that was at index 0 is now at index 1.
            getItemList().add(0, new RecipeCollectionHeaderItemPresentation(totalRecipes));
            notifyItemInserted(0);
        }
    }

    public RecipeCollectionAdapter(Context context,
                                   RecipeCollectionPresentation presentation,
                                   boolean displayRecipeCount) {
        // A null count fails isNotBlank in the constructor above, so displayRecipeCount false
        // means no header.
        this(
                context,
                presentation.getAdPresentation(),
                presentation.getItems(),
                displayRecipeCount ? presentation.getRecipeCount() : null
        );
    }

    /**
     * The collection screen's form (activities/collection/RecipeCollectionActivity, which hands the
     * collection's CollectionItems to setItems): each item is a recipe card bound by a
     * CollectionViewHolder that reports taps and saves to the screen, the context, a
     * CollectionItemOpenListener. adLoaded, adViewManager and the two column counts are for ad
     * rows, and this form carries no ad placement, so no ad row is mixed in.
     */
    public RecipeCollectionAdapter(Context context,
                                   RequestManager requestManager,
                                   Function0<Unit> adLoaded,
                                   AdViewManager adViewManager,
                                   int columns,
                                   int adColumns) {
        // There is no ad presentation and the list starts empty.
        super(context, null, new ArrayList<>());
        App.getAppComponent().inject(this);
        this.requestManager = requestManager;
        // The context must implement CollectionItemOpenListener, or this cast throws a
        // ClassCastException during construction.
        this.collectionItemOpenListener = (CollectionItemOpenListener) context;
    }

    public void setTalentImageVisible(boolean visible) {
        talentImageVisible = visible;

        // The full refresh makes bound cards rebind, so they show or hide the talent image.
        notifyDataSetChanged();
    }

    /**
     * Shows or hides the header row with the recipe count: a visible header with a non-blank text
     * goes to index 0 (in place of one already there); otherwise the header row is removed.
     */
    public void setHeader(boolean visible, String totalRecipes) {
        List<Object> items = getItemList();
        // Only index 0 is checked, so at most one header is removed. Example: setHeader(false,
        // "12") removes an existing header and adds nothing.
        if (!items.isEmpty() && items.get(0) instanceof RecipeCollectionHeaderItemPresentation) {
            items.remove(0);
        }
        if (visible && StringUtils.isNotBlank(totalRecipes)) {
            items.add(0, new RecipeCollectionHeaderItemPresentation(totalRecipes));
        }
        // A full refresh is used because the first item may have been added, removed or replaced.
        notifyDataSetChanged();
    }

    @Deprecated
    public void setUseVideoViewHolder(boolean useVideoViewHolder) {
        // This changes which holder class type 1 rows are created with. bindItemViewHolder picks
        // its cast from the class of the holder it is given.
        this.useVideoViewHolder = useVideoViewHolder;
        notifyDataSetChanged();
    }

    // 0 = header, 1 = recipe item, 2 = item of the collection screen's form
    @Override
    public int getViewType(int position) {
        // CollectionItem is tested first. Any item that is neither a CollectionItem nor a header
        // maps to type 1, and bind later casts it to RecipeCollectionItemPresentation.
        if (getItem(position) instanceof CollectionItem) {
            return COLLECTION_ITEM_VIEW_TYPE;
        }
        return getItem(position) instanceof RecipeCollectionHeaderItemPresentation ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case 0:
                holder = new HeaderViewHolder(parent);
                break;
            case 1:
                // The flag is read only when a holder is created.
                holder = useVideoViewHolder ? new VideoViewHolder(parent) : new RecipeCollectionItemViewholder(parent);
                break;
            case COLLECTION_ITEM_VIEW_TYPE:
                // The card is inflated with attachToRoot false because RecyclerView attaches item
                // views itself.
                holder = new CollectionViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recipe_card, parent, false), requestManager, collectionItemOpenListener);
                break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int viewType, final int position) {
        switch (viewType) {
            case 0:
                bindHeader((HeaderViewHolder) viewHolder, position);
                break;
            case 1:
                // Holders created before the flag changed keep their class, so the cast follows
                // the holder rather than the flag.
                if (viewHolder instanceof VideoViewHolder) {
                    bindVideo((VideoViewHolder) viewHolder, position);
                } else {
                    bindRecipe((RecipeCollectionItemViewholder) viewHolder, position);
                }
                break;
            case COLLECTION_ITEM_VIEW_TYPE:
                ((CollectionViewHolder) viewHolder).bindItem((CollectionItem) getItem(position), position);
                break;
            default:
                super.bindItemViewHolder(viewHolder, viewType, position);
        }
    }

    private void bindVideo(VideoViewHolder holder, final int position) {
        // A video row needs a non-null video presentation, because its length is read below.
        final RecipeCollectionItemPresentation presentation = (RecipeCollectionItemPresentation) getItem(position);
        holder.getTitleTV().setText(presentation.getTitle());
        holder.getLengthTV().setText(presentation.getVideoPresentation().getLength());
        imageUtils.loadImage(presentation.getPreviewImage(), holder.getImageView());

        // The tap reports the position the row had when it was bound.
        holder.getCard().setOnClickListener(v ->
                onVideoClicked(position, presentation, v)
        );
    }

    private void onVideoClicked(int position, RecipeCollectionItemPresentation item, View view) {
        notifyRecipeClicked(position, item);
    }

    private void bindHeader(HeaderViewHolder viewHolder, final int position) {
        final RecipeCollectionHeaderItemPresentation item = (RecipeCollectionHeaderItemPresentation) getItem(position);

        viewHolder.totalRecipesText.setText(item.getHeaderText());
        // The header row's width is set to the full screen width given by ViewUtils.
        viewUtils.setViewWidth(viewHolder.itemView, viewUtils.getScreenWidth());

    }

    private void bindRecipe(RecipeCollectionItemViewholder viewHolder, final int position) {
        final RecipeCollectionItemPresentation item = (RecipeCollectionItemPresentation) getItem(position);

        CollectionCardView collectionCardView = viewHolder.getCard();
        collectionCardView.setExternalUrlVisibility(item.getExternalUrlVisibility());
        collectionCardView.setExternalUrlText(item.getLink());
        collectionCardView.setAuthorText(item.getTalentName());
        collectionCardView.setTitle(item.getTitle());
        collectionCardView.setImage(item.getPreviewImage());
        collectionCardView.setBarRating(item.getRating());
        collectionCardView.setonTVNowImageVisibility(item.getOnNowVisibility());

        // When the flag is false, the card hides the talent image and no image is set.
        if (talentImageVisible) {
            collectionCardView.setTalentImage(item.getTalentImage());

        } else {
            collectionCardView.hideTalentImage();
        }

        collectionCardView.setOnClickListener(v ->
                onRecipeClicked(position, item, v)
        );

        // The current editEnabled value is applied to each card as it binds.
        collectionCardView.setEditEnabled(editEnabled);
        bindEditListener(viewHolder, item);

        createAdLoadFailListener(position);
        // The selected state is restored from the item, because a recycled card may still show the
        // previous item's state.
        viewHolder.getCard().setSelected(item.isSelected());
    }

    private void onRecipeClicked(int position, RecipeCollectionItemPresentation item, View view) {
        notifyRecipeClicked(position, item);
    }

    public void setExternalRecipeClickListener(OnExternalRecipeClickListener listener) {
        externalRecipeClickListener = listener;
    }

    private void notifyRecipeClicked(int position, RecipeCollectionItemPresentation item) {
        // Only a non-null recipeClickListener lets a tap continue. Setting just the external
        // listener delivers nothing.
        if (recipeClickListener != null) {
            handleRecipeClick(position, item);
        }
    }

    private void handleRecipeClick(int position, RecipeCollectionItemPresentation item) {
        // isExternalRecipe alone picks the route: external items go only to the external listener,
        // others only to recipeClickListener with their position.
        if (item.isExternalRecipe()) {
            dispatchExternalRecipeClick(item);
        } else {
            dispatchRecipeClick(position, item);
        }

    }

    private void dispatchRecipeClick(int position, RecipeCollectionItemPresentation item) {
        if (recipeClickListener != null) {
            recipeClickListener.onClick(position, item);
        }

    }

    private void dispatchExternalRecipeClick(RecipeCollectionItemPresentation item) {
        if (externalRecipeClickListener != null) {
            externalRecipeClickListener.onExternalRecipeClick(item);
        }

    }

    public void setEditEnabled(boolean v) {
        editEnabled = v;
    }

    private void bindEditListener(RecipeCollectionItemViewholder viewHolder, final RecipeCollectionItemPresentation item) {
        // onRemove marks the item selected and onUndo clears it, each then forwarding to
        // editEventListener if one is set. These flags are what getPresentation and
        // removeLoadedConfiguration read.
        viewHolder.getCard().setEditListener(new HomeCardView.EditEventListener() {
            @Override
            public void onRemove() {
                item.setSelected(true);

                if (editEventListener != null) {
                    editEventListener.onRemove2(item);
                }

            }

            @Override
            public void onUndo() {
                item.setSelected(false);

                if (editEventListener != null) {
                    editEventListener.onUndo2(item);
                }
            }
        });
    }

    public interface OnRecipeClickListener {
        void onClick(int position, RecipeCollectionItemPresentation item);
    }

    public interface EditEventListener{
        void onRemove2(RecipeCollectionItemPresentation item);
        void onUndo2(RecipeCollectionItemPresentation item);
    }

    public interface OnExternalRecipeClickListener {
        void onExternalRecipeClick(RecipeCollectionItemPresentation item);
    }

    /**
     * Returns true at the first selected recipe item; headers and other item types are skipped. An
     * empty list, or one with no selection, gives false.
     */
    public boolean getPresentation() {
        boolean returnValue = false;


        for (Object obj : getItemList()) {
            if (obj instanceof RecipeCollectionItemPresentation
                    && ((RecipeCollectionItemPresentation) obj).isSelected()) {
                returnValue = true;
                break;
            }
        }

        return returnValue;

    }

    /**
     * Collects the ids of selected recipe items in list order and leaves the item list unchanged.
     * Returns an empty list when nothing is selected.
     */
    public List<String> removeLoadedConfiguration() {
        List<String> ListOfConfiguration = new ArrayList<>();

        for (Object obj : getItemList()) {
            if (obj instanceof RecipeCollectionItemPresentation
                    && ((RecipeCollectionItemPresentation) obj).isSelected()) {
                RecipeCollectionItemPresentation item =
                        (RecipeCollectionItemPresentation) obj;

                ListOfConfiguration.add(item.getId());
            }
        }
        return ListOfConfiguration;
    }

    public void setRecipeClickListener(OnRecipeClickListener recipeClickListener) {
        this.recipeClickListener = recipeClickListener;
    }

    /**
     * Holds the count header inflated from collection_detail_header. Its views are looked up once,
     * when the holder is created.
     */
    static class HeaderViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        final TextView totalRecipesText;
        final FrameLayout totalRecipesContainer;

        HeaderViewHolder(ViewGroup parent) {
            super(parent, R.layout.collection_detail_header);
            totalRecipesText = (TextView) itemView.findViewById(R.id.collection_detail_total_recipes);
            totalRecipesContainer = (FrameLayout) itemView.findViewById(R.id.collection_detail_total_recipes_container);

        }

    }

}
