package com.fenbevex.android.foodnetwork.adapters.classes.listeners

/**
 * Hears a tap on a browse-by-difficulty card: the item with its difficulty label. It is the
 * block adapter's classes action listener under the name the classes tab gives it.
 */
interface DifficultyListener : CollectionItemActionListener
