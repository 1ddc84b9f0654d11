/*
 * Mixes ad rows, which are instances of the inner Item class, into a recycler adapter's content
 * list. A repeating presentation inserts ads at its start position and at every multiple of start
 * plus frequency. A fixed presentation appends one ad at the end, and a null presentation leaves
 * the list unchanged. getItemViewType tags ad rows as type 999, so onCreateViewHolder and
 * bindItemViewHolder send them to AdViewHolder and send every other row to the base adapter. Each
 * ad carries a number, and an ad that fails to load is found by that number and removed from the
 * list.
 */
package com.fenbevex.android.foodnetwork.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.models.dto.Link;
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.AdPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.FixedAdPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.RepeatingAdPresentation;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import com.fenbevex.android.foodnetwork.views.ContentAdView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class AdAdapter extends BaseRecyclerAdapter {

    private static final String logTag = "AdAdapter";

    private List items2;
    /**
     * Fixed for the adapter's lifetime; null adds no ads, because withAdItems matches neither
     * branch and shouldInjectAt returns false.
     */
    private final AdPresentation presentation;
    /**
     * Read only in bindAdViewHolder, so a change reaches rows bound afterwards; rows already bound
     * keep the old state until they are bound again.
     */
    private boolean showDivider;

    @Inject
    protected ViewUtils viewUtils;
    @Inject
    protected EventTrackingManager eventTrackingManager;
    @Inject
    protected SystemUtils systemUtils;

    public AdAdapter(Context context, AdPresentation presentation, List items) {
        super(context, items);
        // BaseRecyclerAdapter injects only its own field; the ad fields come from this overload.
        App.getAppComponent().inject(this);
        items2 = items;
        this.presentation = presentation;
        // Swaps the base list for a copy with ads added. Any subclass override of onItemsInjected
        // runs here, before the subclass constructor body.
        setItems(withAdItems(getItemList()));
    }

    /**
     * Adds ads to the given content and passes the combined copy to setItems.
     */
    public void setItems2(List items2) {
        this.setItems(withAdItems(items2));
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);

        // Ad rows override whatever type the base adapter gave; 999 must match the checks in
        // onCreateViewHolder and bindItemViewHolder.
        if (getItem(position) instanceof Item) {
            viewType = 999;
        }

        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 999 ?
                new AdViewHolder(parent) :
                super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int viewType, int position) {
        if (viewType == 999) {
            bindAdViewHolder((AdViewHolder) holder, position);
        } else {
            super.bindItemViewHolder(holder, viewType, position);
        }
    }

    /**
     * Applies the divider flag to both the divider view and the ad view, and starts the ad with a
     * failure listener tied to this row's ad number. It records an ad shown event on every bind.
     */
    private void bindAdViewHolder(final AdViewHolder holder, final int position) {
        viewUtils.setViewShownOrInvisible(showDivider, holder.divider, true);
        holder.adView.setShowDivider(showDivider);
        holder.adView.show(presentation, createAdLoadFailListener(((Item) getItem(position)).getNumber()));
        eventTrackingManager.trackAdShown();
    }

    /**
     * Works on a copy, so the caller's list is left as it was. For a fixed presentation, [A, B]
     * becomes [A, B, ad 0].
     */
    protected List withAdItems(List items) {
        List data = new ArrayList(items);

        if (isRepeatingAd()) {
            injectItems(0, data);
        } else if (isFixedAd()) {
            addPlaceholder(data);
        }

        return data;
    }

    private boolean isFixedAd() {
        return presentation instanceof FixedAdPresentation;
    }

    private boolean isRepeatingAd() {
        return presentation instanceof RepeatingAdPresentation;
    }

    private void addPlaceholder(List data) {
        data.add(new Item(0));
    }

    /**
     * Example with start 2, frequency 3 and content A to F: an ad goes in at 2 as the start, then
     * at 5 because 5 % 5 == 0, giving [A, B, ad0, C, D, ad1, E, F], and onItemsInjected receives
     * 2. Numbers restart at 0 on each call.
     */
    protected void injectItems(int position, List data) {
        int count = 0;
        // The size is read again on each pass, so inserted ads lengthen the loop, and positions
        // count ads that are already in the list.
        while (position < data.size()) {
            if (shouldInjectAt(position)) {
                data.add(position, new Item(count));
                notifyItemInserted(position);
                count++;
            }
            position++;
        }

        onItemsInjected(count);
    }

    protected void onItemsInjected(int count) {
        Log.d(logTag, count + " injected.");
    }

    /**
     * Captures the ad's number rather than its position, because positions shift as rows are
     * inserted or removed, while removeAdItem searches by number.
     */
    protected synchronized ContentAdView.AdLoadFailListener createAdLoadFailListener(int adNumber) {
        return () -> onAdLoadFailed(adNumber);
    }

    private void onAdLoadFailed(final int adNumber) {
        Log.e(logTag, "Ad failed to load, removing ad from data");
        removeAdItem(adNumber);
    }

    /**
     * Removes the first ad row whose number matches and notifies its position; nothing changes if
     * no row matches.
     */
    private void removeAdItem(final int adNumber) {
        int position = -1;
        List data = getItemList();
        for (int i = 0; i < getItemList().size(); i++) {
            Object item = getItemList().get(i);
            if (item instanceof Item) {
                if (((Item) item).getNumber() == adNumber) {
                    position = i;
                    data.remove(i);
                    break;
                }
            }
        }
        if (position >= 0) {
            notifyItemRemoved(position);
        }
    }

    private boolean shouldInjectAt(int position) {
        return presentation != null &&
                (isStartPosition(position) || isRepeatingPosition(position));
    }

    private boolean isRepeatingPosition(int position) {
        return position != 0 && isRepeatInterval(position);
    }

    /**
     * With start 2 and frequency 3, this matches 5, 10, 15 and so on. Start plus frequency must be
     * non-zero for the modulo.
     */
    private boolean isRepeatInterval(int position) {
        RepeatingAdPresentation presentation = getPresentation();
        return position % (presentation.getStart() + presentation.getFrequency()) == 0;
    }

    /**
     * Only the single configured start position matches here; later ads come from
     * isRepeatInterval.
     */
    private boolean isStartPosition(int position) {
        return position == ((RepeatingAdPresentation) getPresentation()).getStart();
    }

    /**
     * The ad row marker. Its number becomes the first ContentItem argument as a decimal string and
     * is used to find the row for removal.
     */
    public class Item extends ContentItem {
        int number;

        public Item(int number) {
            super(Integer.toString(number), "", null,
                    new ContentItem.Self(new Link()));
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    public void setShowDivider(boolean show) {
        showDivider = show;
    }

    /**
     * Unchecked cast whose target type is set by the caller; a presentation of another type fails
     * with ClassCastException where it is used.
     */
    private <T extends AdPresentation> T getPresentation() {
        return (T) presentation;
    }

    /**
     * Inflates item_ad and looks up the ad view and the divider once per holder.
     */
    public static class AdViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        final ContentAdView adView;
        final View divider;

        AdViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_ad);

            adView = itemView.findViewById(R.id.item_ad_content_adview);
            divider = itemView.findViewById(R.id.item_ad_divider);
        }
    }
}
