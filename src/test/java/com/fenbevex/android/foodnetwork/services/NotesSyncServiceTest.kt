package com.fenbevex.android.foodnetwork.services

import android.os.Looper
import com.apollographql.apollo.ApolloClient
import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase
import com.fenbevex.android.foodnetwork.database.room.entity.RecipeNote
import contentserver.ContentServer
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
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
 * N35: notes kept on the device are sent to the server stand-in, each one removed from the device
 * once the server took it; a note the server never got stays for the next run.
 */
@RunWith(RobolectricTestRunner::class)
class NotesSyncServiceTest {

    private val server = ContentServer.start(0)

    @After
    fun stop() = server.stop()

    /** App's notesModule builds the repository over the Apollo client, here aimed at [graphQLUrl]. */
    private fun wire(graphQLUrl: String) {
        val client = ApolloClient.builder().serverUrl(graphQLUrl).okHttpClient(OkHttpClient()).build()
        loadKoinModules(module(override = true) { single { client } })
    }

    /** Read off the main thread, as Room asks. */
    private fun localNotes(): List<RecipeNote> = Single.fromCallable {
        GlobalContext.get().get<ITKRoomDatabase>().recipeNoteDao().getAllNotes()
    }.subscribeOn(Schedulers.io()).blockingGet()

    /** Runs the service with two notes stored until [done] holds for it. */
    private fun runService(done: (NotesSyncService) -> Boolean) {
        val dao = GlobalContext.get().get<ITKRoomDatabase>().recipeNoteDao()
        dao.insertNote(RecipeNote("r1", "less salt")).subscribeOn(Schedulers.io()).blockingAwait()
        dao.insertNote(RecipeNote("r2", "bake 5 min longer")).subscribeOn(Schedulers.io()).blockingAwait()
        val service = Robolectric.buildService(NotesSyncService::class.java, NotesSyncService.createIntent(RuntimeEnvironment.getApplication()))
            .create().startCommand(0, 1).get()
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(service) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun uploadedNotesLeaveTheDevice() {
        wire(server.baseUrl() + "/graphql")
        // the local copies are removed on their own after the answers, so wait for them too
        runService { shadowOf(it).isStoppedBySelf && localNotes().isEmpty() }
        assertEquals(emptyList<RecipeNote>(), localNotes())
    }

    @Test
    fun notesStayWhenTheServerCantBeReached() {
        wire(server.baseUrl() + "/no-such-endpoint")
        runService { shadowOf(it).isStoppedBySelf }
        assertEquals(setOf("r1", "r2"), localNotes().map { it.recipeId }.toSet())
    }
}
