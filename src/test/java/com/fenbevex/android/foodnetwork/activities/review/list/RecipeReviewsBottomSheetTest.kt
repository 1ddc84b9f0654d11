package com.fenbevex.android.foodnetwork.activities.review.list

import android.view.View
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.recipe.Loopback
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** N19: a recipe's reviews sheet, opened on the recipe screen, loads its rating and reviews from the content server on loopback. */
@RunWith(RobolectricTestRunner::class)
class RecipeReviewsBottomSheetTest {

    @get:Rule
    val loopback = Loopback()

    private fun openReviews(): RecipeReviewsBottomSheet {
        val activity = loopback.openRecipe("recipe-02")
        activity.findViewById<View>(R.id.recipe_reviews_button).performClick()
        loopback.idle()
        return activity.supportFragmentManager.findFragmentByTag(RecipeReviewsBottomSheet::class.java.simpleName) as RecipeReviewsBottomSheet
    }

    @Test
    fun theReviewsSheetShowsTheRecipeRatingAndSendsAGuestToSignIn() {
        val sheet = openReviews()

        val view = sheet.requireView()
        assertEquals("4.4", view.findViewById<TextView>(R.id.tvRating).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.recyclerView).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.reviewsListLoadingView).visibility)

        // A guest who wants to write a review is sent to sign in first.
        view.findViewById<View>(R.id.btnWriteReview).performClick()
        assertEquals(AuthActivity::class.java.name, shadowOf(sheet.requireActivity()).nextStartedActivity.component?.className)
    }
}
