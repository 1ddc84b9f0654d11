/*
 * Lists onboarding preview cards in a vertical RecyclerView fed by the view model's preview-card
 * LiveData, with a get-started footer that appears once the list scrolls past its first card. The
 * view model is asked to publish cards and is then observed, and each emission replaces the
 * adapter's items. Tapping the footer button records a skip and then resets navigation. All view
 * lookups go through a cache that is cleared in onDestroyView.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.annotation.IdRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.utils.extensions.setOnThrottledClickListener
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.ResourceIds
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.FooterSpacingDecoration
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.PreviewCard
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import org.koin.android.ext.android.inject

class DynamicFrontPorchOnboardingFragment : ViewModelFragment<FrontPorchViewModel>(
    FrontPorchViewModel::class,
    R.layout.fragment_dynamic_front_porch
) {

    private val requestManager: RequestManager by inject()

    override fun bindViewModel(viewModel: FrontPorchViewModel) {
        viewModel.publishPreviewCards()
        // The observer casts the adapter, so setupRecyclerView must have installed the
        // PreviewAdapter before the first emission arrives; a null adapter makes that cast throw.
        viewModel.getPreviewCards().observe(this, ::onFeatureItemsChanged)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupRecyclerView()
        findViewById<Button>(R.id.getStartedButton)!!.setOnThrottledClickListener {
            viewModel.trackSkipped()
            viewModel.resetNavigation()
        }
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.onboardingRecyclerView)!!.layoutManager = LinearLayoutManager(context)
        // The host activity is cast for both of the adapter's first two parameters, so this
        // fragment must live in a DynamicFrontPorchOnboardingActivity or the cast throws
        // ClassCastException.
        findViewById<RecyclerView>(R.id.onboardingRecyclerView)!!.adapter =
            PreviewAdapter(activity as DynamicFrontPorchOnboardingActivity, activity as DynamicFrontPorchOnboardingActivity, requestManager = requestManager)

        // Adds bottom padding under the last card equal to the get-started container height
        // dimension, truncated to whole pixels.
        findViewById<RecyclerView>(R.id.onboardingRecyclerView)!!.addItemDecoration(
            FooterSpacingDecoration(
                footerHeight = resources.getDimension(R.dimen.on_boarding_get_started_container_height)
                    .toInt()
            )
        )

        findViewById<RecyclerView>(R.id.onboardingRecyclerView)!!.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Positions above 1 match no branch and leave visibility as it was last set:
                // scrolling from 0 to 1 shows the footer, going on from 1 to 4 keeps it shown, and
                // returning to 0 hides it.
                when ((findViewById<RecyclerView>(R.id.onboardingRecyclerView)!!.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()) {
                    0 -> {
                        findViewById<Button>(R.id.getStartedButton)!!.visibility = View.GONE
                        findViewById<View>(R.id.getStartedContainer)!!.visibility = View.GONE
                    }

                    1 -> {
                        findViewById<Button>(R.id.getStartedButton)!!.visibility = View.VISIBLE
                        findViewById<View>(R.id.getStartedContainer)!!.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    private fun onFeatureItemsChanged(features: List<PreviewCard>) {
        findViewById<RecyclerView>(R.id.onboardingRecyclerView)!!
            .adapter
            .let { it as PreviewAdapter }
            .setItems(features)
    }

    private val viewCache = mutableMapOf<Int, View?>()
    override fun clearViewReferences() = viewCache.clear()
    fun <T : View?> findViewById(@IdRes id: Int): T? {
        if (viewCache.containsKey(id)) return viewCache[id] as T?
        return view?.findViewById<T?>(id)?.also {
            viewCache[id] = it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewReferences()
    }
}
