/*
 * Connects a media session and audio-focus handling to a MediaSessionActionListener. Setting a
 * non-null listener releases any earlier session and starts a new one bound to the given activity.
 * Setting null abandons focus and releases the session. Play and pause media-button presses are
 * passed to the listener. Audio-focus changes are mapped to a three-level focusState: 0 pauses, 1
 * sets volume 0.2 and 2 sets volume 1.0, each applied through the listener. requestFocus and
 * abandonFocus do nothing until a session has been started, because they need the audio manager
 * and focus listener created there.
 */
package com.fenbevex.android.foodnetwork.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import com.fenbevex.android.foodnetwork.interfaces.MediaSessionActionListener;

/**
 * Manages a Media Session.
 */
public class MediaSessionManager {

    private String TAG = MediaSessionManager.class.getSimpleName();

    private MediaSessionActionListener actionListener;

    private MediaSessionCompat mediaSession;
    private AudioManager audioManager;

    private AudioManager.OnAudioFocusChangeListener focusListener;
    /**
     * Holds 0, 1 or 2. It is compared against 2 in tryRequestFocus so focus is not requested again
     * while it is believed held.
     */
    private int focusState;


    public MediaSessionManager() {

    }

    /**
     * The listener is stored before startSession runs, so callbacks from the new session can reach
     * it. For null, the field is cleared first, so stopSession's focus release triggers no
     * listener calls.
     */
    public void setActionListener(Activity activity, MediaSessionActionListener listener) {

        if (listener != null) {
            actionListener = listener;
            startSession(activity);
        }
        else {
            actionListener = null;
            stopSession();
        }
    }


    @SuppressLint("NewApi")
    private void startSession(Activity activity) {

        // setup media session
        stopSession();
        mediaSession = new MediaSessionCompat(activity, TAG);
        mediaSession.setFlags(3);
        mediaSession.setMediaButtonReceiver((PendingIntent) null);
        mediaSession.setCallback(new android.support.v4.media.session.MediaSessionCompat.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {

                // Only ACTION_MEDIA_BUTTON intents are inspected; the KeyEvent is read from
                // EXTRA_KEY_EVENT and dispatched before the superclass sees the intent.
                if( mediaButtonEvent.getAction().equals( Intent.ACTION_MEDIA_BUTTON )) {

                    // get key press event
                    KeyEvent event = mediaButtonEvent.getParcelableExtra( Intent.EXTRA_KEY_EVENT );

                    // handle events
                    handleKeyEvent(event);
                }

                // The superclass result is returned, so the library's default handling also runs
                // after the listener has been notified.
                return super.onMediaButtonEvent(mediaButtonEvent);
            }
        });

        mediaSession.setActive(true);

        // Registers the session's controller with the activity so the activity is linked to this
        // session.
        MediaControllerCompat.setMediaController(activity, mediaSession.getController());


        // setup audio
        focusState = 0;
        // focusState was reset to 0 just above, so the first requestFocus after a new session
        // really asks the system for focus.
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        // The same listener object must be passed to both requestAudioFocus and abandonAudioFocus,
        // which is why this one instance is kept in a field.
        focusListener = this::onFocusChanged;
    }


    private void handleKeyEvent(KeyEvent event) {

        // Only the first key-down of a press reaches the listener. Key-ups and auto-repeat downs
        // (repeat count above 0) are dropped, as is everything when no listener is set. Key codes
        // other than PLAY and PAUSE match no case.
        if (actionListener != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    actionListener.onPlay();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    actionListener.onPause();
                    break;
            }
        }
    }


    /**
     * Any change other than AUDIOFOCUS_GAIN or the three loss kinds leaves focusState unchanged
     * but still reapplies the volume.
     */
    private void onFocusChanged(int focusChange) {

        // determine focus state
        if (isFocusGain(focusChange)) {
            focusState = 2;
        }
        else if (isFocusLoss(focusChange)) {
            // Example: AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK gives state 1, so the listener gets
            // onSetVolume(0.2f). AUDIOFOCUS_LOSS or AUDIOFOCUS_LOSS_TRANSIENT gives state 0, so it
            // gets onPause().
            focusState = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK ? 1 : 0;
        }

        // Update the player volume
        applyVolume();
    }


    private void applyVolume() {

        // update volume
        if (actionListener != null) {

            // State 0 pauses rather than muting; any other value except 1 restores full volume
            // 1.0.
            if (focusState == 0) {
                actionListener.onPause();
            } else if (focusState == 1) {
                actionListener.onSetVolume(0.2f);
            } else {
                actionListener.onSetVolume(1.0f);
            }
        }
    }


    private boolean isReady() {

        // True only between startSession and the next stopSession, because stopSession clears
        // focusListener.
        return audioManager != null && focusListener != null;
    }


    private void stopSession() {

        // release audio focus
        abandonFocus();
        // Cleared only after abandonFocus has run, because abandoning focus needs this same
        // registered listener and isReady rejects a null one.
        focusListener = null;

        // release media session
        if (mediaSession != null) {
            mediaSession.release();
            mediaSession = null;
        }
    }

    public boolean requestFocus() {

        // focusState becomes 2 only when the system grants focus. A refusal, or a skip because of
        // state 2 or a missing session, returns false and leaves the state as it was.
        boolean success = tryRequestFocus();
        if (success) {
            focusState = 2;
        }

        return success;
    }


    public boolean abandonFocus() {

        boolean success = tryAbandonFocus();
        if (success) {
            focusState = 0;
        }

        return success;
    }


    private boolean tryRequestFocus() {

        // Short-circuiting skips the system call entirely when not ready or when focus is already
        // recorded as held.
        return isReady() && focusState != 2 &&
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
                        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    private boolean tryAbandonFocus() {

        // If there is no session, this returns false without calling the system, and abandonFocus
        // then leaves focusState untouched.
        return isReady() &&
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(focusListener);
    }


    private boolean isFocusGain(int focusChange) {

        return focusChange == AudioManager.AUDIOFOCUS_GAIN;
    }


    private boolean isFocusLoss(int focusChange) {

        return focusChange == AudioManager.AUDIOFOCUS_LOSS ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK;
    }
}
