/*
 * Builds analytics for the purchase upsell screen on top of module data that AnalyticsRepository
 * holds between calls. trackClose and trackFreeTrial only store module data for a later event.
 * trackPageLoad reads that data back and sends a page-load state. trackUpSellPage sends an action
 * that merges the stored module data with the chosen subscription period and the upsell page
 * fields. trackPageLoad needs module data to be stored first.
 */
package com.veltavo.fnplus.shared.analytics.features.payments

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsModuleData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState

import java.util.HashMap

import timber.log.Timber

class PurchaseUpSellScreenManager(
    private val analyticsService: AnalyticsService,
    private val analyticsRepository: AnalyticsRepository
) {
    companion object {
        val TAG = PurchaseUpSellScreenManager::class.java.simpleName
    }

    enum class SubscriptionPeriod(val value: String) {
        MONTH("MONTH"),
        YEAR("YEAR")
    }

    /**
     * This is a getter, so a fresh AnalyticsPageData is built from the upsell constants on every
     * read.
     */
    val pageData: AnalyticsPageData
        get() = AnalyticsPageData(
            AnalyticsConstants.PurchasePages.PageData.UpSell.ContentSiteSection.value,
            contentPageType = AnalyticsConstants.PurchasePages.PageData.UpSell.ContentPageType.value,
            pageName = AnalyticsConstants.PurchasePages.PageData.UpSell.PageName.value
        )

    fun trackUpSellPage(period: String?) {
        analyticsService.trackAction(
            "",
            HashMap<AnalyticsKey, String>().apply {
                // With no stored module data, an AnalyticsModuleData with an empty first value is
                // copied instead. In both cases the leading properties are replaced positionally
                // and linkPosition is set to "0".
                putAll(
                    (this@PurchaseUpSellScreenManager.analyticsRepository.getModuleData()
                        ?: AnalyticsModuleData(""))
                        .copy(
                            getModuleForPeriod(period),
                            AnalyticsConstants.PurchasePages.Module.Subscribe.value,
                            AnalyticsConstants.PurchasePages.PageData.UpSell.PageName.value,
                            linkPosition = "0"
                        ).toActionFields()
                )
                // These are added after the module fields, so for any key both supply, the page
                // value wins.
                putAll(
                    AnalyticsPageData(
                        AnalyticsConstants.PurchasePages.PageData.UpSell.ContentSiteSection.value,
                        contentPageType = AnalyticsConstants.PurchasePages.PageData.UpSell.ContentPageType.value,
                        pageName = AnalyticsConstants.PurchasePages.PageData.UpSell.PageName.value
                    ).toActionFields()
                )
            }
        )
    }

    /**
     * Matching is exact. "MONTH" gives the monthly module and "YEAR" the annual one. Null, "month"
     * or anything else logs and returns the error text itself, so the event is still sent with
     * that text.
     */
    private fun getModuleForPeriod(period: String?) =
        when (period) {
            SubscriptionPeriod.MONTH.value -> AnalyticsConstants.PurchasePages.Module.MonthlySubscription.value
            SubscriptionPeriod.YEAR.value -> AnalyticsConstants.PurchasePages.Module.AnnualSubscription.value
            else -> {
                Timber.tag(TAG).d("error: invalid 'period' subscription value from server")
                "error: invalid 'period' subscription value from server"
            }
        }

    fun trackPageLoad() {
        val params = mutableMapOf<AnalyticsKey, String>()

        // Throws NullPointerException if nothing has stored module data yet.
        val moduleData = analyticsRepository.getModuleData()!!
            .copy(contentSubSection = pageData.getContentSubSection())
        params.putAll(pageData.toPageLoadFields())
        params.putAll(moduleData.toPageLoadFields())
        analyticsService.trackState(
            AnalyticsState.PageLoad,
            params
        )
    }

    /**
     * Nothing is sent here. The stored value uses the Close constant for both of its first two
     * fields.
     */
    fun trackClose() {
        analyticsRepository.setModuleData(
            AnalyticsModuleData(
            AnalyticsConstants.PurchasePages.Module.Close.value,
            AnalyticsConstants.PurchasePages.Module.Close.value,
            pageData.getContentSubSection(),
            position = "0"
        ))
    }

    fun trackFreeTrial() {
        analyticsRepository.setModuleData(
            AnalyticsModuleData(
            AnalyticsConstants.PurchasePages.Module.FreeTrial.value,
            AnalyticsConstants.PurchasePages.Module.StartFreeTrial.value,
            pageData.getContentSubSection(),
            position = "0"
        ))
    }
}
