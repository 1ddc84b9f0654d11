package com.fenbevex.android.foodnetwork.saves

import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/**
 * Save to boards: the save sheet's view model as the app's Koin graph builds it, on the
 * content server. A guest who taps save is sent to sign in and nothing is saved; Done with no
 * board change closes the sheet without a request.
 */
@RunWith(RobolectricTestRunner::class)
class SaveToBoardsTest {

    @get:Rule
    val program = LoopbackProgram()

    private fun viewModel(): SaveContentViewModel {
        val base = program.server.baseUrl() + "/itk/v4/recipe-box"
        val target = SaveContentBottomSheet.Target("recipe-05", "Soup", "recipe", "$base/cards?asset_id=recipe-05", "$base/is-saved?asset_id=recipe-05", false)
        return GlobalContext.get().get { parametersOf("", target, false) }
    }

    @Test
    fun aGuestTappingSaveIsSentToSignInAndNothingIsSaved() {
        val viewModel = viewModel()
        var signInAsked = 0
        viewModel.loginRequired.observeForever { signInAsked++ }

        viewModel.onSaveClicked()
        program.idle()

        assertEquals(1, signInAsked)
        assertNull(viewModel.savedId.value)
        assertNull(viewModel.folders.value)
    }

    @Test
    fun doneWithNoBoardChangeClosesTheSheet() {
        val viewModel = viewModel()

        viewModel.submitSelections()

        assertEquals(true, viewModel.shouldClose.value)
    }
}
