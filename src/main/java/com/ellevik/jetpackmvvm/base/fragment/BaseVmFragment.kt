/*
 * Base fragment that inflates layoutId() as its view; once the view exists it creates the
 * ViewModel from the first type argument, ties its loading messages to showLoading and hideLoading
 * for the view's lifetime, and calls initView, createObserver and initData in that order.
 * lazyLoadData runs only on the first onResume of the fragment instance.
 */
package com.ellevik.jetpackmvvm.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.base.viewmodel.viewModelClass

/**
 * Base of the app's fragments. The ViewModel's class is the first type argument the page gives
 * its base class; lazyLoadData runs once, when the fragment is first resumed.
 */
abstract class BaseVmFragment<VM : BaseViewModel> : Fragment() {

    lateinit var mViewModel: VM

    lateinit var mActivity: AppCompatActivity

    lateinit var mRootView: View

    /**
     * Kept on the fragment instance, so when only the view is recreated, as on return from the
     * back stack, lazyLoadData does not run again.
     */
    private var isFirstResume = true

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    open fun initData() {}

    open fun lazyLoadData() {}

    abstract fun showLoading(message: String = "请求网络中...")

    abstract fun hideLoading()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the host is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(layoutId(), container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, not its activity, so each fragment instance gets its own
        // ViewModel.
        mViewModel = ViewModelProvider(this).get(viewModelClass())
        // Tied to the view's lifecycle, so the observer goes away with the view and a fresh one is
        // added when the view is recreated.
        mViewModel.loadingChange.observe(viewLifecycleOwner) { if (it == null) hideLoading() else showLoading(it) }
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
            lazyLoadData()
        }
    }
}
