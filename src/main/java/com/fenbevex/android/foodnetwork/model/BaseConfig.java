/*
 * Turns a JSON configuration feed into lookups the app reads: service endpoints by name,
 * credentials for three social networks, a comparison recipe id, a cache duration in seconds, and
 * ad, what's-new and video settings objects. deserializeFromString is the entry point. It parses
 * the text once, runs each extract step over that object and, on success, keeps the raw text so
 * serializeToString can hand it back for storage and a later re-parse. getConfigUrl builds the
 * address the feed is fetched from. Object getters return null until a parse has supplied their
 * part.
 */
package com.fenbevex.android.foodnetwork.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.torlator.tools.WebConfigurationManager;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.model.ads.AdConfiguration;
import com.fenbevex.android.foodnetwork.tools.UrlTools;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseConfig implements WebConfigurationManager.WebConfiguration {
	private final static String TAG = BaseConfig.class.getSimpleName();

	/**
	 * Each SERVICE_ value is both the name read under the feed's "services" object and the key
	 * passed to getServiceInfo.
	 */
	public final static String SERVICE_VIDEO_LIST = "video_list";
	public final static String SERVICE_FEATURE = "editorial_feature";
	public final static String SERVICE_COLLECTIONS = "recipe_collections";
	public final static String SERVICE_TALENT_LIST = "talent_list";
	public final static String SERVICE_TALENT_DETAIL = "talent_detail";
	public final static String SERVICE_TALENT_ALL_RECIPES = "talent_all_recipes";
	public final static String SERVICE_DEST = "dest";
	public static final String SERVICE_ESI = "esi";

	public final static String SERVICE_SHOPPING_LIST_GET = "shoppinglist";
	public final static String SERVICE_SHOPPING_LIST_POST_ITEM = "shoppinglist_item";
	public final static String SERVICE_SHOPPING_LIST_PUT_ITEM_CROSSOFF = "shoppinglist_item_crossoff";
	public final static String SERVICE_SHOPPING_LIST_PUT_RECIPE = "shoppinglist_recipe";
	public final static String SERVICE_SHOPPING_LIST_DELETE_ITEM = "shoppinglist_item_remove";

	public final static String SERVICE_SEARCH = "recipe_search";
	public final static String SERVICE_REVIEWS = "recipe_reviews";
	public final static String SERVICE_DETAIL = "recipe_detail";

	public final static String SERVICE_USER_LOGIN = "user_login";
	public final static String SERVICE_USER_REGISTER = "user_register";
	public final static String SERVICE_USER_LOGOUT = "user_logout";
	public final static String SERVICE_USER_REMEMBER_ME = "user_remember_me";
	public final static String SERVICE_MRB_RECIPES = "recipes";
	public final static String SERVICE_MRB_FOLDER_RECIPES = "recipes_folder";
	public final static String SERVICE_MRB_ADD_RECIPE = "recipe";
	public final static String SERVICE_MRB_ADD_RECIPE_TO_FOLDER = "folder_add_recipe";
	public final static String SERVICE_MRB_ADD_PERSONAL_RECIPE = "";
	public final static String SERVICE_MRB_FOLDERS = "folders";
	public final static String SERVICE_MRB_ADD_FOLDER = "";
	public static final String SERVICE_MRB_RENAME_FOLDER = "";
	public final static String SERVICE_SPONSOR_FOLDER = "sponsor_folder";

	/**
	 * These name top-level objects of the feed, not entries under "services".
	 */
	public final static String SOCIAL_BITLY = "bitly";
	public final static String SOCIAL_FACEBOOK = "facebook";
	public final static String SOCIAL_TWITTER = "twitter";

	/**
	 * The cache duration sits at the top level of the feed, while the comparison recipe id sits
	 * inside the "data" object.
	 */
	private final static String META_CACHE_DURATION = "cache_duration_seconds";
	private final static String META_COMPARE_RECIPE = "compare_recipe_id";
	private static final String META_DATA_OBJ = "data";
	/**
	 * Name of the filter block nested inside a service entry; only the search service is read with
	 * it.
	 */
	private final static String FILTER_TIME = "time_filter";

	public static final int SEARCH_TYPE_INITIAL = 1;
	public static final int SEARCH_TYPE_LOAD_MORE = 2;
	public static final int SEARCH_TYPE_FILTERED = 3;

	/**
	 * 30 × 60 = 1,800 seconds, the unit of the feed's cache duration and of getCacheDuration. It
	 * holds until a feed supplies a cache duration.
	 */
	private static final long THIRTY_MINUTES = 30L * 60L;

	public static final String ARG_TALENT_ID = "talent_id";
	public static final String ARG_SEARCH_TERM = "search_term";
	public static final String ARG_LIMIT = "limit";
	public static final String ARG_OFFSET = "offset";
	public static final String ARG_CHANNEL_ID = "channel_id";
	public static final String ARG_SEARCH_TYPE = "filtered_search";
	public static final String ARG_URL = "url";

	/**
	 * Rebuilt as a new Hashtable on every parse, so a service dropped from a later feed is no
	 * longer returned.
	 */
	private Map<String, ServiceInfo> mServices;
	private Map<String, SocialServiceInfo> mSocialServices;
	/**
	 * Changed only when the feed has a "data" object; optString stores an empty string when that
	 * object lacks the id.
	 */
	private String mCompareRecipeId;
	private long mCacheDuration = THIRTY_MINUTES;
	/**
	 * True only after the latest deserializeFromString call parsed its text; false before any call
	 * and after a failed one.
	 */
	private boolean mIsComplete;
	private AdConfiguration mAdConfiguration;
	/**
	 * Raw text of the last feed that parsed; a failed parse leaves it untouched.
	 */
	private String mFeedSource;
	private WhatsNew mWhatsNew;
	private VideoSettings mVideoSettings;

	public boolean isComplete() {
		return mIsComplete;
	}

	/**
	 * Builds base?a=app&d=device&v=versionName&e=environment, so base B with codes APP, DEV, VER
	 * and ENV gives B?a=APP&d=DEV&v=VER&e=ENV. Values are inserted as they are, without URL
	 * encoding.
	 */
	public static String getConfigUrl(Context context) {
		// A stored absolute URL (a local content server) takes the place of the fixed base.
		String baseConfigUrl = context.getSharedPreferences("com.fenbevex.android.foodnetwork.prefs", Context.MODE_PRIVATE)
				.getString("com.inthekitchen.sni.itk.util.PREFS_LEGACY_CONFIG_URL_KEY", context.getString(R.string.config_base_url));
		String environment = context.getString(R.string.config_environment);
		String app = context.getString(R.string.config_app_code);
		String deviceType = context.getString(R.string.config_device_code);
		String appVersion = null;
		// The installed versionName is part of the query; failing to read this app's own package
		// info becomes an unchecked exception instead of a URL without it.
		try {
			appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("ConfigLoad", e.getMessage(), e);
			throw new RuntimeException("Unable to get versionName from application!", e);
		}
		return String.format(Locale.US, "%s?a=%s&d=%s&v=%s&e=%s", baseConfigUrl, app, deviceType, appVersion,
				environment);
	}

	/**
	 * Only parsing the text into a JSONObject can throw here, because every later step uses opt
	 * lookups or catches its own JSONException. A failed call therefore changes no parsed field,
	 * keeps the previous mFeedSource and only sets mIsComplete to false.
	 */
	@Override
	public boolean deserializeFromString(String string) {
		boolean result = true;
		try {
			deserializeFeed(string);
			// Stored after the parse, so serializeToString never returns text that failed to
			// parse.
			mFeedSource = string;
		} catch (JSONException e) {
			Log.e("BaseConfig", "Invalid feed JSON", e);
			result = false;
			mIsComplete = false;
			return result;
		}
		mIsComplete = true;
		return result;
	}

	@Override
	public String serializeToString() {
		return mFeedSource;
	}

	/**
	 * Null before the first successful parse and for any service missing from the feed's
	 * "services" object.
	 */
	public ServiceInfo getServiceInfo(String service_name) {
		return mServices == null ? null : mServices.get(service_name);
	}

	public SocialServiceInfo getSocialInfo(String social_name) {
		// Returns null before the first successful parse and for a network whose block is absent
		// from the feed.
		return mSocialServices == null ? null : mSocialServices.get(social_name);
	}

	public long getCacheDuration() {
		return mCacheDuration;
	}

	public String getComparisonRecipeId() {
		return mCompareRecipeId;
	}

	private void deserializeFeed(String jsonString) throws JSONException {
		JSONObject jsonObject = new JSONObject(jsonString);
		extractServiceInfos(jsonObject);
		extractSocialInfos(jsonObject);
		extractMetaInfo(jsonObject);
		extractAdConfig(jsonObject);
		extractWhatsNew(jsonObject);
		extractVideoSettings(jsonObject);
	}

	/**
	 * A feed without a "services" object leaves an empty map, so every getServiceInfo call then
	 * returns null.
	 */
	private void extractServiceInfos(JSONObject jsonObject) {
		mServices = new Hashtable<String, ServiceInfo>();
		JSONObject servicesJsonObject = jsonObject.optJSONObject("services");

		if (servicesJsonObject != null) {
			addServiceInfo(SERVICE_COLLECTIONS,
					extractServiceInfo(servicesJsonObject, SERVICE_COLLECTIONS));
			addServiceInfo(SERVICE_FEATURE,
					extractServiceInfo(servicesJsonObject, SERVICE_FEATURE));
			// Only the search service goes through the filter overload, so only it can carry
			// FilterOptions.
			addServiceInfo(SERVICE_SEARCH,
					extractServiceInfo(servicesJsonObject, SERVICE_SEARCH,
							FILTER_TIME));
			addServiceInfo(SERVICE_DETAIL,
					extractServiceInfo(servicesJsonObject, SERVICE_DETAIL)); // Recipe
																				// details.
			addServiceInfo(SERVICE_REVIEWS,
					extractServiceInfo(servicesJsonObject, SERVICE_REVIEWS));
			addServiceInfo(SERVICE_TALENT_LIST,
					extractServiceInfo(servicesJsonObject, SERVICE_TALENT_LIST));
			addServiceInfo(SERVICE_TALENT_DETAIL, extractServiceInfo(
					servicesJsonObject, SERVICE_TALENT_DETAIL));
			addServiceInfo(SERVICE_TALENT_ALL_RECIPES, extractServiceInfo(
					servicesJsonObject, SERVICE_TALENT_ALL_RECIPES));
			addServiceInfo(SERVICE_DEST,
					extractServiceInfo(servicesJsonObject, SERVICE_DEST));
			addServiceInfo(SERVICE_ESI,
					extractServiceInfo(servicesJsonObject, SERVICE_ESI));
			addServiceInfo(SERVICE_USER_LOGIN,
					extractServiceInfo(servicesJsonObject, SERVICE_USER_LOGIN));
			addServiceInfo(SERVICE_USER_REGISTER, extractServiceInfo(servicesJsonObject, SERVICE_USER_REGISTER));
			addServiceInfo(SERVICE_USER_LOGOUT,
					extractServiceInfo(servicesJsonObject, SERVICE_USER_LOGOUT));
			addServiceInfo(SERVICE_USER_REMEMBER_ME, extractServiceInfo(servicesJsonObject, SERVICE_USER_REMEMBER_ME));
			addServiceInfo(SERVICE_MRB_FOLDERS, extractServiceInfo(servicesJsonObject, SERVICE_MRB_FOLDERS));
			addServiceInfo(SERVICE_MRB_ADD_FOLDER, extractServiceInfo(servicesJsonObject, SERVICE_MRB_ADD_FOLDER));
			addServiceInfo(SERVICE_MRB_RENAME_FOLDER, extractServiceInfo(servicesJsonObject, SERVICE_MRB_RENAME_FOLDER));
			addServiceInfo(SERVICE_MRB_RECIPES, extractServiceInfo(servicesJsonObject, SERVICE_MRB_RECIPES));
			addServiceInfo(SERVICE_MRB_FOLDER_RECIPES,
					extractServiceInfo(servicesJsonObject, SERVICE_MRB_FOLDER_RECIPES));
			addServiceInfo(SERVICE_MRB_ADD_PERSONAL_RECIPE, extractServiceInfo(servicesJsonObject, SERVICE_MRB_ADD_PERSONAL_RECIPE));
			addServiceInfo(SERVICE_MRB_ADD_RECIPE, extractServiceInfo(servicesJsonObject, SERVICE_MRB_ADD_RECIPE));
			addServiceInfo(SERVICE_MRB_ADD_RECIPE_TO_FOLDER, extractServiceInfo(servicesJsonObject, SERVICE_MRB_ADD_RECIPE_TO_FOLDER));
			addServiceInfo(SERVICE_SHOPPING_LIST_GET, extractServiceInfo(servicesJsonObject, SERVICE_SHOPPING_LIST_GET));
			addServiceInfo(SERVICE_SHOPPING_LIST_PUT_RECIPE, extractServiceInfo(servicesJsonObject, SERVICE_SHOPPING_LIST_PUT_RECIPE));
			addServiceInfo(SERVICE_SHOPPING_LIST_POST_ITEM,
					extractServiceInfo(servicesJsonObject, SERVICE_SHOPPING_LIST_POST_ITEM));
			addServiceInfo(SERVICE_SHOPPING_LIST_DELETE_ITEM,
					extractServiceInfo(servicesJsonObject, SERVICE_SHOPPING_LIST_DELETE_ITEM));
			addServiceInfo(SERVICE_SHOPPING_LIST_PUT_ITEM_CROSSOFF,
					extractServiceInfo(servicesJsonObject, SERVICE_SHOPPING_LIST_PUT_ITEM_CROSSOFF));
			addServiceInfo(SERVICE_SPONSOR_FOLDER,
					extractServiceInfo(servicesJsonObject, SERVICE_SPONSOR_FOLDER));
			addServiceInfo(SERVICE_VIDEO_LIST,
					extractServiceInfo(servicesJsonObject, SERVICE_VIDEO_LIST));
		}
	}

	/**
	 * A missing or non-object "ad_configuration" is logged and leaves mAdConfiguration at its
	 * earlier value, which is null only if no earlier parse supplied one.
	 */
	private void extractAdConfig(JSONObject jsonObject) {
		try {
			mAdConfiguration = new AdConfiguration(
					jsonObject.getJSONObject("ad_configuration"));
		} catch (JSONException e) {
			Log.w(TAG, e.getMessage(), e);
		}
	}

	public AdConfiguration getAdConfiguration() {
		return mAdConfiguration;
	}

	/**
	 * Handled like the ad block: a missing "whats_new" is logged and the earlier WhatsNew stays.
	 */
	private void extractWhatsNew(JSONObject jsonObject) {
		try {
			mWhatsNew = new WhatsNew(jsonObject.getJSONObject("whats_new"));
		} catch (JSONException e) {
			Log.w(TAG, e.getMessage(), e);
		}
	}

	public WhatsNew getWhatsNew() {
		return mWhatsNew;
	}

	/**
	 * A missing "video_settings" block is logged and the earlier VideoSettings stays.
	 */
	private void extractVideoSettings(JSONObject jsonObject) throws JSONException {
		try {
			mVideoSettings = new VideoSettings(jsonObject.getJSONObject("video_settings"));
		} catch (JSONException e) {
			Log.w(TAG, e.getMessage(), e);
		}
	}

	public VideoSettings getVideoSettings() {
		return mVideoSettings;
	}

	@SuppressWarnings("unused")
	private void printAllServiceUrls() {
		for (String key : mServices.keySet()) {
			ServiceInfo si = mServices.get(key);
			String url = si.getUrl();
			if (!TextUtils.isEmpty(url)) {
				url = UrlTools.updateUrlParameters(url,
						"json");
				Log.d(TAG, "Service: " + key + " url: "
						+ UrlTools.tokenizeUrl(url));
			}
		}
	}

	/**
	 * Drops null so a service absent from the feed gets no entry; Hashtable.put would throw on a
	 * null value.
	 */
	private void addServiceInfo(String key, ServiceInfo serviceInfo) {
		if (serviceInfo != null)
			mServices.put(key, serviceInfo);
	}

	/**
	 * Builds a ServiceInfo only when the service's entry is a JSON object. A missing "url" or
	 * "method" becomes an empty string through optString. Optional parameters are set only when
	 * the array has at least one element, and each element is read with optString, so a number
	 * such as 5 becomes "5".
	 */
	private ServiceInfo extractServiceInfo(JSONObject servicesJsonObject,
			String serviceName) {
		ServiceInfo serviceInfo = null;
		JSONObject serviceJsonObject = servicesJsonObject
				.optJSONObject(serviceName);

		if (serviceJsonObject != null) {
			serviceInfo = new ServiceInfo(serviceJsonObject.optString("url"));
			serviceInfo.setMethod(serviceJsonObject.optString("method"));
			JSONArray optionalParametersArray = serviceJsonObject
					.optJSONArray("optional_parameters");
			if (optionalParametersArray != null
					&& optionalParametersArray.length() > 0) {
				ArrayList<String> optionalParameters = new ArrayList<String>();
				for (int i = 0; i < optionalParametersArray.length(); i++) {
					optionalParameters
							.add(optionalParametersArray.optString(i));
				}
				serviceInfo.setOptionalParameters(optionalParameters);
			}
		}

		return serviceInfo;
	}

	/**
	 * Reads the service the way the two-argument overload does, then attaches FilterOptions from
	 * the named sub-object. "enabled" counts only when its string form equals "true" in any case,
	 * so a JSON true or "TRUE" enables the filter and a missing key disables it.
	 */
	private ServiceInfo extractServiceInfo(JSONObject servicesJsonObject,
			String serviceName, String filterName) {
		
		ServiceInfo serviceInfo = extractServiceInfo(servicesJsonObject, serviceName);		
		if (serviceInfo != null) { // succeeded
			// Cannot be null here, since a non-null serviceInfo means this entry was a JSON
			// object.
			JSONObject servicesJSONObject = servicesJsonObject.optJSONObject(serviceName);
			JSONObject filters = servicesJSONObject.optJSONObject(filterName);
			if (filters != null) { // we have filter
				ServiceInfo.FilterOptions option = serviceInfo.new FilterOptions();
				option.setLabel(filters.optString("label"));
				option.setEnabled(filters.optString("enabled").equalsIgnoreCase("true"));
				JSONArray filterValuesJSONArray = filters.optJSONArray("values");
				// Without a "values" array no filter values are set; an empty array gives an empty
				// list.
				if (filterValuesJSONArray != null) {
					ArrayList<ServiceInfo.FilterValues> values = new ArrayList<ServiceInfo.FilterValues>();
					for (int i = 0; i < filterValuesJSONArray.length(); i++) {
						JSONObject valObj = filterValuesJSONArray
								.optJSONObject(i);
						values.add(serviceInfo.new FilterValues(valObj.optString("label"),
								valObj.optString("parameter")));
					}
					option.setFilterValues(values);
				}
				serviceInfo.setFilterOptions(option);
			}
		} 
		return serviceInfo;
	}

	/**
	 * Rebuilt on every parse. The two keys differ per network: bitly reads user_name and key,
	 * twitter reads key and secret, facebook reads app_id and secret.
	 */
	private void extractSocialInfos(JSONObject jsonObject) {
		mSocialServices = new Hashtable<String, SocialServiceInfo>();
		addSocialService(SOCIAL_BITLY, extractSocialInfo(jsonObject,
				SOCIAL_BITLY, "user_name", "key"));
		addSocialService(SOCIAL_TWITTER, extractSocialInfo(jsonObject,
				SOCIAL_TWITTER, "key", "secret"));
		addSocialService(SOCIAL_FACEBOOK, extractSocialInfo(jsonObject,
				SOCIAL_FACEBOOK, "app_id", "secret"));
	}

	/**
	 * Returns null when the network's top-level object is absent; a present object missing a key
	 * yields an empty string for that part.
	 */
	private SocialServiceInfo extractSocialInfo(JSONObject jsonObject,
			String name, String key_id, String secret_id) {
		SocialServiceInfo socialServiceInfo = null;
		JSONObject socialJSONObject = jsonObject.optJSONObject(name);

		if (socialJSONObject != null) {
			String key = socialJSONObject.optString(key_id);
			String secret = socialJSONObject.optString(secret_id);
			socialServiceInfo = new SocialServiceInfo(key, secret);
		}

		return socialServiceInfo;
	}

	private void addSocialService(String key,
			SocialServiceInfo socialServiceInfo) {
		if (socialServiceInfo != null)
			mSocialServices.put(key, socialServiceInfo);
	}

	/**
	 * Unlike mCompareRecipeId, mCacheDuration is reset on every parse, so
	 * "cache_duration_seconds": 600 sets 600 and a later feed without the key restores 1,800.
	 */
	private void extractMetaInfo(JSONObject jsonObject) {
		JSONObject data = jsonObject.optJSONObject(META_DATA_OBJ);
		if (data != null) {
			mCompareRecipeId = data.optString(META_COMPARE_RECIPE);
		}
		// The feed gives seconds, kept as seconds (PreferencesManager.updateConfigCacheTime takes
		// seconds). A missing or non-numeric key falls back to the default.
		mCacheDuration = jsonObject.optLong(META_CACHE_DURATION, THIRTY_MINUTES);
	}
}
