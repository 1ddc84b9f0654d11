/*
 * Presenter for the ingredients screen; its observable completes without emitting, since the
 * activity reads its recipe from the intent.
 */
package com.fenbevex.android.foodnetwork.activities.recipe

import com.fenbevex.android.foodnetwork.fragments.ContentPresenter
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.RecipeDetailPresentation
import rx.Observable

class IngredientsPresenter : ContentPresenter<IngredientsActivity, RecipeDetailPresentation>()
{
    override fun createObservable(): Observable<RecipeDetailPresentation>
    {
        return Observable.empty()
    }
}
