/*
 * Base card for home-screen items that ties together a save/share block, an edit overlay with
 * remove and undo, and an underlined title. A subclass assigns the view fields and then calls
 * initViews, which sets up the edit listeners, calls the subclass hook init, and subscribes to the
 * block's share and save click streams. Each click goes first to the registered
 * OnSaveShareClickListener and then to analytics, and both read the item wrapper that setItem
 * stores as the view tag. The SaveShareCard callbacks are forwarded to an optional
 * SaveDataProvider, returning null or doing nothing when none is set.
 */
package com.fenbevex.android.foodnetwork.views.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.fenbevex.android.foodnetwork.adapters.home.OnSaveShareClickListener;
import com.fenbevex.android.foodnetwork.adapters.home.SaveShareCard;
import com.fenbevex.android.foodnetwork.adapters.home.saves.HomeItemPresentationWrapper;
import com.fenbevex.android.foodnetwork.analytics.saveshare.HomeSaveAnalyticsClickListener;
import com.fenbevex.android.foodnetwork.analytics.saveshare.HomeShareAnalyticsClickListener;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.fragments.recipe.AddToBoardsDialogFragment;
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeChildItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.responses.recipebox.CheckRecipeBoxResponse;
import com.fenbevex.android.foodnetwork.util.ContentViewUtils;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import com.fenbevex.android.foodnetwork.util.saves.saves.ImageViewIndicator;
import com.fenbevex.android.foodnetwork.util.saves.saves.Indicator;
import com.fenbevex.android.foodnetwork.util.saves.share.SaveableItem;
import com.fenbevex.android.foodnetwork.views.LabeledRatingBar;
import com.fenbevex.android.foodnetwork.views.SaveDataProvider;
import com.fenbevex.android.foodnetwork.views.UnderlineTextView;
import com.fenbevex.android.foodnetwork.views.VideoTagView;
import com.fenbevex.android.foodnetwork.views.saves.SaveShareBlockView;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.functions.Action1;

public abstract class HomeCardView extends CardView implements SaveShareCard {

    private static final int UNDERLINE_WIDTH = 4;
    private static final int UNDERLINE_OFFSET = 4;
    /**
     * Passed to ContextCompat.getColor, so it must resolve as a color resource id in this app's
     * resources.
     */
    private static final int UNDERLINE_COLOR = 2131099929;

    protected UnderlineTextView mTitleTV;

    /**
     * In HomeRecipeCardView_ this field and mShowImage are set to the same ImageView, so both
     * names refer to one view.
     */
    protected ImageView mShowImageLayout;
    protected ImageView mShowImage;

    protected ViewGroup mTitleContainer;

    protected View mOnTVNowImage;

    protected ViewGroup mContentAmountContainer;
    protected ViewGroup mTalentImageContainer;

    protected TextView mContentAmountTV;

    protected ViewGroup mRecipeImageLayout;

    protected ViewGroup mRecipeCollectionImageLayout;

    protected ViewGroup mVideoCollectionImageLayout;

    protected CircleImageView mTalentImage;

    protected LabeledRatingBar mRatingBar;

    protected TextView mExternalUrl;

    protected ImageView mRecipeImage;

    protected ImageView mRecipeCollectionImage1;

    protected ImageView mRecipeCollectionImage2;

    protected ImageView mRecipeCollectionImage3;

    protected VideoTagView mVideoTagView;

    protected ImageView mRecipeVideoCollectionImage1;

    protected ImageView mRecipeVideoCollectionImage2;

    protected ImageView mRecipeVideoCollectionImage3;

    protected ImageView mRecipeVideoCollectionImage4;

    protected ViewGroup mFolderCollectionAmountContainer;

    protected TextView mFolderCollectionContentAmountTv;

    protected ViewGroup mNewFolderCollectionImageContainer;

    protected ViewGroup mNewFolderCollectionTextLayout;

    protected TextView mShortTagLineTv;

    protected ImageButton mHomeCardRemoveButton;

    protected ViewGroup mHomeCardEditLayout;

    protected ViewGroup mHomeCardRemoveLayout;

    protected TextView mHomeCardUndoTv;

    protected ViewGroup mHomeLayout;

    protected ViewGroup mHCollectionLayout;

    protected ImageView mCollectionImage;

    protected TextView mCollectionTitleTv;

    protected TextView mCollectionAuthorTv;

    protected LabeledRatingBar mCollectionRatingbar;

    protected ImageView mCollectionNowImage;

    protected SaveShareBlockView mSaveShareView;

    /**
     * Set by injection inside each constructor, so they are ready by the time initViews and the
     * subclass setters run.
     */
    protected ImageUtils mImageUtils;
    protected ContentViewUtils mContentViewUtils;
    protected SessionUtils mSessionUtils;
    /**
     * This field has package access only, and the injector in this package assigns it directly.
     */
    ViewUtils mViewUtils;

    private OnSaveShareClickListener mOnSaveShareClickListener;
    private SaveDataProvider mSaveDataProvider;
    /**
     * Wraps the save button of mSaveShareView; it stays null until initViews runs, and stays null
     * when the card has no save block.
     */
    private ImageViewIndicator mIndicator;
    /**
     * Gates the onRemove and onUndo callbacks; it changes only through setEditEnabled.
     */
    private boolean isEditEnabled;
    private EditEventListener mEventListener;
    /**
     * Sent with save analytics; it is empty until setTabName is called.
     */
    private String tabName = "";

    public HomeCardView(Context context) {
        super(context);
        // Injection runs before any subclass constructor body, so the utility fields are already
        // set when subclass code runs.
        App.getAppComponent().inject(this);
    }

    public HomeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        App.getAppComponent().inject(this);
    }

    public HomeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        App.getAppComponent().inject(this);
    }

   /**
    * Must run after the subclass has assigned its view fields, because every step reads them; the
    * title and save block are null-checked, so layouts without them still work. The subclass init
    * hook runs after the underline and visibility setup but before the click subscriptions, and
    * the indicator is created last, so getIndicator returns null until this method finishes.
    */
   protected void initViews() {
        setEditListeners();
        if(mTitleTV != null){
            mTitleTV.setUnderlineWidth(UNDERLINE_WIDTH);
            mTitleTV.setUnderLineColor(ContextCompat.getColor(getContext(),UNDERLINE_COLOR));
            mTitleTV.setUnderlineOffset(UNDERLINE_OFFSET);
        }
        if (mSaveShareView != null) {
            mSaveShareView.setVisibility(VISIBLE);
        }

        init();

        if (mSaveShareView != null) {
            // On a share click the listener is told first, then share analytics runs;
            // homeItemWrapper reads the view tag, so setItem must have been called before any
            // click arrives.
            mSaveShareView.shareClicks().subscribe((Action1<Void>) v -> {
                if (mOnSaveShareClickListener != null){
                    mOnSaveShareClickListener.onShareClick(HomeCardView.this);
                }
                handleShareClickAnalytics(homeItemWrapper().getItem());
            });
            // Saves follow the same order: onSaveClick runs before handleSaveClickAnalytics, so
            // the indicator state that the analytics reads is whatever that call leaves behind.
            mSaveShareView.saveClicks().subscribe((Action1<Void>) v -> {
                if (mOnSaveShareClickListener != null ){
                    mOnSaveShareClickListener.onSaveClick(HomeCardView.this);
                }
                handleSaveClickAnalytics(homeItemWrapper().getItem());
            });
        }

        if (mSaveShareView != null) {
            mIndicator = ImageViewIndicator.Companion.of(mSaveShareView.getSaveView());
        }

    }

    /**
     * The remove layout marks an editable layout; when it is present, the remove button shows the
     * overlay and the undo text hides it again.
     */
    private void setEditListeners() {
        if(mHomeCardRemoveLayout == null){
            return;
        }
        mHomeCardRemoveButton.setOnClickListener(view -> showRemove());
        mHomeCardUndoTv.setOnClickListener(view -> showUndo()
        );
    }

    /**
     * Reports the item's type as the asset type through an anonymous
     * HomeShareAnalyticsClickListener, on every share click whether or not the user is logged in.
     */
    private void handleShareClickAnalytics(final HomeChildItemPresentation item){
        new HomeShareAnalyticsClickListener(){
            @Override
            public String assetType() {
                return item.getType();
            }
        }.track();
    }


    /**
     * Sends nothing when the user is not logged in. Otherwise the tracker gets the tab name, item
     * id and type, and shouldTrack answers true only while the save indicator is not selected at
     * the moment the tracker asks.
     */
    private void handleSaveClickAnalytics(final HomeChildItemPresentation item) {
        if (mSessionUtils.isLoggedIn()) {
            new HomeSaveAnalyticsClickListener() {
                @Override
                public String getTabName() { return tabName;}

                @Override
                public String getAddedItemId() { return item.getId(); }

                @Override
                public String getAssetType() { return item.getType(); }

                @Override
                public Boolean shouldTrack() { return !getIndicator().isSelected(); }
            }.track();
        }
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    @Override
    public void setOnSaveDataProvider(final SaveDataProvider saveDataProvider) {
        mSaveDataProvider = saveDataProvider;
    }

    @Override
    public void setOnSaveShareClickListener(final OnSaveShareClickListener onSaveShareClickListener) {
        mOnSaveShareClickListener = onSaveShareClickListener;
    }

    @Override
    public void setSaveState(boolean isSaved, String saveId) {
        homeItemWrapper().setSaveStatus(new CheckRecipeBoxResponse(isSaved, saveId));
        mSaveShareView.setSaveState(isSaved, saveId);
    }

    @Override
    public void setItem(HomeItemPresentationWrapper wrappedItem) {
        setTag(wrappedItem);
    }

    @Override
    public HomeItemPresentationWrapper homeItemWrapper() {
        return ((HomeItemPresentationWrapper) getTag());
    }

    @Override
    public boolean isRecipe() {
        return false;
    }

    /**
     * Setting a title click listener also turns the underline on; calling
     * setShowTitleUndlerline(false) afterwards removes it.
     */
    public void setTitleOnClickListener(View.OnClickListener listener) {
        mTitleTV.setOnClickListener(listener);
        setShowTitleUndlerline(true);
    }

    public void setShowTitleUndlerline(boolean show) {
        mTitleTV.setShowUnderline(show);
    }

    /**
     * Hides the remove overlay, then notifies onUndo only when editing is enabled and a listener
     * is set; with editing off, the overlay still changes.
     */
    public void showUndo() {
        mHomeCardRemoveLayout.setVisibility(INVISIBLE);
        if (shouldSendEditEvent()) {
            mEventListener.onUndo();
        }
    }

    private boolean shouldSendEditEvent() {
        return mEventListener !=null && isEditEnabled;
    }

    /**
     * Mirrors showUndo: it shows the overlay and notifies onRemove under the same condition.
     */
    public void showRemove() {
        mHomeCardRemoveLayout.setVisibility(VISIBLE);
        if (shouldSendEditEvent()) {
            mEventListener.onRemove();
        }
    }

    public void setHeaderText(String title) {
        mTitleTV.setText(title);
    }


    /**
     * Stores the flag that gates edit callbacks and shows or hides the edit layout to match it.
     */
    public void setEditEnabled(boolean isEdited) {
        isEditEnabled = isEdited;
        mViewUtils.setViewShownOrInvisible(isEditEnabled, mHomeCardEditLayout, true);
    }

    /**
     * Selection only drives the remove overlay's visibility; unlike showRemove and showUndo, it
     * sends no edit event.
     */
    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            mHomeCardRemoveLayout.setVisibility(VISIBLE);
        } else {
            mHomeCardRemoveLayout.setVisibility(INVISIBLE);
        }
    }

    public void setEditListener(EditEventListener eventListener) {
        mEventListener = eventListener;
    }

    /**
     * Receives remove and undo taps, but only while setEditEnabled(true) is in effect.
     */
    public interface EditEventListener {
        void onRemove();
        void onUndo();
    }

    /**
     * Called once from initViews, after the title and save block are prepared and before the click
     * subscriptions exist.
     */
    protected abstract void init();

    /**
     * Hides the container when there is one; otherwise it hides the image itself, which then must
     * be present.
     */
    public void hideTalentImage(){
        if (mTalentImageContainer != null) {
            mTalentImageContainer.setVisibility(INVISIBLE);
        } else {
            mTalentImage.setVisibility(INVISIBLE);
        }
    }

    /**
     * This and the SaveShareCard methods below delegate to the SaveDataProvider; with none set,
     * getters return null and callbacks do nothing.
     */
    @Override
    public FragmentManager getFragmentsManager() {
        return mSaveDataProvider != null ? mSaveDataProvider.getFragmentsManager() : null;
    }

    @Override
    public SaveableItem getSaveableItem() {
        return mSaveDataProvider != null ? mSaveDataProvider.getSaveableItem() : null;
    }

    /**
     * Null before initViews or when there is no save block, yet handleSaveClickAnalytics calls
     * isSelected on it.
     */
    @Override
    public Indicator<ImageView> getIndicator() {
        return mIndicator;
    }

    @Override
    public void onSaved() {
        if (mSaveDataProvider != null) {
            mSaveDataProvider.onSaved();
        }
    }

    @Override
    public void onError(int errorCode) {
        if (mSaveDataProvider != null) {
            mSaveDataProvider.onError(errorCode);
        }
    }

    @Override
    public void onStatusUpdated(boolean isSaved) {
        if (mSaveDataProvider != null) {
            mSaveDataProvider.onStatusUpdated(isSaved);
        }
    }

    @Override
    public AddToBoardsDialogFragment.AnalyticsSources getAnalyticsSources() {
        return mSaveDataProvider != null ? mSaveDataProvider.getAnalyticsSources() : null;
    }

    @Override
    public AppCompatActivity getActivityContext() {
        return mSaveDataProvider != null ? mSaveDataProvider.getActivityContext() : null;
    }

    @Override
    public void onUnsave() {
        if (mSaveDataProvider != null) {
            mSaveDataProvider.onUnsave();
        }
    }
}
