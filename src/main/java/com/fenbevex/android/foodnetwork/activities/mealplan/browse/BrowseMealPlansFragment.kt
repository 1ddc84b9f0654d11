/*
 * Builds a landing screen of meal-plan blocks from the view model's content, rebuilding the whole
 * container each time new content arrives. An optional topics row, with a leading Filter item, is
 * added first, then one horizontal list per section in order. Phones get a snapping,
 * auto-positioned list and tablets a plain one. Pull-to-refresh asks the view model to reload, and
 * search callbacks keep the last filter set so it can be re-applied when the search is cleared.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.browse

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.dto.CollectionImages
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.dto.Images
import com.veltavo.fnplus.shared.network.dto.Link
import com.veltavo.fnplus.shared.network.dto.Links
import com.veltavo.fnplus.shared.network.model.common.LandingPageModel
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.TopicsBlockAdapter
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemCardListener
import com.fenbevex.android.foodnetwork.adapters.mealplan.MealPlanAdapter
import com.fenbevex.android.foodnetwork.adapters.mealplan.MealPlanClickListener
import com.fenbevex.android.foodnetwork.adapters.search.listeners.SearchActionListener
import com.fenbevex.android.foodnetwork.models.search.SearchResponse
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import com.fenbevex.android.foodnetwork.views.blocks.BlockViewHelper
import com.fenbevex.android.foodnetwork.views.decorators.HorizontalMarginDecorator
import kotlinx.android.synthetic.main.meal_plan_browse_fragment.*
import org.koin.android.ext.android.inject

class BrowseMealPlansFragment : ViewModelFragment<BrowseMealPlanViewModel>(BrowseMealPlanViewModel::class, R.layout.meal_plan_browse_fragment, FragmentViewModelOwner.PARENT_ACTIVITY), SearchActionListener {

    /**
     * Koin resolves the injected helpers lazily on first use, so they are only touched after the
     * fragment is attached.
     */
    private val glideManager: RequestManager by inject()
    private val systemUtils: SystemUtils by inject()
    private val imageUtils: ImageUtils by inject()

    /**
     * Holds the last filters reported by onFiltersSearched; stays null until a filtered search
     * happens.
     */
    private var filters: Set<Filter>? = null

    /**
     * Count of extra items placed in the topics adapter; subtracted from tapped positions so the
     * view model gets an index among topics only.
     */
    private var topicsOffset = 0

    override fun initViews(savedInstanceState: Bundle?) {
        swipeRefreshLayout.setOnRefreshListener { refreshMealPlans() }
        // Tracks the back navigation only on a fresh creation of the fragment marked as initial,
        // so a restore after a configuration change doesn't track it twice.
        if (savedInstanceState == null && arguments?.getBoolean("isInitialFragment") == true) {
            viewModel.trackNavigationBack()
        }
    }

    private fun addMealPlanBlock(section: LandingPageModel.Section, isFirstBlock: Boolean) {
        // With no context the fragment is detached and the block is silently skipped.
        val context = context ?: return
        val layoutInflater = LayoutInflater.from(context)
        val blockView = layoutInflater.inflate(R.layout.item_block_meal_plan, container, false)

        val recyclerView = blockView.findViewById<RecyclerView>(R.id.recyclerView)

        // Only the first meal-plan list toggles pull-to-refresh, enabling it only while that list
        // is idle so a sideways drag can't also start a refresh.
        if (isFirstBlock) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    swipeRefreshLayout.isEnabled =
                        newState == RecyclerView.SCROLL_STATE_IDLE
                }
            })
        }

        blockView.findViewById<TextView>(R.id.textView).text = section.title

        // Tablets get a plain list; phones get the snapping list that starts far from both ends.
        if (systemUtils.isTablet()) {
            configureStaticList(recyclerView, section)
        } else {
            configureAutoScrollList(recyclerView, section)
        }

        // A section with null or no items still gets a list built but stays hidden.
        blockView.visibility = if (section.items.isNullOrEmpty()) View.GONE else View.VISIBLE

        container.addView(blockView)
    }

    private fun addTopicsBlock(topicSection: LandingPageModel.Section.TopicSection) {
        val context = context ?: return
        val layoutInflater = LayoutInflater.from(context)
        val blockView = layoutInflater.inflate(R.layout.item_block_topics, container, false)

        val recyclerView = blockView.findViewById<RecyclerView>(R.id.recyclerView)

        val adapter = TopicsBlockAdapter(TopicsBlockAdapter.Type.Regular, TopicsListener(), imageUtils)

        // Only Topic items become cards; any other content item is dropped by mapNotNull. The
        // topic image url fills both url and template.
        val items = topicSection.items.mapNotNull { contentItem ->
            when (contentItem) {
                is LandingPageModel.ContentItem.Topic -> {
                    CollectionItem(
                        title = contentItem.name,
                        images = CollectionImages(primary = Images.Image(url = contentItem.imageUrl, template = contentItem.imageUrl)),
                        links = Links(Link(href = contentItem.searchUrl)),
                        query = contentItem.query, filters = contentItem.filters
                    )
                }
                else -> null
            }
        }
        adapter.setItems(items)

        val extraItems = listOf(
            BlockViewHelper.TopicsExtraItem(
                label = getString(R.string.filter),
                drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_filters_topic)!!,
                action = ::startFilterSearch
            )
        )

        // With the one Filter item this becomes 1, so a tap reported at adapter position 3 reaches
        // openTopic as index 2.
        topicsOffset = extraItems.size

        adapter.setExtraItems(extraItems)

        recyclerView.adapter = adapter

        val spacePixelOffset = context.resources.getDimensionPixelOffset(R.dimen.space_8)
        recyclerView.addItemDecoration(HorizontalMarginDecorator(spacePixelOffset))

        blockView.findViewById<TextView>(R.id.textView).visibility = View.GONE

        // Visibility follows the raw section items, not the mapped list, so a section holding only
        // non-Topic items still shows the block.
        blockView.visibility = if (topicSection.items.isNullOrEmpty()) View.GONE else View.VISIBLE

        container.addView(blockView)
    }

    private fun startFilterSearch() {
        viewModel.trackScreenView()
        viewModel.openFilteredMealPlan()
    }

    private fun configureAutoScrollList(
        recyclerView: RecyclerView,
        section: LandingPageModel.Section
    ) {
        val context = context ?: return
        // Kept invisible until startAutoScroll runs, so the jump to a far position isn't seen.
        recyclerView.visibility = View.INVISIBLE

        val adapter = MealPlanAdapter(true, glideManager, object : MealPlanClickListener {
            override fun onMealPlanClick(model: LandingPageModel.ContentItem, position: Int) {
                viewModel.onMealPlanClicked(model, position, section.title)
            }
        })
        adapter.setItems(section.items)

        val spacePixelOffset = context.resources.getDimensionPixelOffset(R.dimen.space_8)
        recyclerView.addItemDecoration(HorizontalMarginDecorator(spacePixelOffset))

        recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        ViewCompat.setNestedScrollingEnabled(recyclerView, false)

        // Start near the middle of the range, aligned to the first item
        recyclerView.scrollToPosition(Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % section.items.size.coerceAtLeast(1))

        // The start position is a multiple of the item count: for 5 items, 1073741823 % 5 = 3,
        // giving 1073741820; with no items the divisor is coerced to 1, giving 1073741823. The 10
        // ms post on the main looper runs snapping and reveal after that scroll request.
        Handler(Looper.getMainLooper()).postDelayed({
            startAutoScroll(recyclerView, layoutManager)
        }, 10L)
    }

    private fun configureStaticList(
        recyclerView: RecyclerView,
        section: LandingPageModel.Section
    ) {
        // Same adapter and decoration as the phone list, but without the snap helper, initial
        // scroll or hidden state.
        val context = context ?: return

        val adapter = MealPlanAdapter(false, glideManager, object : MealPlanClickListener {
            override fun onMealPlanClick(model: LandingPageModel.ContentItem, position: Int) {
                viewModel.onMealPlanClicked(model, position, section.title)
            }
        })
        adapter.setItems(section.items)

        val spacePixelOffset = context.resources.getDimensionPixelOffset(R.dimen.space_8)
        recyclerView.addItemDecoration(HorizontalMarginDecorator(spacePixelOffset))

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        ViewCompat.setNestedScrollingEnabled(recyclerView, false)
    }

    private fun startAutoScroll(recyclerView: RecyclerView, layoutManager: LinearLayoutManager) {
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.visibility = View.VISIBLE
        val scrollListener = SnapFadeScrollListener(recyclerView, snapHelper, layoutManager)
        // Called once directly before registering, so the listener's work also applies to the
        // starting position and not only after the first scroll event.
        scrollListener.updateItemAlpha()
        recyclerView.addOnScrollListener(scrollListener)
        // (a shrunk boolean call on the snap helper stood here; LinearSnapHelper has no such setting)
    }

    private fun renderMealPlans(model: LandingPageModel) {
        // Every content emission clears and rebuilds all blocks, so earlier lists, adapters and
        // listeners are discarded.
        container.removeAllViews()

        val blocks = model.topics
        if (blocks != null) {
            addTopicsBlock(blocks)
        }

        // Only the first section in model.blocks gets the refresh-toggling scroll listener.
        var isFirst = true
        for (topic in model.blocks) {
            addMealPlanBlock(topic, isFirst)
            isFirst = false
        }
    }

    private fun showLoading(isLoading: Boolean) {
        loadingView.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun refreshMealPlans() {
        viewModel.loadLandingPage()
        // The spinner of the swipe layout is dropped at once; loading progress is shown through
        // loadingView from loadingLiveData instead.
        swipeRefreshLayout.isRefreshing = false
    }

    override fun bindViewModel(viewModel: BrowseMealPlanViewModel) {
        // Observing with viewLifecycleOwner ties both observers to the view, so they stop when the
        // view is destroyed.
        viewModel.contentLiveData.observe(viewLifecycleOwner) { renderMealPlans(it) }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { showLoading(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFiltersSearched(filters: Set<Filter>, searchResponse: SearchResponse) {
        // Only stores the filters; nothing is applied until the search is cleared.
        this.filters = filters
    }

    override fun onSearchCleared() {
        // Re-applies the stored filters when a search is cleared, but only if a non-empty set was
        // stored earlier.
        filters?.let {
            if (it.isNotEmpty()) {
                viewModel.applyFilters(it)
            }
        }
    }

    companion object {
        /**
         * The argument key must match the one read in initViews; without it the fragment is
         * treated as not initial.
         */
        fun newInstance(isInitialFragment: Boolean = false) =
            BrowseMealPlansFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isInitialFragment", isInitialFragment)
                }
            }
    }

    inner class TopicsListener : CollectionItemCardListener {
        override fun onCardTapped(model: CollectionItem, position: Int) {

        }

        /**
         * Cards without a self link are ignored; otherwise the href and the offset-corrected
         * position go to the view model.
         */
        override fun onCardActionOne(model: CollectionItem, position: Int) {
            model.links?.self?.href?.let {
                viewModel.openTopic(it, position - topicsOffset)
            }
        }

        override fun onCardActionTwo(model: CollectionItem, position: Int) {

        }
    }

}
