package com.fenbevex.android.foodnetwork.fragments.saves

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.folders.FolderAdapter
import com.fenbevex.android.foodnetwork.adapters.folders.FolderListItem
import com.fenbevex.android.foodnetwork.adapters.folders.listeners.FolderClickListener
import com.fenbevex.android.foodnetwork.adapters.search.listeners.QueryToggleListener
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.Serializable

/**
 * Saves an item to the user's Saves and to boards, or removes it. Opening the sheet saves the
 * item (SaveContentViewModel.onSaveClicked); the board list then lets the user pick boards, Done
 * sends the picks, Remove takes the item out of Saves.
 *
 * Results go back to the host: a QueryToggleListener handed to newInstance hears
 * onQueryToggled(id, true) when the item is saved and (id, false) when it is removed; the parent
 * fragment or the activity, when it is a TargetSelectionListener, hears about a removed user or
 * imported recipe.
 */
open class SaveContentBottomSheet : BottomSheetDialogFragment(), FolderClickListener {

    /**
     * What is saved: the item's id and type, its title, the link that saves it (createCollection
     * posts to it), its saved-state link (the recipe box check asks it for the item's card), and
     * whether it is saved already (then the sheet shows no "saving" state).
     */
    data class Target(
        val itemId: String,
        val title: String,
        val type: String,
        val collectionName: String,
        val contentId: String,
        val hideSaving: Boolean,
    ) : Serializable {

        companion object {
            fun from(item: CollectionItem, isSaved: Boolean = item.isSaved) = Target(
                item.id,
                item.title.orEmpty(),
                item.type,
                item.links.save?.href.orEmpty(),
                item.links.saved?.href.orEmpty(),
                isSaved,
            )

            // The callers name the same factory in their own words; each builds the Target of
            // one item, with its saved state or the one given.
            fun fromCollectionItem(item: CollectionItem) = from(item)
            fun fromItem(item: CollectionItem) = from(item)
            fun create(item: CollectionItem) = from(item)
            fun single(item: CollectionItem) = from(item)
            fun allValues(item: CollectionItem) = from(item)
            fun forRecipe(item: CollectionItem) = from(item)
            fun forItem(item: CollectionItem, isSaved: Boolean = item.isSaved) = from(item, isSaved)
            fun withState(item: CollectionItem, isSaved: Boolean) = from(item, isSaved)
            fun forClass(item: CollectionItem, isSaved: Boolean) = from(item, isSaved)
        }
    }

    /**
     * Told when the sheet has removed a user or imported recipe from Saves.
     */
    interface TargetSelectionListener {
        fun onSaveContentSelected(item: Target)
    }

    private val target: Target by lazy { requireArguments().getSerializable(ARG_TARGET) as Target }

    private val viewModel: SaveContentViewModel by viewModel {
        parametersOf(
            requireArguments().getString(ARG_CARD_ID).orEmpty(),
            target,
            requireArguments().getBoolean(ARG_SAVED_CONTENT),
        )
    }

    /** Not kept across re-creation: a re-created sheet reports only to its host fragment. */
    private var toggleListener: QueryToggleListener? = null

    private var folderAdapter: FolderAdapter? = null

    override fun getTheme(): Int = R.style.BottomSheetDialogStyle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_save_content, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = FolderAdapter(Glide.with(this), this)
        folderAdapter = adapter
        view.findViewById<RecyclerView>(R.id.saveContentBoards).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The next page of boards loads once the list is scrolled to its end.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) viewModel.refreshBoards()
                }
            })
        }
        view.findViewById<TextView>(R.id.saveContentDone).setOnClickListener {
            viewModel.trackCancelAction()
            viewModel.submitSelections()
        }
        view.findViewById<TextView>(R.id.saveContentRemove).setOnClickListener { viewModel.saveToBoard(null) }
        view.findViewById<TextView>(R.id.saveContentCancel).setOnClickListener {
            viewModel.trackCreateAction()
            dismiss()
        }
        bindViewModel(view)
        if (savedInstanceState == null) {
            viewModel.trackBoardsScreenOpen()
            viewModel.onSaveClicked()
        }
    }

    private fun bindViewModel(view: View) {
        val progress = view.findViewById<ProgressBar>(R.id.saveContentProgress)
        val status = view.findViewById<TextView>(R.id.saveContentStatus)
        val checkmark = view.findViewById<ImageView>(R.id.saveContentCheckmark)
        val done = view.findViewById<TextView>(R.id.saveContentDone)
        viewModel.isLoading.observe(viewLifecycleOwner) { progress.visibility = if (it == true) View.VISIBLE else View.GONE }
        viewModel.isSaving.observe(viewLifecycleOwner) { saving ->
            if (saving == true) status.setText(R.string.boards_dialog_saving)
        }
        viewModel.isInRecipeBox.observe(viewLifecycleOwner) { saved -> if (saved == true) showSaved(status, checkmark) }
        viewModel.isSaveSuccessful.observe(viewLifecycleOwner) { saved -> if (saved == true) showSaved(status, checkmark) }
        viewModel.isSaveEnabled.observe(viewLifecycleOwner) { done.isEnabled = it == true }
        viewModel.folders.observe(viewLifecycleOwner) { folderAdapter?.submitList(it) }
        viewModel.savedId.observe(viewLifecycleOwner) { id -> toggleListener?.onQueryToggled(id, true) }
        viewModel.removedId.observe(viewLifecycleOwner) { id -> toggleListener?.onQueryToggled(id, false) }
        viewModel.removedTarget.observe(viewLifecycleOwner) { removed -> removed?.let { selectionListener()?.onSaveContentSelected(it) } }
        viewModel.shouldClose.observe(viewLifecycleOwner) { close -> if (close == true) dismissAllowingStateLoss() }
        viewModel.loginRequired.observe(viewLifecycleOwner) {
            startActivity(AuthActivity.createIntent(requireContext()))
            dismissAllowingStateLoss()
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrEmpty()) {
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                viewModel.clearErrorMessage()
            }
        }
    }

    private fun showSaved(status: TextView, checkmark: ImageView) {
        status.setText(R.string.boards_adapter_unsave_to_these_boards)
        checkmark.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.saveContentRemove).visibility = View.VISIBLE
    }

    private fun selectionListener(): TargetSelectionListener? =
        parentFragment as? TargetSelectionListener ?: activity as? TargetSelectionListener

    override fun onBoardItemClicked(boardItem: FolderListItem.BoardItem, position: Int) {
        viewModel.trackFolderSelection(!boardItem.isChecked, position)
        viewModel.toggleFolder(boardItem)
    }

    override fun onCreateFolderClicked() {
        viewModel.trackSaveScreenOpen()
        val input = EditText(requireContext()).apply { setHint(R.string.dialog_add_board_name_input_label) }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_add_board_title)
            .setView(input)
            .setPositiveButton(R.string.done) { _, _ ->
                viewModel.trackBoardAction()
                viewModel.createBoard(input.text.toString(), requireContext())
            }
            .setNegativeButton(R.string.cancel) { _, _ -> viewModel.trackSaveAction() }
            .show()
    }

    override fun onDismiss(dialog: DialogInterface) {
        viewModel.refreshSavedItems()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        folderAdapter = null
        super.onDestroyView()
    }

    /** The Target of one item, under the name BaseLandingFragment asks for. */
    object Args {
        fun create(item: CollectionItem) = Target.from(item)
    }

    companion object {
        const val TAG = "SaveContentBottomSheet"

        @get:JvmName("tagValue")
        val tag: String
            get() = TAG

        fun tag() = TAG

        fun getTag() = TAG
        private const val ARG_CARD_ID = "card_id"
        private const val ARG_TARGET = "target"
        private const val ARG_SAVED_CONTENT = "saved_content"

        /**
         * listener, when given, hears onQueryToggled(itemId, saved) after a save or a removal.
         */
        fun newInstance(target: Target, listener: QueryToggleListener? = null): SaveContentBottomSheet =
            newInstance("", target).also { it.toggleListener = listener }

        fun create(target: Target, fragment: QueryToggleListener? = null) = newInstance(target, fragment)

        fun getFor(target: Target, listener: QueryToggleListener?) = newInstance(target, listener)

        /**
         * cardId is the saved card of the item ("" when not known yet); isSavedContent is true
         * when the sheet is opened from a board's content, so a removal goes through the board
         * details repository.
         */
        fun newInstance(cardId: String, target: Target, isSavedContent: Boolean = false) = SaveContentBottomSheet().apply {
            arguments = bundleOf(ARG_CARD_ID to cardId, ARG_TARGET to target, ARG_SAVED_CONTENT to isSavedContent)
        }
    }
}
