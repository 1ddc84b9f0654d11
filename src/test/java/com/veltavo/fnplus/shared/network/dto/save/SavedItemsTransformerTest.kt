package com.veltavo.fnplus.shared.network.dto.save

import com.google.gson.Gson
import com.veltavo.fnplus.shared.network.dto.Collection
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A board's cards, as the saves server sends them (each card names the item it holds under
 * saved_item), become one SavedItem per card, keyed by the card's id; a card whose item is of no
 * savable kind, or that holds none, is dropped.
 */
class SavedItemsTransformerTest {

    @Test
    fun cardsBecomeSavedItemsKeyedByCardId() {
        val json = """
            {"items": [
              {"type": "card", "id": "card-1", "saved_item": {"type": "recipe", "id": "r1", "title": "Soup"}},
              {"type": "card", "id": "card-2", "saved_item": {"type": "episode", "id": "e1", "title": "Ep"}},
              {"type": "card", "id": "card-3", "saved_item": {"type": "collection", "id": "c1"}},
              {"type": "card", "id": "card-4"}
            ]}
        """.trimIndent()
        val board = Gson().fromJson(json, Collection::class.java)

        val items = SavedItemsTransformer().toSavedItems(board)

        assertEquals(listOf("card-1", "card-2"), items.map { it.cardId })
        assertEquals(listOf("r1", "e1"), items.map { it.item.id })
        assertEquals(false, items.any { it.isSelected })
    }
}
