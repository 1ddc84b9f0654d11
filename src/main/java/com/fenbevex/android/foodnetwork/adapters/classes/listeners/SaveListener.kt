/*
 * Marker interface with no methods; NextUpAdapter only forwards it to NextUpSaveViewHolder.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.listeners

interface SaveListener
