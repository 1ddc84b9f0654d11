package com.fenbevex.android.foodnetwork.authorization

import contentserver.ContentServer
import com.fenbevex.android.foodnetwork.LoopbackServer
import com.fenbevex.android.foodnetwork.repositories.AuthorizationRepository
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.koin.core.context.GlobalContext

/**
 * The shared [LoopbackServer] (content server on loopback, the app pointed at it, the key store,
 * work on the app's own threads), with [idle] delivering what the app hands to the main thread.
 */
class LoopbackApp : TestRule {
    private val loopback = LoopbackServer()

    val server: ContentServer
        get() = loopback.server

    override fun apply(base: Statement, description: Description): Statement = loopback.apply(base, description)

    fun idle() = loopback.idle()

    /** Signs in through the app's own repository, as the login page does. */
    fun signIn() {
        GlobalContext.get().get<AuthorizationRepository>().login("cook@example.com", "secret")
        idle()
    }

    /** Idles the main looper until [done] holds; for work on the app's own threads. */
    fun await(done: () -> Boolean) = check(loopback.settle(done)) { "timed out" }
}
