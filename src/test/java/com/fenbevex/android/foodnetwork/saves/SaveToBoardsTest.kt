package com.fenbevex.android.foodnetwork.saves

import com.fenbevex.android.foodnetwork.loopbackConfigRepository
import android.os.Looper
import com.fenbevex.android.foodnetwork.braze.BrazeManager
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentViewModel
import com.fenbevex.android.foodnetwork.util.EncryptedSharedPreferencesUtils
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import com.veltavo.fnplus.shared.analytics.features.save.SavesBoardsTrackingManager
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.save.RecipeBoxRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.utils.ImageUrlTransformer
import contentserver.ContentServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * N12, save to boards: the save sheet's view model, wired to the content server on loopback as the
 * app's modules wire it. A guest who taps save is sent to sign in and nothing is saved; Done with
 * no board change closes the sheet without a request.
 */
@RunWith(RobolectricTestRunner::class)
class SaveToBoardsTest {

    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = ContentServer.start(0)
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun viewModel(): SaveContentViewModel {
        val app = RuntimeEnvironment.getApplication()
        val api = Retrofit.Builder().baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(FnPlusApi::class.java)
        val config = loopbackConfigRepository(api, server)
        val prefs = SharedPreferencesUtils(app)
        val persistent = AnalyticsPersistentDataManager(app, AnalyticsPersistentDataManager.Platform.Android)
        val session = SessionUtils(prefs, ImageUrlTransformer(), EncryptedSharedPreferencesUtils(app), BrazeManager(app, persistent, SystemUtils(app)))
        val target = SaveContentBottomSheet.Target(
            "r1", "Soup", "recipe", server.baseUrl() + "/save/r1", server.baseUrl() + "/saved/r1", false
        )
        return SaveContentViewModel(
            "", target, api, config, SavedStateRepository(config, api, session), session,
            RecipeBoxRepository(api, config), null,
            SavesBoardsTrackingManager(AnalyticsService(persistent, AnalyticsReporterProvider()), AnalyticsRepository()),
        )
    }

    @Test
    fun aGuestTappingSaveIsSentToSignInAndNothingIsSaved() {
        val viewModel = viewModel()
        var signInAsked = 0
        viewModel.loginRequired.observeForever { signInAsked++ }

        viewModel.onSaveClicked()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, signInAsked)
        assertNull(viewModel.savedId.value)
        assertNull(viewModel.folders.value)
    }

    @Test
    fun doneWithNoBoardChangeClosesTheSheet() {
        val viewModel = viewModel()

        viewModel.submitSelections()

        assertEquals(true, viewModel.shouldClose.value)
    }
}
