/*
 * Click listener that captures a card, a collection item, a position and a list when it is built.
 * On each click it forwards them, plus the clicked View, to onPlayEpisodeClick on the stored
 * UtilityCardViewHolder2.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder;

import android.view.View;

import com.veltavo.fnplus.shared.network.dto.CollectionItem;
import com.veltavo.fnplus.shared.network.response.utility.UtilityCard;

import java.util.List;

public final class BlockItemClickListener implements View.OnClickListener {
    public final UtilityCardViewHolder2 viewHolder;

    public final UtilityCard.Card card;

    public final CollectionItem collectionItem;

    /**
     * Fixed at construction, so a later click passes this value rather than one looked up at click
     * time.
     */
    public final int position;

    public final List list;

    public BlockItemClickListener(UtilityCardViewHolder2 utilityCardViewHolder2, UtilityCard.Card card, CollectionItem collectionItem, int position, List list) {
        this.viewHolder = utilityCardViewHolder2;
        this.card = card;
        this.collectionItem = collectionItem;
        this.position = position;
        this.list = list;
    }

    @Override
    public final void onClick(View view) {
        this.viewHolder.onPlayEpisodeClick(this.card, this.collectionItem, this.position, this.list, view);
    }
}
