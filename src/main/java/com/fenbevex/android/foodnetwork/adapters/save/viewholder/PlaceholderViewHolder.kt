package com.fenbevex.android.foodnetwork.adapters.save.viewholder

import android.view.View

/**
 * View holder that is meant to be used as a place holder.
 */
class PlaceholderViewHolder(view: View) : BaseSavedItemViewHolder(view, null, null)
