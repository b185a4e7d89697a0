package com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk;

import android.os.Bundle;

/**
 * Category page of the home tabs after the first: HomecenterFragment2 for its "ZK" ptid.
 */
public class HomecenterFragment22 extends HomecenterFragment2 {

    public static HomecenterFragment22 newInstance(String Biaoshi) {
        HomecenterFragment22 fragment = new HomecenterFragment22();
        Bundle args = new Bundle();
        // Stored under the inherited ARG_PARAM key, so HomecenterFragment2 reads it as its own
        // argument.
        args.putString(ARG_PARAM, Biaoshi);
        fragment.setArguments(args);
        return fragment;
    }
}
