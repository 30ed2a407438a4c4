// Stand-in for the map SDK (com.baidu.mapapi), which can't be had here: only what the app calls.
package com.baidu.mapapi;

import java.util.ArrayList;

public class MKAddrInfo {
    public MKGeocoderAddressComponent addressComponents = new MKGeocoderAddressComponent();
    public ArrayList<MKPoiInfo> poiList;
}
