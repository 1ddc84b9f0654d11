/*
 * Renders an HTML string in an off-screen WebView and prints it through the system print service.
 * makeContentWebView emits the WebView once its page finishes loading. printContent chains that
 * emission into printDocument. printDocument names the print job, appending an earlier job's
 * creation time when a job with a matching label already exists.
 */
package com.fenbevex.android.foodnetwork.util

import android.app.Activity
import android.content.Context
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenbevex.android.foodnetwork.R
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class WebPrinter(
    mContext: Context,
    mSystemUtils: SystemUtils
) {
    private val appContext: Context = mContext
    fun makeContentWebView(
        activity: Activity,
        content: String
    ): Observable<WebView?> {
        return Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<WebView> ->
            val htmlPage: WebView = WebView(activity)
            htmlPage.settings.allowFileAccess = true
            htmlPage.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?
                ): Boolean {
                    // Returning false lets the WebView load any navigated URL itself rather than
                    // handing it elsewhere.
                    return false
                }

                override fun onPageFinished(
                    view: WebView,
                    url: String?
                ) {
                    super.onPageFinished(view, url)
                    // The guard skips emitting after disposal; one WebView is emitted and the
                    // stream then completes.
                    if (!emitter.isDisposed) {
                        emitter.onNext(view)
                        emitter.onComplete()
                    }
                }
            }

            // The markup loads with no base or history URL; if loading never finishes, nothing is
            // emitted.
            htmlPage.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
        } as ObservableOnSubscribe<WebView>)
            .doOnError {
                it.printStackTrace()
            }
    }

    fun printDocument(
        activity: Activity,
        webView: WebView,
        documentName: String
    ): PrintJob {
        val printManager: PrintManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
        val printAdapter: PrintDocumentAdapter = webView.createPrintDocumentAdapter(documentName)

        // The label comes from the print_recipe string resource, formatted with the document name.
        var name = appContext.getString(R.string.print_recipe, documentName)

        // find the latest print job whose label contains our job name and append its creation time
        var jobName = printManager.printJobs
            .lastOrNull { job -> job.info.label.contains(name) }
            ?.run { name + info.creationTime }

        // Example: if an existing job's label contains the name N and that job was created at
        // 5000, the new job is named N followed by 5000.
        if (jobName != null) {
            name = jobName
        }

        return printManager.print(name, printAdapter, PrintAttributes.Builder().build())
    }

    fun printContent(
        activity: Activity,
        printText: String,
        name: String
    ): Observable<WebView?> {
        // Printing starts only after the page has loaded. An error passes through to the subscriber
        // without printing.
        return makeContentWebView(activity, printText)
            .doOnNext { view -> view?.let { printDocument(activity, it, name) } }
    }
}
