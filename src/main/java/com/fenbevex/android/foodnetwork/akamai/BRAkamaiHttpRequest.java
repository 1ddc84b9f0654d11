/*
 * Sets up an HTTP request that signs its URL with a new AkamaiUrlTokenizer, loads a keystore from
 * a raw resource with its password from a string resource, and sets a cache lifetime of 600000.
 */
package com.fenbevex.android.foodnetwork.akamai;

import com.torlator.http.CacheableTokenizedBRHttpRequest;
import com.fenbevex.android.foodnetwork.R;

public class BRAkamaiHttpRequest extends CacheableTokenizedBRHttpRequest{
	private static final long serialVersionUID = 5813075988150087541L;

	public BRAkamaiHttpRequest(String url) {
		super(url, new AkamaiUrlTokenizer());
		
		this.setCustomKeystorePasswordResourceId(R.string.ssl_password);
		this.setCustomKeystoreRawResourceId(R.raw.sslkeystore);
		
		this.setCacheLifetime(600000L);
	}

}
