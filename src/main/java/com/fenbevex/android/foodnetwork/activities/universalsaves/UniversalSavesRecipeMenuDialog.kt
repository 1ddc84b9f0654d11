/*
 * Bottom-sheet menu offering add-to-meal-plan, share and remove actions for a recipe. It uses the
 * ImportedRecipeViewModel owned by its parent activity, so its actions reach the same view model
 * instance that the host activity observes. Every option dismisses the sheet. Removal then opens a
 * confirmation dialog, and only a confirm there refreshes the recipe state.
 */
package com.fenbevex.android.foodnetwork.activities.universalsaves

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.util.dialog.RemoveConfirmationDialog
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseBottomSheetDialogFragment

/**
 * Recipe specific Bottom Sheet dialog for Saves & Plan feature
 * */
class UniversalSavesRecipeMenuDialog: BaseBottomSheetDialogFragment<ImportedRecipeViewModel>(
    ImportedRecipeViewModel::class,
    FragmentViewModelOwner.PARENT_ACTIVITY
) {

    companion object {
        /**
         * The tag is the class's simple name; pass getTagName() when showing the sheet so a
         * fragment manager can find it again by that tag.
         */
        private val TAG: String = UniversalSavesRecipeMenuDialog::class.java.simpleName

        fun getTagName(): String = TAG
        fun create() = UniversalSavesRecipeMenuDialog()
    }

    /**
     * Left empty: the sheet only calls into the view model and observes nothing from it.
     */
    override fun bindViewModel(viewModel: ImportedRecipeViewModel) {
    }

    private fun onPrimaryOptionClick(@Suppress("UNUSED_PARAMETER") view: View) {
        with(viewModel) {
            onAddToMealPlanClick()
            dismiss()
        }
    }

    private fun onSecondaryOptionClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Sharing needs a host activity. If the fragment has none, nothing is shared, but the
        // sheet is still dismissed.
        activity?.let { activity -> viewModel.shareRecipe(activity) }
        dismiss()
    }

    private fun onRemoveRecipeClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The sheet is dismissed before the confirmation is created, so the two dialogs never
        // appear at once.
        this@UniversalSavesRecipeMenuDialog.dismiss()
        RemoveConfirmationDialog.newInstance(
            listener = object : RemoveConfirmationDialog.Callback {
                // Confirming only asks the view model to refresh the recipe state, and dismissing
                // the confirmation does nothing.
                override fun onConfirm() = viewModel.refreshRecipeState()
                override fun onDismiss() {}
            },
            type = RemoveConfirmationDialog.ConfirmationDialogType.RecipeRemove
        ).also { dialog ->
            parentFragment?.let {
                // The confirmation goes on the parent fragment's child manager. When this sheet
                // has no parent fragment, the confirmation is not shown at all.
                dialog.show(it.childFragmentManager, RemoveConfirmationDialog.dialogTag())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for the transparent
        // bottom-sheet style to take effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle_Transparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_external_recipe_option_bottom_sheet, container, false)
    }

    override fun setupView(savedInstanceState: Bundle?, behavior: BottomSheetBehavior<View>?) {
        // Binds the three menu entries in the inflated layout to add-to-meal-plan, share and
        // remove.
        requireView().findViewById<TextView>(R.id.usavesMenuOption1).apply {
            setOnClickListener { onPrimaryOptionClick(it) }
        }
        requireView().findViewById<TextView>(R.id.usavesMenuOption2).apply {
            setOnClickListener { onSecondaryOptionClick(it) }
        }
        requireView().findViewById<TextView>(R.id.usavesMenuOption4).apply {
            setOnClickListener { onRemoveRecipeClick(it) }
        }
    }
}
