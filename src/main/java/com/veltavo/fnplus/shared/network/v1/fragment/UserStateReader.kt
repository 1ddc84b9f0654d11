/*
 * Passes a response reader to UserState.invoke so ClassData can read its optional userState
 * object.
 */
package com.veltavo.fnplus.shared.network.v1.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object UserStateReader : Function1<ResponseReader, ClassData.UserState> {
  override fun invoke(reader: ResponseReader): ClassData.UserState  = ClassData.UserState.invoke(reader)
}
