/*
 * Shows the saves onboarding landing screen as a dismissible overlay. It reports entry when views
 * are initialized, loads a fixed header image with Glide, and closes on back press or any tap on
 * the root view. Closing removes this fragment and pops the back stack, and the view model's leave
 * handling runs from onDestroy.
 */
package com.fenbevex.android.foodnetwork.fragments.saves

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment

import org.koin.android.ext.android.inject

class OnBoardingLandingFragment : ViewModelFragment<OnBoardingLandingViewModel>(
    OnBoardingLandingViewModel::class,
    R.layout.fragment_saves_onboarding_landing
) {

    companion object {
        fun newInstance(): Fragment = OnBoardingLandingFragment()
    }

    private val glideManager by inject<RequestManager>()

    override fun bindViewModel(viewModel: OnBoardingLandingViewModel) {}

    override fun initViews(savedInstanceState: Bundle?) {
        viewModel.onEnter()
    }

    fun dismiss() {
        parentFragmentManager.beginTransaction().apply {
            remove(this@OnBoardingLandingFragment)
            commit()
        }
        // The removal and the pop are separate steps: the transaction drops this fragment, then
        // the pop reverses the most recent back-stack entry.
        parentFragmentManager.popBackStack()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (context as? AppCompatActivity)?.onBackPressedDispatcher?.addCallback(this) {
            dismiss()
        }
    }

    /**
     * Leaving is reported whenever the fragment is destroyed, whichever path closed it.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.onLeave()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        glideManager
            .load(R.drawable.recipe_louisiana_burger)
            .into(requireView().findViewById<ImageView>(R.id.headerImage))

        view.findViewById<View>(R.id.rootView).setOnClickListener {
            dismiss()
        }
    }
}
