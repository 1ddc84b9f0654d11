/*
 * Bottom sheet that offers four ways to add to a meal plan: add a note, import a URL, pick from
 * universal saves, or pick from meal plan saves. setupView wires each option to a handler that
 * makes a tracking call on MyMealPlanViewModel, opens the next dialog or activity, and then
 * dismisses the sheet. bindViewModel shows the meal plan saves option only while savedStatus is
 * true. The meal plan saves screen is opened for a result, and a matching result also dismisses
 * the sheet.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.schedule.AddNoteScheduler
import com.fenbevex.android.foodnetwork.activities.mealplan.saves.MealPlanSavesActivity
import com.fenbevex.android.foodnetwork.activities.universalsaves.UniversalSavesRecipeActivity
import com.fenbevex.android.foodnetwork.fragments.home.saves.universal.UniversalSavesImportUrlDialog
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseBottomSheetDialogFragment

class AddToMealPlanBottomSheet :
    BaseBottomSheetDialogFragment<MyMealPlanViewModel>(
        MyMealPlanViewModel::class,
        FragmentViewModelOwner.PARENT_FRAGMENT
    ) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be called before the dialog is created, which is why it runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle_Transparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_add_to_mp_bottom_sheet, container, false)

    override fun setupView(
        savedInstanceState: Bundle?,
        behavior: BottomSheetBehavior<View>?
    ) {
        // Tracks the open only on first creation, so a restored sheet does not count again.
        if (savedInstanceState == null) {
            viewModel.trackOpenDialog()
        }
        requireView().findViewById<TextView>(R.id.addNoteOption).setOnClickListener { onAddNoteClick() }
        requireView().findViewById<TextView>(R.id.importUrlOption).setOnClickListener { onImportUrlClick() }
        requireView().findViewById<TextView>(R.id.universalSavesOption).setOnClickListener { onUniversalSavesClick() }
        requireView().findViewById<TextView>(R.id.addFromSavesOption).setOnClickListener { onMealPlanSavesClick() }
    }

    private fun onAddNoteClick() {
        viewModel.trackRecipeDialogClose()
        showAddNoteScheduler()
        // The next dialog is shown before the sheet dismisses itself.
        dismiss()
    }

    private fun onImportUrlClick() {
        viewModel.trackDialogDismiss()
        showImportUrlDialog()
        dismiss()
    }

    private fun onUniversalSavesClick() {
        viewModel.trackDialogSubmit()
        openUniversalSaves()
        dismiss()
    }

    private fun onMealPlanSavesClick() {
        viewModel.trackRecipeDialogOpen()
        openMealPlanSaves()
        dismiss()
    }

    private fun showAddNoteScheduler() {
        // requireFragmentManager throws when detached, so the dialog is skipped unless the sheet
        // is still attached.
        if (context != null && fragmentManager != null) {
            AddNoteScheduler().show(
                requireFragmentManager(),
                AddNoteScheduler.getTag()
            )
        }
    }

    override fun bindViewModel(viewModel: MyMealPlanViewModel) {
        // Observing with viewLifecycleOwner stops updates once the sheet's view is destroyed.
        viewModel.savedStatus.observe(viewLifecycleOwner) { saved ->
            requireView().findViewById<TextView>(R.id.addFromSavesOption).apply {
                visibility = if (saved) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the request code used by openMealPlanSaves, and only result code 101 from that
        // screen closes the sheet here.
        if (requestCode == 1001 && resultCode == 101) {
            dismiss()
        }
    }

    private fun openMealPlanSaves() {
        // If the fragment is detached, it returns without launching anything.
        val context: Context = context ?: return
        startActivityForResult(MealPlanSavesActivity.createIntent(context), 1001)
    }

    private fun openUniversalSaves() {
        val context: Context = context ?: return
        // Started without a result, so nothing from that screen comes back to this sheet.
        startActivity(
            UniversalSavesRecipeActivity.createAddToMealPlanIntent(
                context
            )
        )
    }

    private fun showImportUrlDialog() {
        if (context != null && fragmentManager != null) {
            // Opened with no initial argument, flagged as the add-to-meal-plan flow rather than
            // the share-sheet flow.
            UniversalSavesImportUrlDialog.newInstance(null, isShareSheetFlow = false, isAddToMealPlanFlow = true)
                .show(
                    requireFragmentManager(),
                    UniversalSavesImportUrlDialog.getTag()
                )
        }
    }

    companion object {
        /**
         * The class's simple name, used as the fragment tag when the sheet is shown.
         */
        private val TAG = AddToMealPlanBottomSheet::class.java.simpleName

        fun getTag() = TAG

        fun newInstance(): BottomSheetDialogFragment = AddToMealPlanBottomSheet()
    }
}
