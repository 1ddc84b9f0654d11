package com.fenbevex.android.foodnetwork.util

import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.fenbevex.android.foodnetwork.R
import timber.log.Timber

fun AppBarLayout.addOffsetListener(block: (Boolean) -> Unit) {
    // block gets true only when the offset equals the negative total scroll range, e.g. -200 with
    // a range of 200. Every other offset gives false.
    addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
        val isToolbarExpanded = offset == -1 * appBarLayout.totalScrollRange
        block(isToolbarExpanded)
    })
}

/**
 * @return [AppCompatActivity] instance that is a parent Activity
 */
fun Fragment.getAppCompatActivity(): AppCompatActivity? {
    // Returns null when the fragment is detached or its host is not an AppCompatActivity.
    return activity as? AppCompatActivity
}

/**
 * @return [ActionBar] instance associated with the [getActivity]
 */
fun Fragment.getFragmentActionBar(): ActionBar? {
    return getAppCompatActivity()?.supportActionBar
}

fun ActionBar.setBackArrowNoBg() {
    applyHomeIcon(R.drawable.ic_back_black_no_bg_48)
}

fun ActionBar.setBackArrowBg() {
    applyHomeIcon(R.drawable.ic_back_black_bg_48)
}

fun ActionBar.setBackArrowWhite() {
    applyHomeIcon(R.drawable.ic_back_white_no_bg_48)
}

fun ActionBar.setCloseIcon() {
    applyHomeIcon(R.drawable.ic_close_black_no_bg_48)
}

/**
 * All back and close helpers route through here, so icon setup stays in one place.
 */
fun ActionBar.applyHomeIcon(@DrawableRes iconId: Int) {
    setDisplayHomeAsUpEnabled(true)
    setHomeAsUpIndicator(iconId)
}

fun ActionBar.hideHomeAsUp() {
    setDisplayHomeAsUpEnabled(false)
}

fun Fragment.setToolbar(toolbar: Toolbar?) {
    // A null toolbar is still passed on; the null case is only logged.
    getAppCompatActivity()?.setSupportActionBar(toolbar)
    if (toolbar == null) Timber.w("setSupportActionBar, Toolbar is null")
}

fun AppCompatActivity.configureToolbar(toolbar: Toolbar?, initBlock: (ActionBar) -> Unit) {
    setSupportActionBar(toolbar)
    // initBlock runs only if an action bar exists after the toolbar is set.
    supportActionBar?.let(initBlock)
    if (toolbar == null) Timber.w("setSupportActionBar, Toolbar is null")
}

/**
 * Does nothing beyond logging when the fragment has no AppCompatActivity host.
 */
fun Fragment.configureFragmentToolbar(toolbar: Toolbar?, initBlock: (ActionBar) -> Unit) {
    setToolbar(toolbar)
    getFragmentActionBar()?.let(initBlock)
}

/**
 * Sets [toolbar] as the support action bar of [activity] and then runs [block] on that action bar.
 * The block is skipped when no action bar results; a null toolbar is only logged.
 */
fun setupActionBarWith(activity: AppCompatActivity, toolbar: Toolbar?, block: ActionBar.() -> Unit) {
    activity.configureToolbar(toolbar) { it.block() }
}

/**
 * The fragment form: works through the host activity, and does nothing (beyond logging) while the
 * fragment has no AppCompatActivity host.
 */
fun setupActionBarWith(fragment: Fragment, toolbar: Toolbar?, block: ActionBar.() -> Unit) {
    fragment.configureFragmentToolbar(toolbar) { it.block() }
}

@JvmName("setupActionBarOfActivity")
fun AppCompatActivity.setupActionBarWith(toolbar: Toolbar?, block: ActionBar.() -> Unit) =
    setupActionBarWith(this, toolbar, block)

@JvmName("setupActionBarOfFragment")
fun Fragment.setupActionBarWith(toolbar: Toolbar?, block: ActionBar.() -> Unit) =
    setupActionBarWith(this, toolbar, block)
