package com.fenbevex.android.foodnetwork.adapters.save.listener

/**
 * What a saves list hands to SavesAdapter: every card click of the saves rows (save control,
 * delete and undo, add to meal plan, recipe, web recipe and the universal saves ingress), as
 * SavesAdapterListener declares them. Each view holder takes the part it reports.
 */
interface SaveItemListener : SavesAdapterListener
