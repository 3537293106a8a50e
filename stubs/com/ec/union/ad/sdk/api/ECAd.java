// Stand-in for the ECUnion ad SDK's ad: no ad network here. An ad with a slot id loads at once, shows,
// and a full-screen one (interstitial, reward video, full video) rewards (reward video only) and is
// dismissed; an empty slot id fails. Everything it is asked is logged.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

public class ECAd {
    private static final String TAG = "ECAd";

    private final IECAdListener listener;
    private final ECAdType type;
    private boolean ready;

    public ECAd(Activity activity, IECAdListener listener, ECAdType type) {
        this.listener = listener;
        this.type = type;
        log("created");
    }

    public void loadAd(String id) {
        log("loadAd " + id);
        if (TextUtils.isEmpty(id)) {
            listener.onAdFailed(new ECAdError(-1, "empty ad slot id"));
            return;
        }
        ready = true;
        listener.onAdReady();
    }

    public void showAd(String id) {
        log("showAd " + id);
        if (TextUtils.isEmpty(id)) {
            listener.onAdFailed(new ECAdError(-1, "empty ad slot id"));
            return;
        }
        if (!ready) {
            loadAd(id);
        }
        listener.onAdShow();
        if (type == ECAdType.INTERSTITIAL || type == ECAdType.REWARDVIDEO || type == ECAdType.FULLVIDEO) {
            if (type == ECAdType.REWARDVIDEO) {
                listener.onAdReward();
            }
            ready = false;
            listener.onAdDismissed();
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void setVisibility(boolean visible) {
        log("setVisibility " + visible);
    }

    public void onStart() {
        log("onStart");
    }

    public void onRestart() {
        log("onRestart");
    }

    public void onResume() {
        log("onResume");
    }

    public void onPause() {
        log("onPause");
    }

    public void onStop() {
        log("onStop");
    }

    public void onDestroy() {
        log("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent");
    }

    public void onSaveInstanceState(Bundle outState) {
        log("onSaveInstanceState");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged");
    }

    private void log(String what) {
        Log.i(TAG, type + " " + what);
    }
}
