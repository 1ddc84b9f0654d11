/*
 * Marker interface with no members; implementers take on no obligations.
 */
package com.veltavo.fnplus.shared.network.cache

interface CacheListener
