package com.lorvotro.bzpifa.app.UI.Shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.AppTestSupport;

import java.util.ArrayList;
import java.util.List;

/** The user's gestures on the shop and store screens, shared by their tests. */
public final class Taps {

	private Taps() {
	}

	/** A tap; the idle lets ButterKnife's debounced listeners (a static flag) take the next one. */
	public static void click(View v) {
		// A tap; the idle lets ButterKnife's debounced listeners (a static flag) take the next
		// one.
		assertTrue(v.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the clickable view that holds the text (a product cell, a store, a button). */
	public static void tap(View root, String text) {
		View v = view(root, text);
		// Climbs until it reaches a view with a click listener or a direct child of an adapter
		// view; if neither exists, the cast fails at the top of the tree.
		while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
			v = (View) v.getParent();
		}
		if (v.hasOnClickListeners()) {
			click(v);
		} else { // a row or cell of a list, grid or tab strip
			AdapterView<?> list = (AdapterView<?>) v.getParent();
			int p = list.getPositionForView(v);
			// An item click needs the row's position and id, which are taken from the adapter view
			// itself.
			assertTrue(list.performItemClick(v, p, list.getItemIdAtPosition(p)));
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public static View view(View root, String text) {
		View v = find(root, text);
		assertNotNull(text, v);
		return v;
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The visible texts of the views with this id (product titles: R.id.home_shop_title), in order. */
	public static List<String> texts(View v, int id) {
		List<String> out = new ArrayList<>();
		// Because of isShown, hidden views and, through the loop guard, whole hidden subtrees add
		// nothing.
		if (v.isShown() && v.getId() == id && v instanceof TextView) {
			out.add(((TextView) v).getText().toString());
		}
		for (int i = 0; v.isShown() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			out.addAll(texts(((ViewGroup) v).getChildAt(i), id));
		}
		return out;
	}

	/** The texts of the views with this id once there are n of them (and a moment later, nothing more). */
	public static List<String> shown(View root, int id, int n) {
		// The await result is ignored: if the count never reaches n, the caller gets whatever is
		// shown after 10 s, and its assert reports the actual list.
		AppTestSupport.await(() -> texts(root, id).size() == n, 10000);
		// The extra 300 ms lets any late rows beyond n show up, so an overfull list is caught.
		AppTestSupport.idle(300);
		return texts(root, id);
	}

	/** A tap on a list's "more" footer, which says "loading" until a second after the page arrives. */
	public static void loadMore(TextView footer) {
		click(footer);
		assertTrue(AppTestSupport.await(() -> !footer.getText().toString().equals("正在加载…"), 10000));
	}

	/** A finger drawn down over the list from its top: a pull-to-refresh. */
	public static void pull(View list) {
		long t = SystemClock.uptimeMillis();
		// Starts 5 px below the top and moves down in 20 px steps to 405, a 400 px drag.
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
		for (int y = 25; y <= 405; y += 20) {
			list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 405, 0));
	}

	/** The server pages the lists that name no page size by n (10 again after its reset), so a few products fill pages. */
	public static void pageSize(int n) {
		AppTestSupport.server("setPageSize", "" + n);
	}

	/** The product page the screen opened, by its SHOP_PID. */
	public static String details(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(ShopDetailsActivity.class.getName(), i.getComponent().getClassName());
		// Takes the next started intent; fails with a null pointer if nothing was started.
		return i.getStringExtra("SHOP_PID");
	}
}
