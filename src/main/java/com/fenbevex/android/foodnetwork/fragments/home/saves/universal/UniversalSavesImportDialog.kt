/*
 * Shows a transparent bottom sheet with three choices for bringing a recipe into saves: open a URL
 * import dialog, open the recipe editor, or open a help link. setupView wires each option's
 * TextView to its handler. Each handler sends one tracking call through the shared
 * UniversalSavesViewModel before it acts. The URL and editor choices hand off to another dialog or
 * activity and then dismiss this sheet. Callers create it with newInstance and use getTag as its
 * fragment tag.
 */
package com.fenbevex.android.foodnetwork.fragments.home.saves.universal

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.universalsaves.UniversalSavesRecipeActivity
import com.fenbevex.android.foodnetwork.util.CustomTabsLauncher
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseBottomSheetDialogFragment

class UniversalSavesImportDialog : BaseBottomSheetDialogFragment<UniversalSavesViewModel>(UniversalSavesViewModel::class, FragmentViewModelOwner.SELF) {

    companion object {
        private val TAG = UniversalSavesImportDialog::class.java.simpleName

        fun newInstance(): BottomSheetDialogFragment {
            return UniversalSavesImportDialog()
        }

        fun getTag(): String {
            return TAG
        }
    }

    override fun bindViewModel(viewModel: UniversalSavesViewModel) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it is called here in
        // onCreate rather than in setupView.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle_Transparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_universal_saves_import_bottom_sheet, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setupView(savedInstanceState: Bundle?, behavior: BottomSheetBehavior<View>?) {
        // requireView throws when no view exists, so setupView must run only after onCreateView
        // has returned the inflated layout.
        requireView().findViewById<TextView>(R.id.importUrlOption).setOnClickListener{ onImportUrlClicked(it) }
        requireView().findViewById<TextView>(R.id.recipeActivityOption).setOnClickListener{ onRecipeActivityClicked(it)}
        requireView().findViewById<TextView>(R.id.helpLink).setOnClickListener{ onHelpLinkClicked(it)}
        // viewModel is nullable here, and the !! makes a missing view model crash instead of
        // quietly skipping the tracking call.
        viewModel!!.trackSaveEdit()
    }

    fun onImportUrlClicked(view: View) {
        viewModel!!.trackSaveDelete()
        // Opens the URL dialog with a null first argument and both flags false, on this sheet's
        // fragment manager. requireFragmentManager throws if the sheet is detached.
        UniversalSavesImportUrlDialog.newInstance(null, false, false).show(this.requireFragmentManager(), UniversalSavesImportUrlDialog.getTag())
        dialog?.dismiss()
    }

    fun onRecipeActivityClicked(view: View) {
        viewModel!!.trackFirstSave()
        val intent = UniversalSavesRecipeActivity.createEditIntent(requireContext())
        startActivity(intent)
        dialog?.dismiss()
    }

    fun onHelpLinkClicked(view: View) {
        // The link target is parsed from the view model's getPresentationTitle. Unlike the other
        // handlers, this one does not dismiss the sheet, so the sheet is still there when the user
        // comes back from the custom tab.
        CustomTabsLauncher.openLink(requireContext(), Uri.parse(viewModel!!.getPresentationTitle()))
        viewModel!!.trackSaveView()
    }

}
