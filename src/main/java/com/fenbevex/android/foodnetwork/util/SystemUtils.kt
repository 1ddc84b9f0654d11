package com.fenbevex.android.foodnetwork.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.util.Size
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.fenbevex.android.foodnetwork.R

open class SystemUtils(private val mContext: Context) {
    fun wrapBold(string: String): String {
        return "<b>$string</b>"
    }

    /**
     * Only package names are lowercased, so a prefix with capitals never matches. Returns the
     * first match in PackageManager order, or null.
     */
    fun findPackageByPrefix(intent: Intent, prefix: String): String? {
        return mContext
                .packageManager
                .queryIntentActivities(intent, 0)
                .firstOrNull { it.activityInfo.packageName.toLowerCase().startsWith(prefix) }
                ?.activityInfo
                ?.packageName
    }

    /**
     * Empty string when the system returns no ID.
     */
    fun getAndroidId(): String {
        return android.provider.Settings.Secure.getString(mContext.contentResolver,
                android.provider.Settings.Secure.ANDROID_ID)
                ?: ""
    }

    fun getDeviceModel(): String {
        return Build.MODEL.toLowerCase()
    }

    fun getOrientationName(): String {
        // Any orientation that is not portrait, undefined included, reports "Landscape".
        return if(mContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        "Portrait" else "Landscape"
    }

    /**
     * The longer side in pixels, whatever the orientation: 1080×1920 gives 1920 either way.
     */
    fun getScreenSize(): Int {
        val dm = mContext.resources.displayMetrics
        return if (dm.heightPixels>dm.widthPixels) dm.heightPixels else dm.widthPixels
    }

    /** The screen's width and height in pixels as it is held now (they swap on rotation). */
    fun getScreenDimension(): Size {
        val dm = mContext.resources.displayMetrics
        return Size(dm.widthPixels, dm.heightPixels)
    }

    fun isLollipopOrAbove(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    }

    fun isCaptioningSupported(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
    }

    /**
     * The share dialog offers Print only where the framework's print service exists (KitKat on),
     * which PrintUtils needs for its WebView print adapter.
     */
    fun shouldPrintRecipes(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
    }

    fun isAtLeastNougat(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

    fun isAtLeastMarshmallow(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    /**
     * The counterpart of hideKeyboard. With no focused view yet (the caller may request focus
     * next) the keyboard is toggled on for the window.
     */
    fun showKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view: View? = activity.currentFocus
        if (view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
    }

    fun hideKeyboard(activity: Activity) {
        val view: View? = activity.currentFocus
        if(view != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken,0)
        }
    }

    val isAmazon by lazy { "android".contains("fire",true) }
    fun isAmazonDevice(): Boolean = isAmazon
    /**
     * Compared exactly against getDeviceModel(), so entries must stay lowercase.
     */
    val mSamsungARDevices by lazy { listOf("sm-g950u", "sm-g950n", "sm-g950f", "sm-g950fd", "sm-g950w", "sm-g950u1") }

    /**
     * Equal times mean the app was never updated. If the package lookup fails, the result is
     * false.
     */
    fun hasBeenUpdated(): Boolean {
        try {
            val firstInstallTime =
                    mContext.packageManager.getPackageInfo(mContext.packageName, 0).firstInstallTime
            val lastUpdateTime =
                    mContext.packageManager.getPackageInfo(mContext.packageName, 0).lastUpdateTime
            return firstInstallTime != lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return false
    }

    fun isPortrait(): Boolean {
        return mContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /** Whether the class feedback screen is offered (the class_feedback_enabled resource). */
    val isFeedbackEnabled: Boolean
        get() = mContext.resources.getBoolean(R.bool.class_feedback_enabled)

    /** Read on each access, so it follows rotation. */
    val isLandscape: Boolean
        get() = mContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun isPixelDevice(): Boolean {
        val deviceModel = getDeviceModel()
        // && binds tighter than ||: "pixel" models other than "pixel c", or a listed Samsung
        // model. Either way, Nougat or later is required.
        return isAtLeastNougat() && (deviceModel.contains("pixel") && deviceModel != "pixel c" || isSamsungARDevice(deviceModel))
    }

    // The devices isPixelDevice accepts are the ones the AR features run on
    fun isArSupported(): Boolean = isPixelDevice()

    fun isSamsungARDevice(device: String): Boolean {
        return mSamsungARDevices.contains(device)
    }

    fun isTablet(): Boolean = mContext.resources.getBoolean(R.bool.isTablet) || mContext.packageManager.hasSystemFeature("org.chromium.arc.device_management")

    fun boldMarkdown(string: String): String {
        // "a *b* c" becomes "a <b>b</b> c"; "**" stays as is because at least one non-star
        // character is needed.
        val pattern = Regex("""\*([^*]+)\*""")
        return pattern.replace(string, "<b>$1</b>")
    }

    // Text from the config document: a missing text is empty, and a written "\n" breaks the line
    fun formatText(text: String?): String = text.orEmpty().replace("\\n", "\n")
}
