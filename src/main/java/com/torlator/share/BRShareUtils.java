/*
 * Classifies resolved share activities by substring matches on their package name, and builds
 * explicit plain-text ACTION_SEND intents for a chosen activity. BRShareListProviderCompat uses
 * the four checks to move matching apps to the head of its sorted target list.
 */
package com.torlator.share;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

public class BRShareUtils {
    /** @return True if this ResolveInfo is a Facebook app */
    public static boolean isFacebook(ResolveInfo ri) {
        // Every check goes through getPackageName first, so a ResolveInfo without activityInfo is
        // never classified and returns false.
        String packageName = getPackageName(ri);
        
        if (packageName == null) {
            return false;
        }

        // resolvePackageName is consulted only after the null check, so even this match needs a
        // non-null activityInfo.
        if ("facebooksdk".equals(ri.resolvePackageName)) {
            return true;
        }
        return packageName.contains("facebook");
    }

    public static boolean isTwitter(ResolveInfo ri) {
        String packageName = getPackageName(ri);

        if (packageName == null) {
            return false;
        }

        return packageName.contains("twitter");
    }

    public static boolean isGooglePlus(ResolveInfo ri) {
        String packageName = getPackageName(ri);

        if (packageName == null) {
            return false;
        }

        return packageName.contains("com.google.android.apps.plus");
    }

    public static boolean isEmail(ResolveInfo ri) {
        String packageName = getPackageName(ri);

        if (packageName == null) {
            return false;
        }

        // This is a substring match: any package containing mail, such as org.example.mailbox,
        // counts, as does any package containing android.gm.
        return packageName.contains("mail") || packageName.contains("android.gm");
    }


    public static String getPackageName(ResolveInfo ri) {
        return (ri.activityInfo == null) ? null : ri.activityInfo.packageName;
    }

    /**
     * Create a share intent for Facebook apps
     */
    public static Intent createFacebookShareUrlIntent(ResolveInfo resolveInfo, String shareUrl){
        // Unlike the checks above, these builders read activityInfo directly and throw
        // NullPointerException when it is null.
        ComponentName chosenName = new ComponentName(
                resolveInfo.activityInfo.packageName,
                resolveInfo.activityInfo.name);
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setComponent(chosenName);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        return intent;
    }

    public static Intent createEmailShareIntent(ResolveInfo resolveInfo, String subject, String body){
        ComponentName chosenName = new ComponentName(
                resolveInfo.activityInfo.packageName,
                resolveInfo.activityInfo.name);
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setComponent(chosenName);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        return intent;
    }
}
