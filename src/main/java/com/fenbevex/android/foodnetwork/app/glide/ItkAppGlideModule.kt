package com.fenbevex.android.foodnetwork.app.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.fenbevex.android.foodnetwork.glide.GlideUrlLoaderFactory
import com.fenbevex.android.foodnetwork.glide.ImageUrlBuilder
import com.fenbevex.android.foodnetwork.glide.StringLoaderFactory
import java.io.InputStream

/**
 * Glide module that configures Glide to use our library's ImageUrlBuilder and custom loader
 * factory.
 */
@GlideModule
class ItkAppGlideModule : AppGlideModule() {

    /**
     * Both loaders share one ImageUrlBuilder instance.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val imageUrlBuilder = ImageUrlBuilder()
        // prepend registers these ahead of Glide's built-in loaders for the same model and data types
        // rather than replacing them.
        registry.prepend(String::class.java, InputStream::class.java, StringLoaderFactory(imageUrlBuilder))
        registry.prepend(GlideUrl::class.java, InputStream::class.java, GlideUrlLoaderFactory(imageUrlBuilder))
    }
}
