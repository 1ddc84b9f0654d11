/*
 * Forwards a card id to the injected PublishSubject, so whatever subscribes to that subject learns
 * which recipe to delete.
 */
package com.fenbevex.android.foodnetwork.fragments.home.saves.universal

import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import io.reactivex.subjects.PublishSubject

class DeleteRecipeViewModel(
    private val deleteRecipeSubject: PublishSubject<String>
): BaseViewModel() {

    fun deleteRecipe(cardId: String) {
        deleteRecipeSubject.onNext(cardId)
    }
}
