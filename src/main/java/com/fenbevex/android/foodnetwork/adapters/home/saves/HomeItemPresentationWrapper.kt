/*
 * Pairs a home child item with its list position and a recipe-box save status, which starts as
 * CheckRecipeBoxResponse(false, item.id) until a caller replaces it.
 */
package com.fenbevex.android.foodnetwork.adapters.home.saves

import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeChildItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.responses.recipebox.CheckRecipeBoxResponse

data class HomeItemPresentationWrapper(private var indexInList: Int = -1,
                                       val item : HomeChildItemPresentation,
                                       var saveStatus : CheckRecipeBoxResponse = CheckRecipeBoxResponse(false, item.id) ){
    companion object{
        /**
         * wrap leaves saveStatus at its default, so every newly wrapped item starts with that
         * status.
         */
        fun wrap(item: HomeChildItemPresentation, indexInList : Int) : HomeItemPresentationWrapper {
            return HomeItemPresentationWrapper(indexInList, item)
        }
    }
}
