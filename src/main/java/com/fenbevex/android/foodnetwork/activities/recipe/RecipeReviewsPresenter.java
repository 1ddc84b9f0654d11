/*
 * Loads the reviews list for RecipeReviewsActivity. It fetches the collection at the inherited
 * path through the API proxy chosen for that path, then maps it into a RecipeReviewsPresentation
 * with the injected transformer.
 */
package com.fenbevex.android.foodnetwork.activities.recipe;

import com.fenbevex.android.foodnetwork.fragments.ContentPresenter;
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewsPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewsTransformer;

import rx.Observable;

public class RecipeReviewsPresenter extends ContentPresenter<RecipeReviewsActivity, RecipeReviewsPresentation> {

  private static final String TAG = "RecipeReviewsPresenter";

  /**
   * This is written from outside by RecipeReviewsPresenter_MembersInjector and must be set before
   * the mapping in createObservable runs.
   */
  RecipeReviewsTransformer transformer;

  private RecipeReviewsPresentation transformCollection(Collection collection) {
    return transformer.transform(collection);
  }

  @Override
  public Observable<RecipeReviewsPresentation> createObservable() {
    return apiManager.proxyForPath(mPath)
        .fetchCollection(mPath)
        .map(collection -> transformCollection(collection));
  }
}
