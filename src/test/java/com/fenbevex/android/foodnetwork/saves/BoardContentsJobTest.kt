package com.fenbevex.android.foodnetwork.saves

import com.fenbevex.android.foodnetwork.activities.mystuff.recipes.BoardContentsActivity
import com.fenbevex.android.foodnetwork.activities.mystuff.recipes.BoardContentsActivity_
import com.fenbevex.android.foodnetwork.api.ApiManager
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.BoardTransformer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * M6, My Stuff of the middle generation: a board made and filled through the older API, opened as
 * the boards list opens it (BoardContentsActivity_ with the board's link), lists the board's recipes.
 */
@RunWith(RobolectricTestRunner::class)
class BoardContentsJobTest {

    @get:Rule
    val program = LoopbackProgram()

    @Test
    fun aBoardListsItsRecipes() {
        val boards = program.server.baseUrl() + "/itk/v4/recipe-box/folders"
        val board = ApiManager().proxyForPath(boards).createRecipeBoxFolder(boards, "Dinners").toBlocking().single()
        val addToFolders = program.server.baseUrl() + "/itk/v4/recipe-box/cards/add_to_folders"
        ApiManager().proxyForPath(addToFolders).updateCollectionItems(addToFolders, "recipe-02", "recipe", listOf(board.id)).toBlocking().single()

        val screen = program.start(BoardContentsActivity_::class.java, BoardContentsActivity.createIntent(program.app, BoardTransformer(program.app).transform(board)))

        program.idleUntil { "Beef Tacos" in program.texts(screen.window.decorView) }
    }
}
