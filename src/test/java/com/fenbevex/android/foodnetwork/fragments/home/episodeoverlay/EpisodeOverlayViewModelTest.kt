package com.fenbevex.android.foodnetwork.fragments.home.episodeoverlay

import android.os.Looper
import androidx.lifecycle.LiveData
import com.fenbevex.android.foodnetwork.api.services.AnnotatedContentApi
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import contentserver.ContentServer
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy

/**
 * N20: the episode overlay loads an episode from the server stand-in, with its recipes, and hands
 * it to the screen on the main thread; a failed load only clears the loading flag.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeOverlayViewModelTest {

    private val server = ContentServer.start(0)

    @After
    fun stop() = server.stop()

    /** The app's content calls over its annotated Retrofit interface, one call for one call. */
    private fun contentApi(): ContentApi {
        val annotated = Retrofit.Builder()
            .baseUrl(server.baseUrl() + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AnnotatedContentApi::class.java)
        return Proxy.newProxyInstance(ContentApi::class.java.classLoader, arrayOf(ContentApi::class.java)) { _, method, args ->
            AnnotatedContentApi::class.java.getMethod(method.name, *method.parameterTypes).invoke(annotated, *(args ?: arrayOf()))
        } as ContentApi
    }

    private fun <T> await(data: LiveData<T>, done: () -> Boolean) {
        data.observeForever { }
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun episodeArrivesWithItsRecipes() {
        val viewModel = EpisodeOverlayViewModel(contentApi(), AnalyticsRepository())
        val episode = viewModel.getEpisode(server.baseUrl() + "/itk/v4/episodes/episode-01")
        await(episode) { episode.value != null }

        assertEquals("Weeknight Wins S1 E1", episode.value?.title)
        assertEquals(2, episode.value?.recipes?.size)
        assertEquals(false, viewModel.isLoading().value)
    }

    @Test
    fun failedLoadOnlyClearsLoading() {
        val viewModel = EpisodeOverlayViewModel(contentApi(), AnalyticsRepository())
        val episode = viewModel.getEpisode(server.baseUrl() + "/itk/v4/episodes/no-such-episode")
        await(viewModel.isLoading()) { viewModel.isLoading().value == false }

        assertEquals(false, viewModel.isLoading().value)
        assertNull(episode.value)
    }
}
