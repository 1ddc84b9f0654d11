/*
 * Marks a folder entry that carries only the empty defaults of FolderPresentation.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.mystuff

import java.io.Serializable

class NewFolderPresentation: FolderPresentation(),
    Serializable {
}
