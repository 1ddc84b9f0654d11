/*
 * Holds one video entry that Gson fills by setting the private fields directly. Only videoUrl
 * (read-only from outside) and heartbeatTracking (read-write) are exposed, together with
 * playbackUrl and duration, which return videoUrl and videoLength unchanged. equals, hashCode and
 * toString all cover the same twelve serialised fields, so they stay consistent with one another.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Video : Serializable {
  @SerializedName("type")
  private var type: String? = null

  @SerializedName("id")
  private var id: String? = null

  @SerializedName("links")
  private var links: Links? = null

  @SerializedName("autoplay")
  private var autoplay: Boolean? = null

  @SerializedName("show_cc")
  private var showCc: Boolean? = null

  @SerializedName("name")
  private var name: String? = null

  @SerializedName("description")
  private var description: String? = null

  @SerializedName("video_length")
  private var videoLength: String? = null

  @SerializedName("video_url")
  var videoUrl: String? = null
    /**
     * The private setter limits changes to this class and to Gson's reflective writes.
     */
    private set

  @SerializedName("images")
  private var images: CollectionImages? = null

  @SerializedName("tv_rating")
  private var tvRating: String? = null

  @SerializedName("heartbeat_tracking")
  var heartbeatTracking: VideoHeartBeatTracking? = null

  /** The address the player streams, and the run time as the server writes it. */
  val playbackUrl: String?
    get() = videoUrl
  val duration: String?
    get() = videoLength
  /**
   * Compares the fields in declaration order and returns false at the first one that differs.
   * Because != on nullable values treats two nulls as equal, two freshly built Video objects
   * compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is Video) {
      return false
    }
    val video = other
    if (type != video.type) {
      return false
    }
    if (id != video.id) {
      return false
    }
    if (links != video.links) {
      return false
    }
    if (autoplay != video.autoplay) {
      return false
    }
    if (showCc != video.showCc) {
      return false
    }
    if (name != video.name) {
      return false
    }
    if (description != video.description) {
      return false
    }
    if (videoLength != video.videoLength) {
      return false
    }
    if (videoUrl != video.videoUrl) {
      return false
    }
    if (images != video.images) {
      return false
    }
    if (tvRating != video.tvRating) {
      return false
    }
    if (heartbeatTracking != video.heartbeatTracking) {
      return false
    }
    return true
  }

  /**
   * Folds each field's hash into the result with the multiply-by-31 pattern, counting null as 0,
   * so equal objects get equal hashes. Example: if only type is set and its hash is 5, the eleven
   * later steps each multiply by 31, giving 5 times 31 to the 11th. That product overflows Int and
   * wraps, as Kotlin Int arithmetic does.
   */
  override fun hashCode(): Int {
    var result = type?.hashCode() ?: 0
    result = 31 * result + (id?.hashCode() ?: 0)
    result = 31 * result + (links?.hashCode() ?: 0)
    result = 31 * result + (autoplay?.hashCode() ?: 0)
    result = 31 * result + (showCc?.hashCode() ?: 0)
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + (videoLength?.hashCode() ?: 0)
    result = 31 * result + (videoUrl?.hashCode() ?: 0)
    result = 31 * result + (images?.hashCode() ?: 0)
    result = 31 * result + (tvRating?.hashCode() ?: 0)
    result = 31 * result + (heartbeatTracking?.hashCode() ?: 0)
    return result
  }

  /**
   * Prints every field, so log output contains all twelve values, including nested objects in
   * their own toString form.
   */
  override fun toString(): String {
    return "Video(type=$type, id=$id, links=$links, autoplay=$autoplay, showCc=$showCc, " +
        "name=$name, description=$description, videoLength=$videoLength, " +
        "videoUrl=$videoUrl, images=$images, tvRating=$tvRating, " +
        "heartbeatTracking=$heartbeatTracking)"
  }
}
