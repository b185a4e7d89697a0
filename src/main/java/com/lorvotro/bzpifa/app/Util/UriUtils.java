/*
 * Turns the Uri of a picked image into a file path. File Uris give their own path, and document
 * Uris from the external storage, downloads and media providers are mapped through their document
 * id. Anything else is queried for its data column. getInstance hands out one shared instance, and
 * getPath returns null when no path is found.
 */
package com.lorvotro.bzpifa.app.Util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * File path of a picked image: file, content or (API 19+) document Uri.
 */
public class UriUtils {

    private static UriUtils instance;

    public static synchronized UriUtils getInstance() {
        if (instance == null) {
            instance = new UriUtils();
        }
        return instance;
    }

    public String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids have the form type:value, so "primary:DCIM/a.jpg" splits into "primary"
            // and "DCIM/a.jpg".
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // A download id is a plain number such as "1234", so split[0] is the whole id
                // appended to the public downloads Uri.
                return getDataColumn(context, ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(split[0])), null, null);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // A media id like "image:42" is looked up as _id 42 in the external images table.
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{split[1]});
            }
        }
        // Content Uris, and document Uris of any other provider, are queried directly.
        return getDataColumn(context, uri, null, null);
    }

    private String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        try {
            // A null cursor, an empty result or any exception ends in null, and the finally block
            // closes the cursor in every case.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            LogUtil.e("图片路径获取失败：" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
