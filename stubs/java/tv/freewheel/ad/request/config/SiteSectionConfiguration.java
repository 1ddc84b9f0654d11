// Stand-in for the FreeWheel AdManager SDK (not served): the site section of an ad request.
package tv.freewheel.ad.request.config;

import tv.freewheel.ad.interfaces.IConstants;

public class SiteSectionConfiguration {
  public final String id;
  public final IConstants.IdType idType;

  public SiteSectionConfiguration(String id, IConstants.IdType idType) {
    this.id = id;
    this.idType = idType;
  }
}
