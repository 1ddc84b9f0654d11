/*
 * Loads web images into ImageViews with Glide, filling the $height and $width placeholders in the
 * address with the view's own size. loadImageSized hands off to showWebImage, which picks a
 * request manager. Nothing is loaded when the hosting activity is finishing or destroyed.
 */
package com.fenbevex.android.foodnetwork.app

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.interfaces.extensions.runIf
import org.apache.commons.lang3.StringUtils

fun ImageView.loadImage(url: String) = loadImageSized(url, true)

fun ImageView.loadImageSized(url: String, shouldCrossFade: Boolean) {
    if (StringUtils.isNotEmpty(url)) {
        // Posting waits until the view is laid out; read any earlier, height and width would still
        // be 0.
        post {
            showWebImage(url
                    .replace("\$height", height.toString())
                    .replace("\$width", width.toString()), shouldCrossFade)
        }
    } else {
        visibility = View.INVISIBLE
    }
}

fun ImageView.showWebImage(url: String, shouldCrossFade: Boolean) {
    if (StringUtils.isNotEmpty(url)) {
        visibility = View.VISIBLE
        // When no request manager is returned, the view stays visible with no image loaded.
        getRequestManager()?.load(url)?.let { requestManger ->
            requestManger.apply(RequestOptions().placeholder(R.drawable.blank_recipe_box))
            shouldCrossFade.runIf {
                requestManger.transition(DrawableTransitionOptions.withCrossFade())
            }
            requestManger.into(this)
        }
    } else {
        visibility = View.INVISIBLE
    }
}

private fun ImageView.getRequestManager(): RequestManager? {
    return when (context) {
        is Activity -> {
            checkContextForGlideCall(context as Activity)
        }
        else -> Glide.with(this)
    }
}

private fun ImageView.checkContextForGlideCall(activity: Activity): RequestManager? {
    return when {
        activity.isFinishing -> null
        // isDestroyed exists only from API 17, so the version check must come first; returning
        // null here keeps Glide from starting for a dead activity.
        context.isAtLeastJellyBeanMr1() && activity.isDestroyed -> null
        else -> Glide.with(activity)
    }
}
