package com.fenbevex.android.foodnetwork.activities.onboard

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.MainScreenHost
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.StaticFrontPorch.StaticFrontPorchOnboardingActivity
import com.fenbevex.android.foodnetwork.activities.onboard.saves.UniversalSavesOnBoardingActivity
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.util.SessionUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Onboarding: on a first launch the main screen opens the front porch over itself; its sign-in
 * takes a guest to log in, while a signed-in user just goes on; the next launch offers the saves
 * onboarding instead of the porch.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobTest {

    @get:Rule
    val host = MainScreenHost()

    private fun startedScreens(): List<Intent> =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

    /** Starts the main screen and opens the front porch it asks for; taps the porch's sign-in. */
    private fun signInOnTheFrontPorch(): StaticFrontPorchOnboardingActivity {
        host.start()
        val opened = startedScreens().single { it.component?.className == StaticFrontPorchOnboardingActivity::class.java.name }
        val porch = Robolectric.buildActivity(StaticFrontPorchOnboardingActivity::class.java, opened).setup().get()
        host.settle { true }
        porch.findViewById<RecyclerView>(R.id.frontPorchRecyclerView).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.signIn).performClick()
        host.settle { true }
        return porch
    }

    @Test
    fun aGuestSigningInOnTheFrontPorchIsTakenToLogIn() {
        val porch = signInOnTheFrontPorch()

        val auth = startedScreens().single()
        assertEquals(AuthActivity::class.java.name, auth.component?.className)
        assertTrue(auth.getBooleanExtra("KEY_IS_START_FROM_LOGIN", false))
        assertTrue(porch.isFinishing)
    }

    @Test
    fun aSignedInUserGoesOnAndTheNextLaunchOffersSavesInstead() {
        GlobalContext.get().get<SessionUtils>().setLoggedIn(true, uid = "u-1", nickname = "Cook")
        val porch = signInOnTheFrontPorch()

        assertEquals(emptyList<Intent>(), startedScreens())
        assertTrue(porch.isFinishing)

        // The next launch asks a returning user about saves instead.
        host.start()
        assertEquals(listOf(UniversalSavesOnBoardingActivity::class.java.name), startedScreens().mapNotNull { it.component?.className })
    }
}
