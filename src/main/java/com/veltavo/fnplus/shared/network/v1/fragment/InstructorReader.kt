/*
 * Builds one Instructor by calling Instructor.invoke; InstructorListReader uses it for each list
 * item.
 */
package com.veltavo.fnplus.shared.network.v1.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object InstructorReader : Function1<ResponseReader, ClassData.Instructor> {
  override fun invoke(reader: ResponseReader): ClassData.Instructor  = ClassData.Instructor.invoke(reader)
}
