package com.fenbevex.android.foodnetwork.fragments.saves

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.veltavo.fnplus.shared.analytics.features.save.SavesOnBoardingTrackingManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository

/**
 * The saves onboarding that SavesFragment lays over its tabs (on the back stack): the message for
 * existing users or for new users. Its page load is tracked when it shows. The OK button, a tap on
 * the overlay and back all dismiss it; leaving marks the saves onboarding shown and tracks the
 * dismiss.
 */
class OnBoardingFragment : Fragment(R.layout.fragment_saves_onboarding) {

    private val trackingManager: SavesOnBoardingTrackingManager by lazy(
        OnBoardingFragmentInjectTrackingManager(this, null, null)
    )
    private val onBoardingVariantRepository: OnBoardingVariantRepository by lazy(
        OnBoardingFragmentInjectVariantRepository(this, null, null)
    )

    private val isExistingUser: Boolean
        get() = requireArguments().getBoolean(ARG_IS_EXISTING_USER)

    private val page: SavesOnBoardingTrackingManager.Page
        get() = if (isExistingUser) {
            SavesOnBoardingTrackingManager.Page.SAVES_EXISTING_USER
        } else {
            SavesOnBoardingTrackingManager.Page.SAVES_NEW_USER
        }

    /**
     * Removes this fragment, then pops the back stack entry SavesFragment added with it.
     */
    fun dismiss() {
        if (!isAdded) return
        parentFragmentManager.beginTransaction().apply {
            remove(this@OnBoardingFragment)
            commit()
        }
        parentFragmentManager.popBackStack()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? AppCompatActivity)?.onBackPressedDispatcher?.addCallback(this) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.onboardingTitle).setText(
            if (isExistingUser) R.string.saves_onboarding_existing_user_title else R.string.saves_onboarding_new_user_title
        )
        view.findViewById<TextView>(R.id.onboardingMessage).setText(
            if (isExistingUser) R.string.saves_onboarding_existing_user_message else R.string.saves_onboarding_new_user_message
        )
        view.findViewById<View>(R.id.rootView).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.btnOk).setOnClickListener { dismiss() }
        if (savedInstanceState == null) {
            trackingManager.trackPageLoad(page)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Every way out marks the onboarding shown, so it is not offered again.
        if (activity?.isChangingConfigurations != true) {
            onBoardingVariantRepository.markSavesOnBoardingShown()
            trackingManager.trackOnBoardingDismiss(page)
        }
    }

    companion object {
        private const val ARG_IS_EXISTING_USER = "ARG_IS_EXISTING_USER"

        fun newInstance(isExistingUser: Boolean) = OnBoardingFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_IS_EXISTING_USER, isExistingUser) }
        }
    }
}
