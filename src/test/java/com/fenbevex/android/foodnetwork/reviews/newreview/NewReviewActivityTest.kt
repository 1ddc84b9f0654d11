/*
 * Drives NewReviewActivity through the Loopback rule. One test opens the form with a 4-star
 * rating, types a review, taps the submit button found by its label, and reads the reviews link
 * back to find the posted text. The other submits to the reviews link of the "none" recipe and
 * expects the generic error text to show exactly once. Views are found by id or by their visible
 * text, and loopback.idle() runs the pending work before each check.
 */
package com.fenbevex.android.foodnetwork.reviews.newreview

import android.view.View
import android.widget.EditText
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.recipe.Loopback
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The older review form posts a rated review to the recipe's reviews on the content server and thanks the user. */
@RunWith(RobolectricTestRunner::class)
class NewReviewActivityTest {

    @get:Rule
    val loopback = Loopback()

    @Test
    fun aRatedReviewIsPostedAndThanked() {
        // The same URL is both the activity's post target and, read back at the end, the evidence
        // of what was posted.
        val reviews = loopback.link("/itk/v4/recipes/recipe-01/reviews")
        val activity = loopback.open(NewReviewActivity::class.java,
            NewReviewActivity.createIntentWithRating(loopback.app, "recipe-01", reviews, 4f))
        activity.findViewById<EditText>(R.id.reviewNewNewReviewEditText)!!.setText("Crisp and bright")
        // The button is found by its visible label, so single() fails if that label shows zero
        // times or more than once.
        ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "Submit Your Review", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        loopback.idle()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.reviewNewReviewThanks)!!.visibility)
        assertFalse(activity.findViewById<View>(R.id.reviewNewNewReviewEditText)!!.isShown) // the form goes with its field
        // A plain GET on the same link returns the stored reviews, so the typed text must appear
        // in the body.
        val posted = URL(reviews).readText()
        assertTrue(posted, posted.contains("Crisp and bright"))
    }

    @Test
    fun aFailedPostIsShownToTheUser() {
        val activity = loopback.open(NewReviewActivity::class.java,
            NewReviewActivity.createIntentWithRating(loopback.app, "none", loopback.link("/itk/v4/recipes/none/reviews"), 4f))
        activity.findViewById<EditText>(R.id.reviewNewNewReviewEditText)!!.setText("Crisp")
        activity.findViewById<View>(R.id.reviewNewNewReviewSubmit)!!.performClick()
        loopback.idle()

        // The search uses the app's own generic error string, so the check keeps working if that
        // wording changes.
        val shown = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, activity.getString(R.string.error_generic), View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, shown.size)
    }
}
