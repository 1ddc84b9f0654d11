/*
 * Turns a list of avatar image URLs into RecyclerView rows. Each row inflates item_recipe_author
 * and gets an AuthorAvatarViewHolder that shares one Glide RequestManager, and binding passes the
 * URL at the row's position to that holder.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.R

class AuthorAvatarAdapter(
    private val authorsAvatars: List<String>,
    private val requestManager: RequestManager,
) : RecyclerView.Adapter<AuthorAvatarViewHolder>() {

    override fun onBindViewHolder(holder: AuthorAvatarViewHolder, position: Int) {
        holder.loadAvatar(authorsAvatars[position])
    }

    override fun getItemCount() = authorsAvatars.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorAvatarViewHolder {
        // Passing false to inflate leaves attaching the row to RecyclerView itself.
        return AuthorAvatarViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_recipe_author,
                parent,
                false,
            ),
            requestManager,
        )
    }
}
