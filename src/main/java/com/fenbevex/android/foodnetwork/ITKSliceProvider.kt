/*
 * Serves a slice of recipe search results, with the search query carried in the slice URI path.
 * The first bind for a query shows three placeholder cells and starts an asynchronous search. The
 * search caches its results in sliceRequests under the query, loads a 500-pixel bitmap for each of
 * up to three items, and notifies the content resolver after each image, so the host binds the
 * slice again. Later binds read the cache and draw a header that opens the first recipe, plus one
 * grid cell per item that opens its own recipe.
 */
package com.fenbevex.android.foodnetwork

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.graphics.drawable.IconCompat
import androidx.slice.Slice
import androidx.slice.SliceProvider
import androidx.slice.builders.CellBuilderDsl
import androidx.slice.builders.GridRowBuilderDsl
import androidx.slice.builders.HeaderBuilderDsl
import androidx.slice.builders.ListBuilder
import androidx.slice.builders.ListBuilderDsl
import androidx.slice.builders.SliceAction
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.api.ApiManager
import com.fenbevex.android.foodnetwork.app.App
import com.fenbevex.android.foodnetwork.interfaces.extensions.letIfNotNull
import com.fenbevex.android.foodnetwork.interfaces.extensions.logValue
import com.fenbevex.android.foodnetwork.interfaces.extensions.orDefault
import com.fenbevex.android.foodnetwork.interfaces.extensions.runIf
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.results.SearchResultsPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.results.SearchResultsTransformer
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider
import com.fenbevex.android.foodnetwork.util.ImageUtils
import rx.Observable
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import rx.functions.Action1
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@SuppressLint("NewApi")
class ITKSliceProvider : SliceProvider() {
    @Inject
    lateinit var transformer: SearchResultsTransformer
    @Inject
    lateinit var apiManager: ApiManager
    @Inject
    lateinit var imageLoader: ImageUtils
    /**
     * Search results keyed by query; a finished search replaces any earlier entry for its query,
     * and nothing in this class removes entries.
     */
    val sliceRequests: java.util.HashMap<String, SliceRequest> = java.util.HashMap()
    @Inject
    lateinit var configPresentationProvider: ConfigPresentationProvider
    /**
     * Recipe shown in one grid cell; image stays null until its bitmap arrives, and until then the
     * cell is drawn without an image.
     */
    data class SliceItem(
        val item: RecipeCollectionItemPresentation,
        var image: Bitmap? = null
    )
    /**
     * Search result for one query, plus the items picked for cells, which loadSlicesData appends
     * one by one.
     */
    data class SliceRequest(
        val resultsPresentation: SearchResultsPresentation? = null,
        var items: ArrayList<SliceItem> = ArrayList()
    )

    /**
     * Turns a search intent into this provider's slice URI, with the content scheme and the
     * package name as authority. The "query" extra becomes the path only when the intent has data
     * with a path. A null intent gives a URI with just the scheme.
     */
    override fun onMapIntentToUri(intent: Intent?): Uri {
        var uriBuilder = Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
        intent ?: return uriBuilder.build()
        intent.data?.let { intentUri ->
            intentUri.path?.let { path ->
                intent.getStringExtra("query")?.let { uriBuilder = uriBuilder.path(it) }
            }
        }
        context.letIfNotNull {
            uriBuilder = uriBuilder.authority(it.packageName)
        }
        return uriBuilder.build()
    }

    override fun onBindSlice(uri: Uri): Slice? {
        // Injection happens on every bind rather than at creation, so the lateinit fields are set
        // before createSlice and loadSlicesData read them.
        App.getComponent().inject(this)
        return createSlice(uri)
    }

    private fun createSlice(uri: Uri?): Slice? {
        // Slashes are stripped from the path, so "/pasta" becomes "pasta"; a null URI, a null path
        // or "/" falls back to the default search string.
        val query: String? = uri?.path?.replace("/", "")?.takeUnless { it.isEmpty() } ?: context!!.getString(R.string.default_slice_search)
        // A fetch starts only while no result is cached for the query; the slice returned now is
        // built from whatever the cache holds at this moment.
        isQueryEmpty(query).runIf {
            loadSlicesData(uri!!, query.orDefault(context!!.getString(R.string.default_slice_search)))
        }
        "XXX Returning Slice".logValue(level = 6)
        val ctx: Context = context!!
        return ListBuilderDsl(ctx, uri!!, ListBuilder.INFINITY).apply {
            setHeader(HeaderBuilderDsl().apply {
                title = ctx.getString(R.string.default_header_title)
                subtitle = ctx.getString(R.string.default_header_szubttle)
                // When this is false, the entry for query exists, so the !! holds. A query without
                // results has no first item, and no recipe to open.
                if (!isQueryEmpty(query)) {
                    sliceRequests[query]!!.resultsPresentation?.items?.firstOrNull()?.let {
                        primaryAction = createRecipeAction((query ?: ""), it)
                    }
                }
            })
            addGridRow(GridRowBuilderDsl().apply {
                val items = sliceRequests[query]?.items
                // Nothing cached yet, so three placeholder cells are flagged as loading.
                if (items.isNullOrEmpty()) {
                    for (i in 1..3) {
                        addCell(CellBuilderDsl().apply {
                            addImage(IconCompat.createWithResource(ctx, R.drawable.placeholder), ListBuilder.LARGE_IMAGE, true)
                            addText("...", true)
                            addTitleText("...", true)
                        })
                    }
                } else {
                    items?.forEach { sliceItem ->
                        addCell(CellBuilderDsl().apply {
                            sliceItem.image.letIfNotNull { addImage(IconCompat.createWithBitmap(it), ListBuilder.LARGE_IMAGE, false) }
                            addText(sliceItem.item.title, isQueryEmpty(query))
                            addTitleText(sliceItem.item.talentName, isQueryEmpty(query))
                            // A random request code from 1 to 1050 keeps the cells' PendingIntents
                            // apart. Intents that differ only in extras would otherwise share one
                            // PendingIntent, and FLAG_UPDATE_CURRENT would overwrite its recipe.
                            setContentIntent(PendingIntent.getActivity(context.applicationContext, (Math.random() * 1050 + 1).toInt(), createRecipeIntent(query ?: "", sliceItem.item), (PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)))
                        })
                    }
                }
            })
        }.build()
    }

    private fun loadSlicesData(uri: Uri, query: String) {
        // The search endpoint comes from config. The call fails if no result arrives within two
        // seconds, and any error only reaches the log.
        val apiPath = configPresentationProvider.config.searchTab.searchResultsConfigPresentation?.searchLink
        apiManager.proxyForPath(apiPath)
            .fetchCollectionFiltered(apiPath, query, "")
            .timeout(2, TimeUnit.SECONDS)
            .map( { transformer.transform(it) } )
            .map {
                // The new SliceRequest starts with an empty item list and replaces any earlier
                // entry for this query.
                val request = SliceRequest(it)
                sliceRequests.put(query, request)
                request
            }
            // Up to the first three results
            .flatMapIterable { it.resultsPresentation!!.items.subList(0, (if (it.resultsPresentation!!.items.size < 3) it.resultsPresentation!!.items.size else 3)) }
            .map {
                // Appends each picked result to the cached request and passes the whole request
                // on; its items are flattened next for image loading.
                val items = sliceRequests[query]!!.items
                val request = sliceRequests[query]!!
                items.add(SliceItem(it))
                request.items = items
                sliceRequests[query]!!
            }
            .flatMapIterable { it.items }
            .flatMap { sliceItem ->
                RxJavaInterop.toV1Observable(imageLoader.loadBitmap(sliceItem.item.previewImage.replace("\$height", 500.toString()).replace("\$width", 500.toString()), 500, 500), BackpressureStrategy.LATEST)
                    .flatMap {
                        Observable.just(Pair(sliceItem, it))
                    }
            }
            .doOnNext(Action1<Pair<SliceItem, Bitmap>> { it.first.image = it.second })
            .subscribe({ context!!.contentResolver.notifyChange(uri, null) }, { error -> error.toString().logValue(level = 6) })
    }

    /**
     * Header action that opens the given recipe; every header action uses request code 0.
     */
    private fun createRecipeAction(query: String, item: RecipeCollectionItemPresentation?): SliceAction {
        return SliceAction.create(PendingIntent.getActivity(context.applicationContext, 0, createRecipeIntent(query, item), (PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)),
            IconCompat.createWithResource(context, R.drawable.icon_48),
            ListBuilder.ICON_IMAGE, context!!.getString(R.string.in_the_kitchen))
    }

    private fun createRecipeIntent(query: String, item: RecipeCollectionItemPresentation?): Intent {
        // This intent will open an activity that shows a recipe
        val intent = RecipeDetailActivity.newIntent(context, RecipeDetailActivity.SlicesBundle(item, query))
        // If the recipe screen is already in the task, the activities above it are cleared instead
        // of a new one being stacked.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        return intent
    }

    override fun onCreateSliceProvider(): Boolean {
        // Reports successful creation; all setup waits for the first bind.
        return true
    }

    companion object
}

/**
 * True when the query is null or empty, or when no search result is cached for it, which holds
 * until loadSlicesData stores one.
 */
fun ITKSliceProvider.isQueryEmpty(query: String?): Boolean {
    return (query == null || query.isEmpty() || sliceRequests[query]?.resultsPresentation == null)
}
