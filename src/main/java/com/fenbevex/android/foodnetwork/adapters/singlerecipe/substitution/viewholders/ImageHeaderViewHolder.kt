/*
 * Builds a header row that loads one fixed placeholder drawable into its image through the given
 * Glide request manager as soon as the holder is created. It has no bind step, so the image never
 * depends on row data.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.substitution.viewholders

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.player.utils.DensityUtils2 as DensityUtils

class ImageHeaderViewHolder(view: View, val requestManager: RequestManager) : RecyclerView.ViewHolder(view) {
    init {
        // This runs once, when the holder is created, so a recycled holder keeps the image it
        // already loaded.
        loadImage(view.findViewById<ImageView>(R.id.ivHeader))
    }

    fun loadImage(view: ImageView) {
        // Only the top corners are rounded
        val cornerRadius = DensityUtils.dpToPx(view.context, 18).toFloat()
        // Glide runs the transforms in the listed order, so the rounded corners are cut from the
        // already center-cropped bitmap rather than from the raw drawable.
        requestManager.load(R.drawable.img_placeholder_4x3)
            .apply(
                RequestOptions()
                    .transform(
                        CenterCrop(),
                        GranularRoundedCorners(cornerRadius, cornerRadius, 0f, 0f)
                    )
            )
            .into(view)
    }
}
