// Stand-in for the ECUnion ad SDK's splash activity: a plain Activity that hands itself to ECSplashMgr.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.os.Bundle;

public class ECSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ECSplashMgr.getInstance().activity = this;
    }
}
