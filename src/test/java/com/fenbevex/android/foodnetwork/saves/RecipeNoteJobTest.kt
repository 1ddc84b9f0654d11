package com.fenbevex.android.foodnetwork.saves

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.note.NoteActivity
import com.apollographql.apollo.ApolloClient
import com.fenbevex.android.foodnetwork.braze.BrazeManager
import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase
import com.fenbevex.android.foodnetwork.util.EncryptedSharedPreferencesUtils
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.utils.ImageUrlTransformer
import contentserver.ContentServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * N18, recipe notes: signed out, the note typed on the note screen and saved is kept on the
 * device (trimmed), and the screen closes with the "saved" result.
 */
@RunWith(RobolectricTestRunner::class)
class RecipeNoteJobTest {

    /** The io work runs on one thread of its own, so the test can wait for exactly that work. */
    private val io = Executors.newSingleThreadExecutor()

    private val server = ContentServer.start(0)

    @Before
    fun schedulers() {
        // The notes repository's GraphQL client, aimed at the server stand-in (unused signed out).
        val client = ApolloClient.builder().serverUrl(server.baseUrl() + "/graphql").okHttpClient(OkHttpClient()).build()
        // The session as the app's user module builds it, from parts whose module is not started yet.
        val app = RuntimeEnvironment.getApplication()
        val persistent = AnalyticsPersistentDataManager(app, AnalyticsPersistentDataManager.Platform.Android)
        val session = SessionUtils(SharedPreferencesUtils(app), ImageUrlTransformer(), EncryptedSharedPreferencesUtils(app), BrazeManager(app, persistent, SystemUtils(app)))
        loadKoinModules(module(override = true) {
            single { client }
            single { session }
        })
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from(io) }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        io.shutdownNow()
        server.stop()
    }

    @Test
    fun savedNoteIsKeptOnTheDeviceAndTheScreenReportsIt() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(NoteActivity::class.java,
                NoteActivity.createIntent(app, "lemon-tart", null)).setup().get()

        screen.findViewById<EditText>(R.id.noteEt).setText("  less sugar ")
        screen.findViewById<View>(R.id.saveBtn).performClick()
        // The save runs on the io thread; once it is done, its answer waits on the main looper.
        io.submit {}.get(10, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen.isFinishing)
        assertEquals(1, shadowOf(screen).resultIntent.getIntExtra("KEY_RESULT", 0))
        val notes = io.submit(Callable {
            GlobalContext.get().get<ITKRoomDatabase>().recipeNoteDao().getAllNotes()
        }).get(10, TimeUnit.SECONDS)
        assertEquals(listOf("lemon-tart" to "less sugar"), notes.map { it.recipeId to it.noteContent })
    }
}
