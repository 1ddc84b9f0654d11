package com.fenbevex.android.foodnetwork.adapters.singlerecipe.substitution

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.features.details.RecipeEnhancedTracker
import com.veltavo.fnplus.shared.analytics.features.details.SubstitutionsAnalytics
import com.veltavo.fnplus.shared.analytics.protocols.RecipeAnalyticsMap
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.SubstitutionData
import com.veltavo.fnplus.shared.network.repositories.recipe.SubstitutionRepository
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainSingle
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoSingle
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import timber.log.Timber

/**
 * The ingredient substitution guide of a recipe: loads the guide, turns it into the rows that
 * SubstitutionAdapter shows, and reports the page and its dismissal. The constructor is internal
 * because the substitutions tracker is.
 */
class SubstitutionViewModel internal constructor(
    private val substitutionRepository: SubstitutionRepository,
    private val substitutionsTrackingManager: SubstitutionsAnalytics,
    private val recipeDetailsTrackingManager: RecipeEnhancedTracker
) : BaseViewModel() {

    private val mutableItems = MutableLiveData<List<SubstitutionItem>>()
    val items: LiveData<List<SubstitutionItem>> = mutableItems

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /** A failed load leaves the rows as they were and only logs. */
    fun loadSubstitutions(isLightTheme: Boolean) {
        mutableLoading.value = true
        compositeDisposable.add(
            substitutionRepository.getSubstitutions(isLightTheme)
                .map(::toItems)
                .subscribeOnIoSingle()
                .observeOnMainSingle()
                .subscribe(
                    { rows ->
                        mutableLoading.value = false
                        mutableItems.value = rows
                    },
                    { error ->
                        mutableLoading.value = false
                        Timber.e(error, "failed to load the substitution guide")
                    }
                )
        )
    }

    fun trackPageLoad(recipe: CollectionItem) = substitutionsTrackingManager.trackSubstitution(recipe)

    fun trackDismiss(recipe: RecipeAnalyticsMap) = recipeDetailsTrackingManager.trackSubstitutionsDismiss(recipe)

    /**
     * The picture on top, the guide's title and description (whose links point at its
     * ingredients), the guide's ingredients; then, when there are any, a divider and the
     * additional ingredients under their own title.
     */
    private fun toItems(data: SubstitutionData): List<SubstitutionItem> {
        val rows = mutableListOf<SubstitutionItem>(SubstitutionItem.LetterSeparator)
        val guide = data.substitutionGuide
        rows.add(SubstitutionItem.Header(guide.title))
        rows.add(SubstitutionItem.Description(guide.description, data.substitutionLinks))
        guide.ingredients.forEach { rows.add(SubstitutionItem.Ingredient(it.title, it.substitution)) }
        val additional = data.substitutionAdditional
        if (additional.ingredients.isNotEmpty()) {
            rows.add(SubstitutionItem.Divider)
            rows.add(SubstitutionItem.Header(additional.title))
            additional.ingredients.forEach { rows.add(SubstitutionItem.Ingredient(it.title, it.substitution)) }
        }
        return rows
    }
}
