/*
 * Rewrites image URLs that carry dollar-sign placeholders for width, height, blur, opacity and
 * quality.
 */
package com.veltavo.fnplus.shared.utils

import com.veltavo.fnplus.shared.utils.extensions.replaceExtension
import timber.log.Timber

class ImageUrlTransformer {

    /**
     * Swaps width and height segments matched by the companion regexes for literal w_$width and
     * h_$height placeholders; escapeReplacement keeps those dollar signs literal.
     */
    fun replaceSizeInUrl(url: String): String {
        Timber.d("Replacing width and height from url with generics: [$url]")
        val updatedUrl = url
            .replace(widthRegex, widthReplacement)
            .replace(heightRegex, heightReplacement)
        Timber.d("Updated url: [$updatedUrl]")
        return updatedUrl
    }

    fun transformUrl(
        url: String?,
        opacity: Int = 100,
        quality: Int = 85,
        blur: Int = 0,
        removeSizeParams: Boolean = true,
        extension: String? = null
    ): String? {
        // Any extension is swapped first; a null url stays null and every later step is skipped.
        var intermediateUrl = extension?.let { url?.replaceExtension(it) } ?: url
        // The longer default segment is removed before the shorter one, and both before
        // substitution, so defaults vanish instead of becoming numbers; for example "$quality"
        // with quality 85 becomes "85".
        val processedUrl = intermediateUrl
            ?.replace("/\$blur_0,\$opacity_100,\$quality_100", "")
            ?.replace("/\$blur_0,\$opacity_100", "")
            ?.replace("\$opacity", opacity.toString())
            ?.replace("\$blur", blur.toString())
            ?.replace("\$quality", quality.toString())

        // Only the placeholders themselves are removed, so any surrounding separators stay in the
        // URL.
        return if (removeSizeParams) {
            processedUrl
                ?.replace("h_\$height", "")
                ?.replace("w_\$width", "")
        } else {
            processedUrl
        }
    }

    companion object {

        val widthRegex = Regex("")
        val heightRegex = Regex("")
        val widthReplacement = Regex.escapeReplacement("w_\$width")
        val heightReplacement = Regex.escapeReplacement("h_\$height")
    }
}
