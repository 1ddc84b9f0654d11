/*
 * Shows a confirmation dialog with an optional message and a Done button that closes it.
 * newInstance puts the message in the fragment arguments, and onCreateDialog builds the styled
 * dialog, fills in the title and message, and wires Done to onClick, which dismisses it.
 */
package com.torlator.brag;

import com.fenbevex.android.foodnetwork.R;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

public class BragFeedbackReceivedDialogFragment extends DialogFragment implements OnClickListener {

	/**************************** CONST & FIELDS ****************************/
	protected static final String TAG = BragFeedbackReceivedDialogFragment.class.getSimpleName();
	/**
	 * Bundle key that newInstance writes the prompt under and onCreateDialog reads it from.
	 */
	private static final String EXTRA_PROMPT = "extraPrompt";

	// Views
	private View mDone;

	/**************************** PUBLIC ****************************/

	public static BragFeedbackReceivedDialogFragment newInstance(String prompt) {
		BragFeedbackReceivedDialogFragment feedbackDialogFragment = new BragFeedbackReceivedDialogFragment();
		Bundle arguments = new Bundle();
		// Kept in the arguments bundle so the message survives when Android recreates the
		// fragment.
		arguments.putString(EXTRA_PROMPT, prompt);
		feedbackDialogFragment.setArguments(arguments);
		return feedbackDialogFragment;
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
		final View view = inflater.inflate(R.layout.frag_brag_feedback_received, null);

		// Title handling
		int resourceId = getResources().getIdentifier("brag_title", "id", getActivity().getPackageName());
		// If the layout has a TextView named brag_title, the window title bar is dropped and the
		// title goes there. Otherwise the title container is hidden and the dialog's own title is
		// used.
		TextView title = (TextView) view.findViewById(resourceId);
		if (title != null) {
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			title.setText(R.string.brag_title);
		} else {
			view.findViewById(R.id.brag_title_container).setVisibility(View.GONE);
			dialog.setTitle(R.string.brag_title);
		}

		// Set the result prompt
		String prompt = getArguments().getString(EXTRA_PROMPT);
		// A null prompt keeps the layout's default text.
		if (prompt != null) {
			TextView promptView = (TextView) view.findViewById(R.id.brag_feedback_prompt);
			promptView.setText(prompt);
		}

		// Setup button listeners
		mDone = view.findViewById(R.id.brag_done);
		mDone.setOnClickListener(this);

		// Display dialog
		dialog.setContentView(view);
		// Cancelable, so the back key closes the dialog as well as Done.
		dialog.setCancelable(true);
		dialog.show();

		return dialog;
	}

	/**************************** LISTENERS ****************************/

	@Override
	public void onClick(View v) {
		// Done is the only button wired to this listener, so any other view passed in is ignored.
		if (v.equals(mDone)) {
			dismiss();
		}
	}

}
