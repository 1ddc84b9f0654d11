package com.fenbevex.android.foodnetwork.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.model.Recipe;

public class ItkTools {

    private static final String TAG = ItkTools.class.getSimpleName();
	
	/**
	 * Get the name of the chef/talent
	 */
	public static String getTalentOrChefName(Context context, Recipe recipeModel) {
		// Returns "" when no name is available. The chef name is used only when there is no
		// talent, and a talent needs both first and last name. The recipe must not be null here,
		// unlike in getDifficultyLevel.
		String talentName = "";
		if (recipeModel.getTalent() == null) {
			if (!TextUtils.isEmpty(recipeModel.getChefName())) {
				talentName = context.getString(R.string.by_talent_fullname, recipeModel.getChefName());
			}
		} else {
			if (!TextUtils.isEmpty(recipeModel.getTalent().getFirstName()) && !TextUtils.isEmpty(recipeModel.getTalent().getLastName())) {
				talentName = context.getString(R.string.by_talent, recipeModel.getTalent().getFirstName(), recipeModel.getTalent().getLastName());
			}
		}
		return talentName;
	}

	public static String getDifficultyLevel(Recipe recipeModel) {
		String difficultyLevel = "";
		if (recipeModel == null) {
			return difficultyLevel;
		}

		difficultyLevel = recipeModel.getDifficulty();
		// The literal text "null", in any case, counts as missing, the same as null or empty.
		if (TextUtils.isEmpty(difficultyLevel) || difficultyLevel.equalsIgnoreCase("null")) {
			difficultyLevel = "";
		}

		return difficultyLevel;
	}
	
	/**
	 * Helper method to show a Toast message.
	 * <p>
	 * @param context The context
	 * @param toastMsgResourceId The resource id string to display
	 * @param toastLength length of the toast duration
	 */
	public static void showToast(Context context, int toastMsgResourceId, int toastLength) {

		// With no context, only a warning with a stack trace is logged and nothing is shown.
		if (context != null) {
			String msg = context.getString(toastMsgResourceId);

			showToast(context, msg, toastLength);
		} else {
			Log.w(TAG, "Context went away!", new Throwable());
		}
	}

	/**
	 * Helper method to show a Toast message.
	 * <p>
	 * @param context The context
	 * @param toastMsg The message to display
	 * @param toastLength length of the toast duration
	 */
	public static void showToast(final Context context, String toastMsg, final int toastLength) {
		Toast toast = Toast.makeText(context, toastMsg, toastLength);
		// Shown at the top, centred, offset 100 pixels down from the top edge.
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100);
		toast.show();
	}
}
