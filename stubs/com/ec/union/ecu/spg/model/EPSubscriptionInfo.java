// Stand-in for the ECUnion SDK's subscription record; nothing is bought here, so none is made.
package com.ec.union.ecu.spg.model;

public class EPSubscriptionInfo {
    private String payCode;
    private boolean subsValid;
    private String purchaseTime;
    private String expirationDate;

    public String getPayCode() {
        return payCode;
    }

    public boolean isSubsValid() {
        return subsValid;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public String getExpirationDate() {
        return expirationDate;
    }
}
