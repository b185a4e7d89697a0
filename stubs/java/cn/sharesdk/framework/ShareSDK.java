// Stand-in for ShareSDK: platforms exist by name only; no share service is reachable.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
