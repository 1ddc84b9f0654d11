package com.fenbevex.android.foodnetwork.adapters.singlerecipe.substitution

import com.veltavo.fnplus.shared.network.dto.SubstitutionData

/**
 * One row of the substitution guide. viewType picks the layout and holder in SubstitutionAdapter:
 * 0 image header, 1 header, 2 description, 3 divider, 4 ingredient.
 */
sealed class SubstitutionItem(val viewType: Int) {

    /** The picture on top of the guide; it carries no data. */
    object LetterSeparator : SubstitutionItem(0)

    data class Header(val title: String) : SubstitutionItem(1)

    data class Description(
        val title: String,
        val links: List<SubstitutionData.SubstitutionLink>
    ) : SubstitutionItem(2)

    object Divider : SubstitutionItem(3)

    data class Ingredient(val title: String, val substitution: String) : SubstitutionItem(4)
}
