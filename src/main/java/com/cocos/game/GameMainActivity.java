/*
 * Runs the game's main activity and connects the game's script layer to an ad and channel SDK.
 * onCreate stores the instance in a static field, creates eight ad objects and requests login, and
 * the static entry points then act on that stored instance. A visibility request first records a
 * flag and then pushes it to the ad, and each ad's ready callback applies its flag again, so a
 * request made while an ad is still loading still takes effect. Reward and interstitial results go
 * back to the script by evaluating JavaScript on the game thread. Lifecycle callbacks are passed
 * to the SDK and to each non-null ad in a fixed order. The remaining methods wrap payment, login,
 * statistics, subscription queries and manifest metadata lookup.
 */
package com.cocos.game;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ecu.pub.ECUnionSDK;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuerySubsResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.intface.IMissingRewardResultListener;
import com.ec.union.ecu.spg.model.EPSubscriptionInfo;
import com.ec.union.ecu.spg.model.PayInfo;
import com.ec.union.ecu.spg.model.PaymentResultInfo;
import com.ec.union.ecu.spg.model.UserInfo;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance fields hold the ad objects and their flags and counters; the static fields hold the
 * rapid-tap timestamps and the reward index, which must persist across static calls.
 */
public class GameMainActivity extends AppActivity {
    private static final String TAG = GameMainActivity.class.getSimpleName();

    /**
     * Assigned in onCreate and not cleared anywhere in this class. The static methods dereference
     * it without a null check, so they require onCreate to have run first.
     */
    public static GameMainActivity mGameMainActivity;

    // 广告实例
    private ECAd bannerAd;
    /**
     * Each ad field is assigned once in initAd and then reused by the show, visibility and
     * lifecycle methods below.
     */
    private ECAd interstitialAd;
    private ECAd interstitialAd2;
    private ECAd rewardVideoAd;
    private ECAd fullVideoAd;
    private ECAd feedAd;
    private ECAd feedAdTryPanel;//tryPanel里的展示
    private ECAd infeedAd;
    // 广告是否展示
    private boolean mBannerIsShow;
    /**
     * Desired visibility per slot. The set*Show methods write these even while the ad object is
     * null, and the ad's onAdReady reads them back.
     */
    private boolean mFeedIsShow;
    private boolean mFeedIsShowTryPanel;
    private boolean mInfeedIsShow;
    // 广告展示请求计数
    private long mBannerShowNum = 0;
    /**
     * Counts only the requests that turn a slot on. A new show call is made when the count is a
     * multiple of five, so requests 1, 6 and 11 show a new ad and the others only toggle
     * visibility.
     */
    private long mFeedShowNum = 0;
    private long mFeedShowNumTryPanel = 0;
    private long mInfeedShowNum = 0;
    // 上次展示视频广告的时间
    private static long mRewardVideoTime;
    /**
     * Millisecond time of the last accepted show request, used by a three-second rapid-tap filter;
     * zero means no request has been accepted yet. Because these are static, they survive a
     * recreated activity.
     */
    private static long mFullVideoTime;
    // 激励视频序号
    private static int videoIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The instance is stored before login runs because login passes mGameMainActivity to the
        // SDK. The ad ready callbacks also reach their setters through this field.
        super.onCreate(savedInstanceState);
        mGameMainActivity = this;

        // The SDK is told about creation before any ad is constructed or login is requested.
        ECUnionSDK.onMainActivityCreate(this);

        // 广告初始化
        initAd();
        // 登录
        login();
    }

    /**
     * Each field is guarded by a null check, so a repeated call keeps the existing ad objects and
     * their listeners instead of replacing them. Most listener methods only log. The ones with
     * effects are the ready callbacks, which apply visibility; the interstitial dismissals, which
     * notify the script; the video dismissals, which reload; and the reward callback.
     */
    public void initAd() {
        // banner广告
        if (bannerAd == null) {
            bannerAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError ecAdError) {
                    Log.i(TAG, "banner onAdFailed: "+ecAdError.toString());
                }

                @Override
                public void onAdReady() {
                    // Applying the stored flag here means a banner that was hidden while loading
                    // stays hidden once it is ready.
                    Log.i(TAG, "banner onAdReady");
                    // 广告加载成功后设置广告是否具有可见性
                    setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, ECAdType.BANNER);
        }
        // 插屏广告
        if (interstitialAd == null) {
            interstitialAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError ecAdError) {
                    Log.i(TAG, "interstitial onAdFailed: "+ecAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    // Both interstitial listeners call the same script function when dismissed, so
                    // the script cannot tell which of the two closed. The call is posted to the
                    // game thread, where the script engine runs.
                    Log.i(TAG, "interstitial onAdDismissed");
                    CocosHelper.runOnGameThread(new Runnable() {
                        @Override
                        public void run() {
                            CocosJavascriptJavaBridge.evalString("window.interstitialCallback()");
                        }
                    });
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, ECAdType.INTERSTITIAL);
        }
        // 插屏广告2
        if (interstitialAd2 == null) {
            // This listener behaves exactly like the first interstitial's. The two differ only in
            // the ad id that showInterstitialAd passes at show time.
            interstitialAd2 = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError ecAdError) {
                    Log.i(TAG, "interstitial onAdFailed: "+ecAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    CocosHelper.runOnGameThread(new Runnable() {
                        @Override
                        public void run() {
                            CocosJavascriptJavaBridge.evalString("window.interstitialCallback()");
                        }
                    });
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, ECAdType.INTERSTITIAL);
        }
        // 激励视频广告
        if (rewardVideoAd == null) {
            rewardVideoAd = new ECAd(this, new IECAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError ecAdError) {
                    Log.i(TAG, "rewardVideo onAdFailed: "+ecAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    // Reloading on dismissal leaves a fresh ad loading for the next
                    // showRewardVideoAd call, which shows only when isReady is true.
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    //播放完毕后重新加载
                    if (rewardVideoAd != null) {
                        rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    // Builds the reward payload; for example, code 1 and index 3 become
                    // {"code":1,"videoIndex":3}. videoIndex holds the index from the most recent
                    // showRewardVideoAd call that found the ad ready. If a put throws, the partly
                    // filled object is still sent.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("code", 1);
                        jsonObject.put("videoIndex", videoIndex);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    videoCallback(jsonObject.toString());
                }

            }, ECAdType.REWARDVIDEO);
        }
        // 全屏视频广告
        if (fullVideoAd == null) {
            fullVideoAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError ecAdError) {
                    Log.i(TAG, "fullVideo onAdFailed: "+ecAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    // As with the reward video, a new load starts after each dismissal so the next
                    // showFullVideoAd can find the ad ready.
                    Log.i(TAG, "fullVideo onAdDismissed");
                    //播放完毕后重新加载
                    if (fullVideoAd != null) {
                        fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, ECAdType.FULLVIDEO);
        }
        // 信息流广告
        if (feedAd == null) {
            feedAd = new ECAd(this, new IECAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError ecAdError) {
                    Log.i(TAG, "feed onAdFailed: "+ecAdError.toString());
                }

                @Override
                public void onAdReady() {
                    // Applying the stored flag here means a hide requested during loading still
                    // holds once the feed ad is ready.
                    Log.i(TAG, "feed onAdReady");
                    // 设置广告是否具有可视化
                    setFeedShow(mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, ECAdType.FEED);
        }
        // 信息流广告（tryPanel里）
        if (feedAdTryPanel == null) {
            // A second feed ad of the same type, with its own flag, counter and ad id, so the
            // try-panel slot and the normal slot are shown and hidden independently.
            feedAdTryPanel = new ECAd(this, new IECAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError ecAdError) {
                    Log.i(TAG, "feed onAdFailed: "+ecAdError.toString());
                }

                @Override
                public void onAdReady() {
                    // Reads the try-panel flag, not the normal feed flag, so the two feed slots
                    // never override each other.
                    Log.i(TAG, "feed onAdReady");
                    // 设置广告是否具有可视化
                    setFeedShowTryPanel(mFeedIsShowTryPanel);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, ECAdType.FEED);
        }
        // 贴片广告
        if (infeedAd == null) {
            infeedAd = new ECAd(this, new IECAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "infeed onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError ecAdError) {
                    Log.i(TAG, "infeed onAdFailed: "+ecAdError.toString());
                }

                @Override
                public void onAdReady() {
                    // Same pattern as the banner and feeds: the last requested infeed visibility
                    // is applied once the ad is ready.
                    Log.i(TAG, "infeed onAdReady");
                    // 设置广告是否具有可视化
                    setInfeedShow(mInfeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "infeed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "infeed onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "infeed onAdReward");
                }
            }, ECAdType.INFEED);
        }
    }

    /**
     * param is spliced into the script text as it is, so it must be a valid JavaScript expression
     * such as a JSON object string. Evaluation is posted to the game thread rather than run on the
     * caller's thread.
     */
    private static void videoCallback(String param) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                //在游戏线程中调用Javascript回调函数
                CocosJavascriptJavaBridge.evalString("window.bondSDK.adcallback(" + param + ")");
            }
        });
    }

    /**
     * 信息流广告
     * 1-普通
     * 其他-tryPanel里
     */
    public static void showFeedAdForVisibility(boolean visibility, int feedType) {
        // feedType 1 drives the normal feed slot, and any other value drives the try-panel slot.
        // Hiding only sets visibility and leaves the counter unchanged. For example, three show
        // requests, a hide and three more show requests produce show calls on the first and the
        // sixth show request only.
        Log.i(TAG, "showFeedAdForVisibility---->");
        if (feedType == 1) {
            setFeedShow(visibility);
            if (visibility) {
                // A counter of 0 triggers a show on the first request. Counters 1 to 4 rely only
                // on the setVisibility call above.
                if (mGameMainActivity.mFeedShowNum % 5 == 0) {
                    showFeedAd();
                }
                mGameMainActivity.mFeedShowNum++;
            }
        } else {
            setFeedShowTryPanel(visibility);
            if (visibility) {
                if (mGameMainActivity.mFeedShowNumTryPanel % 5 == 0) {
                    showFeedAdTryPanel();
                }
                mGameMainActivity.mFeedShowNumTryPanel++;
            }
        }
    }

    /**
     * 展示feed广告
     */
    public static void showFeedAd() {
        Log.i(TAG, "展示feed广告---->");
        // Calling this directly bypasses the every-fifth rule.
        if (mGameMainActivity.feedAd != null) {
            mGameMainActivity.feedAd.showAd(AdConstant.FEED_ID);
        }
    }

    /**
     * 设置feed广告具有可见性
     */
    public static void setFeedShow(boolean state) {
        // The flag is stored before the null check, so a request made before the ad exists is kept
        // and later applied by onAdReady.
        mGameMainActivity.mFeedIsShow = state;
        if (mGameMainActivity.feedAd != null) {
            Log.i(TAG, "设置feed广告Visibility："+state);
            mGameMainActivity.feedAd.setVisibility(state);
        }
    }

    /**
     * 展示TryPanel里feed广告
     */
    public static void showFeedAdTryPanel() {
        Log.i(TAG, "TryPanel展示feed广告---->");
        if (mGameMainActivity.feedAdTryPanel != null) {
            mGameMainActivity.feedAdTryPanel.showAd(AdConstant.FEED_ID_TRY_PANEL);
        }
    }

    /**
     * 设置TryPanel里feed广告具有可见性
     */
    public static void setFeedShowTryPanel(boolean state) {
        // Same store-then-apply pattern as setFeedShow, using the try-panel flag and ad.
        mGameMainActivity.mFeedIsShowTryPanel = state;
        if (mGameMainActivity.feedAdTryPanel != null) {
            Log.i(TAG, "TryPanel设置feed广告Visibility："+state);
            mGameMainActivity.feedAdTryPanel.setVisibility(state);
        }
    }

    /**
     * 加载全屏视频广告
     */
    public static void loadFullVideoAd() {
        // Only loads and never shows. showFullVideoAd and the dismissal listener also start loads
        // themselves.
        if (mGameMainActivity.fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告---->");
            //加载全屏视频广告
            mGameMainActivity.fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
        }
    }

    /**
     * 展示全屏视频广告
     */
    public static void showFullVideoAd() {
        //过滤快速点击
        boolean canClick = true;
        // A request within 3000 ms of the last accepted one is dropped. For example, after an
        // accepted request at 10000, a tap at 12500 gives 2500 <= 3000 and is ignored, while a tap
        // at 13100 gives 3100 and passes. The zero check lets the very first request through.
        long currentTime = System.currentTimeMillis();
        if (0 != mFullVideoTime && currentTime - mFullVideoTime <= 3000) {
            canClick = false;
        }
        if (canClick) {
            // The timestamp is updated before readiness is checked, so a tap that only starts a
            // load also begins a new three-second window.
            mFullVideoTime = currentTime;
            if (mGameMainActivity.fullVideoAd != null) {
                if (mGameMainActivity.fullVideoAd.isReady()) {
                    Log.i(TAG, "展示全屏视频广告...");
                    //展示全屏视频广告
                    mGameMainActivity.fullVideoAd.showAd(AdConstant.FULLVIDEO_ID);
                } else {
                    Log.i(TAG, "full video ad is not ready");
                    // When the ad is not ready, a load starts and nothing is shown; the caller has
                    // to request again after loading.
                    mGameMainActivity.fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
                }
            }
        }
    }

    /**
     * 加载激励视频广告
     */
    public static void loadRewardVideoAd() {
        if (mGameMainActivity.rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告---->");
            //加载激励视频广告
            mGameMainActivity.rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
        }
    }

    /**
     * 展示激励视频广告
     */
    public static void showRewardVideoAd(int index) {
        //过滤快速点击
        boolean canClick = true;
        long currentTime = System.currentTimeMillis();
        // Same three-second filter as showFullVideoAd. Because each ad kind has its own timestamp,
        // a reward request does not block a full-video request.
        if (0 != mRewardVideoTime && currentTime - mRewardVideoTime <=  3000) {
            canClick = false;
        }
        if (canClick) {
            mRewardVideoTime = currentTime;
            if (mGameMainActivity.rewardVideoAd != null) {
                if (mGameMainActivity.rewardVideoAd.isReady()) {
                    Log.i(TAG, "展示激励视频广告...");
                    //展示激励视频广告
                    videoIndex = index;
                    // videoIndex is set only on this ready path, just before showing, so
                    // onAdReward reports this request's index. A request that finds the ad not
                    // ready leaves the previous index in place.
                    mGameMainActivity.rewardVideoAd.showAd(AdConstant.REWARDVIDEO_ID);
                } else {
                    Log.i(TAG, "reward video ad is not ready");
                    // Nothing is sent to the script on this path; a result reaches it only through
                    // onAdReward.
                    mGameMainActivity.rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
                }
            }
        }
    }

    /**
     * 展示插屏广告
     * 1：插屏
     * 其他：插屏2
     */
    public static void showInterstitialAd(int index) {
        // Index 1 selects the first interstitial, and any other value selects the second, each
        // with its own ad id. No rapid-tap filter or readiness check applies here.
        if (index == 1) {
            if (mGameMainActivity.interstitialAd != null) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd.showAd(AdConstant.INTERSTITIAL_ID);
            }
        } else {
            if (mGameMainActivity.interstitialAd2 != null) {
                Log.i(TAG, "展示插屏2---->");
                mGameMainActivity.interstitialAd2.showAd(AdConstant.INTERSTITIAL_ID_2);
            }
        }
    }

    /**
     * banner广告
     */
    public static void showBannerAdForVisibility(boolean visibility) {
        // Same every-fifth rule as the feeds: visibility is always set first, and showBanner runs
        // when mBannerShowNum is 0, 5, 10 and so on.
        setBannerShow(visibility);
        if (visibility) {
            if (mGameMainActivity.mBannerShowNum % 5 == 0) {
                showBanner();
            }
            mGameMainActivity.mBannerShowNum++;
        }
    }

    /**
     * Makes a new show call regardless of the counter; showBannerAdForVisibility uses it on every
     * fifth request.
     */
    public static void showBanner() {
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd.showAd(AdConstant.BANNER_ID);
        }
    }

    public static void setBannerShow(boolean state) {
        // The flag is kept even when bannerAd is null, so the banner's onAdReady can apply it
        // later.
        mGameMainActivity.mBannerIsShow = state;
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility："+state);
            mGameMainActivity.bannerAd.setVisibility(state);
        }
    }

    /**
     * 贴片广告
     */
    public static void showInfeedAdForVisibility(boolean visibility) {
        // Same gating as the banner: mInfeedShowNum 0, 5, 10 trigger showInfeedAd, and hiding
        // leaves the count unchanged.
        setInfeedShow(visibility);
        if (visibility) {
            if (mGameMainActivity.mInfeedShowNum % 5 == 0) {
                showInfeedAd();
            }
            mGameMainActivity.mInfeedShowNum++;
        }
    }

    public static void showInfeedAd() {
        if (mGameMainActivity.infeedAd != null) {
            Log.i(TAG, "展示贴片广告---->");
            mGameMainActivity.infeedAd.showAd(AdConstant.INFEED_ID);
        }
    }

    public static void setInfeedShow(boolean state) {
        // Stores the flag first, then applies it when the ad exists, matching the other visibility
        // setters.
        mGameMainActivity.mInfeedIsShow = state;
        if (mGameMainActivity.infeedAd != null) {
            Log.i(TAG, "设置infeed广告Visibility："+state);
            mGameMainActivity.infeedAd.setVisibility(state);
        }
    }

    /**
     * 支付接口
     *
     */
    public static void pay() {
        // Each call builds a new order with a time-based id and the fixed pay code "test1".
        // Success and failure are only logged, and nothing is passed on to the script.
        PayInfo payInfo = new PayInfo();
        payInfo.setCpOrderId(getOrderIdByTime());
        payInfo.setPayCode("test1");
        ECUnionSDK.pay(mGameMainActivity, payInfo, new IECEPayResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "pay onSuccess " + paymentResultInfo.toString());

            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "pay onFailure errMsg=" + errMsg);

            }

            @Override
            public void onCancel() {
            }
        });
    }

    public static String getOrderIdByTime() {
        // The pattern gives 17 characters, with the hour on a 12-hour clock; five zero-padded
        // digits follow, 22 characters in all.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddhhmmssSSS");
        SecureRandom random = new SecureRandom();
        // nextInt can be negative, so the remainder lies in -99999..99999, and negating it gives
        // 0..99999. For example, -42 becomes 42 and is formatted as 00042.
        int rannum = random.nextInt() % 100000;
        if (rannum < 0) {
            rannum = -rannum;
        }
        return String.format("%s%05d", df.format(new Date()), rannum);
    }

    /**
     * 漏单查询接口
     *
     */
    public static void checkMissingOrders() {
        // The SDK reports a recovered payment through onSuccess and a problem through onFailure;
        // both are only logged here.
        ECUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo payResultInfo) {
                Log.i(TAG, "checkMissingOrders onSuccess " + payResultInfo.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "checkMissingOrders onFailure errMsg=" + errMsg);
            }
        });
    }

    /**
     * 登录接口
     *
     */
    public static void login() {
        // Runs from onCreate after initAd. On success with a non-null userInfo, the user id and
        // name are read into locals that default to empty; a failure is only logged.
        ECUnionSDK.login(mGameMainActivity, new IECELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
                if (userInfo != null) {
                    Log.i(TAG, userInfo.toString());
                    String openId = "";
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        openId = userInfo.getUserId();
                    }
                    String userName = "";
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userName = userInfo.getUserName();
                    }
                }

            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }

    /**
     * 防沉迷接口
     *
     * @return 1：显示防沉迷弹窗，0：不显示
     */
    public static int showBlock() {
        // Turns the SDK's boolean into 1 or 0 for the caller.
        boolean isShowBlock = ECUnionSDK.isShowBlock();
        Log.i(TAG, "isShowBlock:" + isShowBlock);
        if (isShowBlock) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 显示渠道弹窗
     */
    public static void showCIDialog() {
        ECUnionSDK.showClDialog();
    }

    /**
     * ecunion 展示不同渠道差异性
     *
     * @return 渠道标识
     */
    public static  int showMoreGame() {
        // Returns the channel flag for the stored activity, or 0 if it is null.
        return channelFlag(mGameMainActivity);
    }

    public static int channelFlag(Context activity) {
        // Decided only by the package name suffix. A name ending in ".mi" gives 1; otherwise one
        // ending in ".nearme.gamecenter" gives 2; anything else, or a null context, gives 0. For
        // example, a package ending in "game.mi" yields 1.
        int channelFlag =0; // 0--代表默认渠道
        if (activity != null) {
            boolean isXiaomi = activity.getPackageName().endsWith(".mi"); // 小米
            boolean isOppo = activity.getPackageName().endsWith(".nearme.gamecenter"); // 欧珀
            if (isXiaomi) {
                channelFlag = 1;
            } else if (isOppo) {
                channelFlag = 2;
            }
        }
        Log.i(TAG, "channel:" + channelFlag);
        return channelFlag;
    }


    /**
     * 跳转专区
     */
    public static void jumpSpecialArea() {
        ECUnionSDK.jumpSpecialArea(mGameMainActivity);
    }

    /**
     * 上报用户游戏信息
     */
    public static void reportUserGameInfoData() {
        // The key set is fixed and every value is an empty string, so each report sends the same
        // eight empty fields.
        Map<String, String> data = new HashMap<>();
        data.put("roleId", "");//角色Id
        data.put("roleName", "");//角色名称
        data.put("roleLevel", ""); //角色等级
        data.put("areaId", "");//区服id
        data.put("areaName", "");//区服名称
        data.put("chapter", "");//章节id
        data.put("combatValue", "");//战斗力
        data.put("pointValue", "");

        ECUnionSDK.reportUserGameInfoData(mGameMainActivity, data);
    }

    /**
     * 计数类事件上报
     *
     */
    public static void onEvent(String eventId) {
        // Passes only the event id, with no attributes.
        ECUnionSDK.onEvent(mGameMainActivity, eventId);
    }

    /**
     * 多维统计的事件上报
     *
     */
    public static void onEventObject(String eventId) {
        Map<String, String> map = new HashMap<>();
        // Every event reported this way carries the same single attribute, "ss" set to "1",
        // whatever the eventId.
        map.put("ss", "1");
        ECUnionSDK.onEventObject(mGameMainActivity, eventId, map);
    }

    /**
     * 带数值的事件上报
     *
     */
    public static void onEventValue(String eventId, int value) {
        // An empty attribute map is sent along with the numeric value.
        HashMap<String, String> map = new HashMap<>();
        ECUnionSDK.onEventValue(mGameMainActivity, eventId, map, value);
    }

    /**
     * 查询当前订阅状态
     */
    public static void querySubscriptionStatus() {

        ECUnionSDK.querySubscriptionStatus(mGameMainActivity, new IECQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> subscriptionInfos) {
                // A null list is skipped and an empty list loops zero times. For each entry, the
                // pay code, validity and the purchase and expiration times are read into locals
                // only.
                if (subscriptionInfos != null) {
                    for (int i = 0; i < subscriptionInfos.size(); i++) {
                        EPSubscriptionInfo subscriptionInfo = subscriptionInfos.get(i);
                        String payCode = subscriptionInfo.getPayCode();
                        boolean validity = subscriptionInfo.isSubsValid();
                        String purchaseTime = subscriptionInfo.getPurchaseTime();
                        String expirationDate = subscriptionInfo.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, errMsg);
            }
        });
    }

    /**
     * 查询所有的订阅记录
     */
    public static void querySubscriptionRecords() {

        ECUnionSDK.querySubscriptionRecords(mGameMainActivity, new IECQuerySubsResultListener() {

            @Override
            public void onSuccess(List<EPSubscriptionInfo> subscriptionInfos) {

                // Same handling as querySubscriptionStatus, except that validity is not read.
                if (subscriptionInfos != null) {
                    for (int i = 0; i < subscriptionInfos.size(); i++) {
                        EPSubscriptionInfo subscriptionInfo = subscriptionInfos.get(i);
                        String payCode = subscriptionInfo.getPayCode();
                        String purchaseTime = subscriptionInfo.getPurchaseTime();
                        String expirationDate = subscriptionInfo.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, errMsg);
            }
        });
    }

    /**
     * 退出接口：按返回键时调用SDK退出
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down event of Back is intercepted, and returning true keeps the default
        // back handling from running. The matching key-up and all other keys go to super. The SDK
        // then answers through onQuit or onCancel.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            Log.i(TAG, "调用退出接口---->");
            ECUnionSDK.quit(this, new IECQuitResultListener() {
                @Override
                public void onQuit() {
                    // Finishing the activity, killing the process and calling System.exit ends the
                    // whole app, not just this activity.
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }

                // Cancelling does nothing, so the game keeps running.
                @Override
                public void onCancel() {
                }
            });
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onStart() {
        // Super runs first, then the SDK, then the ads in the order used by all forwarding methods
        // below: banner, both interstitials, reward, full video, both feeds, infeed. The null
        // checks cover ads that were never created.
        super.onStart();

        ECUnionSDK.onStart(this);

        if (bannerAd != null) {
            bannerAd.onStart();
        }
        if (interstitialAd != null) {
            interstitialAd.onStart();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onStart();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onStart();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStart();
        }
        if (feedAd != null) {
            feedAd.onStart();
        }
        if (feedAdTryPanel != null) {
            feedAdTryPanel.onStart();
        }
        if (infeedAd != null) {
            infeedAd.onStart();
        }
    }

    @Override
    protected void onRestart() {
        // Same order as onStart: super, then the SDK, then each non-null ad.
        super.onRestart();

        ECUnionSDK.onRestart(this);

        if (bannerAd != null) {
            bannerAd.onRestart();
        }
        if (interstitialAd != null) {
            interstitialAd.onRestart();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onRestart();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onRestart();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onRestart();
        }
        if (feedAd != null) {
            feedAd.onRestart();
        }
        if (feedAdTryPanel != null) {
            feedAdTryPanel.onRestart();
        }
        if (infeedAd != null) {
            infeedAd.onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        ECUnionSDK.onResume(this);

        if (bannerAd != null) {
            bannerAd.onResume();
        }
        if (interstitialAd != null) {
            interstitialAd.onResume();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onResume();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onResume();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onResume();
        }
        if (feedAd != null) {
            feedAd.onResume();
        }
        if (feedAdTryPanel != null) {
            feedAdTryPanel.onResume();
        }
        if (infeedAd != null) {
            infeedAd.onResume();
        }
    }

    @Override
    protected void onPause() {
        // Pausing follows the same super-first, SDK-then-ads order as resuming.
        super.onPause();

        ECUnionSDK.onPause(this);

        if (bannerAd != null) {
            bannerAd.onPause();
        }
        if (interstitialAd != null) {
            interstitialAd.onPause();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onPause();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onPause();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onPause();
        }
        if (feedAd != null) {
            feedAd.onPause();
        }
        if (feedAdTryPanel != null) {
            feedAdTryPanel.onPause();
        }
        if (infeedAd != null) {
            infeedAd.onPause();
        }
    }

    @Override
    protected void onStop() {
        // Stopping is forwarded in the same fixed order after super.
        super.onStop();

        ECUnionSDK.onStop(this);

        if (bannerAd != null) {
            bannerAd.onStop();
        }
        if (interstitialAd != null) {
            interstitialAd.onStop();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onStop();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onStop();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStop();
        }
        if (feedAd != null) {
            feedAd.onStop();
        }
        if (feedAdTryPanel != null) {
            feedAdTryPanel.onStop();
        }
        if (infeedAd != null) {
            infeedAd.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Unlike the other callbacks, the SDK and the ads are torn down before super.onDestroy
        // runs. mGameMainActivity keeps pointing at this instance afterwards.
        ECUnionSDK.onDestroy(this);

        if (bannerAd != null) {
            bannerAd.onDestroy();
        }
        if (interstitialAd != null) {
            interstitialAd.onDestroy();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onDestroy();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onDestroy();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onDestroy();
        }
        if (feedAd != null) {
            feedAd.onDestroy();
        }
        if (feedAdTryPanel != null) {
            feedAdTryPanel.onDestroy();
        }
        if (infeedAd != null) {
            infeedAd.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The new intent goes to the SDK first and then to each non-null ad.
        ECUnionSDK.onNewIntent(this, intent);

        if (bannerAd != null) {
            bannerAd.onNewIntent(intent);
        }
        if (interstitialAd != null) {
            interstitialAd.onNewIntent(intent);
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onNewIntent(intent);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onNewIntent(intent);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onNewIntent(intent);
        }
        if (feedAd != null) {
            feedAd.onNewIntent(intent);
        }
        if (feedAdTryPanel != null) {
            feedAdTryPanel.onNewIntent(intent);
        }
        if (infeedAd != null) {
            infeedAd.onNewIntent(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each ad writes into the same outState bundle; the SDK does not receive this callback.
        super.onSaveInstanceState(outState);

        if (bannerAd != null) {
            bannerAd.onSaveInstanceState(outState);
        }
        if (interstitialAd != null) {
            interstitialAd.onSaveInstanceState(outState);
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onSaveInstanceState(outState);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onSaveInstanceState(outState);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onSaveInstanceState(outState);
        }
        if (feedAd != null) {
            feedAd.onSaveInstanceState(outState);
        }
        if (feedAdTryPanel != null) {
            feedAdTryPanel.onSaveInstanceState(outState);
        }
        if (infeedAd != null) {
            infeedAd.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The SDK and each non-null ad receive the new configuration after super has handled it.
        ECUnionSDK.onConfigurationChanged(this, newConfig);

        if (bannerAd != null) {
            bannerAd.onConfigurationChanged(newConfig);
        }
        if (interstitialAd != null) {
            interstitialAd.onConfigurationChanged(newConfig);
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onConfigurationChanged(newConfig);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onConfigurationChanged(newConfig);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onConfigurationChanged(newConfig);
        }
        if (feedAd != null) {
            feedAd.onConfigurationChanged(newConfig);
        }
        if (feedAdTryPanel != null) {
            feedAdTryPanel.onConfigurationChanged(newConfig);
        }
        if (infeedAd != null) {
            infeedAd.onConfigurationChanged(newConfig);
        }
    }

    /**
     * 将回调结果传递给SDK
     *
     * @param requestCode --
     * @param resultCode  --
     * @param data        --
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded to the SDK only; the ad objects do not receive activity results.
        super.onActivityResult(requestCode, resultCode, data);
        ECUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * @param requestCode  --
     * @param permissions  --
     * @param grantResults --
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to the SDK only, after super.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ECUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 从manifests读取信息
     * @param context 上下文
     * @param key 键
     * @param defaultValue 默认值
     * @return 读取到的值，未读取到时为默认值，出错时为空字符串
     */
    public static String getMetaDataFromApplication(Context context, String key, String defaultValue) {
        // result starts empty and is returned unchanged for a null context, an empty key, or any
        // exception, such as an unknown package or a missing metadata bundle.
        String result = "";
        try {
            if (context == null || TextUtils.isEmpty(key)) {
                return result;
            }
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != appInfo) {
                // metaData.get returns null for an absent key, which keeps defaultValue.
                Object obj = appInfo.metaData.get(key);
                if (null != obj) {
                    // An empty string value counts as absent and keeps defaultValue. Any other
                    // value goes through String.valueOf, so an integer 7 becomes "7".
                    if (obj instanceof String && ((String) obj).isEmpty()) {
                    } else {
                        defaultValue = String.valueOf(obj);
                    }
                }
            } else {
                // A null ApplicationInfo gives an empty string rather than the default.
                defaultValue = "";
            }
            result = defaultValue;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
