/*
 * Renders a block of live class schedules. bind clears the container, shows or hides the
 * description card, and adds one ClassScheduleView for each class that has not expired. A class
 * view is not filled in directly. An Observer is passed to observerAction with the class id, and
 * each Boolean it receives fills in the view's item, favorite flag and click handlers. Clicks on
 * the action text and on class views go to the lambdas in the block's listeners, tagged with the
 * title read from titleView.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

import android.content.Context
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.ExpiryChecker
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.views.classes.ClassScheduleView
import com.fenbevex.android.foodnetwork.views.classes.JoinLiveButton

class ClassBlockViewHolder(
        view: View,
        private val requestManager: RequestManager,
        private val userSession: DeviceSessionProvider
) : BlockViewHolder(
        view
) {
    /**
     * Its child count is the position reported when the action view is clicked.
     */
    private val container = view.findViewById<LinearLayout>(R.id.containerView)
    private val actionView = view.findViewById<TextView>(R.id.actionView)
    private val descriptionCard = view.findViewById<CardView>(R.id.descriptionCardView)
    private val infoText = view.findViewById<TextView>(R.id.infoText)
    private val titleView = view.findViewById<TextView>(R.id.textView)

    override fun getSavedState(): Parcelable? {
        return null
    }

    override fun bind(block: BlockAdapter.BlockItem, savedState: Parcelable?) {
        block as BlockAdapter.BlockItem.ItemsBlock
        // A holder can be rebound, so without this clear the previous block's class views would
        // stay and new ones would stack below them.
        container.removeAllViews()
        bindItems(
                block.item,
                block.listeners.liveUpComingAction,
                block.listeners.liveClassScheduleAction,
                block.listeners.joinLiveClassListener,
                block.listeners.observerAction
        )
    }

    private fun bindItems(
            item: NavigationResponse.NavigationItem,
            liveUpComingAction: ((title: String, position: Int) -> Unit),
            liveClassScheduleAction: ((item: CollectionItem, position: Int, title: String) -> Unit),
            joinLiveClassListener: ((item: CollectionItem, position: Int, title: String) -> JoinLiveButton.OnButtonClickListener),
            observerAction: (String, Observer<Boolean>) -> Unit
    ) {
        // The title is whatever text titleView holds right now. This class never sets it, so it
        // comes from the layout or from elsewhere.
        val title = titleView.text.toString()

        // A null info counts as empty, which hides the description card.
        val description = item.info ?: ""
        if (description.isNotEmpty()) {
            descriptionCard.visibility = View.VISIBLE
            infoText.text = description
        } else {
            descriptionCard.visibility = View.GONE
        }
        actionView.setOnClickListener { onLiveUpComingClicked(liveUpComingAction, title) }
        // A null item list adds no class views and leaves the container empty.
        item.items?.let { items ->
            addClassViews(
                    container,
                    items,
                    title,
                    liveClassScheduleAction,
                    joinLiveClassListener,
                    observerAction
            )
        }
    }

    private fun addClassViews(
            container: ViewGroup,
            classes: List<CollectionItem>,
            title: String,
            liveClassScheduleAction: ((item: CollectionItem, position: Int, title: String) -> Unit),
            joinLiveClassListener: ((item: CollectionItem, position: Int, title: String) -> JoinLiveButton.OnButtonClickListener),
            observerAction: (String, Observer<Boolean>) -> Unit
    ) {
        val context = container.context
        // Used as the bottom margin of each class view.
        val spacing = context.resources.getDimensionPixelOffset(R.dimen.space_1)

        // index counts every class in the list, expired ones included, so reported positions can
        // have gaps. For example, with classes 0 and 2 live and class 1 expired, the two views
        // report 0 and 2.
        classes.forEachIndexed { index, it ->
            // Expired classes are skipped
            if (!ExpiryChecker.isExpired(it.startTime, it.duration)) {
                val classView = createClassView(
                        context,
                        it,
                        spacing,
                        index,
                        title,
                        liveClassScheduleAction,
                        joinLiveClassListener,
                        observerAction
                )

                container.addView(classView)
            }
        }
    }

    private fun createClassView(
            context: Context,
            item: CollectionItem,
            spacing: Int,
            index: Int,
            title: String,
            liveClassScheduleAction: ((item: CollectionItem, position: Int, title: String) -> Unit),
            joinLiveClassListener: ((item: CollectionItem, position: Int, title: String) -> JoinLiveButton.OnButtonClickListener),
            observerAction: (String, Observer<Boolean>) -> Unit
    ): ClassScheduleView {
        // The view takes full width and wraps its height. Only a bottom margin is set, which
        // spaces the stacked views apart.
        val layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(
                /* left = */ 0,
                /* top = */ 0,
                /* right = */ 0,
                /* bottom = */ spacing
        )

        return ClassScheduleView(context).apply {
            this.layoutParams = layoutParams

            // setItem is called only inside this observer, so the view shows no item until the
            // first value arrives. Each later value binds it again.
            val observer = Observer<Boolean> { isFavorite ->
                bindClassView(
                        this,
                        item,
                        joinLiveClassListener,
                        index,
                        title,
                        liveClassScheduleAction,
                        isFavorite
                )
            }

            // Registration is left to observerAction, keyed by the class id. That caller decides
            // how long the observer stays attached.
            observerAction.invoke(item.id, observer)
        }
    }

    private fun bindClassView(
            classView: ClassScheduleView,
            item: CollectionItem,
            joinLiveClassListener: ((item: CollectionItem, position: Int, title: String) -> JoinLiveButton.OnButtonClickListener),
            index: Int,
            title: String,
            liveClassScheduleAction: ((item: CollectionItem, position: Int, title: String) -> Unit),
            isFavor: Boolean?
    ) {
        // A null favorite value becomes false. The last flag is true only when the session is not
        // a guest.
        classView.setItem(
                requestManager,
                item,
                isFavor.orFalse(),
                !userSession.isGuest()
        )
        classView.setOnClickListener {
            onClassClicked(
                    liveClassScheduleAction,
                    item,
                    index,
                    title
            )
        }
        // A new button listener is built from joinLiveClassListener on every favorite value.
        classView.setOnButtonClickListener(joinLiveClassListener.invoke(item, index, title))
    }

    private fun onClassClicked(
            liveClassScheduleAction: ((item: CollectionItem, position: Int, title: String) -> Unit),
            item: CollectionItem,
            index: Int,
            title: String
    ) {
        liveClassScheduleAction.invoke(
                item,
                index,
                title
        )
    }

    private fun onLiveUpComingClicked(
            liveUpComingAction: ((title: String, position: Int) -> Unit),
            title: String
    ) {
        // Reports the title and the number of class views shown. For example, three non-expired
        // classes give position 3.
        liveUpComingAction.invoke(
                title,
                container.childCount
        )
    }
}
