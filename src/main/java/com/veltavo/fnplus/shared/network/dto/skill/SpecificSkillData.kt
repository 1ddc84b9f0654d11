package com.veltavo.fnplus.shared.network.dto.skill

import com.veltavo.fnplus.shared.network.dto.CollectionImages
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Images
import com.veltavo.fnplus.shared.network.dto.Link
import com.veltavo.fnplus.shared.network.dto.Links
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero

/**
 * Maps a skill class to a generic collection item of type "class".
 */
fun SpecificSkillClassData.toCollectionItem(): CollectionItem {
    // percentLikes and duration go through toString() and stay null when absent.
    // showSavedCta is false when userState or saved is null. A missing image becomes an empty
    // string, and unsaveLink is built from the saved field.
    return CollectionItem(
        id = this.id,
        type = "class",
        percentLikes = this.percentLikes?.toString(),
        percentComplete = this.userState?.progress?.percentComplete.valueOrZero(),
        title = this.title,
        duration = this.duration?.toString(),
        difficulty = this.difficulty?.name,
        showSavedCta = this.userState?.saved ?: false,
        images = CollectionImages(
            primary = Images.Image("", primaryImage ?: ""),
        ),
        instructors = this.instructors,
        links = Links(
            link = Link(this.itkUrl),
            save = Link(this.itemSaveLink),
            saved = Link(this.saved)
        )
    )
}
