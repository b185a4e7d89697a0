/*
 * Sample screen that makes its button start a type-1 upload (crop, then head image) and shows the
 * returned URL in its image view.
 */
package com.lorvotro.bzpifa.app.UI.ImageUpload;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageUploadDemo extends ImageUploadActivity {

	@Bind(R.id.btn_upload)
	Button btnUpload;
	@Bind(R.id.iv_img)
	ImageView ivImg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_upload_demo);
		// Binding must come before initImageUpLoad, because btnUpload is null until then.
		ButterKnife.bind(this);
		initNav("图片上传dome实例");

		initImageUpLoad(1, btnUpload);
	}

	/**
	 * 图片加载完成
	 * @param imgType 上传图片类型
	 * @param img_url
	 */
	@Override
	public void getImagerResult(int imgType, String img_url) {
		super.getImagerResult(imgType, img_url);
		// Only type-1 results are displayed; other types fall through without effect.
		if (imgType == 1) {
			ImageLoader.getInstance().displayImage(img_url, ivImg);
		}
	}
}
