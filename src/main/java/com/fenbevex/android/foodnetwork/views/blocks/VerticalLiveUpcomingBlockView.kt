/*
 * Builds the vertical live and upcoming block. It inflates a block layout, shows optional info
 * text, wires the action link, and adds one ClassScheduleView per collection item that
 * ClassScheduleUtils does not report as a class. Each schedule view registers a Boolean observer
 * through observerAction, keyed by the item id. Each emission rebinds the view with the
 * subscription state and the user's premium status, and replaces its click listeners. Callbacks
 * receive the block title plus a position: for the block this is the container's child count
 * before insertion, and for an item it is the item's index in the full list.
 */
package com.fenbevex.android.foodnetwork.views.blocks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.views.classes.ClassScheduleView
import com.fenbevex.android.foodnetwork.views.classes.JoinLiveButton

import unnamed.ClassScheduleUtils
import com.bumptech.glide.RequestManager as ImageLoader
import androidx.lifecycle.Observer as LiveDataObserver
import com.veltavo.fnplus.shared.network.UserSession

/**
 * Keeps no state beyond these references; clicks and subscription observation are delegated to the
 * supplied lambdas.
 */
class VerticalLiveUpcomingBlockView(
    private val context: Context,
    private val contentContainer: ViewGroup,
    private val requestManager: ImageLoader,
    private val userSession: UserSession,
    private val liveUpComingAction: (blockTitle: String, layoutPosition: Int) -> Unit,
    private val liveClassScheduleAction: (classSchedule: CollectionItem, layoutPosition: Int, blockTitle: String) -> Unit,
    private val joinLiveClassListener: (classSchedule: CollectionItem, layoutPosition: Int, blockTitle: String) -> JoinLiveButton.OnButtonClickListener,
    private val observerAction: (classScheduleId: String, observer: LiveDataObserver<Boolean>) -> Unit
) {

    private fun createClassScheduleView(item: CollectionItem, itemMargin: Int, position: Int, title: String): ClassScheduleView {
        return ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            // Only a bottom margin is set, spacing the stacked rows apart.
            setMargins(0, 0, 0, itemMargin)
        }.let {
            val classSchedule = ClassScheduleView(context)
            classSchedule.layoutParams = it
            // The row is bound only inside onChanged, so it stays unbound until the observer first
            // fires.
            observerAction(item.id, object : LiveDataObserver<Boolean> {
                override fun onChanged(subscribed: Boolean) {
                        classSchedule.setItem(requestManager, item, subscribed, userSession.isPremium())
                        // Set on every emission; each call replaces the previous listener, so
                        // clicks use the latest binding.
                        classSchedule.setOnClickListener {
                            liveClassScheduleAction.invoke(item, position, title)
                        }
                        classSchedule.setOnButtonClickListener(joinLiveClassListener.invoke(item, position, title))
                }
            })
            classSchedule
        }
    }

    private fun populateVerticalLiveClasses(container: ViewGroup, classSchedules: List<CollectionItem>, title: String) {
        val itemMargin = context.resources.getDimensionPixelOffset(R.dimen.space_1)
        // The index counts skipped items too: if item 0 is a class and is skipped, item 1 still
        // reports position 1.
        classSchedules.forEachIndexed { index, classSchedule ->
            if(ClassScheduleUtils.isClass(classSchedule.type, classSchedule.subType).not()) {
                container.addView(createClassScheduleView(classSchedule, itemMargin, index, title))
            }
        }
    }

    fun addVerticalLiveAndUpcomingBlock(item: NavigationResponse.NavigationItem) {
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.item_block_live_and_upcoming, contentContainer, false)

        val containerView: LinearLayout = itemView.findViewById(R.id.containerView)
        val actionView: TextView = itemView.findViewById(R.id.actionView)
        val descriptionCardView: CardView = itemView.findViewById(R.id.descriptionCardView)
        val descriptionInfoText: TextView = itemView.findViewById(R.id.infoText)
        // Read before the addView at the end, so the first block in an empty container gets
        // position 0.
        val layoutPosition: Int = contentContainer.childCount

        // The title comes from the inflated layout's own text view, not from the navigation item.
        val title: String = (itemView.findViewById(R.id.textView) as TextView).text.toString()

        item.info.let {
            // A null or empty info string hides the description card.
            if (it.isNullOrEmpty().not()) {
                descriptionCardView.visibility = View.VISIBLE
                descriptionInfoText.text = it
            } else {
                descriptionCardView.visibility = View.GONE
            }
        }

        actionView.setOnClickListener {
            liveUpComingAction.invoke(title, layoutPosition)
        }

        // When items is null, the block is still added, just without schedule rows.
        item.items?.let { classSchedules: List<CollectionItem> ->
            populateVerticalLiveClasses(containerView, classSchedules, title)
        }

        // Added last, after all rows and listeners are in place.
        contentContainer.addView(itemView)
    }
}
