package com.fenbevex.android.foodnetwork.views.saves;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenbevex.android.foodnetwork.R;
import com.jakewharton.rxbinding.view.RxView;

import rx.Observable;

/**
 * The save and share controls at the foot of a home or saves card (home_card_save_share_block).
 * HomeCardView subscribes to their clicks, drives its save indicator from the save view and shows
 * the saved state through setSaveState.
 */
public class SaveShareBlockView extends LinearLayout {

    private ImageView mSaveView;
    private ImageView mShareView;

    public SaveShareBlockView(Context context) {
        this(context, null);
    }

    public SaveShareBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_save_share_block, this, true);
        mSaveView = findViewById(R.id.saveShareBlockSave);
        mShareView = findViewById(R.id.saveShareBlockShare);
    }

    public Observable<Void> saveClicks() {
        return RxView.clicks(mSaveView);
    }

    public Observable<Void> shareClicks() {
        return RxView.clicks(mShareView);
    }

    public ImageView getSaveView() {
        return mSaveView;
    }

    /**
     * The save control shows selected while the item is saved.
     */
    public void setSaveState(boolean isSaved, String saveId) {
        mSaveView.setSelected(isSaved);
    }
}
