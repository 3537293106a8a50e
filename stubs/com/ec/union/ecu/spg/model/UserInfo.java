// Stand-in for the ECUnion SDK's signed-in user; the sign-in stand-in signs nobody in, so none is made.
package com.ec.union.ecu.spg.model;

public class UserInfo {
    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
