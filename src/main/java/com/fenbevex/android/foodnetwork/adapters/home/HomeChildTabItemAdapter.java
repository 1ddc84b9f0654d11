/*
 * Feeds a RecyclerView with home tab items, choosing one of five card layouts from each item's
 * presentation class and filling that card from the item. For each position, getViewType maps the
 * item class to a number from 0 to 4, onCreateViewHolder builds the matching holder, and
 * bindItemViewHolder fills it and then wires up save and share through bindSaveShareCard. Taps and
 * save results are not acted on here. They are forwarded to optional listeners set through the
 * setters, and each forward is skipped while its listener is null. A CompositeSubscription is
 * created when the adapter attaches to a RecyclerView and released when it detaches.
 */
package com.fenbevex.android.foodnetwork.adapters.home;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.adapters.AdAdapter;
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter;
import com.fenbevex.android.foodnetwork.adapters.home.saves.HomeItemPresentationWrapper;
import com.fenbevex.android.foodnetwork.fragments.recipe.AddToBoardsDialogFragment;
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.AdPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeChildCollectionItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeChildItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeRecipeCollectionItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeRecipeItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeShowItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeVideoCollectionItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeVideoItemPresentation;
import com.fenbevex.android.foodnetwork.util.saves.saves.Indicator;
import com.fenbevex.android.foodnetwork.util.saves.saves.SaveManager;
import com.fenbevex.android.foodnetwork.util.saves.share.SaveableItem;
import com.fenbevex.android.foodnetwork.views.SaveDataProvider;
import com.fenbevex.android.foodnetwork.views.home.HomeRecipeCardView;
import com.fenbevex.android.foodnetwork.views.home.HomeRecipeCollectionCardView;
import com.fenbevex.android.foodnetwork.views.home.HomeShowCardView;
import com.fenbevex.android.foodnetwork.views.home.HomeVideoCardView;
import com.fenbevex.android.foodnetwork.views.home.HomeVideoCollectionCardView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * The item list and ad presentation go to AdAdapter, and items are read back through the inherited
 * getItem. Implementing OnSaveShareClickListener lets the adapter act as every card's save and
 * share listener and relay those taps outward.
 */
@SuppressLint("SetTextI18n")
public class HomeChildTabItemAdapter extends AdAdapter implements OnSaveShareClickListener {

    private static final String TAG = HomeChildTabItemAdapter.class.getSimpleName();

    /**
     * Each of these listeners may stay null; the handler that uses it checks first, so a tap with
     * no listener set does nothing.
     */
    private OnRecipeCollectionClickListener recipeCollectionClickListener;
    private OnRecipeClickListener recipeClickListener;
    private OnSaveShareClickListener saveShareClickListener;
    private OnVideoClickListener videoClickListener;
    private OnShowsCollectionClickListener showsCollectionClickListener;
    private OnSaveListener saveListener;
    /**
     * Each type-specific bind method calls showStatus on it without a null check, so the
     * constructor must be given a non-null manager.
     */
    private SaveManager saveManager;
    /**
     * Null until the adapter is attached to a RecyclerView, and null again after it is detached.
     */
    private CompositeSubscription subscriptions;

    public HomeChildTabItemAdapter(AppCompatActivity context, AdPresentation adPresentation, SaveManager saveManager, List<HomeChildItemPresentation> data) {
        super(context, adPresentation, data);
        this.saveManager = saveManager;
    }

    @Override
    public int getViewType(int position) {
        // The same five numbers are repeated in onCreateViewHolder and bindItemViewHolder and must
        // stay equal in all three places. For example, a HomeVideoItemPresentation gives 3, which
        // builds a VideoViewHolder and is filled by bindVideoViewHolder.
        final int VIEW_RECIPE = 0;
        final int VIEW_RECIPE_COLLECTION = 1;
        final int VIEW_VIDEO_COLLECTION = 2;
        final int VIEW_VIDEO = 3;
        final int VIEW_SHOW = 4;
        Object item = getItem(position);
        if (item instanceof HomeRecipeItemPresentation) {
            return VIEW_RECIPE;
        } else if (item instanceof HomeRecipeCollectionItemPresentation) {
            return VIEW_RECIPE_COLLECTION;
        } else if (item instanceof HomeVideoCollectionItemPresentation) {
            return VIEW_VIDEO_COLLECTION;
        } else if (item instanceof HomeVideoItemPresentation) {
            return VIEW_VIDEO;
        } else if (item instanceof HomeShowItemPresentation) {
            return VIEW_SHOW;
        }
        // Any other item is treated as a show.
        return VIEW_SHOW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final int VIEW_RECIPE = 0;
        final int VIEW_RECIPE_COLLECTION = 1;
        final int VIEW_VIDEO_COLLECTION = 2;
        final int VIEW_VIDEO = 3;
        final int VIEW_SHOW = 4;
        // getViewType above returns only 0 to 4, so the default branch handles any other view type
        // through AdAdapter.
        switch (viewType) {
            case VIEW_RECIPE: {
                return new RecipeViewHolder(parent);
            }
            case VIEW_RECIPE_COLLECTION: {
                return new RecipeCollectionViewHolder(parent);
            }
            case VIEW_VIDEO_COLLECTION: {
                return new VideoCollectionViewHolder(parent);
            }
            case VIEW_VIDEO: {
                return new VideoViewHolder(parent);
            }
            case VIEW_SHOW: {
                return new ShowViewHolder(parent);
            }
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int viewType, int position) {
        final int VIEW_RECIPE = 0;
        final int VIEW_RECIPE_COLLECTION = 1;
        final int VIEW_VIDEO_COLLECTION = 2;
        final int VIEW_VIDEO = 3;
        final int VIEW_SHOW = 4;
        // Each cast relies on onCreateViewHolder having built the holder for this same view type
        // number.
        switch (viewType) {
            case VIEW_RECIPE: {
                bindRecipeViewHolder((RecipeViewHolder) holder, position);
                break;
            }
            case VIEW_RECIPE_COLLECTION: {
                bindRecipeCollectionViewHolder((RecipeCollectionViewHolder) holder, position);
                break;
            }
            case VIEW_VIDEO_COLLECTION: {
                bindVideoCollectionViewHolder((VideoCollectionViewHolder) holder, position);
                break;
            }
            case VIEW_VIDEO: {
                bindVideoViewHolder((VideoViewHolder) holder, position);
                break;
            }
            case VIEW_SHOW: {
                bindShowViewHolder((ShowViewHolder) holder, position);
                break;
            }
            default:
                super.bindItemViewHolder(holder, viewType, position);
                break;
        }
        // This runs after the type-specific bind, so the wrapper and listener set here are written
        // to the card last. A holder from the default branch also gets this step if it is a
        // SaveShareCard.
        if (holder instanceof SaveShareCard) {
            bindSaveShareCard((SaveShareCard) holder, position);
        }
    }

    private void bindSaveShareCard(SaveShareCard cardView, int position) {
        final HomeChildItemPresentation itemPresentation = (HomeChildItemPresentation) getItem(position);
        // The wrapper pairs the item with the adapter position it is bound at.
        cardView.setItem(HomeItemPresentationWrapper.Companion.wrap(itemPresentation, position));
        // With the adapter as the card's listener, save and share taps come back to onSaveClick
        // and onShareClick below.
        cardView.setOnSaveShareClickListener(this);
        cardView.setSaveState(false, "");
    }

    /**
     * This is the holder base for the cards. It meets SaveShareCard by passing each call on to the
     * card view returned by getCard, which each subclass supplies. The one exception is
     * getAnalyticsSources, which answers NONE here without asking the card.
     */
    public abstract static class HomeItemViewHolder extends BaseRecyclerAdapter.BaseViewHolder implements SaveShareCard, SaveShareCardProvider {

        public HomeItemViewHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
        }

        @Override
        public void setOnSaveDataProvider(SaveDataProvider saveDataProvider) {
            getCard().setOnSaveDataProvider(saveDataProvider);
        }

        @Override
        public void setOnSaveShareClickListener(OnSaveShareClickListener listener) {
            getCard().setOnSaveShareClickListener(listener);
        }

        @Override
        public void setSaveState(boolean saved, String listChangedMessage) {
            getCard().setSaveState(saved, listChangedMessage);
        }

        @Override
        public void setItem(HomeItemPresentationWrapper item) {
            getCard().setItem(item);
        }

        @Override
        public HomeItemPresentationWrapper homeItemWrapper() {
            return getCard().homeItemWrapper();
        }

        @Override
        public AddToBoardsDialogFragment.AnalyticsSources getAnalyticsSources() {
            return AddToBoardsDialogFragment.AnalyticsSources.NONE;
        }

        @Override
        public Indicator<?> getIndicator() {
            return getCard().getIndicator();
        }

        @Override
        public FragmentManager getFragmentsManager() {
            return getCard().getFragmentsManager();
        }

        @Override
        public AppCompatActivity getActivityContext() {
            return getCard().getActivityContext();
        }

        @Override
        public SaveableItem getSaveableItem() {
            return getCard().getSaveableItem();
        }

        @Override
        public void onSaved() {
            getCard().onSaved();
        }

        @Override
        public void onError(int errorMessageId) {
            getCard().onError(errorMessageId);
        }

        @Override
        public boolean isRecipe() {
            return getCard().isRecipe();
        }

        @Override
        public void onStatusUpdated(boolean saved) {
            getCard().onStatusUpdated(saved);
        }

        @Override
        public void onUnsave() {
            getCard().onUnsave();
        }
    }

    static class RecipeViewHolder extends HomeItemViewHolder {

        /**
         * This is the same view as itemView, held with its card type so the bind method can call
         * card setters without casting.
         */
        final HomeRecipeCardView recipeCard;

        /**
         * The cast assumes the root view of item_home_recipe is a HomeRecipeCardView. Any other
         * root throws ClassCastException when the holder is built.
         */
        RecipeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_recipe);
            recipeCard = (HomeRecipeCardView) itemView;
        }

        @Override
        public SaveShareCard getCard() {
            return recipeCard;
        }
    }

    static class RecipeCollectionViewHolder extends HomeItemViewHolder {

        final HomeRecipeCollectionCardView recipeCollectionCard;

        RecipeCollectionViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_recipe_collection);
            // As with the recipe holder, the layout's root view must be a
            // HomeRecipeCollectionCardView or the cast throws.
            recipeCollectionCard = (HomeRecipeCollectionCardView) itemView;
        }

        @Override
        public SaveShareCard getCard() {
            return recipeCollectionCard;
        }
    }

    static class VideoCollectionViewHolder extends HomeItemViewHolder {

        final HomeVideoCollectionCardView videoCollectionCard;

        VideoCollectionViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_video_collection);
            // The layout's root view must be a HomeVideoCollectionCardView or this cast throws.
            videoCollectionCard = (HomeVideoCollectionCardView) itemView;
        }

        @Override
        public SaveShareCard getCard() {
            return videoCollectionCard;
        }
    }

    static class ShowViewHolder extends HomeItemViewHolder {

        final HomeShowCardView showCard;

        public ShowViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_shows);
            // The layout's root view must be a HomeShowCardView or this cast throws.
            showCard = (HomeShowCardView) itemView;
        }

        @Override
        public SaveShareCard getCard() {
            return showCard;
        }
    }

    /**
     * Builds the save callbacks for one bound row. It captures both the card and the item, so save
     * results can be reported to saveListener with the exact row they came from.
     */
    private SaveDataProvider createSaveDataProvider(final SaveShareCard cardView, final HomeChildItemPresentation item) {
        return new SaveDataProvider() {
            @Override
            public void onStatusUpdated(boolean saved) {

            }

            @Override
            public AppCompatActivity getActivityContext() {
                // The cast throws ClassCastException if getContext returns anything other than an
                // AppCompatActivity.
                return (AppCompatActivity) getContext();
            }

            @Override
            public AddToBoardsDialogFragment.AnalyticsSources getAnalyticsSources() {
                // Every item type, including videos and shows, reports the recipe details
                // analytics source from this provider.
                return AddToBoardsDialogFragment.AnalyticsSources.RECIPE_DETAILS_ANALYTICS;
            }

            @Override
            public Indicator<?> getIndicator() {
                return null;
            }

            @Override
            public FragmentManager getFragmentsManager() {
                return ((AppCompatActivity) getContext()).getSupportFragmentManager();
            }

            @Override
            public SaveableItem getSaveableItem() {
                // Returning the item directly compiles only because HomeChildItemPresentation is a
                // SaveableItem, so each home item type is saveable.
                return item;
            }

            @Override
            public void onSaved() {
                // Save results are dropped when no save listener has been set.
                if (saveListener != null) {
                    saveListener.onSaved(cardView, item);
                }
            }

            @Override
            public void onUnsave() {
                if (saveListener != null) {
                    saveListener.onUnsave(cardView, item);
                }
            }

            @Override
            public void onError(int errorMessageId) {
                if (saveListener != null) {
                    saveListener.onError(errorMessageId);
                }
            }
        };
    }

    @SuppressLint("SetTextI18n")
    private void bindRecipeViewHolder(final RecipeViewHolder holder, int position) {
        final HomeRecipeItemPresentation item = (HomeRecipeItemPresentation) getItem(position);
        // The provider is attached before showStatus receives the holder, so the card already
        // holds this item's provider when its save status is asked for. A recycled holder gets a
        // fresh provider on each bind and never keeps the previous item's.
        holder.setOnSaveDataProvider(createSaveDataProvider(holder, item));
        saveManager.showStatus(holder);
        holder.recipeCard.setHeaderText(item.getTitle());
        holder.recipeCard.setImage(item.getPreviewImage());
        holder.recipeCard.setTalentImage(item.getChefImage());
        holder.recipeCard.setBarRating(item.getRating());
        holder.recipeCard.setRecipeOfTheDay(item.getRecipeOfTheDay());
        // The click listener is replaced on every bind, so a recycled row reports the item it
        // shows now and not the one it showed before.
        holder.itemView.setOnClickListener(
                view -> onRecipeClicked(item, view)
        );
    }

    private void onRecipeClicked(HomeRecipeItemPresentation item, View view) {
        if (recipeClickListener != null) {
            recipeClickListener.onClick(item);
        }
    }

    private void bindRecipeCollectionViewHolder(final RecipeCollectionViewHolder holder, int position) {
        final HomeRecipeCollectionItemPresentation item = (HomeRecipeCollectionItemPresentation) getItem(position);
        holder.setOnSaveDataProvider(createSaveDataProvider(holder, item));
        saveManager.showStatus(holder);
        holder.recipeCollectionCard.setHeaderText(item.getTitle());
        holder.recipeCollectionCard.setAmountText(item.getNumberOfRecipes());
        // The three images are passed in top-left, bottom-left, right order, matching the
        // collection card's setter.
        holder.recipeCollectionCard.setImages(item.getTopLeftImage(), item.getBottomLeftImage(), item.getRightImage());
        // Recipe collections and video collections share this click path, so both reach
        // recipeCollectionClickListener.
        bindCollectionClick(item, holder.itemView);
    }

    private void bindVideoCollectionViewHolder(final VideoCollectionViewHolder holder, int position) {
        final HomeVideoCollectionItemPresentation item = (HomeVideoCollectionItemPresentation) getItem(position);
        holder.setOnSaveDataProvider(createSaveDataProvider(holder, item));
        saveManager.showStatus(holder);
        holder.videoCollectionCard.setHeaderText(item.getTitle());
        holder.videoCollectionCard.setAmountText(item.getNumberOfVideos());
        // The video collection card takes four images, in the order top-left, bottom-left,
        // bottom-right, top-right.
        holder.videoCollectionCard.setImages(item.getTopLeftImage(), item.getBottomLeftImage(), item.getBottomRightImage(), item.getTopRightImage());
        bindCollectionClick(item, holder.itemView);
    }

    private void bindShowViewHolder(final ShowViewHolder holder, int position) {
        final HomeShowItemPresentation item = (HomeShowItemPresentation) getItem(position);
        holder.setOnSaveDataProvider(createSaveDataProvider(holder, item));
        saveManager.showStatus(holder);
        holder.showCard.setHeaderText(item.getTitle());
        holder.showCard.setAmountText(item.getAmountOfRecipes());
        holder.showCard.setOnTvNowVisibility(item.getOnNowVisibility());
        holder.showCard.setImage(item.getImage());
        // Show taps go to showsCollectionClickListener with the show item itself.
        holder.itemView.setOnClickListener(
                view -> onShowClicked(item, view)
        );
    }

    private void onShowClicked(HomeShowItemPresentation item, View view) {
        if (showsCollectionClickListener != null) {
            showsCollectionClickListener.onClick(item);
        }
    }

    private void bindVideoViewHolder(final VideoViewHolder holder, int position) {
        final HomeVideoItemPresentation item = (HomeVideoItemPresentation) getItem(position);
        holder.setOnSaveDataProvider(createSaveDataProvider(holder, item));
        saveManager.showStatus(holder);
        // The video presentation is handed to the holder before the card's text and content are
        // set.
        holder.setVideoPresentation(item.getVideoPresentation());
        HomeVideoCardView videoCardView = holder.getVideoCardView();
        videoCardView.setHeaderText(item.getTitle());
        videoCardView.setContent(item.getId(), item.getTitle(), item.getChefName(), null, item.getImage(), item.getVideoLength());
        // isNotBlank is false for null, empty and whitespace-only links. For example, a link of
        // three spaces gives false, which leaves the title without an underline and makes title
        // taps do nothing. The value is computed once per bind and captured by the title lambda.
        boolean hasRecipeLink = StringUtils.isNotBlank(item.getRecipeLink());
        videoCardView.setTitleOnClickListener(
                view -> onVideoTitleClicked(hasRecipeLink, item, view)
        );
        // Taps on the video area and on the tag both go to onVideoCardClick together with this
        // card view, while only title taps can reach onVideoClick.
        videoCardView.setVideoViewOnClickListener(
                (view) -> onVideoViewClicked(item, videoCardView, view)
        );
        videoCardView.setVideoTagViewOnClickListener(
                view -> onVideoTagClicked(item, videoCardView, view)
        );
        videoCardView.setShowTitleUndlerline(hasRecipeLink);
    }

    private void onVideoTitleClicked(boolean hasRecipeLink, HomeVideoItemPresentation item, View view) {
        // A title tap is forwarded only when a listener is set and this item had a non-blank
        // recipe link at bind time.
        if (videoClickListener != null && hasRecipeLink) {
            videoClickListener.onVideoClick(item);
        }
    }

    private void onVideoViewClicked(HomeVideoItemPresentation item, HomeVideoCardView videoCardView, View view) {
        notifyVideoClicked(item, videoCardView);
    }

    private void onVideoTagClicked(HomeVideoItemPresentation item, HomeVideoCardView videoCardView, View view) {
        notifyVideoClicked(item, videoCardView);
    }

    private void notifyVideoClicked(HomeVideoItemPresentation item, HomeVideoCardView videoCardView) {
        if (videoClickListener != null) {
            videoClickListener.onVideoCardClick(item, videoCardView);
        }
    }

    private void bindCollectionClick(final HomeChildCollectionItemPresentation item, View view) {
        view.setOnClickListener(
                v -> onCollectionClicked(item, v)
        );
    }

    private void onCollectionClicked(HomeChildCollectionItemPresentation item, View v) {
        if (recipeCollectionClickListener != null) {
            recipeCollectionClickListener.onClick(item);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Clearing first means that a second attach unsubscribes the old set before a new one
        // replaces it.
        clearSubscriptions();
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Detaching unsubscribes everything gathered since the last attach and leaves the field
        // null.
        clearSubscriptions();
    }

    private void clearSubscriptions() {
        // The null check makes extra calls do nothing, for example a detach that follows another
        // detach.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    public void setRecipeCollectionClickListener(OnRecipeCollectionClickListener recipeCollectionClickListener) {
        this.recipeCollectionClickListener = recipeCollectionClickListener;
    }

    public void setRecipeClickListener(OnRecipeClickListener recipeClickListener) {
        this.recipeClickListener = recipeClickListener;
    }

    public void setSaveShareClickListener(OnSaveShareClickListener saveShareClickListener) {
        this.saveShareClickListener = saveShareClickListener;
    }

    public void setVideoClickListener(OnVideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    public void setShowsCollectionClickListener(OnShowsCollectionClickListener showsCollectionClickListener) {
        this.showsCollectionClickListener = showsCollectionClickListener;
    }

    public void setSaveListener(OnSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    /**
     * Each SaveShareCard bound here sends its save tap to this method, which passes the card on to
     * the outside listener if one is set.
     */
    @Override
    public void onSaveClick(SaveShareCard card) {
        if(saveShareClickListener != null) {
            saveShareClickListener.onSaveClick(card);
        }
    }

    @Override
    public void onShareClick(SaveShareCard card) {
        // Share taps follow the same path as save taps and are dropped while no listener is set.
        if(saveShareClickListener != null) {
            saveShareClickListener.onShareClick(card);
        }
    }

    /**
     * Receives taps on both recipe collection and video collection cards.
     */
    public interface OnRecipeCollectionClickListener {
        void onClick(HomeChildCollectionItemPresentation item);
    }

    public interface OnRecipeClickListener {
        void onClick(HomeRecipeItemPresentation item);
    }

    public interface OnShowsCollectionClickListener {
        void onClick(HomeShowItemPresentation item);
    }

    /**
     * onVideoClick handles title taps on cards with a recipe link, and onVideoCardClick handles
     * taps on the video area or its tag.
     */
    public interface OnVideoClickListener {
        void onVideoClick(HomeVideoItemPresentation item);

        void onVideoCardClick(HomeVideoItemPresentation item, HomeVideoCardView videoCardView);
    }

    /**
     * Receives save outcomes reported through createSaveDataProvider. onError gets the error
     * message id passed to the provider.
     */
    public interface OnSaveListener {
        void onSaved(SaveShareCard cardView, HomeChildItemPresentation item);
        void onUnsave(SaveShareCard cardView, HomeChildItemPresentation item);
        void onError(int message);
    }
}
