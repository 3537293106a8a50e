/*
 * Application subclass that hands each process lifecycle callback to ECUnionSDK after the
 * framework's own handling, and at creation also starts TalkingData analytics.
 */
package com.cocos.game;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.ec.union.ecu.pub.ECUnionSDK;
import com.tendcloud.tenddata.TCAgent;

public class GameApp extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The SDK call comes after super so it receives an application whose base context is
        // already attached.
        ECUnionSDK.attachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The ad SDK is set up before TalkingData starts.
        ECUnionSDK.onApplicationCreate(this);
        TCAgent.init(this, "YOUR_TALKINGDATA_APP_ID", "default");
        // Turns on TalkingData reporting of crashes caused by uncaught exceptions.
        TCAgent.setReportUncaughtExceptions(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ECUnionSDK.onApplicationConfigurationChanged(this, newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ECUnionSDK.onApplicationLowMemory(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ECUnionSDK.onApplicationTerminate(this);
    }
}
