// Stand-in for the FreeWheel AdManager SDK (not served): one key-value pair of an ad request.
package tv.freewheel.ad.request.config;

public class KeyValueConfiguration {
  public final String key;
  public final String value;

  public KeyValueConfiguration(String key, String value) {
    this.key = key;
    this.value = value;
  }
}
