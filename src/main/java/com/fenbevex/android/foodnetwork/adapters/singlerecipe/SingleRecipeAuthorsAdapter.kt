/*
 * Shows a fixed list of instructors, one row each, built from the item_recipe_detail_author
 * layout. Taps are reported to the chef-click listener, and the list never changes after
 * construction.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.dto.Instructor
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnChefClickListener

class SingleRecipeAuthorsAdapter(
  private val authors: List<Instructor>,
  private val requestManager: RequestManager,
  private val chefClickListener: OnChefClickListener
) : RecyclerView.Adapter<SingleRecipeAuthorViewHolder>() {

  override fun getItemCount(): Int = authors.size

  override fun onBindViewHolder(holder: SingleRecipeAuthorViewHolder, position: Int) {
    holder.bind(authors[position])
    holder.itemView.setOnClickListener {
      // The listener gets the whole author list plus the position captured at bind time, not just
      // the tapped author.
      chefClickListener.onChefClick(authors, position)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleRecipeAuthorViewHolder {
    val root = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_recipe_detail_author, parent, false)

    return SingleRecipeAuthorViewHolder(root, requestManager)
  }
}
