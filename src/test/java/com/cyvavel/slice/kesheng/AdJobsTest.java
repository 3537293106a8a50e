/*
 * Drives GameMainActivity's static ad entry points on a fully started app and checks the ECAd and
 * script-bridge log lines they produce. Each test starts the launcher and the activity it opens,
 * then clears the log so counts cover only that test's calls. ECAd logs every load, show and
 * visibility change with the ad type and slot id, so exact log text stands for each SDK call.
 * Script callbacks go through CocosHelper.runOnGameThread, which posts to the main looper, so
 * bridge() idles that looper before reading them. Throttle tests move SystemClock with
 * ShadowSystemClock instead of waiting.
 */
package com.cyvavel.slice.kesheng;

import static com.cyvavel.slice.kesheng.Launch.messages;
import static com.cyvavel.slice.kesheng.Launch.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.game.GameMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** Jobs 2 to 7: the ad calls the game's scripts make, on the app as started. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    /**
     * Runs before every test: startGame opens the launcher, which plays the splash and starts
     * GameMainActivity, then opens that activity. Clearing the log drops the creation, login and
     * splash lines, so counts start at zero.
     */
    @Before
    public void start() throws Exception {
        startGame();
        ShadowLog.clear();
    }

    /**
     * Counts the lines of the tag whose text equals message exactly. A line with extra prefix
     * text, such as the TryPanel feed lines, does not match a shorter expected message.
     */
    private static int count(String tag, String message) {
        return Collections.frequency(messages(tag), message);
    }

    /**
     * Runs the main looper's pending work first, since script calls are posted there and reach the
     * log only once they run; returns every evalString line so far.
     */
    private static List<String> bridge() {
        shadowOf(Looper.getMainLooper()).idle();
        return messages("CocosJavascriptJavaBridge");
    }

    /**
     * Expects a banner load to be followed at once by the visibility the script last set.
     * ECAd.loadAd reports ready synchronously right after logging the load, so the next ECAd line
     * is whatever the ready callback does.
     */
    @Test
    public void bannerLoadsOnFirstAndSixthShowAndReappliesVisibilityWhenReady() {
        GameMainActivity.setBannerShow(false);
        GameMainActivity.showBanner();
        List<String> ad = messages("ECAd");
        assertEquals("BANNER setVisibility false", ad.get(ad.indexOf("BANNER loadAd 100000682") + 1));

        // Clears again so only the visibility calls below are counted.
        ShadowLog.clear();
        GameMainActivity.showBannerAdForVisibility(true);
        GameMainActivity.showBannerAdForVisibility(false);
        // i numbers the true calls 2 to 5; the false call before them is left out of that
        // numbering, and none of these four is expected to call showAd.
        for (int i = 2; i <= 5; i++) {
            GameMainActivity.showBannerAdForVisibility(true);
        }
        assertEquals(1, count("ECAd", "BANNER showAd 100000682"));
        // Even without a show, the last ECAd line is the visibility set to true.
        assertEquals("BANNER setVisibility true", messages("ECAd").get(messages("ECAd").size() - 1));
        // The sixth true call brings the showAd count to 2.
        GameMainActivity.showBannerAdForVisibility(true);
        assertEquals(2, count("ECAd", "BANNER showAd 100000682"));
    }

    @Test
    public void feedTypesKeepTheirOwnFlagAndCounter() {
        // Three true calls with types 1, 1 and 2 are expected to give one show on each of the two
        // feed slots, so the repeated type 1 call does not show again.
        GameMainActivity.showFeedAdForVisibility(true, 1);
        GameMainActivity.showFeedAdForVisibility(true, 1);
        GameMainActivity.showFeedAdForVisibility(true, 2);
        GameMainActivity.showFeedAdForVisibility(false, 0);
        assertEquals(1, count("ECAd", "FEED showAd 100000681"));
        assertEquals(1, count("ECAd", "FEED showAd 100000748"));
        // Three true calls give only two TryPanel true lines, and the type 0 false call logs the
        // TryPanel false line; the unprefixed false text must never appear.
        assertEquals(2, count("GameMainActivity", "TryPanel设置feed广告Visibility：true"));
        assertEquals(1, count("GameMainActivity", "TryPanel设置feed广告Visibility：false"));
        assertEquals(0, count("GameMainActivity", "设置feed广告Visibility：false"));
    }

    @Test
    public void infeedWithItsEmptySlotFailsAndLogsIt() {
        // The infeed slot id is empty, so ECAd answers with onAdFailed and error code -1, and the
        // activity logs that error's text.
        GameMainActivity.showInfeedAdForVisibility(true);
        assertTrue(messages("GameMainActivity").contains("infeed onAdFailed: ECAdError{code=-1, message=empty ad slot id}"));
    }

    @Test
    public void interstitialIndexPicksTheAdAndDismissalCallsTheScriptOnTheGameThread() {
        // Of indices 1, 0 and 2, one maps to slot 100000685 and the other two to slot 1000001097,
        // giving counts of one and two.
        GameMainActivity.showInterstitialAd(1);
        GameMainActivity.showInterstitialAd(0);
        GameMainActivity.showInterstitialAd(2);
        assertEquals(1, count("ECAd", "INTERSTITIAL showAd 100000685"));
        assertEquals(2, count("ECAd", "INTERSTITIAL showAd 1000001097"));
        // ECAd dismisses each interstitial synchronously inside showAd, but the script callback is
        // posted to the main looper. Nothing reaches the bridge until bridge() idles it; then one
        // interstitialCallback runs per show.
        assertTrue(messages("CocosJavascriptJavaBridge").isEmpty());
        assertEquals(Collections.nCopies(3, "evalString window.interstitialCallback()"), bridge());
    }

    @Test
    public void rewardVideoLoadsWhenNotReadyIsThrottledThenRewardsAndReloads() {
        // ECAd starts not ready, so the first request only loads, which makes the ad ready, and
        // does not show.
        GameMainActivity.showRewardVideoAd(3);
        assertEquals(1, count("ECAd", "REWARDVIDEO loadAd 100000684"));
        assertEquals(0, count("ECAd", "REWARDVIDEO showAd 100000684"));

        // 2999 ms after the first request, a second request is still blocked even though the ad is
        // ready.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2999));
        GameMainActivity.showRewardVideoAd(3);
        assertEquals(0, count("ECAd", "REWARDVIDEO showAd 100000684"));

        // Two more ms make 3001 ms since the first request, and the ad shows. The blocked call was
        // only 2 ms earlier, so the wait is measured from the first request and not reset by the
        // blocked one. The show sets ready to false and dismisses, and the dismissal is expected
        // to load again, giving the second loadAd.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2));
        GameMainActivity.showRewardVideoAd(3);
        assertEquals(1, count("ECAd", "REWARDVIDEO showAd 100000684"));
        assertEquals(2, count("ECAd", "REWARDVIDEO loadAd 100000684"));
        // The reward reaches the script once, with code 1 and the index passed in, after the
        // posted call runs.
        assertEquals(Collections.singletonList("evalString window.bondSDK.adcallback({\"code\":1,\"videoIndex\":3})"), bridge());
    }

    @Test
    public void fullVideoLoadsShowsIsThrottledAndReloadsAfterDismissal() {
        // Same pattern as the reward video: the ad is not ready, so the first call only loads.
        GameMainActivity.showFullVideoAd();
        assertEquals(1, count("ECAd", "FULLVIDEO loadAd 100000680"));
        assertEquals(0, count("ECAd", "FULLVIDEO showAd 100000680"));

        // Blocked at 2999 ms and shown at 3001 ms, as with the reward video.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2999));
        GameMainActivity.showFullVideoAd();
        assertEquals(0, count("ECAd", "FULLVIDEO showAd 100000680"));

        ShadowSystemClock.advanceBy(Duration.ofMillis(2));
        GameMainActivity.showFullVideoAd();
        assertEquals(1, count("ECAd", "FULLVIDEO showAd 100000680"));
        List<String> ad = messages("ECAd");
        // After the show, ECAd sets ready to false and dismisses; the last ECAd line is a new
        // load, so the dismissal reloads the ad.
        assertEquals("FULLVIDEO loadAd 100000680", ad.get(ad.size() - 1));
        assertTrue(messages("GameMainActivity").contains("fullVideo onAdDismissed"));
    }
}
