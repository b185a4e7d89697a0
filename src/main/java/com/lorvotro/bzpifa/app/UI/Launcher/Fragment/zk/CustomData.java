package com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk;

/**
 * A banner page: the image shown by CustomViewHolder (only the url is used).
 */
public class CustomData {
    private String url;

    /**
     * title and isVideo are accepted but not kept.
     */
    public CustomData(String url, String title, boolean isVideo) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
