/*
 * Robolectric tests that drive the real screens against the loopback server the program rule runs.
 * Each test calls signIn with its own name, or skips signIn to act as a guest, then seeds server
 * state through the same API and repositories the app uses. It then starts an activity and waits
 * with idle or idleUntil before it reads adapter titles or view texts. savesTab, savedList and
 * titles chain to reach one page's list, isSaved checks the server directly, and openSaveSheet is
 * shared by the three save-sheet tests.
 */
package com.fenbevex.android.foodnetwork.saves

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.google.android.material.textfield.TextInputLayout
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.collection.RecipeCollectionActivity
import com.fenbevex.android.foodnetwork.activities.universalsaves.UniversalSavesRecipeActivity
import com.fenbevex.android.foodnetwork.adapters.save.SavesListItem
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.fragments.home.saves.SavesNavigationFragment
import com.fenbevex.android.foodnetwork.fragments.home.saves.universal.UniversalSavesImportUrlDialog
import com.fenbevex.android.foodnetwork.fragments.saves.OnBoardingLandingFragment
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.add.CreateFolderToRecipeBoxRequest
import com.veltavo.fnplus.shared.network.repositories.universalsaves.UniversalSavesRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Saves and boards as the program runs them: the Saves tab of the main screen lists what the signed-in
 * user has saved on the server (recipes, classes and courses, boards; a personal recipe opens from
 * its card and its edit entry opens the editor); the save sheet, opened from a recipe card's save icon, saves the
 * item there for a signed-in user and puts it on the board picked, Remove takes it out again, and
 * a guest is sent to sign in.
 */
@RunWith(RobolectricTestRunner::class)
class SavesJobTest {

    /**
     * Supplies the app, the loopback server whose baseUrl prefixes every request below, the object
     * lookup get, and the start, idle and text helpers each test uses.
     */
    @get:Rule
    val program = LoopbackProgram()

    /**
     * Defaults to the Recipes page; single() fails the test if the main screen holds no
     * SavesNavigationFragment, or more than one.
     */
    private fun savesTab(tab: LandingDestination.Saves.Tab = LandingDestination.Saves.Tab.Recipes): SavesNavigationFragment {
        val main = program.start(MainActivity::class.java, MainActivity.buildIntent(program.app, LandingDestination.Saves(tab)))
        return main.supportFragmentManager.fragments.filterIsInstance<SavesNavigationFragment>().single()
    }

    /**
     * Asks the server rather than the screen, so the save-sheet tests assert what was stored;
     * blockingFirst waits for the first answer.
     */
    private fun isSaved(id: String) =
        program.get<FnPlusApi>().getRecipeBoxStatus(program.server.baseUrl() + "/itk/v4/recipe-box/is-saved?asset_id=$id").blockingFirst().exists

    /**
     * Saves the asset on the server before any screen starts, so the Saves list finds it on its
     * first load.
     */
    private fun save(id: String) =
        program.get<FnPlusApi>().createCollection(program.server.baseUrl() + "/itk/v4/recipe-box/cards?asset_id=$id").blockingFirst()

    /** The list of the Saves tab's page [tab], loaded. */
    private fun savedList(tab: LandingDestination.Saves.Tab): RecyclerView {
        // The pager page is picked by the tab's ordinal, so the enum order must match the page
        // order; Boards is page 3, as the boards test also uses.
        val page = savesTab(tab).getSavesFragment()!!.getPageFragment(tab.ordinal)!!.requireView()
        // Lets the page's load finish before the list and its adapter are read.
        program.idle()
        return page.findViewById(R.id.rvItems)!!
    }

    /** The titles [list] lists. */
    private fun titles(list: RecyclerView): List<String?> =
        (list.adapter as ListAdapter<*, *>).currentList.filterIsInstance<SavesListItem.SaveItemEntry>().map { it.item.item.title }

    /** The titles the Saves tab's page [tab] lists once loaded. */
    private fun savedTitles(tab: LandingDestination.Saves.Tab): List<String?> = titles(savedList(tab))

    @Test
    fun theSavesTabListsTheRecipesTheUserSaved() {
        program.signIn("saves-browse")
        // recipe-02 is the one whose title is Beef Tacos.
        save("recipe-02")

        // An exact list, so nothing else the user has not saved may show.
        assertEquals(listOf("Beef Tacos"), savedTitles(LandingDestination.Saves.Tab.Recipes))
    }

    @Test
    fun aSearchOfTheSavedRecipesListsItsOwnMatchEvenWhenAsManyAreShown() {
        program.signIn("saves-search")
        save("recipe-02")
        save("recipe-01")
        // Page 0 is Recipes; the same fragment is kept so the search can be set on it later.
        val saves = savesTab().getSavesFragment()!!
        val page = saves.getPageFragment(0)!!.requireView()
        program.idle()
        val list = page.findViewById<RecyclerView>(R.id.rvItems)!!
        // Both saves show before any search.
        assertEquals(2, titles(list).size)

        // The query filters the same list, so the adapter's currentList is read again after
        // idling.
        saves.setSearchQuery("Tacos")
        program.idle()
        assertEquals(listOf("Beef Tacos"), titles(list))
        // A new query replaces the previous one rather than narrowing it, so the other recipe
        // shows alone.
        saves.setSearchQuery("Lemon")
        program.idle()
        assertEquals(listOf("Lemon Chicken Traybake"), titles(list))
    }

    /** The view under [root] that shows [word], once it shows. */
    private fun withWord(root: View, word: String): View {
        // A lambda, so each call searches again; findViewsWithText matches text that contains the
        // word, ignoring case, and isShown skips views that are hidden.
        val found = { ArrayList<View>().also { root.findViewsWithText(it, word, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.isShown } }
        // The page may fill in after a load, so wait until a shown match exists.
        program.idleUntil { found() != null }
        return found()!!
    }

    @Test
    fun theRecipesTabOffersToImportOrWriteARecipeByTheirWords() {
        program.signIn("saves-ingress")
        val page = savesTab().getSavesFragment()!!.getPageFragment(0)!!

        val import = withWord(page.requireView(), "Import a recipe from the web")
        // A height above zero shows both entries were laid out, not only created.
        assertTrue(import.height > 0 && withWord(page.requireView(), "Create a personal recipe").height > 0)
        // The retry button shows only when the saves could not be loaded.
        assertFalse(page.requireView().findViewById<View>(R.id.btnRetry).isShown)
        // Advances the main looper's clock a second before the tap, as openSaveSheet does before
        // tapping the save icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        import.performClick()
        program.idle()
        // The import dialog is added as a child of the page fragment, so it is looked up there by
        // type.
        val sheet = page.childFragmentManager.fragments.filterIsInstance<UniversalSavesImportUrlDialog>().single()
        // The hint is read from the TextInputLayout that wraps the field.
        assertEquals("Recipe web address", sheet.requireView().findViewById<TextInputLayout>(R.id.tilRecipeUrl).hint.toString())
    }

    @Test
    fun theSavesOnboardingOverExploreShowsItsWordsAndATapClosesIt() {
        // The onboarding state is written before MainActivity starts, and the test makes no signIn
        // call.
        program.get<OnBoardingVariantRepository>().run { saveViewedVersion("1"); markUniversalSavesOnBoardingShown() }
        // No landing destination is given, so the main screen opens on its default page.
        val main = program.start(MainActivity::class.java, MainActivity.buildIntent(program.app))
        // singleOrNull gives null both before the onboarding appears and after it closes.
        val shown = { main.supportFragmentManager.fragments.filterIsInstance<OnBoardingLandingFragment>().singleOrNull() }
        program.idleUntil { shown()?.view != null }

        val overlay = withWord(shown()!!.requireView(), "Tap to continue")
        assertTrue(overlay.height > 0)
        overlay.performClick()
        program.idle()
        // Null after the tap shows the onboarding fragment was removed, not merely hidden.
        assertEquals(null, shown())
    }

    @Test
    fun theClassesTabListsTheSavedClassAndCourse() {
        program.signIn("saves-classes")
        save("class-1")
        save("course-1")

        val list = savedList(LandingDestination.Saves.Tab.Classes)
        // Sorted, because the test does not fix the order of the class and the course.
        assertEquals(listOf("Kitchen Foundations", "Knife Skills 101"), titles(list).sortedBy { it })
        // The on-demand class's row reads a class of 30 min liked by 80%, as its card on the Classes tab does.
        val row = { (0 until list.childCount).map { program.texts(list.getChildAt(it)) }.firstOrNull { "Knife Skills 101" in it } }
        program.idleUntil { row() != null }
        // The row's texts are the failure message.
        assertTrue(row().toString(), row()!!.containsAll(listOf("Class", "30 min", "80%")))
    }

    @Test
    fun theVideosTabListsASavedEpisode() {
        program.signIn("saves-videos")
        save("episode-01")

        val list = savedList(LandingDestination.Saves.Tab.Videos)
        // Only the count is checked, since the episode's title is not asserted.
        assertEquals(1, titles(list).size)
        // The episode's row reads its number.
        program.idleUntil { list.childCount > 0 }
        assertTrue(program.texts(list).toString(), "Episode 1" in program.texts(list))
    }

    @Test
    fun aPersonalRecipeIsListedUnderRecipesAndItsEditEntryOpensTheEditor() {
        program.signIn("saves-personal")
        // Creates the personal recipe through the repository, and blockingGet waits for the
        // server's answer.
        program.get<UniversalSavesRepository>().saveRecipe("Carrot Soup", 0, "4", "2 carrots", "Simmer.", null, null).blockingGet()
        // An imported recipe is added too, so the list holds both kinds of card.
        program.get<UniversalSavesRepository>().importRecipe("https://www.example.com/recipes/beef-tacos").blockingGet()
        val list = savesTab().getSavesFragment()!!.getPageFragment(0)!!.requireView().findViewById<RecyclerView>(R.id.rvItems)!!
        val card = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Carrot Soup" in program.texts(it) } }
        program.idleUntil { card() != null }
        // an imported recipe's card, further down, names the site it came from
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        program.idleUntil { (0 until list.childCount).any { "example.com \u2197" in program.texts(list.getChildAt(it)) } }
        // Scroll back so that the Carrot Soup card is bound again before it is clicked.
        list.scrollToPosition(0)
        program.idleUntil { card() != null }

        card()!!.performClick()
        // nextStartedActivity hands back each recorded intent once and then null, which ends the
        // sequence; first() fails if no intent opens the recipe screen.
        val opened = generateSequence { shadowOf(program.app).nextStartedActivity }
            .first { it.component?.className == UniversalSavesRecipeActivity::class.java.name }
        val screen = program.start(UniversalSavesRecipeActivity::class.java, opened)
        val edit = { screen.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_universalSavesRecipeDetailFragment_to_universalSavesEditPersonalRecipeFragment) }
        // Wait for both the menu item and the loaded recipe, so the edit action has a recipe to
        // open.
        program.idleUntil { edit() != null && screen.viewModel.currentRecipeObservable.value != null }
        assertEquals("Edit recipe", edit().title.toString())
        // Runs the menu item's action as a tap on it would.
        screen.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(edit().itemId, 0)

        // The editor shows the personal recipe's title once it has loaded.
        program.idleUntil { screen.findViewById<EditText>(R.id.etTitle)?.text?.toString() == "Carrot Soup" }
    }

    @Test
    fun theBoardsTabListsTheBoardsWithoutItsEmptyState() {
        program.signIn("saves-boards")
        // The board is created on the server before the Boards page first loads.
        program.get<FnPlusApi>().createFolder(program.server.baseUrl() + "/itk/v4/recipe-box/folders", CreateFolderToRecipeBoxRequest("Dinners")).blockingFirst()

        val boards = savesTab(LandingDestination.Saves.Tab.Boards).getSavesFragment()!!.getPageFragment(3)!!.requireView()
        program.idleUntil { "Dinners" in program.texts(boards) }
        // The texts are the failure message; the empty-state header must be absent while a board
        // exists.
        assertFalse(program.texts(boards).toString(), program.app.getString(R.string.my_boards_empty_header) in program.texts(boards))
        // The page's controls come first and in this order, ahead of any board.
        assertEquals(listOf("New Board", "Sort by", "Newest", "A–Z"), program.texts(boards).take(4))
    }

    /**
     * Opens the save sheet as a recipe card's save icon does: the first card of a recipe collection
     * screen (30-Minute Dinners, recipe-02 Beef Tacos first).
     */
    private fun openSaveSheet(): SaveContentBottomSheet {
        val collection = program.server.baseUrl() + "/itk/v4/collections/collection-weeknight"
        val screen = program.start(RecipeCollectionActivity::class.java, RecipeCollectionActivity.createIntent(program.app, collection))
        // The first attached child is the first card, and the assertion below pins it to
        // recipe-02.
        val card = screen.findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(0)
        assertEquals("Beef Tacos", card.findViewById<TextView>(R.id.tvRecipeTitle)!!.text.toString())

        // The save icon takes no tap within a second of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        card.findViewById<View>(R.id.saveRibbon)!!.performClick()
        // Commits the sheet's transaction, so findFragmentByTag can see it at once.
        screen.supportFragmentManager.executePendingTransactions()
        // Idles after the lookup so the sheet's first load finishes before it is returned.
        return (screen.supportFragmentManager.findFragmentByTag(SaveContentBottomSheet.TAG) as SaveContentBottomSheet).also { program.idle() }
    }

    @Test
    fun theSaveSheetSavesTheItemAndRemoveTakesItOut() {
        program.signIn("saves-sheet")
        val view = openSaveSheet().requireView()

        // Opening the sheet as a signed-in user already saved the item on the server.
        assertTrue(isSaved("recipe-02"))
        // The status line then offers to take the item off its boards.
        assertEquals(program.app.getString(R.string.boards_adapter_unsave_to_these_boards),
            view.findViewById<TextView>(R.id.saveContentStatus)!!.text.toString())

        view.findViewById<View>(R.id.saveContentRemove)!!.performClick()
        program.idle()

        // Remove takes the save off the server, not only off the sheet.
        assertFalse(isSaved("recipe-02"))
    }

    @Test
    fun aGuestWhoOpensTheSaveSheetIsSentToSignIn() {
        // No signIn, so the save icon is tapped as a guest.
        val sheet = openSaveSheet()

        // Drains every recorded start, so the sign-in screen is found wherever it falls in the
        // order.
        val started = generateSequence { shadowOf(program.app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), AuthActivity::class.java.name in started)
        // The sheet is no longer added once the guest is sent to sign in.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun aBoardPickedOnTheSaveSheetHoldsTheItemOnceDone() {
        program.signIn("saves-board")
        val api = program.get<FnPlusApi>()
        // The created board is kept for its self link, which is read back at the end.
        val board = api.createFolder(program.server.baseUrl() + "/itk/v4/recipe-box/folders", CreateFolderToRecipeBoxRequest("Dinners")).blockingFirst()
        val view = openSaveSheet().requireView()

        val boards = view.findViewById<RecyclerView>(R.id.saveContentBoards)!!
        program.idleUntil { boards.childCount > 0 }
        // The first row is New Board, so the boards follow it.
        assertEquals(listOf("New Board"), program.texts(boards.getChildAt(0)))
        (0 until boards.childCount).map { boards.getChildAt(it) }
            .single { "Dinners" in program.texts(it) }.performClick()
        // The pick takes effect only when Done is tapped.
        view.findViewById<View>(R.id.saveContentDone)!!.performClick()
        program.idle()

        // Reads the board from the server and keeps the recipe titles of its items.
        val onBoard = api.getCollection(board.links!!.self!!.href!!).blockingFirst().items.orEmpty().mapNotNull { it.recipe?.title }
        assertEquals(listOf("Beef Tacos"), onBoard)
    }
}
