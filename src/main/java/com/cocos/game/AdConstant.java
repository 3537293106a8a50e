/*
 * Ad placement IDs for the ad SDK, one string constant per ad format; GameSplashActivity reads
 * SPLASH_ID to show its splash ad.
 */
package com.cocos.game;

public class AdConstant {

    //***********广告位 start***********

    public static final String INFEED_ID = "";  //信息流广告

    public static final String FEED_ID = "100000681"; //模板广告

    public static final String FEED_ID_TRY_PANEL = "100000748"; //模板试玩广告

    public static final String INTERSTITIAL_ID = "100000685";  //插屏视频

    public static final String INTERSTITIAL_ID_2 = "1000001097";  //插屏视频

    public static final String REWARDVIDEO_ID = "100000684";   //激励视频

    public static final String FULLVIDEO_ID = "100000680";   //全屏视频

    public static final String BANNER_ID = "100000682";  //横幅Banner

    /**
     * Passed to ECSplashMgr.showSplash when the splash activity is created.
     */
    public static final String SPLASH_ID = "100000683";  //开屏广告

}
