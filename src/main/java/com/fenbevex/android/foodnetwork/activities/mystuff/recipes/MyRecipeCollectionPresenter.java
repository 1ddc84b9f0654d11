/*
 * Overrides the base presenter's call so that it fetches the collection at mPath through the API
 * proxy and maps the resulting Collection into a RecipeCollectionPresentation.
 */
package com.fenbevex.android.foodnetwork.activities.mystuff.recipes;

import com.fenbevex.android.foodnetwork.activities.collection.RecipeCollectionPresenter;
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionPresentation;

import rx.Observable;

public class MyRecipeCollectionPresenter extends RecipeCollectionPresenter {

  @Override
  protected Observable<RecipeCollectionPresentation> getCall() {
    return mApiManager.getProxy(mPath).getContent(mPath, false)
        .map((Collection collection) -> mTransformer.transform(collection, true));
  }
}
