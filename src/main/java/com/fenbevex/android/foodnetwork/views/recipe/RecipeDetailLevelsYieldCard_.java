/*
 * Subclass of RecipeDetailLevelsYieldCard that inflates its layout into itself and then assigns
 * every view field the parent's setPresentation relies on. The constructors register the card on
 * its own notifier. The first onFinishInflate call inflates the layout and fires that notifier,
 * which runs onViewChanged to look the children up by id. The static build methods construct a
 * card and run onFinishInflate immediately, so the card is ready for setPresentation as soon as it
 * is returned.
 */
package com.fenbevex.android.foodnetwork.views.recipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class RecipeDetailLevelsYieldCard_
    extends RecipeDetailLevelsYieldCard
    implements HasViews, OnViewChangedListener {

  /**
   * Set on the first onFinishInflate so the layout is inflated at most once, even if build calls
   * the method directly and the framework calls it again.
   */
  private boolean alreadyInflated_ = false;

  /**
   * Notifier used only by this card; init_ puts the card on it and onFinishInflate fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public RecipeDetailLevelsYieldCard_(Context context) {
    super(context);
    init_();
  }

  public RecipeDetailLevelsYieldCard_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public RecipeDetailLevelsYieldCard_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init_();
  }

  public RecipeDetailLevelsYieldCard_(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init_();
  }

  /**
   * The card is bound before it is returned, so callers can call setPresentation on it right away.
   */
  public static RecipeDetailLevelsYieldCard build(Context context) {
    RecipeDetailLevelsYieldCard_ instance = new RecipeDetailLevelsYieldCard_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      // Inflates the layout with the given resource id and attaches it to this card as root.
      inflate(getContext(), 2131558601, this);
      // Has to follow inflate, because the lookups in onViewChanged need the children to exist.
      onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }
    // The parent's onFinishInflate is called on every call, inflated or not, and always after
    // binding.
    super.onFinishInflate();
  }

  private void init_() {
    // Makes this card's notifier the current one just long enough to register the card, then
    // restores the earlier notifier so any other registration in progress is not disturbed.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Simple delegation to findViewById, with the cast left to each caller.
    return findViewById(id);
  }

  public static RecipeDetailLevelsYieldCard build(Context context, AttributeSet attrs) {
    RecipeDetailLevelsYieldCard_ instance = new RecipeDetailLevelsYieldCard_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  public static RecipeDetailLevelsYieldCard build(Context context, AttributeSet attrs,
      int defStyleAttr) {
    RecipeDetailLevelsYieldCard_ instance = new RecipeDetailLevelsYieldCard_(context, attrs,
        defStyleAttr);
    instance.onFinishInflate();
    return instance;
  }

  public static RecipeDetailLevelsYieldCard build(Context context, AttributeSet attrs,
      int defStyleAttr, int defStyleRes) {
    RecipeDetailLevelsYieldCard_ instance = new RecipeDetailLevelsYieldCard_(context, attrs,
        defStyleAttr, defStyleRes);
    instance.onFinishInflate();
    return instance;
  }

  /**
   * Assigns every view field of the parent class; after this, setPresentation can run without
   * finding null views.
   */
  public void onViewChanged(HasViews hasViews) {
    mYieldTV = ((TextView) hasViews.internalFindViewById(R.id.recipe_detail_yield_tv));
    mLevelTV = ((TextView) hasViews.internalFindViewById(R.id.recipe_detail_level_tv));
    mTotalYieldTV = ((TextView) hasViews.internalFindViewById(R.id.recipe_detail_total_yield_tv));
    mTotalYieldTimeIV = ((ImageView) hasViews.internalFindViewById(R.id.recipe_detail_total_image));
    mActiveYieldTV = ((TextView) hasViews.internalFindViewById(R.id.recipe_detail_active_yield_tv));
    mActiveYieldIV = ((ImageView) hasViews.internalFindViewById(R.id.recipe_detail_active_image));
    mYieldTimeContainer = hasViews.internalFindViewById(R.id.recipe_detail_yield_time_container);
    mTalentIV = ((ImageView) hasViews.internalFindViewById(R.id.recipe_detail_talent_image));
    mNutritionDataTextView = ((TextView) hasViews.internalFindViewById(R.id.recipe_detail_nutrition_data));
  }

}
