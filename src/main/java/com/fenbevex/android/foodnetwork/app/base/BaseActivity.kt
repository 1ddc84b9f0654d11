/*
 * Base activity that wires each screen into Dagger, the event bus and connectivity broadcasts, and
 * shows a persistent red snackbar while the device is offline. onCreate must run before anything
 * else, because it fills the lateinit components and registers the bus and the receiver; onDestroy
 * undoes both registrations. Connectivity is rechecked on resume and on every NetworkChangeEvent,
 * and each check asks isConnected() itself instead of reading the event. Toolbar setup stores an
 * optional navigation callback, which the home button runs in place of back navigation.
 */
package com.fenbevex.android.foodnetwork.app.base

import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.app.App
import com.fenbevex.android.foodnetwork.app.applyStatusBarColor
import com.fenbevex.android.foodnetwork.app.dpToPx
import com.fenbevex.android.foodnetwork.app.hideKeyboard
import com.fenbevex.android.foodnetwork.app.isConnected
import com.fenbevex.android.foodnetwork.app.isTablet
import com.fenbevex.android.foodnetwork.app.showSnackbar
import com.fenbevex.android.foodnetwork.app.di.AppComponent
import com.fenbevex.android.foodnetwork.interfaces.extensions.booleanOrFalse
import com.fenbevex.android.foodnetwork.interfaces.extensions.isNotNull
import com.fenbevex.android.foodnetwork.interfaces.extensions.isNull
import com.fenbevex.android.foodnetwork.interfaces.extensions.runIf
import com.fenbevex.android.foodnetwork.models.events.NetworkChangeEvent
import com.fenbevex.android.foodnetwork.receivers.NetworkChangeReceiver
import org.greenrobot.eventbus.Subscribe

open class BaseActivity : AppCompatActivity() {

    companion object {}

    lateinit var appComponent: AppComponent
    lateinit var activityComponent: ActivityComponent
    lateinit var networkChangeReceiver: NetworkChangeReceiver
    /**
     * Runs when the home/up button is pressed; when it is null, the button falls back to
     * onBackPressed.
     */
    private var navigationCallback: (() -> Void?)? = null
    /**
     * Non-null while the offline snackbar is up; it is cleared on dismissal so that a later
     * offline check can show a new one.
     */
    private var noNetworkSnackbar: Snackbar? = null
    private var toolbarTopMarginEnabled = false
    private var noNetworkMessageRes = R.string.no_internet_connection
    /**
     * Lazy so that it is read only after onCreate has set appComponent; reading it earlier throws
     * for the uninitialized lateinit.
     */
    val analyticsManager: AnalyticsManager by lazy { appComponent.analyticsManager }
    /**
     * Lazy, so register in onCreate and unregister in onDestroy act on the same bus instance.
     */
    private val eventBus by lazy { App.getAppComponent().eventBus }

    /**
     * Uses the toolbar extension, which looks up R.id.toolbar. When enabled, the top margin is
     * 24dp (for example 72px at density 3); otherwise it is 0. If the params are not margin
     * params, setMargins is skipped.
     */
    fun setToolbarTopMargin(value: Boolean) {
        toolbarTopMarginEnabled = value
        val params = toolbar.layoutParams as? ViewGroup.MarginLayoutParams
        params?.setMargins(0, if (value) dpToPx(24) else 0, 0, 0)
        toolbar.layoutParams = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent = (application as App).mNewAppComponent
        activityComponent = DaggerActivityComponent.builder()
          .appComponent(appComponent).build()
        eventBus.register(this)

        networkChangeReceiver = activityComponent.networkChangeReceiver
        // Phones are locked to portrait
        (!isTablet()).runIf {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Listening for the CONNECTIVITY_CHANGE action lets the receiver hear network changes
        // while this activity lives; the receiver is unregistered in onDestroy.
        registerReceiver(networkChangeReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))

    }

    fun checkNetworkState() {
        onNetworkChangedEvent(NetworkChangeEvent(this@BaseActivity.isConnected()))
    }

    fun setUpToolBar(toolbar: Toolbar,
                     title: String? = null,
                     @ColorRes statusBar: Int? = R.color.colorPrimaryDark,
                     @DrawableRes navigationIconRes: Int? = null,
                     onNavigationClick: (() -> Void?)? = null) {

        navigationCallback = onNavigationClick
        // statusBar defaults to colorPrimaryDark; passing null leaves the status bar color
        // untouched.
        statusBar.isNotNull().runIf { applyStatusBarColor(statusBar!!) }
        setSupportActionBar(toolbar)
        supportActionBar!!.apply {
            // When no custom icon is given, the black back arrow is used.
            setHomeAsUpIndicator(if (navigationIconRes.isNull()) R.drawable.ic_arrow_back_black_24dp else navigationIconRes!!)
            setDisplayHomeAsUpEnabled(true)
            setTitle(title)

        }

    }

    fun showMessage(message: String) {
        showSnackbar(message, findViewById<View>(android.R.id.content), R.color.red, Snackbar.LENGTH_LONG)
    }

    private fun showNoNetworkSnackbar() {
        val message = getString(noNetworkMessageRes)
        // Anchored to R.id.parent_layout, so the layout needs a view with that id.
        // LENGTH_INDEFINITE keeps the snackbar up until code dismisses it.
        val snackbar = showSnackbar(message, findViewById<View>(R.id.parent_layout), R.color.red, Snackbar.LENGTH_INDEFINITE)
        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            // Clears the reference on any kind of dismissal, including a swipe, so the next
            // offline check can show the snackbar again.
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                noNetworkSnackbar = null
            }
        })
        noNetworkSnackbar = snackbar

    }

    private fun dismissNoNetworkSnackbar() {
        // isShown is null when no snackbar exists, and booleanOrFalse turns that into false.
        if (noNetworkSnackbar?.isShown.booleanOrFalse()) {
            noNetworkSnackbar!!.dismiss()
            noNetworkSnackbar = null
        }
    }

    @Subscribe
    fun onNetworkChangedEvent(networkChangeEvent: NetworkChangeEvent) {
        if (this@BaseActivity.isConnected()) {
            dismissNoNetworkSnackbar()
        } else {
            if (noNetworkSnackbar.isNull()) {
                showNoNetworkSnackbar()
            }
        }
    }

    private fun handleNavigationClick() {
        if (navigationCallback.isNull()) {
            onBackPressed()
        } else {
            navigationCallback?.invoke()
        }
    }

    override fun onBackPressed() {
        // At exactly one back-stack entry the activity finishes instead of popping that last
        // fragment. For example, with 2 entries one is popped, and with 1 the activity finishes.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        item.run {
            when (itemId) {
                // Home is handled here, yet the call still falls through to super, whose result is
                // returned.
                android.R.id.home -> handleNavigationClick()
                else -> {
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        onNetworkChangedEvent(NetworkChangeEvent(this@BaseActivity.isConnected()))
        checkNetworkState()
        // Lifecycle analytics collection starts here and stops in onPause, so each resume is
        // paired with a pause.
        analyticsManager.collectLifecycleData(this)
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
        analyticsManager.stopLifecycleCollection()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the bus and receiver registrations made in onCreate.
        eventBus.unregister(this)

        unregisterReceiver(networkChangeReceiver)
    }
}
