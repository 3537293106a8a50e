// Stand-in for the ECUnion ad SDK's splash manager: plays the splash ad as a full-screen ECAd on the
// splash activity, then starts the app's entry class and finishes the splash activity.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ec.union.ad.sdk.platform.IECAdListener;

public class ECSplashMgr {
    private static final String TAG = "ECSplashMgr";
    private static final ECSplashMgr INSTANCE = new ECSplashMgr();

    Activity activity;
    private IECAdListener listener;
    private String entryClassName;

    public static ECSplashMgr getInstance() {
        return INSTANCE;
    }

    public void createSplash(IECAdListener listener) {
        this.listener = listener;
    }

    public void setSplashEntryClsNm(String className) {
        entryClassName = className;
    }

    public void showSplash(String id) {
        Log.i(TAG, "showSplash " + id + ", then " + entryClassName);
        new ECAd(activity, listener, ECAdType.INTERSTITIAL).showAd(id);
        activity.startActivity(new Intent().setClassName(activity, entryClassName));
        activity.finish();
    }
}
