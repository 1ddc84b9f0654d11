/*
 * Runs the app's search flows through its real screens under Robolectric. LoopbackSearch starts
 * MainActivity, SearchActivity or SearchIndexActivity against the loopback content server and the
 * app's Koin graph. Private helpers find the latest fragment of a type, lay RecyclerViews out at a
 * fixed 1080 by 4000 pixels so their rows exist, and find rows or controls by the text a person
 * reads. There are two kinds of wait: idle() after a click that only queues main-thread work, and
 * settle when answers come on the app's own threads; a condition that expects rows lays the list
 * out again on each poll. Several tests share openRecipesSheet and pickIndianCuisine, so changing
 * those paths changes all of them.
 */
package com.fenbevex.android.foodnetwork.activities.search

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.search.filter.FilterHostFragment
import com.fenbevex.android.foodnetwork.activities.search.filter.extra.FilterDetailFragment
import com.fenbevex.android.foodnetwork.activities.search.filter.extra.SelectedFiltersFragment
import com.fenbevex.android.foodnetwork.activities.search.ingredient.AddIngredientFragment
import com.fenbevex.android.foodnetwork.activities.search.ingredient.IngredientSearchFragment
import com.fenbevex.android.foodnetwork.activities.search.ingredient.SearchByIngredientLandingFragment
import com.fenbevex.android.foodnetwork.fragments.IngredientSearchUpsellFragment
import com.fenbevex.android.foodnetwork.fragments.search.SearchSuggestionFragment
import com.fenbevex.android.foodnetwork.activities.visibleTexts
import com.fenbevex.android.foodnetwork.fragments.search.tabs.ClassSearchFragment
import com.fenbevex.android.foodnetwork.fragments.search.tabs.TabRecipesFragment
import com.fenbevex.android.foodnetwork.fragments.search.tabs.TabResultsFragment
import com.veltavo.fnplus.shared.network.dto.Filter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The search jobs through the screens as the app joins them (real App, Koin graph, main screen),
 * with the content server on loopback: landing, suggestions, recent searches, results and the index search, the
 * filter sheet and its pages, the ingredient search and its upsell page.
 */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {

    /**
     * The rule must be public and annotated on its getter for JUnit 4. LoopbackSearch wraps the
     * server's setup around each test.
     */
    @get:Rule
    val loopback = LoopbackSearch()

    /**
     * last() takes the latest fragment of type F in the manager's list and throws
     * NoSuchElementException, failing the test, if there is none.
     */
    private inline fun <reified F : Fragment> MainActivity.shown(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().last()

    /** Lays the list out so that its rows exist. */
    private fun RecyclerView.layOut() {
        // Both dimensions are exact, so the list is 4000 pixels tall whatever its content. Layout
        // then creates a child for every row that fits; before layout, children is empty.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    /** The texts of the list's rows. */
    private fun RecyclerView.rowTexts(): List<String> {
        layOut()
        // A row is either a TextView itself or holds one with id textView. A row with neither
        // gives null, and reading its text throws.
        return children.map { ((it as? TextView) ?: it.findViewById(R.id.textView)).text.toString() }.toList()
    }

    /** The shown control on this view that reads [word] to a person, or null. */
    private fun View.withWord(word: String): View? = when {
        // A view that is not VISIBLE is skipped together with everything under it, so only
        // controls a person could see can match.
        visibility != View.VISIBLE -> null
        // The text must match exactly; takeIf gives the view itself or null.
        this is TextView -> takeIf { text.toString() == word }
        // The search is depth-first and returns the first match in child order.
        this is ViewGroup -> children.firstNotNullOfOrNull { it.withWord(word) }
        else -> null
    }

    @Test
    fun theLandingShowsTrendingTermsAndThreeLettersBringSuggestions() {
        // The Search tab opens on the ingredient page, whose search button leads to the text search.
        val main = loopback.openMain(LandingDestination.SearchByIngredientLanding())
        // If no visible view reads "Search recipes", !! fails the test here.
        main.shown<SearchByIngredientLandingFragment>().requireView().withWord("Search recipes")!!.performClick()
        loopback.idle()
        val landing = main.shown<SearchLandingFragment>().requireView()
        // The five trending terms must show in this order.
        assertEquals(
            listOf("chicken", "pasta", "chocolate", "tacos", "salmon"),
            landing.findViewById<RecyclerView>(R.id.recyclerView).rowTexts()
        )

        val searchView = landing.findViewById<SearchView>(R.id.searchView)
        assertEquals("Search recipes", searchView.queryHint)
        searchView.requestFocus()
        // setQuery with submit false only changes the text. Two letters must not bring the
        // suggestions fragment.
        searchView.setQuery("ch", false)
        loopback.idle()
        assertTrue(main.supportFragmentManager.fragments.none { it is SearchSuggestionFragment })

        // The third letter must bring suggestions, so three letters is the threshold this test
        // pins.
        searchView.setQuery("chi", false)
        loopback.idle()
        val suggestions = main.shown<SearchSuggestionFragment>().requireView().findViewById<RecyclerView>(R.id.suggestions)
        assertEquals(View.VISIBLE, suggestions.visibility)
        assertTrue("no suggestion for chi", suggestions.adapter!!.itemCount > 0)
    }

    private fun MainActivity.submit(query: String) {
        // setQuery with submit true also fires the query listener's submit path, as the keyboard's
        // search key does.
        shown<SearchLandingFragment>().requireView().findViewById<SearchView>(R.id.searchView).setQuery(query, true)
        loopback.idle()
    }

    /** The landing's recent searches, as listed. */
    private fun MainActivity.recentSearches(): List<String> =
        shown<SearchLandingFragment>().requireView().findViewById<ViewGroup>(R.id.recentContainer).children
            .mapNotNull { it.findViewById<TextView>(R.id.tvSearchText)?.text?.toString() }.toList()

    @Test
    fun submittedQueriesAreTheLandingsRecentSearchesNewestFirstThreeAtMost() {
        // Each query is submitted from a fresh main screen. Newest first and without repeats, the
        // order is chicken, salmon, pasta, tacos; pasta counts once, and the three shown are
        // chicken, salmon, pasta.
        listOf("pasta", "tacos", "pasta", "salmon", "chicken").forEach { loopback.openMain(LandingDestination.SearchLanding()).submit(it) }

        val main = loopback.openMain(LandingDestination.SearchLanding())
        // settle returns false at its time limit instead of throwing. assertTrue turns a timeout
        // into a failure whose message is the list as last read.
        assertTrue(main.recentSearches().toString(), loopback.settle { main.recentSearches() == listOf("chicken", "salmon", "pasta") })

        // A discarded search leaves the list, and the next one takes its place.
        val salmon = main.shown<SearchLandingFragment>().requireView().findViewById<ViewGroup>(R.id.recentContainer).getChildAt(2)
        salmon.findViewById<View>(R.id.ivDiscard).performClick()
        // Tacos was kept but not shown as fourth newest, and it moves up once salmon leaves.
        assertTrue(main.recentSearches().toString(), loopback.settle { main.recentSearches() == listOf("chicken", "pasta", "tacos") })
    }

    @Test
    fun aSubmittedQueryOpensTheResultTabs() {
        val main = loopback.openMain(LandingDestination.SearchLanding())
        main.submit("chicken")
        val search = main.shown<SearchFragment>()
        val results = search.requireView()
        // The pager only shows once the server's answer has arrived on the app's threads, so this
        // waits with settle rather than idle.
        assertTrue("no result tabs", loopback.settle { results.findViewById<View>(R.id.viewPager).visibility == View.VISIBLE })
        // assertNotEquals accepts either GONE or INVISIBLE for the no-results message.
        assertNotEquals(View.VISIBLE, results.findViewById<View>(R.id.tvNoResultsAtAnyTab).visibility)
        // The top results tab lists what the server found.
        val top = search.childFragmentManager.fragments.filterIsInstance<TabResultsFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // A list with zero height lays out no rows, so the wait is for both a height and at least
        // one child.
        assertTrue("the list shows no rows on the page", loopback.settle { top.height > 0 && top.childCount > 0 })
        // row throws an AssertionError that lists the row texts if no row matches, so the call
        // itself is the check.
        top.row(R.id.tvContentName, "Chicken Tikka")
        // A section's header offers the section's own tab in a word.
        assertTrue(top.withWord("See more") != null)
    }

    /** Opens the results of [query] on [tab] and gives that tab's list [listId] once it shows rows. */
    private inline fun <reified F : Fragment> openTab(query: String, tab: SearchTab, listId: Int): RecyclerView {
        // single() requires exactly one fragment of type F among the SearchFragment's children, so
        // the given tab must have been created.
        val list = loopback.openMain(LandingDestination.SearchResults(query, tab)).shown<SearchFragment>().childFragmentManager.fragments.filterIsInstance<F>().single()
            .requireView().findViewById<RecyclerView>(listId)
        // layOut runs inside the condition, so each poll lays the list out again after new data
        // may have arrived.
        assertTrue("no rows", loopback.settle { list.layOut(); list.childCount > 0 })
        return list
    }

    @Test
    fun aSearchsLiveClassReadsLiveClassAndItsClassRowsShowNoUnknownProgress() {
        // A live class among the top results must show the label "Live Class".
        openTab<TabResultsFragment>("Taco Tuesday", SearchTab.TopResultsTab, R.id.recyclerView).row(R.id.tvClassLabel, "Live Class")
        val classes = openTab<ClassSearchFragment>("Knife", SearchTab.ClassesTab, R.id.searchResultsList)
        // No shown text on the classes tab may contain "null", which is what a missing value
        // becomes when it is formatted into text.
        assertTrue(visibleTexts(classes).toString(), visibleTexts(classes).none { "null" in it })
    }

    @Test
    fun theSalmonTileListsItsRecipes() {
        val main = loopback.openMain(LandingDestination.SearchByIngredientLanding())
        // The tiles must be laid out before getChildAt can return one.
        val tiles = main.shown<SearchByIngredientLandingFragment>().requireView().findViewById<RecyclerView>(R.id.rv_main_categories)
        tiles.layOut()
        tiles.getChildAt(3).performClick() // the fourth tile, Salmon's picture
        loopback.idle()
        val seeRecipes = main.shown<IngredientSearchFragment>().requireView().findViewById<Button>(R.id.seeRecipesButton)
        // The button's count comes from the server's answer for Salmon, so the test waits for "See
        // 3 recipes".
        assertTrue(seeRecipes.text.toString(), loopback.settle { seeRecipes.text == "See 3 recipes" })
        seeRecipes.performClick()
        loopback.idle()
        val recipes = main.shown<SearchFragment>().childFragmentManager.fragments.filterIsInstance<TabRecipesFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.searchResultsList)
        assertTrue(loopback.settle { recipes.layOut(); recipes.childCount > 0 })
        // The recipes tab's hint must agree with the three recipes the button promised.
        recipes.row(R.id.tvResultsHint, "3 results")
    }

    @Test
    fun aQueryWithoutResultsShowsTheNoResultsMessageInsteadOfTheTabs() {
        val main = loopback.openMain(LandingDestination.SearchLanding())
        // The server has no results for this query.
        main.submit("qwxzy")
        val results = main.shown<SearchFragment>().requireView()
        val message = results.findViewById<TextView>(R.id.tvNoResultsAtAnyTab)
        assertTrue("no message", loopback.settle { message.visibility == View.VISIBLE })
        // The message repeats the query that found nothing.
        assertTrue(message.text.toString(), message.text.contains("qwxzy"))
        // The tabs stay hidden while the message shows.
        assertNotEquals(View.VISIBLE, results.findViewById<View>(R.id.viewPager).visibility)
    }

    /** Lays the list out and gives its row holding a [TextView] [id] that reads [text]. */
    private fun RecyclerView.row(id: Int, text: String): View {
        layOut()
        return children.firstOrNull { it.findViewById<TextView>(id)?.text?.toString() == text }
            ?: throw AssertionError("no row reads $text: " + children.map { it.findViewById<TextView>(id)?.text }.toList())
    }

    /** Searches chicken, opens the recipes tab's filter sheet and gives the tab's list and the sheet. */
    private fun openRecipesSheet(): Pair<RecyclerView, Fragment> {
        val search = loopback.openMain(LandingDestination.SearchResults("chicken")).shown<SearchFragment>()
        val pager = search.requireView().findViewById<ViewPager>(R.id.viewPager)
        // The tabs show only after the server answers, so the pager's visibility is awaited.
        assertTrue("no result tabs", loopback.settle { pager.visibility == View.VISIBLE })
        // The TabRecipesFragment lookup below depends on page 2 being the recipes tab.
        pager.currentItem = 2
        loopback.idle()
        val recipes = search.childFragmentManager.fragments.filterIsInstance<TabRecipesFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.searchResultsList)
        // Chicken gives 5 recipes. The hint row carrying that count holds the Filter control that
        // opens the sheet.
        recipes.row(R.id.tvResultsHint, "5 results").withWord("Filter")!!.performClick()
        loopback.idle()
        // The sheet is found in the SearchFragment's parent manager under FilterHostFragment.TAG,
        // not among its children.
        return recipes to search.parentFragmentManager.findFragmentByTag(FilterHostFragment.TAG)!!
    }

    @Test
    fun aFilterPickedInTheRecipesTabsSheetNarrowsItsResults() {
        val (recipes, host) = openRecipesSheet()
        // The sheet opens on the tab's results; a course picked in it searches again, and its results replace the tab's.
        val sheet = host.requireView()
        val showResults = sheet.findViewById<Button>(R.id.filterHostShowResults)
        // The sheet starts from the tab's count, so the button reads 5 before anything is picked.
        assertEquals("Show 5 results", showResults.text)
        sheet.findViewById<RecyclerView>(R.id.rvCategories).row(R.id.textView, "Lunch").performClick()
        loopback.idle()
        // Lunch narrows 5 to 1, and the button text turns singular at one.
        assertEquals("Show 1 result", showResults.text)
        showResults.performClick()
        loopback.idle()
        // After Show results, the tab's own hint must agree with the count the sheet showed.
        recipes.row(R.id.tvResultsHint, "1 result")
    }

    /** Opens the recipes tab's sheet on its Cuisine page and picks Indian there; gives the sheet and the page. */
    private fun pickIndianCuisine(): Pair<Fragment, FilterDetailFragment> {
        val host = openRecipesSheet().second
        val categories = host.requireView().findViewById<RecyclerView>(R.id.rvCategories)
        // The drill-down rows follow the inline course rows and their divider.
        categories.scrollToPosition(3)
        categories.row(R.id.textView, "Cuisine").performClick()
        loopback.idle()

        // The Cuisine page opens as the one FilterDetailFragment among the sheet's children.
        val cuisines = host.childFragmentManager.fragments.filterIsInstance<FilterDetailFragment>().single()
        val list = cuisines.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // This wait is not asserted on its own; the row() call below fails if Indian never shows.
        loopback.settle { list.layOut(); list.childCount > 0 }
        list.row(R.id.textView, "Indian").performClick()
        loopback.idle()
        return host to cuisines
    }

    @Test
    fun aCuisinePickedOnItsDrillDownPageIsShownSelectedAndNarrowsTheSheetsResults() {
        val (host, cuisines) = pickIndianCuisine()
        val showResults = host.requireView().findViewById<Button>(R.id.filterHostShowResults)
        // settle only waits here; the assertEquals below reports the actual text if the count
        // never reaches 2.
        loopback.settle { showResults.text == "Show 2 results" }
        assertEquals("Show 2 results", showResults.text)
        val indian = cuisines.requireView().findViewById<RecyclerView>(R.id.recyclerView).row(R.id.textView, "Indian")
        // A picked cuisine shows through its image view's selected state.
        assertTrue(indian.findViewById<View>(R.id.imageView).isSelected)
    }

    @Test
    fun aPickListedOnItsCategorysSelectionsPageIsRemovedThereAndTheSheetSearchesAgain() {
        val (host, cuisines) = pickIndianCuisine()
        // The drill-down page's selection line opens the category's selections.
        cuisines.requireView().findViewById<View>(R.id.selectedFiltersValue).performClick()
        loopback.idle()
        // The selections page is found by SelectedFiltersFragment.tag in the sheet's child
        // manager.
        val selections = host.childFragmentManager.findFragmentByTag(SelectedFiltersFragment.tag)!!
            .requireView().findViewById<RecyclerView>(R.id.fv_recycler)
        // Only the one pick, Indian, is listed.
        assertEquals(listOf("Indian"), selections.rowTexts())

        // Clicking the only listed pick removes it, and chicken's count goes back to 5.
        selections.row(R.id.textView, "Indian").performClick()
        val showResults = host.requireView().findViewById<Button>(R.id.filterHostShowResults)
        loopback.settle { showResults.text == "Show 5 results" }
        assertEquals("Show 5 results", showResults.text)
        // Nothing is left to list: the page closes on the drill-down page.
        assertTrue(host.childFragmentManager.findFragmentById(R.id.filterHostContainer) is FilterDetailFragment)
    }

    @Test
    fun aPickedIngredientCountsTheServersRecipes() {
        // The ingredient search opens directly, with nothing picked, so See recipes starts
        // disabled.
        val main = loopback.openMain(LandingDestination.IngredientSearch(IngredientsBundle("explore")))
        val page = main.shown<IngredientSearchFragment>().requireView()
        val seeRecipes = page.findViewById<Button>(R.id.seeRecipesButton)
        assertFalse(seeRecipes.isEnabled)
        // The page's word opens the add page, whose field says what it searches; its Cancel comes back.
        page.withWord("Add ingredient")!!.performClick()
        loopback.idle()
        // The add page is a child of IngredientSearchFragment, found under
        // AddIngredientFragment.getTag().
        val add = main.shown<IngredientSearchFragment>().childFragmentManager.findFragmentByTag(AddIngredientFragment.getTag())!!
        assertEquals("Search ingredients", add.requireView().findViewById<EditText>(R.id.searchField).hint)
        add.requireView().withWord("Cancel")!!.performClick()
        loopback.idle()

        val suggested = page.findViewById<RecyclerView>(R.id.addIngredientRecyclerView)
        // The first suggestion's text is kept so the test can check that it leaves the suggestions
        // after it is picked.
        val first = suggested.rowTexts().first()
        suggested.getChildAt(0).performClick()
        // The pick is animated, and the suggestions are fetched again when the animation ends.
        assertTrue("no recipe counted for $first", loopback.settle { seeRecipes.isEnabled })
        assertFalse(suggested.rowTexts().contains(first))
    }

    @Test
    fun theSearchScreensFilterIconIsGrayOnTopResultsAndBlackOnAnotherTab() {
        // SearchActivity is built on its own with its own intent, not through MainActivity.
        val search = Robolectric.buildActivity(SearchActivity::class.java, SearchActivity.createIntent(loopback.app, "chicken")).setup().get()
        val pager = search.findViewById<ViewPager>(R.id.viewPager)
        assertTrue("no result tabs", loopback.settle { pager.visibility == View.VISIBLE })
        val icon = search.findViewById<ImageView>(R.id.ivFilter)
        // On the first page, the top results tab, the icon's tint list must default to the gray
        // resource.
        assertEquals(ContextCompat.getColor(search, R.color.gray), ImageViewCompat.getImageTintList(icon)?.defaultColor)
        pager.currentItem = 2
        loopback.idle()
        // After moving to page 2, the tint must turn black.
        assertEquals(ContextCompat.getColor(search, R.color.black), ImageViewCompat.getImageTintList(icon)?.defaultColor)
    }

    @Test
    fun anIndexSearchSendsItsFiltersAndListsWhatTheServerFinds() {
        // The index search is built for the recipes tab with one Indian cuisine filter; the checks
        // rely only on the server finding results for it.
        val intent = SearchIndexActivity.buildSearchIntent(
            loopback.app, SearchTab.RecipesTab, setOf(Filter("cuisine:indian", "Indian", 0)), false, "Indian"
        )
        val index = Robolectric.buildActivity(SearchIndexActivity::class.java, intent).setup().get()
        loopback.idle()

        // The no-results text stays gone and the list has at least one item.
        assertEquals(View.GONE, index.findViewById<View>(R.id.tvNoResults).visibility)
        assertTrue(index.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount > 0)
    }

    @Test
    fun anIndexPageTitleCountsTheResultsOfTheFiltersPickedInItsSheet() {
        // As the Recipes tab opens it: no filters, no title, the filter sheet opened at the start.
        val intent = SearchIndexActivity.buildSearchIntent(loopback.app, SearchTab.RecipesTab, emptySet(), true)
        val index = Robolectric.buildActivity(SearchIndexActivity::class.java, intent).setup().get()
        loopback.idle()
        val sheet = index.supportFragmentManager.findFragmentByTag(FilterHostFragment.TAG)!!.requireView()
        val showResults = sheet.findViewById<Button>(R.id.filterHostShowResults)
        // The count is the second word of the button text: "Show 5 results" gives "5".
        val all = showResults.text.split(" ")[1]
        // The title must read "N Recipes" with the button's count; the button text is the failure
        // message.
        assertEquals(showResults.text.toString(), "$all Recipes", index.supportActionBar!!.title)

        sheet.findViewById<RecyclerView>(R.id.rvCategories).row(R.id.textView, "Lunch").performClick()
        loopback.idle()
        val lunch = showResults.text.split(" ")[1]
        // Lunch must change the count, or the second title check could pass on the old title.
        assertNotEquals(all, lunch)
        showResults.performClick()
        loopback.idle()
        // After Show results, the title takes the narrowed count.
        assertEquals(showResults.text.toString(), "$lunch Recipes", index.supportActionBar!!.title)
    }

    @Test
    fun theUpsellTagOpensTheUpsellPage() {
        // createIntentForTab with the upsell page's TAG opens MainActivity on that page.
        val main = Robolectric.buildActivity(
            MainActivity::class.java, MainActivity.createIntentForTab(loopback.app, IngredientSearchUpsellFragment.TAG)
        ).setup().get()
        loopback.idle()
        val upsell = main.shown<IngredientSearchUpsellFragment>()
        // The upsell text view stays hidden on this page.
        assertEquals(View.GONE, upsell.requireView().findViewById<View>(R.id.upsellTextView).visibility)
        // isShown requires the button and all of its ancestors to be visible. The width check also
        // needs it laid out, and it must have a drawable.
        upsell.requireView().findViewById<ImageView>(R.id.backButton).run { assertTrue(drawable != null && isShown && width > 0) }
    }
}
