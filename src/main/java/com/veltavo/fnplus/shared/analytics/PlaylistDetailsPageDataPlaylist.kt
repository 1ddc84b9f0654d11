package com.veltavo.fnplus.shared.analytics

/**
 * Each entry is a different field of the playlist details page data, not an alternative value of
 * one field.
 */
@Suppress("EnumEntryName")
enum class PlaylistDetailsPageDataPlaylist(val value: String) {
    ContentSiteSection("shows"),
    ContentPageType("playlist-details"),
    ContentSubSection("playlist"),
    PageName("fnk:playlist-details:PLACEHOLDER"),
    ;

    companion object {
        fun allConstants(): Array<PlaylistDetailsPageDataPlaylist> {
            return arrayOf(
                ContentSiteSection,
                ContentPageType,
                ContentSubSection,
                PageName
            )
        }
    }
}
