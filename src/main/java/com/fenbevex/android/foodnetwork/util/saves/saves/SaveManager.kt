/*
 * Runs the save (bookmark) flow for a recipe or collection item shown in a SaveView. save() sends
 * a logged-out user to AuthActivity; for a logged-in user it saves or unsaves, depending on the
 * indicator's selected state. Both branches first show an AddToBoardsDialogFragment, then chain
 * ApiManager calls on the IO scheduler, load the user's boards and fill the dialog. The dialog's
 * completion status then leads to creating a folder, adding the item to the chosen folders, or
 * removing it from the recipe box. The current dialog and the callbacks live in fields, so later
 * async results and the post-login replay in onActivityResult can reach them.
 */
package com.fenbevex.android.foodnetwork.util.saves.saves

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager
import com.fenbevex.android.foodnetwork.api.ApiManager
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.fragments.recipe.AddToBoardsDialogFragment
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.interfaces.analytics.recipe.AddNewCollectionFromRecipeDetailsOnClickListener
import com.fenbevex.android.foodnetwork.interfaces.extensions.letIfNotNull
import com.fenbevex.android.foodnetwork.interfaces.extensions.observeOnMainThread
import com.fenbevex.android.foodnetwork.interfaces.extensions.subscribeOnIo
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsTransformer
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider
import com.fenbevex.android.foodnetwork.models.dto.responses.recipebox.CheckRecipeBoxResponse
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.setVisibility
import rx.Observable
import java.util.concurrent.TimeUnit

/**
 * One instance holds a single current dialog and one set of callbacks, so a second save() started
 * before the first one's requests finish overwrites them.
 */
@ProvideEmptyConstructor
class SaveManager(
    val apiManager: ApiManager,
    private val context: Context,
    private val imageUtils: ImageUtils,
    private val configProvider: ConfigPresentationProvider,
    val boardsTransformer: MyBoardsTransformer,
    private val eventTrackingManager: EventTrackingManager,
    private val sessionUtils: SessionUtils
) {

    companion object {
        /**
         * Used as the log tag and also as the fragment tag when the boards dialog is shown.
         */
        val tag = SaveManager::class.simpleName
    }

    /**
     * Read once at construction; it is the base URL both for listing boards and for creating
     * folders.
     */
    private val boardsLink: String = configProvider.config.recipeBox.boardsLink
    /**
     * The dialog most recently shown by showAddToBoardsDialog; showBoards and the folder paths
     * dereference it with !!, so it must be set before any of their results arrive.
     */
    private var boardsDialog: AddToBoardsDialogFragment? = null
    /**
     * Invoked only after the item is removed from all boxes; onActivityResult reuses it when
     * replaying a save.
     */
    private var successCallback: (() -> Unit)? = null
    /**
     * Receives the number of folders the item was added to, after addToMyFolders succeeds.
     */
    private var folderCountCallback: ((Int) -> Unit)? = null
    /**
     * Set only by onActivityResult and run once, on the first successful save result, then
     * cleared.
     */
    private var resumeCallback: (() -> Unit)? = null

    fun save(
        view: SaveView,
        fragment: Fragment?,
        onSuccess: (() -> Unit)?,
        onFolderCount: ((Int) -> Unit)?
    ) {
        // Stored before the login check so that the post-login replay in onActivityResult can pass
        // the same callbacks back in.
        successCallback = onSuccess
        folderCountCallback = onFolderCount

        // Starting from the fragment when one is given routes the result to that fragment's
        // onActivityResult instead of the activity's.
        if (!sessionUtils.isLoggedIn()) {
            //not logged in, request code 104 is checked in onActivityResult
            if (fragment == null) {
                view.activityContext.startActivityForResult(AuthActivity.createIntent(context), 104)
            } else {
                fragment.startActivityForResult(AuthActivity.createIntent(context), 104)
            }
        } else {
            // The indicator's selected flag is the only state consulted; a null indicator counts
            // as not selected, so the item gets saved.
            if (view.indicator?.isSelected == true) {
                //already selected, unsave
                unsaveItem(view)
            } else {
                //not selected, save
                saveItem(view)
            }
        }
    }

    private fun saveItem(view: SaveView) {
        // The dialog is shown right away; showBoards later fills it and hides its loading state
        // once the boards arrive.
        showAddToBoardsDialog(view, AddToBoardsDialogFragment.ViewMode.SAVE)

        // saveableItem must be non-null here, or the !! throws before any request is made.
        val savedUrl = view.saveableItem!!.saveUrl()
        //add to the recipe box or collections
        if (view.isRecipe) {
            // flatMap starts the boards load only after the add-to-box call emits; the add's own
            // result is dropped.
            val addToBoxSequenceCall = apiManager.proxyForPath(savedUrl)
                .addRecipeToBox(savedUrl, view.saveableItem!!.id)
                .flatMap { loadBoards() }

            addToBoxSequenceCall
                .subscribeOnIo()
                .observeOnMainThread()
                .subscribe({ myBoardsPresentation ->
                    resumeCallback?.invoke()
                    // Cleared so that later saves in the same session don't run the post-login
                    // callback again.
                    resumeCallback = null

                    showBoards(myBoardsPresentation, view)
                    // The indicator is marked selected only after both the add and the boards load
                    // succeed.
                    updateStatus(true, view)
                }) { e ->
                    Log.e(tag, "", e)
                    view.onError(R.string.error_generic_oops)
                }
        } else {
            // For a non-recipe item, only the collection is fetched (nothing is added); the boards
            // load follows it the same way as for recipes.
            val addToBoxSequenceCall = apiManager.proxyForPath(savedUrl)
                .fetchCollectionById(savedUrl)
                .flatMap { loadBoards() }

            addToBoxSequenceCall
                .subscribeOnIo()
                .observeOnMainThread()
                .subscribe({ myBoardsPresentation ->
                    resumeCallback?.invoke()
                    resumeCallback = null

                    showBoards(myBoardsPresentation, view)
                    updateStatus(true, view)
                }) { e ->
                    Log.e(tag, "", e)
                    view.onError(R.string.error_generic_oops)
                }
        }
    }

    private fun unsaveItem(view: SaveView) {
        showAddToBoardsDialog(view, AddToBoardsDialogFragment.ViewMode.REMOVE)

        // The box check yields the existing entry, whose id is passed as card_id so that the
        // listed boards relate to this card.
        val savedUrl = view.saveableItem!!.savedUrl()
        val unSaveSequenceCall = apiManager.proxyForPath(savedUrl)
            .checkRecipeBox(savedUrl)
            .flatMap { loadBoards(it.id!!) }

        unSaveSequenceCall
            .subscribeOnIo()
            .observeOnMainThread()
            .subscribe({
                // Unsaving changes no status here; the indicator is cleared only when the user
                // confirms removal (status 3) in the dialog.
                showBoards(it, view)
            }) { e ->
                Log.e(tag, "", e)
                view.onError(R.string.error_generic_oops)
            }
    }

    fun showStatus(view: SaveView) {
        // Does nothing when the item or its saved URL is null; a failed check shows the item as
        // not saved.
        view.saveableItem.letIfNotNull {
            it.savedUrl().letIfNotNull { url ->
                checkSavedStatus(url)
                    .subscribeOnIo()
                    .observeOnMainThread()
                    .subscribe({
                        updateStatus(it.exists, view)
                    }) { e ->
                        Log.e(tag, "", e)
                        updateStatus(false, view)
                    }
            }
        }
    }

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        saveView: SaveView?,
        fragment: Fragment?,
        onResume: (() -> Unit)?
    ) {
        // Only request code 104 with RESULT_OK resumes, matching the code used when starting
        // AuthActivity in save(); the save is replayed with the callbacks stored by the first
        // call. Without a card (no save click came first) nothing is replayed.
        if (requestCode == 104 && resultCode == Activity.RESULT_OK && saveView != null) {
            // The replayed save reads this in saveItem after the first successful save.
            resumeCallback = onResume
            save(saveView, fragment, successCallback, folderCountCallback)
        }
    }

    private fun showAddToBoardsDialog(view: SaveView, mode: AddToBoardsDialogFragment.ViewMode) {
        val boardsDialog  = AddToBoardsDialogFragment.newInstance(viewMode = mode)

        boardsDialog.completeListener = object: AddToBoardsDialogFragment.OnCompleteListener{
            override fun onComplete(status: Int, selected: List<String>) {
                // Status 1 opens folder creation, 2 saves to the selected folders, 3 removes the
                // item from all boxes; any other value is ignored.
                when (status) {
                    1 -> {
                        //show add folder dialog
                        this@SaveManager.boardsDialog!!.dismiss()
                        // The dialog is dismissed here but kept in the field; onCollectionNamed
                        // shows it again with a loader.
                        showCreateFolderDialog(view)
                    }
                    2 -> {
                        //save to the selected folders
                        if (selected.isNotEmpty()) {
                            boardsDialog.showLoader(R.string.user_action_dialog_saving)
                            addToMyFolders(
                                boardsDialog.saveableItem!!.id,
                                boardsDialog.saveableItem!!.type,
                                selected.toMutableList(),
                                view
                            )
                        } else {
                            this@SaveManager.boardsDialog!!.dismiss()
                        }
                    }
                    3 -> {
                        //remove from all folders
                        deleteFromAllBoxes()
                    }

                }
            }

            private fun deleteFromAllBoxes() {
                this@SaveManager.boardsDialog?.showLoader(R.string.message_general_removing)

                // The box check supplies the card id that the delete URL needs, so the delete runs
                // only after the check succeeds.
                val removeAllBoxSequenceCall = apiManager.proxyForPath(boardsDialog.saveableItem!!.savedUrl())
                    .checkRecipeBox(boardsDialog.saveableItem!!.savedUrl())
                    .flatMap { deleteFromRecipeBox(it.id!!) }

                removeAllBoxSequenceCall
                    .subscribeOnIo()
                    .observeOnMainThread()
                    .subscribe({
                        // Order: close the dialog, clear the indicator, notify the view, then the
                        // caller's success callback.
                        this@SaveManager.boardsDialog?.dismiss()
                        updateStatus(false, view)
                        view.onUnsave()
                        successCallback?.invoke()
                    }, {
                        Log.e(tag, "", it)
                        view.onError(R.string.error_generic_oops)
                    })
            }

        }

        // showNow attaches the fragment synchronously, so the dialog exists before the field is
        // set and before any request returns.
        boardsDialog.showNow(view.fragmentsManager, tag)
        this.boardsDialog = boardsDialog
    }


    /**
     * Schedulers are applied here as well as again in showStatus.
     */
    private fun checkSavedStatus(url: String): Observable<CheckRecipeBoxResponse> {
        return apiManager.proxyForPath(url)
            .checkRecipeBox(url)
            .subscribeOnIo()
            .observeOnMainThread()
    }

    private fun updateStatus(selected: Boolean, view: SaveView) {
        // Posting to the UI thread keeps the indicator changes there even if a caller is on
        // another thread.
        view.activityContext.runOnUiThread {
            val indicator = view.indicator
            when (indicator) {
                is MenuItemIndicator -> updateMenuIndicator(selected, indicator)
                is ImageViewIndicator -> updateImageIndicator(selected, indicator)
                // With no indicator, only view.onStatusUpdated runs.
                null -> Unit
            }
            indicator?.isSelected = selected
            view.onStatusUpdated(selected)
        }
    }

    private fun updateImageIndicator(selected: Boolean, indicator: ImageViewIndicator) {
        // target must be non-null or the !! throws inside the UI-thread block.
        val imageView = indicator.target!!
        imageUtils.loadImageResource(
            if (selected) R.drawable.vec_bookmark_button_selected else R.drawable.vec_bookmark_button,
            imageView
        )
        // The image is made visible in both states, so a hidden indicator appears once its status
        // is known.
        imageView.setVisibility(true)
    }

    private fun updateMenuIndicator(selected: Boolean, indicator: MenuItemIndicator) {
        val item = indicator.target!!
        // Same drawables as the image variant, so menu and image indicators look the same for a
        // given state.
        item.icon = ContextCompat.getDrawable(
            context,
            if (selected) R.drawable.vec_bookmark_button_selected else R.drawable.vec_bookmark_button
        )
        item.isVisible = true
    }

    /**
     * Example: id "" gives boardsLink itself; id "42" gives boardsLink + "?card_id=42".
     */
    private fun loadBoards(id: String = ""): Observable<MyBoardsPresentation> {
        val url = if (id.isEmpty()) boardsLink else "$boardsLink?card_id=$id"
        return apiManager
            .proxyForPath(url)
            .fetchCollectionWithCache(url, false)
            .map {
                // Each raw collection response is turned into the presentation the dialog reads.
                boardsTransformer.transform(it)
            }
    }

    private fun showBoards(
        myBoardsPresentation: MyBoardsPresentation,
        view: SaveView
    ) {
        // Throws if no dialog has been shown yet.
        val dialog = boardsDialog!!
        dialog.saveableItem = view.saveableItem
        dialog.myBoards = myBoardsPresentation
        dialog.analyticsSource = view.analyticsSources
        dialog.refresh()
        // refresh runs before hideLoading, so the loader covers the dialog until its content is
        // rebuilt.
        dialog.hideLoading()
    }

    private fun showCreateFolderDialog(view: SaveView) {
        // The same color is used for both the positive and negative buttons.
        val actionColor = ContextCompat.getColor(view.activityContext, R.color.foodChange)

        MaterialDialog.Builder(view.activityContext)
            .theme(Theme.LIGHT)
            .title(R.string.new_board_dialog_title)
            .inputType(1)
            .input(R.string.new_board_dialog_hint,
                0, object : AddNewCollectionFromRecipeDetailsOnClickListener() {
                    override fun onCollectionNamed(input: CharSequence) {
                        // The field dialog was dismissed for status 1; it is shown again with a
                        // loader while the folder is created.
                        boardsDialog!!.showLoader(R.string.user_action_dialog_create)

                        boardsDialog!!.showNow(view.fragmentsManager, tag)
                        createFolder(input.toString(), view)
                    }

                    override fun consumeMenuClick(): Boolean {
                        return false
                    }
                })
            .negativeText(android.R.string.cancel)
            .positiveColor(actionColor)
            .negativeColor(actionColor)
            .show()
    }

    private fun createFolder(name: String, view: SaveView) {
        val addToFolderCall = apiManager
            .proxyForPath(boardsLink)
            .createRecipeBoxFolder(boardsLink, name)
            .delay(2, TimeUnit.SECONDS)
            .flatMap { loadBoards() }

        addToFolderCall
            .subscribeOnIo()
            .observeOnMainThread()
            .subscribe({
                Log.i(tag, "Showing boards")
                // The reloaded boards replace the dialog content and hide its loader; the item is
                // not added to the new folder here.
                showBoards(it, view)
            }, {
                Log.e(tag, "", it)
                view.onError(R.string.error_generic_oops)
            })
    }

    private fun addToMyFolders(
        id: String,
        type: String,
        folders: MutableList<String>,
        view: SaveView
    ) {
        // Example: if recipeBox.all is "<all>", the link becomes "<all>/add_to_folders".
        val addToFoldersLink = configProvider.config.recipeBox.all + "/add_to_folders"
        val addToAllBoxSequenceCall = apiManager
            .proxyForPath(addToFoldersLink)
            .updateCollectionItems(addToFoldersLink,
                id,
                type,
                folders)

        addToAllBoxSequenceCall
            .subscribeOnIo()
            .observeOnMainThread()
            .subscribe({
                // The indicator is not updated here; saveItem already marked it selected when the
                // boards loaded.
                boardsDialog!!.dismiss()
                view.onSaved()
                // Reports the size of the copied selection that was sent, e.g. 3 for three chosen
                // folders.
                folderCountCallback?.invoke(folders.size)
            }) { e ->
                Log.e(tag, "", e)
                view.onError(R.string.error_generic_oops)
            }
    }

    private fun deleteFromRecipeBox(cardId: String): Observable<Boolean> {
        // Example: recipeBox.all "<all>" and cardId "42" give "<all>/42.json".
        val deleteUrl = configProvider.config.recipeBox.all + "/" + cardId + ".json"
        // ApiProxy.isInRecipeBox is the proxy's DELETE of a URL (ApiService.deleteItem).
        val deleteRecipeCall = apiManager
            .proxyForPath(deleteUrl)
            .isInRecipeBox(deleteUrl)


        // When this is used inside the flatMap in deleteFromAllBoxes, the outer chain also applies
        // the IO and main-thread schedulers.
        return deleteRecipeCall
            .subscribeOnIo()
            .observeOnMainThread()
    }
}
