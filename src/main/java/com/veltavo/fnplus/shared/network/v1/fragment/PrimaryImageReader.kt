/*
 * Passes a response reader to PrimaryImage.invoke so ClassData can read its optional primaryImage
 * object.
 */
package com.veltavo.fnplus.shared.network.v1.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object PrimaryImageReader : Function1<ResponseReader, ClassData.PrimaryImage> {
  override fun invoke(reader: ResponseReader): ClassData.PrimaryImage  = ClassData.PrimaryImage.invoke(reader)
}
