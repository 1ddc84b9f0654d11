/*
 * Loader data for one talent's details: the constructor resolves the "talent_detail" service URL
 * from the web configuration, substitutes the given ID and sets the request. processResponse then
 * streams the response JSON through a Gson JsonReader into a Talent, which getResultData returns.
 * Neither cache hook accepts a cached result.
 */
package com.fenbevex.android.foodnetwork.loader;

import android.content.Context;

import com.torlator.http.BRHttpResponse;
import com.torlator.http.BasePojoLoaderData;
import com.torlator.tools.Log;
import com.torlator.tools.WebConfigurationManager;
import com.google.gson.stream.JsonReader;
import com.fenbevex.android.foodnetwork.akamai.BRAkamaiHttpRequest;
import com.fenbevex.android.foodnetwork.model.BaseConfig;
import com.fenbevex.android.foodnetwork.model.ServiceInfo;
import com.fenbevex.android.foodnetwork.model.Talent;
import com.fenbevex.android.foodnetwork.tools.UrlTools;

import java.io.IOException;
import java.io.StringReader;

/**
 * LoaderData class for talent detail requests. Uses the given ID to build
 * the talent detail request url.
 */
public class TalentDetailLoaderData extends BasePojoLoaderData {

	public static final String TAG = TalentDetailLoaderData.class.getSimpleName();

	/**
	 * Assigned only when the Talent constructor returns; stays null until then.
	 */
	private Talent mData;

	public TalentDetailLoaderData(Context context, String id) throws UnloadableException {
		BaseConfig baseConfig = WebConfigurationManager.getInstance().getConfiguration(
				context, BaseConfig.class);
		// A missing configuration or service entry makes the loader unloadable.
		if (baseConfig == null) {
			throw new UnloadableException("Config not available!");
		}

		ServiceInfo serviceInfo = baseConfig.getServiceInfo("talent_detail");
		if (serviceInfo == null) {
			throw new UnloadableException("Service not found: talent_detail");
		}
		String url = serviceInfo.getUrl();
		url = UrlTools.updateUrlParameters(url, "json");
		// String.replace swaps every occurrence of {ID}, whereas the other placeholders in these
		// loaders go through UrlTools.
		url = url.replace("{ID}", id);
		setHttpRequest(new BRAkamaiHttpRequest(url));
	}

	@Override
	public <D> D getResultData(Class<D> type) {
		// Returns the talent only for exactly Talent.class and only after a successful parse;
		// otherwise null.
		if (type.equals(Talent.class) && mData != null) {
			return type.cast(mData);
		} else {
			return null;
		}
	}

	@Override
	public boolean processResponse(Context context) {
		// A null HTTP response reports failure. mData then stays
		// unset, and getResultData returns null.
		BRHttpResponse httpResponse = getHttpResponse();
		boolean success = httpResponse != null;
		if (httpResponse != null) {
			String responseData = httpResponse.getResponseData();

			StringReader stringReader = new StringReader(responseData);
			try {
				JsonReader reader = new JsonReader(stringReader);
				mData = new Talent(reader, null);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage(), e);
				// A parse error turns an otherwise successful response into failure, and mData is
				// not assigned.
				success = false;
			}
		}

		return success;
	}

	@Override
	public boolean isCacheOk(Context context) {
		// retrieve directly from server every time
		return false;
	}

	@Override
	public boolean loadCachedResultData(Context context) {
		// Reports that no cached data was loaded.
		return false;
	}

	/**
	 * Nothing to release after delivery.
	 */
	@Override
	public void postDeliveryCleanup(Context context) {
	}
}
