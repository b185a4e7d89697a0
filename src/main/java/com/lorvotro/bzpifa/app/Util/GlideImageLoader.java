/*
 * Builds Glide load requests that share one placeholder and error image; the caller finishes each
 * request with into(target).
 */
package com.lorvotro.bzpifa.app.Util;

import android.content.Context;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.lorvotro.bzpifa.app.R;

public class GlideImageLoader {

    /**
     * The same image serves as placeholder and error, so a failed or null URL keeps looking like
     * loading. Nothing loads until into() is called.
     */
    public static DrawableRequestBuilder<String> LoaderImg(Context context, String url) {
        return Glide.with(context).load(url)
                .placeholder(R.mipmap.image_loading)
                .error(R.mipmap.image_loading);
    }
}
