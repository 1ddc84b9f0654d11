/*
 * Bottom-sheet dialog that shows share targets in a four-column grid and hands a tapped target to
 * a callback that may open it. newInstance splits the (ResolveInfo, Intent?) pairs into two
 * parallel lists in the arguments, and onCreate zips them back by index. The click callbacks are
 * plain fields, not arguments. At least one of them must be set before onCreate runs, or the
 * dialog dismisses itself. onDetach clears both.
 */
package com.fenbevex.android.foodnetwork.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.app.App
import com.fenbevex.android.foodnetwork.interfaces.analytics.ShareAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.views.ShareTargetView

class ShareDialogFragment : DialogFragment() {

    companion object {
        val TAG: String = ShareDialogFragment::class.java.simpleName

        private const val ARG_RESOLVE_INFOS = "ARG_RESOLVE_INFOS"
        private const val ARG_SHARE_INTENTS = "ARG_SHARE_INTENTS"

        /**
         * Null intents are stored as null list entries, so each ResolveInfo keeps its intent at
         * the same index.
         */
        fun newInstance(shareTargets: List<Pair<ResolveInfo, Intent?>>) =
                ShareDialogFragment().apply {
                    arguments = Bundle().apply {
                        val resolveInfos = ArrayList(shareTargets.map { it.first })
                        val intents = ArrayList(shareTargets.map { it.second })

                        putParcelableArrayList(ARG_RESOLVE_INFOS, resolveInfos)
                        putParcelableArrayList(ARG_SHARE_INTENTS, intents)
                    }
                }
    }

    /**
     * Builds the click listener for a target from its ResolveInfo and the open-and-dismiss action,
     * and is used only when onTargetClick is null.
     */
    var onClickListenerFactory:
            ((ResolveInfo, () -> Unit) -> ShareAnalyticsOnClickListener)? = null

    /**
     * Set by SharingHandler: a tapped target calls it with its ResolveInfo and the dialog's own
     * action (start the target's intent, dismiss). When set it takes the place of the listener
     * factory.
     */
    var onTargetClick: ((ResolveInfo, () -> Unit) -> Unit)? = null

    private lateinit var mShareTargets: List<Pair<ResolveInfo, Intent?>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getAppComponent().inject(this)

        val resolveInfos = arguments!!.getParcelableArrayList<ResolveInfo>(ARG_RESOLVE_INFOS)!!
        val intents: List<Intent?> = arguments!!.getParcelableArrayList(ARG_SHARE_INTENTS)

        // zip stops at the shorter list; newInstance builds both lists from the same pairs, so
        // their lengths match.
        mShareTargets = resolveInfos.zip(intents)

        showsDialog = true
        // retainInstance keeps this fragment object when the activity is recreated instead of
        // building a new one from the arguments.
        retainInstance = true

        // With neither a target callback nor a listener factory, items would get no click handler,
        // and with no targets there is nothing to show. State-loss dismissal is used because this
        // can run after state is saved.
        if ((onTargetClick == null && onClickListenerFactory == null)
                || mShareTargets.isEmpty()) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            object : BottomSheetDialog(context!!, theme) {
                override fun onCreate(savedInstanceState: Bundle?) {
                    // A positive maxDialogWidth caps the sheet's width. A value of 0 gives
                    // MATCH_PARENT, so the sheet spans the full width.
                    context.resources.getDimensionPixelSize(R.dimen.maxDialogWidth).run {
                        window.setLayout(if (this > 0) this else MATCH_PARENT, MATCH_PARENT)
                    }
                }
            }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.dialog_share, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler(view.findViewById(R.id.recycler))
    }

    override fun onDetach() {
        super.onDetach()

        // After detaching, the dialog holds no reference to the caller's callbacks. A dialog that
        // is shown again has no click handling until they are set again.
        onClickListenerFactory = null
        onTargetClick = null
    }

    private fun setupRecycler(rv: RecyclerView) {
        val adapter = ShareAdapter(mShareTargets)
        val layoutManager = GridLayoutManager(context, 4)

        rv.layoutManager = layoutManager
        rv.adapter = adapter
    }

    inner class ShareAdapter(private val items: List<Pair<ResolveInfo, Intent?>>)
        : RecyclerView.Adapter<ShareAdapter.ShareViewHolder>() {

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int): ShareViewHolder {
            val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return ShareViewHolder(layoutInflater.inflate(R.layout.item_share_target, parent, false))
        }

        // Adapter View Overrides
        // -------------------------------------------------------------------------------------------------------------

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
            with(items[position]) {
                (holder.itemView as ShareTargetView).setContent(first)

                // Starts the target's intent if it has one, then dismisses. If the callback never
                // invokes this, neither happens.
                val openTarget: () -> Unit = {
                    second?.let { activity?.startActivity(it) }

                    dismissAllowingStateLoss()
                }
                // Copied to a local, so the null check and the call inside the listener use the
                // same value even after onDetach clears the field.
                val targetClick = onTargetClick
                // If the factory is also null, the item gets a null listener and taps do nothing.
                holder.itemView.setOnClickListener(
                        if (targetClick != null) View.OnClickListener { targetClick(first, openTarget) }
                        else onClickListenerFactory?.invoke(first, openTarget))
            }
        }

        inner class ShareViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
