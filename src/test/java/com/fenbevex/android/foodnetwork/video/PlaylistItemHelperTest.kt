/*
 * Builds a PlaylistItemHelper over a stub session provider whose only varying answer is whether
 * the viewer is a guest. It then checks that this flag alone decides both the ad tier string and
 * the subPropertyId on the analytics event. Each call to helper makes fresh collaborators on the
 * Robolectric application, so the guest and member cases share no state.
 */
package com.fenbevex.android.foodnetwork.video

import com.fenbevex.android.foodnetwork.analytics.PlaylistItemHelper
import com.fenbevex.android.foodnetwork.player.enums.StreamType
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.utils.PlayerScreenName
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.atomic.AtomicReference

/**
 * The video analytics a playlist item carries report the viewer's sign-in state: a guest is
 * logged out and gets the unauthenticated ad tier.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlaylistItemHelperTest {

    /**
     * Every answer here is a fixed value except isGuest. observeSession emits the inverse of guest
     * once, so the flag and the observable agree: guest true gives isGuest true and an emitted
     * false.
     */
    private class Session(private val guest: Boolean) : DeviceSessionProvider {
        override fun getSessionToken() = "session"
        override fun getRefreshToken() = "refresh"
        override fun getDeviceId() = "device"
        override fun isSessionValid() = true
        override fun clearSession() = Unit
        override fun isGuest() = guest
        override fun observeSession(): Observable<Boolean> = Observable.just(!guest)
        /**
         * A new, empty reference on each call; it holds no token.
         */
        override fun getTokenReference() = AtomicReference<String>()
    }

    /**
     * Wires real SystemUtils and a real persistent-data manager on the test application, so the
     * session stub is the only part that differs between the two cases.
     */
    private fun helper(guest: Boolean): PlaylistItemHelper {
        val context = RuntimeEnvironment.getApplication()
        return PlaylistItemHelper(
            SystemUtils(context),
            Session(guest),
            AnalyticsPersistentDataManager(context, AnalyticsPersistentDataManager.Platform.Android)
        )
    }

    @Test
    fun guestIsReportedLoggedOut() {
        val guest = helper(guest = true)
        assertEquals("free_unauth", guest.getAuthTier())
        // Only subPropertyId is checked. Every other argument is the same in both calls, so a
        // difference in the result can only come from the session.
        val item = guest.createAnalyticsEvent("v1", null, "Episode", StreamType.ON_DEMAND, PlayerScreenName.Recipe, null)
        assertEquals("Logged Out", item.subPropertyId)

        // The same inputs with a non-guest session flip both the tier and the subPropertyId.
        val member = helper(guest = false)
        assertEquals("free_auth", member.getAuthTier())
        assertEquals("Logged In", member.createAnalyticsEvent("v1", null, "Episode", StreamType.ON_DEMAND, PlayerScreenName.Recipe, null).subPropertyId)
    }
}
