package com.fenbevex.android.foodnetwork.fragments.home.shoppinglist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.fenbevex.android.foodnetwork.R

/**
 * The confirmation laid over the shopping list before it is cleared. Clear tells the listener
 * onConfirm, cancel (or a tap outside the card) tells it onCancel; either way the overlay removes
 * itself first. The listener is the shopping list screen that opened the options sheet; it is
 * not kept across re-creation, so a re-created overlay just closes.
 */
class ClearShoppingListFragment : Fragment(R.layout.fragment_clear_shopping_list) {

    private var listener: ShoppingListOnBoardingListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.clearListConfirmButton).setOnClickListener { close()?.onConfirm() }
        view.findViewById<View>(R.id.clearListCancelButton).setOnClickListener { close()?.onCancel() }
        view.setOnClickListener { close()?.onCancel() }
    }

    private fun close(): ShoppingListOnBoardingListener? {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        return listener.also { listener = null }
    }

    companion object {
        fun newInstance(listener: ShoppingListOnBoardingListener) = ClearShoppingListFragment().also {
            it.listener = listener
        }
    }
}
