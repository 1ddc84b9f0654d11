// Stand-in for the FreeWheel AdManager SDK (not served): the content video of an ad request.
package tv.freewheel.ad.request.config;

import tv.freewheel.ad.interfaces.IConstants;

public class VideoAssetConfiguration {
  public final String id;
  public final IConstants.IdType idType;
  public final double duration;
  public final IConstants.VideoAssetDurationType durationType;
  public final IConstants.VideoAssetAutoPlayType autoPlayType;

  public VideoAssetConfiguration(String id, IConstants.IdType idType, double duration,
      IConstants.VideoAssetDurationType durationType, IConstants.VideoAssetAutoPlayType autoPlayType) {
    this.id = id;
    this.idType = idType;
    this.duration = duration;
    this.durationType = durationType;
    this.autoPlayType = autoPlayType;
  }
}
