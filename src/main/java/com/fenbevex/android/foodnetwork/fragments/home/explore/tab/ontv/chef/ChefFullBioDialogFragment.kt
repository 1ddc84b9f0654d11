/*
 * Shows a chef's name, picture and full bio in a dialog with no title bar. newInstance puts the
 * three strings into the arguments bundle, and onViewCreated reads them back under the same keys,
 * so the dialog can be rebuilt from its arguments after re-creation.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.ontv.chef

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.R
import org.koin.android.ext.android.inject

/**
 * The chef's whole bio over the chef page: name, picture and the full text, closed by its button.
 */
class ChefFullBioDialogFragment : DialogFragment(R.layout.dialog_chef_full_bio) {

    /**
     * Koin resolves the Glide RequestManager lazily, on first use in onViewCreated.
     */
    private val requestManager: RequestManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which onCreate guarantees; theme 0 keeps
        // the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the dialog was created without newInstance, because there are then no
        // arguments to read.
        val args = requireArguments()
        view.findViewById<TextView>(R.id.chefFullBioTitle).text = args.getString(ARG_TITLE)
        view.findViewById<TextView>(R.id.chefFullBioText).text = args.getString(ARG_BIO)
        // The placeholder stays in view while the image loads, and circleCrop gives the picture
        // its round shape.
        requestManager.load(args.getString(ARG_IMAGE))
            .placeholder(R.drawable.ic_default_recipe_thumbnail)
            .circleCrop()
            .into(view.findViewById<ImageView>(R.id.chefFullBioImage))
        view.findViewById<View>(R.id.chefFullBioClose).setOnClickListener { dismiss() }
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_BIO = "arg_bio"
        private const val ARG_IMAGE = "arg_image"

        fun newInstance(title: String, bio: String, imageUrl: String) = ChefFullBioDialogFragment().apply {
            arguments = bundleOf(ARG_TITLE to title, ARG_BIO to bio, ARG_IMAGE to imageUrl)
        }
    }
}
