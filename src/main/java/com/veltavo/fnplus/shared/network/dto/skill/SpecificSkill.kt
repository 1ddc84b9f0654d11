/*
 * Carries one skill's details across an Android Parcel by hand: its classes, its tab titles and
 * three difficulty-graded lists. writeToParcel emits fields in declaration order, and
 * createFromParcel reads them back in that exact order. Both methods must therefore change
 * together, since any mismatch shifts every later read. Nullable numbers are preceded by a
 * presence flag, and each list is written as its size followed by its elements.
 */
package com.veltavo.fnplus.shared.network.dto.skill

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class SpecificSkill(
    val id: String,
    val title: String,
    val description: String?,
    val classesCount: Int?,
    val primaryImage: String?,
    val classes: List<SpecificSkillClassData>,
    val tabs: List<TabTitle>,
    val listEasy: ArrayList<Easy>,
    val listIntermediate: ArrayList<Intermediate>,
    val listAdvanced: ArrayList<Advanced>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        // With classesCount = 5 this writes 1 then 5, and with null it writes only 0; the reader's
        // first readInt decides whether a second one follows.
        if (classesCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(classesCount)
        }
        parcel.writeString(primaryImage)
        // Elements go through their own writeToParcel rather than writeParcelable, so no class
        // name is stored, and the reader must call the creator for exactly this element type.
        parcel.writeInt(classes.size)
        classes.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(tabs.size)
        tabs.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(listEasy.size)
        listEasy.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(listIntermediate.size)
        listIntermediate.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(listAdvanced.size)
        listAdvanced.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so it serves as the class's Parcelable creator; each step mirrors one write in
     * writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<SpecificSkill> {
        override fun createFromParcel(parcel: Parcel): SpecificSkill {
            // id and title are non-null, so the !! assumes the parcel came from writeToParcel;
            // description and primaryImage may read back as null.
            return SpecificSkill(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt().let { classesSize ->
                    ArrayList<SpecificSkillClassData>(classesSize).apply {
                        for (i in 0 until classesSize) {
                            add(SpecificSkillClassData.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt().let { tabsSize ->
                    ArrayList<TabTitle>(tabsSize).apply {
                        for (i in 0 until tabsSize) {
                            add(TabTitle.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt().let { easySize ->
                    ArrayList<Easy>(easySize).apply {
                        for (i in 0 until easySize) {
                            // Easy, Intermediate and Advanced have no hand-written creator here,
                            // so parcelableCreator supplies one for each type.
                            add(parcelableCreator<Easy>().createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt().let { intermediateSize ->
                    ArrayList<Intermediate>(intermediateSize).apply {
                        for (i in 0 until intermediateSize) {
                            add(parcelableCreator<Intermediate>().createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt().let { advancedSize ->
                    ArrayList<Advanced>(advancedSize).apply {
                        for (i in 0 until advancedSize) {
                            add(parcelableCreator<Advanced>().createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        /**
         * Returns an empty array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<SpecificSkill?> {
            return arrayOfNulls(size)
        }
    }
}
