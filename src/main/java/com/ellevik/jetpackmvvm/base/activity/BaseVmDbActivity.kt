package com.ellevik.jetpackmvvm.base.activity

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * An activity whose content is the data binding of layoutId(). The binding is not checked
 * against DB.
 */
abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmActivity<VM>() {

    lateinit var mDatabind: DB

    override fun initContentView() {
        mDatabind = DataBindingUtil.setContentView(this, layoutId())
    }
}
