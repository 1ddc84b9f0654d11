/*
 * Builds a bare AppCompat activity under Robolectric, asks OnBoardPagerAdapter for each page's
 * fragment, attaches it to the activity's content view with commitNow and then reads the page's
 * views. Both tests follow that order: the first checks the page count, the text and the premium
 * icon per item, and the second checks that a page still fills its title and subtitle when its
 * item names an image.
 */
package com.fenbevex.android.foodnetwork.fragments.onboard

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.onboard.OnBoardPagerAdapter
import com.fenbevex.android.foodnetwork.models.dto.config.settings.onboard.OnBoardItemPresentation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Onboarding: the pager gives one OnBoardItemFragment per config item, in order; each page
 * shows its title and text, and only a premium item shows the premium indicator.
 */
@RunWith(RobolectricTestRunner::class)
class OnBoardPagesTest {

    @Test
    fun pagerShowsEachItemAndMarksOnlyPremiumOnes() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup runs onCreate, so the AppCompat widgets in
        // the pages can inflate against an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val items = listOf(
            OnBoardItemPresentation("ic_new", "Plan your week", "Meal plans for every day"),
            OnBoardItemPresentation("ic_new", "Cook live", "Join classes", isPremium = true)
        )
        val adapter = OnBoardPagerAdapter(activity.supportFragmentManager, items)
        // The adapter makes one page per item, so two items give a count of 2.
        assertEquals(2, adapter.count)

        // Each page fragment is committed with commitNow, so requireView returns its inflated view
        // at once; the tag holds the page's position.
        val pages = items.indices.map { position ->
            adapter.getItem(position).also {
                activity.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, it, "page$position").commitNow()
            }.requireView()
        }

        assertEquals("Plan your week", pages[0].findViewById<TextView>(R.id.title).text.toString())
        // The subtitle shows the item's third argument.
        assertEquals("Join classes", pages[1].findViewById<TextView>(R.id.subTitle).text.toString())
        // Only the second item passes isPremium = true, so only its page makes the premium icon
        // visible.
        assertEquals(View.GONE, pages[0].findViewById<View>(R.id.premium_icon).visibility)
        assertEquals(View.VISIBLE, pages[1].findViewById<View>(R.id.premium_icon).visibility)
    }

    @Test
    fun aPageWhoseImageTheAppDoesNotHoldStillShowsItsWords() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        // A config item may name an image that this build has no drawable for.
        val items = listOf(OnBoardItemPresentation("onboard_holiday_baking", "Holiday baking", "Cookies and pies"))
        // The page must still be built, with no failure, for an image name that has no drawable.
        val page = OnBoardPagerAdapter(activity.supportFragmentManager, items).getItem(0).also {
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, it, "page0").commitNow()
        }.requireView()

        assertEquals("Holiday baking", page.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Cookies and pies", page.findViewById<TextView>(R.id.subTitle).text.toString())
    }
}
