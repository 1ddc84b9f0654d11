package com.veltavo.fnplus.shared.payments

/**
 * Declaration order fixes the ordinals, so reordering NO_THANKS and CLOSE changes them.
 */
enum class CloseButton {
    NO_THANKS, CLOSE;
}
