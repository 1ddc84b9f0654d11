package com.fenbevex.android.foodnetwork.activities.video.collection

import androidx.appcompat.app.a
import com.fenbevex.android.foodnetwork.util.setBackArrowNoBg

/**
 * Clears the title and shows a back arrow with no background.
 */
val videoCollectionActivityInitToolbar = { actionBar: a ->
    actionBar.A("")
    actionBar.setBackArrowNoBg()
}
