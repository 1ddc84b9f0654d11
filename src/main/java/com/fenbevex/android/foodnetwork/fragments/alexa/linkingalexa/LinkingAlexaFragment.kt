/*
 * Turns one shared layout into one of four screens, chosen by the "CLASS_TYPE" argument: link
 * account, create account, congratulations, or an ask screen showing a loaded graphic. Each mode
 * relabels or hides the same button and attaches its own listener. The link and create listeners
 * first notify the view model, then either start a linking intent from the helper on the activity
 * or navigate to sign up. The store logo opens a browser page in every mode.
 */
package com.fenbevex.android.foodnetwork.fragments.alexa.linkingalexa

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import org.koin.android.ext.android.inject
import com.fenbevex.android.foodnetwork.activities.alexa.AlexaHelper
import com.fenbevex.android.foodnetwork.fragments.alexa.linkingalexa.LinkingAlexaViewModel
import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.activities.alexa.navigateSafely
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment

class LinkingAlexaFragment : ViewModelFragment<LinkingAlexaViewModel>(LinkingAlexaViewModel::class,
    R.layout.fragment_linking_alexa) {
    private val alexaManager: RequestManager by inject()
    private val alexaHelper: AlexaHelper by inject()
    override fun setupViews(savedInstanceState: Bundle?) {

        // If the arguments or the key are missing, classType is null and no branch matches, so the
        // button keeps its layout text and gets no listener.
        val classType = arguments?.getString("CLASS_TYPE")
        when (classType) {
            "LINK_ACCOUNT_PAGE" -> {
                requireView().findViewById<Button>(R.id.createLinkAccountBtn).text =
                    resources.getString(R.string.link_account)
                requireView().findViewById<Button>(R.id.createLinkAccountBtn)
                    .setOnClickListener(linkAccountClickListener())
            }
            "CREATE_ACCOUNT_PAGE" -> {
                requireView().findViewById<Button>(R.id.createLinkAccountBtn).text =
                    resources.getString(R.string.create_link_account)
                requireView().findViewById<Button>(R.id.createLinkAccountBtn)
                    .setOnClickListener(createAccountClickListener())
            }
            "CONGRATS_PAGE" -> {
                requireView().findViewById<TextView>(R.id.askAlexaTxt).text =
                    getString(R.string.congratulations)
                requireView().findViewById<TextView>(R.id.subTitleMsg).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.descriptionLinkTxt).visibility =
                    View.GONE

                requireView().findViewById<Button>(R.id.createLinkAccountBtn).text =
                    resources.getString(R.string.ok)

                requireView().findViewById<Button>(R.id.createLinkAccountBtn)
                    .setOnClickListener(closeClickListener())
            }
            "ASK_ALEXA_PAGE" -> {

                requireView().findViewById<TextView>(R.id.descriptionLinkTxt).visibility =
                    View.GONE
                requireView().findViewById<Button>(R.id.createLinkAccountBtn).visibility =
                    View.GONE

                // Assigning layoutParams back to itself after changing its fields makes the view
                // request a new layout; changing the fields alone would not re-measure it. Both
                // sides use the height dimension, so the graphic is square.
                requireView().findViewById<ImageView>(R.id.alexaGraphics)
                    .apply {
                        layoutParams = layoutParams.also { lp ->
                            lp.height =
                                this@LinkingAlexaFragment.resources.getDimensionPixelSize(
                                    R.dimen.alexa_graphic_height)
                            lp.width =
                                this@LinkingAlexaFragment.resources.getDimensionPixelSize(
                                    R.dimen.alexa_graphic_height)
                        }
                    }

                // When the fragment is detached, context is null and the image is not loaded. The
                // drawable is loaded through the injected Glide RequestManager.
                context?.let {
                    alexaManager
                        .load(ContextCompat.getDrawable(it, R.drawable.ic_alexa_graphic))
                        .into(requireView().findViewById<ImageView>(R.id.alexaGraphics))
                }
            }
        }

        // This runs after the when block for every mode, including unknown or missing ones.
        requireView().findViewById<ImageView>(R.id.amazonAvailbleLogo).setOnClickListener(
            amazonClickListener())
    }

    /**
     * Each call builds a new listener. The view model is notified before the navigation happens.
     */
    fun createAccountClickListener(): View.OnClickListener {
        return View.OnClickListener {
            viewModel.onAccountActionClicked()
            NavHostFragment.findNavController(this@LinkingAlexaFragment)
                .navigateSafely(R.id.action_sign_up)
        }
    }

    fun amazonClickListener(): View.OnClickListener {
        return View.OnClickListener {
            // The intent is implicit, so the system picks whichever app handles ACTION_VIEW for
            // this page.
            val browserIntent =
                Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.amazon.com/dp/B07PF1Y28C/ref=foodnetwork"))
            startActivity(browserIntent)
        }
    }

    fun linkAccountClickListener(): View.OnClickListener {
        return View.OnClickListener {
            // Without a context, the whole action is skipped, including the view model
            // notification.
            context?.let {
                viewModel.onAccountActionClicked()
                // The intent is started from the activity, so its result goes to the activity's
                // onActivityResult, not to this fragment's.
                activity?.startActivityForResult(alexaHelper
                        .getLinkAccountIntent(it),
                        10)
            }
        }
    }

    
    /**
     * Nothing from the view model is observed, so its state never updates this screen.
     */
    override fun bindViewModel(viewModel: LinkingAlexaViewModel) = Unit

    fun closeClickListener(): View.OnClickListener {
        return View.OnClickListener {
            // Finishes the hosting activity rather than popping the navigation stack, which closes
            // the whole linking flow.
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
