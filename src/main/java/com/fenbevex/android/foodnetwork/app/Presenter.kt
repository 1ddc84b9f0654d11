/*
 * Attaches and detaches a view; being contravariant in V, broader presenters can substitute.
 */
package com.fenbevex.android.foodnetwork.app

interface Presenter<in V : ContractView> {
    fun attach(view: V)
    fun detach(view: V)
}
