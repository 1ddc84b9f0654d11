/*
 * Shows a single scrolling list of episodes fetched from a schedule link passed in the intent,
 * reusing the On TV episode adapter. onCreate builds the adapter with one Glide request manager
 * and sets a bare RecyclerView as the whole content view. It then starts at most one request,
 * whose result replaces the adapter's episodes on the main thread. The request's Disposable is
 * kept in loading so onDestroy can cancel it. Only the item-click callback starts another screen;
 * the expand and collection-click callbacks do nothing.
 */
package com.fenbevex.android.foodnetwork.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.adapters.episodeoverlay.listeners.CollectionItemListener
import com.fenbevex.android.foodnetwork.adapters.ontv.OnTVEpisodeAdapter
import com.fenbevex.android.foodnetwork.adapters.shows.listeners.ShowCollectionItemListener
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.veltavo.fnplus.shared.analytics.ontv.OnTvAnalytics
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * The full TV schedule that the On TV block's "full schedule" label opens: the episodes behind
 * the link handed as EXTRA_SCHEDULE_LINK, listed as the block lists them (a recipe tap opens the
 * recipe). Without a link the list stays empty.
 */
class TvScheduleActivity : AppCompatActivity() {

    private val contentApi: ContentApi by inject()
    private val onTvAnalytics: OnTvAnalytics by inject()
    private var loading: Disposable? = null

    /**
     * Readable from outside but assigned only in onCreate. Reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: OnTVEpisodeAdapter
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val requestManager = Glide.with(this)
        adapter = OnTVEpisodeAdapter(
            ImageUtils(requestManager),
            requestManager,
            object : CollectionItemListener {
                override fun onItemClick(item: CollectionItem, position: Int) {
                    // An item with no self link still opens the recipe screen, with an empty link.
                    startActivity(RecipeDetailActivity.getRecipeLinkReferrerIntent(this@TvScheduleActivity, item.links?.self?.href ?: ""))
                }

                override fun onRecipeExpanded(expanded: Boolean, oldLength: Int, newLength: Int, initialPadding: String?) = Unit
            },
            object : ShowCollectionItemListener {
                override fun onCollectionItemClick(collectionItem: CollectionItem, position: Int) = Unit
            },
            onTvAnalytics
        )
        // Inside apply, this is the RecyclerView, so the activity's adapter must be named
        // explicitly; the bare name would refer to the list's own adapter property.
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@TvScheduleActivity)
            adapter = this@TvScheduleActivity.adapter
        }
        setContentView(list)

        val link = intent.getStringExtra(EXTRA_SCHEDULE_LINK)
        // A missing extra and an empty one are handled alike. No request is made and the list
        // stays empty.
        if (!link.isNullOrEmpty()) {
            loading = contentApi.getEpisodes(link)
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .subscribe({ adapter.setEpisodes(it.items) }, { Timber.e(it, "TV schedule not loaded") })
        }
    }

    override fun onDestroy() {
        // Cancels a request still in flight so its result never reaches the adapter of a destroyed
        // screen.
        loading?.dispose()
        super.onDestroy()
    }

    companion object {
        /** The extra TvScheduleViewHolder puts the full-schedule link under. */
        const val EXTRA_SCHEDULE_LINK = "tv_schedule_link"
    }
}
