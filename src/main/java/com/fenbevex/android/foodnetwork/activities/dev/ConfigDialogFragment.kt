/*
 * Developer dialog for editing the config path and its device type and version query parameters.
 * At construction a stored path is split into a path and those parameters; if none is stored,
 * defaults are chosen instead. The dialog's fields write edits straight into configPath and
 * configParams. Set rebuilds a URI from them, saves it to shared preferences and restarts the app,
 * and a blank path saves nothing.
 */
package com.fenbevex.android.foodnetwork.activities.dev

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.dev.DeveloperSettingsManager
import org.koin.android.ext.android.inject
import timber.log.Timber

class ConfigDialogFragment : DialogFragment() {

  /**
   * Each key's string is the query parameter name used both when parsing the stored path and when
   * building the new one.
   */
  sealed class ConfigKey(val key: String) {
    object DeviceTypeKey : ConfigKey("device_type")
    object VersionKey : ConfigKey("version")
  }

  private val systemUtilsDelegate by inject<SystemUtils>()
  private val developerSettingsDelegate by inject<DeveloperSettingsManager>()
  private val sharedPreferencesDelegate by inject<SharedPreferencesUtils>()

  /**
   * This map keeps insertion order, so query parameters are written in the order their keys were
   * first added.
   */
  private val configParams = mutableMapOf<ConfigKey, String>()
  private var configPath: String

  init {
    val builtConfigPath = developerSettingsDelegate.getConfigPath().orEmpty()
    if (builtConfigPath.isBlank()) {
      // With nothing stored, the device type follows the Amazon check and the version starts at
      // "6". The path stays empty, so Set refuses until a path is typed.
      configParams[ConfigKey.DeviceTypeKey] = if (systemUtilsDelegate.isAmazonDevice()) "fireos" else "android"
      configParams[ConfigKey.VersionKey] = "6"
      configPath = ""
    } else {
      // The stored value is decoded before parsing. Only the parameters actually present are
      // copied, so a missing one leaves its key absent and its field empty.
      val uri = Uri.parse(Uri.decode(builtConfigPath))

      configPath = uri.path.toString()

      uri.getQueryParameter(ConfigKey.DeviceTypeKey.key)?.let {
        configParams[ConfigKey.DeviceTypeKey] = it
      }

      uri.getQueryParameter(ConfigKey.VersionKey.key)?.let {
        configParams[ConfigKey.VersionKey] = it
      }
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val activity = activity ?: throw IllegalStateException("Activity is null.")
    val builder = AlertDialog.Builder(activity)

    // Get the layout inflater
    val inflater: LayoutInflater = activity.layoutInflater
    val configView = inflater.inflate(R.layout.fragment_config_dialog, null)

    val configPathEditText = configView.findViewById<EditText>(R.id.etConfigPath).apply {
      this.setText(configPath)
      this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          configPath = s.toString()
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
          // Intentionally empty
        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
          // Intentionally empty
        }

      })
    }

    configView.findViewById<EditText>(R.id.etVersion).apply {
      this.setText(configParams[ConfigKey.VersionKey])
      this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          configParams[ConfigKey.VersionKey] = s.toString()
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
          // Intentionally empty
        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
          // Intentionally empty
        }

      })
    }

    val androidDevice = configView.findViewById<RadioButton>(R.id.deviceTypeAndroid).apply {
      // Only an exact "android" or "fireos" checks a button; any other stored value leaves both
      // buttons unchecked.
      isChecked = configParams[ConfigKey.DeviceTypeKey] == "android"
    }
    val fireOsDevice = configView.findViewById<RadioButton>(R.id.deviceTypeFireOs).apply {
      isChecked = configParams[ConfigKey.DeviceTypeKey] == "fireos"
    }

    // The listeners are attached after the initial checks, so setting those states writes nothing.
    // Only a newly checked button updates the map.
    androidDevice.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked) {
        configParams[ConfigKey.DeviceTypeKey] = "android"
      }
    }
    fireOsDevice.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked) {
        configParams[ConfigKey.DeviceTypeKey] = "fireos"
      }
    }

    builder.setView(configView)
    builder.setNegativeButton("Cancel") { _, _ ->
      dismiss()
    }
    builder.setPositiveButton("Set") { _, _ ->
      if (!configPath.isBlank()) {
        val uriBuilder = Uri.Builder()
        // Each slash-separated part becomes a path segment and every collected parameter becomes a
        // query pair. For example, path a/b with version 6 adds segments a and b and the pair
        // version=6.
        configPath.split("/").forEach { path ->
          uriBuilder.appendPath(path)
        }
        configParams.forEach { (key, value) ->
          uriBuilder.appendQueryParameter(key.key, value)
        }
        Timber.d("Dev Setting config path: ${uriBuilder.build()}")
        val configUri = uriBuilder.build().toString()
        sharedPreferencesDelegate.putString("com.inthekitchen.sni.itk.util.PREFS_CONFIG_PATH_KEY",
            configUri)
        developerSettingsDelegate.restartApp()
      } else {
        Toast.makeText(requireContext(), "Please fill path.", Toast.LENGTH_SHORT).show()
      }
    }

    return builder.create()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
