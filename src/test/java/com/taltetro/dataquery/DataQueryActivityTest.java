/*
 * Starts the splash screen directly and checks both ways into login. It also checks that back
 * leaves no timer to start a screen later, and what the settings store holds on a first start.
 */
package com.taltetro.dataquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.taltetro.dataquery.local.LocalDatabase;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The start: the splash, its settings database, and the login screen it opens. */
public class DataQueryActivityTest extends AppCase {

	@Test
	public void splashOpensLoginAfterItsTimerWithTheProtocolTitle() {
		DataQueryActivity splash = open(DataQueryActivity.class, null);
		long begin = System.currentTimeMillis();
		Intent intent = started(splash);
		// started polls for up to 10 s, and more than 1.5 s must have passed, so login was not
		// opened at once.
		assertTrue(System.currentTimeMillis() - begin > 1500);
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		LoginActivity login = (LoginActivity) open(LoginActivity.class, intent);
		assertEquals("经营数据助手", ((TextView) login.findViewById(R.id.tvTitle)).getText().toString());
		// demonstration mode fills the demo operator
		assertEquals("1001", login.operIdEditText.getText().toString());
	}

	@Test
	public void touchOpensLoginOnceAndBackClosesTheSplash() throws Exception {
		DataQueryActivity splash = open(DataQueryActivity.class, null);
		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN is enough to open login.
		splash.findViewById(R.id.imageView).dispatchTouchEvent(
				MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(LoginActivity.class.getName(), started(splash).getComponent().getClassName());

		DataQueryActivity second = open(DataQueryActivity.class, null);
		second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(second.isFinishing());
		// neither timer opens a screen any more
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void settingsDatabaseIsSeeded() {
		startApp();
		// A first start seeds one server whose port matches ServerPort, turns demonstration mode
		// on and turns the remembered-operator flag off.
		assertEquals("ipad.server.example", LocalDatabase.getSysParm("ServerIp", null));
		assertEquals("ipad.server.example", app.serverIp);
		assertEquals("16900", LocalDatabase.getSysParm("ServerPort", null));
		assertEquals("Y", LocalDatabase.getSysParm("DemonStrateMode", null));
		assertEquals("N", app.remindOperId);
		ArrayList<String> servers = new ArrayList<String>();
		// loadServerIps fills the list passed to it.
		LocalDatabase.loadServerIps(servers);
		assertEquals(Arrays.asList("ipad.server.example"), servers);
		assertEquals("16900", LocalDatabase.getServerPort("ipad.server.example"));
	}
}
