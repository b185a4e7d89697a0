// Stand-in for ShareSDK's OnekeyShare: it only holds the share settings this app gives it.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    private String mPlatform;
    private ShareContentCustomizeCallback mCustomizeCallback;
    private PlatformActionListener mCallback;

    public void setPlatform(String platform) {
        mPlatform = platform;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        mCustomizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }
}
