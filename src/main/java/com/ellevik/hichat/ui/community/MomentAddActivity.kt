/*
 * Composes a post made of text and up to nine images, then publishes it through one of two
 * view-model uploads chosen by the "page_type" extra. Images picked in the gallery are compressed
 * off the main thread and shown in a draggable grid that ends with a "添加" tile. Dragging and
 * deleting keep mSelectList and mFileList in the same order as the images in the grid. The publish
 * menu item starts the upload, and the observers hide the loading dialog, broadcast the page type
 * on success and close the screen.
 */
package com.ellevik.hichat.ui.community

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.vanniktech.emoji.EmojiEditText
import com.vanniktech.emoji.EmojiPopup
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.ProvinceBean
import com.ellevik.hichat.data.bean.community.ImagePreviewBean
import com.ellevik.hichat.databinding.ActivityMomentAddBinding
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.isNotBlank
import com.ellevik.hichat.ext.parseState
import com.ellevik.hichat.ext.showErrMessage
import com.ellevik.hichat.ui.base.BaseDbActivity
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.hichat.util.OptionsPickUtil
import com.ellevik.hichat.util.PictureSelectorGlideEngine
import com.ellevik.jetpackmvvm.ext.util.showToast
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jaaksi.pickerview.dataset.OptionDataSet
import org.jaaksi.pickerview.picker.OptionPicker
import top.zibin.luban.Luban

/**
 * 发布大厅动态或圈子动态
 */
class MomentAddActivity : BaseDbActivity<MomentAddViewModel, ActivityMomentAddBinding>() {

    companion object {
        const val PAGE_TYPE_ADD_COMMUNITY = "add_community"//发布大厅动态
        const val PAGE_TYPE_ADD_MOMENT = "add_moment"//发布圈子动态
        const val BUS_ADD_POST_TYPE = "add_post_type"//发布动态类型
    }

    /**
     * Chooses the toolbar title, which upload the publish button calls and the value posted on
     * BUS_ADD_POST_TYPE.
     */
    private lateinit var mPageType: String
    /**
     * Three location values taken from R.array.default_location and overwritten by the picker.
     * Index 0 is used only to restore the picker's first column, and indexes 1 and 2 are sent with
     * community posts, so the array needs at least three entries.
     */
    private lateinit var mSelectPos: Array<String>
    private lateinit var mAdapter: MomentAddAdapter
    /**
     * Stays null until cityListResult delivers a list, so the location row does nothing before
     * then.
     */
    private var mCityList: List<ProvinceBean>? = null
    private var mEmojiPop: EmojiPopup? = null
    private var mCityName: String = "北京市"
    private var mAreaName: String = "全市区"
    /**
     * Rows behind the adapter: one preview per file path, plus a trailing "添加" tile while fewer
     * than nine images are chosen.
     */
    private val mImgList: MutableList<ImagePreviewBean> = mutableListOf()
    /**
     * Passed back to the picker as selectionData, so reopening the gallery shows the earlier picks
     * already checked.
     */
    private var mSelectList = mutableListOf<LocalMedia>()
    /**
     * Files that get uploaded, in the same order as the images in the grid.
     */
    private var mFileList = mutableListOf<File>()

    override fun layoutId() = R.layout.activity_moment_add

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra falls back to the community page type.
        mPageType = intent.getStringExtra("page_type") ?: PAGE_TYPE_ADD_COMMUNITY
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.run {
            initClose(
                if (mPageType == PAGE_TYPE_ADD_COMMUNITY) "发布大厅动态" else "发布圈子动态"
            ) {
                finish()
            }
            this.inflateMenu(R.menu.menu_done)
            val menuItem = toolbar.menu.findItem(R.id.menu_done)
            menuItem.title ="发布"
            toolbar.setOnMenuItemClickListener {
                if (it.itemId == R.id.menu_done) {
                    // Publishing is blocked only when there are no images and the text is blank. A
                    // post with images may have empty text.
                    if (mFileList.isEmpty()) {
                        val et = this@MomentAddActivity.findViewById<EmojiEditText>(R.id.et_content)
                        if (!et.isNotBlank()) {
                            return@setOnMenuItemClickListener true
                        }
                    }
                    // Any other page type matches neither branch, so the click does nothing and no
                    // loading dialog appears.
                    when (mPageType) {
                        PAGE_TYPE_ADD_COMMUNITY -> {
                            showLoading("发布中...")
                            mViewModel.uploadCommunity9Img(
                                mFileList,
                                this@MomentAddActivity.findViewById<EmojiEditText>(R.id.et_content).text.toString(),
                                mSelectPos[1],
                                mCityName,
                                mSelectPos[2],
                                mAreaName
                            )
                        }
                        PAGE_TYPE_ADD_MOMENT -> {
                            showLoading("发布中...")
                            mViewModel.uploadMoment9Img(
                                mFileList,
                                this@MomentAddActivity.findViewById<EmojiEditText>(R.id.et_content).text.toString()
                            )
                        }
                    }
                }
                // Returning true consumes the click for every menu item, not only menu_done.
                true
            }
        }
        val editText = findViewById<EmojiEditText>(R.id.et_content).apply {
            requestFocus()
        }
        // Opens the keyboard on the field that just took focus, so the user can type at once.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)

        mEmojiPop = EmojiPopup.Builder.fromRootView(findViewById(R.id.root_view))
            .build(findViewById(R.id.et_content))
        mAdapter = MomentAddAdapter()
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = mAdapter
        }
        // The "添加" tile can be dragged too, which is why the delete and drag handlers skip it when
        // counting images.
        mAdapter.draggableModule.isDragEnabled = true
        mAdapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                val holder = viewHolder as BaseViewHolder
                // 拖动开始时放大
                ViewCompat.animate(holder.itemView).setDuration(200).scaleX(1.1f)
                    .scaleY(1.1f).start()
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int
            ) {
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                val holder = viewHolder as BaseViewHolder
                // 拖动结束时还原大小
                ViewCompat.animate(holder.itemView).setDuration(200).scaleX(1f).scaleY(1f).start()
                // The files and picks follow the order the images now show in.
                val order = mAdapter.data.filter { it.imgUrl != "添加" }.map { img -> mFileList.indexOfFirst { it.path == img.imgUrl } }
                // Example: the grid shows [B, 添加, A] and mFileList is [A, B], so order is [1, 0]
                // and both lists become [B, A].
                mFileList = order.mapTo(mutableListOf()) { mFileList[it] }
                mSelectList = order.mapTo(mutableListOf()) { mSelectList[it] }
            }
        })
        mAdapter.setOnItemClickListener { _, _, position ->
            when (mAdapter.getItem(position).imgUrl) {
                "添加" -> {
                    // At most nine images can be picked. The result comes back through
                    // onActivityResult with CHOOSE_REQUEST.
                    PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .imageEngine(PictureSelectorGlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.MULTIPLE)
                        .maxSelectNum(9)
                        .selectionData(mSelectList)
                        .isMaxSelectEnabledMask(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST)
                }
                else -> {}
            }
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ll_del -> {
                    // mSelectList and mFileList hold the images in the adapter's order. The "添加"
                    // tile may have been dragged before the image, so the image's index among the
                    // images is used for both lists.
                    val index = mAdapter.data.take(position).count { it.imgUrl != "添加" }
                    // The index is worked out before removeAt, because removing the row shifts the
                    // positions. Example: with [A, 添加, B], deleting position 2 gives index 1.
                    mAdapter.removeAt(position)
                    mSelectList.removeAt(index)
                    // Removal from mFileList is skipped when the index is past its end.
                    if (index < mFileList.size) {
                        mFileList.removeAt(index)
                    }
                    // A size of 8 after deleting means the grid was full at nine images and had no
                    // "添加" tile, so one is added back at the end.
                    if (mSelectList.size == 8) {
                        mAdapter.addData(ImagePreviewBean("添加"))
                    }
                }
            }
        }
        findViewById<TextView>(R.id.tv_location).text = mCityName + mAreaName
        findViewById<ImageView>(R.id.iv_open_emoji).setOnClickListener {
            mEmojiPop?.toggle()
        }
        findViewById<RelativeLayout>(R.id.rl_selectLocation).setOnClickListener {
            // Ignored until the city list has loaded.
            mCityList?.let { cityList ->
                OptionsPickUtil.getPickerView(this, 3, "", 16, 14, object : OptionPicker.OnOptionSelectListener {
                    override fun onOptionSelect(
                        picker: OptionPicker?,
                        position: IntArray?,
                        selectedSet: Array<out OptionDataSet?>?
                    ) {
                        // Stores the value of each of the three columns. Only the names from
                        // columns 1 and 2 are shown and sent.
                        mSelectPos[0] = selectedSet?.get(0)!!.value
                        mSelectPos[1] = selectedSet[1]!!.value
                        mSelectPos[2] = selectedSet[2]!!.value
                        mCityName = selectedSet[1]!!.charSequence.toString()
                        mAreaName = selectedSet[2]!!.charSequence.toString()
                        findViewById<TextView>(R.id.tv_location).text = mCityName + mAreaName
                    }
                })
                    .apply {
                        setData(cityList)
                        // Opens the picker on the values currently stored, which are the defaults
                        // until the user picks a location.
                        setSelectedWithValues(
                            mSelectPos[0],
                            mSelectPos[1],
                            mSelectPos[2]
                        )
                        show()
                    }
            }
        }
    }

    override fun initData() {
        // The matching hideLoading is in the cityListResult observer.
        showLoading()
        mSelectPos = resources.getStringArray(R.array.default_location)
        mViewModel.loadCity()
        // Uses mAdapter, which initView creates, so this relies on initView having run first.
        mImgList.add(ImagePreviewBean("添加"))
        mAdapter.setList(mImgList)
    }

    override fun createObserver() {
        mViewModel.cityListResult.observe(this, {
            hideLoading()
            mCityList = it
            // The location row is hidden when the list is null or empty. Community posts then keep
            // the default values.
            if (mCityList.isNullOrEmpty()) {
                findViewById<RelativeLayout>(R.id.rl_selectLocation).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.rl_selectLocation).visibility = View.VISIBLE
            }
        })
        mViewModel.publishPostResult.observe(this, {
            hideLoading()
            // On success it shows a toast, posts the page type so listeners can tell which kind of
            // post was added, refreshes the cached user for moment posts and closes the screen. On
            // failure it shows the error and stays open, so the user can retry.
            parseState(it, {
                showToast("发布成功")
                LiveEventBus.get(BUS_ADD_POST_TYPE, String::class.java).post(mPageType)
                if (mPageType == PAGE_TYPE_ADD_MOMENT) {
                    // 更新用户信息
                    appViewModel.userInfo.postValue(CacheUtil.getUser())
                }
                finish()
            }, {
                showErrMessage(it)
            })
        })
    }

    /**
     * Luban's get() compresses synchronously, so it runs on the IO dispatcher. An IOException is
     * passed to the caller.
     */
    private suspend fun compressFiles(pathList: MutableList<String>): MutableList<File> =
        withContext(Dispatchers.IO) {
            return@withContext Luban.with(this@MomentAddActivity).load(pathList).get()
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PictureConfig.CHOOSE_REQUEST &&
            resultCode == RESULT_OK
        ) {
            // Runs in a coroutine so that compressFiles can suspend without blocking the main
            // thread.
            launch {
                val list = PictureSelector.obtainMultipleResult(data)
                // The picker was given the earlier selection, so its result replaces the whole
                // selection rather than adding to it.
                mSelectList = list

                // The grid is rebuilt from scratch, so any earlier drag order is replaced by the
                // picker's order.
                mImgList.clear()
                val pathList = mutableListOf<String>()
                mSelectList.forEach {
                    pathList.add(it.realPath)
                }
                showLoading("正在处理文件...")
                // The previews show the compressed files (the picked ones where compression
                // fails), and these same files are what gets uploaded.
                mFileList = try {
                    compressFiles(pathList)
                } catch (e: IOException) {
                    pathList.mapTo(mutableListOf()) { File(it) }
                }
                mFileList.forEach {
                    mImgList.add(ImagePreviewBean(it.path))
                }

                // Example: nine images leave no "添加" tile, while eight get one at the end.
                if (list.size < 9) {
                    mImgList.add(ImagePreviewBean("添加"))
                }
                mAdapter.setList(mImgList)
                hideLoading()
            }
        }
    }

}
