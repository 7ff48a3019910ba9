/*
 * Lets the user pick a place on an AMap map and send it back as a PositionEntity. When started
 * with a "position" extra, it instead shows that fixed place and offers to open it in an installed
 * map app. A one-shot device fix arrives in onLocationChanged, which stores the own position,
 * places the marker and, in pick mode, centres the camera and makes the fix the current selection.
 * In pick mode, keyword searches through PoiSearchTask and reverse geocoding after user drags both
 * fill the POI list through setAdapterData. mUserTouchMoveCamera is shared between the click
 * handlers and the camera listener, so that moves made by code do not start reverse geocoding.
 */
package com.ellevik.hichat.ui.chat

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.PositionEntity
import com.ellevik.hichat.ui.base.BaseActivity
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.hichat.util.MapUtils
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.util.showToast
import com.ellevik.jetpackmvvm.ext.view.clickNoRepeat
import com.ellevik.jetpackmvvm.util.ActivityMessenger
import com.ellevik.jetpackmvvm.util.logger.KLog
import kotlinx.android.synthetic.main.activity_map_location.*

class MapLocationActivity :
    BaseActivity<BaseViewModel>(),
    AMapLocationListener,
    GeocodeSearch.OnGeocodeSearchListener {
    private lateinit var mMapView: MapView
    private lateinit var mAMap: AMap
    private lateinit var mPoiSearchTask: PoiSearchTask
    // The current selection: the place returned by the send button and the target of the
    // open-in-map dialog. It stays null until a fix, a list tap or the intent extra sets it, and
    // while null both buttons do nothing.
    private var mPositionEntity: PositionEntity? = null
    // Created on the first successful fix only; later fixes move this same marker.
    private var mLocationMarker: Marker? = null
    private var mMinePosition: LatLng? = null
    // The device fix as an entity, kept so the own-position button can restore it as the
    // selection.
    private var mMinePositionEntity: PositionEntity? = null
    private lateinit var mAdapter: RecomandAdapter
    // True when the intent carried a "position" extra. Set once, before initMapLocation reads it,
    // and never changed.
    private var mIsNavigation = false
    // Starts false, so the first camera move after launch, which comes from code, does not
    // reverse-geocode. Code moves reset it to false, and the camera listener sets it back to true
    // after each move ends.
    private var mUserTouchMoveCamera = false
    private lateinit var mAmapSearch: GeocodeSearch
    private lateinit var mLocationClient: AMapLocationClient


    override fun layoutId(): Int = R.layout.activity_map_location
    override fun initView(savedInstanceState: Bundle?) {
        // In navigation mode the search box is hidden, the navigation row is shown, and the passed
        // entity becomes the selection that the map centres on.
        intent.getParcelableExtra<PositionEntity>("position")
            ?.let {
                mIsNavigation = true
                mPositionEntity = it
                view_search.visibility = View.GONE
                rl_navigation.visibility = View.VISIBLE
            }
        // Must run after the intent check, because it branches on mIsNavigation both for the
        // camera listener and for the initial camera move.
        initMapLocation(savedInstanceState)

        mPoiSearchTask = PoiSearchTask(this)
        mPoiSearchTask.setListener(object : PoiSearchTask.OnPoiSearchResultListener {
            override fun onSearchHasData(entityList: List<PoiItem>) {
                setAdapterData(entityList)
            }
        })

        view_search.setIconifiedByDefault(false)
        view_search.imeOptions = EditorInfo.IME_ACTION_SEARCH
        view_search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Searches within the cached user's area code, or an empty city code when no user is
            // cached. Results come back through the listener set above.
            override fun onQueryTextSubmit(query: String?): Boolean {
                val cityCode = CacheUtil.getUser()?.areaCode ?: ""
                mPoiSearchTask.search(query ?: "", cityCode)
                // Returning false keeps SearchView's default submit handling.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }

        })
        recycler_view.layoutManager = LinearLayoutManager(this)
        mAdapter = RecomandAdapter()
        recycler_view.adapter = mAdapter
        // A tap clears the query, shows the POI title as the hint, hides the list, and makes the
        // POI the selection.
        mAdapter.setOnItemClickListener { _, _, position ->
            val poiItem = mAdapter.getItem(position)
            view_search.setQuery("", false)
            view_search.queryHint = poiItem.title
            recycler_view.visibility = View.GONE

            val latLng =
                LatLng(poiItem.latLonPoint.latitude, poiItem.latLonPoint.longitude)
            // Cleared so the camera listener skips this animation. Otherwise the map would
            // reverse-geocode the POI just chosen and reopen the list.
            mUserTouchMoveCamera = false
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f))
            mPositionEntity = PositionEntity(
                poiItem.latLonPoint.latitude,
                poiItem.latLonPoint.longitude,
                poiItem.title,
                poiItem.snippet,
                poiItem.cityName
            )
        }

        fbtn_position.clickNoRepeat {
            // This animation is also a programmatic move, so it must not reverse-geocode. The
            // selection is reset to the device's own fix; before any fix the tap does nothing.
            val minePosition = mMinePosition ?: return@clickNoRepeat
            mUserTouchMoveCamera = false
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(minePosition, 18f))
            mPositionEntity = mMinePositionEntity
        }

        // Returns the selection to the caller under the key "position"; the rest of the handling
        // is left to ActivityMessenger.
        btn_sendPosition.clickNoRepeat {
            mPositionEntity?.let {
                ActivityMessenger.finish(this, "position" to it)
            }
        }

        iv_navigation.clickNoRepeat {
            showGo2MapDialog()
        }
    }

    // Reads the selection once when the dialog opens. Each option closes the dialog, then either
    // opens the matching external map app at that point with its poiDesc, or shows a toast when
    // that app is missing.
    private fun showGo2MapDialog() {
        mPositionEntity?.let { position ->
            val latLng = LatLng(position.latitue, position.longitude)
            // lifecycleOwner ties the bottom sheet to this activity, so it is dismissed along with
            // it.
            MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).lifecycleOwner(this).apply {
                cornerRadius(10f)
                title(text = "好逊")
                customView(R.layout.dialog_open_map)

                val tvBMap = getCustomView().findViewById<TextView>(R.id.tv_bmap)
                val tvAMap = getCustomView().findViewById<TextView>(R.id.tv_amap)
                val tvTMap = getCustomView().findViewById<TextView>(R.id.tv_tmap)
                tvBMap.clickNoRepeat {
                    dismiss()
                    if (MapUtils.haveBaiduMap(this@MapLocationActivity)) {
                        MapUtils.openBaiduMap(this@MapLocationActivity, latLng, position.poiDesc)
                    } else {
                        showToast("您没有安装百度地图哦")
                    }
                }
                tvAMap.clickNoRepeat {
                    dismiss()
                    if (MapUtils.haveGaodeMap(this@MapLocationActivity)) {
                        MapUtils.openGaodeMap(this@MapLocationActivity, latLng, position.poiDesc)
                    } else {
                        showToast("您没有安装高德地图哦")
                    }
                }
                tvTMap.clickNoRepeat {
                    dismiss()
                    if (MapUtils.haveTencentMap(this@MapLocationActivity)) {
                        MapUtils.openTentcentMap(this@MapLocationActivity, latLng, position.poiDesc)
                    } else {
                        showToast("您没有安装腾讯地图哦")
                    }
                }
                negativeButton(text = "关闭") {
                    dismiss()
                }
                show()
            }
        }
    }

    // An empty list is ignored, so the previous rows and list visibility stay as they are.
    private fun setAdapterData(poiItemList: List<PoiItem>) {
        if (poiItemList.isNotEmpty()) {
            // 重新设置列表高度
            val params = recycler_view.layoutParams as LinearLayout.LayoutParams
            mAdapter.setList(poiItemList)
            // More than four rows caps the list at a third of the screen height; for example, 7
            // results on a 1920 px screen give a 640 px list. Four rows or fewer use WRAP_CONTENT.
            if (poiItemList.size > 4) {
                params.height = ScreenUtil.getScreenHeight(this) / 3
                recycler_view.layoutParams = params
            } else {
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT

            }
            recycler_view.visibility = if (poiItemList.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    // Sets up the MapView, starts the one-shot location request, styles the location dot, and in
    // pick mode listens for camera moves. In navigation mode it instead centres on the passed
    // place.
    private fun initMapLocation(savedInstanceState: Bundle?) {
        // 地图设置
        mMapView = findViewById(R.id.mapView)
        // MapView needs the saved state passed to onCreate here. onResume, onPause and onDestroy
        // below forward the other lifecycle calls it requires.
        mMapView.onCreate(savedInstanceState)
        mAMap = mMapView.map
        // 定位功能
        mLocationClient = AMapLocationClient(applicationContext)
        // 初始化定位参数
        val locationOption = AMapLocationClientOption().apply {
            // 设置定位模式为高精度模式
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            // 设置回调
            mLocationClient.setLocationListener(this@MapLocationActivity)
            // 设置单次定位
            isOnceLocation = true
            // Address details make poiName, address and city available on the fix, and
            // onLocationChanged copies them into mMinePositionEntity.
            isNeedAddress = true
        }
        // 设置定位参数
        mLocationClient.setLocationOption(locationOption)
        // 启动定位
        mLocationClient.startLocation()

        // 自定义蓝点样式
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.my_position))
        myLocationStyle.strokeColor(Color.parseColor("#9BC3FF"))
        myLocationStyle.radiusFillColor(Color.parseColor("#669BC3FF"))
        // LOCATION_TYPE_SHOW draws the location dot without moving the camera to it; camera moves
        // are done explicitly in onLocationChanged.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW)

        // 将自定义的定位样式设置给 AMap
        mAMap.myLocationStyle = myLocationStyle
        mAMap.uiSettings.isMyLocationButtonEnabled = true
        mAMap.isMyLocationEnabled = true

        // Only pick mode listens to the camera, so navigation mode never reverse-geocodes or fills
        // the list.
        if (!mIsNavigation) {
            // 地图移动
            mAMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
                override fun onCameraChange(cameraPosition: CameraPosition) {

                }

                // Example: a fix animates the camera while the flag is false, so nothing is looked
                // up and the flag becomes true. A later drag by the user then finishes with the
                // flag true and reverse-geocodes the new centre.
                override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                    if (mUserTouchMoveCamera) {
                        getAddressByLatlng(cameraPosition.target)
                        KLog.d(cameraPosition.toString())
                    }
                    mUserTouchMoveCamera = true
                }
            })
        }
        // 设置geo解析回调
        mAmapSearch = GeocodeSearch(this)
        mAmapSearch.setOnGeocodeSearchListener(this)

        // The camera animates to the passed place, and the address panel shows a fixed label with
        // its description.
        if (mIsNavigation) {
            mPositionEntity?.let { positionEntity ->
                val latLng = LatLng(positionEntity.latitue, positionEntity.longitude)
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f))
                tv_address.text = "位置信息"
                tv_detailAddress.text = positionEntity.poiDesc
            }
        }
    }

    /**
     * 坐标转地址
     */
    private fun getAddressByLatlng(latLng: LatLng) {
        val latLonPoint = LatLonPoint(latLng.latitude, latLng.longitude)
        val query = RegeocodeQuery(latLonPoint, 500f, "autonavi")
        mAmapSearch.getFromLocationAsyn(query)
    }

    /**
     * 定位回调监听
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        if (aMapLocation != null) {
            if (aMapLocation.errorCode == 0) {
                // 设置经纬度
                val latLng = LatLng(aMapLocation.latitude, aMapLocation.longitude)
                mMinePosition = latLng
                mMinePositionEntity = PositionEntity(
                    mMinePosition!!.latitude,
                    mMinePosition!!.longitude,
                    aMapLocation.poiName,
                    aMapLocation.address,
                    aMapLocation.city
                )
                // 首次定位时创建标记，之后只更新位置
                if (mLocationMarker == null) {
                    mLocationMarker = mAMap.addMarker(
                        MarkerOptions()
                            .position(latLng)
                            .draggable(true)
                            .setFlat(true)
                    )
                    mLocationMarker!!.showInfoWindow()
                    if (!mIsNavigation) {
                        // In pick mode the marker is pinned to the centre pixel of the map view,
                        // so it stays under the camera target as the user drags.
                        mLocationMarker!!.setPositionByPixels(mMapView.width / 2, mMapView.height / 2)
                    } else {
                        // In navigation mode the marker is placed on the passed place rather than
                        // on the device.
                        mPositionEntity?.let { positionEntity ->
                            mLocationMarker!!.position = LatLng(positionEntity.latitue, positionEntity.longitude)
                        }
                    }
                } else {
                    mLocationMarker!!.position = latLng
                }
                // The flag is not cleared here. After the first fix it is already true, so this
                // animation can end in a reverse geocode of the device position.
                if (!mIsNavigation) {
                    view_search.queryHint = aMapLocation.poiName
                    mPositionEntity = mMinePositionEntity
                    mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f))
                }
            } else {
                KLog.e(
                    "AmapError",
                    "location Error, ErrCode:" + aMapLocation.errorCode + ", errInfo:" + aMapLocation.errorInfo
                )
            }
        }
    }

    // Handles results only when rCode equals 1000.
    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
        if (regeocodeResult != null && rCode == 1000) {
            val result = regeocodeResult.regeocodeAddress
            // 获取详细地址
            val address = result.formatAddress.drop(9)
            val pois = result.pois
            // The POIs near the new centre replace the suggestion list. A null or failed result is
            // ignored.
            setAdapterData(pois)
            KLog.i("查询经纬度对应详细地址：\n$address")
        }
    }

    // Only logs the first geocode match, and shows a toast when a 1000 result has no addresses.
    // This class itself only sends reverse-geocode queries, through getAddressByLatlng.
    override fun onGeocodeSearched(geocodeResult: GeocodeResult?, code: Int) {
        // 解析result获取坐标信息
        if (code == 1000) {
            if (geocodeResult != null && geocodeResult.geocodeAddressList != null
                && geocodeResult.geocodeAddressList.size > 0
            ) {
                val address = geocodeResult.geocodeAddressList[0]
                val latitude = address.latLonPoint.latitude
                val longitude = address.latLonPoint.longitude
                val adcode = address.adcode
                KLog.e("地理编码", "" + adcode)
                KLog.e("纬度latitude", "" + latitude.toString())
                KLog.e("经度longititude", "" + longitude.toString())
            } else {
                showToast("地址名出错")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    // Releases the location client as well as the map, since the client was built on the
    // application context.
    override fun onDestroy() {
        super.onDestroy()
        mLocationClient.onDestroy()
        mMapView.onDestroy()
    }

    // Back goes through ActivityMessenger.finish with no extras, so the caller gets no position.
    override fun onBackPressed() {
        ActivityMessenger.finish(this)
    }

    // Shows each POI's title and snippet; taps are handled by the listener set in initView.
    inner class RecomandAdapter
        : BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_position_item) {

        override fun convert(holder: BaseViewHolder, item: PoiItem) {
            holder.setText(R.id.tv_title, item.title)
            holder.setText(R.id.tv_subTitle, item.snippet)
        }
    }
}
