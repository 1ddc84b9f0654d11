package com.torlator.share;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.torlator.share.log.Log;
import com.torlator.socialshare.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * This is the app-wide object to control actually launching 
 * android sharing intents from various views, activities, etc. It builds
 * the sorted and filtered list of share targets for an object and starts
 * the intent for the target that was selected.
 * <br><br>
 * Registered ShareListProviders decide which objects can be shared and
 * which intents are used to share them.
 */
public class BRShareManager {

    private static final String BLUETOOTH_ACTIVITY = "com.android.bluetooth.opp.BluetoothOppLauncherActivity";

    private static final String TAG = "BRShareManager";

    /**
     * Registration order matters: every lookup uses the first registered provider whose canShare
     * returns true.
     */
    ArrayList<ShareListProvider> shareListProviders = new ArrayList<BRShareManager.ShareListProvider>();

    private Config mConfig;

    /**
     * The Application argument is not kept.
     */
    public BRShareManager(Application app, Config config) {
        mConfig = config;
    }

    public abstract static class ShareListProvider {
        public abstract boolean canShare(Context context, Object objectToShare, Object objectMeta);

        /**
         * "objectToShare" can be anything you want, and it will be sent back
         * to you if the ultimate share is approved. ex 1: a String title is 
         * sent. It can display that title to the user. ex 2: a strongly typed
         * object is sent representing a specific object type... and the item
         * is an object that contains data to show.
         *
         * "objectMeta" can be anything you want that describes the object.
         */
        public abstract Intent getDefaultShareIntent(Context context, Object objectToShare, Object objectMeta);

        /**
         * Returns the intent used for the selected share target, or null to
         * use the incoming intent.
         *
         * @param objectToShare Anything useful for determing the share.
         * @param incomingIntent the default intent with the chosen component set
         */
        public abstract Intent getShareIntentForSelectedTarget(Context context, Object objectToShare, Object objectMeta, Intent incomingIntent,
                                                               BRShareTarget shareTarget);

        public String getUrlToShorten(Object mObjectToShare, Object mObjectMeta, BRShareTarget shareTarget) {
            return null;
        }

    }

    public static class Config {
        public boolean useFacebookSDK = false;
        public int defaultFacebookShareUrlResId;
    }

    public void registerShareListProvider(ShareListProvider registrant) {
        shareListProviders.add(registrant);
    }

    /**
     * Returns null when no provider can share the object, so callers must handle null.
     */
    public BRShareTargetList createShareTargetList(Context context, Object objectToShare, Object objectMeta) {
        Intent genericIntent = getDefaultShareIntent(context, objectToShare, objectMeta);
        BRShareTargetList list = null;
        if (genericIntent == null) {
            Log.w(TAG, "Could not create an intent to share this object type. Is there a share list provider registered?");
        } else {
            list = new BRShareTargetList(genericIntent, objectToShare, objectMeta);
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> launchables = pm.queryIntentActivities(genericIntent, 0);
            sortAndFilterIntentList(pm, launchables);
            list.addShareTargets(launchables);
        }
        return list;
    }

    public Intent getDefaultShareIntent(Context context, Object objectToShare, Object objectMeta) {
        for (ShareListProvider registrant : shareListProviders) {
            if (registrant.canShare(context, objectToShare, objectMeta)) {
                return registrant.getDefaultShareIntent(context, objectToShare, objectMeta);
            }
        }
        Log.w(TAG, "could not find a share intent for the object type");
        return null;
    }

    /*
     * remove any items from the list:
     * - bluetooth sharing
     * push some to the top of the list
     * - facebook
     * - twitter
     * - google plus
     * group some items in a section:
     * - all email apps
     */
    protected void sortAndFilterIntentList(PackageManager pm, List<ResolveInfo> launchables) {

        // Removed before sorting. findActivity returns only the first match, so at most one such
        // entry is removed.
        int idx = findActivity(launchables, BLUETOOTH_ACTIVITY);
        if (idx > -1) {
            launchables.remove(idx);
        }

        // Sorting by label first keeps the email group alphabetical when it is moved to the front.
        Collections.sort(launchables, new ShareTargetComparator(pm));

        ResolveInfo facebookInfo = null;
        ResolveInfo twitterInfo = null;
        ResolveInfo googlePlusInfo = null;
        ArrayList<ResolveInfo> emailInfo = new ArrayList<ResolveInfo>();

        // Checks run in this order, so a package matching more than one test lands in the first
        // group. If several entries match one of the first three tests, the last one in sorted
        // order is promoted and the others stay in place.
        for (ResolveInfo si : launchables) {
            if (isFacebook(si)) {
                facebookInfo = si;
            } else if (isTwitter(si)) {
                twitterInfo = si;
            } else if (isGooglePlus(si)) {
                googlePlusInfo = si;
            } else if (isEmail(si)) {
                emailInfo.add(si);
            }
        }

        // remove(null) finds nothing, so the list is unchanged when a target was not found.
        launchables.remove(facebookInfo);
        launchables.remove(twitterInfo);
        launchables.remove(googlePlusInfo);
        launchables.removeAll(emailInfo);

        // The synthetic entry has no activityInfo. isFacebook and createSelectedTargetIntent test
        // its resolvePackageName before touching activityInfo.
        if (mConfig.useFacebookSDK && facebookInfo == null) {
            facebookInfo = new ResolveInfo();
            facebookInfo.nonLocalizedLabel = "Facebook";
            facebookInfo.resolvePackageName = "facebooksdk";
            facebookInfo.icon = R.drawable.share_ic_facebook;
        }

        // Each add at index 0 pushes earlier inserts down. The final order is the facebook match,
        // twitter, google plus, the email apps, then the rest. For example, sorted [mail A, other
        // B, twitter C] becomes [twitter C, mail A, other B].
        if (emailInfo.size() > 0) {
            launchables.addAll(0, emailInfo);
        }
        if (googlePlusInfo != null) {
            launchables.add(0, googlePlusInfo);
        }
        if (twitterInfo != null) {
            launchables.add(0, twitterInfo);
        }
        if (facebookInfo != null) {
            launchables.add(0, facebookInfo);
        }
    }

    protected int findActivity(List<ResolveInfo> possibleActivityList, String activityToFind) {
        int found_index = -1;
        int size = possibleActivityList.size();
        for (int i = 0; i < size; i++) {
            ResolveInfo info = possibleActivityList.get(i);
            ActivityInfo activity = info.activityInfo;
            // Matches the exact activity class name; activityInfo must be non-null here.
            if (activity.name.equals(activityToFind)) {
                found_index = i;
                break;
            }
        }
        return found_index;
    }

    private static class ShareTargetComparator implements Comparator<ResolveInfo> {
        private final Collator sCollator = Collator.getInstance();
        private PackageManager mPM;

        public ShareTargetComparator(PackageManager pm) {
            mPM = pm;
        }

        @Override
        public final int compare(ResolveInfo aa, ResolveInfo ab) {
            // Falls back to nonLocalizedLabel when loadLabel yields null. Collator uses the
            // default locale, so order follows the user's language rather than raw char codes.
            CharSequence sa = aa.loadLabel(mPM);
            if (sa == null) sa = aa.nonLocalizedLabel;
            CharSequence sb = ab.loadLabel(mPM);
            if (sb == null) sb = ab.nonLocalizedLabel;
            return sCollator.compare(sa.toString(), sb.toString());
        }
    }

    /**
     * This is called when a user begins sharing an item from a list (dialog, etc) of targets. If
     * a registered provider asks for a url to be shortened, the share is started after the
     * shortener finishes.
     */
    public void startSelectedShareIntent(final Context context, BRShareTargetList list, int targetListIndex) {
        // A null context does nothing.
        if (context != null) {
            BRShareTarget target = list.getTarget(targetListIndex);

            // find the provider that handles the object and see if it
            // wants a url shortened first.
            for (ShareListProvider registrant : shareListProviders) {
                // Unlike the other lookups, this keeps looking past a matching provider that
                // returns no URL, so a later matching provider may still ask for shortening.
                if (registrant.canShare(context, list.getObjectToShare(), 
                        list.getObjectToShareMeta())) {
                    String longUrl = registrant.getUrlToShorten(list.getObjectToShare(), 
                            list.getObjectToShareMeta(), target);
                    // The share is deferred, and this method returns before anything starts.
                    if (longUrl != null) {
                        beginUrlShortener(context, target, longUrl);
                        return;
                    }
                }
            }

            startShareTarget(context, target);
        }
    }

    protected void startShareTarget(Context context, BRShareTarget target) {
        final Intent sendIntent = createSelectedTargetIntent(context, target);
        if (sendIntent != null) {
            context.startActivity(sendIntent);
        } else {
            Log.w(TAG, "no intent found");
        }
    }

    private void beginUrlShortener(final Context context, BRShareTarget shareTarget, String urlToShorten) {
        URLShortenRequest request = new URLShortenRequest(shareTarget, urlToShorten) {
            @Override
            protected void onPostExecute(String result) {
                // AsyncTask runs onPostExecute on the main thread. The result is stored on the
                // target before starting, so createSelectedTargetIntent can reach it through the
                // target. An empty result means the share never starts.
                if (!TextUtils.isEmpty(result)) {
                    mShareTarget.shortenedUrl = result;
                    startShareTarget(context, mShareTarget);
                }
            }
        };
        request.execute((Object) null);
    }

    /**
     * Builds the intent for the selected share target, letting the matching
     * provider replace it with a custom intent.
     */
    public Intent createSelectedTargetIntent(Context context, BRShareTarget shareTarget) {
        BRShareTargetList list = shareTarget.getSourceShareTargetList();
        ResolveInfo info = shareTarget.getResolveInfo();
        Intent defaultIntent = shareTarget.getDefaultIntent();

        // the info contains the package and activity of the selected target,
        // which turns the generic intent into an explicit one
        ComponentName cn = null;
        // The synthetic entry gets a component whose package and class are both "facebooksdk".
        if (TextUtils.equals("facebooksdk", info.resolvePackageName)) {
            cn = new ComponentName("facebooksdk", "facebooksdk");  // activity is same as package name
        } else {
            cn = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }

        // Copies the list's default intent so that setting the component leaves the shared intent
        // untouched.
        Intent intent = new Intent(defaultIntent);
        intent.setComponent(cn);

        // now see if the object to share has a special intent
        Intent customIntent = null;
        // Only the first matching provider is asked. A null answer keeps the explicit copy.
        for (ShareListProvider registrant : shareListProviders) {
            if (registrant.canShare(context, list.getObjectToShare(), list.getObjectToShareMeta())) {
                customIntent = registrant.getShareIntentForSelectedTarget(context, list.getObjectToShare(), 
                        list.getObjectToShareMeta(), intent, shareTarget);
                break;
            }
        }
        if (customIntent != null) {
            intent = customIntent;
        }

        return intent;
    }

    static boolean isFacebook(ResolveInfo importantInfo) {
        // resolvePackageName is tested first, so the synthetic entry, which has no activityInfo,
        // never reaches the activityInfo check.
        return TextUtils.equals("facebooksdk", importantInfo.resolvePackageName) || (importantInfo.activityInfo.packageName != null &&
                importantInfo.activityInfo.packageName.contains("facebook"));
    }

    static boolean isTwitter(ResolveInfo importantInfo) {
        return importantInfo.activityInfo != null && importantInfo.activityInfo.packageName != null && importantInfo.activityInfo.packageName
                .contains("twitter");
    }

    static boolean isEmail(ResolveInfo importantInfo) {
        // Any package containing "mail" or "android.gm" counts as email.
        return importantInfo.activityInfo != null && importantInfo.activityInfo.packageName != null &&
                (importantInfo.activityInfo.packageName.contains("mail") || importantInfo.activityInfo.packageName.contains("android.gm"));
    }

    static boolean isGooglePlus(ResolveInfo importantInfo) {
        return importantInfo.activityInfo != null && importantInfo.activityInfo.packageName != null && importantInfo.activityInfo.packageName
                .contains("com.google.android.apps.plus");
    }

    protected static class URLShortenRequest extends AsyncTask<Object, Object, String> {
        protected BRShareTarget mShareTarget;
        protected String mUrlToShorten;

        public URLShortenRequest(BRShareTarget shareTarget, String longUrl) {
            mShareTarget = shareTarget;
            mUrlToShorten = longUrl;
        }


        @Override
        protected String doInBackground(Object... params) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // placeholder result, no real shortening is done
            return "goo.gl/8VGTH";
        }
    }


}
