/*
 * Marker type for cards that adds nothing beyond ModelBase.
 */
package com.veltavo.fnplus.shared.network.model.cards.base

import com.veltavo.fnplus.shared.network.model.ModelBase

interface CardBase : ModelBase
