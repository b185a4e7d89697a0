// Stand-in for MobSDK: there is no Mob service here; init only lets the app start.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
