/*
 * Fills the view fields MyRecipeCollectionCardView inherits by looking up each child id once the
 * layout exists, then calls initViews. A constructor registers the card with a notifier that
 * belongs to that instance alone. The first onFinishInflate call fires that notifier, which in
 * turn calls onViewChanged to look each view up and cast it. The build factories pair construction
 * with an explicit onFinishInflate call, so a card made with new is bound the same way as one
 * inflated from XML.
 */
package com.fenbevex.android.foodnetwork.views.saves;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.views.LabeledRatingBar;
import com.fenbevex.android.foodnetwork.views.UnderlineTextView;
import com.fenbevex.android.foodnetwork.views.VideoTagView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class MyRecipeCollectionCardView_ extends MyRecipeCollectionCardView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate call. It stops the lookups from running again if the
     * framework calls onFinishInflate after build already did.
     */
    private boolean alreadyInflated_ = false;

    /**
     * A private notifier, so firing it reaches only the listener this instance registered in
     * init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Like the other two constructors, this delegates to the parent and then registers for
     * binding; binding itself waits for onFinishInflate.
     */
    public MyRecipeCollectionCardView_(Context context) {
        super(context);
        init_();
    }

    public MyRecipeCollectionCardView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public MyRecipeCollectionCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * A card built with new never gets an inflation callback from the framework. Calling
     * onFinishInflate here is what triggers onViewChanged; without it the fields stay null.
     */
    public static MyRecipeCollectionCardView build(Context context) {
        MyRecipeCollectionCardView_ instance = new MyRecipeCollectionCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static MyRecipeCollectionCardView build(Context context, AttributeSet attrs, int defStyleAttr) {
        MyRecipeCollectionCardView_ instance = new MyRecipeCollectionCardView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static MyRecipeCollectionCardView build(Context context, AttributeSet attrs) {
        MyRecipeCollectionCardView_ instance = new MyRecipeCollectionCardView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The notifier runs first so the fields are set before super.onFinishInflate. The parent's
     * version is still called on a repeat call, even though binding is skipped then.
     */
    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is a static slot. Swapping this instance's notifier in makes the
        // static register call below attach to it, and the returned value is kept so it can be put
        // back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Putting the earlier notifier back keeps this card's notifier from collecting listeners
        // registered after this constructor.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The generic return is an unchecked cast, so any type can be requested. A wrong type fails
     * later at the assignment's explicit cast, and an absent id returns null.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Called through the notifier with this card as hasViews. A view of the wrong class under an
     * id throws ClassCastException here. A missing id leaves that field null, and nothing here
     * checks for it.
     */
    public void onViewChanged(HasViews hasViews) {
        mTitleTV = ((UnderlineTextView) hasViews.internalFindViewById(R.id.home_card_title_tv));
        mTitleContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_title_container));
        mOnTVNowImage = ((View) hasViews.internalFindViewById(R.id.home_card_show_on_tv_now_image_container));
        mContentAmountContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_content_amount_container));
        mTalentImageContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_talent_image_container));
        // Names the same R class as the import, so it is looked up exactly like its neighbours.
        mContentAmountTV = ((TextView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.home_card_content_amount_tv));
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
        // Makes mShowImage another name for the view found under home_card_show_image; both fields
        // refer to one object.
        mShowImage = mShowImageLayout;
        // Called last, after every lookup, so the parent's setup code can rely on all fields being
        // assigned.
        initViews();
    }

}
