package com.torlator.brag;

import com.fenbevex.android.foodnetwork.R;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.torlator.http.BRHttpMethod;
import com.torlator.http.BRHttpProgress;
import com.torlator.http.BRHttpRequest;
import com.torlator.http.BRHttpResponse;
import com.torlator.http.HttpClientService;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A coordinator for showing a Pester Prompt dialog to rate an app as well as providing a feedback via Zendesk.  This
 * handles counting launches and the number of days between the first launch, as well as determining when the prompt
 * should be shown according to the values set in R.integer and R.bool
 * 
 */
public class BragManager implements BragPromptDialogFragment.BragPromptListener, BragFeedbackDialogFragment.BragFeedbackListener, HttpClientService.HttpClientListener {
	public static enum PromptType { INITIAL_PROMPT, INITIAL_PROMPT_CONDENSED, RATE_PROMPT, FEEDBACK_ONLY, FEEDBACK_RECEIVED }
	// The name of the SharedPreferences for storing metadata
	private static final String BRAG_PREFERENCES = "BragPreferences";
	// These are the keys for storing metadata (such as launches and dates) in the SharedPreferences
	private static final String BRAG_PREF_LAUNCHES = "BragLaunchesKey";
	private static final String BRAG_PREF_DAYS = "BragDaysKey";
	private static final String BRAG_PREF_LAST_LAUNCH = "BragLastLaunchKey";
	private static final String BRAG_PREF_DEVICE_ID = "BragDeviceId";
	private static final String BRAG_PREF_PENDING_ZENDESK = "BragPendingZendeskKeys";
	private static final String BRAG_PREF_DEFERRED = "BragDeferred";
	/**
	 * In the app's settings file: an origin (scheme, host and port, e.g. a local content server) that
	 * takes the place of the host fixed in R.string.zendesk_url and R.string.zendesk_search_url.
	 */
	public static final String PREFS_FILE = "com.fenbevex.android.foodnetwork.prefs";
	public static final String PREFS_FEEDBACK_HOST_KEY = "com.torlator.brag.PREFS_FEEDBACK_HOST_KEY";
	// Tags for the dialog fragments shown by the BragManager
	private static final String DIALOG_BRAG_INITIAL_PROMPT = "brag_initial_prompt";
	private static final String DIALOG_BRAG_INITIAL_PROMPT_CONDENSED = "brag_initial_prompt_condensed";
	private static final String DIALOG_BRAG_RATE_PROMPT = "brag_rate_prompt";
	private static final String DIALOG_BRAG_FEEDBACK_RECEIVED = "brag_feedback_received";
	private static final String DIALOG_BRAG_LEAVE_FEEDBACK = "brag_leave_feedback";
	// Constants signaling whether a request is one to create the ticket or return the search results respectively
	private static final int CREATE_TICKET_REQUEST = 100;
	private static final int LOOKUP_TICKETS_REQUEST = 101;
	private static final int DEFAULT_LAUNCHES_TO_PROMPT = 5;
	private static final int DEFAULT_DAYS_TO_PROMPT = 5;
	/**
	 * Stored in place of the launch count once a prompt has been shown.
	 */
	static private final int BRAG_DISABLED = -1;
	private static final long DAY_IN_MILLIS = 86400000;
	private static final long MINUTE_IN_MILLIS = 60000;
	private static final int DEFAULT_MINS_NEW_LAUNCH = 30; // minutes since the last launch before a launch counts as new
	private boolean mDeviceHasAnAppStore = false;
	private FragmentManager mFragManager;
	private Context mContext;
	private String mAppName;
	private String mAppVersion;
	private int mNumLaunchesBeforePrompt;
	private int mNumDaysBeforePrompt;
	private Intent mRateAppIntent;
	private Uri mPlayUri;
	private boolean mDaysAndLaunchesEvaluatedForPrompt;
	private boolean mCondensedPrompt;
	private int mNumMinutesForNewLaunch;
	
	public BragManager(Context context, FragmentManager fm, String appName, String appVersion) {
		mFragManager = fm;
		mContext = context;
		mPlayUri = Uri.parse("market://details?id=" + mContext.getApplicationContext().getPackageName());
		mAppName = appName;
		mAppVersion = appVersion;
		init();
	}
	
	/**
	 * Initializes counters and modes for the Pester Prompt from the values set in R.integer and R.bool.
	 */
	private void init() {
		mDeviceHasAnAppStore = false;
		mRateAppIntent = new Intent(Intent.ACTION_VIEW, mPlayUri);
		// With no activity able to handle the market link, notifyStart() counts nothing and
		// prompt() shows nothing.
		if (mContext.getPackageManager().queryIntentActivities(mRateAppIntent, 0).size() > 0) {
			mDeviceHasAnAppStore = true;
		}
		// Number of launches defaults to 5 if not set in resources
		try {
			mNumLaunchesBeforePrompt = mContext.getResources().getInteger(R.integer.brag_num_launches_before_prompt);
		} catch (Resources.NotFoundException e) {
			mNumLaunchesBeforePrompt = DEFAULT_LAUNCHES_TO_PROMPT;
		}
		// Number of days defaults to 5 if not set in resources
		try {
			mNumDaysBeforePrompt = mContext.getResources().getInteger(R.integer.brag_num_days_before_prompt);
		} catch (Resources.NotFoundException e) {
			mNumDaysBeforePrompt = DEFAULT_DAYS_TO_PROMPT;
		}
		// Number of minutes between sessions defaults to 30 minutes if not set in resources
		try {
			mNumMinutesForNewLaunch = mContext.getResources().getInteger(R.integer.brag_num_minutes_before_considered_new_launch);
		} catch (Resources.NotFoundException e) {
			mNumMinutesForNewLaunch = DEFAULT_MINS_NEW_LAUNCH;
		}
		// Evaluate one or both days and launches.  This value is set in resources.  A value of true results in
		// a prompt once the number of days since first launch and the number of launches exceeds the respective numbers
		// set in resources
		mDaysAndLaunchesEvaluatedForPrompt = mContext.getResources().getBoolean(R.bool.brag_both_days_and_launches_evaluated);
		// Whether the condensed style of the initial prompt is used
		mCondensedPrompt = mContext.getResources().getBoolean(R.bool.brag_use_condensed_prompt);
	}
	
	/**
	 * Checks for pending tickets and resends those that were not posted, counts the launch if it is a new one, and if the
	 * launch and day criteria set in resources are met, displays the initial Pester Prompt.  To display the Pester Prompt
	 * regardless of these criteria, prompt() must be called.
	 */
	public void notifyStart() {
		// Pending tickets are checked on every start, even when the device has no app store.
		checkPendingTickets();
		int numLaunches, daysSinceFirstLaunch;
		if (mDeviceHasAnAppStore && mContext != null) {
		    SharedPreferences prefs = mContext.getSharedPreferences(BRAG_PREFERENCES, 0);
		    numLaunches  = prefs.getInt(BRAG_PREF_LAUNCHES, 0);
		    // Once a prompt has been shown, the launch count holds BRAG_DISABLED and no more
		    // launches are counted. onNotNow() is the only path shown that sets it back to 0.
		    if (!(numLaunches == BRAG_DISABLED)) {
		    	// only new launches are recorded
		    	if (isNewLaunch()) {
		    		// Days are read before the comparison below because this call may swap in the
		    		// reprompt thresholds and set the first launch date.
		    		daysSinceFirstLaunch = getDaysSinceFirstLaunch();
			    	numLaunches++;
			    	SharedPreferences.Editor spe = prefs.edit();
			    	spe.putInt(BRAG_PREF_LAUNCHES, numLaunches);
			    	spe.commit();
			    	// Only a start more than mNumMinutesForNewLaunch after the last counted launch
			    	// gets past here. Any other start returns without prompting.
			    	setLastLaunchDate();
				} else return;
	    	
		    	
			    PromptType prompt = PromptType.INITIAL_PROMPT;
				if (mCondensedPrompt)
					prompt = PromptType.INITIAL_PROMPT_CONDENSED;
		    	
				// if the prompt is confingured to evaluate both days and launches and the launches and days since first launch exceeds the values in resources
				// then display the Pester Prompt
		    	if (mDaysAndLaunchesEvaluatedForPrompt && numLaunches >= mNumLaunchesBeforePrompt && daysSinceFirstLaunch > mNumDaysBeforePrompt) {
	    			prompt(prompt);
	    		}
		    	else if (!mDaysAndLaunchesEvaluatedForPrompt) {
			    	// if the prompt is configured to NOT evaluate both days and launches and the launches or days since first launch exceeds
		    		// the value in resources then display the Pester Prompt
			    	if (numLaunches >= mNumLaunchesBeforePrompt || daysSinceFirstLaunch > mNumDaysBeforePrompt) {		
			    		prompt(prompt);
			    	}
		    	}
		    	
			}
		}
	}
	
	// compares last recorded launch against current time, evaluates whether to record the launch or not
	private boolean isNewLaunch() {
		boolean isNew = true;
		
		SharedPreferences prefs = mContext.getSharedPreferences(BRAG_PREFERENCES, 0);
	    long lastLaunch  = prefs.getLong(BRAG_PREF_LAST_LAUNCH, 0);
	    // Zero means no launch has been recorded yet, so the first start always counts.
	    if (lastLaunch != 0) {
	    	long nowTime = new Date().getTime();
	    	// Whole minutes, truncated. With the default of 30, a start 30 minutes 59 seconds
	    	// after the last counted launch is not new, and one at 31 minutes is. A clock set
	    	// backwards gives a negative value, which also counts as not new.
	    	long minsBetweenLaunch = (nowTime - lastLaunch) /MINUTE_IN_MILLIS; //in minutes
	    	if (minsBetweenLaunch <= mNumMinutesForNewLaunch)
	    		isNew = false;
	    }
    	return isNew;
	}
	
	// returns the days since the first recorded launch, switching to the reprompt config if the prompt was deferred
	private int getDaysSinceFirstLaunch() {
		SharedPreferences prefs = mContext.getSharedPreferences(BRAG_PREFERENCES, 0);
	    long firstLaunch  = prefs.getLong(BRAG_PREF_DAYS, 0);
	    boolean deferred = prefs.getBoolean(BRAG_PREF_DEFERRED, false);
	    
	    // This switches the thresholds to the reprompt values for this instance. It must run
	    // before notifyStart() compares against them.
	    if (deferred) {
	    	useRepromptConfig();
	    }
	    
	    // The first counted launch stamps the start date, so it reports 0 days.
	    if (firstLaunch == 0) {
	    	firstLaunch = setInitialLaunchDate();
	    }
    	
    	long nowTime = new Date().getTime();
    	// Whole days, truncated. Because notifyStart() compares with ">", a threshold of 5 is met
    	// only after 6 full days.
    	int daysSinceFirstLaunch = (int)((nowTime - firstLaunch) / DAY_IN_MILLIS);
    	return daysSinceFirstLaunch;
	}
	
	/**
	 * Programmaticall displays a Pester Prompt.  The originating activity could be, for example, after a certain level or event has been completed
	 * in a game and the user is prompted.
	 * 
	 * @param promptType
	 */
	public void prompt(PromptType promptType) {
		prompt(promptType, null, null, null, null, null);
	}
	
	/**
	 * Programmatically displays the Pester Prompt to the user with custom text provided for fields.  The PromptType must be supplied.
	 * 
	 * @param promptType
	 * @param title The title for the Pester Prompt.  If blank, the name passed to BRAGManager is used as the title instead.
	 * @param body The text above the buttons in the Pester Prompt
	 */
	public void prompt(PromptType promptType, String title, String body) {
		prompt(promptType, title, body, null, null, null);
	}
	
	/**
	 * Programmatically displays the Pester Prompt to the user with custom text provided for the prompt title, body, and buttons.  The PromptType must be supplied.
	 * 
	 * @param promptType
	 * @param title The title for the Pester Prompt.  If blank, the name passed to BRAGManager is used as the title instead.
	 * @param body The text above the buttons in the Pester Prompt
	 * @param positiveButton Leave nill to use the default text
	 * @param neutralButton Leave nill to use the default text
	 * @param negativeButton Leave nill to use the default text
	 */
	public void prompt(PromptType promptType, String title, String body, String positiveButton, String neutralButton, String negativeButton) {
		// Without an app store or a FragmentManager nothing is shown. That includes the
		// feedback-received dialog from onSubmitFeedback().
		if (mDeviceHasAnAppStore && mFragManager != null) {
	    	// If there's an app store, disable further automatic prompts and display the requested dialog
		    SharedPreferences prefs = mContext.getSharedPreferences(BRAG_PREFERENCES, 0);
		    SharedPreferences.Editor spe = prefs.edit();
		    // Any prompt type, including the feedback dialogs, stops automatic prompting and
		    // clears the deferred state.
		    spe.putInt(BRAG_PREF_LAUNCHES, BRAG_DISABLED);
	    	spe.putBoolean(BRAG_PREF_DEFERRED, false);
	    	spe.commit();
	    	// A null or empty title falls back to the app name.
	    	if (TextUtils.isEmpty(title))
	    		title = mAppName;
	    	BragPromptDialogFragment fragment;
	    	switch (promptType) {
	    	case FEEDBACK_ONLY:
	    		BragFeedbackDialogFragment bdf = BragFeedbackDialogFragment.newInstance(body);
	    		bdf.setBragFeedbackListener(this);
	    		bdf.show(mFragManager, DIALOG_BRAG_LEAVE_FEEDBACK);
	    		break;
	    	case FEEDBACK_RECEIVED:
	    		BragFeedbackReceivedDialogFragment bffd = BragFeedbackReceivedDialogFragment.newInstance(body);
	    		bffd.show(mFragManager, DIALOG_BRAG_FEEDBACK_RECEIVED);
	    		break;
	    	case INITIAL_PROMPT:
	    		fragment = BragPromptDialogFragment.newInstance(title, promptType, body, positiveButton, neutralButton, negativeButton);
	    		fragment.setBragPromptListener(this);
	    		fragment.show(mFragManager, DIALOG_BRAG_INITIAL_PROMPT);
	    		break;
	    	case INITIAL_PROMPT_CONDENSED:
	    		fragment = BragPromptDialogFragment.newInstance(title, promptType, body, positiveButton, neutralButton, negativeButton);
	    		fragment.setBragPromptListener(this);
	    		fragment.show(mFragManager, DIALOG_BRAG_INITIAL_PROMPT_CONDENSED);
	    		break;
	    	default: //RATE PROMPT
	    		fragment = BragPromptDialogFragment.newInstance(title, promptType, body, positiveButton, neutralButton, negativeButton);
	    		fragment.setBragPromptListener(this);
	    		fragment.show(mFragManager, DIALOG_BRAG_RATE_PROMPT);
	    		break;
	    	}
		}
	}
	
	/**
	 * Determines if the app can be rated (i.e. the device has an app store)
	 * @return True if the app can be rated, false otherwise
	 */
	public boolean getDeviceHasAnAppStore() {
		return mDeviceHasAnAppStore;
	}
	
	@Override
	public void onLikesApp() {
		// Liking the app leads straight to the rate prompt. That prompt also keeps the launch
		// count disabled.
		prompt(PromptType.RATE_PROMPT);
	}

	@Override
	public void onNotNow() {
		// User does not wish to rate or feedback with any type of configuration
		// get the stored sharedpreferences to reset the counter, set it for 
		// reprompt alert configs and recorded the reprompt alert was deferred.
	    SharedPreferences prefs = mContext.getSharedPreferences(BRAG_PREFERENCES, 0);
	    SharedPreferences.Editor spe = prefs.edit();
	    
		// Resetting launches and the first launch date restarts counting from the next new launch.
		// The deferred flag makes that count use the reprompt thresholds.
		spe.putInt(BRAG_PREF_LAUNCHES, 0);
		spe.putLong(BRAG_PREF_DAYS, 0);
		spe.putBoolean(BRAG_PREF_DEFERRED, true);
		spe.commit();
	}
	
	@Override
	public void onDislikesApp() {
		// Bring up feedback screen
		if (mFragManager != null) {
	    	BragFeedbackDialogFragment bdf = BragFeedbackDialogFragment.newInstance(null);
	    	bdf.setBragFeedbackListener(this);
	    	bdf.show(mFragManager, DIALOG_BRAG_LEAVE_FEEDBACK);
		}
	}

	@Override
	public void onRateApp() {
		mContext.startActivity(mRateAppIntent);
	}

	@Override
	public void onNotInterested() {
		
	}

	@Override
	public void onSubmitFeedback(ZendeskTicket zendeskTicket) {
		// Fill in the device details, store and post the ticket, then display an alert with thanks for feedback
		zendeskTicket.setAppName(mAppName);
		zendeskTicket.setAppVersion(mAppVersion);
		zendeskTicket.setOperatingSystem(mContext.getString(R.string.brag_operating_system));
		zendeskTicket.setOsVersion(Build.VERSION.RELEASE);
		zendeskTicket.setDeviceModel(Build.MODEL);
		// The external id is "<device id>_<current millis>". It is the pending-list entry, the
		// preference key holding the JSON, and the HTTP request key.
		zendeskTicket.setExternalId(getDeviceId() + "_" + Calendar.getInstance().getTimeInMillis());
		// The ticket is stored as pending before it is posted. If the post never reports back, the
		// next notifyStart() looks it up by external id and resends it.
		savePendingZendeskPost(zendeskTicket);
		postFeedbackToZendesk(zendeskTicket.toJson(mContext), zendeskTicket.getExternalId());
		prompt(PromptType.FEEDBACK_RECEIVED, "", mContext.getString(R.string.itk_brag_feedback_received), mContext.getString(R.string.brag_done), null, null);
	}
	
	private long setInitialLaunchDate() {
		SharedPreferences prefs = mContext.getSharedPreferences(BRAG_PREFERENCES, 0);
	    Calendar cal = Calendar.getInstance();
		long firstLaunch = cal.getTimeInMillis();
		SharedPreferences.Editor spe = prefs.edit();
		spe.putLong(BRAG_PREF_DAYS, firstLaunch);
		spe.commit();
		return firstLaunch;
	}
	
	private long setLastLaunchDate() {
		SharedPreferences prefs = mContext.getSharedPreferences(BRAG_PREFERENCES, 0);
	    Calendar cal = Calendar.getInstance();
		long lastLaunch = cal.getTimeInMillis();
		SharedPreferences.Editor spe = prefs.edit();
		spe.putLong(BRAG_PREF_LAST_LAUNCH, lastLaunch);
		spe.commit();
		return lastLaunch;
	}
	
	// sets the alert values to looks for reprompt configs instead
	private void useRepromptConfig () {
		// A missing reprompt value falls back to the initial prompt defaults of 5.
		try {
			mNumLaunchesBeforePrompt = mContext.getResources().getInteger(R.integer.brag_num_launches_before_reprompt);
		} catch (Resources.NotFoundException e) {
			mNumLaunchesBeforePrompt = DEFAULT_LAUNCHES_TO_PROMPT;
		}
		try {
			mNumDaysBeforePrompt = mContext.getResources().getInteger(R.integer.brag_num_days_before_reprompt);
		} catch (Resources.NotFoundException e) {
			mNumDaysBeforePrompt = DEFAULT_DAYS_TO_PROMPT;
		}
	}
	
	private void postFeedbackToZendesk(String zendeskJson, String externalId) {
		BRHttpRequest httpReq = new BRHttpRequest(getFeedbackUrl(R.string.zendesk_url));
		httpReq.setDoNotCache(true);
		httpReq.setMaxAttempts(5);
		httpReq.setMethod(BRHttpMethod.POST);
		httpReq.setBasicAuthUsernamePassword(mContext.getString(R.string.zendesk_username) + ":" + mContext.getString(R.string.zendesk_password));
		// The key and request id are what onHttpClientResult() uses to tell create results apart
		// and find the pending ticket.
		httpReq.setKey(externalId);
		httpReq.setRequestId(CREATE_TICKET_REQUEST);
		Map<String, String> header = new HashMap<String, String>();
		header.put("Content-type", "application/json");
		httpReq.setHeaders(header);
		
		httpReq.setPostStringAsEntity(zendeskJson);
		
		HttpClientService.performHttpRequest(mContext, this, httpReq);
	}
	
	// the feedback service's URL, on the host the settings name if they name one
	private String getFeedbackUrl(int urlResId) {
		Uri url = Uri.parse(mContext.getString(urlResId));
		String host = mContext.getSharedPreferences(PREFS_FILE, 0).getString(PREFS_FEEDBACK_HOST_KEY, null);
		if (TextUtils.isEmpty(host))
			return url.toString();
		Uri origin = Uri.parse(host);
		return url.buildUpon().scheme(origin.getScheme()).encodedAuthority(origin.getEncodedAuthority()).build().toString();
	}
	
	private String getDeviceId() {
		SharedPreferences prefs = mContext.getSharedPreferences(BRAG_PREFERENCES, 0);
		// The ANDROID_ID is read once and cached, so every ticket from this install uses the same
		// prefix.
		String deviceId = prefs.getString(BRAG_PREF_DEVICE_ID, null);
		if (deviceId == null) {
			deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
			SharedPreferences.Editor spe = prefs.edit();
			spe.putString(BRAG_PREF_DEVICE_ID, deviceId);
			spe.commit();
		}
		return deviceId;
	}
	
	private void checkPendingTickets() {
		SharedPreferences prefs = mContext.getSharedPreferences(BRAG_PREFERENCES, 0);
		String keysList = prefs.getString(BRAG_PREF_PENDING_ZENDESK, null);
		
		if (keysList != null && keysList.length() > 0) {
			String[] keys = keysList.split(",");
			if (keys != null && keys.length > 0) {
				for (int i = 0; i < keys.length; i++) {
					BRHttpRequest httpReq = new BRHttpRequest(getFeedbackUrl(R.string.zendesk_search_url));
					HashMap<String, String> params = new HashMap<String, String>();
					// One search request is sent per pending id, and each carries the id as its
					// key for matching the result.
					params.put("query", "type:ticket external_id:" + keys[i]);
					httpReq.setQueryParameters(params);
					httpReq.setDoNotCache(true);
					httpReq.setMethod(BRHttpMethod.GET);
					httpReq.setBasicAuthUsernamePassword(mContext.getString(R.string.zendesk_username) + ":" + mContext.getString(R.string.zendesk_password));
					httpReq.setKey(keys[i]);
					httpReq.setRequestId(LOOKUP_TICKETS_REQUEST);
					HttpClientService.performHttpRequest(mContext, this, httpReq);
				}
			}
		}
	}
	
	/**
	 * Pending ids are kept as one comma-separated string, and each ticket's JSON is stored under
	 * its external id as its own key. An existing empty list gets no leading comma.
	 */
	private void savePendingZendeskPost(ZendeskTicket zendeskTicket) {
		SharedPreferences prefs = mContext.getSharedPreferences(BRAG_PREFERENCES, 0);
	    SharedPreferences.Editor spe = prefs.edit();
	    
	    String keys = prefs.getString(BRAG_PREF_PENDING_ZENDESK, null);
	    
	    if (keys == null)
	    	keys = zendeskTicket.getExternalId();
	    else {
	    	if (keys.length() > 0)
	    		keys += ",";
	    	keys += zendeskTicket.getExternalId();
	    }
	    spe.putString(BRAG_PREF_PENDING_ZENDESK, keys);
	    spe.putString(zendeskTicket.getExternalId(), zendeskTicket.toJson(mContext));
	    spe.commit();
	}
	
	/**
	 * Removes the id from the comma-separated list, first with its preceding comma and then bare,
	 * and drops the list key once it is empty. The stored ticket JSON under the id's own key is
	 * always removed, even when the id is not in the list.
	 */
	private void cleanupPendingTicket(String externalId) {
		SharedPreferences prefs = mContext.getSharedPreferences(BRAG_PREFERENCES, 0);
	    String keys = prefs.getString(BRAG_PREF_PENDING_ZENDESK, null);
	    SharedPreferences.Editor spe = prefs.edit();
	    if (keys != null && keys.indexOf(externalId) != -1) {
	    	keys = keys.replaceAll("," + externalId, "");
	    	keys = keys.replaceAll(externalId, "");
	    	if (keys.startsWith(","))
	    		keys = keys.substring(1);
	    	if (keys.length() == 0)
	    		spe.remove(BRAG_PREF_PENDING_ZENDESK);
	    	else
	    		spe.putString(BRAG_PREF_PENDING_ZENDESK, keys);
	    }
	    spe.remove(externalId);
	    spe.commit();
	}
	
	@Override
	public void onHttpClientResult(int requestId, boolean success, BRHttpResponse response) {
		switch (requestId) {
		// The create request carries the external id as its key, so the result can clear that
		// ticket's pending entry.
		case CREATE_TICKET_REQUEST:
			if (success)
				cleanupPendingTicket(response.getKey());
			break;
		case LOOKUP_TICKETS_REQUEST:
			String searchResult = response.getResponseData();
			// A lookup counts as found if the key text appears anywhere in the search response.
			// Otherwise the stored JSON is posted again under the same external id, so the later
			// create result still maps back to this pending entry.
			if (searchResult == null || searchResult.indexOf(response.getKey()) == -1) {
				// ticket not found on the server, resend it if it is still stored
				SharedPreferences prefs = mContext.getSharedPreferences(BRAG_PREFERENCES, 0);
				String zendeskJson = prefs.getString(response.getKey(), null);
				if (zendeskJson != null && zendeskJson.length() > 0) {
					postFeedbackToZendesk(zendeskJson, response.getKey());
				}
				else {
					cleanupPendingTicket(response.getKey());
				}
			}
			else {
				cleanupPendingTicket(response.getKey());
			}
			break;
		}
	}

	@Override
	public void onHttpClientProgress(int requestId, BRHttpProgress progress) {
		// Do nothing - we don't need the progress for now
	}
}
