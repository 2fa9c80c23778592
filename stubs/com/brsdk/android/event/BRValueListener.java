// Stand-in for the BR SDK (sign-in and billing service): not the SDK, only what this project calls.
package com.brsdk.android.event;

public interface BRValueListener<T> {
    void onValue(T value);
}
