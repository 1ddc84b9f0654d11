/*
 * Reads each instructors list item as an object through InstructorReader, producing one
 * ClassData.Instructor per item.
 */
package com.veltavo.fnplus.shared.network.v1.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object InstructorListReader : Function1<ResponseReader.ListItemReader, ClassData.Instructor> {
  override fun invoke(reader: ResponseReader.ListItemReader): ClassData.Instructor  =
      reader.readObject(InstructorReader)
}
