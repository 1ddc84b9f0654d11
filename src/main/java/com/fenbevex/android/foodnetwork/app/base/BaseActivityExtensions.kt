/*
 * Looks up the toolbar view by id on every access, without caching it.
 */
package com.fenbevex.android.foodnetwork.app.base

import androidx.appcompat.widget.Toolbar
import com.urbanairship.R

val BaseActivity.toolbar: Toolbar
        get() = findViewById(R.id.toolbar)
