/*
 * Creates BlueSnackBar instances on views built under the app theme and inspects the custom
 * content view that BlueSnackBar exposes statically after make. One test renders an HTML-marked
 * message and taps the action; the other passes a parent-less view and expects an
 * IllegalArgumentException.
 */
package com.fenbevex.android.foodnetwork.views.snackbar

import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.fenbevex.android.foodnetwork.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The blue snackbar that the screens show after a save, a removal or a shopping-list add. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BlueSnackBarTest {

    /**
     * Views are built under AppTheme, so the snackbar layout sees the app's theme attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun messageIsShownAndTheActionRunsOnTap() {
        val root = CoordinatorLayout(context)
        var acted = false

        // The message carries HTML bold tags, and the text view shows them stripped, so the check
        // compares the plain Recipe saved.
        BlueSnackBar.make(root, "Recipe <b>saved</b>")
            .setAction("View") { acted = true }

        // customView is read statically right after make, so it belongs to the snackbar just
        // built.
        val content = BlueSnackBar.customView
        assertEquals("Recipe saved", content.findViewById<TextView>(R.id.tvSnackBarMessage).text.toString())
        content.findViewById<TextView>(R.id.tvSnackBarAction).performClick()
        assertTrue(acted)
    }

    @Test
    fun aViewWithoutACoordinatorOrFrameParentIsRefused() {
        val lonely = TextView(context)
        // A bare TextView has no parent at all, so neither a CoordinatorLayout nor a FrameLayout
        // can be found above it.
        val error = runCatching { BlueSnackBar.make(lonely, "Saved") }.exceptionOrNull()
        assertTrue(error is IllegalArgumentException)
    }
}
