/*
 * Wires a HomeVideoCardView to the views of its layout through AndroidAnnotations notifier
 * callbacks. Each constructor registers the instance as a listener on its own
 * OnViewChangedNotifier. The first onFinishInflate fires that notifier, which calls onViewChanged;
 * that method looks up each child by resource id, stores it in the inherited fields, and finally
 * calls initViews. The static build methods let code create a card without XML inflation, because
 * they run onFinishInflate themselves. This class does not assign the view fields until that first
 * onFinishInflate.
 */
package com.fenbevex.android.foodnetwork.views.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.video.autoplay.AutoPlayVideoView;
import com.fenbevex.android.foodnetwork.views.LabeledRatingBar;
import com.fenbevex.android.foodnetwork.views.UnderlineTextView;
import com.fenbevex.android.foodnetwork.views.VideoTagView;
import com.fenbevex.android.foodnetwork.views.saves.SaveShareBlockView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds view binding to HomeVideoCardView. It is both the source of views (HasViews) and the
 * listener that receives them.
 */
public class HomeVideoCardView_
    extends HomeVideoCardView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the binding pass runs at most once, even if onFinishInflate is
     * called more than once.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier that holds this view's listener, so notifying it binds this card only.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Constructor used for inflation with a style attribute. init_ must run here so the listener
     * is registered before onFinishInflate can fire.
     */
    public HomeVideoCardView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public HomeVideoCardView_(Context context) {
        super(context);
        init_();
    }

    public HomeVideoCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * A card constructed in code gets no inflater call to onFinishInflate, so it is called here to
     * bind the views. The result is returned as the base type.
     */
    public static HomeVideoCardView build(Context context) {
        HomeVideoCardView_ instance = new HomeVideoCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Notifying before super.onFinishInflate means the fields are already assigned when the
        // parent's handler runs.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener is static and adds to whichever notifier is current. This
        // notifier is swapped in for that call, and the previous one, which may belong to an
        // enclosing component, is put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings({ "unchecked", "TypeParameterUnusedInFormals" })
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A view of the wrong class fails with ClassCastException where
        // onViewChanged assigns it, and an id not found under this view yields null.
        return ((T) findViewById(id));
    }

    /**
     * Same as the single-argument build, but passes the attributes through to the constructor.
     */
    public static HomeVideoCardView build(Context context, AttributeSet attrs) {
        HomeVideoCardView_ instance = new HomeVideoCardView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Same pattern with a default style attribute; binding still happens only through the explicit
     * onFinishInflate call.
     */
    public static HomeVideoCardView build(Context context, AttributeSet attrs, int defStyle) {
        HomeVideoCardView_ instance = new HomeVideoCardView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Runs from the first onFinishInflate with this view as hasViews. Any id absent from the
     * inflated layout leaves its field null rather than failing.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mTitleTV = ((UnderlineTextView) hasViews.internalFindViewById(R.id.home_card_title_tv));
        mTitleContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_title_container));
        // There is no explicit cast here because T is inferred from the declared type of the
        // field.
        mOnTVNowImage = hasViews.internalFindViewById(R.id.home_card_show_on_tv_now_image_container);
        mContentAmountContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_content_amount_container));
        mTalentImageContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_talent_image_container));
        mContentAmountTV = ((TextView) hasViews.internalFindViewById(R.id.home_card_content_amount_tv));
        mRecipeImageLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_recipe_image_layout));
        mRecipeCollectionImageLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_recipe_collection_image_layout));
        mVideoCollectionImageLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_video_collection_image_layout));
        mShowImageLayout = ((ImageView) hasViews.internalFindViewById(R.id.home_card_show_image));
        mTalentImage = ((CircleImageView) hasViews.internalFindViewById(R.id.home_card_talent_image));
        mRatingBar = ((LabeledRatingBar) hasViews.internalFindViewById(R.id.home_card_labeled_rating_bar));
        mExternalUrl = ((TextView) hasViews.internalFindViewById(R.id.home_card_external_recipe_url));
        mRecipeImage = ((ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_image));
        mRecipeCollectionImage1 = ((ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_collection_image_1));
        mRecipeCollectionImage2 = ((ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_collection_image_2));
        mRecipeCollectionImage3 = ((ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_collection_image_3));
        mVideoTagView = ((VideoTagView) hasViews.internalFindViewById(R.id.home_card_video_tag_view));
        mRecipeVideoCollectionImage1 = ((ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_video_collection_image_1));
        mRecipeVideoCollectionImage2 = ((ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_video_collection_image_2));
        mRecipeVideoCollectionImage3 = ((ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_video_collection_image_3));
        mRecipeVideoCollectionImage4 = ((ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_video_collection_image_4));
        mFolderCollectionAmountContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_folder_collection_amount_container));
        mFolderCollectionContentAmountTv = ((TextView) hasViews.internalFindViewById(R.id.home_card_folder_collection_content_amount_tv));
        mNewFolderCollectionImageContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_new_folder_collection_image_container));
        mNewFolderCollectionTextLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_new_folder_collection_text_layout));
        mShortTagLineTv = ((TextView) hasViews.internalFindViewById(R.id.home_card_short_tag_line_tv));
        mHomeCardRemoveButton = ((ImageButton) hasViews.internalFindViewById(R.id.home_card_remove_button));
        mHomeCardEditLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_edit_layout));
        mHomeCardRemoveLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_remove_layout));
        mHomeCardUndoTv = ((TextView) hasViews.internalFindViewById(R.id.home_card_undo_tv));
        mHomeLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_home_layout));
        mHCollectionLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_collection_layout));
        mCollectionImage = ((ImageView) hasViews.internalFindViewById(R.id.home_card_collection_image));
        mCollectionTitleTv = ((TextView) hasViews.internalFindViewById(R.id.home_card_collection_title_tv));
        mCollectionAuthorTv = ((TextView) hasViews.internalFindViewById(R.id.home_card_collection_author_tv));
        mCollectionRatingbar = ((LabeledRatingBar) hasViews.internalFindViewById(R.id.home_card_collection_ratingbar));
        mCollectionNowImage = ((ImageView) hasViews.internalFindViewById(R.id.home_card_collection_on_tv_now_image));
        mSaveShareView = ((SaveShareBlockView) hasViews.internalFindViewById(R.id.home_card_save_share_block));
        // These are the video-specific views: the autoplay player, its still image and the
        // translucent bar. The collection card's binder does not look them up.
        mAutoPlayVideoView = ((AutoPlayVideoView) hasViews.internalFindViewById(R.id.home_card_video_view));
        mVideoImage = ((ImageView) hasViews.internalFindViewById(R.id.home_card_video_image));
        mVideoImageTranslucentBar = hasViews.internalFindViewById(R.id.home_card_video_image_translucent_bar);
        mBottomSpaceView = hasViews.internalFindViewById(R.id.home_card_show_bottom_space_view);
        // mShowImage is set to the same ImageView as mShowImageLayout rather than a separate
        // lookup, so changes made through either field affect one view.
        mShowImage = mShowImageLayout;
        // initViews runs last so it can rely on every field above having been assigned.
        initViews();
    }

}
