package com.fenbevex.android.foodnetwork.activities.review.list

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.recipe.Loopback
import com.fenbevex.android.foodnetwork.activities.review.add.AddReviewBottomSheet
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.repositories.AuthorizationRepository
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A recipe's reviews sheet, opened on the recipe screen, loads its rating and reviews from the content server on loopback. */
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

    /** The shown views under this one that read [word], as a person finds a control. */
    private fun View.withWord(word: String) = ArrayList<View>().also { findViewsWithText(it, word, View.FIND_VIEWS_WITH_TEXT) }

    @Test
    fun theReviewsSheetShowsTheRecipeRatingAndSendsAGuestToSignIn() {
        val sheet = openReviews()

        val view = sheet.requireView()
        assertEquals("4.4", view.findViewById<TextView>(R.id.tvRating).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.recyclerView).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.reviewsListLoadingView).visibility)

        // A guest who wants to write a review is sent to sign in first.
        view.withWord("Write a review").single().performClick()
        assertEquals(AuthActivity::class.java.name, shadowOf(sheet.requireActivity()).nextStartedActivity.component?.className)
    }

    @Test
    fun anErrorWithNoTextShowsTheGenericErrorOnTheSheet() {
        val sheet = openReviews()
        // The view model's default error report carries no text of its own.
        sheet.viewModel.errorMessage.value = ""
        loopback.idle()
        assertEquals(sheet.getString(R.string.generic_service_error_message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSignedInCookRatesTheRecipeAndTheSheetListsTheReview() {
        // signed in through the accounts calls, as the login page signs in
        GlobalContext.get().get<AuthorizationRepository>().login("cook@example.com", "secret")
        loopback.idle()
        val sheet = openReviews()
        sheet.requireView().findViewById<View>(R.id.btnWriteReview).performClick()
        loopback.idle()
        val write = sheet.childFragmentManager.findFragmentByTag(AddReviewBottomSheet::class.java.canonicalName) as AddReviewBottomSheet

        val form = write.requireView()
        // One Cancel shows: the form's; the Cancel and Done of a removed review wait until one is removed.
        assertEquals(1, form.withWord("Cancel").size)
        form.findViewById<SimpleRatingBar>(R.id.ratingBar).rating = 5f
        form.findViewById<EditText>(R.id.editText).setText("Crisp and bright")
        form.withWord("Submit Your Review").single().performClick()
        loopback.idle()

        val posted = URL(loopback.link("/itk/v4/recipes/recipe-02/reviews")).readText()
        assertTrue(posted, posted.contains("Crisp and bright"))
        assertEquals(View.VISIBLE, write.requireView().findViewById<View>(R.id.thanksGivingLayout).visibility)
        // The sheet reads the reviews again, the cook's own among them under the account's name.
        val reviews = sheet.viewModel.reviews.value.toString()
        assertTrue(reviews, reviews.contains("userName=cook, reviewContent=Crisp and bright"))
    }
}
