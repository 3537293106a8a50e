// Stand-in for TalkingData's analytics agent: logs what it is asked.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
    private static final String TAG = "TCAgent";

    public static void init(Context context, String appId, String channel) {
        Log.i(TAG, "init appId=" + appId + " channel=" + channel);
    }

    public static void setReportUncaughtExceptions(boolean report) {
        Log.i(TAG, "setReportUncaughtExceptions " + report);
    }
}
