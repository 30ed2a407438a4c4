/*
 * Reacts to map SDK status callbacks. A network-state callback logs its code and always shows a
 * no-network toast. A permission-state callback with code 300 asks for a correct key and clears
 * the application's ready flag.
 */
package com.ok619.bbx;

import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;

final class MapGeneralListener implements MKGeneralListener {
    
    public final void onGetNetworkState(int paramInt) {
        Log.d("MyGeneralListener", "onGetNetworkState error is " + paramInt);
        Toast.makeText(BbxApplication.instance.getApplicationContext(), "当前没有可用网络！",
                       Toast.LENGTH_LONG).show();
    }

    public final void onGetPermissionState(int paramInt) {
        Log.d("MyGeneralListener", "onGetPermissionState error is " + paramInt);
        if (paramInt == 300) {
            // 验证码出错！
            Toast.makeText(BbxApplication.instance.getApplicationContext(), "请在输入正确的授权Key！",
                           Toast.LENGTH_LONG).show();
            BbxApplication.instance.ready = false;
        }
    }
}
