/*
 * A ValueCache specialised to a Boolean entitlement flag, with no added behaviour.
 */
package com.veltavo.fnplus.shared.cache.repository

class EntitlementCache : ValueCache<Boolean>() {
}
