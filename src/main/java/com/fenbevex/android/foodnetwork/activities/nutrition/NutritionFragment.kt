/*
 * Bottom-sheet dialog fragment that lists the nutrition map from NutritionViewModel, which it
 * requests with the PARENT_ACTIVITY owner. setupView prepares the list and the close handling, and
 * bindViewModel attaches an adapter built from the view model's map. Closing the sheet, either
 * with the button or by dragging it until it is hidden, dismisses it and finishes the host
 * activity, so the sheet and the screen close together.
 */
package com.fenbevex.android.foodnetwork.activities.nutrition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseBottomSheetDialogFragment

class NutritionFragment: BaseBottomSheetDialogFragment<NutritionViewModel>(NutritionViewModel::class, FragmentViewModelOwner.PARENT_ACTIVITY) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
        = inflater.inflate(R.layout.fragment_nutrition_data, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SaveBottomSheetDialogStyle)
    }

    override fun setupView(savedInstanceState: Bundle?, behavior: BottomSheetBehavior<View>?) {
        setupRecyclerView()
        requireView().findViewById<TextView>(R.id.closeBtn).setOnClickListener(::onCloseClick)

        behavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, state: Int) {
                // Only the hidden state closes the sheet; collapsing or expanding it is ignored.
                if (state == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                    activity?.finish()
                }
            }
        })
    }

    private fun onCloseClick(view: View) {
        dismiss()
        activity?.finish()
    }

    fun setupRecyclerView() {
        // Returns without any setup when the fragment has no context, for example when it is not
        // attached.
        val context = context ?: return
        requireView().findViewById<RecyclerView>(R.id.nutritionRecyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.nutritionRecyclerView).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(context.resources.getDrawable(R.drawable.line_divider))
        })
    }

    override fun bindViewModel(viewModel: NutritionViewModel) {
        // The rows come from the map held by the view model.
        requireView().findViewById<RecyclerView>(R.id.nutritionRecyclerView).adapter = NutritionAdapter(viewModel.nutritionData)
    }

}
