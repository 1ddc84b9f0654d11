/*
 * Signs request URLs with an Akamai token. tokenizeUrl takes the encoded path and query from the
 * URL and asks URLTokenFactory for a signed form of that path-plus-query. It then splices the
 * signed form back into the original URL string in place of the unsigned part.
 * CacheableTokenizedBRHttpRequest uses it as its UrlTokenizer.
 */
package com.fenbevex.android.foodnetwork.akamai;

import android.net.Uri;
import android.text.TextUtils;

import com.akamai.authentication.URLToken.URLTokenFactory;
import com.torlator.http.CacheableTokenizedBRHttpRequest;

import java.io.Serializable;

public class AkamaiUrlTokenizer implements CacheableTokenizedBRHttpRequest.UrlTokenizer, Serializable{
	private static final long serialVersionUID = 5675892462167616227L;

	/**
	 * Passed to generateURL as the token window; its unit is defined by URLTokenFactory.
	 */
	private static final long WINDOW = 300L;
    private static final String SALT = "YOUR_AKAMAI_TOKEN_SALT";
    private static final String EXTRACT = "";
	@Override
	public String tokenizeUrl(String url) {
	    final Uri uri = Uri.parse(url);
	    
	    final String path = uri.getEncodedPath();
	    final String queryParams = uri.getEncodedQuery();
	    
	    String pathWithParams = path;
	    if(!TextUtils.isEmpty(queryParams)){
	        pathWithParams += "?" + queryParams;
	    }
	    
	    final URLTokenFactory factory = new URLTokenFactory();
	    final String encodedPath = factory.generateURL(pathWithParams, null, WINDOW, SALT, EXTRACT);
	    
	    // String.replace swaps each occurrence of the encoded path-plus-query with the signed one.
	    // If the URL text differs from that encoded form, nothing matches and the URL comes back
	    // as it was.
	    final String encodedUrl = url.replace(pathWithParams, encodedPath);
		return encodedUrl;
	}

}
