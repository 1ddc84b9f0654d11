/*
 * Room row holding one optional recipe presentation, keyed by a Long that Room generates.
 */
package com.fenbevex.android.foodnetwork.activities.search.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentation

@Entity
class SearchEntity(val presentation: RecipeCollectionItemPresentation? = null) {
    /**
     * Left at 0, Room treats the key as unset and assigns the next value on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var timestamp: Long = 0
}
