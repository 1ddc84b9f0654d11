/*
 * Shows a recipe's reviews. The intent carries a RecipeReviewsActivityBundle holding the rating
 * summary, recipe id and recipe name. The screen binds the summary's rating, lists the review
 * items from the presenter's presentation and offers a button for writing a review. On each resume
 * it asks ReviewBlockManager for a displayed review, passing the recipe id, the user-review and
 * reviews URLs and the reviews view, and handles the result on the main thread: the matching
 * review is removed from the list, or one more review is counted in the rating. The write button
 * is hidden in both cases, and the manager is disposed on pause.
 */
package com.fenbevex.android.foodnetwork.activities.recipe;

import com.fenbevex.android.foodnetwork.app.App;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity;
import com.fenbevex.android.foodnetwork.activities.recipe.analytics.CreateReviewAnalyticsListener;
import com.fenbevex.android.foodnetwork.adapters.recipe.RecipeReviewsAdapter;
import com.fenbevex.android.foodnetwork.authorization.AuthActivity;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.models.dto.Link;
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewsPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewsSummaryPresentation;
import com.fenbevex.android.foodnetwork.reviews.newreview.NewReviewActivity;
import com.fenbevex.android.foodnetwork.util.ContentViewUtils;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import com.fenbevex.android.foodnetwork.views.LabeledRatingBar;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailReviewsView;

import java.util.ArrayList;

import nucleus.factory.RequiresPresenter;

import rx.android.schedulers.AndroidSchedulers;

@RequiresPresenter(RecipeReviewsPresenter.class)
public class RecipeReviewsActivity
    extends BaseAnalyticsActivity<RecipeReviewsPresenter, RecipeReviewsPresentation> {

  RecyclerView recyclerView;

  /**
   * This view is handed to ReviewBlockManager on each resume, and this class does not bind it
   * itself.
   */
  RecipeDetailReviewsView reviewsView;

  LabeledRatingBar ratingBar;

  FloatingActionButton reviewButton;

  /**
   * This is the login check that launchNewReview makes before it opens the review form.
   */
  SessionUtils sessionUtils2;

  ViewUtils viewUtils;

  ReviewBlockManager reviewBlockManager;

  ReviewsOnModerationRepository moderationRepository;

  RatingTransformer ratingTransformer;

  ContentViewUtils contentViewUtils;


  /**
   * Packs the summary, id and name into a RecipeReviewsActivityBundle set as the content-item
   * extra. Every cast of the extra in this class relies on the intent having been built here. The
   * summary must return non-null links and link objects, because the bundle constructor
   * dereferences them.
   */
  public static Intent createIntent(Context context, RecipeReviewsSummaryPresentation recipeReviewsSummary, String recipeId, String recipeName) {
    return RecipeReviewsActivity_.newIntentBuilder(context)
        .withContentItem(new RecipeReviewsActivityBundle(recipeReviewsSummary, recipeId, recipeName)).get();
  }

  @Override
  public void onResume() {
    super.onResume();
    RecipeReviewsActivityBundle bundle = (RecipeReviewsActivityBundle) getContentItemExtra();

    // start() runs before the review request on every resume, and is paired with dispose() in
    // onPause.
    reviewBlockManager.start();

    // The result is moved to the main thread because the handling hides views and rebinds the
    // list. If the result is null, showReview drops it.
    reviewBlockManager.showUserReviewAndHideMore(bundle.mRecipeId, bundle.mUserReviewUrl, bundle.mReviewsUrl, reviewsView)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(review -> showReview(review));
  }

  private void showReview(ReviewBlockManager.DisplayedReview displayedReview) {
    if (displayedReview != null) {
      handleDisplayedReview(displayedReview);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    reviewBlockManager.dispose();
  }

  /**
   * Builds a new adapter from the current items instead of updating the old one, so the list shows
   * the state after any removal. Until the presenter has delivered a presentation, this does
   * nothing.
   */
  @Override
  public void handleHomeButton() {
    if (mPresentation != null) {
      recyclerView.setAdapter(new RecipeReviewsAdapter(this, mPresentation.getItems()));
    }
  }

  @Override
  public String getActionBarTitle() {
    return getString(R.string.reviews);
  }

  /** The graph fills this screen's own fields and those of its bases (BaseActivity's call names only the base). */
  @Override
  public void injectDependencies() {
    App.getAppComponent().inject(this);
  }

  /**
   * Sets up the fixed parts of the screen: status bar colour, the summary's rating in the rating
   * bar, and a linear list with nested scrolling turned off. It also adds a write-review listener
   * that may ask for sign-in first, since it passes true to launchNewReview.
   */
  public void unregisterNetworkReceiver() {
    setStatusBarColor(R.color.colorSecondaryTitle);

    RecipeReviewsSummaryPresentation mRecipeReviewsSummaryPresentation = ((RecipeReviewsActivityBundle) getContentItemExtra()).mRecipeReviewsSummaryPresentation;

    contentViewUtils.bindRating(mRecipeReviewsSummaryPresentation.getRatingPresentation(), ratingBar);
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));

    RecipeReviewsActivityBundle bundle = (RecipeReviewsActivityBundle) getContentItemExtra();
    reviewButton.setOnClickListener(new CreateReviewAnalyticsListener(bundle.mRecipeName) {
      @Override
      public void onClick() {
        launchNewReview(true);
      }
    });
  }

  @Override
  public void setupToolbar() {
    super.setupToolbar();
    // The back arrow just finishes this activity.
    super.setHomeNavigation(R.drawable.ic_arrow_back_white_24dp, this::finish);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Returning from sign-in: open the review form without asking again
    if (resultCode == Activity.RESULT_OK && requestCode == 42) {
      // Request code 42 must match the one used in launchNewReview. Passing false means a user who
      // is still logged out after the auth screen is not sent back to it.
      launchNewReview(false);
    }
  }

  /**
   * With a session, opens the new-review screen for this recipe's id and reviews URL. Without one,
   * it asks for sign-in only when signInRequired is true, and otherwise does nothing. Example: a
   * tap while logged out opens the auth screen with code 42, RESULT_OK calls this again with
   * false, and the form opens if the user is now logged in.
   */
  private void launchNewReview(boolean signInRequired) {
    if (sessionUtils2.isLoggedIn()) {
      startActivity(NewReviewActivity.Companion.createIntent(this, ((RecipeReviewsActivityBundle) mContentItemExtra).mRecipeId,
          ((RecipeReviewsActivityBundle) mContentItemExtra).mReviewsUrl));
    } else if (signInRequired) {
      startActivityForResult(AuthActivity.Companion.createDefaultIntent(this), 42);
    }
  }

  @Override
  public String getScreenName() {
    return null;
  }

  /**
   * Both handled types hide the write button, and any other type leaves the screen unchanged.
   * USER_S_COMMENT removes the user's review from the list, while AWAITING_MODERATION rebinds the
   * rating with one more review counted.
   */
  private void handleDisplayedReview(ReviewBlockManager.DisplayedReview displayedReview) {
    switch (displayedReview.getType()) {
      case USER_S_COMMENT:
        viewUtils.hideViews(new View[]{reviewButton});
        removeReviewItem(displayedReview);
        break;
      case AWAITING_MODERATION:
        viewUtils.hideViews(new View[]{reviewButton});
        contentViewUtils.bindRating(initPresenter(), ratingBar);
        break;
    }
  }

  /**
   * Keeps the summary's rating and counts one more review. For example, a rating of 4 with 10
   * reviews becomes transform(4.0, 11, false). The summary is read afresh from the intent each
   * time, so repeated calls never raise the count past one extra.
   */
  private RatingPresentation initPresenter() {
    RecipeReviewsSummaryPresentation mRecipeReviewsSummaryPresentation = ((RecipeReviewsActivityBundle) getContentItemExtra()).mRecipeReviewsSummaryPresentation;
    return ratingTransformer.transform((double) mRecipeReviewsSummaryPresentation.getRatingPresentation().getRating(),
        mRecipeReviewsSummaryPresentation.getReviewCount() + 1, false);
  }

  /**
   * Finds the first list item whose display name equals the review's and removes it. With names
   * [A, B, C] and review B, index 1 is removed, leaving [A, C]. When there is no match or no
   * presentation, nothing is removed, but handleHomeButton still runs.
   */
  private void removeReviewItem(ReviewBlockManager.DisplayedReview displayedReview) {
    if (mPresentation != null) {
      ArrayList<RecipeReviewItemPresentation> displayItems = mPresentation.getItems();
      int index = -1;

      RecipeReviewItemPresentation review = displayedReview.getReview();

      for (int i = 0; i < displayItems.size(); i++) {
        if (review.getDisplayName().equals(displayItems.get(i).getDisplayName())) {
          index = i;
          break;
        }
      }
      if (index >= 0) {
        mPresentation.getItems().remove(index);
      }
    }
    handleHomeButton();
  }

  public static class RecipeReviewsActivityBundle extends ContentItem {

    String mReviewsUrl;
    String mRecipeId;
    String mUserReviewUrl;
    String mRecipeName;
    RecipeReviewsSummaryPresentation mRecipeReviewsSummaryPresentation;

    RecipeReviewsActivityBundle(RecipeReviewsSummaryPresentation recipeReviewsSummary, String recipeId, String recipeName) {
      // The content item's self link is the summary's self link, the same URL that is stored in
      // mReviewsUrl.
      super("", "", "", new Self(new Link(recipeReviewsSummary.getLinks().getLink().getSelf())));
      mRecipeReviewsSummaryPresentation = recipeReviewsSummary;
      mReviewsUrl = mRecipeReviewsSummaryPresentation.getLinks().getLink().getSelf();
      mRecipeId = recipeId;
      mRecipeName = recipeName;

      // When the summary has no user-review link, mUserReviewUrl stays null and is passed to
      // ReviewBlockManager as null.
      if (mRecipeReviewsSummaryPresentation.getLinks().getUserReview() != null) {
        mUserReviewUrl = mRecipeReviewsSummaryPresentation.getLinks().getUserReview().getSelf();
      }
    }
  }
}
