/*
 * Finds the upload button and the image view by id and assigns them to the target's fields,
 * failing with the named field if a view is missing; unbind sets both fields back to null.
 */
package com.lorvotro.bzpifa.app.UI.ImageUpload;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class ImageUploadDemo$$ViewBinder<T extends ImageUploadDemo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_upload, "field 'btnUpload'");
    target.btnUpload = finder.castView(view, R.id.btn_upload, "field 'btnUpload'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
  }

  @Override public void unbind(T target) {
    target.btnUpload = null;
    target.ivImg = null;
  }
}
