// Stand-in for the ECUnion SDK (billing, sign-in, channel, reports and lifecycle): no service behind
// it. It logs what it is asked; sign-in fails, billing answers unpaid and nothing makes it pay, no order
// is missing, nothing is subscribed, the anti-addiction block is off, and quit asks with a plain dialog.
package com.ec.union.ecu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuerySubsResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.intface.IMissingRewardResultListener;
import com.ec.union.ecu.spg.model.PayInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class ECUnionSDK {
    private static final String TAG = "ECUnionSDK";

    private static void log(String what, Context context) {
        Log.i(TAG, what + " " + context.getClass().getSimpleName());
    }

    public static void attachBaseContext(Application application) {
        log("attachBaseContext", application);
    }

    public static void onApplicationCreate(Application application) {
        log("onApplicationCreate", application);
    }

    public static void onApplicationConfigurationChanged(Application application, Configuration newConfig) {
        log("onApplicationConfigurationChanged", application);
    }

    public static void onApplicationLowMemory(Application application) {
        log("onApplicationLowMemory", application);
    }

    public static void onApplicationTerminate(Application application) {
        log("onApplicationTerminate", application);
    }

    public static void onMainActivityCreate(Activity activity) {
        log("onMainActivityCreate", activity);
    }

    public static void login(Activity activity, IECELoginResultListener listener) {
        log("login", activity);
        listener.onFailure("no account service here");
    }

    public static void pay(Activity activity, PayInfo payInfo, IECEPayResultListener listener) {
        log("pay " + payInfo, activity);
        listener.onFailure("unpaid");
    }

    public static void checkMissingOrders(Activity activity, IMissingRewardResultListener listener) {
        log("checkMissingOrders", activity);
        listener.onFailure("no missing order");
    }

    public static void querySubscriptionStatus(Activity activity, IECQuerySubsResultListener listener) {
        log("querySubscriptionStatus", activity);
        listener.onSuccess(new ArrayList<>());
    }

    public static void querySubscriptionRecords(Activity activity, IECQuerySubsResultListener listener) {
        log("querySubscriptionRecords", activity);
        listener.onSuccess(new ArrayList<>());
    }

    public static boolean isShowBlock() {
        Log.i(TAG, "isShowBlock false");
        return false;
    }

    public static void showClDialog() {
        Log.i(TAG, "showClDialog");
    }

    public static void jumpSpecialArea(Activity activity) {
        log("jumpSpecialArea", activity);
    }

    public static void reportUserGameInfoData(Activity activity, Map<String, String> data) {
        log("reportUserGameInfoData " + data, activity);
    }

    public static void onEvent(Activity activity, String eventId) {
        log("onEvent " + eventId, activity);
    }

    public static void onEventObject(Activity activity, String eventId, Map<String, String> map) {
        log("onEventObject " + eventId + " " + map, activity);
    }

    public static void onEventValue(Activity activity, String eventId, Map<String, String> map, int value) {
        log("onEventValue " + eventId + " " + map + " " + value, activity);
    }

    public static void quit(Activity activity, IECQuitResultListener listener) {
        log("quit", activity);
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (dialog, which) -> listener.onQuit())
                .setNegativeButton("Cancel", (dialog, which) -> listener.onCancel())
                .show();
    }

    public static void onStart(Activity activity) {
        log("onStart", activity);
    }

    public static void onRestart(Activity activity) {
        log("onRestart", activity);
    }

    public static void onResume(Activity activity) {
        log("onResume", activity);
    }

    public static void onPause(Activity activity) {
        log("onPause", activity);
    }

    public static void onStop(Activity activity) {
        log("onStop", activity);
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy", activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent", activity);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        log("onConfigurationChanged", activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode, activity);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions), activity);
    }
}
