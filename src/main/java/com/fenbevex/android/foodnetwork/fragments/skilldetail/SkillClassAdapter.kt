/*
 * Shows a skill's classes as class cards and keeps each card's saved flag and watch progress in
 * step with outside updates. setItems replaces the whole list. onBindViewHolder wraps every Easy,
 * Intermediate or Advanced entry in a CLASS SearchResultsItem built from its
 * specificSkillClassData. updateItemProgress finds entries by class id and sends each match
 * through its level-specific method to updateProgress, which rewrites that entry's userState in
 * place; only that row is then redrawn. The list holds Any, so entries of any other type are
 * stored but never bound or updated.
 */
package com.fenbevex.android.foodnetwork.fragments.skilldetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.dto.skill.Advanced
import com.veltavo.fnplus.shared.network.dto.skill.Easy
import com.veltavo.fnplus.shared.network.dto.skill.Intermediate
import com.veltavo.fnplus.shared.network.dto.skill.Progress
import com.veltavo.fnplus.shared.network.dto.skill.SkillCardVideoProgressState
import com.veltavo.fnplus.shared.network.dto.skill.SpecificSkillClassData
import com.veltavo.fnplus.shared.network.dto.skill.UserState
import com.veltavo.fnplus.shared.network.dto.skill.toCollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.search.SearchResultViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem
import com.fenbevex.android.foodnetwork.adapters.search.results.viewholder.SearchClassViewHolder2

/**
 * requestManager and listener are passed unchanged to every view holder this adapter creates.
 */
class SkillClassAdapter(
    val requestManager: RequestManager,
    val listener: CollectionItemActionListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * List of items.
     */
    private val items = mutableListOf<Any>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * viewType is ignored, so every row inflates the same class-card layout and gets a
     * SearchClassViewHolder2. The view is not attached to parent here; the RecyclerView attaches
     * it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater
            .inflate(R.layout.item_class_card_search, parent, false)
        return SearchClassViewHolder2(view, requestManager, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder that is not a SearchResultViewHolder is left unbound.
        if (holder is SearchResultViewHolder) {
            val item = items[position]
            // The three level branches build identical items, so the level type only decides
            // whether the entry is bound. An entry of any other type is not bound at all.
            when(item){
              is Easy -> {
                holder.bind(
                    SearchResultsItem(
                        SearchResultsItem.ItemType.CLASS,
                        null,
                        SearchResultsItem.ContentData(
                            item.specificSkillClassData.toCollectionItem()
                        ),
                        null,
                        null
                    ), position)
              }
                is Intermediate -> {
                    holder.bind(
                        SearchResultsItem(
                            SearchResultsItem.ItemType.CLASS,
                            null,
                            SearchResultsItem.ContentData(
                                item.specificSkillClassData.toCollectionItem()
                            ),
                            null,
                            null
                        ),position)
                }
                is Advanced -> {
                    holder.bind(
                        SearchResultsItem(
                            SearchResultsItem.ItemType.CLASS,
                            null,
                            SearchResultsItem.ContentData(
                                item.specificSkillClassData.toCollectionItem()
                            ),
                            null,
                            null
                        ),position)
                }
            }
        }
    }

    /**
     * addAll copies the caller's elements into the adapter's own list, so later changes to
     * newItems don't reach it. No diff is computed, so every row is redrawn.
     */
    fun setItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Scans the whole list rather than stopping at the first hit, so every entry whose class id
     * equals itemId is updated and redrawn. A progress of -1 keeps the stored percentage, and
     * onlyProgress true keeps the stored saved flag and ignores saved.
     */
    fun updateItemProgress(itemId: String, saved: Boolean = false, progress: Int, onlyProgress: Boolean = false) {
        items.forEachIndexed { index, item ->
            updateItem(item, itemId, index, saved, SkillCardVideoProgressState(progress, onlyProgress))
        }

    }

    fun updateItem(
        item: Any,
        itemId: String,
        position: Int,
        saved: Boolean,
        progressState: SkillCardVideoProgressState
    ) {
        // Ids are compared only within the three level types. For a match, the entry's userState
        // is rewritten first and notifyItemChanged comes after, so the rebound card reads the new
        // state.
        when(item){
            is Easy -> {
                if(item.specificSkillClassData.id == itemId){
                    updateEasyProgress(position = position, saved = saved, progress = progressState.progress, onlyProgress = progressState.isOnlyProgress)
                    notifyItemChanged(position)
                }
            }
            is Intermediate -> {
                if(item.specificSkillClassData.id == itemId){
                    updateIntermediateProgress(position = position, saved = saved, progress = progressState.progress, onlyProgress = progressState.isOnlyProgress)
                    notifyItemChanged(position)
                }
            }
            is Advanced -> {
                if(item.specificSkillClassData.id == itemId){
                    updateAdvancedProgress(position = position, saved = saved, progress = progressState.progress, onlyProgress = progressState.isOnlyProgress)
                    notifyItemChanged(position)
                }
            }
        }
    }

    fun updateEasyProgress(
        position: Int,
        saved: Boolean,
        progress: Int,
        onlyProgress: Boolean
    ) {
        // Re-checks the index and the level type with a safe cast. A bad position or a different
        // type passes null to updateProgress, which then changes nothing.
        if (position in items.indices) {
            val currentClass = items[position]
            val specificSkillData = (currentClass as? Easy)?.specificSkillClassData
            updateProgress(specificSkillData, saved, progress, onlyProgress)
        }
    }

    fun updateIntermediateProgress(
        position: Int,
        saved: Boolean,
        progress: Int,
        onlyProgress: Boolean
    ) {
        if (position in items.indices) {
            val currentClass = items[position]
            val specificSkillData = (currentClass as? Intermediate)?.specificSkillClassData
            updateProgress(specificSkillData, saved, progress, onlyProgress)
        }
    }

    fun updateAdvancedProgress(
        position: Int,
        saved: Boolean,
        progress: Int,
        onlyProgress: Boolean
    ) {
        if (position in items.indices) {
            val currentClass = items[position]
            val specificSkillData = (currentClass as? Advanced)?.specificSkillClassData
            updateProgress(specificSkillData, saved, progress, onlyProgress)
        }
    }

    fun updateProgress(
        specificSkillData: SpecificSkillClassData?,
        saved: Boolean,
        progress: Int,
        onlyProgress: Boolean
    ) {
        // Builds a fresh UserState and always carries the old timecode over. Example: with stored
        // percentComplete 30 and saved false, a call with progress -1, onlyProgress false and
        // saved true yields UserState(true, Progress(timecode, 30)). A call with progress 75 and
        // onlyProgress true yields UserState(false, Progress(timecode, 75)).
        val userState = specificSkillData?.userState?.let { userState ->
            val userProgress = userState.progress?.timecode
            val progressPercentage: Int? =
                if (progress == -1) userState.progress?.percentComplete else progress
            val newProgress = Progress(userProgress, progressPercentage)
            val newSaved = if (onlyProgress) userState.saved else saved
            (UserState(newSaved, newProgress))
        }
        // If the entry had no userState, the let yields null and null is written back, so no
        // progress gets recorded for it.
        specificSkillData?.userState = userState
    }
}
