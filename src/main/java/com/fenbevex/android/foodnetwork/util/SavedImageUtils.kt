/*
 * Holds a Context, a SharingUtils reference and a class-name tag, with no methods.
 */
package com.fenbevex.android.foodnetwork.util

import android.content.Context

class SavedImageUtils constructor(private val mContext: Context,
                                  private val sharingUtils: SharingUtils) {

    companion object {
        private val TAG = SavedImageUtils::class.java.simpleName
    }

}
