/*
 * Renders a recipe as HTML and sends it to the Android print framework. printRecipe fills
 * string-resource HTML templates through getPrintContent and loads the result into an off-screen
 * WebView through makeContentWebView. Once the page has finished loading, it passes that WebView
 * to printWebView, which picks a job name and calls PrintManager.print. The single subscription
 * field holds the pending load, so a new print request cancels the previous one.
 */
package com.fenbevex.android.foodnetwork.util

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.print.PrintAttributes
import android.print.PrintJob
import android.print.PrintManager
import android.text.TextUtils
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.RecipeDetailPresentation
import rx.Observable
import rx.Subscription

@TargetApi(Build.VERSION_CODES.KITKAT)
class PrintUtils(private val mContext: Context,
                 private val mSystemUtils: SystemUtils) {
    /**
     * Pending WebView load for the latest printRecipe call; doOnUnsubscribe resets it to null when
     * that stream is unsubscribed.
     */
    private var subscription: Subscription? = null


    /**
     * Emits the WebView only after onPageFinished fires, then completes, so printing starts on a
     * fully loaded page. Any error in the stream is logged and turned into a single null item,
     * which is why the element type is nullable.
     */
    private fun makeContentWebView(activity: Activity, content: String): Observable<WebView?> {
        return Observable.create<WebView> { emitter ->
            val webView = WebView(activity)
            val webViewClient: WebViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // Skips emitting if the subscriber has already gone, for example because
                    // printRecipe was called again before this page finished.
                    if (!emitter.isUnsubscribed) {
                        emitter.onNext(view)
                        emitter.onCompleted()
                    }
                }

                // Returning false lets the WebView load any navigated URL itself rather than
                // handing it off.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    return false
                }
            }
            webView.webViewClient = webViewClient
            // The HTML string is the whole document, loaded with no base URL and no history URL.
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
        }
                .onErrorReturn { throwable: Throwable ->
                    throwable.printStackTrace()
                    null
                }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun printWebView(activity: Activity, webView: WebView, jobName: String) {
        val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
        // On Lollipop and above the adapter receives the job name as its document name; below that
        // the no-argument form is used.
        val printAdapter = if (mSystemUtils.isLollipopOrAbove()) webView.createPrintDocumentAdapter(jobName) else webView.createPrintDocumentAdapter()
        var printName = mContext.getString(R.string.collection_print_job_name, jobName)
        // Existing print jobs are checked so that a repeated print of the same recipe gets a
        // distinct label.
        val currentPrintJobs = printManager.printJobs
        var currentPrintJob: PrintJob? = null
        // Search from the most recent job backwards for one with the same label
        val iterator = currentPrintJobs.listIterator(currentPrintJobs.size)
        while (iterator.hasPrevious()) {
            val printJob = iterator.previous()
            // Uses contains rather than equals, so a label that already has a creation time
            // appended still matches the base name.
            if (printJob.info.label.contains(printName)) {
                currentPrintJob = printJob
                break
            }
        }
        if (currentPrintJob != null) {
            val info = currentPrintJob.info
            // The matched job's creation time in milliseconds is concatenated onto the name with
            // no separator.
            printName += info.creationTime
        }
        // Uses default print attributes.
        printManager.print(printName, printAdapter, PrintAttributes.Builder().build())
    }

    fun printRecipe(activity: Activity, presentation: RecipeDetailPresentation) {
        // Cancels any load still in progress so that only the latest recipe is printed.
        subscription?.unsubscribe()
        subscription = makeContentWebView(activity, getPrintContent(presentation))
                .doOnNext { webView: WebView? ->
                    if (webView != null) {
                        // Null means loading failed (see onErrorReturn), so nothing is printed.
                        printWebView(activity, webView, presentation.name)
                    }
                }
                .doOnUnsubscribe { subscription = null }
                .subscribe()
    }

    /**
     * Fills the page template with the name, image URL, joined ingredients and joined directions.
     * Each ingredient and direction goes through its own item template, and the results are
     * concatenated in list order. Name, ingredient and direction text are HTML-encoded.
     */
    private fun getPrintContent(recipeDetailPresentation: RecipeDetailPresentation): String {
        val htmlContentStringBuilder = StringBuilder()
        var htmlContentString = mContext.getString(R.string.recipe_details_share_recipe_print)
        htmlContentString = htmlContentString.replace("{recipe_name}", TextUtils.htmlEncode(recipeDetailPresentation.name))
        htmlContentString = htmlContentString.replace("{recipe_image_url}", recipeDetailPresentation.primaryImageUrl)
        for (ingredient in recipeDetailPresentation.ingredients) {
            var ingredientString = mContext.getString(R.string.recipe_details_share_recipe_ingredient)
            ingredientString = ingredientString.replace("{recipe_ingredient}", TextUtils.htmlEncode(ingredient.name))
            htmlContentStringBuilder.append(ingredientString)
        }
        // An empty ingredient list replaces the placeholder with an empty string.
        htmlContentString = htmlContentString.replace("{recipe_ingredients}", htmlContentStringBuilder.toString())
        // Resets the shared builder so that the directions do not also contain the ingredient
        // markup.
        htmlContentStringBuilder.setLength(0)
        for (direction in recipeDetailPresentation.directions) {
            var directionString = mContext.getString(R.string.recipe_details_share_recipe_direction)
            directionString = directionString.replace("{recipe_direction}", TextUtils.htmlEncode(direction.text))
            htmlContentStringBuilder.append(directionString)
        }
        htmlContentString = htmlContentString.replace("{recipe_directions}", htmlContentStringBuilder.toString())
        return htmlContentString
    }
}
