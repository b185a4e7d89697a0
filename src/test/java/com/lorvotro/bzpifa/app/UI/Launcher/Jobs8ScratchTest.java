package com.lorvotro.bzpifa.app.UI.Launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.support.v7.widget.RecyclerView;

import com.lorvotro.bzpifa.app.AppTestSupport;
import com.lorvotro.bzpifa.app.Device;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.Util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Jobs8ScratchTest {
	@Test
	public void fromStart() throws Exception {
		AppTestSupport.startServer();
		AppTestSupport.login("13800000001", "123456");
		Device.debounceReset();
		SharedPreferencesUtil.writeBoolean(RuntimeEnvironment.getApplication(), SplashActivity.SILDE_KEY, true);
		Activity splash = AppTestSupport.launch();
		AppTestSupport.idle(1000);
		AppTestSupport.allowPermissions(splash);
		AppTestSupport.idle(3000);
		Activity main = AppTestSupport.next(splash);
		AppTestSupport.idle(5000);
		System.out.println("MAIN " + main + " " + AppTestSupport.texts(main.getWindow().getDecorView()));
		View cell = find(main.getWindow().getDecorView(), "东北大米 5kg");
		System.out.println("CELL " + cell);
		View v = cell;
		while (v != null && !v.isClickable()) v = (View) v.getParent();
		System.out.println("CLICKABLE " + v);
		if (v != null) v.performClick();
		Intent i = shadowOf(main).getNextStartedActivity();
		System.out.println("NEXT " + i + " " + (i == null ? "" : i.getExtras()));
		if (i != null) {
			Activity d = AppTestSupport.start(i);
			AppTestSupport.idle(3000);
			System.out.println("DETAILS " + AppTestSupport.texts(d.getWindow().getDecorView()));
			d.findViewById(R.id.tv_addCart).performClick();
			AppTestSupport.idle(300);
			d.findViewById(R.id.Btn_tab_cart).performClick();
			Intent c = shadowOf(d).getNextStartedActivity();
			System.out.println("CARTNAV " + c + " " + c.getExtras());
		}
	}

	static View find(View v, String text) {
		if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString()) && v.isShown()) return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), text);
			if (f != null) return f;
		}
		return null;
	}
}
