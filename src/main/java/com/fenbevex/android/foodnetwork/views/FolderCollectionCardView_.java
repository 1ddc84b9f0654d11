/*
 * Inflates the shared home card layout into a folder collection card and binds each child view to
 * the inherited fields by id. Each constructor registers the instance as a listener on its own
 * change notifier. The first onFinishInflate call inflates the layout and fires that notifier,
 * which runs onViewChanged to fill the fields and then initViews. The build factories construct an
 * instance and call onFinishInflate themselves, so a card made in code gets its children straight
 * away. When the card comes from XML, the inflater's own onFinishInflate call does this work
 * instead.
 */
package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FolderCollectionCardView_ extends FolderCollectionCardView
        implements HasViews, OnViewChangedListener {

    /**
     * Set by the first onFinishInflate call, so a second call neither inflates the layout again
     * nor binds the fields again.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Notifier owned by this instance; it holds the listener registered in init_ and fires it once
     * the layout is inflated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FolderCollectionCardView_(Context context) {
        super(context);
        init_();
    }

    public FolderCollectionCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FolderCollectionCardView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static FolderCollectionCardView build(Context context) {
        FolderCollectionCardView_ instance = new FolderCollectionCardView_(context);
        // A view constructed in code is never inflated from XML, so onFinishInflate is called here
        // to inflate the children and bind the fields before returning.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Keeps the inflate step to a single run even if both a build factory and the framework
        // call this method.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Adds the home_card_view children under this view, attaching them to it as their
            // parent.
            inflate(getContext(), R.layout.home_card_view, this);
            // Runs onViewChanged on this view, so the fields are bound before
            // super.onFinishInflate runs.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps this instance's notifier in as the current one so that registerOnViewChangedListener
     * attaches the listener to it. The previous notifier is then put back, which leaves any outer
     * view that is mid-construction with the notifier it had before.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast lets each field assignment in onViewChanged infer its own view type.
        // If a field's type does not match the view found for an id, the assignment fails with a
        // ClassCastException.
        return (T) findViewById(id);
    }

    /**
     * Builds and inflates the view.
     * @param context The context from which the view is instantiated
     * @param attrs The attributes of the XML tag inflating the view
     */
    public static FolderCollectionCardView build(Context context,
            android.util.AttributeSet attrs) {
        FolderCollectionCardView_ instance = new FolderCollectionCardView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Builds and inflates the view.
     * @param context The context from which the view is instantiated
     * @param defStyle Reference to the stylesheet in use
     */
    public static FolderCollectionCardView build(Context context, AttributeSet attrs,
            int defStyle) {
        FolderCollectionCardView_ instance = new FolderCollectionCardView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Binds the view instances inside the layout to fields in the view.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mTitleTV = hasViews.internalFindViewById(R.id.home_card_title_tv);
        mTitleContainer = hasViews.internalFindViewById(R.id.home_card_title_container);
        mOnTVNowImage = hasViews.internalFindViewById(R.id.home_card_show_on_tv_now_image_container);
        mContentAmountContainer = hasViews.internalFindViewById(R.id.home_card_content_amount_container);
        mTalentImageContainer = hasViews.internalFindViewById(R.id.home_card_talent_image_container);
        mContentAmountTV = hasViews.internalFindViewById(R.id.home_card_content_amount_tv);
        mRecipeImageLayout = hasViews.internalFindViewById(R.id.home_card_recipe_image_layout);
        mVideoCollectionImageLayout = hasViews.internalFindViewById(R.id.home_card_video_collection_image_layout);
        // Only this lookup is cast explicitly, because the same result is assigned to mShowImage
        // further down.
        mShowImageLayout = (ImageView) hasViews.internalFindViewById(R.id.home_card_show_image);
        mTalentImage = hasViews.internalFindViewById(R.id.home_card_talent_image);
        mRatingBar = hasViews.internalFindViewById(R.id.home_card_labeled_rating_bar);
        mExternalUrl = hasViews.internalFindViewById(R.id.home_card_external_recipe_url);
        mRecipeImage = hasViews.internalFindViewById(R.id.home_card_recipe_image);
        mRecipeCollectionImage1 = hasViews.internalFindViewById(R.id.home_card_recipe_collection_image_1);
        mRecipeCollectionImage2 = hasViews.internalFindViewById(R.id.home_card_recipe_collection_image_2);
        mRecipeCollectionImage3 = hasViews.internalFindViewById(R.id.home_card_recipe_collection_image_3);
        mVideoTagView = hasViews.internalFindViewById(R.id.home_card_video_tag_view);
        mRecipeVideoCollectionImage1 = hasViews.internalFindViewById(R.id.home_card_recipe_video_collection_image_1);
        mRecipeVideoCollectionImage2 = hasViews.internalFindViewById(R.id.home_card_recipe_video_collection_image_2);
        mRecipeVideoCollectionImage3 = hasViews.internalFindViewById(R.id.home_card_recipe_video_collection_image_3);
        mRecipeVideoCollectionImage4 = hasViews.internalFindViewById(R.id.home_card_recipe_video_collection_image_4);
        mFolderCollectionAmountContainer = hasViews.internalFindViewById(R.id.home_card_folder_collection_amount_container);
        mFolderCollectionContentAmountTv = hasViews.internalFindViewById(R.id.home_card_folder_collection_content_amount_tv);
        mNewFolderCollectionImageContainer = hasViews.internalFindViewById(R.id.home_card_new_folder_collection_image_container);
        mNewFolderCollectionTextLayout = hasViews.internalFindViewById(R.id.home_card_new_folder_collection_text_layout);
        mShortTagLineTv = hasViews.internalFindViewById(R.id.home_card_short_tag_line_tv);
        mHomeCardRemoveButton = hasViews.internalFindViewById(R.id.home_card_remove_button);
        mHomeCardEditLayout = hasViews.internalFindViewById(R.id.home_card_edit_layout);
        mHomeCardRemoveLayout = hasViews.internalFindViewById(R.id.home_card_remove_layout);
        mHomeCardUndoTv = hasViews.internalFindViewById(R.id.home_card_undo_tv);
        mHomeLayout = hasViews.internalFindViewById(R.id.home_card_home_layout);
        mHCollectionLayout = hasViews.internalFindViewById(R.id.home_card_collection_layout);
        mCollectionImage = hasViews.internalFindViewById(R.id.home_card_collection_image);
        mCollectionPlayIcon = hasViews.internalFindViewById(R.id.home_card_collection_play_icon);
        mCollectionTitleTv = hasViews.internalFindViewById(R.id.home_card_collection_title_tv);
        mCollectionAuthorTv = hasViews.internalFindViewById(R.id.home_card_collection_author_tv);
        mCollectionRatingbar = hasViews.internalFindViewById(R.id.home_card_collection_ratingbar);
        mCollectionNowImage = hasViews.internalFindViewById(R.id.home_card_collection_on_tv_now_image);
        // Both fields refer to the same ImageView, so code that uses either name acts on one view.
        mShowImage = mShowImageLayout;
        // Called only after every field above is set, so initViews can use any bound child.
        initViews();
    }
}
