/*
 * A holder with no binding logic, for rows whose layout needs no data.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.substitution.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlainViewHolder(view: View) : RecyclerView.ViewHolder(view)
