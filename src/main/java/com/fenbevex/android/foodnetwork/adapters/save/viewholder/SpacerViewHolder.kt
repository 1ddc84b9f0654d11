/*
 * Adds no fields or binding; passes null for both base listeners.
 */
package com.fenbevex.android.foodnetwork.adapters.save.viewholder

import android.view.View

class SpacerViewHolder(view: View) : BaseSavedItemViewHolder(view, null, null)
