// Stand-in for Mux core (not served): sends a JSON report; a(url, body, headers) = postData.
package com.mux.stats.sdk.muxstats;

import java.net.URL;
import java.util.Hashtable;
import org.json.JSONObject;

public interface INetworkRequest {
  void a(URL url, JSONObject body, Hashtable<String, String> headers);
}
