/*
 * Background task that sends an up vote for the ListActivity's current json item through
 * HttpUtils.saveUp, picking the key by the application's mapType. It reads json only when run, so
 * it sends whatever item json holds at that moment.
 */
package com.ok619.bbx;

import com.ok619.bbx.util.AppUtils;
import com.ok619.bbx.util.HttpUtils;

final class ListItemTopRunnable
    implements Runnable
{

    ListItemTopRunnable(ListActivity listactivity)
    {
        this$listactivity = listactivity;
    }

    public final  void run()
    {
        try
        {
            String s = "id";
            // Items are keyed by "dcid" when mapType is 1 and by "id" otherwise.
            if(BbxApplication.instance.mapType == 1)
                s = "dcid";
            // Any failure is swallowed, so a failed request sends no message.
            HttpUtils.saveUp(AppUtils.getStringOrEmpty(this$listactivity.json, s));
        }
        catch(Exception exception)
        {
        }
    }

    /**
     * Set once in the constructor and only read inside run().
     */
    final ListActivity this$listactivity;
}
