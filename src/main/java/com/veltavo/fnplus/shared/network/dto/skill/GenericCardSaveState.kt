/*
 * Mutable per-item record pairing a card's saved flag with an integer progress value.
 */
package com.veltavo.fnplus.shared.network.dto.skill

data class GenericCardSaveState(var itemId: String, var isSaved: Boolean, var progress: Int)
