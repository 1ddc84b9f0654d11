/*
 * Shows one author avatar in a list row. The ImageView is looked up once when the holder is built,
 * and each bind asks Glide to load the given URL into it, circle-cropped with a cross-fade.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.fenbevex.android.foodnetwork.R

class AuthorAvatarViewHolder(
    view: View,
    private val requestManager: RequestManager,
) : RecyclerView.ViewHolder(view) {

    private val avatarView = view.findViewById<ImageView>(R.id.item_recipe_author_avatar)

    fun loadAvatar(authorAvatar: String) {
        // The same logo drawable covers both the loading state and the failed state.
        requestManager
            .load(authorAvatar)
            .apply(RequestOptions().circleCrop())
            .placeholder(R.drawable.fnlogo_allset)
            .error(R.drawable.fnlogo_allset)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(avatarView)
    }
}
