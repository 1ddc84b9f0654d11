/*
 * Reads and writes one private SharedPreferences file, opened lazily and cached in the object.
 * Every public call runs an EditorAction inside executeEdit, which opens an editor, runs the
 * action and applies the editor; read actions ignore the editor and query the cached preferences
 * directly, so a read also applies an editor with no changes.
 */
package com.veltavo.fnplus.shared.utils

import android.content.Context
import android.content.SharedPreferences
import java.io.Serializable

object AppPreferences {

    /**
     * Set by ensurePreferences on first use; reading it directly before any call with a Context
     * throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences

    /**
     * The first Context passed decides which file is opened; later calls reuse that instance
     * whatever Context they pass.
     */
    fun ensurePreferences(context: Context): SharedPreferences {
        if (!::sharedPreferences.isInitialized) {
            val prefs = context.getSharedPreferences(
                "com.fenbevex.android.foodnetwork.prefs",
                Context.MODE_PRIVATE
            )
            sharedPreferences = prefs
        }
        return sharedPreferences
    }

    /**
     * apply writes asynchronously, so the returned value comes from the action, not from the
     * write.
     */
    private fun executeEdit(context: Context, action: EditorAction): Serializable? {
        val editor = ensurePreferences(context).edit()
        val value = action.execute(editor)
        editor.apply()
        return value
    }

    fun putBoolean(context: Context, key: String, value: Boolean) {
        executeEdit(context, PutBooleanAction(key, value))
    }

    fun containsKey(context: Context, key: String): Boolean {
        // The cast relies on ContainsKeyAction returning a Boolean, boxed as Serializable.
        return executeEdit(context, ContainsKeyAction(context, key)) as Boolean
    }

    fun getBoolean(context: Context, key: String): Boolean {
        return executeEdit(context, GetBooleanAction(context, key)) as Boolean
    }

    fun getString(context: Context, key: String?): String? {
        return executeEdit(context, GetStringAction(context, key)) as String?
    }

    /**
     * Returns a Serializable result so reads and writes share executeEdit; writes return null.
     */
    private interface EditorAction {
        fun execute(editor: SharedPreferences.Editor): Serializable?
    }

    private class PutBooleanAction(private val key: String, private val value: Boolean) : EditorAction {
        override fun execute(editor: SharedPreferences.Editor): Serializable? {
            editor.putBoolean(key, value)
            return null
        }
    }

    private class ContainsKeyAction(private val context: Context, private val key: String) : EditorAction {
        override fun execute(editor: SharedPreferences.Editor): Serializable? {
            return ensurePreferences(context).contains(key)
        }
    }

    private class GetBooleanAction(private val context: Context, private val key: String) : EditorAction {
        override fun execute(editor: SharedPreferences.Editor): Serializable? {
            return ensurePreferences(context).getBoolean(key, false)
        }
    }

    private class GetStringAction(private val context: Context, private val key: String?) : EditorAction {
        override fun execute(editor: SharedPreferences.Editor): Serializable? {
            val prefs = ensurePreferences(context)
            // A missing key and a stored empty string both come back as null.
            return prefs.getString(key, "")?.takeIf { it.isNotEmpty() }
        }
    }
}
