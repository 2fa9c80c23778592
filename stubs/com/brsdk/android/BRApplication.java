// Stand-in for the BR SDK (sign-in and billing service): not the SDK, only what this project calls.
package com.brsdk.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.brsdk.android.core.BRSdkApi;

/** The SDK's base setup: tells BRSdkApi which activity is current. */
public class BRApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                BRSdkApi.getInstance().setActivity(activity);
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }
}
