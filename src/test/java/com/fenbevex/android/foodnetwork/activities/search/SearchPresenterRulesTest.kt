/*
 * Checks that the classes-tab SearchPresenter asks the user-state address about its results only
 * when the session reports a signed-in user. Each run wires a presenter to the LoopbackSearch
 * server. Its FnPlusApi is a reflection proxy that records the first argument of every
 * postUserState call and then forwards the call to the real API. A second proxy serves as the
 * session and answers only isGuest. The search runs, the test waits for results, and the recorded
 * list is compared.
 */
package com.fenbevex.android.foodnetwork.activities.search

import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.FnPlusApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * A result tab's search: the classes tab asks the server which of the classes it found are
 * saved only for a signed-in user (DeviceSessionProvider.isGuest() answers true when signed out).
 */
@RunWith(RobolectricTestRunner::class)
class SearchPresenterRulesTest {

    @get:Rule
    val loopback = LoopbackSearch()

    /**
     * isGuest returns the negation of signedIn, and any other session method throws, so the test
     * fails if the presenter asks the session anything else.
     */
    private fun session(signedIn: Boolean) =
        Proxy.newProxyInstance(DeviceSessionProvider::class.java.classLoader, arrayOf(DeviceSessionProvider::class.java)) { _, method, _ ->
            if (method.name == "isGuest") !signedIn else throw UnsupportedOperationException(method.name)
        } as DeviceSessionProvider

    /** The user-state links that the classes tab posts to when [signedIn] lists every class. */
    private fun savedStateLookups(signedIn: Boolean): List<Any?> {
        val lookups = mutableListOf<Any?>()
        val api = loopback.koin<FnPlusApi>()
        // The proxy records before forwarding, so the real request still reaches the loopback
        // server and its answer flows back to the presenter.
        val recording = Proxy.newProxyInstance(FnPlusApi::class.java.classLoader, arrayOf(FnPlusApi::class.java)) { _, method, args ->
            if (method.name == "postUserState") lookups.add(args[0])
            // Reflection passes null args for methods without parameters, so an empty array is
            // spread in that case.
            method.invoke(api, *(args ?: arrayOf()))
        } as FnPlusApi
        val base = loopback.server.baseUrl()
        val presenter = SearchPresenter(
            SearchTab.ClassesTab, "$base/itk/v4/search/classes", loopback.koin(), loopback.koin(), loopback.koin(),
            loopback.koin(), recording, "$base/itk/v4/user-state", session(signedIn)
        )
        val state = presenter.resultsStateLiveData
        // An empty observer keeps the live data active for the whole run.
        state.observeForever { }
        presenter.search("")
        // The lookups are read only after results arrive, because a user-state post can only
        // follow a filled result list.
        assertTrue("no class found", loopback.settle { !state.value?.results.isNullOrEmpty() })
        return lookups
    }

    @Test
    fun onlyASignedInUsersClassResultsAskWhichAreSaved() {
        assertEquals(emptyList<Any?>(), savedStateLookups(signedIn = false))
        // Signed in, exactly one post is expected, and its first argument is the full user-state
        // link given to the constructor.
        assertEquals(listOf<Any?>(loopback.server.baseUrl() + "/itk/v4/user-state"), savedStateLookups(signedIn = true))
    }
}
