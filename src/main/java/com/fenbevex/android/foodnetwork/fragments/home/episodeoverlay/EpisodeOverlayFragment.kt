/*
 * Presents a bottom sheet that loads one episode from a show link and lists it through
 * EpisodeOverlayAdapter. newInstance stores the link in the arguments. bindViewModel reads it
 * back, observes the loading flag to switch between the LoadingView and the RecyclerView, and
 * appends each emitted episode to the adapter built in setupView. The fragment is the adapter's
 * item and episode listener: recipe clicks record the position and open RecipeDetailActivity, and
 * episode clicks start PlaybackActivity. One optional DismissListener is notified when the
 * fragment detaches.
 */
package com.fenbevex.android.foodnetwork.fragments.home.episodeoverlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.ResourceIds
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.activities.shows.PlaybackActivity
import com.fenbevex.android.foodnetwork.adapters.episodeoverlay.EpisodeOverlayAdapter
import com.fenbevex.android.foodnetwork.adapters.episodeoverlay.listeners.CollectionItemListener
import com.fenbevex.android.foodnetwork.adapters.episodeoverlay.listeners.EpisodeClickListener
import com.fenbevex.android.foodnetwork.models.dto.shows.PlayItem
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseBottomSheetDialogFragment
import org.koin.android.ext.android.inject

class EpisodeOverlayFragment : BaseBottomSheetDialogFragment<EpisodeOverlayViewModel>(EpisodeOverlayViewModel::class, FragmentViewModelOwner.SELF), CollectionItemListener, EpisodeClickListener {

    interface DismissListener {
        fun onDismiss()
    }

    /**
     * Holds at most one listener, and a later setDismissListener call replaces the earlier one.
     */
    private var dismissListener: DismissListener? = null

    /**
     * Resolved lazily from Koin on first access, which happens in setupView when the adapter is
     * built.
     */
    val glideManager: RequestManager by inject()

    fun setDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog and its view are created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_recipe_overlay, container, false)

    override fun setupView(savedInstanceState: Bundle?, bottomSheetBehavior: BottomSheetBehavior<View>?) {
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            // This fragment fills both listener slots, so item and episode clicks come back to the
            // overrides below.
            adapter = EpisodeOverlayAdapter(glideManager, this@EpisodeOverlayFragment, this@EpisodeOverlayFragment)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The listener is notified and then cleared, so it is called once per detach and the
        // fragment keeps no reference to it afterwards.
        dismissListener?.onDismiss()
        dismissListener = null
    }

    override fun onItemClick(collectionItem: CollectionItem, position: Int) {
        openRecipeDetail(collectionItem, position)
    }

    /**
     * Recipe expansion events are ignored here.
     */
    override fun onRecipeExpanded(boolean: Boolean, recipeIndex: Int, collectionIndex: Int, rail: String?) {
    }

    override fun onEpisodeClick(collectionItem: CollectionItem) {
        // Playback starts with only the clicked item as its list of play items.
        openPlayback(collectionItem.playbackLink, listOf(collectionItem))
    }

    private fun openPlayback(showLink: String, items: List<CollectionItem>) {
        // context is null when the fragment is not attached, and the click is then dropped without
        // opening playback.
        context?.let {
            val data = AnalyticsLinkData("related recipes module", "episode card", "related recipes module", position = "0")
            startActivityForResult(PlaybackActivity.createIntent(it, showLink, PlayItem.fromItems(items), analyticsLinkData = data), 55)
        }
    }

    private fun openRecipeDetail(collectionItem: CollectionItem, position: Int) {
        context?.let {
            viewModel.trackRecipeClick(position)
            // A missing links or self entry falls back to an empty string, which is still passed
            // to the intent builder.
            val link = collectionItem.links?.self?.href ?: ""
            startActivity(RecipeDetailActivity.recipeLinkReferrerIntent(it, link))
        }
    }

    override fun bindViewModel(viewModel: EpisodeOverlayViewModel) {
        // Without arguments, an empty link is requested.
        val showLink = arguments?.getString(ARG_SHOW_LINK) ?: ""

        // The observers are bound to the fragment's own lifecycle, not to its view's lifecycle.
        viewModel.isLoading().observe(this, Observer {
            updateLoadingState(it)
        })

        // getEpisode starts a load only while no episode is held, so binding again reuses the
        // stored value, which LiveData delivers to the new observer.
        viewModel.getEpisode(showLink).observe(this, Observer {
            appendItem(it)
        })
    }

    /**
     * Exactly one of the two views is visible. For example, loading=true shows the LoadingView and
     * hides the list.
     */
    private fun updateLoadingState(loading: Boolean) {
        requireView().findViewById<LoadingView>(ResourceIds.loadingView).setVisible(loading)
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerView).setVisible(!loading)
    }

    /**
     * The cast relies on setupView having installed an EpisodeOverlayAdapter before any episode is
     * emitted.
     */
    private fun appendItem(collectionItem: CollectionItem) {
        (requireView().findViewById<RecyclerView>(ResourceIds.recyclerView).adapter as EpisodeOverlayAdapter).addItem(collectionItem)
    }

    companion object {
        private const val ARG_SHOW_LINK = "arg_show_link"

        val TAG: String = EpisodeOverlayFragment::class.java.simpleName

        fun newInstance(showLink: String): EpisodeOverlayFragment {
            val fragment = EpisodeOverlayFragment()
            val bundle = Bundle()
            bundle.putString(ARG_SHOW_LINK, showLink)
            fragment.arguments = bundle
            return fragment
        }
    }

}
