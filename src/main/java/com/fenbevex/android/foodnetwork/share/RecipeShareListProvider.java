/*
 * Builds the plain-text ACTION_SEND intents used to share a Recipe with an app picked from a share
 * list. getDefaultShareIntent supplies a template with empty title, subject and text.
 * getShareIntentForSelectedTarget takes the target's own default intent, points it at the chosen
 * activity and fills those extras from the recipe. Packages that SharingTools flags as
 * short-message apps get brief text, and all others get the recipe's full share body. A recipe
 * that is null or lacks a name or URL yields a null intent, and the share is tracked only when the
 * intent is filled.
 */
package com.fenbevex.android.foodnetwork.share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.text.TextUtils;

import com.torlator.share.compat.BRShareListProviderCompat;
import com.torlator.share.compat.BRShareTargetCompat;
import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.model.Recipe;
import com.fenbevex.android.foodnetwork.omniture.TrackingHelper;
import com.fenbevex.android.foodnetwork.tools.SharingTools;

public class RecipeShareListProvider extends BRShareListProviderCompat<Recipe, Void>
{
		private static final String TAG = RecipeShareListProvider.class.getSimpleName();
		
		public RecipeShareListProvider(Context context, Recipe shareObject, Void targetObjectList)
		{
			super(context, shareObject, targetObjectList);
		}
		
		/**
		 * Gets the default intent that applies to any and all targets
		 */
		@Override
		public Intent getDefaultShareIntent()
		{
			Intent defaultIntent = new Intent();
			defaultIntent.setType("text/plain");
			defaultIntent.setAction(android.content.Intent.ACTION_SEND);
			// The keys start out empty; the selected-target method writes the recipe's values
			// under these same keys.
			defaultIntent.putExtra(android.content.Intent.EXTRA_TITLE, "");
			defaultIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
			defaultIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
			
			return defaultIntent;
		}
		
		@Override
		public Intent getShareIntentForSelectedTarget(BRShareTargetCompat<Recipe, Void> target)
		{
			Intent intent = target.getDefaultIntent();
			
			Recipe currentRecipe = target.getObjectToShare();
			
			ResolveInfo resolve = target.getResolveInfo();
			// An explicit component sends the intent straight to the activity the user picked.
			ComponentName name = new ComponentName(resolve.activityInfo.packageName, resolve.activityInfo.name);
			intent.setComponent(name);
			
			// If any of these three checks fails, the method returns null rather than an intent
			// with empty extras, and the component set above is dropped with it.
			if (currentRecipe == null)
			{
	    		Log.w(TAG, "Current recipe is null!");
	    		intent = null;
			}
			else if (TextUtils.isEmpty(currentRecipe.getName()))
			{
				Log.w(TAG, "Current recipe has no name!");
				intent = null;
			}
			else if (TextUtils.isEmpty(currentRecipe.getUrl()))
			{
				Log.w(TAG, "Current recipe has no url!");
				intent = null;
			}
			else
			{	
				Resources resources = getContext().getResources();
				intent.putExtra(android.content.Intent.EXTRA_TITLE, currentRecipe.getName());
				// The subject wraps the name between two resource strings, for example prefix +
				// "Pot Roast" + suffix.
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, 
					resources.getString(R.string.share_subject_text_1) + 
					currentRecipe.getName() + 
					resources.getString(R.string.share_subject_text_2));
				
				// The site name comes from the activity class name, while the short-message check
				// uses the package name.
				String siteName = SharingTools.getSocialSiteName(name.getClassName());
				String packageName = name.getPackageName();
				
				Log.d(TAG, "User chose to share with: " + packageName);
				
				if (SharingTools.doesPackageUseShortMessages(packageName))
				{
					// For Twitter, the name goes into the header format string and the URL follows
					// after a space. Other short-message apps get header + " Pot Roast: " + url.
					if (siteName.equalsIgnoreCase("Twitter"))
					{
						// lets use our Twitter verbage
						intent.putExtra(android.content.Intent.EXTRA_TEXT, 
							resources.getString(R.string.share_twitter_header_text, currentRecipe.getName()) + 
							" " +
							currentRecipe.getUrl());
					}
					else
					{
						intent.putExtra(android.content.Intent.EXTRA_TEXT, 
							resources.getString(R.string.share_header_text) + 
							" " +
							currentRecipe.getName() + 
							": " +
							currentRecipe.getUrl());
					}
				}
				else
				{
					// Apps that are not flagged as short-message get the recipe's own share body,
					// built around the same header string.
					intent.putExtra(android.content.Intent.EXTRA_TEXT, 
						currentRecipe.getShareBody(resources.getString(R.string.share_header_text)));
				}

				// Tracking runs only on this valid path, after every extra has been set.
				TrackingHelper.trackShareRecipeEvent(getContext(), siteName, currentRecipe.getName());
			}
			
			return intent;
		}
}
