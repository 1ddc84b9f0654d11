/*
 * Callback that DatabaseProxy.transact runs with the opened wrapper; it emits TransactionItems,
 * which then schedule the close.
 */
package com.fenbevex.android.foodnetwork.database;

import com.fenbevex.android.foodnetwork.models.dto.ContentItem;

import rx.Observable;

interface TransactionListener {
    <T extends ContentItem> Observable<TransactionItem<T>> transact(DatabaseWrapper db);

}
