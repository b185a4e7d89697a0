/*
 * Decodes an image file at reduced size: it reads the bounds first, then decodes with a subsample
 * chosen from the longer side.
 */
package com.lorvotro.bzpifa.app.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImagePhotoUtil {

    /** decodes the file subsampled so that its longer side is near 1000 px */
    public static Bitmap compressImageFromFile(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this only fills outWidth and outHeight. For an unreadable
        // file they are -1, which gives a sample of 1 and a null result.
        BitmapFactory.decodeFile(path, opts);
        int side = Math.max(opts.outWidth, opts.outHeight);
        // Example: 3000x2000 gives side 3000 and a sample of 3. The decoder rounds down to a power
        // of two, so 2 is used and the result is 1500x1000.
        opts.inSampleSize = side > 1000 ? side / 1000 : 1;
        opts.inJustDecodeBounds = false;
        // RGB_565 has no alpha and uses half the memory of ARGB_8888.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(path, opts);
    }
}
