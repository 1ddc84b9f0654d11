/*
 * Keeps strings as gzip-compressed files under a subdirectory of the app's internal files
 * directory. writeFile compresses before writing and readFile decompresses after reading, so
 * readFile only understands files written by writeFile. IO failures come back as false or null and
 * are not thrown.
 */
package com.fenbevex.android.foodnetwork.util

import android.content.Context
import android.util.Log

import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

class FileUtils(private val mContext: Context) {

    private val tag = FileUtils::class.java.simpleName

    /**
     * Returns false both when the file is missing and when delete fails.
     */
    fun deleteFile(path: String, name: String): Boolean {
        val localDirectory = File(mContext.filesDir, path)
        val file = File(localDirectory, name)

        return when (file.exists()) {
            true -> file.delete()
            else -> false
        }
    }

    fun readFile(path: String, name: String): String? {
        val localDirectory = File(mContext.filesDir, path)
        val file = File(localDirectory, name)
        // The buffer is sized to the whole file. A missing file has length 0, and opening it then
        // throws FileNotFoundException, which is logged and returns null.
        val contents = ByteArray(file.length().toInt())

        var readData: String? = null

        try {
            val inputStream = BufferedInputStream(FileInputStream(file))
            inputStream.read(contents, 0, contents.size)
            inputStream.close()

            // Content that is not gzip data makes GZIPInputStream throw an IOException, which the
            // catch below turns into a null result.
            readData = decompress(contents)
        } catch (fileNotFound: FileNotFoundException) {
            Log.e(tag, "Did not find file")
        } catch (ioException: IOException) {
            ioException.printStackTrace()
        }

        return readData
    }

    fun writeFile(path: String, name: String, content: String): Boolean {
        val localDirectory = File(mContext.filesDir, path)
        // mkdir creates just one directory level, so a path whose parent is also missing is not
        // created, the write throws IOException, and the method returns false.
        if (!localDirectory.exists()) {
            localDirectory.mkdir()
        }
        val file = File(localDirectory, name)
        val data = compress(content)
        var saved = false

        try {
            // use closes the stream even when write throws.
            FileOutputStream(file).use { fileOutputStream ->
                fileOutputStream.write(data)
            }

            saved = true

        } catch (ioException: IOException) {
            ioException.printStackTrace()
        }

        return saved
    }

    private fun compress(str: String): ByteArray {
        val byteArrayStream = ByteArrayOutputStream(str.length)
        val gzipOutputStream = GZIPOutputStream(byteArrayStream)
        gzipOutputStream.write(str.toByteArray())
        // The gzip stream has to be closed before toByteArray so the compressed trailer is flushed
        // into the buffer. Otherwise the bytes would be truncated.
        gzipOutputStream.close()
        val compressed = byteArrayStream.toByteArray()
        byteArrayStream.close()
        return compressed
    }

    private fun decompress(data: ByteArray): String {

        val inputStream = ByteArrayInputStream(data)
        val gzipInputStream = GZIPInputStream(inputStream)
        val bos = ByteArrayOutputStream()

        // Reads decompressed data in 1 KB chunks until read returns -1 at the end of the stream.
        val buffer = ByteArray(1024)
        var bytesRead = gzipInputStream.read(buffer)

        while (bytesRead != -1) {
            bos.write(buffer, 0, bytesRead)
            bytesRead = gzipInputStream.read(buffer)
        }

        // Decodes the bytes with the platform default charset, whereas compress encoded them with
        // Kotlin's UTF-8 toByteArray.
        val decompressed = bos.toString()

        bos.close()
        gzipInputStream.close()
        inputStream.close()

        return decompressed
    }
}
