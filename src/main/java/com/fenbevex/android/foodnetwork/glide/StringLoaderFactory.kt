/*
 * Mirrors GlideUrlLoaderFactory for plain String models. URLs accepted by isCloudinaryUrl get
 * their size placeholders filled with the load size, then go to the String to InputStream loader
 * that MultiModelLoaderFactory returns.
 */
package com.fenbevex.android.foodnetwork.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

class StringLoaderFactory(val imageUrlBuilder: ImageUrlBuilder) : ModelLoaderFactory<String, InputStream> {

    /** Nothing is held, so nothing is released when Glide replaces this factory. */
    override fun teardown() = Unit

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
        return StringLoader(multiFactory, this)
    }

    class StringLoader(multiFactory: MultiModelLoaderFactory, private val factory: StringLoaderFactory) : ModelLoader<String, InputStream> {

        private val delegate: ModelLoader<String, InputStream> = multiFactory.build(String::class.java, InputStream::class.java)

        override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? {
            // For example, a 400x300 load turns w_$width,h_$height into w_400,h_300 before the
            // delegate sees it.
            val url = factory.imageUrlBuilder.buildSizedUrl(model, width, height)
            return delegate.buildLoadData(url, width, height, options)
        }

        /**
         * Strings without /image/upload/ are refused, so other loaders handle them.
         */
        override fun handles(model: String): Boolean {
            return factory.imageUrlBuilder.isCloudinaryUrl(model)
        }
    }
}
