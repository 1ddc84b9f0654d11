/*
 * Flattens a saved-items Collection into SavedItem rows, taking from each entry the first non-null
 * content type it holds and tagging it with the entry's cardId.
 */
package com.veltavo.fnplus.shared.network.dto.save

import com.veltavo.fnplus.shared.network.dto.Collection

class SavedItemsTransformer {

    fun toSavedItems(card: Collection): List<SavedItem> {
        val savedItems = mutableListOf<SavedItem>()

        // A null items list leaves the result empty.
        card.items?.forEach { item ->
            val cardId = item.cardId
            val show = item.show
            val movie = item.movie
            val episode = item.episode
            val video = item.savedVideo
            val recipe = item.recipe
            val article = item.article
            // Checks run in fixed order, so an entry holding both a show and a movie keeps only
            // the show; an entry holding none of the six types is dropped.
            when {
                show != null -> savedItems.add(SavedItem(cardId = cardId, item = show))
                movie != null -> savedItems.add(SavedItem(cardId = cardId, item = movie))
                episode != null -> savedItems.add(SavedItem(cardId = cardId, item = episode))
                video != null -> savedItems.add(SavedItem(cardId = cardId, item = video))
                recipe != null -> savedItems.add(SavedItem(cardId = cardId, item = recipe))
                article != null -> savedItems.add(SavedItem(cardId = cardId, item = article))
            }
        }

        // Returns a read-only copy of the builder list.
        return savedItems.toList()
    }
}
