/*
 * Shows a three-button AlertDialog built from the fragment arguments and turns the pressed button
 * into one BragPromptListener callback. newInstance packs the title, prompt type, body and button
 * labels into the arguments. onCreateDialog reads them back, fills in a default body and labels,
 * and gives all three buttons one shared click handler that maps the button and prompt type to a
 * callback. The listener is set separately through setBragPromptListener.
 */
package com.torlator.brag;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * The rate-the-app prompt. The initial prompt asks whether the user likes the app (yes: likes,
 * no: dislikes, later: not now); the condensed one and the rate prompt offer to rate the app
 * (rate, later: not now, no: not interested — the condensed one sends "no" to feedback instead).
 * Empty button texts fall back to the defaults.
 */
public class BragPromptDialogFragment extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_TYPE = "type";
    private static final String ARG_BODY = "body";
    private static final String ARG_POSITIVE = "positive";
    private static final String ARG_NEUTRAL = "neutral";
    private static final String ARG_NEGATIVE = "negative";

    /** What the user chose in the prompt. */
    public interface BragPromptListener {
        void onLikesApp();

        void onNotNow();

        void onDislikesApp();

        void onRateApp();

        void onNotInterested();
    }

    /**
     * Kept only in this field, not in the arguments, so a fragment the platform recreates from its
     * arguments has no listener until setBragPromptListener is called again; until then clicks do
     * nothing.
     */
    private BragPromptListener mListener;

    /**
     * All values travel in the arguments bundle, with the type stored as a Serializable, so
     * onCreateDialog can read them back; null strings are allowed and get defaults there.
     */
    public static BragPromptDialogFragment newInstance(String title, BragManager.PromptType promptType, String body,
            String positiveButton, String neutralButton, String negativeButton) {
        BragPromptDialogFragment fragment = new BragPromptDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putSerializable(ARG_TYPE, promptType);
        args.putString(ARG_BODY, body);
        args.putString(ARG_POSITIVE, positiveButton);
        args.putString(ARG_NEUTRAL, neutralButton);
        args.putString(ARG_NEGATIVE, negativeButton);
        fragment.setArguments(args);
        return fragment;
    }

    public void setBragPromptListener(BragPromptListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        final BragManager.PromptType type = (BragManager.PromptType) args.getSerializable(ARG_TYPE);
        // Only INITIAL_PROMPT counts as initial, so INITIAL_PROMPT_CONDENSED gets the rate-style
        // body and positive label. For example, a null body with the title "Recipes" gives "Would
        // you rate Recipes in the store?".
        final boolean initial = type == BragManager.PromptType.INITIAL_PROMPT;
        String title = args.getString(ARG_TITLE);
        String body = args.getString(ARG_BODY);
        if (body == null) {
            body = initial ? "Do you enjoy " + title + "?" : "Would you rate " + title + " in the store?";
        }
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mListener == null) {
                    return;
                }
                // Neutral is checked first, so "Not now" maps to onNotNow for every prompt type.
                if (which == DialogInterface.BUTTON_NEUTRAL) {
                    mListener.onNotNow();
                } else if (initial) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        mListener.onLikesApp();
                    } else {
                        mListener.onDislikesApp();
                    }
                } else if (which == DialogInterface.BUTTON_POSITIVE) {
                    mListener.onRateApp();
                } else if (type == BragManager.PromptType.INITIAL_PROMPT_CONDENSED) {
                    mListener.onDislikesApp();
                } else {
                    mListener.onNotInterested();
                }
            }
        };
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(body)
                .setPositiveButton(orDefault(args.getString(ARG_POSITIVE), initial ? "Yes" : "Rate it"), onClick)
                .setNeutralButton(orDefault(args.getString(ARG_NEUTRAL), "Not now"), onClick)
                .setNegativeButton(orDefault(args.getString(ARG_NEGATIVE),
                        type == BragManager.PromptType.INITIAL_PROMPT_CONDENSED ? "Send feedback" : initial ? "No" : "No, thanks"),
                        onClick)
                .create();
    }

    /**
     * Null and empty labels both fall back; for example, a condensed prompt given "" for its
     * negative label shows "Send feedback".
     */
    private static String orDefault(String text, String fallback) {
        return text == null || text.length() == 0 ? fallback : text;
    }
}
