package com.fenbevex.android.foodnetwork.activities.classes.schedule

import android.os.Looper
import com.fenbevex.android.foodnetwork.activities.classes.schedule.analytics.ScheduleAnalytics
import com.fenbevex.android.foodnetwork.api.services.AnnotatedContentApi
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.loopbackConfigRepository
import com.fenbevex.android.foodnetwork.pointAppAt
import com.fenbevex.android.foodnetwork.releaseAppPreferences
import com.fenbevex.android.foodnetwork.repositories.ClassExperienceRepository
import com.fenbevex.android.foodnetwork.repositories.ReminderRepository
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.FnPlusApi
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
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Class schedule: the schedule is read from the classes tab's full-schedule link of the config
 * document on loopback, and lists the live classes.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleJobTest {

    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = ContentServer.start(0)
        pointAppAt(server.configUrl())
    }

    @After
    fun tearDown() {
        releaseAppPreferences()
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun retrofit() = Retrofit.Builder().baseUrl(server.baseUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /** The content calls over Retrofit, in the app's API wrapper form. */
    private fun contentApi(): ContentApi {
        val annotated = retrofit().create(AnnotatedContentApi::class.java)
        return Proxy.newProxyInstance(ContentApi::class.java.classLoader, arrayOf(ContentApi::class.java)) { _, method, args ->
            AnnotatedContentApi::class.java.getMethod(method.name, *method.parameterTypes).invoke(annotated, *(args ?: arrayOf()))
        } as ContentApi
    }

    @Test
    fun theScheduleListsTheLiveClassesOfTheFullScheduleLink() {
        val app = RuntimeEnvironment.getApplication()
        val api = retrofit().create(FnPlusApi::class.java)
        val prefs = SharedPreferencesUtils(app)
        val analyticsService = AnalyticsService(
            AnalyticsPersistentDataManager(app, AnalyticsPersistentDataManager.Platform.Android),
            AnalyticsReporterProvider()
        )
        val analyticsRepository = AnalyticsRepository()
        val model = ScheduleViewModel(
            contentApi(),
            ClassExperienceRepository(loopbackConfigRepository(api, server), api, prefs),
            loopbackConfigRepository(api, server),
            ReminderRepository(prefs, analyticsService),
            ScheduleAnalytics(analyticsService, analyticsRepository),
            analyticsRepository,
            NewRelicReporter()
        )

        model.loadSchedule()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("class-4", "class-6", "class-8"), model.getScheduleItems().value?.map { it.id }?.sorted())
        assertEquals(false, model.loading.value)
    }
}
