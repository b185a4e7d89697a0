/*
 * Callback through which an upload screen receives the image type and the URL the server returned.
 */
package com.lorvotro.bzpifa.app.UI.ImageUpload;

/**
 * 图片上传接口
 */
public interface  ImageUploadInterface {
    void getImagerResult(int imgType,String img_url);
}
