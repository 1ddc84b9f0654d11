/*
 * Saves a bitmap as a PNG file in the app's external pictures directory and returns a file Uri for
 * it. saveBitmap returns null when the bitmap is null or writing throws IOException.
 */
package com.fenbevex.android.foodnetwork.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

open class BitmapUtils(private val mContext: Context) {

    private val filePrefix: String = "foodnetwork_itk_"
    private val fileExtension: String = ".png"

    fun saveBitmap(bitmap: Bitmap?): Uri? {
        var fileUri: Uri? = null

        try {
            fileUri = writeBitmap(bitmap)

        } catch (exception: IOException) {
            exception.printStackTrace()
        }

        return fileUri
    }

    private fun writeBitmap(bitmap: Bitmap?): Uri? {
        var fileUri: Uri? = null
        if (bitmap != null) {
            // A unique-per-millisecond name, for example prefix + 1234 + ".png" gives
            // foodnetwork_itk_1234.png.
            val file = File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    filePrefix + System.currentTimeMillis() + fileExtension)
            val fos = FileOutputStream(file)

            try {
                // PNG is lossless, so Android ignores the quality value 90.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
            } finally {
                // Closing in finally releases the file handle even if compress throws.
                fos.close()
            }

            fileUri = Uri.fromFile(file)
        }
        return fileUri
    }
}
