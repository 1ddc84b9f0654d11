/*
 * Renders one onboarding page from a serialized presentation that newInstance puts in the
 * arguments. initViews reads it back, finds the image by drawable resource name, sets the title
 * and subtitle, and shows the premium badge when flagged. The view model is not bound to anything.
 */
package com.fenbevex.android.foodnetwork.fragments.onboard

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment

import com.veltavo.fnplus.shared.utils.DeviceUtils
import com.veltavo.fnplus.shared.widgets.PremiumIndicator
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.config.settings.onboard.OnBoardItemPresentation
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment

class OnBoardItemFragment : ViewModelFragment<OnBoardItemViewModel>(
    OnBoardItemViewModel::class,
    R.layout.fragment_on_board_item
) {
    private var presentation: OnBoardItemPresentation? = null

    companion object {
        /**
         * The same constant is used both to write the bundle entry in newInstance and to read it
         * in initViews.
         */
        val argKey = OnBoardItemFragment::class.java.simpleName

        fun newInstance(onBoardItemPresentation: OnBoardItemPresentation): Fragment {
            val args = Bundle()
            args.putSerializable(argKey, onBoardItemPresentation)

            val fragment = OnBoardItemFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The cast throws if the fragment was built without newInstance and the arguments lack
        // this entry.
        val presentation = arguments?.getSerializable(argKey) as OnBoardItemPresentation
        this.presentation = presentation

        val imageName = presentation.imageUrl
        // imageUrl is treated as a drawable resource name in this package. getIdentifier returns 0
        // when no drawable by that name exists.
        val imageId = resources.getIdentifier(imageName, "drawable", context?.packageName)

        val image = requireView().findViewById<ImageView>(R.id.imgView)
        // When no drawable matches, the ImageView keeps whatever the layout set.
        if (imageId != 0) {
            image.setImageDrawable(context?.resources?.getDrawable(imageId))
        }

        val title = requireView().findViewById<TextView>(R.id.title)
        title.text = DeviceUtils.toSpanned(presentation.title)

        val text = requireView().findViewById<TextView>(R.id.subTitle)
        text.text = DeviceUtils.toSpanned(presentation.text)

        // The indicator is only ever made visible here. Otherwise it keeps the visibility set in
        // the layout.
        if (presentation.isPremium) {
            requireView().findViewById<PremiumIndicator>(R.id.premium_icon).visibility = View.VISIBLE
        }
    }

    override fun bindViewModel(viewModel: OnBoardItemViewModel) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
