/*
 * Two kinds of target a tab link can point to.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.tab

enum class TabLinkType {
    ALL_SHOWS,
    LANDING_PAGE
}
