package com.lorvotro.bzpifa.app;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

/** The device around the app: files the camera, gallery and crop screens leave, and the system providers Robolectric lacks. */
public final class Device {

	private Device() {
	}

	/** ButterKnife re-enables clicks by a posted task, which Robolectric drops when a test ends. */
	public static void debounceReset() throws Exception {
		Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
		f.setAccessible(true);
		f.set(null, true);
	}

	/** A real image file, as the camera, the gallery or the crop screen leaves it. */
	public static File image(File file, int width, int height) throws Exception {
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < width; x++) for (int y = 0; y < height; y++) img.setRGB(x, y, 0x3366cc + x % 64);
		file.getParentFile().mkdirs();
		ImageIO.write(img, "png", file);
		return file;
	}

	/** The media scanner (a camera file Uri of a targetSdk 23 app becomes a content Uri) and the call log. */
	public static void providers() {
		Robolectric.setupContentProvider(Provider.class, MediaStore.AUTHORITY);
		Robolectric.setupContentProvider(Provider.class, "call_log");
	}

	public static class Provider extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1));
			return out;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return new MatrixCursor(projection == null ? new String[]{"_id"} : projection);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return ContentUris.withAppendedId(uri, 1);
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 1;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
