/*
 * Filters navigation blocks from a server response, and the collection items inside them, for one
 * landing tab. filterNavigationResponse drops blocks whose blockKind is not in the supported list.
 * It then rebuilds each kept block with the items returned by filterItemsForTab. That method sends
 * saves, jump-back-in, personalized and live-class blocks to their own filters, and for any other
 * kind keeps items whose type is in the tab's supportedTypes. The class keeps no state of its own.
 */
package com.fenbevex.android.foodnetwork.util

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.util.dev.DeveloperSettingsManager

class CollectionItemFilter(
    developerSettingsManager: DeveloperSettingsManager
) {
    /**
     * A null blockKind falls to else, so blocks with no kind are dropped from the response.
     */
    fun isSupportedBlockKind(blockKind: String?): Boolean {
        return when (blockKind) {
            "classes-by-difficulty",
            "header",
            "topics",
            "topics-skills",
            "show-promo",
            "personalized",
            "tv-schedule",
            "topics-shows",
            "lead",
            "shop",
            "saves",
            "feature-promo-saves",
            "feature-promo-meal-planning",
            "recent-aired-recipes",
            "utility-card",
            "topics-talents",
            "feature-promo-ingredient-search",
            "regular",
            "jump-back-in",
            "live-and-upcoming-classes",
            "feature-promo",
            "next-up" -> true
            else -> false
        }
    }

    fun filterShowAndEpisodeItems(list: List<CollectionItem>?): List<CollectionItem> {
        // A null input gives an empty list, not null, so hero blocks never end up with null items.
        val items = list ?: emptyList()
        return items.filter { card ->
            when (card.type) {
                "episode-collection",
                "episode",
                "show" -> true
                else -> false
            }
        }
    }

    /**
     * Each card is swapped for its nested item from resolveItem, and matching uses the nested
     * item's type, not the outer card's. Cards with no nested item are dropped, and a null list
     * gives an empty result.
     */
    fun filterSavedItems(list: List<CollectionItem>?, set: Set<String>): List<CollectionItem> {
        val arrayList = arrayListOf<CollectionItem>()
        list?.forEach { collectionItem ->
            val resolvedItem = resolveItem(collectionItem)
            if (resolvedItem != null && resolvedItem.type in set) {
                arrayList.add(resolvedItem)
            }
        }
        return arrayList
    }

    fun filterJumpBackInItems(
        list: List<CollectionItem>?,
        whitelist: Set<String>
    ): List<CollectionItem>? {
        // The result is null exactly when the input is null, while an empty input gives an empty
        // list.
        val arrayList = list?.let { arrayListOf<CollectionItem>() }
        list?.let {
            for (cardData in list) {
                val asset = cardData.asset
                // The type comes from the card's asset, not the card itself; a card without an
                // asset has a null type and is never in the whitelist.
                val type = asset?.type
                
                val isTypeAllowed = type in whitelist
                val isClassOrEpisode = type == "class" || type == "episode"
                
                val matchesBuggyFilter: Boolean
                if (isClassOrEpisode) {
                    val progress = cardData.percentComplete
                    // Class and episode cards pass only with progress from 2 to 95 inclusive: 50
                    // passes, while 1, 96 or a null value is dropped. Other types pass whatever
                    // their progress.
                    matchesBuggyFilter = progress != null && progress in 2..95
                } else {
                    matchesBuggyFilter = true
                }

                if (isTypeAllowed && matchesBuggyFilter) {
                    arrayList?.add(cardData)
                }
            }
        }
        return arrayList
    }

    fun filterPersonalizedItems(
        items: List<CollectionItem>,
        supportedTypes: Set<String>
    ): List<CollectionItem> {
        val arrayList = arrayListOf<CollectionItem>()
        items.forEach { collectionItem ->
            if (collectionItem.type in supportedTypes) {
                arrayList.add(collectionItem)
            }
        }
        return arrayList
    }

    fun filterNavigationResponse(
        navigationResponse: NavigationResponse,
        staleClassIdSet: Set<String>,
        landingTab: LandingTab
    ): NavigationResponse {

        val supportedItems = arrayListOf<NavigationResponse.NavigationItem>()
        navigationResponse.navigationItems.forEach { navigationItem ->
            if (isSupportedBlockKind(navigationItem.blockKind)) {
                supportedItems.add(navigationItem)
            }
        }

        val filteredItems = arrayListOf<NavigationResponse.NavigationItem>()
        supportedItems.forEach { navigationItem ->
            filteredItems.add(
                navigationItem.copy(
                    items = filterItemsForTab(navigationItem, staleClassIdSet, landingTab)
                )
            )
        }
        return navigationResponse.copy(navigationItems = filteredItems)
    }

    fun filterItemsForTab(
        navigationItem: NavigationResponse.NavigationItem,
        staleClassIdSet: Set<String>,
        landingTab: LandingTab
    ): List<CollectionItem>? {

        var items = navigationItem.items
        // Hero narrowing runs before the kind-specific filter, so that filter only sees show and
        // episode cards, checked on the outer card type.
        if (navigationItem.blockSize == "hero") {
            items = filterShowAndEpisodeItems(items)
        }

        when (navigationItem.blockKind) {
            "saves" -> {
                return filterSavedItems(items, landingTab.savesTypes)
            }
            "jump-back-in" -> {
                return filterJumpBackInItems(items, landingTab.jumpBackInTypes)
            }
            "personalized" -> {
                // Null items become an empty list here, unlike the jump-back-in, live-class and
                // default branches, which keep null.
                return filterPersonalizedItems(items ?: emptyList(), landingTab.personalizedTypes)
            }
            "live-and-upcoming-classes" -> {
                return filterLiveClassItems(items, staleClassIdSet)
            }
            else -> {
                return items?.filter { collectionItem ->
                    collectionItem.type in landingTab.supportedTypes
                }
            }
        }
    }

    fun filterLiveClassItems(
        list: List<CollectionItem>?,
        staleClassIdSet: Set<String>
    ): List<CollectionItem>? {

        // Keeps class cards only, and then only those whose id is not in staleClassIdSet.
        return list
            ?.filter { navCardData -> navCardData.type == "class" }
            ?.filter { navCardData ->
                navCardData.id !in staleClassIdSet
            }
    }

    // Returns the first nested item that is present, or null if there is none.
    fun resolveItem(collectionItem: CollectionItem): CollectionItem? {
        var resolvedItem = collectionItem.savedItem
        if (resolvedItem == null) {
            resolvedItem = collectionItem.linkedItem
        }
        if (resolvedItem == null) {
            resolvedItem = collectionItem.referencedItem
        }
        if (resolvedItem == null) {
            resolvedItem = collectionItem.embeddedItem
        }
        return resolvedItem
    }

}
