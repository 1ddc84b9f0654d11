package com.fenbevex.android.foodnetwork.activities.killswitch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.veltavo.fnplus.shared.utils.MarketUrlManager
import com.fenbevex.android.foodnetwork.R
import org.koin.android.ext.android.inject

/**
 * Shown instead of the main screen when this test build has been switched off (the config no
 * longer sets its beta flag). Its one button leads to the released app in the store.
 */
class KillSwitchActivity : AppCompatActivity() {

    private val marketUrlManager: MarketUrlManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kill_switch)
        findViewById<Button>(R.id.killSwitchButton)?.setOnClickListener(ActivityClickListener(this))
    }

    fun onButtonClicked() {
        marketUrlManager.openMarketPage(this, OS_TYPE)
    }

    companion object {
        private const val OS_TYPE = "android"

        fun createIntent(context: Context): Intent =
            Intent(context, KillSwitchActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
