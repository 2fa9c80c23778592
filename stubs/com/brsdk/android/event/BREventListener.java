// Stand-in for the BR SDK (sign-in and billing service): not the SDK, only what this project calls.
package com.brsdk.android.event;

import com.brsdk.android.bean.BRSdkPay;
import com.brsdk.android.bean.BRSdkRole;
import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.bean.BRSdkUser;

/** Receives the result of each BRSdkApi call. */
public interface BREventListener {
    void onInitFinished(BRSdkState state);

    void onLoginFinished(BRSdkState state, BRSdkUser sdkUser);

    void onPayFinished(BRSdkState state, BRSdkPay sdkPay);

    void onUpRoleFinished(BRSdkState state, BRSdkRole sdkRole);

    void onLogoutFinished(BRSdkState state);

    void onExitFinished(BRSdkState state);

    void onProtocolEnd(BRSdkState state);
}
