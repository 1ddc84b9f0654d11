/*
 * Shows a feedback form that collects an email address and free text, checks both, and hands them
 * to an outside listener as a ZendeskTicket. newInstance stores an optional prompt in the fragment
 * arguments, and onCreateDialog reads it back while building the view. onCreateDialog also
 * registers this fragment as the click listener for both buttons and the focus listener for the
 * email field. When Send is tapped, onClick either passes on the ticket and dismisses the dialog,
 * or shows a toast naming the bad input. setBragFeedbackListener must be called before Send is
 * tapped, because Send does nothing without a listener.
 */
package com.torlator.brag;

import com.fenbevex.android.foodnetwork.R;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BragFeedbackDialogFragment extends DialogFragment implements
		OnFocusChangeListener, OnClickListener {

	/**************************** CONST & FIELDS ****************************/
	protected static final String TAG = BragFeedbackDialogFragment.class
			.getSimpleName();
	/**
	 * Receives the finished ticket; while it is null, tapping Send runs no validation and shows no
	 * toast.
	 */
	private BragFeedbackListener mBragFeedbackListener;

	// Views
	private EditText mEmailAddress;
	private EditText mFeedback;
	private View mSend;
	private View mCancel;

	// Default coloring
	private int mDefaultTextColor;
	/**
	 * Bundle key that newInstance writes the prompt under and onCreateDialog reads it from.
	 */
	private static final String EXTRA_PROMPT = "extraPrompt";

	/**************************** PUBLIC ****************************/

	public static BragFeedbackDialogFragment newInstance(String prompt) {
		BragFeedbackDialogFragment feedbackDialogFragment = new BragFeedbackDialogFragment();
		Bundle arguments = new Bundle();
		// The prompt goes into the arguments bundle rather than a field, so Android restores it
		// when it recreates the fragment.
		arguments.putString(EXTRA_PROMPT, prompt);
		feedbackDialogFragment.setArguments(arguments);
		return feedbackDialogFragment;
	}

	public void setBragFeedbackListener(BragFeedbackListener bragFeedbackListener) {
		mBragFeedbackListener = bragFeedbackListener;
	}

	/**
	 * Brag callback interface for allowing external applications to directly
	 * control the sending of feedback.
	 */
	public interface BragFeedbackListener {
		public void onSubmitFeedback(ZendeskTicket request);
	}

	/**************************** OVERRIDES ****************************/

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Set up the dialog style
		final Dialog dialog = new Dialog(getActivity(),
				getResources().getIdentifier("BragDialog", "style", getActivity().getPackageName()));

		// Inflate the feedback layout
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		final View view = inflater.inflate(R.layout.frag_brag_feedback, null);

		// Title handling
		int resourceId = getResources().getIdentifier("brag_title", "id", getActivity().getPackageName());
		// The title view is looked up by name. When the layout has a brag_title TextView, the
		// window title bar is removed and the title is drawn in the layout; otherwise the title
		// container is hidden and the dialog's own title is used.
		TextView title = (TextView) view.findViewById(resourceId);
		if (title != null) {
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			title.setText(R.string.brag_title);
		} else {
			view.findViewById(R.id.brag_title_container).setVisibility(View.GONE);
			dialog.setTitle(R.string.brag_title);
		}

		// Set up the email entry
		mEmailAddress = (EditText) view.findViewById(R.id.brag_email);
		mEmailAddress.setOnFocusChangeListener(this);

		// Set up the feedback entry
		mFeedback = (EditText) view.findViewById(R.id.brag_feedback);

		// Set the feedback prompt
		String prompt = getArguments().getString(EXTRA_PROMPT);
		// A null prompt leaves the layout's default prompt text in place.
		if (prompt != null) {
			TextView promptView = (TextView) view.findViewById(R.id.brag_feedback_prompt);
			promptView.setText(prompt);
		}

		// Extract default for later use
		mDefaultTextColor = mEmailAddress.getCurrentTextColor();

		// Setup button listeners
		mSend = view.findViewById(R.id.brag_send);
		mSend.setOnClickListener(this);
		mCancel = view.findViewById(R.id.brag_cancel);
		mCancel.setOnClickListener(this);

		// Display dialog
		dialog.setContentView(view);
		dialog.setCancelable(true);
		dialog.show();

		return dialog;
	}

	/**************************** LISTENERS ****************************/

	@Override
	public void onClick(View v) {
		if (v.equals(mSend)) {
			if (mBragFeedbackListener != null) {

				// Both checks must pass before a ticket is built; the entered text is copied into
				// it as is.
				if (isEmailValid() && isFeedbackValid()) {
					ZendeskTicket ticket = new ZendeskTicket();
					ticket.setEmail(mEmailAddress.getText().toString());
					ticket.setDescription(mFeedback.getText().toString());
					mBragFeedbackListener.onSubmitFeedback(ticket);

					// Dismiss the dialog
					dismiss();
				} else {
					// Show the invalid feedback message
					String feedbackMessage = null;
					FragmentActivity context = getActivity();
					// Picks one message for the failing case, for example a valid email with empty
					// feedback gives the feedback-invalid message.
					if (!isEmailValid() && !isFeedbackValid()) {
						feedbackMessage = getString(R.string.zendesk_email_and_feedback_invalid);
					} else if (!isEmailValid()) {
						feedbackMessage = getString(R.string.zendesk_email_invalid);
					} else if (!isFeedbackValid()) {
						feedbackMessage = getString(R.string.zendesk_feedback_invalid);
					}

					// Skips the toast if the activity is already finishing.
					if (!context.isFinishing() && feedbackMessage != null) {
						Toast.makeText(getActivity(), feedbackMessage, Toast.LENGTH_SHORT).show();
					}
				}
			}
		} else if (v.equals(mCancel)) {
			dismiss();
		}
	}

	/**************************** PRIVATE ****************************/

	/**
	 * Checks if the email address is valid using a regex pattern.
	 * 
	 * @return whether the entered address matches the pattern
	 */
	private boolean isEmailValid() {
		String validEmailPattern = "[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})";
		Pattern emailPattern = Pattern.compile(validEmailPattern);
		Matcher matcher = emailPattern.matcher(mEmailAddress.getEditableText().toString());
		return matcher.matches();
	}

	private boolean isFeedbackValid() {
		// Only an empty string fails here; text made only of spaces counts as valid.
		return !TextUtils.isEmpty(mFeedback.getEditableText().toString());
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// When the email field loses focus with an invalid address, its text turns to the error
		// color. Any other focus change restores the color saved in onCreateDialog, unless that
		// saved value is zero.
		if (!hasFocus && !isEmailValid()) {
			int errorColor = getResources().getColor(R.color.brag_error_color);
			mEmailAddress.setTextColor(errorColor);
		} else if (mDefaultTextColor != 0) {
			mEmailAddress.setTextColor(mDefaultTextColor);
		}
	}
}
