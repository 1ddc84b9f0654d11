/*
 * Writes a bitmap as a PNG into the app's external pictures directory and returns a file Uri for
 * it; the safe variant turns IO failures into a null result instead of throwing.
 */
package com.fenbevex.android.foodnetwork.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

open class ImageSaver (
    private val mContext: Context
) {

    companion object {
        private const val filePrefix = "foodnetwork_itk_"
        private const val fileExtension = ".png"
    }

    fun saveBitmapSafely(bitmap: Bitmap?): Uri? {
        return try {
            saveBitmap(bitmap)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    @Throws(IOException::class)
    fun saveBitmap(bitmap: Bitmap?): Uri? {
        return if (bitmap != null) {
            // A name built from the current millisecond timestamp gives each save its own file.
            val file = File(
                mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "$filePrefix" + System.currentTimeMillis() + fileExtension
            )
            FileOutputStream(file).apply {
                // PNG is lossless, so the quality value 90 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, this)
                close()
            }
            Uri.fromFile(file)
        } else {
            null
        }
    }
}
