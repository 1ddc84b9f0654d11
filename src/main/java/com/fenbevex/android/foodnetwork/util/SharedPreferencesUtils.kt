/*
 * Wraps one private preferences file opened under a fixed name. Most reads and writes go through
 * editAndCommit, which passes an EditorCallback the editor, commits synchronously and returns
 * whatever Serializable the callback produced. Each getter therefore also commits an empty edit
 * and then casts the result to its type. putStringSet, getStringSet and getAll bypass that path.
 * The companion opens the same file name from any Context without needing an instance.
 */
package com.fenbevex.android.foodnetwork.util

import android.content.Context
import android.content.SharedPreferences
import com.fenbevex.android.foodnetwork.util.dev.FlaggedFeature
import java.io.Serializable

open class SharedPreferencesUtils(private val mContext: Context) {

    /**
     * Lazy, so prefsName, which is declared below, is already set on first access; an eager
     * initializer here would run before prefsName's initializer and read it unset.
     */
    val mPrefs: SharedPreferences by lazy {
        mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }
    private val prefsName = "com.fenbevex.android.foodnetwork.prefs"

    /**
     * The value returned from applyTo becomes editAndCommit's result; write actions return null,
     * and reads return the stored value.
     */
    interface EditorCallback {
        fun applyTo(editor: SharedPreferences.Editor): Serializable?
    }

    // Runs the callback with an editor, then commits synchronously.
    fun editAndCommit(callback: EditorCallback): Serializable? {
        val editor = mPrefs.edit()
        val result: Serializable? = callback.applyTo(editor)
        // commit blocks until the write finishes, and its success flag is dropped, so a failed
        // write goes unreported.
        editor.commit()
        return result
    }

    private class RemoveKeyAction(private val key: String) : EditorCallback {
        override fun applyTo(editor: SharedPreferences.Editor): Serializable? {
            editor.remove(key)
            return null
        }
    }

    fun remove(key: String) {
        editAndCommit(RemoveKeyAction(key))
    }

    private class PutBooleanAction(private val key: String,
                                   private val value: Boolean) : EditorCallback {
        override fun applyTo(editor: SharedPreferences.Editor): Serializable? {
            editor.putBoolean(key, value)
            return null
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        editAndCommit(PutBooleanAction(key, value))
    }

    private class PutIntAction(private val key: String,
                               private val value: Int) : EditorCallback {
        override fun applyTo(editor: SharedPreferences.Editor): Serializable? {
            editor.putInt(key, value)
            return null
        }
    }

    fun putInt(key: String, value: Int) {
        editAndCommit(PutIntAction(key, value))
    }

    private class PutLongAction(private val key: String,
                                private val value: Long) : EditorCallback {
        override fun applyTo(editor: SharedPreferences.Editor): Serializable? {
            editor.putLong(key, value)
            return null
        }
    }

    fun putLong(key: String, value: Long) {
        editAndCommit(PutLongAction(key, value))
    }

    private class PutStringAction(private val key: String,
                                  private val string: String) : EditorCallback {
        override fun applyTo(editor: SharedPreferences.Editor): Serializable? {
            editor.putString(key, string)
            return null
        }
    }

    fun putString(key: String, string: String) {
        editAndCommit(PutStringAction(key, string))
    }

    fun putStringSet(key: String, stringSet: Set<String>) {
        // apply writes asynchronously, unlike the committed puts above.
        mPrefs.edit().putStringSet(key,stringSet).apply()
    }

    /**
     * The callback ignores the editor and only reads, so the commit that follows writes nothing.
     */
    fun contains(key: String) = editAndCommit( object : EditorCallback {
        override fun applyTo(editor: SharedPreferences.Editor): Serializable? {
            return mPrefs.contains(key)
        }
    }) as Boolean

    fun getAll() = mPrefs.all

    fun getBoolean(key: String, defaultValue: Boolean = false) = editAndCommit( object : EditorCallback {
        override fun applyTo(editor: SharedPreferences.Editor): Serializable? {
            return mPrefs.getBoolean(key, defaultValue)
        }
    }) as Boolean

    /**
     * With the default of -1, a stored -1 cannot be told apart from a missing key.
     */
    fun getInt(key: String, defaultValue: Int = -1) = editAndCommit( object : EditorCallback {
        override fun applyTo(editor: SharedPreferences.Editor): Serializable? {
            return mPrefs.getInt(key, defaultValue)
        }
    }) as Int

    fun getLong(key: String, defaultValue: Long = -1L) = editAndCommit( object : EditorCallback {
        override fun applyTo(editor: SharedPreferences.Editor): Serializable? {
            return mPrefs.getLong(key, defaultValue)
        }
    }) as Long

    /**
     * A missing key returns "" rather than null.
     */
    fun getString(key: String?) = editAndCommit( object : EditorCallback {
        override fun applyTo(editor: SharedPreferences.Editor): Serializable? {
            return mPrefs.getString(key, "")
        }
    }) as String?

    fun getStringSet(key: String) = mPrefs.getStringSet(key, emptySet())!!

    /**
     * An unset key falls back to the feature's default, so a feature enabled by default with
     * nothing stored returns true.
     */
    fun isFlagEnabled(flaggedFeature: FlaggedFeature) : Boolean {
        return getBoolean(flaggedFeature.featureKey, flaggedFeature.isEnabledByDefault)

    }

    companion object {
        private class PrefsStringReader(private val context: Context,
                                        private val key: String?) : EditorCallback {
            override fun applyTo(editor: SharedPreferences.Editor): Serializable? {
                return getPrefs(context).getString(key, "")
            }
        }

        /**
         * Reads the same file as the instance methods, because getPrefs uses the same name as
         * prefsName.
         */
        fun getString(context: Context, key: String?): String? {
            return performEdit(context, PrefsStringReader(context, key)) as String?
        }

        /**
         * Same sequence as editAndCommit: apply the callback, commit synchronously, and return the
         * callback's result.
         */
        private fun performEdit(context: Context, callback: EditorCallback): Serializable? {
            val editor = getPrefs(context).edit()
            val result: Serializable? = callback.applyTo(editor)
            editor.commit()
            return result
        }

        /**
         * Looks the file up by name on each call instead of caching it.
         */
        fun getPrefs(context: Context): SharedPreferences {
            return context.getSharedPreferences("com.fenbevex.android.foodnetwork.prefs", Context.MODE_PRIVATE)
        }

        private class PutStringEditAction(private val key: String,
                                          private val string: String) : EditorCallback {
            override fun applyTo(editor: SharedPreferences.Editor): Serializable? {
                editor.putString(key,string)
                return null
            }
        }

        /**
         * Commits synchronously, unlike putStringSet.
         */
        fun putString(context: Context , key : String , string : String ) {
            performEdit(context,PutStringEditAction(key,string))
        }
    }
}
