package com.fenbevex.android.foodnetwork.services

import android.content.Intent
import android.os.Looper
import com.fenbevex.android.foodnetwork.LoopbackServer
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.splash.startSplash
import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase
import com.fenbevex.android.foodnetwork.database.room.entity.RecipeNote
import com.fenbevex.android.foodnetwork.util.SessionUtils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in start has the main screen start the notes upload, which sends the notes kept on
 * the device to the server (the GraphQL address the config names), each one removed from the
 * device once the server took it; a note the server never got stays for the next run.
 */
@RunWith(RobolectricTestRunner::class)
class NotesSyncServiceTest {

    @get:Rule
    val loopback = LoopbackServer()

    private val app = RuntimeEnvironment.getApplication()

    private val database get() = GlobalContext.get().get<ITKRoomDatabase>()

    /** Read off the main thread, as Room asks. */
    private fun localNotes(): List<RecipeNote> =
        Single.fromCallable { database.recipeNoteDao().getAllNotes() }.subscribeOn(Schedulers.newThread()).blockingGet()

    @Before
    fun keepTwoNotesAndSignIn() {
        listOf(RecipeNote("r1", "less salt"), RecipeNote("r2", "bake 5 min longer")).forEach {
            database.recipeNoteDao().insertNote(it).subscribeOn(Schedulers.newThread()).blockingAwait()
        }
        GlobalContext.get().get<SessionUtils>().setLoggedIn(true, uid = "notes-cook")
    }

    /** Starts the program up to its main screen and returns the service intent that screen sent. */
    private fun startToTheMainScreen(): Intent {
        val main = startSplash().first { it.component?.className == MainActivity::class.java.name }
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        loopback.idle()
        return generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == NotesSyncService::class.java.name }
    }

    /** Runs the service on [intent] until [done] holds for it; its upload answers on the GraphQL client's threads. */
    private fun runService(intent: Intent, done: (NotesSyncService) -> Boolean) {
        val service = Robolectric.buildService(NotesSyncService::class.java, intent).create().startCommand(0, 1).get()
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(service) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSignedInStartUploadsTheNotesAndTheyLeaveTheDevice() {
        // the local copies are removed on their own after the answers, so wait for them too
        runService(startToTheMainScreen()) { shadowOf(it).isStoppedBySelf && localNotes().isEmpty() }
        assertEquals(emptyList<RecipeNote>(), localNotes())
    }

    @Test
    fun notesStayWhenTheServerCantBeReached() {
        val intent = startToTheMainScreen()
        loopback.server.stop()
        runService(intent) { shadowOf(it).isStoppedBySelf }
        assertEquals(setOf("r1", "r2"), localNotes().map { it.recipeId }.toSet())
    }
}
