/*
 * Launch splash screen that fills the window with a full-screen image, then registers a listener
 * with the ECSplashMgr singleton. It names GameMainActivity as the entry class and asks the
 * manager to show the splash ad for AdConstant.SPLASH_ID. The listener only logs each ad event.
 * The listener and entry class are both set before showSplash is called.
 */
package com.cocos.game;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ec.union.ad.sdk.api.ECSplashActivity;
import com.ec.union.ad.sdk.api.ECSplashMgr;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.qq.e.R;

public class GameSplashActivity extends ECSplashActivity {

    private static final String TAG = GameSplashActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A bare RelativeLayout is the content view, so the image can be stretched across the
        // whole window as a backdrop.
        RelativeLayout parent = new RelativeLayout(this);
        setContentView(parent);

        ImageView img = new ImageView(this);
        // The drawable id comes from the imported com.qq.e R class, not from the app's own
        // resources.
        img.setImageResource(R.drawable.splash);
        parent.addView(img, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // 创建开屏视图管理对象，设置监听
        ECSplashMgr.getInstance().createSplash(new IECAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG,"splash onAdShow");
            }

            @Override
            public void onAdFailed(ECAdError ecAdError) {
                // The failure is only logged and is not handled any further here.
                Log.i(TAG,"splash onAdFailed: " + ecAdError.toString());
            }

            @Override
            public void onAdReady() {
                Log.i(TAG,"splash onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG,"splash onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG,"splash onAdDismissed");
            }

            @Override
            public void onAdReward() {
                Log.i(TAG,"splash onAdReward");
            }
        });

        // 设置App主入口类名
        ECSplashMgr.getInstance().setSplashEntryClsNm(GameMainActivity.class.getName());

        showSplash();
    }

    /**
     * Requests display of the splash placement; the listener and entry class set in onCreate must
     * already be in place.
     */
    private void showSplash() {
        // 调用开屏视图展示
        ECSplashMgr.getInstance().showSplash(AdConstant.SPLASH_ID);
    }

}
