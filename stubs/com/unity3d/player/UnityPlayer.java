// Stand-in for Unity's player view: a plain view, and UnitySendMessage logs what would reach Unity.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String object, String method, String text) {
        Log.d("Unity", object + "." + method + "(" + text + ")");
    }
}
