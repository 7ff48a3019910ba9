/*
 * Base activity that sets the content view, obtains the page's ViewModel from the class given as
 * its first type argument, and ties the ViewModel's loading messages to showLoading and
 * hideLoading. Subclasses then get initView, createObserver and initData, in that order, on each
 * creation.
 */
package com.ellevik.jetpackmvvm.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.base.viewmodel.viewModelClass

/**
 * Base of the app's activities. The ViewModel's class is the first type argument the page gives
 * its base class.
 */
abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var mViewModel: VM

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    open fun initData() {}

    abstract fun showLoading(message: String = "请求网络中...")

    abstract fun hideLoading()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initContentView()
        // Done after the content view so initView can use both; the class is read by reflection
        // and only works when the page's own superclass declaration names the ViewModel first.
        mViewModel = ViewModelProvider(this).get(viewModelClass())
        // Null hides the dialog and any message shows it; only values set after this call reach
        // the observer.
        mViewModel.loadingChange.observe(this) { if (it == null) hideLoading() else showLoading(it) }
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    protected open fun initContentView() = setContentView(layoutId())
}
