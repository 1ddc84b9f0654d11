/*
 * Shows the user's saved content as four tabs (recipes, videos, collections, boards) in a
 * ViewPager tied to the host activity's shared tab strip and toolbar. Search and refresh are sent
 * to whichever tab fragment the pager currently shows. A searchActive flag, set by enterSearchMode
 * and cleared by exitSearchMode, decides whether text typed in the toolbar search field goes to
 * presenter.search and whether a refresh reloads a tab or searches it again. The edit menu item
 * follows the presenter's has* state for the selected tab and stays hidden while searching.
 * Selecting a tab also sends an analytics screen event built from that tab's presentation and sort
 * order.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.mystuff.edit.EditMyStuffActivity
import com.fenbevex.android.foodnetwork.adapters.TabAdapter
import com.fenbevex.android.foodnetwork.api.services.Sort
import com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment
import com.fenbevex.android.foodnetwork.fragments.BaseTopLevelFragment
import com.fenbevex.android.foodnetwork.fragments.mystuff.boards.MyBoardsFragment
import com.fenbevex.android.foodnetwork.fragments.mystuff.collections.MyRecipeCollectionsFragment
import com.fenbevex.android.foodnetwork.fragments.mystuff.recipes.MyRecipesFragment
import com.fenbevex.android.foodnetwork.fragments.mystuff.videos.MyVideosFragment
import com.fenbevex.android.foodnetwork.interfaces.OnHomeKeyPressed
import com.fenbevex.android.foodnetwork.interfaces.PaginableContentView
import com.fenbevex.android.foodnetwork.interfaces.extensions.letIfNotNull
import com.fenbevex.android.foodnetwork.interfaces.extensions.orFalse
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.ContentItemModel
import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyRecipeCollectionsPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyVideosPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider
import com.fenbevex.android.foodnetwork.util.NavTabUtils
import com.fenbevex.android.foodnetwork.util.ViewUtils

import javax.inject.Inject

import nucleus.factory.RequiresPresenter

import rx.subjects.PublishSubject

/**
 * SavesPresenter is the presenter class the Nucleus annotation ties to this view.
 */
@RequiresPresenter(SavesPresenter::class)
class SavesFragment : BaseTopLevelFragment<SavesPresenter, ContentItem>(), PaginableContentView<PaginablePresentation<*>, ContentItem> {

    /**
     * Used only to tint the cursor of the toolbar search field.
     */
    @Inject
    lateinit var viewUtils: ViewUtils
    /**
     * Set in onCreateOptionsMenu. setEditVisible checks it for null, but the search-mode methods
     * dereference it with !!.
     */
    private var editMenuItem: MenuItem? = null
    private var searchMenuItem: MenuItem? = null
    /**
     * Supplies the recipe box link used for the first tab and for this screen's own load.
     */
    @Inject
    lateinit var configPresentationProvider: ConfigPresentationProvider

    /**
     * Kept so that onPause can remove, and onResume can re-add, the same listener instance on the
     * activity's shared tab layout.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    /**
     * Kept so that each menu creation and onDestroyView can remove the previous watcher from the
     * shared toolbar field before another is added.
     */
    private var searchTextWatcher: TextWatcher? = null

    /**
     * Holds the latest text from the search field. It is reused when the tab changes or the IME
     * search key is pressed, and it is emptied by setupSearchResults.
     */
    var query = ""

    /**
     * Implemented by tabs that can be searched. The key goes to presenter.search, and
     * updateContent receives the results together with the query.
     */
    interface Searchable<T> {
        fun getSearchKey(): String
        fun updateContent(searchValue: String, t: T)
    }

    /**
     * Tabs report their sort order through this for the analytics events. A missing tab counts as
     * false through orFalse.
     */
    interface Sortable {
        fun isAscending(): Boolean
    }

    /**
     * True between enterSearchMode and exitSearchMode. It gates the watcher, setEditVisible,
     * refreshTab and the page-change handling.
     */
    private var searchActive: Boolean = false


    /**
     * Emits the pager position on a page change, but only when search is off.
     */
    private val tabPositionSubject: PublishSubject<Int> = PublishSubject.create()

    /**
     * Read again on each access, so it always follows the pager's current item. It is null before
     * the view or the TabAdapter exists.
     */
    private val currentTabFragment: BaseContentAnalyticsFragment<*, *>?
        get() {
            val viewPager = findChildView(R.id.viewPagerMyStuff) as ViewPager?
            val adapter = viewPager?.adapter
            return if (viewPager != null && adapter is TabAdapter) {
                adapter.getFragment(viewPager.currentItem) as BaseContentAnalyticsFragment<*, *>
            } else {
                null
            }
        }

    private fun getSearchableFragment(): Searchable<ContentItem>? {
        return currentTabFragment as Searchable<ContentItem>?
    }


    /**
     * Created on the first lookup and emptied in onDestroyView, so it never holds views from a
     * destroyed layout.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun getScreenName(): String? {
        return "My Stuff"
    }

    override fun getScreenTitle(): String {
        return getString(R.string.saves)
    }

    override fun getStyleRes(): Int {
        return NavTabUtils.defaultTabIndex
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        registerEventBus()
        // Needs the inflated view, because findChildView returns null until the fragment has one.
        setUpTabs()
        setHasOptionsMenu(true)
        // The tabs load their own lists; this screen's load starts from the recipe box link.
        presenter.loadContent(configPresentationProvider.config.recipeBox.recipeLink)
    }

    /**
     * Builds the adapter only when the pager has none. The delayed tab selection below runs either
     * way.
     */
    private fun setUpTabs() {
        val vp = findChildView(R.id.viewPagerMyStuff) as ViewPager
        if (vp.adapter == null) {
            val recipeBox = configPresentationProvider.config.recipeBox
            val adapter = TabAdapter(childFragmentManager)

            // Tab order is recipes 0, videos 1, collections 2, boards 3. The position switches in
            // dispatchTabEvent, the edit click, onPageSelected and the delayed selection all
            // assume this order.
            adapter.addItem(TabAdapter.Item({
                MyRecipesFragment.newInstance(recipeBox.recipeLink,
                        MyRecipesFragment.EmptyConfig(
                                getString(R.string.my_recipes_empty_title_text),
                                getString(R.string.my_recipes_empty_description_text),
                                getString(R.string.my_recipes_search_our_recipes),
                                getString(R.string.my_saves_see_our_top_picks),
                                null,
                                getString(R.string.no_saved_recipes_empty_search_text),
                                getString(R.string.find_recipes_for_search),
                                ""))
            }, getString(R.string.my_recipes_tab_name)))
                    .addItem(TabAdapter.Item({ MyVideosFragment.newInstance() }, getString(R.string.my_videos_tab_name)))
                    .addItem(TabAdapter.Item({ MyRecipeCollectionsFragment.newInstance() }, getString(R.string.my_collections_tab_name)))
                    .addItem(TabAdapter.Item({ MyBoardsFragment.newInstance() }, getString(R.string.my_boards_tab_name)))

            (findChildView(R.id.viewPagerMyStuff) as ViewPager).adapter = adapter
            (findChildView(R.id.viewPagerMyStuff) as ViewPager).addOnPageChangeListener(tabChangeListener)
            (findChildView(R.id.viewPagerMyStuff) as ViewPager).offscreenPageLimit = 4
            // Runs after the adapter is set, because setupWithViewPager builds the tabs from the
            // adapter's titles.
            setUpTabLayout()
        }

        // A missing or null argument becomes "", which falls to the else branch and opens the
        // recipes tab.
        val extra = arguments?.getString(EXTRA_TAB) ?: ""
        // Select the requested tab after a short delay
        Handler().postDelayed({
            // If the view has been destroyed, the cache has been cleared and view is null, so the
            // lookup gives null and the block returns.
            if (findChildView(R.id.viewPagerMyStuff) == null) return@postDelayed
            when (extra) {
                // For example, newInstance("videos") leads here and shows position 1. Changing the
                // item fires onPageSelected, which sets the edit item's visibility.
                TAB_VIDEOS -> (findChildView(R.id.viewPagerMyStuff) as ViewPager).currentItem = 1
                TAB_COLLECTIONS -> (findChildView(R.id.viewPagerMyStuff) as ViewPager).currentItem = 2
                TAB_BOARDS -> (findChildView(R.id.viewPagerMyStuff) as ViewPager).currentItem = 3
                else -> {
                    // Position 0 may already be current, so setting it might not fire
                    // onPageSelected. Visibility is therefore set directly here.
                    updateEditVisibility()
                    (findChildView(R.id.viewPagerMyStuff) as ViewPager).currentItem = 0
                }
            }
        }, 300)
    }

    /**
     * Always uses the recipes state, whichever tab is shown.
     */
    private fun updateEditVisibility() {
        setEditVisible(presenter.hasRecipes())
    }

    /**
     * Reloads the current tab's content even while search is on.
     */
    fun refreshCurrentTab() {
        currentTabFragment?.setupContent()
    }

    /**
     * In search mode the kept query is run against the tab instead of reloading it. A null
     * fragment gets no setupContent call.
     */
    private fun refreshTab(fragment: BaseContentAnalyticsFragment<*, *>?) {
        if (searchActive) {
            search(fragment as Searchable<*>?, query)
        } else {
            fragment?.setupContent()
        }
    }

    /**
     * Brings the visible tab up to date each time the fragment starts.
     */
    override fun onStart() {
        super.onStart()
        val fragment = currentTabFragment
        if (fragment != null) {
            refreshTab(fragment)
        }
    }

    /**
     * Changes the activity's shared toolbar and tab layout: it hides the logo, shows the tabs as
     * scrollable and binds them to this pager.
     */
    private fun setUpTabLayout() {
        val activity = mainActivity
        activity.toolbarLogo.visibility = View.GONE
        val tabLayout = activity.tabLayout
        tabLayout.visibility = View.VISIBLE
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        tabLayout.setupWithViewPager(findChildView(R.id.viewPagerMyStuff) as ViewPager?)
        // The listener is also stored in tabSelectedListener so it can be detached in onPause.
        tabLayout.addOnTabSelectedListener(createTabSelectedListener())
        val fragment = currentTabFragment
        if (fragment != null) {
            refreshTab(fragment)
        }
    }

    /**
     * Replaces the stored listener on each call. Only a selection does anything; unselect and
     * reselect are ignored.
     */
    private fun createTabSelectedListener(): TabLayout.OnTabSelectedListener {
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                dispatchTabEvent(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        }
        return tabSelectedListener!!
    }

    /**
     * Positions outside 0–3 send nothing.
     */
    private fun dispatchTabEvent(tab: TabLayout.Tab) {
        when (tab.position) {
            0 -> {
                sendRecipeStateEvent(tab)
            }
            1 -> {
                sendVideoStateEvent(tab)
            }
            2 -> {
                sendRecipeCollectionsStateEvent(tab)
            }
            3 -> {
                sendBoardsStateEvent(tab)
            }
        }
    }

    /**
     * The four send* methods follow one pattern. getTabItem reads the tab fragment's presentation;
     * if that is null, no screen is tracked. Otherwise the builder's video flag comes from that
     * presentation, and the sort flag comes from the tab's Sortable.
     */
    private fun sendBoardsStateEvent(tab: TabLayout.Tab) {
        val position = tab.position
        getTabItem<MyBoardsPresentation>(position).letIfNotNull {
            val builder = analyticsManager.createScreenBuilder(null, contentItemUtils.hasVideos(it))
            analyticsManager.trackScreen(screenDataFactory.savesScreenDataFactory.buildSavedBoardsScreenData(builder, (getTabFragment(position) as Sortable?)?.isAscending().orFalse()).build())
        }
    }

    private fun sendVideoStateEvent(tab: TabLayout.Tab) {
        val position = tab.position
        getTabItem<MyVideosPresentation>(position).letIfNotNull {
            val builder = analyticsManager.createScreenBuilder(null, contentItemUtils.hasVideos(it))
            analyticsManager.trackScreen(screenDataFactory.savesScreenDataFactory.buildSavedVideosScreenData(builder, (getTabFragment(position) as Sortable?)?.isAscending().orFalse()).build())
        }
    }

    /**
     * Recipes use the recipe collection presentation type and the sorted-recipes screen data.
     */
    private fun sendRecipeStateEvent(tab: TabLayout.Tab) {
        val position = tab.position
        getTabItem<RecipeCollectionPresentation>(position).letIfNotNull {
            val builder = analyticsManager.createScreenBuilder(null, contentItemUtils.hasVideos(it))
            analyticsManager.trackScreen(screenDataFactory.savesScreenDataFactory.buildSavedRecipesSortedScreenData(builder, (getTabFragment(position) as Sortable?)?.isAscending().orFalse()).build())
        }
    }

    private fun sendRecipeCollectionsStateEvent(tab: TabLayout.Tab) {
        val position = tab.position
        getTabItem<MyRecipeCollectionsPresentation>(position).letIfNotNull {
            val builder = analyticsManager.createScreenBuilder(null, contentItemUtils.hasVideos(it))
            analyticsManager.trackScreen(screenDataFactory.savesScreenDataFactory.buildSavedCollectionsScreenData(builder, (getTabFragment(position) as Sortable?)?.isAscending().orFalse()).build())
        }
    }

    override fun setupContent() {
    }

    override fun onLoadMore() {
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The inflated menu supplies both the search and edit items.
        inflater.inflate(R.menu.menu_search, menu)
        searchMenuItem = menu.findItem(R.id.menu_search)

        // This runs each time the menu is created, and the previous watcher is replaced each time.
        val editText = mainActivity.let { it.toolbarSearchEditText }
        searchTextWatcher?.let { editText.removeTextChangedListener(it) }
        searchTextWatcher = createSearchTextWatcher()
        editText.addTextChangedListener(searchTextWatcher)
        viewUtils.setCursorColor(editText, R.color.Gray35)
        // Consumes the click and switches the toolbar into search mode.
        searchMenuItem!!.setOnMenuItemClickListener {
            enterSearchMode(editText)
            true
        }

        this.editMenuItem = menu.findItem(R.id.menu_edit)
        // Asks the presenter to load the items of the current tab, using the same position order
        // as the adapter.
        editMenuItem!!.setOnMenuItemClickListener {
            when ((findChildView(R.id.viewPagerMyStuff) as ViewPager).currentItem) {
                0 -> presenter.loadRecipes()
                1 -> presenter.loadVideos()
                2 -> presenter.loadRecipeCollections()
                3 -> presenter.loadBoards()
            }
            true
        }
        updateEditVisibility()
        // The menu items are new each time, so the search-mode UI is applied again. The tab is
        // then searched with the kept query.
        if (searchActive) {
            enterSearchMode(mainActivity.let { it.toolbarSearchEditText })
            refreshTab(currentTabFragment)
        }
    }

    private fun createSearchTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            /**
             * Stores every change, but sends a search only in search mode while a tab is showing.
             */
            override fun afterTextChanged(editable: Editable) {
                query = editable.toString()
                val searchable = getSearchableFragment()
                if (searchable != null && searchActive) {
                    search(searchable, editable.toString())
                }
            }
        }
    }

    /**
     * The tab's key picks what is searched. The query, the false flag and chronological sort are
     * passed through unchanged.
     */
    private fun search(searchable: Searchable<*>?, s: String) {
        searchable.letIfNotNull {
            presenter.search(it.getSearchKey(), s, false, Sort.CHRONO)
        }
    }

    /**
     * Public way to leave search mode through the toolbar's search field.
     */
    fun closeSearch() {
        exitSearchMode(mainActivity.let { it.toolbarSearchEditText })
    }

    /**
     * Sets the flag first, so that setEditVisible is ignored and the text watcher searches from
     * now on.
     */
    private fun enterSearchMode(editText: EditText) {
        searchActive = true
        //Hide the title and show the edit text
        setTitle("")
        // The home key leaves search mode instead of doing its usual action.
        setHomeKeyListener(object : OnHomeKeyPressed {
            override fun onHomeKeyPressed() {
                exitSearchMode(editText)
            }
        })
        editMenuItem!!.isVisible = false
        searchMenuItem!!.isVisible = false
        editText.visibility = View.VISIBLE
        editText.setHint(R.string.search_field_my_stuff_hint)

        systemUtils.showKeyboard(baseActivity as Activity)

        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        // Every editor action is consumed. Only the IME search action hides the keyboard and
        // searches the current tab with the kept query.
        editText.setOnEditorActionListener(TextView.OnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                systemUtils.hideKeyboard(activity!!)
                search(getSearchableFragment()!!, query)
            }
            true
        })


    }

    /**
     * Clears the flag before the field is emptied, which the comment below relies on.
     */
    private fun exitSearchMode(editText: EditText) {
        searchActive = false
        //Hide the search field show the title
        mainActivity.let { it.toolbarSearchEditText.visibility = View.GONE }
        setTitleRes(R.string.saves)

        systemUtils.hideKeyboard(baseActivity as Activity)

        // Cancels any running search and empties the query before the tab is refreshed.
        setupSearchResults()

        editMenuItem!!.isVisible = true
        searchMenuItem!!.isVisible = true
        // Clearing the text fires the watcher. That stores an empty query and sends no search,
        // since search mode is off.
        editText.setText("")

        // With search off, refreshTab reloads the tab's own content instead of searching it.
        val fragment = currentTabFragment
        if (fragment != null) {
            refreshTab(fragment)
        }
    }

    // Leaves the search results: a search still running is cancelled and the query is cleared, so
    // no late result replaces the tab's own content.
    private fun setupSearchResults() {
        presenter.cancelSearch()
        query = ""
    }

    /**
     * A null item is ignored. The edit screen is started with request code 0.
     */
    fun openEditScreen(contentItem: ContentItem?) {
        if (contentItem != null) {
            startActivityForResult(EditMyStuffActivity.createIntent(context, null, contentItem), 0)
        }
    }

    /**
     * Does nothing before the menu exists or while searching, because enterSearchMode hides the
     * item itself.
     */
    fun setEditVisible(visible: Boolean) {
        if (editMenuItem != null && !searchActive) {
            editMenuItem?.isVisible = visible
        }
    }

    override fun onResume() {
        super.onResume()
        // The tab listener detached in onPause is attached again.
        tabSelectedListener?.let { mainActivity.tabLayout.addOnTabSelectedListener(it) }
    }

    /**
     * Cancels any running search and detaches the tab listener, so a background screen neither
     * receives results nor tracks tab events.
     */
    override fun onPause() {
        super.onPause()
        presenter.cancelSearch()
        removeTabSelectedListener(tabSelectedListener)
    }

    override fun showPaginationInfo(paginablePresentation: PaginablePresentation<*>?) {

    }

    /**
     * Passes the results with the current query to the shown tab, but only while the pager exists
     * and a tab is showing.
     */
    fun updateResults(results: ContentItem) {
        val searchable = getSearchableFragment()
        if (findChildView(R.id.viewPagerMyStuff) as ViewPager? != null && searchable != null) {
            searchable.updateContent(query, results)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores the shared toolbar, which search mode changed, only in search mode while the
        // view can still be found. The cache is cleared after this, so that lookup still works.
        searchTextWatcher?.let { mainActivity.toolbarSearchEditText.removeTextChangedListener(it) }
        if (searchActive && findChildView(R.id.viewPagerMyStuff) as ViewPager? != null) {
            exitSearchMode(mainActivity.let { it.toolbarSearchEditText })
        }
        clearViewCache()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Presenter teardown is called here explicitly, after the base class's onDestroy.
        presenter.onDestroy()
    }

    override fun hideLoading() {

    }

    override fun onFragmentCreated() {

    }

    /**
     * Subscribers get page positions only from changes made outside search mode.
     */
    fun getTabPositionSubject(): PublishSubject<Int> {
        return tabPositionSubject
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This layout holds the viewPagerMyStuff pager that every lookup in this class relies on.
        return inflater.inflate(R.layout.fragment_saves_layout, container, false)
    }

    /**
     * Attached to the pager in setUpTabs. For example, moving to position 2 shows the edit item
     * only if presenter.hasRecipeCollections() is true. An unknown position hides the item.
     */
    private val tabChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            setEditVisible(when (position) {
                0 -> presenter.hasRecipes()
                1 -> presenter.hasVideos()
                2 -> presenter.hasRecipeCollections()
                3 -> presenter.hasBoards()
                else -> false
            })

            // In search mode the newly shown tab is searched with the same query, so its content
            // matches the search field.
            if (isSearchActive()) {
                if (currentTabFragment != null) {
                    search(currentTabFragment as Searchable<*>, query)
                }
            } else {
                getTabPositionSubject().onNext(position)
            }
        }
    }

    fun isSearchActive(): Boolean {
        return searchActive
    }

    // Looks up a child view of the fragment's layout, caching the result
    fun findChildView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached null counts as a miss, so an id that was not found is searched again on each
        // call while the view exists.
        var childView: View? = viewCache!![id]
        if (childView == null && view != null) {
            childView = view!!.findViewById(id)

            viewCache!![id] = childView
        }

        return childView
    }

    /**
     * Called from onDestroyView after the toolbar has been restored, because that step still looks
     * up the pager.
     */
    fun clearViewCache() {
        viewCache?.clear()
    }

    companion object {
        private val TAG = SavesFragment::class.java.simpleName

        /**
         * Argument key read in setUpTabs to choose the first tab shown.
         */
        private val EXTRA_TAB = "tab_extra"

        /**
         * Values accepted by newInstance. Any other value, or null, opens the recipes tab.
         */
        val TAB_VIDEOS = "videos"
        val TAB_COLLECTIONS = "collections"
        val TAB_BOARDS = "boards"

        fun newInstance(tab: String?): SavesFragment {
            val fragment = SavesFragment()
            val args = Bundle()
            args.putString(EXTRA_TAB, tab)
            fragment.arguments = args
            return fragment
        }
    }
}

/**
 * Reads the pager straight from requireView without the cache. It throws if the fragment has no
 * view, and gives null when the pager has no TabAdapter.
 */
fun <T> SavesFragment.getTabFragment(position: Int): T? {
    return with(requireView()) {
        findViewById<ViewPager>(R.id.viewPagerMyStuff).run {
            (adapter as? TabAdapter)?.getFragment(position) as? T
        }
    }
}

/**
 * Returns the tab fragment's presentation, or null when there is no fragment at that position or
 * its presentation is null.
 */
fun <T : ContentItem> SavesFragment.getTabItem(position: Int): T? {
    getTabFragment<BaseContentAnalyticsFragment<*, *>>(position)?.run {
        return presentation as? T
    }
    return null
}
