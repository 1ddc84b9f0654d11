package com.fenbevex.android.foodnetwork.fragments

import androidx.fragment.app.FragmentActivity
import com.fenbevex.android.foodnetwork.fragments.mystuff.SavesFragment
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The middle generation's fragments: the presenter that nucleus makes for a fragment is injected
 * through the app's Dagger graph with the fields its own class declares, not only its base's.
 */
@RunWith(RobolectricTestRunner::class)
class BaseFragmentPresenterTest {

    @Test
    fun aFragmentsPresenterGetsItsOwnFields() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        val fragment = SavesFragment()
        host.supportFragmentManager.beginTransaction().add(fragment, "saves").commitNow()

        assertNotNull(fragment.presenter.sessionUtils)
    }
}
