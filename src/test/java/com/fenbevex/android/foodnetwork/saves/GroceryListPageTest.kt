package com.fenbevex.android.foodnetwork.saves

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.fragments.grocerylist.GroceryListFragment
import com.fenbevex.android.foodnetwork.fragments.grocerylist.GroceryListFragment_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The grocery-list info page of the middle generation. No route opens it, so it is put, as
 * its getInstance() builds it (GroceryListFragment_, injected through the app's Dagger graph), into
 * the main screen, whose toolbar its base titles, sizes and collapses. Its text tells that the
 * grocery list is now the Shopping List, and the link in it opens that link.
 */
@RunWith(RobolectricTestRunner::class)
class GroceryListPageTest {

    @get:Rule
    val program = LoopbackProgram()

    @Test
    fun thePageShowsItsTextAndItsLinkOpensTheShoppingList() {
        val main = program.start(MainActivity::class.java, MainActivity.buildIntent(program.app, null))
        val page = GroceryListFragment.getInstance()
        assertTrue(page is GroceryListFragment_)
        // The page is shown up to STARTED: BaseFragment.onResume starts the polling of the older
        // BaseActivity, which the main screen is not.
        main.supportFragmentManager.beginTransaction().add(R.id.container_main, page)
            .setMaxLifecycle(page, Lifecycle.State.STARTED).commitNow()
        program.idle()

        assertEquals("Grocery List", main.collapsingToolbar.title.toString())
        val text = page.requireView().findViewById<TextView>(R.id.grocery_list_text_access)!!
        assertEquals("Your grocery list is now your Shopping List.", text.text.toString())

        generateSequence { shadowOf(main).nextStartedActivity }.count()
        (text.text as Spanned).getSpans(0, text.text.length, URLSpan::class.java).single().onClick(text)

        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("foodnetworkitk://shopping-list"), opened.data)
    }
}
