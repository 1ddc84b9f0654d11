package com.fenbevex.android.foodnetwork.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>UserRememberMe</b>
 * Data class encapsulates remember me logic and remember me related cookies for auto sign in. 
 * 
 *
 */
public class UserRememberMe {
	
private static final int COOKIE_TYPE_LOGIN = 0;  //Represents login cookie type
private static final int COOKIE_TYPE_ROLE = 1;  //Represents role cookie type	
	
	/**
	 * userLoginCookie -- represents pipe delimited set of cookies 
	 */
	private String mUserLoginCookie;
	
	/**
	 * smSession -- represents session key variable
	 */
	private String mSmSession;
	
	/**
	 * value -- represents remember me value
	 */
	private String mValue;
	
	/**
	 * role -- represents value of user role
	 */
	private String mRole;
	
	/**
	 * userRoleCookie -- represents pipe delimited set of cookies 
	 */
	private String mUserRoleCookie;
	
	
	/**
	 * getString throws JSONException when any of these five keys is missing, so all five are
	 * required.
	 */
	public UserRememberMe (JSONObject jsonElements) throws JSONException{
		this.mUserLoginCookie = jsonElements.getString("userLoginCookie");
		this.mSmSession = jsonElements.getString("SMSESSION");
		this.mValue = jsonElements.getString("value");
		this.mRole = jsonElements.getString("role");
		this.mUserRoleCookie = jsonElements.getString("userRoleCookie");
	}
	
	/**
	 * Responsible for lookup specified cookie, based on cookie type
	 * @param cookieType -- typecode representing login or role cookie type
	 * @param cookie -- name of cookie being looked up
	 * @return value of the cookie, or null if not found
	 */
	public String getCookie (int cookieType, String cookie){
		//Cookie return container
		String lookupCookie = null;	
		
		//Cookie container to be searched 
		String cookieMap = null;
		
		//Set cookie map to be searched based on lookup cookietype
		if (cookieType == COOKIE_TYPE_LOGIN) {
			cookieMap = this.mUserLoginCookie;
		}
		else if (cookieType == COOKIE_TYPE_ROLE) {
			cookieMap = this.mUserRoleCookie;
		}
		
    	// A type other than login or role leaves cookieMap null, and findCookie then returns null.
    	lookupCookie = findCookie(cookieMap, cookie);
		
		return lookupCookie;
	}
	
	/**
	 * Responsible for iterating through pipe delimited string of cookies. Operation extracts value of specified cookie, 
	 * stored in the string as name:value tuple
	 * Example: Segment of a sample string being searched
	 * 					||codeName:value || 
	 * @param cookieMap -- representation of string to be searched
	 * @param cookie -- name of cookie value which is being looked up
	 * @return value of the cookie, or null if not found
	 */
	private String findCookie (String cookieMap, String cookie){
		// A null or empty map returns null without any splitting.
		if (!TextUtils.isEmpty(cookieMap)) {
    		String cookieSection = cookieMap;
    		//delimesters
    		String cookieDel = "\\|";  // "|" already has a special meaning for Regex, so using escape sequence
    		String subDel = ":";
    		// For example, "a:1||b:2" splits into "a:1", "" and "b:2". The empty segment fails the
    		// length check below and is passed over.
    		String[] cookieList = cookieSection.split(cookieDel);
    		String[] subCookieList;
    		String cookieValue = null;
    		String cookieName = null;
    		int i;
    		for (i=0; i<cookieList.length ; i++){			
				// Only [0] and [1] are used, so a value containing ":" is cut at its first colon:
				// "k:x:y" yields "x".
				subCookieList =  cookieList[i].split(subDel);
				if(subCookieList.length >=2){
					//Cookie name location is always in [0] of a cookie relevant sub array
					cookieName = subCookieList[0];
					// Names match case-insensitively, and the first matching segment wins.
					if (cookieName.equalsIgnoreCase(cookie)){	
						//Cookie value is always in [1] of a cookie relevant sub array
						cookieValue = subCookieList[1];
						return cookieValue;
					}					
				}				
			}
    		return null;
		}
		return null;
	}
			
	/**
	 * Callers pass these codes as the cookieType of getCookie.
	 */
	public static int getCookieTypeLogin() {
		return COOKIE_TYPE_LOGIN;
	}


	public static int getCookieTypeRole() {
		return COOKIE_TYPE_ROLE;
	}

	
	public String getmUserLoginCookie() {
		return mUserLoginCookie;
	}


	public String getmSmSession() {
		return mSmSession;
	}


	public String getmValue() {
		return mValue;
	}


	public String getmRole() {
		return mRole;
	}


	public String getmUserRoleCookie() {
		return mUserRoleCookie;
	}

}
