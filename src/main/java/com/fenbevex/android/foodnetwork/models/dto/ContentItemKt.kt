@file:JvmName("ContentItemKt")

package com.fenbevex.android.foodnetwork.models.dto

/**
 * Java callers reach this as ContentItemKt.getLink(model). It returns the self link's href.
 */
val ContentPresentationModel.link: String
  get() = this.links.link.self
