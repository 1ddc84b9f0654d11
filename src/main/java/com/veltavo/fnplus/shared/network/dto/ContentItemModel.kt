/*
 * Marker type for content models that adds only Java serialization.
 */
package com.veltavo.fnplus.shared.network.dto

import java.io.Serializable

interface ContentItemModel : Serializable
