/*
 * Adds a trailing loading row and page-by-page loading to the ad-mixing adapter. The last entry is
 * a loading Item of view type 157, and addPage replaces it with the new page plus a fresh loading
 * row, then runs ad injection again from that point. Threshold positions, each with a
 * PositionListener, are kept in emissionConfigurations. checkPaginationThresholds, given a
 * position by the caller, notifies every listener whose threshold divides that position.
 * loadingPosition names the current threshold, with -1 meaning none. When a page comes back empty,
 * hideLoadingItemAndRefresh hides the loading row and refreshes it after a half-second delay.
 */
package com.fenbevex.android.foodnetwork.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.models.dto.Link;
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.AdPresentation;
import com.fenbevex.android.foodnetwork.views.OrigamiLoaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class PaginatingAdapter extends AdAdapter {

    private static final String logTag = "PaginatingAdapter";

    /**
     * Holds the ad count from the latest injectItems pass plus one, and is subtracted when placing
     * the threshold. onItemsInjected first sets it inside AdAdapter's constructor; the field has
     * no initializer, so that value survives.
     */
    private int injectedCount;
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, PaginationEmissionConfiguration> emissionConfigurations;
    /**
     * Key of the threshold set by setLoadingThreshold, or -1 when none is active.
     */
    private int loadingPosition;

    /**
     * Receives an emit count of 1, 2 and so on from checkPaginationThresholds, or -2 when the
     * loading row is bound.
     */
    public interface PositionListener {
        void onPosition(int position);
    }

    public static class PaginationConfiguration {
        private int position;
        private PositionListener listener;

        public PaginationConfiguration(final int position, final PositionListener listener) {
            this.position = position;
            this.listener = listener;
        }

        public int getPosition() {
            return position;
        }

        public PositionListener getListener() {
            return listener;
        }
    }

    /**
     * Wraps a configuration with a count of matches, raised in findMatchingConfigurations before
     * the listener is called.
     */
    static final class PaginationEmissionConfiguration {
        private PaginationConfiguration configuration;
        private int emitCount = 0;

        PaginationEmissionConfiguration(PaginationConfiguration configuration) {
            this.configuration = configuration;
        }

        void setEmitCount(int emitCount) {
            this.emitCount = emitCount;
        }

        int getEmitCount() {
            return emitCount;
        }

        PaginationConfiguration getConfiguration() {
            return configuration;
        }
    }

    public PaginatingAdapter(Context context, List items) {
        this(context, null, items);
    }

    public PaginatingAdapter(Context context, AdPresentation presentation, List items) {
        super(context, presentation, items);

        // Created only after super returns, because AdAdapter's constructor already calls back
        // into onItemsInjected.
        emissionConfigurations = new HashMap<>();
        loadingPosition = -1;

        // The loading row goes after any ads the super constructor added.
        initLoadingItem();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);

        // Item here is PaginatingAdapter.Item, which hides AdAdapter.Item, so ad rows keep 999
        // from super and loading rows get 157.
        if (getItem(position) instanceof Item) {
            viewType = 157;
        }

        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 157 ?
                new LoadingViewHolder(parent) :
                super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int viewType, int position) {
        if (viewType == 157) {
            bindLoadingViewHolder((LoadingViewHolder) holder, position);
        } else {
            super.bindItemViewHolder(holder, viewType, position);
        }
    }

    /**
     * Applies the stored visibility, so a GONE set by hideLoadingItem shows on the next bind, and
     * reports -2 to the active threshold's listener.
     */
    private void bindLoadingViewHolder(LoadingViewHolder holder, int position) {
        final Item item = (Item) getItem(position);
        holder.loaderView.show();
        holder.itemView.setVisibility(item.getVisibility());

        if (loadingPosition != -1) {
            emissionConfigurations.get(loadingPosition).getConfiguration().getListener().onPosition(-2);
        }
    }

    @Override
    protected void onItemsInjected(int count) {
        super.onItemsInjected(count);
        // Example: 2 ads injected gives 3, so a 20-entry list gets its threshold at 20 - 4 - 3 =
        // 13.
        injectedCount = count + 1;
    }

    /**
     * Visibility holds a View visibility constant; the 0 passed when a loading row is created is
     * View.VISIBLE.
     */
    public class Item extends ContentItem {

        private int visibility;

        public Item(int visibility) {
            super("", "", null,
                    new ContentItem.Self(new Link()));

            this.visibility = visibility;
        }

        public void setVisibility(int visibility) {
            this.visibility = visibility;
        }

        public int getVisibility() {
            return visibility;
        }
    }

    private void initLoadingItem() {
        List data = getItemList();

        data.add(new Item(0));

        notifyItemInserted(data.size() - 1);
    }

    /**
     * Expects the last entry to be the loading Item, or the cast throws. It changes only the model
     * and does not notify the adapter.
     */
    public void hideLoadingItem() {
        int position = getLastPosition();
        Item loadingItemForReexposure = (Item) getItemList().get(position);

        if (loadingItemForReexposure.getVisibility() != View.GONE) {
            loadingItemForReexposure.setVisibility(View.GONE);
        }
    }

    public void addPage(List items) {
        if (listUtils.isNotNullOrEmpty(items)) {
            int position = getLastPosition();
            List data = getItemList();

            // Drops the old loading row, appends the page and a new loading row at its spot,
            // injects ads from there, then moves the threshold.
            removeItemAt(data, position);
            appendItems(position, data, items);
            injectItems(position, data);
            removeLoadedConfiguration();
        } else {
            hideLoadingItemAndRefresh();
        }
    }

    private void appendItems(int position, List data, List items) {
        data.addAll(items);
        data.add(new PaginatingAdapter.Item(0));
        // Example: loading row at 9 removed, then 5 items and a loading row added give last index
        // 14, so 14 - 9 + 1 = 6 rows are announced.
        notifyItemRangeInserted(position, getLastPosition() - position + 1);
    }

    private void removeItemAt(List data, int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Retires the threshold that just fired and registers the next one for the same listener.
     */
    private void removeLoadedConfiguration() {
        if (loadingPosition != -1) {
            PaginationEmissionConfiguration loadedConfiguration =
                    emissionConfigurations.get(loadingPosition);
            emissionConfigurations.remove(loadingPosition);
            setLoadingThreshold(getItemList(), loadedConfiguration.getConfiguration().getListener());
        }
    }

    private int getLastPosition() {
        return getItemList().size() - 1;
    }

    public void setHasMorePages(boolean hasMorePages, PositionListener listener) {
        List data = getItemList();
        // More than 4 entries are needed for the size - 4 formula to give a threshold.
        if (hasMorePages && data.size() > 4) {
            setLoadingThreshold(data, listener);
        } else {
            // remove Loading item
            data.remove(data.size() - 1);
            emissionConfigurations.remove(loadingPosition);
            loadingPosition = -1;
        }
    }

    private void setLoadingThreshold(List<PaginationConfiguration> data, PositionListener listener) {
        // The raw value is registered before clamping, so a negative one is logged and skipped by
        // addPaginationConfiguration, and then becomes -1 here.
        loadingPosition = data.size() - 4 - injectedCount;
        addPaginationConfiguration(new PaginationConfiguration(loadingPosition, listener));
        if (loadingPosition < 0) {
            loadingPosition = -1;
        }

    }

    public void addPaginationConfiguration(PaginationConfiguration configuration) {
        int position = configuration.getPosition();
        if (position >= 0) {
            emissionConfigurations.put(position,
                    new PaginationEmissionConfiguration(configuration));
        } else {
            Log.e(logTag, "Threshold is less than 0.");
        }
    }

    /**
     * keySet is a live view of the map. Matching and notifying are both scheduled on the main
     * thread.
     */
    protected void checkPaginationThresholds(int position) {
        final Set<Integer> thresholds = emissionConfigurations.keySet();
        Observable.just(position)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(createThresholdMatcher(thresholds))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createEmissionAction());
    }

    private Action1<List<PaginationEmissionConfiguration>> createEmissionAction() {
        return PaginatingAdapter::notifyPositionListeners;
    }

    private static void notifyPositionListeners(List<PaginationEmissionConfiguration> configurations) {
        for (PaginationEmissionConfiguration emissionConfiguration : configurations) {
            emissionConfiguration.getConfiguration().getListener()
                    .onPosition(emissionConfiguration.getEmitCount());
        }
    }

    private Func1<Integer, List<PaginationEmissionConfiguration>> createThresholdMatcher(final Set<Integer> thresholds) {
        return (position) -> findMatchingConfigurations(thresholds, position);
    }

    private List findMatchingConfigurations(final Set thresholds, final Integer position) {
        List<PaginationEmissionConfiguration> configurations = new ArrayList<>();
        for (Integer threshold : (Set<Integer>) thresholds) {

            // Example: threshold 13 matches positions 13 and 26, giving emit counts 1 and then 2.
            // Zero positions and zero thresholds are skipped, which also keeps the modulo from
            // dividing by zero.
            if (position != 0 && threshold != 0 && position % threshold == 0) {
                PaginationEmissionConfiguration configuration = emissionConfigurations.get(threshold);
                configuration.setEmitCount(configuration.getEmitCount() + 1);
                configurations.add(configuration);
            }
        }
        return configurations;
    }

    /**
     * Inflates item_page_loading and finds its loader view.
     */
    static class LoadingViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        final OrigamiLoaderView loaderView;

        LoadingViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_page_loading);

            loaderView = itemView.findViewById(R.id.item_page_loading_loader_view);
        }
    }

    public void hideLoadingItemAndRefresh() {
        int position = getLastPosition();
        Item loadingItem = (Item) getItemList().get(position);

        // Runs only once per loading row, since a row already GONE is skipped.
        if (loadingItem.getVisibility() != View.GONE) {
            loadingItem.setVisibility(View.GONE);
            Observable.just(position)
                    .retry(3L)
                    .subscribeOn(Schedulers.io())
                    .doOnNext((Action1<Integer>) PaginatingAdapter::pauseBeforeNotify)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Action1<Integer>) this::notifyItemChanged, PaginatingAdapter::logNotifyError);
        }
    }

    /**
     * Runs on the io scheduler; if interrupted, it prints the trace and the notify still follows.
     */
    private static void pauseBeforeNotify(Integer position) {
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs; the loading row is left unrefreshed.
     */
    private static void logNotifyError(Throwable throwable) {
        Log.d(logTag, "Error notifying loading item.");
    }
}
