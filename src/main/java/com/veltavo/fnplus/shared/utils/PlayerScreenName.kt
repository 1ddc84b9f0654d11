/*
 * Enumerates seven screen names used to identify player screens.
 */
package com.veltavo.fnplus.shared.utils

enum class PlayerScreenName {
    Recipe,
    SxS,
    OnDemandClass,
    PrevLiveClass,
    LiveClass,
    Episode,
    HowToVideo
}
