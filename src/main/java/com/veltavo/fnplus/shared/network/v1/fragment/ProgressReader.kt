/*
 * Passes a response reader to Progress.invoke so UserState can read its optional progress object.
 */
package com.veltavo.fnplus.shared.network.v1.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgressReader : Function1<ResponseReader, ClassData.Progress> {
  override fun invoke(reader: ResponseReader): ClassData.Progress  = ClassData.Progress.invoke(reader)
}
