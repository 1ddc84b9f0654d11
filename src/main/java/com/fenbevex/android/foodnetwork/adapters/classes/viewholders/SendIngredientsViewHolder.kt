/*
 * Shows a send-ingredients button whose enabled state follows the item; clicks call the optional
 * OnRefreshListener.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.viewholders

import android.view.View
import android.widget.Button
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnRefreshListener
import com.fenbevex.android.foodnetwork.models.dto.classes_od.ClassesODAdapterItem

class SendIngredientsViewHolder(itemView: View, val listener: OnRefreshListener?) : BaseClassViewHolder(itemView) {

    private val sendButton: Button = itemView.findViewById(R.id.btnSendIngredients)

    init {
        // The listener is attached once, at creation, because its action does not depend on the
        // bound item.
        sendButton.setOnClickListener { onSendClick(it) }
    }

    override fun bind(item: ClassesODAdapterItem, position: Int) {
        // Without ingredientsButtons data, the button stays enabled.
        val enabled = item.ingredientsButtons?.isEnabled ?: true
        sendButton.isEnabled = enabled
    }

    private fun onSendClick(view: View) {
        listener?.onRefresh()
    }
}
