package com.fenbevex.android.foodnetwork

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenbevex.android.foodnetwork.app.SoftwareKeyStore
import contentserver.ContentServer
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Runs the program under Robolectric as its host (`mvn -B test -Dtest=StartProgram`): the
 * Application, then the launcher activity named by the manifest, then every screen the start
 * opens in turn, until one stays. It prints what that screen shows: the visible texts of its view
 * tree and of a dialog open over it. The content comes from the content-server stand-in on
 * loopback, which the config path setting points the app at.
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("== application ${app.javaClass.name} started")
        SoftwareKeyStore.install()
        val server = ContentServer.start(0)
        try {
            pointAppAt(server.configUrl())
            app.getSharedPreferences(ContentServer.PREFS_FILE, 0).edit()
                .putString(ContentServer.FEEDBACK_HOST_KEY, server.baseUrl()).commit()
            println("== content server at ${server.baseUrl()}")
            runStart()
        } finally {
            server.stop()
            releaseAppPreferences()
        }
    }

    private fun runStart() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull("the manifest names no launcher activity", launch)
        var intent: Intent = launch!!
        var activity = startScreen(intent) ?: return

        // A screen that starts another one and finishes hands the start on; the last one stays.
        while (true) {
            val next = waitForNextScreen(activity)
            if (next == null) break
            intent = next
            activity = startScreen(intent) ?: return
        }
        printScreen(activity)
    }

    private fun startScreen(intent: Intent): Activity? {
        val className = intent.component?.className
            ?: return null.also { println("== the start opens $intent, which names no screen") }
        val activityClass = try {
            Class.forName(className).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            println("== $className is not in the build yet: the start stops before it")
            return null
        }
        println("== starting ${activityClass.simpleName}")
        return Robolectric.buildActivity(activityClass, intent).setup().get()
    }

    /**
     * Runs the main looper, letting background work (the config request) finish, until the screen
     * starts another one, shows a dialog, or settles for the time limit. Returns the top intent of
     * what it started, or null when it stays.
     */
    private fun waitForNextScreen(activity: Activity): Intent? {
        val shadowApp = shadowOf(RuntimeEnvironment.getApplication())
        val deadline = System.currentTimeMillis() + WAIT_MILLIS
        var started: Intent? = null
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // A task stack is started at once; its last intent is the screen on top.
            while (true) {
                val intent = shadowApp.nextStartedActivity ?: break
                // The system's permission prompt opens over the screen, which stays.
                if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
                    println("== ${activity.javaClass.simpleName} asks for a permission")
                } else {
                    started = intent
                }
            }
            if (started != null) return started
            if (ShadowDialog.getLatestDialog()?.isShowing == true) return null
            Thread.sleep(POLL_MILLIS)
        }
        return null
    }

    private fun printScreen(activity: Activity) {
        println("== first screen: ${activity.javaClass.simpleName}")
        printTexts(activity.window.decorView, "  ")
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        if (dialog?.isShowing == true) {
            println("== dialog over it:")
            dialog.window?.decorView?.let { printTexts(it, "  ") }
        }
    }

    private fun printTexts(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("$indent${view.text}")
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
        }
    }

    private companion object {
        const val WAIT_MILLIS = 15_000L
        const val POLL_MILLIS = 50L
    }
}
