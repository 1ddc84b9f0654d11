package com.veltavo.fnplus.shared.payments

/**
 * The purchase screen's contract: the modes it opens in and the close buttons it can show.
 */
interface PurchaseContract {

    /**
     * NA is an ordinary entry, not null; reordering entries shifts their ordinals.
     */
    enum class MODE {
        NA, SXS, CLASS, EPISODE;
    }

    /**
     * Declaration order fixes the ordinals, so reordering NO_THANKS and CLOSE changes them.
     */
    enum class CloseButton {
        NO_THANKS, CLOSE;
    }
}
