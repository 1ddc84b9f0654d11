/*
 * Marker subtype of ContentItemModel for presentation content; it declares no members.
 */
package com.veltavo.fnplus.shared.network.dto

interface ContentPresentationModel : ContentItemModel
