/*
 * Hosts the maintenance screen: it reads the serializable payload from the launching intent and
 * hands it, as arguments, to a SystemMaintenanceFragment loaded into the container.
 */
package com.allelio.gosport.ui.login_register

import android.os.Bundle
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseActivity
import com.allelio.gosport.constant.Constants
import com.allelio.library.base.BasePresenter
import com.allelio.library.fragmentation.ISupportFragment
import java.io.Serializable

class SystemMaintenanceActivity: BaseActivity<BasePresenter>(){
    override fun getLayoutId(): Int = R.layout.activity_system_maintenance

    override fun initPresenter() {

    }

    override fun initView() {

       val data: Serializable? = intent.getSerializableExtra(Constants.INTENT_DATA)

        // Skips building a new fragment when one is already attached, as after the activity is
        // recreated, so a second copy is not loaded.
        if (findFragment(SystemMaintenanceFragment::class.java) == null) {
            val bundle = Bundle()
            // Forwarded even when null; the fragment checks the payload's type before using it.
            bundle.putSerializable(Constants.INTENT_DATA, data)
            val fragment = SystemMaintenanceFragment()
            fragment.arguments = bundle
            loadRootFragment(R.id.fl_container, fragment as ISupportFragment)
        }

    }
}
