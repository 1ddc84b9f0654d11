package com.fenbevex.android.foodnetwork.tools;

import android.text.TextUtils;

public class SharingTools {

	public static final String SHARE_FACEBOOK = "Facebook";
	public static final String SHARE_TWITTER = "Twitter";
	public static final String SHARE_MAIL = "Mail";
	public static final String SHARE_OTHER = "Other";
	/**
	 * Entries are matched as substrings, so short entries such as "tweet" or "hootsuite" match any
	 * package name containing them.
	 */
	private static final String[] sShortPackages = { "com.alanjeon.twitplus", "com.android.mms", "com.dotsandlines.carbon",
		"com.echofon", "com.facebook", "com.google.android.apps.googlevoice", "com.google.android.apps.plus",
		"com.handmark.tweetcaster", "com.levelup.touiteur", "com.motorola.blur.conversations", "com.seesmic",
		"com.skype", "com.spartanbits", "com.spartancoders", "com.thedeck.android.app", "com.twidroid",
		"com.twitter.android", "com.whatsapp", "com.yokemessenger", "hootsuite",
		"tweet", "net.janesoft.janetter.android" };

	private static final String[] sLongPackages = { "com.android.email", "com.fsck.k9", "com.google.android.gm",
		"com.hotmail.Z7", "com.kaitenmail", "com.pollotech.hotmail", "com.yahoo.mobile.client.android.mail",
		"org.kman.AquaMail" };

	/**
	 * Returns true if the given package seems to use shorter messages based on the list above
	 */
	public static boolean doesPackageUseShortMessages(String packageName) {

		// packageName must not be null. A match anywhere counts, so "com.facebook.katana" matches
		// "com.facebook".
		for (String thisPackage : sShortPackages) {
			if (packageName.contains(thisPackage)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns true if the given package seems to use longer messages based on the list above
	 */
	public static boolean doesPackageUseLongMessages(String packageName) {

		for (String thisPackage : sLongPackages) {
			if (packageName.contains(thisPackage)) {
				return true;
			}
		}

		return false;
	}
	
    /**
     * Identifies the social site for the given share class name, which
     * could be 'Facebook', 'Twitter', 'Mail' or 'Other'
     * @param shareClassName the class name of the share target
     * @return String socialSiteName - SocialMediaSiteName
     */
	public static String getSocialSiteName(String shareClassName) {
		// Indexes into this array must line up with the order of the names. Checks run in order,
		// so a name containing both "facebook" and "mail" is reported as Facebook. matches() is
		// case-sensitive, and any name containing "google" maps to Mail.
		String[] shareWithStr = { "Facebook", "Twitter", "Mail", "Other" };
		int res = 3;// Setting it default to 'Other'
		if (TextUtils.isEmpty(shareClassName)) {
			res = 3;
		} else if (shareClassName.matches(".*facebook.*")) {
			res = 0;
		} else if (shareClassName.matches(".*(tweet|twitter).*")) {
			res = 1;
		} else if (shareClassName.matches(".*(google|mail).*")) {
			res = 2;
		}
		return shareWithStr[res];
	}

}
