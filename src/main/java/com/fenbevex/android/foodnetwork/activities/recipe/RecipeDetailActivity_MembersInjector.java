package com.fenbevex.android.foodnetwork.activities.recipe;

import com.google.gson.Gson;
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.ContentViewUtils;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.FragmentUtils;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.ListUtils;
import com.fenbevex.android.foodnetwork.util.PresentationTextUtils;
import com.fenbevex.android.foodnetwork.util.SharingUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import com.fenbevex.android.foodnetwork.util.dev.FeatureRegistry;

import dagger.MembersInjector;

/**
 * Each method assigns one field straight onto the activity, with no null check. The fields must
 * stay non-private and non-final so code in this package can write them.
 */
public final class RecipeDetailActivity_MembersInjector implements MembersInjector<RecipeDetailActivity> {
  public static void injectSharingUtils(RecipeDetailActivity instance, SharingUtils sharingUtils) {
    instance.sharingUtils = sharingUtils;
  }
  
  public static void injectImageUtils(RecipeDetailActivity instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }
  
  public static void injectRatingTransformer(RecipeDetailActivity instance,
      RatingTransformer ratingTransformer) {
    instance.ratingTransformer = ratingTransformer;
  }
  
  public static void injectFeatureRegistry(RecipeDetailActivity instance,
      FeatureRegistry featureRegistry) {
    instance.featureRegistry = featureRegistry;
  }
  
  public static void injectContentViewUtils(RecipeDetailActivity instance,
      ContentViewUtils contentViewUtils) {
    instance.contentViewUtils = contentViewUtils;
  }
  
  public static void injectViewUtils(RecipeDetailActivity instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }
  
  public static void injectPresentationTextUtils(RecipeDetailActivity instance,
      PresentationTextUtils presentationTextUtils) {
    instance.presentationTextUtils = presentationTextUtils;
  }
  
  public static void injectDensityUtils(RecipeDetailActivity instance,
      DensityUtils densityUtils) {
    instance.densityUtils = densityUtils;
  }
  
  public static void injectFragmentUtils(RecipeDetailActivity instance,
      FragmentUtils fragmentUtils) {
    instance.fragmentUtils = fragmentUtils;
  }
  
  public static void injectListUtils(RecipeDetailActivity instance, ListUtils listUtils) {
    instance.listUtils = listUtils;
  }
  
  public static void injectAnalyticsManager(RecipeDetailActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
  
  /**
   * gson is assigned like the others; nothing here builds or configures it.
   */
  public static void injectGson(RecipeDetailActivity instance, Gson gson) {
    instance.gson = gson;
  }
  
  /**
   * ReviewBlockManager needs no import because it is in this package.
   */
  public static void injectReviewBlockManager(RecipeDetailActivity instance,
      ReviewBlockManager reviewBlockManager) {
    instance.reviewBlockManager = reviewBlockManager;
  }
  
  public static void injectEventTrackingManager(RecipeDetailActivity instance,
      EventTrackingManager eventTrackingManager) {
    instance.eventTrackingManager = eventTrackingManager;
  }
  
  public static void injectConfigPresentationProvider(RecipeDetailActivity instance,
      ConfigPresentationProvider configPresentationProvider) {
    instance.configPresentationProvider = configPresentationProvider;
  }
}
