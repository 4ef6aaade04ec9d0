/*
 * Opens navigation to a fixed address in one of three external map apps from a sliding-up dialog.
 * Each button dismisses the dialog, then checks that its app's package is installed and shows a
 * toast if it is not. btnMapBaidu sends lat and lng as given, while btnMapGaode and btnMapTencent
 * send locationMap, the converted pair stored as [lng, lat].
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.DialogNaviBinding
import com.rentetec.xkapp.ext.onExecClick
import kotlin.math.atan2
import kotlin.math.sqrt

class NaviDialog(
    context: Context, val address: String, val lat: Double, val lng: Double
) : BaseSlidingUpDialog<DialogNaviBinding>(context) {
    /**
     * Because it is lazy, the conversion runs only if btnMapGaode or btnMapTencent is clicked, and
     * at most once per dialog.
     */
    private val locationMap by lazy {
        bdToGaoDeOrTenCent(lat, lng)
    }


    override fun initData() {


    }

    override fun initListener() {

        vb.btnMapGaode.onExecClick {
            dismiss()
            if (locationMap.isNotEmpty()) {
                if (AppUtils.isAppInstalled("com.autonavi.minimap")) {
                    // Index 1 goes in as lat and index 0 as lon. The address is URI-encoded so
                    // reserved characters survive in the query.
                    val sb = StringBuffer("androidamap://navi?" + "sourceApplication=" + "amap").append("&lat=" + locationMap[1]).append("&lon=" + locationMap[0])
                        .append("&keywords=" + Uri.encode(address)).append("&dev=" + 0).append("&style=" + 2)

                    val goNaviIntent = Intent("android.intent.action.VIEW", Uri.parse(sb.toString()))
                    goNaviIntent.setPackage("com.autonavi.minimap")
                    context.startActivity(goNaviIntent)
                } else {
                    ToastUtils.showShort("请先下载安装高德地图app");
                }
            }

        }

        vb.btnMapBaidu.onExecClick {
            dismiss()
            if (AppUtils.isAppInstalled("com.baidu.BaiduMap")) {
                val intent = Intent()
                // Latitude comes first, then the address after "|name:", with the app_name string
                // sent as src.
                intent.data = Uri.parse("baidumap://map/direction?" + "destination=latlng:" + lat + "," + lng + "|name:" + address + "&mode=driving&src=" + context.getString(
                    R.string.app_name
                ))
                context.startActivity(intent)
            } else {
                ToastUtils.showShort("请先下载安装百度地图app");
            }

        }

        vb.btnMapTencent.onExecClick {
            dismiss()
            if (locationMap.isNotEmpty()) {
                if (AppUtils.isAppInstalled("com.tencent.map")) {
                    val sbUri = StringBuffer("qqmap://map/routeplan").append("?type=drive")
                    sbUri.append("&tocoord=")
                    // tocoord takes latitude first, so index 1 comes before index 0.
                    sbUri.append(locationMap[1])
                    sbUri.append(",")
                    sbUri.append(locationMap[0])
                    sbUri.append("&to=" + Uri.encode(address))
                    val intentTencent = Intent("android.intent.action.VIEW", Uri.parse(sbUri.toString()))
                    context.startActivity(intentTencent)
                } else {
                    ToastUtils.showShort("请先下载安装腾讯地图app");
                }
            }
        }
    }




    // Converts BD-09 coordinates to GCJ-02; returns [lng, lat]
    private fun bdToGaoDeOrTenCent(bd_lat: Double, bd_lon: Double): DoubleArray {
        val gaoDePos = DoubleArray(2)
        val X_PI = Math.PI * 3000.0 / 180.0
        // The offsets are removed first, and then the point is treated in polar form: z is the
        // corrected radius and theta the corrected angle. Cos and sin project them back to
        // longitude at index 0 and latitude at index 1.
        val x = bd_lon - 0.0065
        val y = bd_lat - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI)
        val theta = atan2(y, x) - 0.000003 * Math.cos(x * X_PI)
        gaoDePos[0] = z * Math.cos(theta)
        gaoDePos[1] = z * Math.sin(theta)
        return gaoDePos
    }

}
