/*
 * Base fragment that rechecks connectivity through its host activity on resume and shows a generic
 * error toast for any failure. Showing and hiding the loading state defer to the ContractView
 * defaults.
 */
package com.fenbevex.android.foodnetwork.app.base

import androidx.fragment.app.Fragment
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.app.ContractView
import com.fenbevex.android.foodnetwork.app.showToast

open class BaseFragment : Fragment(), ContractView {

    override fun onResume() {
        super.onResume()
        // Casts the host to BaseActivity, so hosting this fragment in any other activity throws.
        baseActivity.checkNetworkState()
    }

    override fun showLoading() {
        super.showLoading()
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    override fun showError(throwable: Throwable) {
        showToast(R.string.error_default)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
