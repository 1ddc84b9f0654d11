/*
 * Turns navigation items from the server response into the BlockAdapter.BlockItem types the block
 * list renders. The private blockType property folds blockKind and blockSize into one type string,
 * and toBlockItem switches on it, replacing null ids, titles, info and item lists with empty
 * values. The header case reads the device clock through getCurrentDayPart, picks that day part's
 * details with getHeaderDetails, and parses their color. Any type string not matched falls back to
 * a RegularBlock.
 */
package com.fenbevex.android.foodnetwork.adapters.block

import android.graphics.Color
import com.veltavo.fnplus.shared.utils.extensions.firstNonNull
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.views.blocks.BlockViewHelper
import java.util.Calendar

/**
 * Uses the device's default time zone. Hours 1 to 11 map to Morning and 12 to 16 to Afternoon.
 * Everything else, 17 to 23 and also hour 0, maps to Evening. For example, 00:30 gives Evening and
 * 13:05 gives Afternoon.
 */
fun getCurrentDayPart(): BlockAdapter.DayPart {
    val calendar = Calendar.getInstance()
    return when (calendar.get(Calendar.HOUR_OF_DAY)) {
        in 1..11 -> BlockAdapter.DayPart.Morning
        in 12..16 -> BlockAdapter.DayPart.Afternoon
        else -> BlockAdapter.DayPart.Evening
    }
}

/**
 * Returns whichever of the three detail objects matches the day part, so the result is null when
 * the response has no details for that part of the day.
 */
fun getHeaderDetails(info: NavigationResponse.HeaderInfo, dayPart: BlockAdapter.DayPart): NavigationResponse.HeaderDetails? {
    return when (dayPart) {
        BlockAdapter.DayPart.Morning -> info.morningHeaderInfo
        BlockAdapter.DayPart.Afternoon -> info.afternoonHeaderInfo
        BlockAdapter.DayPart.Evening -> info.eveningHeaderInfo
    }
}

/**
 * When the "blockKind" field is "regular", the actual block type is in the "blockSize" field.
 * Only the "hero" block has a different layout; all other "regular" blocks keep the
 * "regular" layout. Any other kind falls back to "regular" when missing.
 */
private val NavigationResponse.NavigationItem.blockType: String?
    get () = when (blockKind) {
        "regular" -> if (blockSize == "hero") "hero" else blockKind
        else -> blockKind.firstNonNull("regular")
    }

/**
 * Each extra reaches only one block type: topicsExtraItems goes to TopicsBlock, classViewExtra to
 * the vertical ItemsBlock, and showsAllBlockExtra to ShowPromoBlock. Other types ignore them.
 */
fun NavigationResponse.NavigationItem.toBlockItem(
    topicsExtraItems: List<BlockViewHelper.TopicsExtraItem>,
    classViewExtra: BlockViewHelper.ClassViewExtra,
    showsAllBlockExtra: BlockViewHelper.ShowsAllBlockExtra
): BlockAdapter.BlockItem {
    // A null blockType matches none of the string branches, so it lands in the final else and
    // becomes a RegularBlock like any unknown type.
    return when (blockType) {
        "regular" -> BlockAdapter.BlockItem.RegularBlock(
            blockId.orEmpty(),
            title.orEmpty(),
            airedAt,
            showName,
            items.orEmpty()
        )
        "jump-back-in" -> BlockAdapter.BlockItem.JumpBackInBlock(
            blockId.orEmpty(),
            title.orEmpty(),
            items.orEmpty()
        )
        "header" -> {
            // The day part is read once so that the header details chosen and the dayPart stored
            // on the HeaderBlock always agree, even if the hour changes mid-call.
            val dayPart = getCurrentDayPart()
            val headerDetails = header?.let { getHeaderDetails(it, dayPart) }
            // Color.parseColor accepts strings such as "#RRGGBB" and throws
            // IllegalArgumentException on a string it can't parse. A missing header or color
            // yields a null background.
            val backgroundColor = headerDetails?.backgroundColor?.let { Color.parseColor(it) }
            BlockAdapter.BlockItem.HeaderBlock(backgroundColor, headerDetails?.greeting, dayPart)
        }
        "hero" -> BlockAdapter.BlockItem.HeroBlock(blockId.orEmpty(), title.orEmpty(), items.orEmpty())
        "next-up" -> BlockAdapter.BlockItem.NextUpBlock(blockId.orEmpty(), title.orEmpty(), info.orEmpty(),items.orEmpty())
        "saves" -> BlockAdapter.BlockItem.SavesBlock(blockId.orEmpty(), title.orEmpty(), items.orEmpty())
        "show-promo" -> BlockAdapter.BlockItem.ShowPromoBlock(blockId.orEmpty(), title.orEmpty(), airedAt, showName, showsAllBlockExtra, items.orEmpty())
        "tv-schedule" -> BlockAdapter.BlockItem.TvScheduleBlock(blockId.orEmpty(), title.orEmpty(), items.orEmpty(), link)
        "classes-by-difficulty" -> BlockAdapter.BlockItem.DifficultyClassesBlock(
            blockId.orEmpty(), title.orEmpty(), info.orEmpty(), items.orEmpty())
        "topics" -> BlockAdapter.BlockItem.TopicsBlock(blockId.orEmpty(), title.orEmpty(), items.orEmpty(), topicsExtraItems)
        "topics-skills" -> BlockAdapter.BlockItem.TopicsSkillsBlock(blockId.orEmpty(), title.orEmpty(), info.orEmpty(),items.orEmpty())
        "topics-shows" -> BlockAdapter.BlockItem.TopicsShowsBlock(blockId.orEmpty(), title.orEmpty(), items.orEmpty())
        "recent-aired-recipes" -> BlockAdapter.BlockItem.RecentAiredRecipesBlock(blockId.orEmpty(), title.orEmpty(), link)
        "topics-talents" -> BlockAdapter.BlockItem.TopicsTalentsBlock(blockId.orEmpty(), title.orEmpty(), items.orEmpty())
        "lead" -> BlockAdapter.BlockItem.LeadBlock(blockId.orEmpty(), title.orEmpty(), items.orEmpty())
        "utility-card" -> BlockAdapter.BlockItem.UtilityCardBlock(utilityCard, link?.self?.href)
        "feature-promo",
        "feature-promo-meal-planning",
        "feature-promo-saves",
        "feature-promo-ingredient-search" -> BlockAdapter.BlockItem.GenericBlock(blockId.orEmpty(), this)
        "live-and-upcoming-classes" -> if (blockSize == "vertical") {
            // The vertical size wraps the whole navigation item together with classViewExtra.
            // Every other size builds the list-style classes block from the item's fields.
            BlockAdapter.BlockItem.ItemsBlock(this, classViewExtra)
        } else {
            BlockAdapter.BlockItem.LiveUpcomingClassesBlock(blockId.orEmpty(), title.orEmpty(), info.orEmpty(), items.orEmpty())
        }
        else -> BlockAdapter.BlockItem.RegularBlock(blockId.orEmpty(), title.orEmpty(), airedAt, showName, items.orEmpty())
    }
}
