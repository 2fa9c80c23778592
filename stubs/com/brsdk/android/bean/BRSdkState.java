// Stand-in for the BR SDK (sign-in and billing service): not the SDK, only what this project calls.
package com.brsdk.android.bean;

/** The outcome of an SDK call. */
public class BRSdkState {
    public enum Code { success, cancel, fail }

    private final Code code;

    public BRSdkState(Code code) {
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
