package com.fenbevex.android.foodnetwork.forceupdate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.veltavo.fnplus.shared.utils.MarketUrlManager
import com.fenbevex.android.foodnetwork.R

/**
 * Shown by the splash instead of the main screen: either this build is older than the config's
 * minimum version and must be updated, or the remote config flags the server as down.
 */
class ForceUpdateActivity : AppCompatActivity() {

    private val marketUrlManager: MarketUrlManager by lazy(MarketUrlManagerInjector(this, null, null))
    private val remoteConfig: FirebaseRemoteConfig by lazy(RemoteConfigInjector(this, null, null))

    private val isServerDown: Boolean
        get() = intent.getBooleanExtra(EXTRA_IS_SERVER_DOWN, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_force_update)

        val title = ActivityCompat.requireViewById<TextView>(this, R.id.forceUpdateTitle)
        val message = ActivityCompat.requireViewById<TextView>(this, R.id.forceUpdateMessage)
        val button = ActivityCompat.requireViewById<Button>(this, R.id.forceUpdateButton)

        if (isServerDown) {
            // The remote config may carry the text of the outage; the defaults apply otherwise.
            title.text = remoteConfig.getString(KEY_SERVER_DOWN_TITLE).ifBlank { getString(R.string.server_down_title) }
            message.text = remoteConfig.getString(KEY_SERVER_DOWN_MESSAGE).ifBlank { getString(R.string.server_down_message) }
            button.setText(R.string.server_down_button)
            // Trying again restarts the start chain from the launcher, which reloads the config.
            button.setOnClickListener {
                packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
                finish()
            }
        } else {
            title.setText(R.string.force_update_title)
            message.setText(R.string.force_update_message)
            button.setText(R.string.force_update_button)
            button.setOnClickListener { marketUrlManager.openMarketPage(this, OS_TYPE) }
        }
    }

    companion object {
        private const val EXTRA_IS_SERVER_DOWN = "EXTRA_IS_SERVER_DOWN"
        private const val KEY_SERVER_DOWN_TITLE = "server_down_title"
        private const val KEY_SERVER_DOWN_MESSAGE = "server_down_message"
        /** The store this build is published in; the same value the app sends as its device type. */
        private const val OS_TYPE = "android"

        fun newIntent(context: Context, isServerDown: Boolean = false): Intent =
            Intent(context, ForceUpdateActivity::class.java)
                .putExtra(EXTRA_IS_SERVER_DOWN, isServerDown)
    }
}
