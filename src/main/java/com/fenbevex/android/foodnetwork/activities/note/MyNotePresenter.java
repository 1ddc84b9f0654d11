/*
 * Writes or deletes the note file under "notes" named by mNoteId, and passes the Boolean outcome
 * back to MyNoteActivity: writes end in onSaveResult and deletes in onSaveComplete.
 */
package com.fenbevex.android.foodnetwork.activities.note;

import com.fenbevex.android.foodnetwork.database.legacy.LegacyDatabase;
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter;
import com.fenbevex.android.foodnetwork.models.dto.collection.note.MyNotePresentation;
import com.fenbevex.android.foodnetwork.util.FileUtils;

import icepick.State;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;

public class MyNotePresenter extends ContentPresenter<MyNoteActivity, MyNotePresentation> {
    LegacyDatabase legacyDatabase;
    FileUtils fileUtils;
    /**
     * Restored across recreation by MyNotePresenter$$Icepick; set through setNoteId.
     */
    @State
    String mNoteId;

    @Override
    public Observable<MyNotePresentation> createObservable() {
        return null;
    }

    private Observable observeNoteFile(final String noteText) {
        // Observable.just takes an already computed value, so the write happens when this method
        // runs; checkNoteFile defers the call until subscription.
        return Observable.just(fileUtils.writeFile("notes", mNoteId, noteText));
    }

    void checkNoteFile(final String noteText) {
        // defer runs the write on the subscribing thread, here the caller's, since there is no
        // subscribeOn; only delivery moves to the main thread.
        Observable.defer((Func0) ((Func0<Observable>) () -> observeNoteFile(noteText)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1<Boolean>) this::deliverResult);
    }

    private void deliverResult(final Boolean saved) {
        subscribe(activity -> sendSaveResult(saved, activity));
    }

    private static void sendSaveResult(Boolean saved, MyNoteActivity activity) {
        activity.onSaveResult(saved);
    }

    private Observable hasSavedNote() {
        // Same shape as observeNoteFile: the delete happens when this method runs, and the Boolean
        // is what deleteFile returned.
        return Observable.just(fileUtils.deleteFile("notes", mNoteId));
    }

    void loadContentObservable() {

        Observable.defer((Func0) ((Func0<Observable>) this::hasSavedNote))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1<Boolean>) this::deliverDelete);
    }

    private static void sendDeleteResult(Boolean saved, MyNoteActivity activity) {
        activity.onSaveComplete(saved);
    }

    private void deliverDelete(final Boolean saved) {
        subscribe(activity -> sendDeleteResult(saved, activity));
    }

    public void setNoteId(String nId) {
        mNoteId = nId;
    }
}
