/*
 * Bitmap helpers for sizing and encoding: fit within bounds, JPEG-compress toward a byte limit and
 * decode back, or encode to an in-memory stream.
 */
package com.lorvotro.bzpifa.app.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ImageUtil {

    /** scales down, keeping the aspect ratio, to fit maxW x maxH */
    public static Bitmap resizeImage(Bitmap bitmap, int maxW, int maxH) {
        // Example: a 2000x1000 bitmap fit to 1000x1000 gives min(0.5, 1.0) = 0.5, so the result is
        // 1000x500.
        float scale = Math.min((float) maxW / bitmap.getWidth(), (float) maxH / bitmap.getHeight());
        // Images already within bounds come back as the same instance, never upscaled, so callers
        // must not recycle the input in that case.
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
    }

    /** JPEG quality lowered until the image is at most 200 KB, decoded back */
    public static Bitmap compressBmpFromBmp(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Each pass re-encodes the original bitmap 10 points lower. The loop stops at quality 10
        // even if the output is still over 200 KB, so the limit is not guaranteed.
        while (out.size() > 200 * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The result is a new bitmap decoded from the JPEG bytes, carrying the compression loss;
        // the byte size is not kept once decoded.
        return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
    }

    public static InputStream bitmapToInputStream(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps detail but makes the largest JPEG; the whole image sits in memory
        // twice, once as bytes and once as the stream's array.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }
}
