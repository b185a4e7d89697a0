// Stand-in for ShareSDK's Platform: with no share service or client app, every share reports an error.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_SHARE = 9;

    private final String mName;
    private PlatformActionListener mListener;

    public Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /**
     * Shares nothing in this stub. It only reports onError with ACTION_SHARE to a set listener, or
     * does nothing without one; ShareSDK's Platform sends the share and reports its outcome.
     */
    public void share(ShareParams params) {
        if (mListener != null) {
            mListener.onError(this, ACTION_SHARE, new IllegalStateException("no share service: " + mName + " is not available"));
        }
    }

    public static class ShareParams {
        private final HashMap<String, Object> mParams = new HashMap<>();

        public void setTitle(String title) {
            mParams.put("title", title);
        }

        public void setText(String text) {
            mParams.put("text", text);
        }

        public void setUrl(String url) {
            mParams.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            mParams.put("imageUrl", imageUrl);
        }

        public void setShareType(int shareType) {
            mParams.put("shareType", shareType);
        }

        public void setWxMiniProgramType(int type) {
            mParams.put("wxMiniProgramType", type);
        }

        public void setWxPath(String path) {
            mParams.put("wxPath", path);
        }

        public void setWxUserName(String userName) {
            mParams.put("wxUserName", userName);
        }

        public void setWxWithShareTicket(boolean withShareTicket) {
            mParams.put("wxWithShareTicket", withShareTicket);
        }

        public HashMap<String, Object> toMap() {
            return mParams;
        }
    }
}
