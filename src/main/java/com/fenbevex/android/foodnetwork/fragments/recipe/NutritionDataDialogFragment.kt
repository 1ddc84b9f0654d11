package com.fenbevex.android.foodnetwork.fragments.recipe

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.fenbevex.android.foodnetwork.R
import java.util.HashMap

/**
 *  Dialog fragment responsible for displaying Nutritional data contained within a recipe
 */
class NutritionDataDialogFragment : DialogFragment() {

    /**
     *  Hook into the on create view lifecycle event
     *  - inflate the dialog layout and remove the dialog title
     *
     *  @param inflater
     *  - attaches inflater to XML in order to create fragment view
     *  @param container
     *  - parent view the fragment's UI should be attached to
     *  @param savedInstanceState
     *  - previously saved state of the fragment, if any
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_fragment_recipe_detail_nutrition_data_dialog, container, false)!!
        // The no-title feature has to be requested before the dialog window is given its content,
        // so it is done here, while the view is still being built.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return view
    }

    /**
     *  Hook into the on view created lifecycle event.
     *  - attach the nutrition data fragment and set up the toolbar
     *
     *  @param view
     *  - view being created within onCreateView
     *  @param savedInstanceState
     *  - previously saved state of the fragment, if any
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // attach the Nutrition Data fragment
        if (savedInstanceState == null) {
            val nutritionDataFragment: Fragment = NutritionDataFragment.newInstance(getNutritionData()!!)
            childFragmentManager.beginTransaction().also {
                it.add(R.id.fragmentDialogNutritionDataFragment, nutritionDataFragment)
                it.commit()
            }
        }

        val rootView: View? = view.findViewById(R.id.toolbar)
        // The layout must contain a Toolbar with this id, otherwise the cast throws before the
        // null-safe calls below are reached.
        val toolbarView: Toolbar? = rootView as Toolbar
        val backIcon: Drawable? = this.activity?.resources?.getDrawable(R.drawable.ic_back_arrow)
        toolbarView?.navigationIcon = backIcon
        toolbarView?.inflateMenu(R.menu.dialog_nutrition_data_close)
        // The back arrow and every menu item both just dismiss the dialog.
        toolbarView?.setNavigationOnClickListener { dialog?.dismiss() }

        toolbarView?.setOnMenuItemClickListener {
            dialog?.dismiss()
            return@setOnMenuItemClickListener true
        }
    }

    override fun onResume() {
        super.onResume()
        val displayRectangle = Rect()
        val window: Window = this.activity!!.window
        window.decorView.getWindowVisibleDisplayFrame(displayRectangle)
        // Sizing happens on every resume, so the width follows the current visible frame: a 1080px
        // wide frame gives a 648px dialog, with height wrapping the content.
        dialog?.window?.setLayout((displayRectangle.width() * 0.6f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     *  Override the item selected event.
     *
     *  @param item
     *  - item that was selected
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any options item closes the dialog before normal handling continues.
        dialog?.dismiss()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     *  Construct companion object
     */
    companion object {

        /**
         *  Create an instance of the dialog fragment
         *
         *  @param nutritionData
         *  - data pertaining to nutritional facts
         */
        fun newInstance(nutritionData: HashMap<String, String>): NutritionDataDialogFragment {
            val dialogFragment = NutritionDataDialogFragment()
            val args: Bundle = Bundle()
            // This key must match the one read by getNutritionData.
            args.putSerializable("KEY_NUTRITION_DATA", nutritionData)
            dialogFragment.arguments = args
            return dialogFragment
        }
    }
}
