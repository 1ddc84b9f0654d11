/*
 * Shows a linking-failure screen whose OK button finishes the hosting activity, ending the whole
 * flow instead of returning to an earlier screen. The view model type goes to the base class, but
 * bindViewModel binds nothing from it.
 */
package com.fenbevex.android.foodnetwork.fragments.alexa.failure

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment

/**
 * Displaying error message for linking alexa fails
 */

class FailureFragment : ViewModelFragment<FailureViewModel> (FailureViewModel::class,
        R.layout.fragment_failure), View.OnClickListener {

    override fun setupViews(savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(R.id.okBtn).setOnClickListener(this)
    }

    override fun bindViewModel(viewModel: FailureViewModel) = Unit

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.okBtn ->
                activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
