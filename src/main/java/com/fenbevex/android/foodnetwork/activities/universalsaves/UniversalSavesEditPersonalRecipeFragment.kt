/*
 * Lets the user create or edit a personal recipe, sharing an ImportedRecipeViewModel with the
 * parent activity. The form is filled from the view model's current recipe only while the form is
 * still empty. A pending image choice is kept across recreation through saved state: either a
 * newly picked URI or a flag that clears the image. Save passes the field text and the image
 * choice to the view model. The toolbar arrow and the back button both go through an exit check
 * that either navigates back or shows a discard dialog, whose onDiscard callback also navigates
 * back.
 */
package com.fenbevex.android.foodnetwork.activities.universalsaves

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.dto.ImportedRecipe
import com.veltavo.fnplus.shared.utils.extensions.orZero
import com.veltavo.fnplus.shared.utils.extensions.setOnThrottledClickListener
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.util.extensions.hideKeyboard
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import com.fenbevex.android.foodnetwork.views.DashedConstraintLayout
import org.koin.android.ext.android.inject
import java.io.File

/**
 * Implements the discard listener so the dialog shown in childFragmentManager can report a
 * confirmed discard through onDiscard.
 */
class UniversalSavesEditPersonalRecipeFragment :
    ViewModelFragment<ImportedRecipeViewModel>(
        ImportedRecipeViewModel::class,
        R.layout.fragment_edit_personal_recipe,
        FragmentViewModelOwner.PARENT_ACTIVITY
    ),
    DiscardDialogFragment.DiscardListener {

    private val glideRequestManager: RequestManager by inject()

    /**
     * Image picked in this session but not saved yet; null means the user has made no new pick.
     */
    private var newImageUri: Uri? = null
    /**
     * Set when the user removes the image, and reset by a later pick. In updateImagePreview it
     * wins over both a pending pick and the recipe's stored image.
     */
    private var clearImage: Boolean = false
    /**
     * File the camera is asked to write into; kept across recreation.
     */
    private var tempImageUri: Uri? = null

    /**
     * Read lazily from the arguments built by createArguments; requireArguments throws if the
     * fragment has no arguments, and a missing key gives false.
     */
    private val isAddToMealPlanOption: Boolean by lazy {
        requireArguments().getBoolean(ARG_ADD_TO_MEAL_PLAN_OPTION, false)
    }

    private val isImportedRecipe: Boolean by lazy {
        requireArguments().getBoolean(ARG_IS_IMPORTED_RECIPE, false)
    }

    // Looks up a view in this fragment's layout.
    private inline fun <reified T : View> requireView(id: Int): T = requireView().findViewById(id)

    override fun bindViewModel(viewModel: ImportedRecipeViewModel) {
        // Only isClickable is toggled while loading. isEnabled, which follows the title text,
        // stays untouched, so both states combine. INVISIBLE keeps the loader's layout space.
        viewModel.loadingObservable.observe(viewLifecycleOwner) { isLoading ->
            requireView().findViewById<Button>(R.id.btn_save_personal_recipe).isClickable = !isLoading
            requireView().findViewById<LoadingView>(R.id.view_loading).visibility =
                if (isLoading) View.VISIBLE else View.INVISIBLE
        }

        // Reacts to any emission, whatever its value, by hiding the keyboard and leaving this
        // screen.
        viewModel.recipeStateChangedObservable.observe(viewLifecycleOwner) {
            activity?.hideKeyboard()
            findNavController().navigateUp()
        }

        // Filling only an empty form keeps what the user typed. The text restored after
        // recreation, or typed before the recipe arrives, is not overwritten by a later emission.
        // Notes and the clear flag are not checked by hasAnyInput.
        viewModel.currentRecipeObservable.observe(viewLifecycleOwner) { importedRecipe ->
            if (!hasAnyInput()) {
                populateFields(importedRecipe)
            }
        }

        observeErrorMessage(viewModel)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The generic title set next is later replaced by the recipe title in populateFields.
        setupToolbar()
        requireView<Toolbar>(R.id.toolbar).title = getString(R.string.edit_personal_recipe_title_new_personal_recipe)

        // Re-evaluates the save button after every edit, so it is enabled only while the title has
        // non-whitespace text.
        requireView<AppCompatEditText>(R.id.etTitle).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { updateSaveButtonState() }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        requireView<Button>(R.id.btn_save_personal_recipe).setOnClickListener { saveRecipe() }
        requireView<Button>(R.id.btnAddPhoto).setOnThrottledClickListener {
            openImagePicker()
            viewModel.trackScreenView()
        }
        requireView<Button>(R.id.btnReplacePhoto).setOnThrottledClickListener {
            openImagePicker()
            viewModel.trackShoppingListAction()
        }
        // Dropping the pending pick and setting the flag makes the preview show the empty
        // placeholder, even when the recipe has a stored image.
        requireView<Button>(R.id.btnClearPhoto).setOnThrottledClickListener {
            newImageUri = null
            clearImage = true
            updateImagePreview()
            viewModel.trackPageExit()
        }

        // Sets the initial enabled state before any text change has fired the watcher.
        updateSaveButtonState()

        // Set save button text based on flow
        requireView<Button>(R.id.btn_save_personal_recipe).text = if (isAddToMealPlanOption) {
            getString(R.string.edit_personal_recipe_save_recipe_and_to_mp)
        } else {
            getString(R.string.edit_personal_recipe_save_recipe)
        }

        // A missing edit-notes argument counts as false, so focus only moves to notes when it was
        // explicitly requested.
        if (arguments?.getBoolean(ARG_IS_EDIT_NOTES) ?: false) {
            requireView<AppCompatEditText>(R.id.et_personal_recipe_notes).requestFocus()
        }

        // A null saved state means first creation, so this tracking call is not repeated after
        // rotation or process recreation.
        if (savedInstanceState == null) {
            viewModel.trackMealPlanAction(isAddToMealPlanOption, isImportedRecipe)
        }
    }

    private fun populateFields(recipe: ImportedRecipe) {
        requireView<Toolbar>(R.id.toolbar).title = recipe.title
        requireView<AppCompatEditText>(R.id.etTitle).setText(recipe.title)

        // total_time is split as seconds into whole hours and leftover minutes: 5400 gives 90
        // minutes, so hours 1 and minutes 30. A null time gives 0 and 0 through orZero.
        val hours = recipe.total_time?.toInt()?.div(SECONDS_PER_MINUTE)?.div(MINUTES_PER_HOUR).orZero()
        val minutes = recipe.total_time?.toInt()?.div(SECONDS_PER_MINUTE)?.rem(MINUTES_PER_HOUR).orZero()
        requireView<AppCompatEditText>(R.id.et_personal_recipe_hours).setText(hours.toString())
        requireView<AppCompatEditText>(R.id.et_personal_recipe_minutes).setText(minutes.toString())

        requireView<AppCompatEditText>(R.id.et_personal_recipe_servings).setText(recipe.servings)
        // Ingredients go one per line and directions are separated by a blank line.
        // isRecipeModified joins with the same separators, so untouched text compares equal.
        requireView<AppCompatEditText>(R.id.et_personal_recipe_ingredients).setText(recipe.ingredients?.joinToString("\n") ?: "")
        requireView<AppCompatEditText>(R.id.et_personal_recipe_directions).setText(recipe.directions?.joinToString("\n\n") ?: "")
        requireView<AppCompatEditText>(R.id.et_personal_recipe_notes).setText(recipe.note)

        updateImagePreview()
    }

    private fun setupToolbar() {
        requireView<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.arrow_left_black)
        requireView<Toolbar>(R.id.toolbar).setNavigationOnClickListener { handleExit() }
    }

    /**
     * trim runs on the Editable as a CharSequence, so a title of only spaces keeps the button
     * disabled.
     */
    private fun updateSaveButtonState() {
        val titleText = requireView<AppCompatEditText>(R.id.etTitle).text
        requireView<Button>(R.id.btn_save_personal_recipe).isEnabled = !titleText?.trim().isNullOrEmpty()
    }

    /**
     * Picks the preview in priority order: clear flag, pending pick, stored image template,
     * otherwise the empty placeholder. For example, picking a photo and then pressing clear shows
     * the placeholder, because the clear handler also nulls the pick.
     */
    private fun updateImagePreview() {
        when {
            clearImage -> {
                requireView<DashedConstraintLayout>(R.id.cl_user_upload_empty).visibility = View.VISIBLE
                requireView<ConstraintLayout>(R.id.cl_user_upload_image).visibility = View.GONE
            }
            newImageUri != null -> {
                requireView<DashedConstraintLayout>(R.id.cl_user_upload_empty).visibility = View.GONE
                requireView<ConstraintLayout>(R.id.cl_user_upload_image).visibility = View.VISIBLE
                glideRequestManager.load(newImageUri).centerCrop().into(requireView<ImageView>(R.id.iv_recipe_image))
            }
            viewModel.currentRecipeObservable.value?.images?.primary?.template.isNullOrEmpty() -> {
                requireView<DashedConstraintLayout>(R.id.cl_user_upload_empty).visibility = View.VISIBLE
                requireView<ConstraintLayout>(R.id.cl_user_upload_image).visibility = View.GONE
            }
            else -> {
                requireView<DashedConstraintLayout>(R.id.cl_user_upload_empty).visibility = View.GONE
                requireView<ConstraintLayout>(R.id.cl_user_upload_image).visibility = View.VISIBLE
                glideRequestManager.load(viewModel.currentRecipeObservable.value?.images?.primary?.template).centerCrop().into(requireView<ImageView>(R.id.iv_recipe_image))
            }
        }
    }

    /**
     * Stores the pending image choice and the camera target, so a pick still in flight survives
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_NEW_IMAGE_URI, newImageUri)
        outState.putBoolean(STATE_CLEAR_IMAGE, clearImage)
        outState.putParcelable(STATE_TEMP_IMAGE_URI, tempImageUri)
    }

    /**
     * With a null bundle (first creation) the pick and the clear flag reset to their defaults,
     * while tempImageUri keeps its current value. The preview is refreshed here because the fields
     * just changed.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        newImageUri = savedInstanceState?.getParcelable(STATE_NEW_IMAGE_URI)
        clearImage = savedInstanceState?.getBoolean(STATE_CLEAR_IMAGE, false) ?: false
        tempImageUri = savedInstanceState?.getParcelable<Uri>(STATE_TEMP_IMAGE_URI) ?: tempImageUri
        updateImagePreview()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing this fragment as the lifecycle owner removes the callback automatically when the
        // fragment is destroyed, so back presses route through handleExit only while it lives.
        activity?.onBackPressedDispatcher?.addCallback(this) { handleExit() }
    }

    private fun handleExit() {
        activity?.hideKeyboard()
        if (isRecipeModified()) showDiscardDialog() else navigateBack()
    }

    /**
     * Reports whether leaving would lose anything: edited text, a pending pick or a clear. With no
     * current recipe, any non-blank input counts as a change.
     */
    private fun isRecipeModified(): Boolean {
        val title = requireView<AppCompatEditText>(R.id.etTitle).text?.toString()
        val hours = requireView<AppCompatEditText>(R.id.et_personal_recipe_hours).text?.toString()
        val minutes = requireView<AppCompatEditText>(R.id.et_personal_recipe_minutes).text?.toString()
        val servings = requireView<AppCompatEditText>(R.id.et_personal_recipe_servings).text?.toString()
        val ingredients = requireView<AppCompatEditText>(R.id.et_personal_recipe_ingredients).text?.toString()
        val directions = requireView<AppCompatEditText>(R.id.et_personal_recipe_directions).text?.toString()
        val notes = requireView<AppCompatEditText>(R.id.et_personal_recipe_notes).text?.toString()
        val original = viewModel.currentRecipeObservable.value ?: return hasAnyInput()

        val originalHours = original.total_time?.toInt()?.div(SECONDS_PER_MINUTE)?.div(MINUTES_PER_HOUR).orZero()
        val originalMinutes = original.total_time?.toInt()?.div(SECONDS_PER_MINUTE)?.rem(MINUTES_PER_HOUR).orZero()

        // Hours and minutes are compared as integers, so "01" equals 1; missing servings, notes,
        // ingredients and directions count as empty, and ingredients and directions are joined with
        // the same separators populateFields
        // used, so untouched text compares equal.
        return !(original.title == title && originalHours == hours?.toIntOrNull() &&
                originalMinutes == minutes?.toIntOrNull() && servings == original.servings.orEmpty() &&
                original.ingredients?.joinToString("\n").orEmpty() == ingredients &&
                original.directions?.joinToString("\n\n").orEmpty() == directions &&
                notes == original.note.orEmpty() &&
                !clearImage && newImageUri == null)
    }

    /**
     * Whitespace-only fields count as empty. Notes and the clear flag are ignored; only a pending
     * pick counts from the image state.
     */
    private fun hasAnyInput(): Boolean {
        val title = requireView<AppCompatEditText>(R.id.etTitle).text?.toString()
        val hours = requireView<AppCompatEditText>(R.id.et_personal_recipe_hours).text?.toString()
        val minutes = requireView<AppCompatEditText>(R.id.et_personal_recipe_minutes).text?.toString()
        val servings = requireView<AppCompatEditText>(R.id.et_personal_recipe_servings).text?.toString()
        val ingredients = requireView<AppCompatEditText>(R.id.et_personal_recipe_ingredients).text?.toString()
        val directions = requireView<AppCompatEditText>(R.id.et_personal_recipe_directions).text?.toString()
        return !title.isNullOrBlank() || !hours.isNullOrBlank() || !minutes.isNullOrBlank() || !servings.isNullOrBlank() ||
                !ingredients.isNullOrBlank() || !directions.isNullOrBlank() || newImageUri != null
    }

    /**
     * With no current recipe the whole activity is finished; otherwise the fragment pops back
     * within the navigation graph.
     */
    private fun navigateBack() {
        if (viewModel.currentRecipeObservable.value == null) {
            activity?.finish()
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * Called by the discard dialog once the user confirms dropping the changes.
     */
    override fun onDiscard() { navigateBack() }

    private fun showDiscardDialog() {
        DiscardDialogFragment.create().show(childFragmentManager, DiscardDialogFragment.TAG_NAME)
    }

    /**
     * Ingredients and directions are normalized before saving, which also collapses the blank
     * lines between directions into single line breaks. The error text is resolved here and passed
     * to the view model for a failed save.
     */
    private fun saveRecipe() {
        val title = requireView<AppCompatEditText>(R.id.etTitle).text?.toString()
        val hours = requireView<AppCompatEditText>(R.id.et_personal_recipe_hours).text?.toString()
        val minutes = requireView<AppCompatEditText>(R.id.et_personal_recipe_minutes).text?.toString()
        val servings = requireView<AppCompatEditText>(R.id.et_personal_recipe_servings).text?.toString()
        val ingredients = requireView<AppCompatEditText>(R.id.et_personal_recipe_ingredients).text?.toString()?.normalizeLines()
        val directions = requireView<AppCompatEditText>(R.id.et_personal_recipe_directions).text?.toString()?.normalizeLines()
        val notes = requireView<AppCompatEditText>(R.id.et_personal_recipe_notes).text?.toString()
        val errorMessage = getString(R.string.save_recipe_error_message)

        if (isAddToMealPlanOption) {
            viewModel.trackMealPlanSelection(isImportedRecipe)
            viewModel.saveAndAddToMealPlan(title, hours, minutes, ingredients, directions, servings, notes, newImageUri, clearImage, errorMessage)
        } else {
            viewModel.saveRecipe(title, hours, minutes, ingredients, directions, servings, notes, newImageUri, clearImage, errorMessage)
        }
    }

    /**
     * Offers a chooser: ACTION_GET_CONTENT as the main target, with a gallery pick and a camera
     * capture as extra choices.
     */
    private fun openImagePicker() {
        val pickImageIntent = Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" }
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply { type = "image/*" }
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val tmpImageDir = File("${requireContext().cacheDir.absolutePath}${File.separator}tmpImageDir").apply { mkdirs() }
        // Old temp files are removed only when no pick is pending, so the file behind a current
        // camera photo is not deleted by reopening the picker.
        if (newImageUri == null && tmpImageDir.isDirectory) tmpImageDir.listFiles()?.forEach { it.delete() }
        // Each opening creates a new empty temp file, exposed through the FileProvider authority
        // so the camera app can write the photo into it via EXTRA_OUTPUT.
        tempImageUri = FileProvider.getUriForFile(requireContext(), "com.fenbevex.android.foodnetwork.provider", File.createTempFile("tmp_photo", null, tmpImageDir))
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri)
        val chooser = Intent.createChooser(pickImageIntent, getString(R.string.universal_saves_image_picker_title))
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(galleryIntent, takePictureIntent))
        startActivityForResult(chooser, REQUEST_CODE_IMAGE_PICKER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_IMAGE_PICKER && resultCode == Activity.RESULT_OK) {
            // A camera capture with EXTRA_OUTPUT usually returns no data URI, so the temp file URI
            // is used instead. A cancelled or other result leaves the state untouched.
            val imageUri = data?.data ?: tempImageUri
            imageUri?.let {
                newImageUri = it
                clearImage = false
                updateImagePreview()
                viewModel.trackIngredientsView()
            }
        }
    }

    /**
     * Trims each line and drops blank ones: "  egg \n\n flour" becomes "egg\nflour".
     */
    private fun String.normalizeLines(): String = lines().map { it.trim() }.filter { it.isNotBlank() }.joinToString("\n")

    companion object {
        private const val STATE_NEW_IMAGE_URI = "STATE_NEW_IMAGE_URI"
        private const val STATE_CLEAR_IMAGE = "STATE_CLEAR_IMAGE"
        private const val STATE_TEMP_IMAGE_URI = "STATE_TEMP_IMAGE_URI"
        private const val ARG_IS_IMPORTED_RECIPE = "isImportedRecipe"
        private const val ARG_IS_EDIT_NOTES = "isEditNotes"
        private const val ARG_ADD_TO_MEAL_PLAN_OPTION = "addToMealPlanOption"
        // Identifies the picker result in onActivityResult.
        private const val REQUEST_CODE_IMAGE_PICKER = 1
        // Converts total_time seconds into the hours and minutes fields.
        private const val SECONDS_PER_MINUTE = 60
        private const val MINUTES_PER_HOUR = 60

        // Builds the argument bundle that the lazy flags and initViews read; every flag must be
        // given, and there is no default.
        fun createArguments(
            isImportedRecipe: Boolean,
            isEditNotes: Boolean,
            addToMealPlanOption: Boolean
        ): Bundle =
            Bundle().apply {
                putBoolean(ARG_IS_IMPORTED_RECIPE, isImportedRecipe)
                putBoolean(ARG_IS_EDIT_NOTES, isEditNotes)
                putBoolean(ARG_ADD_TO_MEAL_PLAN_OPTION, addToMealPlanOption)
            }
    }
}
