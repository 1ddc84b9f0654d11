package com.fenbevex.android.foodnetwork.adapters.shows.allshows

import com.veltavo.fnplus.shared.network.dto.CollectionItem

/**
 * Each entry is either a letter header (TITLE) or a show row (SHOW). The constructors are private,
 * so buildItems is the only way to create entries.
 */
internal class AllShowsAdapterItem {

    enum class ItemType {
        TITLE,
        SHOW
    }

    private constructor(letter: Char) {
        this.itemType = ItemType.TITLE
        this.letter = letter
        // Title entries carry a placeholder show with empty URLs, so that show can stay non-null
        // on every item.
        this.show = Show(ImageData("",""),"")
    }

    private constructor(letter: Char, show: Show) {
        this.itemType = ItemType.SHOW
        this.letter = letter
        this.show = show
    }

    val itemType: ItemType
    val letter: Char
    var show: Show

    data class Show(val image: ImageData, val href: String)

    data class ImageData(val logoUrl: String, val promoUrl: String)

    companion object {
        /**
         * Create a list of [AllShowsAdapterItem] from the given [showItems]
         */
        fun buildItems(showItems: List<CollectionItem>): List<AllShowsAdapterItem> {
            val items = mutableListOf<AllShowsAdapterItem>()

            // Shows are sorted by their full title, so shows with the same first letter sit
            // together and each run gets one header.
            for (item in showItems.sortedWith(TitleComparator())) {
                addItem(items, item)
            }

            return items
        }

        /**
         * Add the given [CollectionItem] to the given [items] list.
         *
         * If this show introduces a new letter to the list, add that first
         */
        private fun addItem(
            items: MutableList<AllShowsAdapterItem>,
            item: CollectionItem
        ) {
            val letter = letterOf(item.title ?: "")

            // Every c_fill in the URL template is rewritten. The logo switches to c_fit, and the
            // promo keeps c_fill but adds g_north.
            val logoUrl = item.images?.logo?.template?.replace("c_fill", "c_fit")
            val promoUrl = item.images?.promo?.template?.replace("c_fill", "c_fill,g_north")

            // If either images are null or empty, just return. We don't even want to add to the list
            if (logoUrl.isNullOrEmpty() || promoUrl.isNullOrEmpty()) {
                return
            }

            // If this is the first item in the list or the letter changed
            if (items.isEmpty() || items.last().letter != letter) {
                // Create the title card
                items.add(AllShowsAdapterItem(letter))
            }

            val imageData = ImageData(logoUrl, promoUrl)
            // A show with no self link is still added, with an empty href.
            val show = Show(imageData, item.links?.self?.href ?: "")
            items.add(AllShowsAdapterItem(letter, show))
        }

        /**
         * Given a string, find the first letter. If none, return '#' as a symbol
         */
        private fun letterOf(title: String): Char {
            // If the first character is a letter, return it uppercase. Otherwise, use a sigil
            return if (title.isNotEmpty()) {
                // For example, "pasta" gives 'P', and "30 Minute Meals" or a blank title gives
                // '#'.
                if (title[0].isLetter()) {
                    title[0].uppercaseChar()
                } else {
                    '#'
                }
            } else {
                '#'
            }
        }
    }

    private class TitleComparator : Comparator<CollectionItem> {
        override fun compare(c1: CollectionItem?, c2: CollectionItem?): Int {
            // compareValues places null titles before every non-null title.
            return compareValues(c1?.title?.uppercase(), c2?.title?.uppercase())
        }
    }
}
