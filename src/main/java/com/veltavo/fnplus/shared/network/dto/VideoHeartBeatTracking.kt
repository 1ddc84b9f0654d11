/*
 * Groups fourteen nullable text labels used for video tracking, each read from a JSON key. Every
 * key but friendlyname starts with "video". The class is open and Serializable, so subclasses
 * inherit serialisation. It defines no equals or hashCode, so comparisons use those from Any
 * unless a subclass overrides them.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class VideoHeartBeatTracking(
  @SerializedName("videoTitle") val title: String?,
  @SerializedName("videoName") val name: String?,
  @SerializedName("friendlyname") val friendlyName: String?,
  @SerializedName("videoPlayerType") val playerType: String?,
  @SerializedName("videoShowTitle") val showTitle: String?,
  @SerializedName("videoPlayerName") val playerName: String?,
  @SerializedName("videoChannelName") val channelName: String?,
  @SerializedName("videoMVPD") val MVPD: String?,
  @SerializedName("videoPublisherID") val publisherId: String?,
  @SerializedName("videoPlayType") val playType: String?,
  @SerializedName("videoNLVID") val NLVID: String?,
  @SerializedName("videoSCRID") val SCRID: String?,
  @SerializedName("videoWindowing") val windowing: String?,
  @SerializedName("videoRuntime") val runtime: String?
) : Serializable
