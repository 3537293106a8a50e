/*
 * Starts the app from the launcher intent and checks the start-up sequence across GameApp, the
 * splash activity and GameMainActivity through their log lines. Application start is checked
 * first. Then the splash activity is opened, and its ad runs to dismissal during setup. Finally
 * the intent it started is opened as the main activity, which registers itself, creates its ads
 * and asks the SDK to log in. The log is never cleared, so the splash's own ECAd line is counted
 * along with the main activity's ads.
 */
package com.cyvavel.slice.kesheng;

import static com.cyvavel.slice.kesheng.Launch.launcherIntent;
import static com.cyvavel.slice.kesheng.Launch.messages;
import static com.cyvavel.slice.kesheng.Launch.nextStarted;
import static com.cyvavel.slice.kesheng.Launch.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cocos.game.GameApp;
import com.cocos.game.GameMainActivity;
import com.cocos.game.GameSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Job 1: Android starts GameApp and the launcher; the splash ad leads into GameMainActivity. */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    @Test
    public void launcherShowsSplashAdThenGameMainActivityCreatesAdsAndLogsIn() throws Exception {
        // Robolectric builds the application class named in the manifest before the test runs, so
        // its start-up SDK and TCAgent calls are already logged.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApp);
        assertTrue(messages("ECUnionSDK").containsAll(Arrays.asList("attachBaseContext GameApp", "onApplicationCreate GameApp")));
        // The TCAgent tag must hold exactly these two lines, in this order.
        assertEquals(Arrays.asList("init appId=YOUR_TALKINGDATA_APP_ID channel=default", "setReportUncaughtExceptions true"), messages("TCAgent"));

        // ECSplashMgr.showSplash plays the ad, starts the entry class and finishes the splash
        // activity, all within this setup.
        Activity splash = open(launcherIntent()).get();
        assertTrue(splash instanceof GameSplashActivity);
        ViewGroup content = splash.findViewById(android.R.id.content);
        // Expects the content view's first child to be a group whose first child is the splash
        // image.
        ImageView image = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertNotNull(image.getDrawable());
        // The splash ad starts not ready, so ECAd.showAd first loads it (ready), then shows it
        // and, as an interstitial, dismisses it, in that order.
        assertEquals(Arrays.asList("splash onAdReady", "splash onAdShow", "splash onAdDismissed"), messages("GameSplashActivity"));
        assertTrue(splash.isFinishing());

        // The intent the splash started names GameMainActivity as the entry class.
        Intent next = nextStarted();
        assertEquals(GameMainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = open(next).get();
        assertSame(main, GameMainActivity.mGameMainActivity);
        assertTrue(messages("ECUnionSDK").containsAll(Arrays.asList("onMainActivityCreate GameMainActivity", "login GameMainActivity")));
        // Keeps only ad creation lines. The first comes from the splash, since the log was not
        // cleared, and the rest are the main activity's eight ads in creation order.
        List<String> created = messages("ECAd").stream().filter(m -> m.endsWith(" created")).toList();
        assertEquals(Arrays.asList("INTERSTITIAL created", // the splash ad
                "BANNER created", "INTERSTITIAL created", "INTERSTITIAL created", "REWARDVIDEO created",
                "FULLVIDEO created", "FEED created", "FEED created", "INFEED created"), created);
        // ECUnionSDK.login fails at once, and the activity logs the failure text.
        assertTrue(messages("GameMainActivity").contains("login onFailure errMsg=no account service here"));
    }
}
