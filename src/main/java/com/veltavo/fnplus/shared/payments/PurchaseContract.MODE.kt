package com.veltavo.fnplus.shared.payments

/**
 * NA is an ordinary entry, not null; reordering entries shifts their ordinals.
 */
enum class MODE {
    NA, SXS, CLASS, EPISODE;
}
