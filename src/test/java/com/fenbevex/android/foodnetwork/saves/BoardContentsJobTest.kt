package com.fenbevex.android.foodnetwork.saves

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.fenbevex.android.foodnetwork.activities.mystuff.recipes.BoardContentActivity
import com.fenbevex.android.foodnetwork.activities.mystuff.recipes.BoardContentsActivity
import com.fenbevex.android.foodnetwork.activities.mystuff.recipes.BoardContentsActivity_
import com.fenbevex.android.foodnetwork.api.ApiManager
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.BoardTransformer
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.add.CreateFolderToRecipeBoxRequest
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.save.SavesListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * My Stuff of the middle generation, and the Saves tab's boards: a board made and filled
 * through the older API, opened as each boards list opens it (BoardContentsActivity_, or
 * BoardContentActivity with the board's self link), lists the board's recipes. On the newer board
 * screen a recipe marked in edit mode leaves the board on Done, and the title button renames it.
 */
@RunWith(RobolectricTestRunner::class)
class BoardContentsJobTest {

    @get:Rule
    val program = LoopbackProgram()

    private val boards get() = program.server.baseUrl() + "/itk/v4/recipe-box/folders"

    private val api get() = program.get<FnPlusApi>()

    private lateinit var boardLink: String

    /** A board "Dinners" holding recipe-02 (Beef Tacos). */
    private fun boardWithTacos() = ApiManager().proxyForPath(boards).createRecipeBoxFolder(boards, "Dinners").toBlocking().single().also { board ->
        val addToFolders = program.server.baseUrl() + "/itk/v4/recipe-box/cards/add_to_folders"
        ApiManager().proxyForPath(addToFolders).updateCollectionItems(addToFolders, "recipe-02", "recipe", listOf(board.id)).toBlocking().single()
    }

    /**
     * The signed-in user's board "Dinners" holding Beef Tacos, made and filled through the newer API
     * (the Saves tab's boards are the signed-in user's), open on the screen that BoardFragment
     * starts with the board's self link.
     */
    private fun savesTabBoard(user: String): BoardContentActivity {
        program.signIn(user)
        val board = api.createFolder(boards, CreateFolderToRecipeBoxRequest("Dinners")).blockingFirst()
        api.addToFolder(program.server.baseUrl() + "/itk/v4/recipe-box/cards/add_to_folders", "recipe-02", "recipe", listOf(board.id)).blockingFirst()
        boardLink = board.links!!.self!!.href!!
        return program.start(BoardContentActivity::class.java, BoardContentActivity.createIntent(program.app, boardLink, "Dinners", AnalyticsLinkData("Saves")))
    }

    private fun BoardContentActivity.shownRecipes() =
        (findViewById<RecyclerView>(R.id.boardContentRecyclerView)!!.adapter as ListAdapter<*, *>).currentList
            .filterIsInstance<SavesListItem.SaveItemEntry>().map { it.item.item.title }

    private fun BoardContentActivity.menuItem(id: Int) = findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(id)

    @Test
    fun aBoardListsItsRecipes() {
        val board = boardWithTacos()

        val screen = program.start(BoardContentsActivity_::class.java, BoardContentsActivity.createIntent(program.app, BoardTransformer(program.app).transform(board)))

        program.idleUntil { "Beef Tacos" in program.texts(screen.window.decorView) }
    }

    @Test
    fun theSavesTabsBoardScreenListsItsRecipes() {
        val screen = savesTabBoard("n13-board")

        assertEquals(listOf("Beef Tacos"), screen.shownRecipes())
        // Neither the empty board's words nor the retry button show over the board's recipes.
        assertFalse(listOf(R.id.emptyStateTitle, R.id.startExploringButton, R.id.actionButton).any { screen.findViewById<View>(it)!!.isShown })
    }

    @Test
    fun aRecipeMarkedInEditModeLeavesTheBoardOnDone() {
        val screen = savesTabBoard("n13-remove")

        program.idleUntil { screen.menuItem(R.id.menu_edit)?.isVisible == true }
        screen.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.menu_edit, 0)
        program.idleUntil { screen.findViewById<View>(R.id.ibDelete)?.isShown == true }
        screen.findViewById<View>(R.id.ibDelete)!!.performClick()
        program.idleUntil { screen.menuItem(R.id.menu_done)?.isVisible == true }
        screen.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.menu_done, 0)
        program.idleUntil { screen.shownRecipes().isEmpty() }

        assertEquals(emptyList<String>(), api.getCollection(boardLink).blockingFirst().items.orEmpty().mapNotNull { it.recipe?.title })
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.noResultsGroup)!!.visibility)
        // An emptied board leaves edit mode with nothing left to edit.
        assertFalse(screen.menuItem(R.id.menu_edit)!!.isVisible || screen.menuItem(R.id.menu_done)!!.isVisible)
    }

    @Test
    fun theTitleButtonRenamesTheBoard() {
        val screen = savesTabBoard("n13-rename")
        val title = screen.findViewById<TextView>(R.id.renameButton)!!
        assertEquals("Dinners", title.text.toString())

        title.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.inputEditText!!.setText("Suppers")
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        program.idle()

        assertEquals("Suppers", title.text.toString())
        assertEquals("Suppers", api.getCollection(boardLink).blockingFirst().title)
        assertEquals(listOf("Beef Tacos"), screen.shownRecipes())
    }

    @Test
    fun aRenameTheServerRefusesIsReportedAsFailed() {
        val screen = savesTabBoard("n13-rename-gone")
        // Another device deletes the board while it is open here.
        api.removeFromFolder("$boards/delete", listOf(api.getCollection(boardLink).blockingFirst().id!!)).blockingFirst()

        screen.findViewById<TextView>(R.id.renameButton)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.inputEditText!!.setText("Suppers")
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        program.idle()

        assertEquals(program.app.getString(R.string.oops_smth_went_wrong), ShadowToast.getTextOfLatestToast())
        assertEquals("Dinners", screen.findViewById<TextView>(R.id.renameButton)!!.text.toString())
    }
}
