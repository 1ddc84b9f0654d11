/*
 * Checks that transformUrl fills the blur, opacity and quality placeholders and removes the h_ and
 * w_ size parameters, keeping only their comma.
 */
package com.veltavo.fnplus.shared.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class ImageUrlTransformerTest {

    @Test
    fun fillsTheImageParametersAndDropsTheSizeOnes() {
        val url = "http://img.test/x/\$blur,\$opacity,\$quality/h_\$height,w_\$width/a.jpg"
        assertEquals(
            "http://img.test/x/5,60,70/,/a.jpg",
            ImageUrlTransformer().transformUrl(url, opacity = 60, quality = 70, blur = 5)
        )
    }
}
