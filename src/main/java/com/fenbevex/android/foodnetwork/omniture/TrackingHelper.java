/*
 * Sends screen and video tracking calls to Adobe Mobile Analytics, each method filling a fresh
 * Hashtable of context data and passing it to Analytics.trackState with a state name. Page methods
 * set site section, subsection and page type from their arguments or from fixed labels. Video
 * methods translate an event key, one of the VIDEO_ constants, through two static maps into an
 * event code and a videoEvent label. The maps are shared static state that initialize fills, so it
 * must have run before any video event is tracked.
 */
package com.fenbevex.android.foodnetwork.omniture;

import android.content.Context;

import com.adobe.mobile.Analytics;

import java.util.HashMap;
import java.util.Hashtable;

public class TrackingHelper {

  /**
   * Maps each VIDEO_ key to the event code sent under "&&events"; every constant has an entry.
   */
  private static HashMap<String, String> sVideoEventsMap = new HashMap<String, String>();
  
  /**
   * Maps VIDEO_ keys to the videoEvent label; pause and resume have no entry here.
   */
  private static HashMap<String, String> sVideoContextDataMap =  new HashMap<String, String>();
  
  public final static String VIDEO_EVENT_BEGIN = "video_begin";
  
  public final static String VIDEO_EVENT_COMPLETE = "video_complete";
  
  public final static String VIDEO_EVENT_25_PERCENT = "video_25_percent";
  
  public final static String VIDEO_EVENT_50_PERCENT = "video_50_percent";

  public final static String VIDEO_EVENT_75_PERCENT = "video_75_percent";
  
  public final static String VIDEO_EVENT_90_PERCENT = "video_90_percent";
  
  public final static String VIDEO_EVENT_PAUSE = "video_pause";
  
  public final static String VIDEO_EVENT_RESUME = "video_resume";
  
  public final static String VIDEO_AD_EVENT_BEGIN = "video_ad_begin";
  
  public final static String VIDEO_AD_EVENT_COMPLETE = "video_ad_complete";
  
  public final static String VIDEO_AD_EVENT_50_PERCENT = "video_ad_50_percent";
  
  private final static String SITE_SECTION = "contentSiteSection";
  
  private final static String PAGE_TYPE = "contentPageType";
  
  private final static String SUB_SECTION = "contentSubSection";
  
	/**
	 * Clears and refills both maps, so repeated calls leave exactly these entries.
	 */
	public static void initialize() {
		sVideoEventsMap.clear();
		sVideoEventsMap.put(VIDEO_EVENT_BEGIN, "event5");
		sVideoEventsMap.put(VIDEO_EVENT_COMPLETE, "event9");
		sVideoEventsMap.put(VIDEO_EVENT_25_PERCENT, "event68");
		sVideoEventsMap.put(VIDEO_EVENT_50_PERCENT, "event7");
		sVideoEventsMap.put(VIDEO_EVENT_75_PERCENT, "event69");
		sVideoEventsMap.put(VIDEO_EVENT_90_PERCENT, "event8");
		sVideoEventsMap.put(VIDEO_EVENT_PAUSE, "event63");
		sVideoEventsMap.put(VIDEO_EVENT_RESUME, "event64"); 
		sVideoEventsMap.put(VIDEO_AD_EVENT_BEGIN, "event3"); 
		sVideoEventsMap.put(VIDEO_AD_EVENT_COMPLETE, "event4"); 
		sVideoEventsMap.put(VIDEO_AD_EVENT_50_PERCENT, "event15"); 
	  
	    sVideoContextDataMap.clear();
	    sVideoContextDataMap.put(VIDEO_EVENT_BEGIN, "contentBegin"); 
	    sVideoContextDataMap.put(VIDEO_EVENT_COMPLETE, "contentComplete");
	    sVideoContextDataMap.put(VIDEO_EVENT_25_PERCENT, "content25"); 
	    sVideoContextDataMap.put(VIDEO_EVENT_50_PERCENT, "content50"); 
	    sVideoContextDataMap.put(VIDEO_EVENT_75_PERCENT, "content75");
	    sVideoContextDataMap.put(VIDEO_EVENT_90_PERCENT, "content90");
	    sVideoContextDataMap.put(VIDEO_AD_EVENT_BEGIN, "adBegin"); 
	    sVideoContextDataMap.put(VIDEO_AD_EVENT_COMPLETE, "adComplete"); 
	    sVideoContextDataMap.put(VIDEO_AD_EVENT_50_PERCENT, "ad50"); 
	}

	public static void trackGeneralPage(Context context, String section, String pageDesc)
	{
	  // Hashtable rejects null keys and values, so section and pageDesc must be non-null or put
	  // throws NullPointerException; the same holds for every value put in the methods below.
	  Hashtable<String, Object> contextData = new Hashtable<String, Object>();
	  contextData.put(SITE_SECTION, section);
	  contextData.put(PAGE_TYPE, pageDesc);
	  Analytics.trackState( pageDesc, contextData );
	}
	
	/**
	 * menuLevelName fills both page type and subsection, while pageTitle only names the state.
	 */
	public static void trackLevel1ContentSection(Context context, final String pageTitle, final String nodeName, final String menuLevelName)
	{
  	Hashtable<String, Object> contextData = new Hashtable<String, Object>();
	  contextData.put(SITE_SECTION, nodeName);
	  contextData.put(PAGE_TYPE, menuLevelName);
	  contextData.put(SUB_SECTION, menuLevelName);
	  Analytics.trackState( pageTitle, contextData );
	}
	
	/**
	 * Recipe menu and recipe detail share the fixed site section "Recipes" and differ in page type
	 * and state name.
	 */
	public static void trackRecipeMenu(Context context, final String sectionName)
	{
	  Hashtable<String, Object> contextData = new Hashtable<String, Object>();
	  contextData.put(SITE_SECTION, "Recipes");
	  contextData.put(SUB_SECTION, sectionName);
	  contextData.put(PAGE_TYPE, "Recipes");
	  Analytics.trackState( "Recipes", contextData );
	}

	public static void trackRecipe(Context context, final String sectionName, final String recipeName)
	{
	  Hashtable<String, Object> contextData = new Hashtable<String, Object>();
	  contextData.put(SITE_SECTION, "Recipes");
	  contextData.put(SUB_SECTION, sectionName);
	  contextData.put(PAGE_TYPE, "Recipe Detail");
	  contextData.put("recipe", recipeName);
	  Analytics.trackState( "Recipe", contextData );
	}
	
	public static void trackChefDetails(Context context, final String chefName)
	{
	  Hashtable<String, Object> contextData = new Hashtable<String, Object>();
	  contextData.put(SITE_SECTION, "Chefs");
	  contextData.put(SUB_SECTION, "Chefs");
	  contextData.put(PAGE_TYPE, "Chef Details");
	  Analytics.trackState( chefName, contextData );
	}
	
	public static void trackSearch(Context context, final String searchTerm, boolean resultsFound)
	{
	  Hashtable<String, Object> contextData = new Hashtable<String, Object>();
	  // The key holding the term depends on resultsFound, e.g. false files it under
	  // noResultsSearchTerm instead of searchTerm.
	  contextData.put( (resultsFound ? "searchTerm" : "noResultsSearchTerm"), searchTerm);
	  contextData.put(SITE_SECTION, "Search");
	  contextData.put(SUB_SECTION, "Search");
	  contextData.put(PAGE_TYPE, "Search");
	  Analytics.trackState( "Search", contextData );
	}

	public static void trackShareRecipeEvent(Context context, final String networkName, final String recipeName)
	{
	  Hashtable<String, Object> contextData = new Hashtable<String, Object>();
	  contextData.put( "socialNetworkName", networkName);
	  contextData.put(PAGE_TYPE, "Share");
	  contextData.put("recipeName", recipeName);
	  // "&&events" carries the fixed share event code alongside the context data.
	  contextData.put("&&events", "event26");
	  Analytics.trackState( "Share an Item", contextData );
	}

	/**
	 * Playback is reported under the "Recipe" state, with duration and position boxed as Integer
	 * values.
	 */
	public static void trackVideoEvent(VideoEvent videoEvent)
	{   		
  	if(sVideoContextDataMap == null || sVideoEventsMap == null) {
  		initialize();
  	}
  	
	  Hashtable<String, Object> contextData = new Hashtable<String, Object>();
	  contextData.put("videoTitle", videoEvent.mVideoTitle);
	  contextData.put("videoPlayerType", "native");
	  contextData.put("VideoLength", videoEvent.mTotalDuration);
	  contextData.put("videoPlayerName", "AndroidNativeMediaplayer");
	  contextData.put("videoTimeViewed", videoEvent.mCurrentPosition);
    contextData.put("videoScreenType", "Fullscreen");
    // Put without a null check, so mEventKey must be a key of sVideoEventsMap or Hashtable throws
    // NullPointerException.
    contextData.put("&&events", sVideoEventsMap.get(videoEvent.mEventKey));
    // The label is optional: for pause and resume the lookup yields null and no videoEvent entry
    // is sent.
    String videoEventType = sVideoContextDataMap.get(videoEvent.mEventKey);
    if (videoEventType != null)
    {
    	contextData.put("videoEvent", videoEventType);
    }
    
    // Quartile labels add a segment string, e.g. content50 gives "2:M:25-50"; begin and complete
    // labels get none.
    if (videoEventType != null && videoEventType.equalsIgnoreCase("content25"))
    	contextData.put("videoSegment", "1:M:0-25");
    else if (videoEventType != null && videoEventType.equalsIgnoreCase("content50"))
    	contextData.put("videoSegment", "2:M:25-50");
    else if (videoEventType != null && videoEventType.equalsIgnoreCase("content75"))
    	contextData.put("videoSegment", "3:M:50-75");
    else if (videoEventType != null && videoEventType.equalsIgnoreCase("content90"))
    	contextData.put("videoSegment", "4:M:75-90");

	  Analytics.trackState( "Recipe", contextData );
	}

	/**
	 * Both lookups are put unguarded, so the key must appear in both maps, which holds for the
	 * three VIDEO_AD_ keys and every content key except pause and resume.
	 */
	public static void trackVideoAdEvent(VideoAdEvent videoEvent)
	{
  	if(sVideoContextDataMap == null || sVideoEventsMap == null) {
  		initialize();
  	}
  	
	  Hashtable<String, Object> contextData = new Hashtable<String, Object>();
	  contextData.put("videoAdTitle", videoEvent.mVideoAdTitle);
	  contextData.put("videoEvent", sVideoContextDataMap.get(videoEvent.mEventKey));
	  contextData.put("&&events", sVideoEventsMap.get(videoEvent.mEventKey));

	  Analytics.trackState( "Recipe", contextData );
	}
}
