/*
 * Binds one class row of the schedule to a ClassScheduleView and passes its clicks on. bind stores
 * the row's class and its index among the shown classes. The join-live button click and the
 * whole-row click both report that stored pair to their listener. The listeners are reattached on
 * each bind, so a recycled holder reports its current class.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.schedule.viewholder

import android.view.View
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ClassClickListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.JoinLiveListener
import com.fenbevex.android.foodnetwork.adapters.classes.schedule.ScheduleAdapter.ScheduleViewHolder
import com.fenbevex.android.foodnetwork.adapters.classes.schedule.ScheduleItem
import com.fenbevex.android.foodnetwork.views.classes.ClassScheduleView
import com.fenbevex.android.foodnetwork.views.classes.JoinLiveButton

class ClassViewHolder(
    private val requestManager: RequestManager,
    private val scheduleView: ClassScheduleView,
    private val userSession: DeviceSessionProvider,
    private val buttonListener: JoinLiveListener,
    private val classClickListener: ClassClickListener
) : ScheduleViewHolder(scheduleView), JoinLiveButton.OnButtonClickListener, View.OnClickListener {

    private var item: CollectionItem? = null
    private var position: Int = 0

    override fun bind(item: ScheduleItem) {
        this.item = item.contentItem
        // The last argument is true when the session is not a guest.
        scheduleView.setItem(requestManager, item.contentItem, item.hasReminder, !userSession.isGuest())
        scheduleView.setOnButtonClickListener(this)
        itemView.setOnClickListener(this)
        this.position = item.itemPosition
    }

    override fun onButtonClicked(state: JoinLiveButton.State) {
        // Both handlers need bind to have run with a content row first, because item is null until
        // then.
        buttonListener.onJoinLiveClicked(item!!, state, position)
    }

    override fun onClick(v: View?) {
        classClickListener.onClassClicked(item!!, position)
    }


}
