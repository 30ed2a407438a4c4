/*
 * Receives map search results. A reverse-geocode result becomes an address string and a region in
 * the shared local info, then message 25 refreshes the title bar. A driving route result is drawn
 * on the current map activity as a step overlay. POI results are only printed, and the bus,
 * suggestion, transit and walking callbacks do nothing.
 */
package com.ok619.bbx;

import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKGeocoderAddressComponent;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.ok619.bbx.core.MessageHelper;
import com.ok619.bbx.util.AppUtils;

import java.util.Iterator;
import java.util.List;

final class MapSearchListener implements MKSearchListener {
    MapSearchListener(BbxApplication paramBbbApplication) {
        application = paramBbbApplication;
    }

    final BbxApplication application;

    /**
     * Only result code 0 is handled; any other code leaves local info unchanged.
     */
    public final void onGetAddrResult(MKAddrInfo paramMKAddrInfo, int paramInt) {
        if (paramInt == 0) {
            MKGeocoderAddressComponent localMKGeocoderAddressComponent = paramMKAddrInfo.addressComponents;
            List localList = paramMKAddrInfo.poiList;
            StringBuffer localStringBuffer = new StringBuffer();
            String countyJson = "";

            // A province whose name ends with 市 is neither appended to the address nor used as the
            // region.
            if (AppUtils.isNotEmpty(localMKGeocoderAddressComponent.province)
                    && !localMKGeocoderAddressComponent.province.endsWith("市")) {
                localStringBuffer.append(localMKGeocoderAddressComponent.province);
                countyJson = localMKGeocoderAddressComponent.province;
            }

            // countyJson is overwritten by each later non-empty level, so the region ends as the
            // most specific one present; e.g. province A, city B and an empty district give region
            // B.
            if (AppUtils.isNotEmpty(localMKGeocoderAddressComponent.city)) {
                localStringBuffer.append(localMKGeocoderAddressComponent.city);
                countyJson = localMKGeocoderAddressComponent.city;
                BbxApplication.localInfo.setCity(countyJson);
            }
            if (AppUtils.isNotEmpty(localMKGeocoderAddressComponent.district)) {
                localStringBuffer.append(localMKGeocoderAddressComponent.district);
                countyJson = localMKGeocoderAddressComponent.district;
            }

            if (AppUtils.isNotEmpty(localMKGeocoderAddressComponent.street))
                localStringBuffer.append(localMKGeocoderAddressComponent.street);
            if (AppUtils.isNotEmpty(localMKGeocoderAddressComponent.streetNumber))
                localStringBuffer.append(localMKGeocoderAddressComponent.streetNumber);

            if (localList != null) {
                int i = 1;

                MKPoiInfo poiInfo;
                // at most the first three POI names are appended
                for (Iterator localIterator = localList.iterator(); localIterator.hasNext(); i++) {
                    // i starts at 1 and grows after each append, so the fourth pass breaks; five
                    // POIs yield ";P1;P2;P3".
                    if (i > 3)
                        break;
                    poiInfo = (MKPoiInfo) localIterator.next();
                    localStringBuffer.append(";" + poiInfo.name);
                }
            }

            Log.d("定位成功！", "地址： " + localStringBuffer.toString());
            BbxApplication.localInfo.setAddress(localStringBuffer.toString());
            BbxApplication.localInfo.setRegion(countyJson);
            // Message 25 makes MessageHandler write localInfo's title text into the current
            // activity's title bar, so the address and region are stored before it is sent.
            MessageHelper.sendMessage(25);
        }
    }

    public final void onGetBusDetailResult(MKBusLineResult paramMKBusLineResult, int paramInt) {
    }

    /**
     * currentActivity is cast to BaiduMapActivity without a type check, so this callback expects
     * the map screen to be in front.
     */
    public final void onGetDrivingRouteResult(MKDrivingRouteResult paramMKDrivingRouteResult, int paramInt) {
        BaiduMapActivity baiduMapActivity = null;
        if (application.currentActivity != null) {
            baiduMapActivity = (BaiduMapActivity) application.currentActivity;
            // A new, empty overlay is assigned before the result is checked. On failure, message
            // 31 therefore finds a non-null overlay and takes its clearing branch: it nulls the
            // overlay, restores the nav icon and hides the step buttons instead of searching
            // again.
            baiduMapActivity.pointOverlay = new RouteStepOverlay(baiduMapActivity, baiduMapActivity, baiduMapActivity.mapView);
        }

        if (paramInt != 0 || paramMKDrivingRouteResult == null) {
            if (baiduMapActivity != null) {
                MessageHelper.sendMessage(31);
            }
            // Code 100 also shows a toast telling the user to walk there.
            if (paramInt == 100 && baiduMapActivity != null)
                Toast.makeText(baiduMapActivity, "您就在附近，步行前往即可！", Toast.LENGTH_SHORT).show();
        } else if (baiduMapActivity != null) {
            // Only the first route of the first plan is drawn, and the toast shows its distance in
            // metres.
            baiduMapActivity.pointOverlay.setData(paramMKDrivingRouteResult.getPlan(0).getRoute(0));
            Toast.makeText(baiduMapActivity, "相距为" + paramMKDrivingRouteResult.getPlan(0).getRoute(0).getDistance() + "米！", Toast.LENGTH_SHORT).show();
            baiduMapActivity.mapView.getOverlays().add(baiduMapActivity.pointOverlay);
            baiduMapActivity.mapView.invalidate();
            baiduMapActivity.mapView.getController().animateTo(paramMKDrivingRouteResult.getStart().pt);
            // Tapping item 0 selects the first step, which disables the previous button and places
            // the detail bubble.
            baiduMapActivity.pointOverlay.onTap(0);
        }
    }

    /**
     * Builds ";name===address" for every POI and prints it; the end marker is printed even when
     * the result is null.
     */
    public final void onGetPoiResult(MKPoiResult paramMKPoiResult, int paramInt1, int paramInt2) {
        if ((paramMKPoiResult != null) && (paramMKPoiResult.getAllPoi() != null)) {
            List localList = paramMKPoiResult.getAllPoi();
            StringBuffer localStringBuffer = new StringBuffer();
            Iterator localIterator = localList.iterator();

            while (localIterator.hasNext()) {
                MKPoiInfo localMKPoiInfo = (MKPoiInfo) localIterator.next();
                localStringBuffer.append(";" + localMKPoiInfo.name + "===" + localMKPoiInfo.address);
            }

            System.out.println(localStringBuffer.toString());
        }

        System.out.println("poi结束");
    }

    public final void onGetSuggestionResult(MKSuggestionResult paramMKSuggestionResult, int paramInt) {
    }

    // 短程交通信息搜索接口
    public final void onGetTransitRouteResult(MKTransitRouteResult paramMKTransitRouteResult, int paramInt) {
    }

    // 查询步行搜索结果
    public final void onGetWalkingRouteResult(MKWalkingRouteResult paramMKWalkingRouteResult, int paramInt) {
    }
}
