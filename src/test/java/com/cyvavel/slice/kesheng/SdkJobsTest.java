/*
 * Calls GameMainActivity's static SDK entry points and its Android callbacks on a fully started
 * app, then checks the ECUnionSDK, ECAd and GameMainActivity log lines they produce. Each test
 * keeps the controller of the started main activity, so the lifecycle test can drive it further,
 * and clears the log first. ECUnionSDK answers synchronously inside each call, so its lines can be
 * read right after the call. The quit test swaps in a SecurityManager that turns exit into an
 * exception, and the meta-data test installs its own bundle through the shadow package manager.
 */
package com.cyvavel.slice.kesheng;

import static com.cyvavel.slice.kesheng.Launch.messages;
import static com.cyvavel.slice.kesheng.Launch.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import com.cocos.game.GameMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;
import java.util.Arrays;
import java.util.List;

/** Jobs 8 to 17: pay, accounts, channel, reports, subscriptions, quit, lifecycle and meta-data. */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {
    /**
     * Controller of the started GameMainActivity, set fresh before each test.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void start() throws Exception {
        // Clearing drops the start-up lines, so the first ECUnionSDK line below is the call under
        // test.
        controller = startGame();
        ShadowLog.clear();
    }

    @Test
    public void payRequestsTestOneWithATimeOrderIdAndIsUnpaid() {
        GameMainActivity.pay();
        String request = messages("ECUnionSDK").get(0);
        // Whole-string match: a 22-digit order id, the test1 pay code, and the activity's simple
        // name, which ECUnionSDK appends to every line.
        assertTrue(request, request.matches("pay PayInfo\\{cpOrderId=\\d{22}, payCode=test1\\} GameMainActivity"));
        // ECUnionSDK.pay answers onFailure with unpaid synchronously, and that is the only line
        // the activity logs.
        assertEquals(Arrays.asList("pay onFailure errMsg=unpaid"), messages("GameMainActivity"));
    }

    @Test
    public void accountOrderAndSubscriptionAnswersReachTheListeners() {
        GameMainActivity.login();
        GameMainActivity.checkMissingOrders();
        GameMainActivity.querySubscriptionStatus();
        GameMainActivity.querySubscriptionRecords();
        // Login and missing orders fail synchronously and are logged in call order. The two
        // subscription queries succeed with empty lists and, since the list must equal these two
        // lines, leave no activity line.
        assertEquals(Arrays.asList("login onFailure errMsg=no account service here",
                "checkMissingOrders onFailure errMsg=no missing order"), messages("GameMainActivity"));
        assertTrue(messages("ECUnionSDK").containsAll(Arrays.asList(
                "querySubscriptionStatus GameMainActivity", "querySubscriptionRecords GameMainActivity")));
    }

    private static Context packageNamed(String name) {
        // Only the package name changes; every other call goes to the application.
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return name;
            }
        };
    }

    @Test
    public void blockAndChannelFlags() {
        // ECUnionSDK.isShowBlock returns false, which the activity reports as 0.
        assertEquals(0, GameMainActivity.showBlock());
        assertEquals(0, GameMainActivity.showMoreGame());
        // The package name chooses the flag: the mi name gives 1, the nearme.gamecenter name gives
        // 2, and a vivo name or a null context gives 0.
        assertEquals(1, GameMainActivity.channelFlag(packageNamed("com.cyvavel.slice.kesheng.mi")));
        assertEquals(2, GameMainActivity.channelFlag(packageNamed("com.cyvavel.slice.kesheng.nearme.gamecenter")));
        assertEquals(0, GameMainActivity.channelFlag(packageNamed("com.cyvavel.slice.kesheng.vivo")));
        assertEquals(0, GameMainActivity.channelFlag(null));
    }

    @Test
    public void channelCallsAndReportsReachTheSdkWithTheirData() {
        GameMainActivity.showCIDialog();
        GameMainActivity.jumpSpecialArea();
        GameMainActivity.reportUserGameInfoData();
        GameMainActivity.onEvent("level_start");
        GameMainActivity.onEventObject("level_end");
        GameMainActivity.onEventValue("coins", 7);
        List<String> sdk = messages("ECUnionSDK");
        // showClDialog takes no activity, so its line carries no class name; the report is the
        // third line.
        assertEquals(Arrays.asList("showClDialog", "jumpSpecialArea GameMainActivity"), sdk.subList(0, 2));
        // Only the report's keys are checked, not their values.
        for (String key : Arrays.asList("roleId=", "roleName=", "roleLevel=", "areaId=", "areaName=", "chapter=", "combatValue=", "pointValue=")) {
            assertTrue(key, sdk.get(2).contains(key));
        }
        // subList(3, 6) takes the three event lines. onEventObject is expected to send the map
        // {ss=1}, and onEventValue an empty map and the value 7.
        assertEquals(Arrays.asList("onEvent level_start GameMainActivity", "onEventObject level_end {ss=1} GameMainActivity",
                "onEventValue coins {} 7 GameMainActivity"), sdk.subList(3, 6));
    }

    /** Turns System.exit into an exception, so the test JVM lives on. */
    private static final class NoExit extends SecurityManager {
        /**
         * Allows every other permission check, including the one for restoring the old manager in
         * the finally block.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        /**
         * Called when the VM is asked to exit; throwing stops the exit and puts the status in the
         * message.
         */
        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }

    private static AlertDialog pressBack(Activity game) {
        // A back key-down must be consumed. The dialog it opens is the latest one Robolectric
        // recorded, and the cast fails if that dialog is not an AlertDialog.
        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The security manager API is deprecated for removal, hence the suppression.
     */
    @SuppressWarnings("removal")
    @Test
    public void backOpensTheQuitPromptCancelKeepsTheGameQuitEndsIt() {
        Activity game = controller.get();
        // A back key-up and a different key are not consumed and open no dialog.
        assertFalse(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertNull(ShadowDialog.getLatestDialog());

        AlertDialog prompt = pressBack(game);
        assertTrue(prompt.isShowing());
        // Cancel goes to the listener's onCancel. Idling runs anything it posted, after which the
        // game must still be running and the process must not be killed.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        AlertDialog again = pressBack(game);
        SecurityManager old = System.getSecurityManager();
        // Installed only around the Quit click, so a later exit call throws instead of ending the
        // test JVM.
        System.setSecurityManager(new NoExit());
        try {
            // Quit goes to onQuit. The exit is expected only when the looper runs the posted work,
            // so idle throws and the click does not.
            again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertThrows(SecurityException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        } finally {
            // Restored in finally, so other tests run under the old manager even when an assertion
            // fails.
            System.setSecurityManager(old);
        }
        // Before the exit, the quit path is expected to finish the activity and kill the process,
        // which Robolectric only records.
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleReachesTheSdkAndTheAds() {
        // A copy of the current configuration turned to landscape, also reused for the application
        // call below.
        Configuration turned = new Configuration(controller.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Drives the activity through the whole set of callbacks; restart also passes through
        // onStart.
        controller.pause().stop().restart().resume().newIntent(new Intent())
                .saveInstanceState(new Bundle()).configurationChange(turned);
        // The activity is expected to handle the configuration change itself, as the
        // onConfigurationChanged lines below show, so the controller still holds the instance the
        // static field points to.
        assertSame(controller.get(), GameMainActivity.mGameMainActivity);
        // RESULT_OK is -1, hence 1 -1 in the expected SDK line.
        shadowOf(controller.get()).callOnActivityResult(1, Activity.RESULT_OK, null);
        // Called directly on the activity, with the one permission granted (0).
        controller.get().onRequestPermissionsResult(2, new String[] {"android.permission.CAMERA"}, new int[] {0});
        // Pauses and stops again before destroy, since the activity was resumed.
        controller.pause().stop().destroy();

        // The SDK list is not checked for onSaveInstanceState; only the ad list below is.
        List<String> sdk = messages("ECUnionSDK");
        for (String call : Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onConfigurationChanged", "onDestroy")) {
            assertTrue(call, sdk.contains(call + " GameMainActivity"));
        }
        assertTrue(sdk.contains("onActivityResult 1 -1 GameMainActivity"));
        assertTrue(sdk.contains("onRequestPermissionsResult 2 [android.permission.CAMERA] GameMainActivity"));
        List<String> ads = messages("ECAd");
        // Each of the six ads must receive every callback, including the save-state call.
        for (String call : Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onSaveInstanceState", "onConfigurationChanged", "onDestroy")) {
            for (String type : Arrays.asList("BANNER", "INTERSTITIAL", "REWARDVIDEO", "FULLVIDEO", "FEED", "INFEED")) {
                assertTrue(type + " " + call, ads.contains(type + " " + call));
            }
        }

        Application app = RuntimeEnvironment.getApplication();
        // Application callbacks are called directly; ECUnionSDK logs each one with the GameApp
        // class name.
        app.onConfigurationChanged(turned);
        app.onLowMemory();
        app.onTerminate();
        assertTrue(messages("ECUnionSDK").containsAll(Arrays.asList("onApplicationConfigurationChanged GameApp",
                "onApplicationLowMemory GameApp", "onApplicationTerminate GameApp")));
    }

    @Test
    public void metaDataGivesValuesDefaultsAndBlanks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Before any meta-data is set here, channel gives empty text rather than the default.
        assertEquals("", GameMainActivity.getMetaDataFromApplication(app, "channel", "default"));

        Bundle metaData = new Bundle();
        metaData.putString("channel", "taptap");
        metaData.putInt("level", 5);
        metaData.putString("blank", "");
        // Installs the bundle in the package info that Robolectric returns, so later lookups read
        // it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        assertEquals("taptap", GameMainActivity.getMetaDataFromApplication(app, "channel", "default"));
        // A non-text value comes back in its text form.
        assertEquals("5", GameMainActivity.getMetaDataFromApplication(app, "level", "default"));
        // A blank or missing value gives the default; a null context or an empty key gives empty
        // text instead.
        assertEquals("default", GameMainActivity.getMetaDataFromApplication(app, "blank", "default"));
        assertEquals("default", GameMainActivity.getMetaDataFromApplication(app, "missing", "default"));
        assertEquals("", GameMainActivity.getMetaDataFromApplication(null, "channel", "default"));
        assertEquals("", GameMainActivity.getMetaDataFromApplication(app, "", "default"));
    }
}
