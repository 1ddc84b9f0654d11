package com.fenbevex.android.foodnetwork.activities.shows

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData

/**
 * The season picker of the show details screen: lists the formatted seasons with the current one
 * checked. A tap returns RESULT_OK with the chosen position under RESULT_KEY_SELECTED_SEASON; back
 * returns RESULT_CANCELED, which the show screen tracks as the picker closing.
 */
class SelectSeasonActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val seasons = intent.getStringArrayListExtra(EXTRA_SEASONS).orEmpty()
        val listView = ListView(this)
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, seasons)
        listView.setItemChecked(intent.getIntExtra(EXTRA_SELECTED_SEASON, 0), true)
        listView.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK, Intent().putExtra(RESULT_KEY_SELECTED_SEASON, position))
            finish()
        }
        setContentView(listView)
    }

    companion object {
        const val RESULT_KEY_SELECTED_SEASON = "RESULT_KEY_SELECTED_SEASON"
        private const val EXTRA_SEASONS = "EXTRA_SEASONS"
        private const val EXTRA_SELECTED_SEASON = "EXTRA_SELECTED_SEASON"

        fun createIntent(context: Context, seasons: List<String>, selectedSeason: Int, linkData: AnalyticsLinkData): Intent =
            Intent(context, SelectSeasonActivity::class.java)
                .putStringArrayListExtra(EXTRA_SEASONS, ArrayList(seasons))
                .putExtra(EXTRA_SELECTED_SEASON, selectedSeason)
                .putExtra("analytics_link_data", linkData)
    }
}
