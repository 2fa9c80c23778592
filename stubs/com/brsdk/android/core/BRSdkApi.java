// Stand-in for the BR SDK (sign-in and billing service): not the SDK, only what this project calls.
// Each call logs what it received (tag "BRSdk") and reports to the listener at once. Its login box
// signs in a guest; its billing answers unpaid.
package com.brsdk.android.core;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.brsdk.android.bean.BRSdkPay;
import com.brsdk.android.bean.BRSdkRole;
import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.bean.BRSdkState.Code;
import com.brsdk.android.bean.BRSdkUser;
import com.brsdk.android.event.BREventListener;
import com.brsdk.android.event.BRValueListener;
import com.brsdk.android.ui.BRUIPermission;

import java.util.Arrays;
import java.util.UUID;

public class BRSdkApi {
    private static final String TAG = "BRSdk";
    private static final BRSdkApi instance = new BRSdkApi();

    private BREventListener listener;
    private Activity activity;
    private BRSdkUser user;
    private int lastUid = 10000;
    private Code loginCode = Code.success;
    private Code payCode = Code.fail;

    public static BRSdkApi getInstance() {
        return instance;
    }

    /** Called by BRApplication with the activity that is in front. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setEventListener(BREventListener listener) {
        this.listener = listener;
    }

    public void showProtocol() {
        listener.onProtocolEnd(result("showProtocol", Code.success));
    }

    public void onPermission(BRUIPermission.Permission[] permissions, BRValueListener<BRUIPermission.Permission[]> valueListener, boolean force) {
        for (BRUIPermission.Permission permission : permissions) {
            Log.i(TAG, "onPermission " + permission);
        }
        valueListener.onValue(permissions);
    }

    public void onInit() {
        listener.onInitFinished(result("onInit", Code.success));
    }

    public void onLogin() {
        if (loginCode == Code.success) {
            user = new BRSdkUser(String.valueOf(++lastUid), UUID.randomUUID().toString());
        }
        listener.onLoginFinished(result("onLogin", loginCode), loginCode == Code.success ? user : null);
    }

    public void onLogout() {
        Code code = user != null ? Code.success : Code.fail;
        user = null;
        listener.onLogoutFinished(result("onLogout", code));
    }

    public void onPay(BRSdkPay sdkPay) {
        listener.onPayFinished(result("onPay " + sdkPay, payCode), sdkPay);
    }

    public void onUpRole(BRSdkRole sdkRole) {
        listener.onUpRoleFinished(result("onUpRole " + sdkRole, Code.success), sdkRole);
    }

    public void onExit() {
        listener.onExitFinished(result("onExit", Code.success));
        activity.finish();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }

    private static BRSdkState result(String call, Code code) {
        Log.i(TAG, call + " -> " + code);
        return new BRSdkState(code);
    }
}
