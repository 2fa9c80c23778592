/*
 * Runs all application startup through BRApplication; onCreate adds nothing beyond the superclass
 * call.
 */
package com.lorrezo.jiuqu;

import com.brsdk.android.BRApplication;

public class GameApp extends BRApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }

}
