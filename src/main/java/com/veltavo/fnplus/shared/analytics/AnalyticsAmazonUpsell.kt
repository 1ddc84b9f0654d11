/*
 * Three upsell analytics states, each bound to a fixed hyphenated string in value.
 */
package com.veltavo.fnplus.shared.analytics

enum class AnalyticsAmazonUpsell(val value: String) {
    UpsellPendingPurchase("upsell-pending-purchase"),
    UpsellAlreadyPurchased("upsell-already-purchased"),
    UpsellPurchase("upsell-purchase")
}
