package com.torlator.http;

/**
 * This request class takes a url and extracts uncacheable components of the
 * request into a tokenized-form, thus allowing it to be cached effectively.
 * 
 * Examples of such url components are session keys and user-login tokens that
 * are not made obsolete by a page refresh.
 * 
 * To use, construct this request using a UrlTokenizer implementation. The
 * tokenized url will be used for all network communication, while the original
 * url value will be used as the base for the Cache key.
 */
public class CacheableTokenizedBRHttpRequest extends BRHttpRequest {
	private static final long serialVersionUID = -1146835186961454947L;

	private String mCacheFriendlyUrl;
	private UrlTokenizer mTokenizer;

	public interface UrlTokenizer {
		public String tokenizeUrl(String url);
	}

	public CacheableTokenizedBRHttpRequest(String url, UrlTokenizer tokenizer) {
		// The tokenizer must be assigned before setUrl runs, because the overridden setUrl reads
		// it. In the reverse order the first URL would be sent untokenized.
		mTokenizer = tokenizer;
		setUrl(url);
	}
	
	/**
	 * Obtain a cache-key from this request. Utilizes only the original,
	 * 'uncached url', as passed as the input to the constructor.
	 */
	@Override
	public String getKey() {
		// The key is built from the original URL, so requests that differ only in their tokenized
		// parts share one cache entry.
		if (key == null) {
			key = getKeyFromParameters(mCacheFriendlyUrl, getQueryParameters(),
					getPostParameters(), getMultipartPostParameters(),
					getMethod(), getStringEntity());
		}

		return key;
	}


	/**
	 * Set the URL for this request. The original url is kept for the cache key,
	 * the tokenized url is used for the request itself.
	 */
	@Override
	public void setUrl(String url) {
		mCacheFriendlyUrl = url;

		// With a null URL or no tokenizer, the URL passes through unchanged and the cache URL
		// equals the request URL.
		if (url != null && mTokenizer != null) {
			url = mTokenizer.tokenizeUrl(url);
			super.setUrl(url);

		} else {
			super.setUrl(url);
		}
	}

}
