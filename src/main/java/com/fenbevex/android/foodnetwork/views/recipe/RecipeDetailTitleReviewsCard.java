/*
 * Card that shows a recipe's title, rating, talent image, "recipe by" text and show credits,
 * filled from a RecipeDetailPresentation. The constructors inject the helpers, and the view
 * fields, including mConstraintLayout, must be bound before setPresentation runs. Chef and show
 * links resolve the clicked seo into a presentation and pass it to the listeners set through
 * setChefClickListener and setShowClickListener. Rating-bar clicks go through a
 * RatingClickListener, which also supplies the recipe name and the activity to its
 * OpenReviewsOnClickListener base. On tablets, the constraints are rewired to match which of the
 * show text and talent image are visible, and detaching clears the rating listener.
 */
package com.fenbevex.android.foodnetwork.views.recipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.interfaces.analytics.recipe.OpenReviewsOnClickListener;
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.item.ChefItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.RecipeDetailPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.item.ShowsItemPresentation;
import com.fenbevex.android.foodnetwork.util.ContentViewUtils;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.PresentationTextUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import com.fenbevex.android.foodnetwork.views.LabeledRatingBar;

import org.apache.commons.lang3.StringUtils;

public class RecipeDetailTitleReviewsCard extends LinearLayout {

  private static final String TAG = "RecipeDetailTitleReviewsCard";
  TextView mTitleTV;
  TextView mShowTV;
  TextView mRecipeByTV;
  ImageView mTalentIV;
  LabeledRatingBar mRatingBar;
  ViewUtils mViewUtils;
  ContentViewUtils mContentViewUtils;
  PresentationTextUtils mPresentationTextUtils;
  ImageUtils mImageUtils;
  SystemUtils mSystemUtils;
  ConstraintLayout mConstraintLayout;
  /**
   * The link lambdas in setPresentation read this field when the link is clicked, not when the
   * card is bound, so a listener set after setPresentation still receives the clicks.
   */
  OnChefClickListener mChefClickListener;
  OnShowClickListener mShowClickListener;
  /**
   * Held so that onDetachedFromWindow can clear it.
   */
  private RatingClickListener mRatingClickListener;

  public RecipeDetailTitleReviewsCard(Context context) {
    super(context);
    App.getAppComponent().inject(this);
  }

  public RecipeDetailTitleReviewsCard(Context context, AttributeSet attrs) {
    super(context, attrs);
    App.getAppComponent().inject(this);
  }

  public RecipeDetailTitleReviewsCard(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    App.getAppComponent().inject(this);
  }

  public RecipeDetailTitleReviewsCard(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    App.getAppComponent().inject(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    // Clear the rating click listener so a detached card keeps no reference to it.
    mRatingBar.setLabeledRatingBarOnClickListener(null);
    mRatingClickListener = null;
    super.onDetachedFromWindow();
  }

  public void setPresentation(final OnClickListener ratingClick, final RecipeDetailPresentation presentation) {
    mTitleTV.setText(presentation.getName());
    // The rating values and the label are bound by the content helper; only the label color is
    // adjusted afterwards, and only for recipes without reviews.
    mContentViewUtils.bindRating(presentation.getRatingPresentation(), mRatingBar);
    if (!presentation.getReviewsSummaryPresentation().hasReviews()) {
      // When the reviews summary has no reviews, the label takes the color with this resource id;
      // otherwise the color is left as it was.
      mRatingBar.setLabelTextColor(
          ContextCompat.getColor(getContext(), 2131099821));
    }
    mImageUtils.loadImage(presentation.getTalentImage(), mTalentIV);
    // The text helper supplies the seo of the clicked chef, and getTalent turns it into the
    // ChefItemPresentation passed to the listener.
    mPresentationTextUtils.setRecipeBy(mRecipeByTV, presentation,
        chefSeo -> mChefClickListener.onClick(presentation.getTalent(chefSeo)));
    mViewUtils.setViewShownOrInvisible(StringUtils.isNotEmpty(presentation.getRecipeBy()), mRecipeByTV, true);
    // The talent image's visibility has to be settled before setShowCredits, because
    // updateTextConstraints reads that visibility to pick the constraints.
    mViewUtils.setViewShownOrInvisible(StringUtils.isNotEmpty(presentation.getTalentImage()), mTalentIV, true);
    setShowCredits(presentation);
    // Installs a new rating listener on every bind, replacing the one from any earlier bind.
    setLabeledRatingBarOnClickListener(ratingClick, presentation);
  }

  private void setShowCredits(final RecipeDetailPresentation presentation) {
    // Visibility follows the raw show-credits string, whatever text the helper writes into
    // mShowTV.
    boolean isShown = StringUtils.isNotEmpty(presentation.getShowCredits());
    mPresentationTextUtils.setShowCredits(mShowTV, presentation,
        showSeo -> mShowClickListener.onClick(presentation.getShow(showSeo)));
    mViewUtils.setViewShownOrInvisible(isShown, mShowTV, true);
    // Runs after mShowTV's visibility is set, so the constraints match what is now shown.
    updateTextConstraints(isShown);
  }

  private void updateTextConstraints(boolean isShown) {
    // The constraints change only on tablets; on other devices the layout keeps the constraints it
    // already has.
    if (mSystemUtils.isTablet()) {
      ConstraintSet constraintSet = new ConstraintSet();
      // Cloning copies the current constraints, so only the connections made below change.
      constraintSet.clone(mConstraintLayout);
      // Counts both INVISIBLE and GONE as hidden, since the test is simply not VISIBLE.
      boolean gone = mTalentIV.getVisibility() != VISIBLE;
      // For example, with no show credits and a visible talent image, the bottom of the recipe-by
      // text is aligned with the bottom of the image.
      if (!isShown && !gone) {
        constraintSet.connect(mRecipeByTV.getId(), ConstraintSet.BOTTOM, mTalentIV.getId(),
            ConstraintSet.BOTTOM, 0);
      }
      // With the image hidden, the recipe-by text is pinned to the top and start of the view with
      // id recipe_detail_title_reviews_card_constraint_layout, and the show text is pinned to its
      // start, so neither is placed relative to the image.
      if (gone) {
        constraintSet.connect(mRecipeByTV.getId(), ConstraintSet.TOP,
            R.id.recipe_detail_title_reviews_card_constraint_layout, ConstraintSet.TOP, 0);
        constraintSet.connect(mRecipeByTV.getId(), ConstraintSet.START,
            R.id.recipe_detail_title_reviews_card_constraint_layout, ConstraintSet.START, 0);
        constraintSet.connect(mShowTV.getId(), ConstraintSet.START,
            R.id.recipe_detail_title_reviews_card_constraint_layout, ConstraintSet.START, 0);
      }
      // All the connections are applied together in one step, after every change has been made.
      constraintSet.applyTo(mConstraintLayout);
    }
  }

  /**
   * Each call replaces both the stored listener and the bar's listener; the listener may be null,
   * because RatingClickListener checks for null before forwarding a click.
   */
  public void setLabeledRatingBarOnClickListener(OnClickListener listener, RecipeDetailPresentation recipeDetailPresentation) {
    mRatingClickListener = new RatingClickListener(recipeDetailPresentation, mRatingBar, listener);
    mRatingBar.setLabeledRatingBarOnClickListener(mRatingClickListener);
  }

  public void setChefClickListener(OnChefClickListener clickListener) {
    this.mChefClickListener = clickListener;
  }

  public void setShowClickListener(OnShowClickListener clickListener) {
    this.mShowClickListener = clickListener;
  }

  /**
   * Receives the chef presentation that matches the clicked "recipe by" link.
   */
  public interface OnChefClickListener {
    void onClick(ChefItemPresentation presentation);
  }

  /**
   * Receives the show presentation that matches the clicked show-credit link.
   */
  public interface OnShowClickListener {
    void onClick(ShowsItemPresentation presentation);
  }

  /**
   * Adapts the bar's click to a View.OnClickListener and gives the OpenReviewsOnClickListener base
   * the recipe name and the hosting activity.
   */
  static class RatingClickListener extends OpenReviewsOnClickListener {
    private final LabeledRatingBar mRatingBar;
    private final RecipeDetailPresentation mPresentation;
    private final View.OnClickListener mClickListener;

    RatingClickListener(RecipeDetailPresentation presentation, LabeledRatingBar ratingBar,
        OnClickListener clickListener) {
      mRatingBar = ratingBar;
      mPresentation = presentation;
      mClickListener = clickListener;
    }

    @Override
    public String getRecipeName() {
      return mPresentation.getName();
    }

    @Override
    public BaseAnalyticsActivity getActivity() {
      // The rating bar's context must itself be a BaseAnalyticsActivity; with any other context
      // this cast throws ClassCastException.
      return (BaseAnalyticsActivity) mRatingBar.getContext();
    }

    @Override
    public void onClick() {
      if (mClickListener != null) {
        // The rating bar is passed on as the clicked view.
        mClickListener.onClick(mRatingBar);
      }
    }

    @Override
    public boolean consumeMenuClick() {
      return false;
    }
  }
}
