// Stand-in for Akamai's URL-token jar (vendor-distributed, not served): signs a path by adding a
// token parameter "<param>=<expiry>_<md5(salt + path + extract + expiry)>", valid for `window`
// seconds from now. Nothing on this machine checks the token.
package com.akamai.authentication.URLToken;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class URLTokenFactory {
  private static final String DEFAULT_PARAM = "__gda__";

  public String generateURL(String url, String param, long window, String salt, String extract) {
    long expiry = System.currentTimeMillis() / 1000L + window;
    String token = expiry + "_" + md5Hex(salt + url + (extract == null ? "" : extract) + expiry);
    String name = param == null || param.isEmpty() ? DEFAULT_PARAM : param;
    return url + (url.contains("?") ? "&" : "?") + name + "=" + token;
  }

  private static String md5Hex(String text) {
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
      StringBuilder hex = new StringBuilder();
      for (byte b : digest) {
        hex.append(String.format("%02x", b));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
