/*
 * Shows a bottom sheet with two shopping-list actions, clear and share, against a view model
 * scoped to the parent activity. Clear dismisses the sheet and adds a ClearShoppingListFragment
 * into the parent fragment manager. That fragment gets the listener held in the companion, or the
 * parent fragment if no listener is held. Share passes the tag stored in the arguments to
 * applySortOption. The sortSelection observer then either shows a toast for an empty list or
 * shares the items, and dismisses the sheet in both cases.
 */
package com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.ClearShoppingListFragment
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.ShoppingListOnBoardingListener
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.ShoppingListViewModel
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseBottomSheetDialogFragment

class ShoppingListMenuDialog :
    BaseBottomSheetDialogFragment<ShoppingListViewModel>(
        ShoppingListViewModel::class,
        FragmentViewModelOwner.PARENT_ACTIVITY
    ) {

    companion object {
        val TAG: String =
            ShoppingListMenuDialog::class.java.simpleName

        /**
         * Kept in the companion, so every instance shares it. newInstance must run before the
         * clear option is tapped; a sheet restored without it uses its parent fragment. It is
         * released when the sheet is destroyed.
         */
        private var clearShoppingListListener: ShoppingListOnBoardingListener? = null

        /**
         * Sets the shared companion listener before building the fragment, so the most recent call
         * replaces any earlier listener. The tag and page go into the arguments under fixed keys.
         * A null page is stored as null.
         */
        fun newInstance(activeFragmentTag: String, clearShoppingListListener: ShoppingListOnBoardingListener, page: String?): ShoppingListMenuDialog {
            this.clearShoppingListListener = clearShoppingListListener
            val fragment = ShoppingListMenuDialog()
            val bundle = Bundle()
            bundle.putString("active_fragment", activeFragmentTag)
            bundle.putString("recipe_source", page)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle_Transparent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change keeps the listener, so the recreated sheet can still use it. Any
        // other destroy clears it, including one where activity is already null.
        if (activity?.isChangingConfigurations != true) {
            clearShoppingListListener = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.shopping_list_option_bottom_sheet,
            container,
            false
        )
    }

    override fun setupView(
        savedInstanceState: Bundle?,
        bottomSheetBehavior: BottomSheetBehavior<View>?
    ) {

        // Dismisses the sheet first and then adds the clear screen through the parent fragment
        // manager, not through the sheet's own manager.
        requireView().findViewById<TextView>(R.id.clearListOption).setOnClickListener {
            dismiss()
            showClearShoppingListFragment()
        }

        requireView().findViewById<TextView>(R.id.shareListOption).setOnClickListener {
            // A missing argument falls back to an empty tag rather than null.
            val activeFragmentTag = arguments?.getString("active_fragment") ?: ""
            viewModel.applySortOption(
                activeFragmentTag = activeFragmentTag
            )
        }
    }

    fun showClearShoppingListFragment() {
        // Uses the companion listener first and the parent fragment second. If neither is
        // available, the method returns and no fragment is added.
        val listener = clearShoppingListListener
            ?: parentFragment as? ShoppingListOnBoardingListener ?: return
        // Uses add rather than replace, so the clear screen sits on top of whatever the container
        // already holds. The host view must contain that container id. The commit runs
        // asynchronously.
        parentFragmentManager
            .beginTransaction().add(
                R.id.shoppingListFragmentFrameLayout,
                ClearShoppingListFragment.newInstance(listener)
            )
            .commit()
    }

    override fun bindViewModel(viewModel: ShoppingListViewModel) {
        // Tied to the view lifecycle, so the observer stops when the sheet's view is destroyed.
        viewModel.sortSelection.observe(viewLifecycleOwner, Observer {
            if (it.shoppingItemList.isEmpty()) {
                Toast.makeText(
                    context,
                    R.string.shopping_empty_list_share_prompt,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                activity?.let { activity ->
                    val activeFragmentTag = arguments?.getString("active_fragment") ?: ""
                    viewModel.shareShoppingListItems(activity, it.shoppingItemList, activeFragmentTag)
                }
            }
            // Closes the sheet after a toast as well as after a share, so one tap on share always
            // ends the sheet.
            this.dismiss()
        })
    }
}
