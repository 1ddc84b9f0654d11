/*
 * Builds ChefDetailViewModel over a real Retrofit FnPlusApi aimed at a ContentServer started for
 * each test. Each test sets a page URL and polls the main looper until loading ends. A known chef
 * then has details, recipes and exactly one class; an unknown one has no details and an error
 * message.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.ontv.chef

import android.os.Looper
import com.veltavo.fnplus.shared.network.FnPlusApi
import contentserver.ContentServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The chef page (chefs and instructors): the chef document from the content server, with the
 * chef's recipes and classes; an unknown page leaves nothing shown and reports the error.
 */
@RunWith(RobolectricTestRunner::class)
class ChefDetailViewModelTest {

    private val server = ContentServer.start(0)

    @After
    fun stop() = server.stop()

    /**
     * Retrofit requires a base URL that ends in a slash, hence the appended slash; the RxJava2
     * adapter lets the API's calls return observables.
     */
    private fun viewModel() = ChefDetailViewModel(
        Retrofit.Builder().baseUrl(server.baseUrl() + "/")
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(FnPlusApi::class.java)
    )

    /** Runs the main looper until loading has ended, letting the answer come back. */
    private fun load(model: ChefDetailViewModel, url: String) {
        // An empty observer keeps loadingState observed while the loop reads its value.
        model.loadingState.observeForever { }
        model.setPageUrl(url)
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass sleeps 20 ms for the reply, then runs what was posted to the main looper. The
        // loop goes on while loadingState is null or true and stops after 10 seconds at most,
        // leaving the outcome to the assertions.
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (model.loadingState.value != false && System.currentTimeMillis() < deadline)
    }

    @Test
    fun chefPageListsTheChefsRecipesAndClasses() {
        val model = viewModel()
        load(model, server.baseUrl() + "/itk/v4/chefs/chef-3")
        val chef = model.chefDetails.value
        assertNotNull(chef)
        assertFalse(model.recipes.isNullOrEmpty())
        // The chef's classes must be exactly one, with id class-1.
        assertEquals(listOf("class-1"), model.classes?.map { it.id })
    }

    @Test
    fun unknownChefPostsTheError() {
        val model = viewModel()
        load(model, server.baseUrl() + "/itk/v4/chefs/no-such-chef")
        assertNull(model.chefDetails.value)
        assertNotNull(model.errorMessage.value)
    }
}
