/*
 * Adds a GlideUrl loader to Glide that claims URLs containing /image/upload/ and fills their width
 * and height placeholders with the requested load size. It then hands the rewritten URL to the
 * loader that MultiModelLoaderFactory yields for GlideUrl to InputStream, which does the fetch.
 */
package com.fenbevex.android.foodnetwork.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

/**
 * Loads a GlideUrl model, making any substitutions from the ImageUrlBuilder
 */
class GlideUrlLoaderFactory(val imageUrlBuilder: ImageUrlBuilder) : ModelLoaderFactory<GlideUrl, InputStream> {

    /** Nothing is held, so nothing is released when Glide replaces this factory. */
    override fun teardown() = Unit

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
        return GlideUrlLoader(multiFactory, this)
    }

    class GlideUrlLoader(multiFactory: MultiModelLoaderFactory, private val factory: GlideUrlLoaderFactory) :
        ModelLoader<GlideUrl, InputStream> {

        private val delegate: ModelLoader<GlideUrl, InputStream> = multiFactory.build(GlideUrl::class.java, InputStream::class.java)

        override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? {
            // A new GlideUrl wraps the rewritten string; a URL without placeholders comes back
            // unchanged.
            val url = factory.imageUrlBuilder.buildSizedUrl(model.toStringUrl(), width, height)
            return delegate.buildLoadData(GlideUrl(url), width, height, options)
        }

        /**
         * Returning false leaves the model to Glide's other registered loaders.
         */
        override fun handles(model: GlideUrl): Boolean {
            return factory.imageUrlBuilder.isCloudinaryUrl(model.toStringUrl())
        }
    }
}
