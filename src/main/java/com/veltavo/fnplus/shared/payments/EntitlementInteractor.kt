package com.veltavo.fnplus.shared.payments

/**
 * Whether the user's entitlements have to be (re)read: set after a purchase or a reset, and set
 * from each entitlements response (true while the response lists an entitlement).
 */
class EntitlementInteractor {
    @Volatile
    var isRequired: Boolean = true
}
