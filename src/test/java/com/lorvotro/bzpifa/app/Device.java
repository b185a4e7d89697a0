package com.lorvotro.bzpifa.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

/** The device around the app in tests (picture files, system providers Robolectric lacks) and reading its screens. */
public final class Device {

	private Device() {
	}

	/** ButterKnife re-enables clicks by a posted task, which Robolectric drops when a test ends. */
	public static void debounceReset() throws Exception {
		// The flag is static, so it is set with a null receiver and covers every ButterKnife
		// listener at once. Without it, a test's first click can be swallowed when an earlier test
		// left clicks disabled.
		Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
		f.setAccessible(true);
		f.set(null, true);
	}

	/** A real picture file, as the camera, the gallery or the crop screen leaves it. */
	public static File image(File file, int width, int height) throws Exception {
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		// Each column adds x % 64 (0 to 63) to the low byte, so the picture is not one flat
		// colour. From column 52 on (0xcc + 52 = 0x100), the sum carries into the green byte.
		for (int x = 0; x < width; x++) for (int y = 0; y < height; y++) img.setRGB(x, y, 0x3366cc + x % 64);
		// The parent folder may not exist yet, for example a fresh cache subfolder.
		file.getParentFile().mkdirs();
		// PNG is lossless, so the pixels read back are exactly those set above.
		ImageIO.write(img, "png", file);
		return file;
	}

	/** The media scanner (a targetSdk 23 camera file Uri becomes a content Uri) and the call log the phone permission check reads. */
	public static void providers() {
		// One stub class answers both authorities.
		Robolectric.setupContentProvider(Provider.class, MediaStore.AUTHORITY);
		Robolectric.setupContentProvider(Provider.class, "call_log");
	}

	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static void type(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	/** The shown message box (MyDialog), not the loading dialog. */
	public static Dialog messageBox() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Shown dialogs stay in the list after dismissal, so only those still showing count.
			// tv_msg tells the message box apart from the loading dialog, and the first match in
			// show order wins.
			if (d.isShowing() && d.findViewById(R.id.tv_msg) != null) {
				return d;
			}
		}
		// Null while no message box is up; callers poll until this is non-null.
		return null;
	}

	/** Whether the image view shows the picture the image loader loaded from this URL. */
	public static boolean shows(ImageView view, String url) {
		Drawable d = view.getDrawable();
		// RoundedImageView wraps its bitmap in a RoundedDrawable, so that is unwrapped first. A
		// placeholder of any other drawable type, or no drawable, gives null and so false.
		Bitmap b = d instanceof RoundedDrawable ? ((RoundedDrawable) d).getSourceBitmap() : d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
		// True only if the bitmap is among those the loader's memory cache holds for this URL, at
		// any cached size.
		return b != null && MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache()).contains(b);
	}

	public static class Provider extends ContentProvider {
		@Override public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			// Every call answers with the same content Uri, image id 1.
			out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1));
			return out;
		}
		/**
		 * An empty cursor with the asked columns, or just "_id" when none are asked, so readers
		 * get no rows rather than null.
		 */
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return new MatrixCursor(p == null ? new String[]{"_id"} : p); }
		/**
		 * Inserts always report row 1 under the given Uri; delete claims one row and update none.
		 */
		@Override public Uri insert(Uri u, ContentValues v) { return ContentUris.withAppendedId(u, 1); }
		@Override public int delete(Uri u, String s, String[] a) { return 1; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		@Override public String getType(Uri u) { return null; }
		@Override public boolean onCreate() { return true; }
	}
}
