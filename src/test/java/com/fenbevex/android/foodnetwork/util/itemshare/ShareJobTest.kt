package com.fenbevex.android.foodnetwork.util.itemshare

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentAdapter.LayoutResultCallback
import android.print.PrintDocumentAdapter.WriteResultCallback
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import android.webkit.WebView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.recipe.Loopback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.koin.core.context.GlobalContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView

/**
 * Share and print, on the content server through the app's own wiring. Print on the recipe
 * screen's share sheet loads the recipe's print page into a WebView and, once the page has loaded,
 * hands it to the PrintManager as a print job. Robolectric loads no page, makes no print adapter
 * and has no print service, so the test finishes the load itself, gives the page a plain adapter
 * and records the jobs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShareJobTest.PageView::class, ShareJobTest.Printer::class])
class ShareJobTest {

    /** Keeps the WebView that was last given a page to load. */
    @Implements(WebView::class)
    class PageView : ShadowWebView() {
        @RealObject lateinit var view: WebView

        @Implementation
        override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
            loaded = view
        }

        /** The page's print adapter, which Robolectric's WebView (no browser engine) does not make. */
        @Implementation
        fun createPrintDocumentAdapter(name: String): PrintDocumentAdapter = object : PrintDocumentAdapter() {
            override fun onLayout(old: PrintAttributes?, new: PrintAttributes?, cancel: CancellationSignal?, callback: LayoutResultCallback?, extras: Bundle?) = Unit
            override fun onWrite(pages: Array<out PageRange>?, file: ParcelFileDescriptor?, cancel: CancellationSignal?, callback: WriteResultCallback?) = Unit
        }.also { pageAdapter = it }
    }

    /** The print service, recording the names of the jobs it is handed. */
    @Implements(PrintManager::class)
    class Printer {
        @Implementation
        fun print(name: String, adapter: PrintDocumentAdapter?, attributes: PrintAttributes?): PrintJob? = null.also { jobs += name to adapter }

        @Implementation
        fun getPrintJobs(): List<PrintJob> = emptyList()
    }

    companion object {
        var loaded: WebView? = null
        var pageAdapter: PrintDocumentAdapter? = null
        val jobs = mutableListOf<Pair<String, PrintDocumentAdapter?>>()
    }

    @get:Rule
    val loopback = Loopback()

    @Test
    fun printLoadsTheRecipesPageAndPrintsItOnceLoaded() {
        val activity = loopback.openRecipe("recipe-02")
        val targets = loopback.shareTargets(activity)
        targets.findViewHolderForAdapterPosition(targets.adapter!!.itemCount - 1)!!.itemView.performClick()
        loopback.idle()

        val page = shadowOf(loaded!!).lastLoadDataWithBaseURL
        assertEquals("text/html", page.mimeType)
        assertTrue(page.data, page.data.startsWith("<h1>Beef Tacos</h1><h3>with Ben Okafor</h3><img src='file:"))
        assertTrue(page.data, page.data.contains("<h2>Directions</h2>1 - Prepare the beef.<br>2 - Soften"))
        assertEquals("nothing is printed before the page has loaded", emptyList<Any>(), jobs)

        shadowOf(loaded!!).webViewClient.onPageFinished(loaded, null)
        assertEquals(listOf("Print recipe: Beef Tacos" to pageAdapter), jobs)
    }

    @Test
    fun anImageThatFailsToLoadLeavesTheItemToShareWithoutIt() {
        val item = ItemShareInfo(title = "Beef Tacos", imageUrl = loopback.link("/images/no-such-image.jpg"))
        val prepared = GlobalContext.get().get<SharingHandler>().prepareItemImage(item).test()
        loopback.idle()

        prepared.assertValue(item)
        assertNull(item.imageUri)
    }
}
