package com.fenbevex.android.foodnetwork.app

/**
 * Default no-op bodies let views override only what they use.
 */
interface ContractView {
    fun showLoading() {
        /* Optional contract */
    }

    fun showError(throwable: Throwable) {
        /* Optional contract */
    }

    fun hideLoading() {
        /* Optional contract */
    }
}
