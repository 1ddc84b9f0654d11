/*
 * Binds one instructor row. The avatar is loaded through Glide with a circle crop and a
 * cross-fade, and the name text is set.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.Instructor
import com.fenbevex.android.foodnetwork.R

class SingleRecipeAuthorViewHolder(
  view: View,
  private val requestManager: RequestManager
) : RecyclerView.ViewHolder(view) {
  private val avatarView: ImageView = view.findViewById(R.id.item_recipe_detail_avatar)
  private val nameView: TextView = view.findViewById(R.id.item_recipe_detail_name)

  fun bind(
    author: Instructor
  ) {
    // A missing avatar passes null to load, and the name is still set below.
    requestManager.load(author.images.avatar?.template)
        .apply(RequestOptions().circleCrop())
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(avatarView)
    nameView.text = author.name
  }
}
