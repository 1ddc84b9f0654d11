/*
 * A bottom-sheet dialog that lists the user's boards so an item can be saved to them or removed
 * from them. newInstance packs the inputs into arguments, onCreate reads them back, and
 * onViewCreated shows the loader and calls init. init builds the adapter from myBoards and wires
 * the buttons, and each button reports to completeListener with its action code and a list of
 * board ids. hideLoading swaps the loader for controls that fit the view mode, and refresh
 * rebuilds the list from whatever myBoards holds at that moment.
 */
package com.fenbevex.android.foodnetwork.fragments.recipe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.recipe.AddToMyBoardsAdapter
import com.fenbevex.android.foodnetwork.app.App
import com.fenbevex.android.foodnetwork.interfaces.extensions.letIfNotNull
import com.fenbevex.android.foodnetwork.interfaces.extensions.orDefault
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.BoardPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsPresentation
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.saves.share.SaveableItem
import com.fenbevex.android.foodnetwork.views.OrigamiLoaderView_
import javax.inject.Inject

class AddToBoardsDialogFragment : BottomSheetDialogFragment() {

    interface OnCompleteListener {
        // Action is an integer that is one of:
        // 1 -> New Collection
        // 2 -> Done
        // 3 -> Remove

        fun onComplete(action: Int, collections: List<String>)
    }

    /**
     * Injection runs during construction, so systemUtils is set before any lifecycle callback can
     * use it.
     */
    init { App.component().inject(this) }

    @Inject
    lateinit var systemUtils: SystemUtils
    var saveableItem: SaveableItem? = null
    var myBoards: MyBoardsPresentation? = null
    var analyticsSource: AnalyticsSources? = null
    var completeListener: OnCompleteListener? = null
    private var viewMode = ViewMode.SAVE
    /**
     * Snapshot of the ids marked selected in myBoards, taken at the last setUpRecyclerView;
     * computeResultCollections merges it into the Done result.
     */
    private var selectedIds = emptyList<String>()
    private var defaultBoardCount = 3

    /**
     * Recomputed on every access from the current myBoards, with a new empty list given to
     * orDefault as the fallback when myBoards or its items is null.
     */
    private val boardPresentations: ArrayList<BoardPresentation>
        get() = myBoards?.items.orDefault(arrayListOf())

    private fun findBottomSheetBehavior(): BottomSheetBehavior<View> {
        // The !! throws if the dialog is gone or has no design_bottom_sheet view, so this is only
        // called from the show listener, once the dialog exists.
        return BottomSheetBehavior.from(dialog?.findViewById<View>(R.id.design_bottom_sheet)!!)
    }

    /**
     * Returns an empty list when the view, the recycler or its adapter is missing; any adapter
     * that is not AddToMyBoardsAdapter fails the cast.
     */
    private fun selectedCollectionsFromAdapter(): List<String> =
        view?.findViewById<RecyclerView>(R.id.recycler)?.adapter?.let { (it as AddToMyBoardsAdapter).selectedIds }
            ?: arrayListOf()

    /**
     * Hide the loader and show the status, checkmark and buttons that fit the current view mode.
     *
     */
    fun hideLoading() {
        // requireView throws if the view has not been created yet or is already destroyed, unlike
        // the view?. lookups that follow.
        requireView().findViewById<OrigamiLoaderView_>(R.id.addToBoardsLoaderView).hide()
        view?.findViewById<TextView>(R.id.saveDialogStatusText)?.apply {
            visibility = View.VISIBLE
        }
        when (viewMode) {

            //shows checkmark, hides remove button and placeholder
            ViewMode.SAVE -> {
                view?.findViewById<ImageView>(R.id.savedCheckmark)?.apply {
                    visibility = View.VISIBLE
                }
                view?.findViewById<TextView>(R.id.removeButton)?.apply {
                    visibility = View.GONE
                }
                view?.findViewById<TextView>(R.id.placeholderView)?.apply {
                    visibility = View.GONE
                }
            }

            //hides checkmark and shows remove button
            ViewMode.REMOVE -> {
                view?.findViewById<ImageView>(R.id.savedCheckmark)?.apply {
                    visibility = View.GONE
                }
                view?.findViewById<TextView>(R.id.removeButton)?.apply {
                    visibility = View.VISIBLE
                }
                view?.findViewById<TextView>(R.id.placeholderView)?.apply {
                    visibility = View.INVISIBLE
                }
                // REMOVE mode replaces the status text, so the switch back to SAVE only happens
                // when the fragment is created again.
                requireView().findViewById<TextView>(R.id.saveDialogStatusText)
                    .setText(R.string.boards_adapter_unsave_to_these_boards)
                view?.requestLayout()

                // removeButton visible, so we only turn done button off, if there
                // are no selected items
                if (selectedCollectionsFromAdapter().isEmpty()) {
                    // The colour lookup needs a context, so this step is skipped while the
                    // fragment is detached.
                    context.letIfNotNull {
                        requireView().findViewById<TextView>(R.id.doneButton).apply {
                            setTextColor(ContextCompat.getColor(it, R.color.music_profile_tv))
                            isEnabled = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Display the loader to the user and hide other elements on the page
     * with a message to indicate that the action is taking place
     *
     * @param messageId - id of the text message to display
     */
    fun showLoader(@StringRes messageId: Int) {
        //Display loader with loading message
        view?.findViewById<OrigamiLoaderView_>(R.id.addToBoardsLoaderView)?.apply {
            // Every lookup here is null-safe, so calling this without a view does nothing.
            showLoaderTV()
            setText(messageId)
            show()
        }
        //Hide everything else temporarily
        view?.findViewById<ImageView>(R.id.savedCheckmark)?.apply {
            visibility = View.INVISIBLE
        }
        view?.findViewById<TextView>(R.id.saveDialogStatusText)?.apply {
            visibility = View.INVISIBLE
        }
    }

    /**
     * Update the user interface for a new action
     *
     */
    fun refresh() {
        // Running init again builds a new adapter from the current myBoards and re-registers the
        // listeners, so set myBoards before calling this.
        init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.SheetDialog)
        // These keys must match the ones in newInstance; onCreate overwrites the public fields, so
        // values assigned directly before it are replaced, with null when missing.
        saveableItem = arguments?.getSerializable("recipeDetailPresentation") as? SaveableItem
        myBoards = arguments?.getSerializable("myRecipeCollectionPresentationExtra") as? MyBoardsPresentation
        analyticsSource =
            arguments?.getSerializable("analyticsListenerTypeExtra") as? AnalyticsSources
        // A missing or mistyped mode falls back to SAVE.
        viewMode = arguments?.getSerializable("viewModeExtra") as? ViewMode ?: ViewMode.SAVE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.f_save_to_boards, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader stays up until hideLoading is called.
        showLoader(if (viewMode == ViewMode.SAVE) R.string.boards_dialog_saving else R.string.recipe_options_remove_from_boards_loading)
        init()
    }

    /**
     * Setup the functions for initializing & displaying the RecyclerView
     *
     */
    fun setUpRecyclerView() {
        view?.findViewById<RecyclerView>(R.id.recycler)?.apply {
            // Boards scroll horizontally in a single row.
            layoutManager = LinearLayoutManager(this@AddToBoardsDialogFragment.context, LinearLayoutManager.HORIZONTAL, false)
        }

        // For example, boards a(selected), b, c give selectedIds = [a].
        selectedIds = boardPresentations.filter {
            it.isSelected
        }
            .mapTo(ArrayList()) {
                it.id
            }

        view?.findViewById<RecyclerView>(R.id.recycler)
            ?.apply {
                // The adapter gets the list from boardPresentations, which is myBoards' own items
                // when they exist.
                val adapter = AddToMyBoardsAdapter(activity, boardPresentations)
                adapter.setOnNewCollectionClickListener(object :
                    AddToMyBoardsAdapter.OnNewCollectionClickListener {
                    // New Collection reports action 1 with whatever is checked at that moment.
                    override fun onNewCollectionClick() =
                        notifyComplete(1, selectedCollectionsFromAdapter())

                })
                adapter.setOnItemCheckmarkChangedListener(object :
                    AddToMyBoardsAdapter.OnItemCheckmarkChangedListener {
                    // Each toggle recomputes Done's enabled state and colour from the adapter's
                    // current selection.
                    override fun onCheckmarkChanged() {
                        // Done button is only enabled when at least one board is selected
                        requireView().findViewById<TextView>(R.id.doneButton).apply {
                            isEnabled = selectedCollectionsFromAdapter().isNotEmpty()
                        }
                        val doneForegroundColor =
                            if (selectedCollectionsFromAdapter().isNotEmpty())
                                R.color.colorPrimary
                            else
                                R.color.music_profile_tv
                        requireView().findViewById<TextView>(R.id.doneButton).apply {
                            setTextColor(
                                ContextCompat.getColor(
                                    adapter.context,
                                    doneForegroundColor
                                )
                            )
                        }
                    }
                })

                this.adapter = adapter
            }
    }

    /**
     * Set up the listeners for the overall UI & interactable components
     *
     */
    fun init() {
        setUpRecyclerView()
        view?.findViewById<TextView>(R.id.doneButton)?.setOnClickListener {
            // Done reports action 2 with the merged selection. None of these handlers dismisses
            // the dialog; only Cancel does.
            this.completeListener?.onComplete(2, computeResultCollections())
        }
        view?.findViewById<TextView>(R.id.removeButton)?.setOnClickListener {
            // Remove reports action 3 with an empty list.
            this@AddToBoardsDialogFragment.completeListener?.onComplete(3, listOf())
        }

        requireView().findViewById<TextView>(R.id.cancelButton).setOnClickListener {
            dismiss()
        }

        dialog?.apply {
            // The show listener fires only when the dialog is shown, so a later refresh cannot
            // change the peek height.
            setOnShowListener {
                view.letIfNotNull {
                    // The peek height is set to the height of the whole content, so the sheet
                    // first opens showing all of it.
                    findBottomSheetBehavior().peekHeight = it.height
                }
            }
        }
    }

    private fun computeResultCollections(): List<String> {
        // The adapter's ids come first and the initial ids are added after them. For example,
        // adapter [b] with initial [a] gives [b, a], so an initially selected board stays in the
        // result even if it was unchecked.
        return (selectedCollectionsFromAdapter() union selectedIds).toList()
    }

    private fun notifyComplete(resultType: Int, collections: List<String>) {
        // The listener is read once into a local, so the null check and the call use the same
        // value.
        val listener = this.completeListener
        listener?.onComplete(resultType, collections)
    }

    companion object {
        /**
         * Generate a new instance of the fragment through attaching arguments
         *
         */
        fun newInstance(
            extraType: MyBoardsPresentation? = null,
            extraSaveable: SaveableItem? = null,
            extraAnalyticsSources: AnalyticsSources? = null,
            viewMode: ViewMode = ViewMode.SAVE
        ): AddToBoardsDialogFragment {
            // Inputs go into arguments, which survive fragment recreation, rather than into the
            // public fields.
            val fragment = AddToBoardsDialogFragment()
            val args = Bundle().apply {
                putSerializable("recipeDetailPresentation", extraSaveable)
                putSerializable("myRecipeCollectionPresentationExtra", extraType)
                putSerializable("analyticsListenerTypeExtra", extraAnalyticsSources)
                putSerializable("viewModeExtra", viewMode)
            }

            fragment.arguments = args
            return fragment
        }
    }

    enum class AnalyticsSources {
        HOME_ANALYTICS,
        RECIPE_DETAILS_ANALYTICS,
        NONE
    }

    /**
     * Class used to define the methods of viewing the item (SAVE or REMOVE)
     *
     */
    enum class ViewMode {
        SAVE,
        REMOVE
    }
}
