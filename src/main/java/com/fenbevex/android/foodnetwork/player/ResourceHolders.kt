/*
 * Each holder is a Kotlin object of const vals, so every member must be a compile-time constant
 * and is inlined wherever it is read. A changed resource value reaches the readers only when they
 * are compiled again. R is used unqualified and with no import, so it is the R class of this
 * player package.
 */
package com.fenbevex.android.foodnetwork.player

/*
 * Resource holders of the player package: each member is the R value of the same name, under the
 * holder names that the player code reads.
 */

/** View ids of the player layouts. */
object ViewIds {
    /**
     * Because each member names its R.id field directly, removing an id from the resources makes
     * this holder fail to compile instead of failing at run time in a view lookup.
     */
    const val btnCast = R.id.btnCast
    const val btnForward = R.id.btnForward
    const val btnLeft = R.id.btnLeft
    const val btnNext = R.id.btnNext
    const val btnPlayPause = R.id.btnPlayPause
    const val btnPrev = R.id.btnPrev
    const val btnReplay = R.id.btnReplay
    const val btnRight = R.id.btnRight
    const val btnSave = R.id.btnSave
    const val cast_status = R.id.cast_status
    const val controllerBg = R.id.controllerBg
    const val controls_container = R.id.controls_container
    const val count_down_view = R.id.count_down_view
    const val emptySpaceView = R.id.emptySpaceView
    const val ibCaptions = R.id.ibCaptions
    const val ibClose = R.id.ibClose
    const val ibFullscreen = R.id.ibFullscreen
    const val ibMute = R.id.ibMute
    const val ivFire = R.id.ivFire
    const val ivHeart = R.id.ivHeart
    const val ivYum = R.id.ivYum
    const val nextUpView = R.id.nextUpView
    const val next_up_image = R.id.next_up_image
    const val next_up_subtitle = R.id.next_up_subtitle
    const val next_up_title = R.id.next_up_title
    const val progress_bar = R.id.progress_bar
    const val reactionCountView = R.id.reactionCountView
    const val subtitles = R.id.subtitles
    const val timelineView = R.id.timelineView
    const val tvCount = R.id.tvCount
    const val tvDuration = R.id.tvDuration
    const val tvSubtitle = R.id.tvSubtitle
    const val tvTime = R.id.tvTime
    const val tvTitle = R.id.tvTitle
    const val videoTag = R.id.videoTag
    const val video_frame = R.id.video_frame
    const val viewBottomBackground = R.id.viewBottomBackground
    const val viewReactionCount = R.id.viewReactionCount
    const val viewReactions = R.id.viewReactions
    const val viewTopBackground = R.id.viewTopBackground
    const val viewerCount = R.id.viewerCount
}

/** Layouts of the player views. */
object LayoutRes {
    /**
     * Layout resource names are the names of their layout files, so each member points to the file
     * of the same name.
     */
    const val player_controls_view = R.layout.player_controls_view
    const val reaction_aggregated_count_view = R.layout.reaction_aggregated_count_view
    const val view_next_up = R.layout.view_next_up
    const val view_playback = R.layout.view_playback
    const val view_tv_controls = R.layout.view_tv_controls
}

/** Drawables of the player controls. */
object DrawableRes {
    /**
     * These are resource ids, not loaded drawables, so a reader still resolves each one through a
     * context before it can be drawn.
     */
    const val ad_marker = R.drawable.ad_marker
    const val bg_save_button = R.drawable.bg_save_button
    const val ic_exit_fullscreen = R.drawable.ic_exit_fullscreen
    const val ic_fullscreen = R.drawable.ic_fullscreen
    const val ic_next_live = R.drawable.ic_next_live
    const val ic_pause = R.drawable.ic_pause
    const val ic_play = R.drawable.ic_play
    const val ic_play_next = R.drawable.ic_play_next
    const val ic_play_prev = R.drawable.ic_play_prev
    const val ic_prev_live = R.drawable.ic_prev_live
    const val ic_replay = R.drawable.ic_replay
    const val ic_rewind = R.drawable.ic_rewind
    const val ic_save = R.drawable.ic_save
    const val ic_saved = R.drawable.ic_saved
}

/** Strings of the player views. */
object StringRes {
    /**
     * The members carry no text. The string is resolved in the current locale when a reader looks
     * the id up.
     */
    const val cast_connected = R.string.cast_connected
    const val cast_connecting = R.string.cast_connecting
    const val cast_playing = R.string.cast_playing
    const val content_description_not_saved = R.string.content_description_not_saved
    const val content_description_saved = R.string.content_description_saved
}

/** Dimensions of the player views. */
object DimenRes {
    /**
     * The pixel size comes from the resources at lookup time, so it follows the device density and
     * any qualifier-specific value.
     */
    const val count_down_stroke_width = R.dimen.count_down_stroke_width
    const val count_down_text_size = R.dimen.count_down_text_size
}
