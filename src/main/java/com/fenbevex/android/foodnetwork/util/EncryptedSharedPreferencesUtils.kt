/*
 * Keeps string values in an encrypted SharedPreferences file, routing each read and write through
 * applyEdit. applyEdit opens an editor, runs one EditorOperation on it, commits, and returns what
 * the operation returned, so remove and putString give back null while getString gives back the
 * stored value. The prefs and their master key are built lazily on first use.
 */
package com.fenbevex.android.foodnetwork.util

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.Serializable

class EncryptedSharedPreferencesUtils(private val mContext: Context) {

    interface EditorOperation {
        fun perform(editor: SharedPreferences.Editor): Serializable?
    }

    private class RemoveOperation(private val key: String) : EditorOperation {
        override fun perform(editor: SharedPreferences.Editor) = editor.remove(key).let { null }
    }

    private class PutStringOperation(
        private val key: String,
        private val value: String
    ) : EditorOperation {
        override fun perform(editor: SharedPreferences.Editor) = editor.putString(key, value).let { null }
    }

    private val mPrefs: SharedPreferences by lazy {
        val masterKeyAlias = MasterKey.Builder(mContext, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        // Key names are encrypted with AES256-SIV, which is deterministic, so lookups by name
        // still match; values use AES256-GCM.
        EncryptedSharedPreferences.create(
            mContext,
            "com.fenbevex.android.foodnetwork.prefs_encrypted",
            masterKeyAlias,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    private fun applyEdit(operation: EditorOperation): Serializable? {
        val editor = mPrefs.edit()
        val result = operation.perform(editor)
        // commit writes before returning, on the calling thread, even for getString where the
        // editor holds no change.
        editor.commit()
        return result
    }

    fun getString(key: String?): String? = applyEdit(object : EditorOperation {
        override fun perform(editor: SharedPreferences.Editor): Serializable? =
            mPrefs.getString(key, "")
    }) as String?

    fun remove(key: String) {
        applyEdit(RemoveOperation(key))
    }

    fun putString(key: String, value: String) {
        applyEdit(PutStringOperation(key, value))
    }
}
