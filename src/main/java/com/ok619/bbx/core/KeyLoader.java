/*
 * Makes sure the install has a temporary id, creating and saving one only when none is stored.
 */
package com.ok619.bbx.core;

import android.content.Context;

import com.ok619.bbx.BbxApplication;
import com.ok619.bbx.util.AppUtils;

import java.util.UUID;

public final class KeyLoader {

    // Gives this install its temp id once and saves it.
    public static void initKey(Context context) {
        if (AppUtils.isBlank(BbxApplication.localInfo.getTempId())) {
            // A random UUID without hyphens, which is 32 hex characters; because this only runs
            // while the id is blank, later calls keep the first id.
            BbxApplication.localInfo.setTempId(UUID.randomUUID().toString().replace("-", ""));
            BbxApplication.saveLocalInfo();
        }
    }
}
