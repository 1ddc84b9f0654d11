package com.fenbevex.android.foodnetwork.saves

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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * M6, My Stuff of the middle generation, and N13, the Saves tab's boards: a board made and filled
 * through the older API, opened as each boards list opens it (BoardContentsActivity_, or
 * BoardContentActivity with the board's self link), lists the board's recipes.
 */
@RunWith(RobolectricTestRunner::class)
class BoardContentsJobTest {

    @get:Rule
    val program = LoopbackProgram()

    private val boards get() = program.server.baseUrl() + "/itk/v4/recipe-box/folders"

    /** A board "Dinners" holding recipe-02 (Beef Tacos). */
    private fun boardWithTacos() = ApiManager().proxyForPath(boards).createRecipeBoxFolder(boards, "Dinners").toBlocking().single().also { board ->
        val addToFolders = program.server.baseUrl() + "/itk/v4/recipe-box/cards/add_to_folders"
        ApiManager().proxyForPath(addToFolders).updateCollectionItems(addToFolders, "recipe-02", "recipe", listOf(board.id)).toBlocking().single()
    }

    @Test
    fun aBoardListsItsRecipes() {
        val board = boardWithTacos()

        val screen = program.start(BoardContentsActivity_::class.java, BoardContentsActivity.createIntent(program.app, BoardTransformer(program.app).transform(board)))

        program.idleUntil { "Beef Tacos" in program.texts(screen.window.decorView) }
    }

    @Test
    fun theSavesTabsBoardScreenListsItsRecipes() {
        // The Saves tab's boards are the signed-in user's, made and filled through the newer API.
        program.signIn("n13-board")
        val api = program.get<FnPlusApi>()
        val board = api.createFolder(boards, CreateFolderToRecipeBoxRequest("Dinners")).blockingFirst()
        api.addToFolder(program.server.baseUrl() + "/itk/v4/recipe-box/cards/add_to_folders", "recipe-02", "recipe", listOf(board.id)).blockingFirst()

        val intent = BoardContentActivity.createIntent(program.app, board.links!!.self!!.href!!, "Dinners", AnalyticsLinkData("Saves"))
        val screen = program.start(BoardContentActivity::class.java, intent)

        val list = screen.findViewById<RecyclerView>(R.id.boardContentRecyclerView)!!.adapter as ListAdapter<*, *>
        assertEquals(listOf("Beef Tacos"), list.currentList.filterIsInstance<SavesListItem.SaveItemEntry>().map { it.item.item.title })
    }
}
