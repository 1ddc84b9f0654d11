/*
 * Shows a developer settings screen whose buttons, toggles and switches call into
 * DeveloperSettingsManager and DeveloperSettingsViewModel: config and landing-page overrides,
 * feature toggles, forced restarts and deliberate crashes or logged errors. bindViewModel and
 * setupViews override ViewModelActivity hooks and fill in the views. setupViews ends in
 * initAbTestInfo, which observes two LiveData streams from the view model and then asks it to load
 * them. Each loaded AbTestDetails fills a status label and a spinner whose choice is saved back as
 * an override. onCreate logs an error and calls finish() right after super.onCreate, and onDestroy
 * disposes the Rx work started from the ingredient-search toggle.
 */
package com.fenbevex.android.foodnetwork.activities.dev

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import com.afollestad.materialdialogs.MaterialDialog
import com.veltavo.fnplus.shared.analytics.ab.AbTestRepository
import com.veltavo.fnplus.shared.utils.ConfigProvider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.util.dev.DeveloperSettingsManager
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import timber.log.Timber

class DeveloperSettingsActivity :
    ViewModelActivity<DeveloperSettingsViewModel>(
        DeveloperSettingsViewModel::class,
        R.layout.activity_developer_settings,
    ) {
    /**
     * Holds the subscription started by onDebugToggleClicked; disposed in onDestroy so it cannot
     * restart the app after the screen is gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * Dismissed in onDestroy if it has been set.
     */
    var progressDialog: MaterialDialog? = null

    private val sessionInfoProvider: ConfigProvider by inject()

    /**
     * Spinner rows, in adapter order: each index equals its list position, so a spinner position
     * maps back to its option, and a null variant is the "Use Adobe" row.
     */
    private val abTestOptions: List<AbTestVariantOverridePresentation> =
        listOf(
            AbTestVariantOverridePresentation(
                index = 0,
                variant = null,
                displayName = "Use Adobe",
            ),
            AbTestVariantOverridePresentation(
                index = 1,
                variant = AbTestRepository.Variant.A,
                displayName = "Always A",
            ),
            AbTestVariantOverridePresentation(
                index = 2,
                variant = AbTestRepository.Variant.B,
                displayName = "Always B",
            ),
            AbTestVariantOverridePresentation(
                index = 3,
                variant = AbTestRepository.Variant.C,
                displayName = "Always C",
            ),
        )

    /**
     * One spinner row, pairing an override variant (null for none) with the text shown for it.
     */
    data class AbTestVariantOverridePresentation(
        val index: Int,
        val variant: AbTestRepository.Variant?,
        val displayName: String,
    )

    /**
     * Sets both ToggleButtons from the manager's current flags before attaching click listeners,
     * so the shown state matches the stored one.
     */
    override fun bindViewModel(viewModel: DeveloperSettingsViewModel) {
        viewModel.settingsManager.also { manager ->
            findViewById<TextView>(R.id.config).text = manager.getConfigPath()

            findViewById<ToggleButton>(R.id.ingredient_search_toggle).apply {
                isChecked = manager.isIngredientSearchEnabled
                // The ToggleButton flips its own checked state on click; the handler only updates
                // the manager and restarts the app.
                setOnClickListener { onDebugToggleClicked(manager, it) }
            }

            findViewById<ToggleButton>(R.id.live_class_reactions_toggle).apply {
                isChecked = manager.isLiveClassReactionsEnabled
                setOnClickListener { onRefreshClicked(manager, it) }
            }
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        title = getString(R.string.dev_settings)
        findViewById<TextView>(R.id.tv_session_info).text =
            "Session Info: [Start Type: ${sessionInfoProvider.getConfig()}]"
        findViewById<AppCompatButton>(R.id.runtime_crash_btn).setOnClickListener {
            throw RuntimeException("Test Crash")
        }
        findViewById<LinearLayout>(R.id.config_row).setOnClickListener { showConfigDialog(it) }
        findViewById<Button>(R.id.crash_btn).setOnClickListener(::throwTestCrash)
        findViewById<Button>(R.id.crash_btn_f).setOnClickListener(::logNonFatalException)

        findViewById<Button>(R.id.remove_overrides_btn).setOnClickListener(::onClearOverridesClicked)

        findViewById<Button>(R.id.landing_page_override_inspire).setOnClickListener {
            onLandingPageOverrideClicked(it)
        }

        findViewById<Button>(R.id.landing_page_override_btn).setOnClickListener {
            showLandingPageDialog(it)
        }

        // The background switch is enabled only while the landing block message switch is on, both
        // at startup and on each change.
        viewModel.settingsManager.also { manager ->
            findViewById<SwitchMaterial>(R.id.enable_landing_debug).apply {
                isChecked = manager.isShowLandingBlockMessage()
                this@DeveloperSettingsActivity.findViewById<SwitchMaterial>(R.id.enable_landing_debug_bg).isEnabled =
                    manager.isShowLandingBlockMessage()

                setOnCheckedChangeListener { _, isChecked ->
                    manager.setShowLandingBlockMessage(isChecked)

                    this@DeveloperSettingsActivity.findViewById<SwitchMaterial>(R.id.enable_landing_debug_bg).apply {
                        isEnabled = isChecked
                    }
                }
            }

            findViewById<SwitchMaterial>(R.id.enable_landing_debug_bg).apply {
                isChecked = manager.isShowLandingBlockBg()
                setOnCheckedChangeListener { _, isChecked ->
                    manager.setShowLandingBlockBg(isChecked)
                }
            }
        }

        findViewById<Button>(R.id.btn_restart).setOnClickListener {
            onRestartClicked()
        }

        // Runs last, after all other views are wired.
        initAbTestInfo()
    }

    /**
     * Observers are attached before initAbTestData is called, so values set while loading reach
     * the two bind methods.
     */
    private fun initAbTestInfo() {
        viewModel.abTestDataA.observe(this) { data ->
            bindAdobeAbTest(data)
        }

        viewModel.abTestDataB.observe(this) { data ->
            bindSecondaryAbTest(data)
        }

        viewModel.initAbTestData()
    }

    /**
     * The status reads "Current Adobe value=" plus the base variant's string form, then the key's
     * debugName in parentheses on a second line, and the spinner starts at the current override.
     */
    private fun bindAdobeAbTest(data: AbTestDetails) {
        val key = data.key
        val variant = data.baseVariant
        val override = data.overrideVariant

        findViewById<TextView>(R.id.live_class_ab_preview_status).text =
            buildString {
                append("Current Adobe value=")
                append(variant)
                append('\n')
                append("(")
                append(key.debugName)
                append(")")
            }

        findViewById<Spinner>(R.id.abtestLiveClassVideoPreviewSpinner).apply {
            setupAbTestSpinner(
                key = key,
                currentOverride = override,
            ) { selectedKey, selectedVariant ->
                viewModel.updateOverrideVariant(selectedKey, selectedVariant)
            }
        }
    }

    /**
     * Same layout as bindAdobeAbTest, but for the second A/B key and its own label and spinner.
     */
    private fun bindSecondaryAbTest(data: AbTestDetails) {
        val key = data.key
        val variant = data.baseVariant
        val override = data.overrideVariant

        findViewById<TextView>(R.id.my_meal_plan_landing_status).text =
            buildString {
                append("Current Adobe value=")
                append(variant)
                append('\n')
                append("(")
                append(key.debugName)
                append(")")
            }

        findViewById<Spinner>(R.id.abtestMyMealPlanAvodUserSpinner).apply {
            setupAbTestSpinner(
                key = key,
                currentOverride = override,
            ) { selectedKey, selectedVariant ->
                viewModel.updateOverrideVariant(selectedKey, selectedVariant)
            }
        }
    }

    /**
     * Builds the spinner from abTestOptions, preselects the row for currentOverride, then reports
     * each later user choice to onChanged as key and variant.
     */
    private fun Spinner.setupAbTestSpinner(
        key: AbTestRepository.Key,
        currentOverride: AbTestRepository.Variant?,
        onChanged: (key: AbTestRepository.Key, variant: AbTestRepository.Variant?) -> Unit,
    ) {
        adapter =
            ArrayAdapter(
                context,
                android.R.layout.simple_spinner_item,
                abTestOptions.map { it.displayName },
            )

        // Detach the listener so restoring the selection does not report a change
        onItemSelectedListener = null

        // With override Variant.B this finds index 2 and selects "Always B"; a null override
        // selects index 0. If nothing matches, no selection is made and the spinner keeps its
        // default row. Passing false selects without animation.
        abTestOptions
            .find { it.variant == currentOverride }
            ?.index
            ?.let {
                setSelection(it, false)
            }

        // Attached only after the selection is restored.
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                // Position 3 maps to Variant.C; position 0 maps to null, so onChanged receives
                // null for "Use Adobe".
                val selectedOverride =
                    abTestOptions
                        .find { it.index == position }
                        ?.variant

                onChanged(key, selectedOverride)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }

    private fun showConfigDialog(view: View) {
        ConfigDialogFragment().show(supportFragmentManager, "ConfigDialog")
    }

    private fun throwTestCrash(view: View) {
        throw NullPointerException()
    }

    /**
     * Shows a toast, then logs an IllegalStateException carrying the same message through Timber
     * at error level, without throwing.
     */
    private fun logNonFatalException(view: View) {
        Toast.makeText(this, "Generated non fatal exception", Toast.LENGTH_SHORT).show()
        "Generated non fatal error".let { Timber.e(IllegalStateException(it), it) }
    }

    /**
     * Delegates to the view model, which resets the explore page URL and restarts the app.
     */
    private fun onClearOverridesClicked(view: View) {
        viewModel.clearOverrides()
    }

    /**
     * Uses a fixed landing page id; the view model applies it only when a landing page href is
     * configured.
     */
    private fun onLandingPageOverrideClicked(view: View) {
        viewModel.overrideLandingPage("e1865239-4344-4c56-9b2b-655bf3cc57e9")
    }

    /**
     * Shows a single-line text prompt. "Set" passes the raw text, which can be empty, to
     * overrideLandingPage; "Cancel" closes the dialog without changes.
     */
    private fun showLandingPageDialog(view: View) {
        AlertDialog.Builder(this).apply {
            setTitle("Provide id of a landing page")

            val input = EditText(this@DeveloperSettingsActivity)
            input.inputType = InputType.TYPE_CLASS_TEXT
            setView(input)

            setPositiveButton("Set") { _, _ ->
                viewModel.overrideLandingPage(input.text.toString())
            }

            setNegativeButton("Cancel") { dialog, _ ->
                dialog.cancel()
            }

            show()
        }
    }

    private fun onDebugToggleClicked(
        manager: DeveloperSettingsManager,
        view: View,
    ) {
        // The toast announces the restart before the toggle completes.
        showRestartToast()
        // After toggleIngredientSearch emits, the flag is read again: if ingredient search is now
        // off, the config path is reset, and then the app restarts. Errors are only logged, so no
        // restart follows a failure.
        disposables.add(
            manager.toggleIngredientSearch()
                .map { if (!manager.isIngredientSearchEnabled) manager.resetConfigPath() }
                .subscribe(
                    {
                        manager.restartApp()
                    },
                    { Timber.e(it) },
                ),
        )
    }

    /**
     * Flips the live class reactions flag in the manager; unlike the ingredient search toggle, no
     * restart follows.
     */
    private fun onRefreshClicked(
        manager: DeveloperSettingsManager,
        view: View,
    ) {
        manager.toggleLiveClassReactions()
    }

    private fun onRestartClicked() {
        viewModel.restartApp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This screen is closed right away in this build
        Timber.e(IllegalStateException(RELEASE_ERROR))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here cancels the pending ingredient-search toggle chain if the screen closes
        // before it finishes.
        progressDialog?.dismiss()
        disposables.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun showRestartToast() {
        Toast.makeText(
            this,
            getString(R.string.app_will_restart).replace("{seconds}", "3"),
            Toast.LENGTH_LONG,
        ).show()
    }

    companion object {
        /**
         * The crash button's handler in the static form DeveloperSettingsClickListener calls:
         * throws on purpose, like throwTestCrash.
         */
        @JvmStatic
        fun throwCrashOnClick(view: View): Nothing = throw NullPointerException()

        private const val RELEASE_ERROR =
            "Dev Settings activity should not be accessible from non-debug builds."

        /**
         * Builds an explicit Intent for opening this screen.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, DeveloperSettingsActivity::class.java)
        }
    }
}
