/*
 * Recognises URLs containing /image/upload/ and replaces their literal w_$width and h_$height
 * placeholders with a size, so 300x200 gives w_300,h_200.
 */
package com.fenbevex.android.foodnetwork.glide

class ImageUrlBuilder {

    fun isCloudinaryUrl(imageUrl: String): Boolean {
        return imageUrl.contains("/image/upload/")
    }

    fun buildSizedUrl(url: String, origWidth: Int, origHeight: Int): String {
        var result = url
        if (url.contains("h_\$height") || url.contains("w_\$width"))
            result = result.replace("h_\$height", "h_$origHeight")
                .replace("w_\$width", "w_$origWidth")
        return result
    }
}
