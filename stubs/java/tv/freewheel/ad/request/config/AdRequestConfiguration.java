// Stand-in for the FreeWheel AdManager SDK (not served): an ad request (server, player profile,
// player size, site section, video asset and key-values), handed to
// IAdContext.submitRequestWithConfiguration.
package tv.freewheel.ad.request.config;

import java.util.ArrayList;
import java.util.List;
import tv.freewheel.ad.request.config.utils.Size;

public class AdRequestConfiguration {
  public final String serverUrl;
  public final String playerProfile;
  public final Size playerSize;
  public SiteSectionConfiguration siteSection;
  public VideoAssetConfiguration videoAsset;
  public final List<KeyValueConfiguration> keyValues = new ArrayList<>();

  /** A request without a player size (the ad server picks the creative size). */
  public AdRequestConfiguration(String serverUrl, String playerProfile) {
    this(serverUrl, playerProfile, null);
  }

  public AdRequestConfiguration(String serverUrl, String playerProfile, Size playerSize) {
    this.serverUrl = serverUrl;
    this.playerProfile = playerProfile;
    this.playerSize = playerSize;
  }

  public void setSiteSectionConfiguration(SiteSectionConfiguration siteSection) {
    this.siteSection = siteSection;
  }

  public void setVideoAssetConfiguration(VideoAssetConfiguration videoAsset) {
    this.videoAsset = videoAsset;
  }

  public void addKeyValueConfiguration(KeyValueConfiguration keyValue) {
    keyValues.add(keyValue);
  }
}
