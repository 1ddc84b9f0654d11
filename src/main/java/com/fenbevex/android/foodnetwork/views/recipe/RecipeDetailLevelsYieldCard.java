/*
 * Card that shows a recipe's level, yield, total and active times and a nutrition-data link,
 * filled from a RecipeDetailPresentation. The constructors inject the text and view helpers
 * through the app component. The view fields start out null, and they must be bound
 * (RecipeDetailLevelsYieldCard_ does this in onViewChanged) before setPresentation is called.
 * Clicks on the nutrition text are exposed as an Observable.
 */
package com.fenbevex.android.foodnetwork.views.recipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.RecipeDetailPresentation;
import com.fenbevex.android.foodnetwork.util.PresentationTextUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;

public class RecipeDetailLevelsYieldCard extends LinearLayout {

  /**
   * Set by the injection that every constructor performs.
   */
  PresentationTextUtils mPresentationTextUtils;
  ViewUtils mViewUtils;

  /**
   * The view fields are package-private so a subclass or the binding code can assign them;
   * setPresentation uses every one of them except mTalentIV.
   */
  TextView mYieldTV;
  TextView mLevelTV;
  TextView mTotalYieldTV;
  ImageView mTotalYieldTimeIV;
  TextView mActiveYieldTV;
  ImageView mActiveYieldIV;
  View mYieldTimeContainer;
  ImageView mTalentIV;
  TextView mNutritionDataTextView;

  public RecipeDetailLevelsYieldCard(Context context) {
    super(context);
    App.getAppComponent().inject(this);
  }

  public RecipeDetailLevelsYieldCard(Context context, AttributeSet attrs) {
    super(context, attrs);
    App.getAppComponent().inject(this);
  }

  public RecipeDetailLevelsYieldCard(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    App.getAppComponent().inject(this);
  }

  public RecipeDetailLevelsYieldCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    App.getAppComponent().inject(this);
  }

  /**
   * Each text is set first, and each view's visibility then follows whether the raw field is
   * non-empty; for example, a null or empty level hides mLevelTV even though a formatted text was
   * still assigned to it.
   */
  public void setPresentation(RecipeDetailPresentation presentation) {
    mLevelTV.setText(mPresentationTextUtils.getLevelText(presentation));
    mViewUtils.setViewShownOrInvisible(StringUtils.isNotEmpty(presentation.getLevel()), mLevelTV, true);
    mYieldTV.setText(mPresentationTextUtils.getYieldText(presentation));
    mViewUtils.setViewShownOrInvisible(StringUtils.isNotEmpty(presentation.getYield()), mYieldTV, true);
    mTotalYieldTV.setText(presentation.getTotalTime());
    boolean isTotalShown = StringUtils.isNotEmpty(presentation.getTotalTime());
    mViewUtils.setViewShownOrInvisible(isTotalShown, mTotalYieldTV, true);
    mViewUtils.setViewShownOrInvisible(isTotalShown, mTotalYieldTimeIV, true);
    mActiveYieldTV.setText(presentation.getActiveTime());
    boolean isActiveShown = StringUtils.isNotEmpty(presentation.getActiveTime());
    mViewUtils.setViewShownOrInvisible(isActiveShown, mActiveYieldTV, true);
    mViewUtils.setViewShownOrInvisible(isActiveShown, mActiveYieldIV, true);
    // The time container stays shown when either time is present, and it is hidden only when both
    // the total and active times are empty.
    mViewUtils.setViewShownOrInvisible(isActiveShown || isTotalShown, mYieldTimeContainer, true);
    // This view is switched to GONE directly, and the test is whether nutrients is null rather
    // than whether it is empty.
    mNutritionDataTextView.setVisibility(presentation.getNutrients() == null ? View.GONE : View.VISIBLE);
  }

  /**
   * Each subscriber gets an emission for each click on the nutrition text view.
   */
  public Observable<Void> nutritionDataClicks() {
    return RxView.clicks(mNutritionDataTextView);
  }
}
