// Stand-in for the ECUnion ad SDK's ad listener.
package com.ec.union.ad.sdk.platform;

public interface IECAdListener {
    void onAdShow();

    void onAdFailed(ECAdError ecAdError);

    void onAdReady();

    void onAdClick();

    void onAdDismissed();

    void onAdReward();
}
