/*
 * Shows one chef's detail screen from the chef item passed in the intent. The poster and the
 * collapsing toolbar are bound straight away in onCreate, and the presenter is asked to load the
 * chef by its link. When the presenter calls showChef, the loaded presentation is stored and a
 * two-tab ViewPager is built for the recent and popular recipe sorts. The selected page is then
 * restored. presentation and currentPage carry @State, and currentPage, still -1 until a page is
 * selected, decides whether the sort position or the intent's tab name picks the page.
 */
package com.fenbevex.android.foodnetwork.app.chefs.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.evernote.android.state.State
import com.google.android.material.tabs.TabLayout
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.TabAdapter
import com.fenbevex.android.foodnetwork.app.base.BaseActivity
import com.fenbevex.android.foodnetwork.app.base.toolbar
import com.fenbevex.android.foodnetwork.app.chefs.ChefDetailContract
import com.fenbevex.android.foodnetwork.app.chefs.di.DaggerChefDetailComponent
import com.fenbevex.android.foodnetwork.app.loadImage
import com.fenbevex.android.foodnetwork.interfaces.extensions.isNotNull
import com.fenbevex.android.foodnetwork.interfaces.extensions.isNull
import com.fenbevex.android.foodnetwork.interfaces.extensions.letIfNotNull
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.detail.ChefDetailPresentationModel
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.item.ChefItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortPresentationModel
import kotlinx.android.synthetic.main.activity_chef_detail.*

class ChefDetailActivity : BaseActivity(), ChefDetailContract.View {

    companion object {
        private val TAG = ChefDetailActivity::class.java.simpleName

        /**
         * Stores the item under "contentItem", the same key chefItem reads back with
         * getSerializableExtra.
         */
        fun createIntent(context: Context, item: ChefItemPresentation): Intent {
            val intent = Intent(context, ChefDetailActivity::class.java)
            intent.putExtra("contentItem", item)
            return intent
        }

        /**
         * The extra is read by tabName, and only the value "popular" opens on a page other than
         * the first.
         */
        fun createIntentWithTab(context: Context, item: ChefItemPresentation, tabName: String): Intent {
            val intent = createIntent(context, item)
            intent.putExtra("DEFAULT_TAB_NAME", tabName)
            return intent
        }
    }

    // Assigned only in showChef, so resolveInitialSortPosition and the tab-selected listener must
    // not run before the presenter has delivered a chef.
    @State
    lateinit var presentation: ChefDetailPresentationModel

    // Read lazily from the intent, and the cast throws if "contentItem" is missing or holds
    // another type.
    private val chefItem by lazy {
        intent.getSerializableExtra("contentItem") as ChefItemPresentation
    }

    private val tabName by lazy {
        intent.getStringExtra("DEFAULT_TAB_NAME") ?: ""
    }

    // -1 means no page has been recorded yet; the listener built in restorePageSelection
    // overwrites it with every selected position.
    @State
    var currentPage = -1

    private var pageChangeListener: ViewPager.SimpleOnPageChangeListener? = null

    private val component by lazy {
        DaggerChefDetailComponent
                .builder()
                .build()
    }

    private val presenter by lazy {
        component.getPresenter()
    }

    // The layout must be set before the bind calls touch its views, and the presenter is attached
    // before loadChef so that showChef and the loading callbacks can reach this view.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chef_detail)
        setUpToolBar(toolbar = toolbar)
        bindPoster()
        bindToolbar()
        setToolbarTopMargin(true)
        presenter.attach(this)
        presenter.loadChef(chefItem.link)
    }

    override fun onDestroy() {
        super<BaseActivity>.onDestroy()
        presenter.detach(this)
    }

    // The presentation must be stored first, because the tab setup and the page restore both read
    // it.
    override fun showChef(presentation: ChefDetailPresentationModel) {
        this.presentation = presentation
        setUpTabs()
        restorePageSelection()
    }

    // These callbacks pass straight to the default implementations in ChefDetailContract.View.
    override fun showLoading() {
        super<ChefDetailContract.View>.showLoading()
    }

    override fun showError(throwable: Throwable) {
        super<ChefDetailContract.View>.showError(throwable)
    }

    override fun hideLoading() {
        super<ChefDetailContract.View>.hideLoading()
    }

    // For a first load, currentPage is -1, so the initial sort's sortPosition is used; after the
    // user has moved to page 1, currentPage is 1 and page 1 is kept.
    private fun resolveInitialSortPosition(): Int = when (currentPage == -1) {
        true -> presentation.initialSort().sortPosition
        else -> currentPage
    }

    private fun bindToolbar() {
        toolbarTitle.text = chefItem.title
        toolbarImage.loadImage(chefItem.chefImageUrl)
        collapsingToolbar.title = ""
        collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.white))
        collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.white))
        appbar.setThreshold(56)
        appbar.setViewsToFadeIn(toolbarTitle, toolbarImage)
    }

    private fun bindPoster() {
        posterImage.loadImage(chefItem.posterImage)
        nameTV.text = chefItem.title
    }

    private fun setUpTabs() {
        // The adapter is built only once, so later showChef calls keep the existing tabs and their
        // fragments.
        if (viewPager.adapter == null) {
            val adapter = TabAdapter(supportFragmentManager)
            // Tabs are added in a fixed order: recent at index 0 and popular at index 1. Each tab
            // carries a factory lambda that captures the chef title and its sort, not a fragment
            // instance.
            chefItem.title.let { title ->
                presentation.recentRecipesSort.let {
                    adapter.addItem(TabAdapter.Item(fragmentFactory = {
                        ChefsChildFragment.newInstance(title, it)
                    }, title = it.sortName))
                }
                presentation.popularRecipesSort.let {
                    adapter.addItem(TabAdapter.Item(fragmentFactory = {
                        ChefsChildFragment.newInstance(title, it)
                    }, title = it.sortName))
                }

                viewPager.adapter = adapter
                tabLayout.setupWithViewPager(viewPager, true)

                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab) {
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                    }

                    // The sort is looked up through the fragment at the selected position, and
                    // nothing is tracked when no sort is found.
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        findSortForTab(tab.position).letIfNotNull { sort ->
                            analyticsManager.trackSortSelected(presentation.id, chefItem.title, sort.sortName)
                        }
                    }
                })
            }
        }

        // Runs 300 ms after restorePageSelection has set the page, so the tab named in the intent
        // is the one left selected unless a page has already been recorded. "popular" maps to
        // index 1 because popular is added second; any other name, or a missing extra, selects
        // index 0.
        Handler().postDelayed({
            if (currentPage == -1) when (tabName) {
                "popular" -> viewPager.currentItem = 1
                else -> viewPager.currentItem = 0
            }
        }, 300)
    }

    // Returns null when the pager has no adapter. Otherwise the fragment at that position is cast
    // to ChefsChildFragment, and that cast throws for any other fragment type.
    private fun findSortForTab(position: Int): SortPresentationModel? {
        val adapter = viewPager.adapter as TabAdapter?
        return when {
            adapter.isNotNull() -> {
                adapter
                        ?.getFragment(position)
                        ?.let { it as ChefsChildFragment }
                        ?.sortPresentation
            }
            else -> null
        }
    }

    private fun restorePageSelection() {

        // The listener is created only once, then reused on later calls.
        if (pageChangeListener.isNull()) {
            pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPage = position
                }
            }
        }

        // The page is set before the listener is added, so this programmatic selection does not
        // change currentPage. On a first load it stays -1, which lets the delayed tab-name
        // selection in setUpTabs still apply.
        viewPager.currentItem = resolveInitialSortPosition()
        viewPager.addOnPageChangeListener(pageChangeListener!!)
    }

}
