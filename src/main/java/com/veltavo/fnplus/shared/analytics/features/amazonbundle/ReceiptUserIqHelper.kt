/*
 * Holds the app version string, which is private to the helper.
 */
package com.veltavo.fnplus.shared.analytics.features.amazonbundle

class ReceiptUserIqHelper(private val appVersion: String)
