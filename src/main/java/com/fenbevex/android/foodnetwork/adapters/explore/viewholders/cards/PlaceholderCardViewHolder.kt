/*
 * Adds nothing to CollectionItemViewHolder; binding and behaviour come entirely from the base
 * class.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards

import android.view.View
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder

class PlaceholderCardViewHolder(
    view: View
) : CollectionItemViewHolder(view)
