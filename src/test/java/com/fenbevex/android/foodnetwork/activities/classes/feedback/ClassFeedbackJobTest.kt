package com.fenbevex.android.foodnetwork.activities.classes.feedback

import com.fenbevex.android.foodnetwork.api.services.AnnotatedContentApi
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.views.RateSelectorView.Rate
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import contentserver.ContentServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Class feedback: submit is offered only once a rating is chosen or text typed; the ratings are
 * posted to the class's feedback link on loopback, and the screen is told it went through, with
 * submit kept off against a second tap.
 */
@RunWith(RobolectricTestRunner::class)
class ClassFeedbackJobTest {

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

    /** The content calls over Retrofit, in the app's API wrapper form. */
    private fun contentApi(): ContentApi {
        val annotated = Retrofit.Builder().baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(AnnotatedContentApi::class.java)
        return Proxy.newProxyInstance(ContentApi::class.java.classLoader, arrayOf(ContentApi::class.java)) { _, method, args ->
            AnnotatedContentApi::class.java.getMethod(method.name, *method.parameterTypes).invoke(annotated, *(args ?: arrayOf()))
        } as ContentApi
    }

    @Test
    fun ratingsAreSubmittedToTheClassFeedbackLink() {
        val persistent = AnalyticsPersistentDataManager(RuntimeEnvironment.getApplication(), AnalyticsPersistentDataManager.Platform.Android)
        val model = ClassFeedbackViewModel(contentApi(), AnalyticsService(persistent, AnalyticsReporterProvider()))
        model.getSubmitEnabled().observeForever { }
        model.getSuccessEvent().observeForever { }

        model.updateSubmitState(Rate.RATE_UNSELECTED, Rate.RATE_UNSELECTED, Rate.RATE_UNSELECTED, "  ")
        assertEquals(false, model.getSubmitEnabled().value)
        model.updateSubmitState(Rate.RATE_POSITIVE, Rate.RATE_UNSELECTED, Rate.RATE_UNSELECTED, "")
        assertEquals(true, model.getSubmitEnabled().value)

        model.submitFeedback(
            server.baseUrl().trimEnd('/') + "/itk/v4/classes/class-1/feedback",
            Rate.RATE_POSITIVE, Rate.RATE_UNSELECTED, Rate.RATE_NEGATIVE, "Great class", null
        )

        assertEquals(true, model.getSuccessEvent().value)
        assertEquals(false, model.getSubmitEnabled().value)
    }
}
