/*
 * Base screen that lets a subclass pick an image from the camera or the gallery, prepare it and
 * upload it, then reports the server's URL through getImagerResult. initImageUpLoad must run
 * first: it stores imgType and makes the trigger view open the camera/album dialog.
 * onActivityResult routes each result by request code. For type 1 the image goes to the system
 * cropper (request 5 from the camera, 6 from the album), which writes to mUri; that file is then
 * read back and uploaded. Types 2 and 3 are downscaled and compressed without cropping, and
 * uploadImg picks the endpoint and the JSON field by type.
 */
package com.lorvotro.bzpifa.app.UI.ImageUpload;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.Dialog.CameraAlbumDialog;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.Util.ImagePhotoUtil;
import com.lorvotro.bzpifa.app.Util.ImageUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.ToastUtil;
import com.lorvotro.bzpifa.app.Util.UriUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploadActivity extends BaseActivity implements
		ImageUploadInterface {
	/**
	 * The two crop steps use the literal request codes 5 and 6, which must stay distinct from
	 * these.
	 */
	public final static int REQ_CAMERA = 1;
	public final static int REQ_ALBUM = 2;
	public CameraAlbumDialog mCameraAlbumDialog;
	public int imgType; // 上传图片类型，1为头像，2、3为其他图片
	/**
	 * Shared target file for the camera capture and both crop outputs; it is created once and then
	 * reused, so each new capture overwrites it.
	 */
	public Uri mUri;
	/**
	 * Filled from the upload reply just before getImagerResult is called.
	 */
	public String img_url;
	/**
	 * Filesystem path resolved from the album URI; the crop and the compression steps use it.
	 */
	public String img_path;

	/**
	 * Each call builds a fresh dialog and rebinds the trigger view, and it sets the type that
	 * every later result and upload step branches on.
	 */
	public void initImageUpLoad(int type, View loadImg) {
		imgType = type;
		// 初始化Dialog
		mCameraAlbumDialog = new CameraAlbumDialog(mContext);
		mCameraAlbumDialog.getWindow().setGravity(Gravity.BOTTOM);

		loadImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mCameraAlbumDialog.show();
			}
		});
		mCameraAlbumDialog
				.setOnCameraClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						loadRealImgFromCamera();
						mCameraAlbumDialog.dismiss();
					}
				});
		mCameraAlbumDialog
				.setOnAlbumClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						loadImgFromAlbum();
						mCameraAlbumDialog.dismiss();
					}
				});
		mCameraAlbumDialog.setOnCancleClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mCameraAlbumDialog.dismiss();
			}
		});
	}

	private void loadRealImgFromCamera() {
		// 告诉系统要打开摄像头
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes its full-size picture to EXTRA_OUTPUT, so the result is read from
		// mUri, not from the returned Intent.
		File dir = StorageUtils.getOwnCacheDirectory(getApplicationContext(),
				"com/bxs/dbyh/img/cache");
		if (mUri == null) {
			this.mUri = Uri.fromFile(new File(dir, "cameraImg.jpg"));
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
		startActivityForResult(intent, REQ_CAMERA);
	}

	private void loadImgFromAlbum() {
		// Below KitKat ACTION_GET_CONTENT is used and otherwise ACTION_PICK; the type is set after
		// the choice because the choice replaces the Intent.
		Intent albumIntent = new Intent();
		// 打开一个用来选择图片的窗口
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			albumIntent = new Intent(Intent.ACTION_GET_CONTENT);
		} else {
			albumIntent = new Intent(Intent.ACTION_PICK);
		}
		albumIntent.setType("image/*");
		File dir = StorageUtils.getOwnCacheDirectory(
				getApplicationContext(), "com/shasha/shashasc/app/img/cache");
		// mUri is not sent with the album intent. It is prepared here because cropAlbumImage later
		// writes the cropped result to it.
		if (mUri == null) {
			this.mUri = Uri.fromFile(new File(dir, "cameraImg.jpg"));
		}
		startActivityForResult(albumIntent, REQ_ALBUM);
	}

	/**
	 * 加载图片
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println(requestCode + "---------" + resultCode);
		// A cancelled capture, pick or crop does nothing.
		if (requestCode == REQ_CAMERA && resultCode == Activity.RESULT_OK) {
			// Type 1 goes through the cropper first; types 2 and 3 are processed right here.
			if (1 == imgType) {
				cropCameraImage(mUri);
			} else if (2 == imgType || 3 == imgType) {
				ContentResolver cr = this.getContentResolver();
				try {
					BitmapFactory.Options opts = new BitmapFactory.Options();
					// A bounds-only decode reads the width and height without pixel memory, so the
					// stream is opened a second time for the real decode.
					opts.inJustDecodeBounds = true;
					InputStream in = cr.openInputStream(mUri);
					BitmapFactory.decodeStream(in, null, opts);
					in.close();
					// Integer division happens before ceil, so a width of 1900 gives 1900 / 600 =
					// 3.
					int dx = (int) (Math.ceil(opts.outWidth / 600));
					int dy = (int) (Math.ceil(opts.outHeight / 600));
					// Subsampling applies only when both factors exceed 1, i.e. both sides are at
					// least 1200 pixels; for 4000x3000, dx=6 and dy=5, so inSampleSize becomes 6.
					if (dx > 1 && dy > 1) {
						if (dx > dy) {
							opts.inSampleSize = dx;
						} else {
							opts.inSampleSize = dy;
						}
					}
					opts.inJustDecodeBounds = false;
					InputStream in2 = cr.openInputStream(mUri);
					Bitmap bitmap2 = BitmapFactory.decodeStream(in2, null, opts);
					in2.close();
					// After subsampling, the bitmap passes through ImageUtil with a 1000 by 1000
					// bound, then is compressed and turned into the stream that is uploaded.
					Bitmap compressBitmap = ImageUtil.resizeImage(
							bitmap2, 1000, 1000);
					Bitmap compressFromBmp = ImageUtil
							.compressBmpFromBmp(compressBitmap);
					InputStream inputStream = ImageUtil
							.bitmapToInputStream(compressFromBmp);
					uploadImg(inputStream);
					// The compressed bitmap is recycled only after uploadImg has been handed its
					// stream.
					compressFromBmp.recycle();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		} else if (requestCode == REQ_ALBUM && resultCode == Activity.RESULT_OK) {
			// Below KitKat the path comes from a MediaStore DATA query; on newer systems UriUtils
			// resolves it.
			Uri intentUri = data.getData();
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(intentUri, proj,
						null, null, null);
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				img_path = cursor.getString(column_index);
			} else {
				img_path = UriUtils.getInstance().getPath(this, intentUri);

			}
			LogUtil.i("------图片真实路径：" + img_path);

			// The cropper gets a file URI built from the resolved path and writes its output to
			// mUri, which loadImgFromAlbum prepared.
			if (1 == imgType) {
				cropAlbumImage(Uri.fromFile(new File(img_path)));
			} else if (2 == imgType || 3 == imgType) {
				// The album path skips the bounds-based subsampling and uses ImagePhotoUtil to
				// decode the file instead.
				Bitmap bitmap = ImagePhotoUtil.compressImageFromFile(img_path);
				Bitmap compressBitmap = ImageUtil.resizeImage(bitmap,
						1000, 1000);
				Bitmap compressFromBmp = ImageUtil
						.compressBmpFromBmp(compressBitmap);
				InputStream inputStream = ImageUtil
						.bitmapToInputStream(compressFromBmp);
				uploadImg(inputStream);
				compressFromBmp.recycle();
			}
		} else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
			if (mUri != null) {
				InputStream inputStream = null;
				try {
					Bitmap bitmap = BitmapFactory
							.decodeStream(getContentResolver().openInputStream(
									mUri));
					if (bitmap != null) {
						inputStream = ImageUtil.bitmapToInputStream(bitmap);
						uploadImg(inputStream);
						bitmap.recycle();
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		} else if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
			if (mUri != null) {
				InputStream inputStream = null;
				try {
					Bitmap bitmap = BitmapFactory
							.decodeStream(getContentResolver().openInputStream(
									mUri));
					if (bitmap != null) {
						inputStream = ImageUtil.bitmapToInputStream(bitmap);
						uploadImg(inputStream);
						bitmap.recycle();
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 剪辑图片
	 * 
	 * @param uri
	 */
	private void cropCameraImage(Uri uri) {
		// 调用系统中自带的图片剪裁
		Intent intent = new Intent("com.android.camera.action.CROP");
		// Asks for a square 1:1 crop scaled to 200x200 JPEG and saved to a file rather than
		// returned in the Intent.
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		// The crop result is written over the camera file at mUri, where it is read back.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
		intent.putExtra("noFaceDetection", true); // no face detection
		// Request code 5 sends the crop result to the camera-crop branch of onActivityResult.
		startActivityForResult(intent, 5);
	}

	/**
	 * 剪辑图片
	 * 
	 * @param uri
	 */
	private void cropAlbumImage(Uri uri) {
		// 调用系统中自带的图片剪裁
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		// Request code 6 sends the result to the album-crop branch.
		startActivityForResult(intent, 6);
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initDatas() {

	}

	/**
	 *上传图片
	 * @param inputStream
	 */
	private void uploadImg(InputStream inputStream) {
		// The loading dialog is handed to the callback, whose super.onSuccess or onFail dismisses
		// it.
		mLoadingDlg.show();
		if (1 == imgType) {
			// Type 1 uses the head-image endpoint, and the new URL is read from the reply's "logo"
			// field.
			AsyncHttpClientUtil.getInstance(mContext).uploadHeadImg(
					inputStream,
					new DefaultAsyncCallback(ImageUploadActivity.this,
							mLoadingDlg) {

						@Override
						public void onSuccess(String arg0) {
							// The super call dismisses the loading dialog before the reply is
							// parsed.
							super.onSuccess(arg0);

							try {
								LogUtil.i("--------上传头像返回t：" + arg0);

								JSONObject jsonObject = new JSONObject(arg0);
								if (jsonObject.getInt("code") == 200) {
									// The "data" value is read as text and parsed again into its
									// own object.
									JSONObject data = new JSONObject(
											jsonObject.getString("data"));
									img_url = data.getString("logo");
									getImagerResult(imgType, img_url);
								} else {
									// A code other than 200 shows the server's "msg" text and does
									// not call getImagerResult.
									ToastUtil.showToast(jsonObject
											.getString("msg"));
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					});
		} else if (2 == imgType) {
			// Types 2 and 3 share one endpoint and read the "url" field; only the imgType passed
			// on differs.
			AsyncHttpClientUtil.getInstance(mContext).uploadRechargeImg(
					inputStream,
					new DefaultAsyncCallback(ImageUploadActivity.this,
							mLoadingDlg) {

						@Override
						public void onSuccess(String arg0) {
							super.onSuccess(arg0);

							try {
								LogUtil.i("--------上传图返回t：" + arg0);

								JSONObject jsonObject = new JSONObject(arg0);
								if (jsonObject.getInt("code") == 200) {
									JSONObject data = new JSONObject(
											jsonObject.getString("data"));
									img_url = data.getString("url");
									getImagerResult(imgType, img_url);
								} else {
									ToastUtil.showToast(jsonObject
											.getString("msg"));
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					});
		} else if (3 == imgType) {
			AsyncHttpClientUtil.getInstance(mContext).uploadRechargeImg(
					inputStream,
					new DefaultAsyncCallback(ImageUploadActivity.this,
							mLoadingDlg) {

						@Override
						public void onSuccess(String arg0) {
							super.onSuccess(arg0);

							try {
								LogUtil.i("--------上传图返回t：" + arg0);

								JSONObject jsonObject = new JSONObject(arg0);
								if (jsonObject.getInt("code") == 200) {
									JSONObject data = new JSONObject(
											jsonObject.getString("data"));
									img_url = data.getString("url");
									getImagerResult(imgType, img_url);
								} else {
									ToastUtil.showToast(jsonObject
											.getString("msg"));
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					});
		}

	}

	/**
	 * Empty by default; subclasses override it to use the uploaded URL.
	 */
	@Override
	public void getImagerResult(int imgType, String img_url) {

	}
}
