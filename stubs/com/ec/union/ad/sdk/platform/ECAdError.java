// Stand-in for the ECUnion ad SDK's ad error.
package com.ec.union.ad.sdk.platform;

public class ECAdError {
    private final int code;
    private final String message;

    public ECAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ECAdError{code=" + code + ", message=" + message + "}";
    }
}
