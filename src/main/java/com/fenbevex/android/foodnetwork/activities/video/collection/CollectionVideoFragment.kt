/*
 * Shows a two-column grid of one collection's videos and opens the player when a video is tapped.
 * newInstance stores the collection link in the arguments, and bindViewModel reads it back,
 * observes the loading flag and asks the view model to load the videos. Each delivered Videos
 * value sets the action bar title to a plural count and refills the adapter. A click builds a
 * VideoBundle, link analytics and RECIPE video analytics, then starts VideoPlayerActivity.
 */
package com.fenbevex.android.foodnetwork.activities.video.collection

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Videos
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.video.VideoPlayerActivity
import com.fenbevex.android.foodnetwork.activities.video.analytics.VideoAnalyticsData
import com.fenbevex.android.foodnetwork.activities.video.analytics.VideoType
import com.fenbevex.android.foodnetwork.activities.video.bundle.VideoBundle
import com.fenbevex.android.foodnetwork.adapters.videos.VideoCollectionAdapter
import com.fenbevex.android.foodnetwork.adapters.videos.VideoItemClickListener
import com.fenbevex.android.foodnetwork.util.getFragmentActionBar
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import kotlinx.android.synthetic.main.fragment_collection_video.*
import org.koin.android.ext.android.inject

class CollectionVideoFragment :
    ViewModelFragment<CollectionVideoViewModel>(
        CollectionVideoViewModel::class,
        R.layout.fragment_collection_video
    ),
    VideoItemClickListener {

    companion object {
        const val ARG_VIDEO_COLLECTION_LINK = "arg_video_collection_link"

        fun newInstance(videoCollectionLink: String): CollectionVideoFragment {
            return CollectionVideoFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_VIDEO_COLLECTION_LINK, videoCollectionLink)
                }
            }
        }
    }

    /**
     * Set in setupRecyclerView. updateVideos throws if it runs before that has happened.
     */
    private lateinit var videoAdapter: VideoCollectionAdapter

    private val glideManager: RequestManager by inject()

    override fun initViews(savedInstanceState: Bundle?) {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        videoAdapter = VideoCollectionAdapter(glideManager, this)
        recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 2)
            adapter = videoAdapter
        }
    }

    override fun bindViewModel(viewModel: CollectionVideoViewModel) {
        // A missing argument falls back to an empty link, which is still passed to loadVideos.
        val videoCollectionLink = arguments?.getString(ARG_VIDEO_COLLECTION_LINK) ?: ""
        viewModel.getLoading().observe(this, this::showLoading)
        // loadVideos starts a fetch, so every bindViewModel call requests the collection again.
        viewModel.loadVideos(videoCollectionLink).observe(this, this::updateVideos)
    }

    private fun showLoading(show: Boolean) {
        loadingView.setVisible(show)
    }

    private fun updateVideos(videos: Videos) {
        setVideoCount(videos.items.size)
        videoAdapter.setItems(videos.items)
    }

    /**
     * The count serves both to pick the plural form and to fill it in. For example, 3 selects the
     * form for 3 and inserts 3 as its format argument. The title is left unchanged when no action
     * bar is found.
     */
    private fun setVideoCount(count: Int) {
        val quantityString = resources.getQuantityString(
            R.plurals.video_recipe_total,
            count,
            count
        )
        getFragmentActionBar()?.setTitle(quantityString)
    }

    override fun onVideoItemClicked(item: CollectionItem) = openVideo(item)

    private fun openVideo(item: CollectionItem) {
        // Nothing happens when the fragment has no context.
        context?.run {
            // Reads the last loaded value. If nothing has loaded yet, location is empty, which
            // gives the link fnk:recipe-collection-details: with nothing after the colon.
            val videos = viewModel.getVideos().value
            val location = videos?.name ?: ""
            val videoBundle = VideoBundle(item)
            val link = "fnk:recipe-collection-details:$location"
            val analyticsLinkData = AnalyticsLinkData(
                "recipe collection details",
                "recipe card",
                link,
                position = "0"
            )
            val videoAnalyticsData = VideoAnalyticsData(item, VideoType.RECIPE)

            // The intent is built with the context, but startActivity is called on the fragment
            // itself.
            this@CollectionVideoFragment.startActivity(VideoPlayerActivity.createIntent(this, videoBundle, analyticsLinkData, videoAnalyticsData))
        }
    }
}
