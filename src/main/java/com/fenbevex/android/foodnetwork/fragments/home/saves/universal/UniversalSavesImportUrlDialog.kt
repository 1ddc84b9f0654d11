/*
 * Bottom sheet that takes a recipe URL, typed by the user or passed in, and sends it to the view
 * model for import. It then shows each ImportState the view model emits. newInstance stores the
 * optional URL and two flow flags as arguments. setupView connects the buttons and the text field
 * to the view model, and on first creation only it prefills the URL and records one analytics
 * event. bindViewModel observes the state: Success opens the recipe screen and dismisses the
 * sheet, and every other state goes to renderState, which sets visibility, enabled state and error
 * text.
 */
package com.fenbevex.android.foodnetwork.fragments.home.saves.universal

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.veltavo.fnplus.shared.network.dto.ImportedRecipe
import com.veltavo.fnplus.shared.utils.extensions.setDebouncedClickListener
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.universalsaves.UniversalSavesRecipeActivity
import com.fenbevex.android.foodnetwork.fragments.home.saves.universal.UniversalSavesImportViewModel.ImportState
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseBottomSheetDialogFragment

class UniversalSavesImportUrlDialog :
    BaseBottomSheetDialogFragment<UniversalSavesImportViewModel>(
        UniversalSavesImportViewModel::class,
        FragmentViewModelOwner.SELF
    ) {

    companion object {
        private val TAG = UniversalSavesImportUrlDialog::class.java.simpleName
        private const val ARG_EXTERNAL_RECIPE_URL = "ARG_EXTERNAL_RECIPE_URL"
        private const val ARG_IS_SHARE_SHEET_FLOW = "ARG_IS_SHARE_SHEET_FLOW"
        private const val ARG_IS_ADD_TO_MP_FLOW = "ARG_IS_ADD_TO_MP_FLOW"

        fun getTag(): String = TAG

        /**
         * The URL may be null, in which case nothing is prefilled. The flags are read later from
         * the arguments, so this is the way to create the sheet with them.
         */
        fun newInstance(
            externalRecipeUrl: Uri?,
            isShareSheetFlow: Boolean,
            isAddToMealPlanFlow: Boolean
        ): BottomSheetDialogFragment {
            return UniversalSavesImportUrlDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_EXTERNAL_RECIPE_URL, externalRecipeUrl)
                    putBoolean(ARG_IS_SHARE_SHEET_FLOW, isShareSheetFlow)
                    putBoolean(ARG_IS_ADD_TO_MP_FLOW, isAddToMealPlanFlow)
                }
            }
        }
    }

    /**
     * Lazy reads call requireArguments, which throws IllegalStateException if the fragment was
     * built without newInstance.
     */
    private val isShareSheetFlow: Boolean by lazy { requireArguments().getBoolean(ARG_IS_SHARE_SHEET_FLOW) }
    private val isMealPlanFlow: Boolean by lazy { requireArguments().getBoolean(ARG_IS_ADD_TO_MP_FLOW) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, to take effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle_Transparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_universal_saves_import_url_bottom_sheet, container, false)


    override fun setupView(savedInstanceState: Bundle?, inflatedSheetBehaviour: BottomSheetBehavior<View>?) {
        // The import click reads the field's text at click time and sends it along with the
        // meal-plan flag.
        requireView().findViewById<Button>(R.id.btnImport).setDebouncedClickListener {
            viewModel.importRecipe(
                requireView().findViewById<EditText>(R.id.etRecipeUrl).text.toString(),
                isMealPlanFlow
            )
        }

        requireView().findViewById<Button>(R.id.btnTryAgain).setDebouncedClickListener {
            // Going back to the ready state shows the input field and the import button again,
            // through renderState.
            viewModel.showReadyState()
        }

        requireView().findViewById<EditText>(R.id.etRecipeUrl).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This also runs for the programmatic setText prefill below, so a prefilled URL is
                // reported to the view model just as typed text is.
                viewModel.onUrlChanged(requireView().findViewById<EditText>(R.id.etRecipeUrl).text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //empty
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //empty
            }

        })

        // Prefill the URL and track the entry point only on first creation, not when restored.
        if (savedInstanceState == null) {
            val externalRecipeUrl = arguments?.getParcelable<Uri>(ARG_EXTERNAL_RECIPE_URL)?.toString()

            if (externalRecipeUrl != null) {
                requireView().findViewById<EditText>(R.id.etRecipeUrl).setText(externalRecipeUrl)
                requireView().findViewById<EditText>(R.id.etRecipeUrl).requestFocus()
            }

            // The share-sheet flag is checked first, so if both flags are true only the
            // share-sheet event is recorded.
            if (isShareSheetFlow) {
                viewModel.trackDismissed()
            } else if (isMealPlanFlow) {
                viewModel.trackMealPlanClicked()
            } else {
                viewModel.trackSaveClicked()
            }
        }
    }

    override fun bindViewModel(viewModel: UniversalSavesImportViewModel) {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is UniversalSavesImportViewModel.ImportState.Success) {
                openRecipe(state.recipe)
                dismiss()
            } else {
                renderState(state)
            }
        }
    }

    private fun openRecipe(recipe: ImportedRecipe) {
        // If the fragment is detached, no activity is started, but the caller still dismisses the
        // sheet.
        val activity = activity ?: return

        // This reads the same argument as isMealPlanFlow. Both intents are built from the imported
        // recipe's self link href.
        val intent = if (requireArguments().getBoolean(ARG_IS_ADD_TO_MP_FLOW)) {
            UniversalSavesRecipeActivity.createImportedRecipeIntent(activity, recipe.links.self.href)
        } else {
            UniversalSavesRecipeActivity.createPersonalRecipeIntent(activity, recipe.links.self.href)
        }

        startActivity(intent)
    }

    private fun renderState(state: UniversalSavesImportViewModel.ImportState) {
        // The button is enabled in every state except Empty, so an empty field cannot be
        // submitted.
        requireView().findViewById<Button>(R.id.btnImport).isEnabled = state != ImportState.Empty

        // In SendingError the import button is hidden while try-again is shown, so exactly one of
        // them is visible in that state.
        val hideImportButton = state == UniversalSavesImportViewModel.ImportState.Loading ||
            state is UniversalSavesImportViewModel.ImportState.Success ||
            state is UniversalSavesImportViewModel.ImportState.SendingError
        requireView().findViewById<Button>(R.id.btnImport).isVisible = !hideImportButton

        val showTryAgainButton = state is UniversalSavesImportViewModel.ImportState.SendingError
        requireView().findViewById<Button>(R.id.btnTryAgain).isVisible = showTryAgainButton

        // ClientError maps to the does-not-exist message and any other error type to the
        // server-issue message. A state that is not SendingError yields null and clears the text.
        requireView().findViewById<TextView>(R.id.tvErrorMessage).text = when (
            ((state as? UniversalSavesImportViewModel.ImportState.SendingError))?.error) {
            UniversalSavesImportViewModel.ImportState.SendingError.ErrorType.ClientError -> getString(R.string.universal_saves_import_url_does_not_exist)
            null -> null
            else -> getString(R.string.universal_saves_import_url_server_issue)
        }

        // isInvisible keeps the view's layout space, so switching states does not resize the
        // sheet. The loader shows only during Loading.
        requireView().findViewById<LoadingView>(R.id.loadingView).isInvisible =
            state != UniversalSavesImportViewModel.ImportState.Loading
        // The input field shows only in Empty, Ready and Invalid, and is hidden in Loading and
        // SendingError.
        requireView().findViewById<TextInputLayout>(R.id.tilRecipeUrl).isInvisible =
            !(state == ImportState.Empty || state == UniversalSavesImportViewModel.ImportState.Ready ||
            state == UniversalSavesImportViewModel.ImportState.Invalid)

        // Leaving Invalid, for example by editing the field, sets the error to null and clears it.
        requireView().findViewById<TextInputLayout>(R.id.tilRecipeUrl).error =
            if (state == UniversalSavesImportViewModel.ImportState.Invalid) getString(R.string.universal_saves_import_url_invalid_url) else null
    }
}
