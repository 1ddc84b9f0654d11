/*
 * Shows the detail screen for one show, driven by the DetailBundle that createIntent stores under
 * the "contentItem" extra. onCreate reads that bundle into mContentItemExtra, fills the toolbar
 * title and the poster image, and styles the collapsing app bar. handleHomeButton later builds the
 * two sort tabs and selects a page. The analytics screen name, the screen data and the per-tab
 * tracking all branch on the bundle's subtype and read sort models from mPresentation, so
 * mPresentation must be set before those paths run.
 */
package com.fenbevex.android.foodnetwork.activities.shows

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.app.App
import com.fenbevex.android.foodnetwork.activities.base.BaseFullScreenActivity
import com.fenbevex.android.foodnetwork.adapters.TabAdapter
import com.fenbevex.android.foodnetwork.fragments.shows.child.ShowsChildFragment
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData
import com.fenbevex.android.foodnetwork.models.analytics.state.ShowsScreenDataFactory
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import com.fenbevex.android.foodnetwork.models.dto.collection.detail.DetailPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeShowItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.detail.ShowDetailPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.item.ShowsItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortPresentationModel
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.views.FadingAppbarLayout_
import com.fenbevex.android.foodnetwork.views.ShowsPosterImageView_

import java.io.Serializable

import nucleus.factory.RequiresPresenter

/** Show detail screen */
@RequiresPresenter(ShowDetailPresenter::class)
class ShowDetailActivity : BaseFullScreenActivity<ShowDetailPresenter, ShowDetailPresentation>() {

    /**
     * Filled by injectDependencies; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageUtils: ImageUtils

    /**
     * The name depends on the bundle subtype. A landing bundle titled "Title" whose initial sort
     * is "Recent" gives "Title:Recent". An on-TV bundle with home tab "Now" gives "TitleNow", with
     * no separator. Any other bundle gives "Show Detail".
     */
    override fun getScreenName(): String? {
        val detailBundle = mContentItemExtra as DetailBundle
        val presentation = detailBundle.getPresentation()
        val title = presentation.title
        var screenName = "Show Detail"
        if (detailBundle is ShowsLandingBundle) {
            screenName = title + ":" + mPresentation.initialSort.sortName
        } else if (detailBundle is OnTVNowBundle) {
            screenName = title + detailBundle.getHomeTabName()
        }
        return screenName
    }

    private val showsScreenDataFactory: ShowsScreenDataFactory
        get() = screenDataFactory.showsScreenDataFactory

    /**
     * Adds subtype-specific analytics data. A plain DetailBundle returns the builder unchanged.
     * The two subtypes are siblings, so the order of the checks does not change the result.
     */
    override fun customizeScreenData(builder: ScreenData.Builder): ScreenData.Builder {
        val itemBundle = mContentItemExtra as DetailBundle
        val initialSortName = mPresentation.initialSort.sortName

        if (itemBundle is ShowsLandingBundle) {
            return showsScreenDataFactory.createShowsListData(builder, itemBundle, initialSortName)
        } else if (itemBundle is OnTVNowBundle) {
            return showsScreenDataFactory.createOnTvNowData(builder, initialSortName, itemBundle)
        }

        return builder
    }

    /**
     * The extra is assigned before super.onCreate, so it is already set before any base-class step
     * runs. A missing extra makes the non-null cast throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mContentItemExtra = intent.getSerializableExtra("contentItem") as DetailBundle

        super.onCreate(savedInstanceState)
        // The layout must be set before the helpers below, because each of them looks up views
        // with findViewById.
        setContentView(R.layout.activity_shows_detail)

        // Assigns the toolbar field, and only then do the later steps that set up the toolbar run.
        unregisterNetworkReceiver()
        setupToolbar()
        subscribeNetworkTimer()
        unsubscribeNetwork()
    }

    /** The graph fills this screen's own fields too (the base form fills only the base's). */
    override fun injectDependencies() {
        App.getAppComponent().inject(this)
    }

    override fun unregisterNetworkReceiver() {
        // The toolbar id comes from the Urban Airship resources
        toolbar = findViewById<Toolbar>(com.urbanairship.R.id.toolbar)
        super.unregisterNetworkReceiver()
    }

    /**
     * Shows the title in a separate TextView and clears the collapsing layout's own title. The app
     * bar is told to fade that TextView in, with threshold 30, so the title appears as the bar
     * collapses. Collapsed and expanded title colours are both set to the same alternate colour.
     */
    private fun unsubscribeNetwork() {
        val detailBundle = mContentItemExtra as DetailBundle
        val presentation = detailBundle.getPresentation()

        val title = findViewById<TextView>(R.id.toolbarTitle)
        title.setText(presentation.title)

        val collapsedLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
        collapsedLayout.setTitle("")
        findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).setCollapsedTitleTextColor(
            ContextCompat.getColor(this, R.color.action_bar_text_color_alternate))
        findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).setExpandedTitleColor(
            ContextCompat.getColor(this, R.color.action_bar_text_color_alternate))
        findViewById<FadingAppbarLayout_>(R.id.appbar).setThreshold(30)
        findViewById<FadingAppbarLayout_>(R.id.appbar).setViewsToFadeIn(
            findViewById<View>(R.id.toolbarTitle))
    }

    /**
     * Passes the presentation's poster image and the poster view to imageUtils.loadImage.
     */
    private fun subscribeNetworkTimer() {
        val detailBundle = mContentItemExtra as DetailBundle
        val presentation = detailBundle.getPresentation()
        val image = presentation.posterImage

        val posterView = findViewById<ShowsPosterImageView_>(R.id.posterImage)
        imageUtils.loadImage(image, posterView)
    }

    /**
     * Builds the ContentItem part from the presentation's id, type and link, and keeps the full
     * presentation for this screen. The presentation is serialized along with the bundle inside
     * the intent extra, so its type must also be serializable for the extra to be written.
     */
    open class DetailBundle : ContentItem, Serializable {
        private var presentation: DetailPresentation

        constructor(presentation: DetailPresentation) : super(presentation.id, presentation.type, null, ContentItem.Self(Link(presentation.link))) {
            this.presentation = presentation
        }

        fun getPresentation(): DetailPresentation {
            return presentation
        }
    }

    class ShowsLandingBundle : DetailBundle {
        private var positionInList: Int = 0
        private var tabName: String? = null

        constructor(presentation: ShowsItemPresentation, positionInList: Int, tabName: String) : super(presentation) {
            this.positionInList = positionInList
            this.tabName = tabName
        }

        /**
         * Leaves tabName empty, and setUpTabs then selects the first tab.
         */
        constructor(presentation: ShowsItemPresentation, positionInList: Int) : this(presentation, positionInList, "")

        fun getPositionInList(): Int {
            return positionInList
        }

        fun getTabName(): String? {
            return tabName
        }
    }

    /**
     * Its homeTabName is appended directly to the title in getScreenName.
     */
    class OnTVNowBundle : DetailBundle {
        private var homeTabName: String? = null

        constructor(presentation: HomeShowItemPresentation, homeTabName: String) : super(presentation) {
            this.homeTabName = homeTabName
        }

        fun getHomeTabName(): String? {
            return homeTabName
        }
    }

    companion object {
        private val TAG = ShowDetailActivity::class.java.getSimpleName()

        /** Creates an intent that opens the show detail screen */
        fun createIntent(context: Context, item: DetailBundle): Intent {
            val intent = Intent(context, ShowDetailActivity::class.java)
            intent.putExtra("contentItem", item as Serializable)
            return intent
        }
    }

    /**
     * Returns null because the title is shown by the toolbarTitle view instead.
     */
    override fun getActionBarTitle(): String? {
        return null
    }

    /**
     * The null-adapter guard builds the tabs only once, so later calls only repeat the delayed
     * selection. Position 0 holds the recent sort and position 1 holds the popular sort. Each
     * fragment is created through a lambda rather than built up front.
     */
    private fun setUpTabs() {
        if (findViewById<ViewPager>(R.id.viewPager).adapter == null) {
            val detailBundle = mContentItemExtra as DetailBundle
            val title = detailBundle.getPresentation().title

            val tabAdapter = TabAdapter(supportFragmentManager)
            val recent = mPresentation.recentRecipesSort
            tabAdapter.addItem(TabAdapter.Item({
                ShowsChildFragment.newInstance(title, recent as SortPresentationModel) }, recent.sortName))
            val popular = mPresentation.popularRecipesSort
            tabAdapter.addItem(TabAdapter.Item({
                ShowsChildFragment.newInstance(title, popular as SortPresentationModel) }, popular.sortName))
            findViewById<ViewPager>(R.id.viewPager).setAdapter(tabAdapter)
            // Tabs are created from the adapter, so this call must come after setAdapter.
            findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
            findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(createTabSelectedListener())
        }
        val landingBundle = mContentItemExtra as? ShowsLandingBundle
        // Runs on the calling thread's looper after 300 ms, so it overrides the page chosen by
        // selectInitialTab. A tab name of "popular" selects page 1. Any other value, including a
        // missing landing bundle, selects page 0.
        Handler().postDelayed({
            val tabName = landingBundle?.getTabName() ?: ""
            if (tabName.equals("popular")) {
                findViewById<ViewPager>(R.id.viewPager).setCurrentItem(1)
            } else {
                findViewById<ViewPager>(R.id.viewPager).setCurrentItem(0)
            }
        }, 300)
    }

    private fun createTabSelectedListener(): TabLayout.OnTabSelectedListener {
        return object : TabLayout.OnTabSelectedListener {
            /**
             * Tracks a screen named "title:sortName", for example "Title:Popular". Only
             * ShowsItemPresentation presentations are tracked; for any other presentation the
             * builder is dropped.
             */
            override fun onTabSelected(tab: TabLayout.Tab) {
                val detailBundle = mContentItemExtra as DetailBundle
                val selected = getSortModelAt(tab.getPosition())
                val presentation = detailBundle.getPresentation()
                val screenName = presentation.title + ":" + selected.sortName
                val builder = analyticsManager.createScreenBuilder(screenName, false)
                if (presentation is ShowsItemPresentation) {
                    analyticsManager.trackScreen(
                        showsScreenDataFactory.createShowsItemData(builder, presentation, selected.sortName)
                            .build(),
                        true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        }
    }

    /**
     * Reads the sort back from the fragment at that tab position. The !! assertions throw
     * NullPointerException if the adapter or the fragment is null.
     */
    private fun getSortModelAt(tabPosition: Int): SortPresentationModel {
        val adapter = findViewById<ViewPager>(R.id.viewPager).adapter as TabAdapter?
        val showsChildFragment = adapter!!.getFragment(tabPosition) as ShowsChildFragment?
        return showsChildFragment!!.sortModel
    }

    private fun selectInitialTab() {
        findViewById<ViewPager>(R.id.viewPager).setCurrentItem(getCurrentTabIndex())
        // The page listener is added only while pageChangeListener is null.
        pageChangeListener ?: findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(
            createPageChangeListener())
    }

    /**
     * A value of -1 means no page has been recorded yet. For example, mCurrentPage -1 with
     * sortPosition 1 gives 1, while mCurrentPage 0 gives 0.
     */
    private fun getCurrentTabIndex(): Int {
        if (mCurrentPage == -1) {
            return mPresentation.initialSort.sortPosition
        } else {
            return mCurrentPage
        }
    }

    /**
     * Builds the tabs first, because selectInitialTab uses the ViewPager that setUpTabs
     * configures.
     */
    override fun handleHomeButton() {
        setUpTabs()
        selectInitialTab()
    }
}
