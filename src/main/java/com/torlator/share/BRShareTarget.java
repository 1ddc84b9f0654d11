/*
 * Wraps one resolved activity as a share target, holding the list it came from and the generic
 * intent that list was built with. isCommonTarget maps an integer constant to a package check
 * delegated to BRShareManager. The static helpers turn a target into an explicit ACTION_SEND
 * intent aimed at that target's own activity.
 */
package com.torlator.share;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * BRShareTargets are the true entries in the list.
 * Each one wraps a resolved activity/package and keeps a bookkeeping link to
 * the target's parent target list.
 */
public class BRShareTarget {
    /**
     * Supplies the package and activity names that the static intent builders read; those builders
     * dereference its activityInfo, so it must not be null there.
     */
    private ResolveInfo mResolveInfo;
    private BRShareTargetList mTargetList;

    public Intent mDefaultIntent;
    public String shortenedUrl;
    
    public BRShareTarget(BRShareTargetList sourceList, Intent defaultIntent, ResolveInfo resolveInfo){
        mResolveInfo = resolveInfo;
        mTargetList = sourceList;
        mDefaultIntent = defaultIntent;
    }

    public ResolveInfo getResolveInfo(){
        return mResolveInfo;
    }
    
    public Intent getDefaultIntent(){
        return mDefaultIntent;
    }
    
    public BRShareTargetList getSourceShareTargetList(){
        return mTargetList;
    }
    
    /**
     * 
     * @param apps one of FACEBOOK, TWITTER, GOOGLE_PLUS or EMAIL
     * @return true if this target matches the given constant
     */
    public boolean isCommonTarget(int apps){ 
        // Values other than the four constants below fall through the switch and yield false
        // rather than an error.
        switch(apps){
        case FACEBOOK:
            return BRShareManager.isFacebook(getResolveInfo());
        case TWITTER:
            return BRShareManager.isTwitter(getResolveInfo());
        case GOOGLE_PLUS:
            return BRShareManager.isGooglePlus(getResolveInfo());
        case EMAIL:
            return BRShareManager.isEmail(getResolveInfo());
        }
        return false;
    }
    


    public static final int FACEBOOK = 10;
    public static final int TWITTER = 11;
    public static final int GOOGLE_PLUS = 12;
    public static final int EMAIL = 13;

    /**
     * Create a share intent for Facebook apps
     */
    public static Intent createFacebookShareUrlIntent(BRShareTarget shareTarget, String shareUrl){
        // The component pins the intent to this one activity, so the system delivers it directly
        // instead of offering a chooser; the URL travels as plain text under EXTRA_TEXT.
        ComponentName chosenName = new ComponentName(
                shareTarget.getResolveInfo().activityInfo.packageName,
                shareTarget.getResolveInfo().activityInfo.name);
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setComponent(chosenName);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        return intent;
    }

    public static Intent createEmailShareIntent(BRShareTarget shareTarget, String subject, String body){
        ComponentName chosenName = new ComponentName(
                shareTarget.getResolveInfo().activityInfo.packageName,
                shareTarget.getResolveInfo().activityInfo.name);
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setComponent(chosenName);
        intent.setType("text/plain");
        // Same explicit plain-text send, with the subject in EXTRA_SUBJECT alongside the body.
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        return intent;
    }

}
