// Stand-in for the ECUnion SDK's missing-order result listener.
package com.ec.union.ecu.spg.intface;

import com.ec.union.ecu.spg.model.PaymentResultInfo;

public interface IMissingRewardResultListener {
    void onSuccess(PaymentResultInfo payResultInfo);

    void onFailure(String errMsg);
}
