/*
 * Gives an action bar an empty title and the back arrow without background.
 */
package com.fenbevex.android.foodnetwork.activities.video.collection

import androidx.appcompat.app.ActionBar
import com.fenbevex.android.foodnetwork.util.setBackArrowNoBg

val videoCollectionActivityInitToolbar = { actionBar: ActionBar ->
    actionBar.setTitle("")
    actionBar.setBackArrowNoBg()
}
