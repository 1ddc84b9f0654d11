/*
 * Defines the roles for a chef's paginated recipe list: the Interactor turns a URL into an
 * Observable of recipe collections, and the Presenter subscribes and hands the View the first load
 * through showRecipes and later pages through its inherited paging methods.
 */
package com.fenbevex.android.foodnetwork.app.chefs

import com.fenbevex.android.foodnetwork.app.ContractView
import com.fenbevex.android.foodnetwork.app.base.Paginable
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionPresentationModel
import io.reactivex.Observable

interface ChefDetailChildContract {
    interface Interactor {
        fun loadRecipes(url: String): Observable<RecipeCollectionPresentationModel>
        fun loadNextPage(url: String): Observable<RecipeCollectionPresentationModel>
    }

    interface Presenter: com.fenbevex.android.foodnetwork.app.Presenter<View> {
        fun loadRecipes(url: String)
        fun loadNextPage(url: String)
    }

    interface View: ContractView, Paginable<RecipeCollectionPresentationModel> {
        fun showRecipes(model: RecipeCollectionPresentationModel)
    }
}
