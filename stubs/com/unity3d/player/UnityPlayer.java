// Stand-in for the Unity engine's player: a plain view in place of the game's rendering, and
// UnitySendMessage writing what would reach the game to Android's log (tag "Unity").
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {
    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(32, 96, 160));
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
