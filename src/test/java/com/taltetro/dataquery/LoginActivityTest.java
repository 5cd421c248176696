/*
 * Logs in through the login screen against the stub server and checks what follows: the downloaded
 * menu saved to protocolPath, demonstration mode switched off and the function list built from the
 * menu. It also checks that a refusal, an unwritable menu path, an empty operator or an
 * unreachable server leaves the screen usable with nothing started.
 */
package com.taltetro.dataquery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.taltetro.dataquery.local.LocalDatabase;
import com.taltetro.dataquery.local.QueryInfo;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

import stub.QueryServer;

/** Login: the menu download from the stub server and the function list. */
public class LoginActivityTest extends AppCase {

	@Test
	public void loginDownloadsTheMenuAndListsItsQueries() throws Exception {
		QueryFunListActivity functions = login("1001", "1001");
		assertEquals("示例商贸有限公司", ((TextView) functions.findViewById(R.id.tvToolBarTitle)).getText().toString());
		try (InputStream stubProtocol = QueryServer.class.getResourceAsStream("QueryProtocol.xml")) {
			// The saved menu must match the stub's resource byte for byte.
			assertArrayEquals(stubProtocol.readAllBytes(), Files.readAllBytes(Paths.get(app.protocolPath)));
		}
		assertEquals("门店经营查询", app.protocol);
		// A real login turns demonstration mode off both in memory and in the stored setting.
		assertFalse(app.demonstrationMode);
		assertEquals("N", LocalDatabase.getSysParm("DemonStrateMode", null));

		ListView list = (ListView) functions.findViewById(R.id.queryFunListView);
		assertEquals(4, list.getAdapter().getCount());
		QueryInfo first = (QueryInfo) list.getAdapter().getItem(0);
		assertEquals("销售明细", first.getText());
		// The first query has two parameters and four result columns, and its memo text shows
		// under its name.
		assertEquals(2, first.parms.size());
		assertEquals(4, first.columns.size());
		TextView memo = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.textView2);
		assertEquals("按日期查看每笔销售", memo.getText().toString());
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() {
		startApp();
		pointAt(server.getPort());
		LoginActivity login = loginScreen("1001", "9999");
		assertEquals("操作员号或密码错误", alert());
		// After the refusal the button is clickable again and no screen was started.
		assertTrue(login.loginButton.isClickable());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void menuThatCannotBeSavedFailsTheLogin() {
		startApp();
		pointAt(server.getPort());
		app.protocolPath = app.docPath; // a folder: the menu can't be written there
		LoginActivity login = loginScreen("1001", "1001");
		// Only the fixed opening of the message is checked.
		assertTrue(alert().startsWith("查询列表下传请求失败!"));
		assertTrue(login.loginButton.isClickable());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void emptyOperatorSendsNothing() {
		startApp();
		pointAt(server.getPort());
		LoginActivity login = loginScreen("", "1001");
		assertTrue(login.operIdEditText.hasFocus());
		// No loading dialog was created, so nothing was sent, and focus returns to the empty
		// field.
		assertNull(login.loadingDialog);
		assertTrue(login.loginButton.isClickable());
	}

	@Test
	public void noServerAlertNamesTheHost() throws Exception {
		startApp();
		pointAt(closedPort());
		LoginActivity login = loginScreen("1001", "1001");
		// The connect to a closed port fails, and the alert ends with the host that was tried.
		assertEquals("连接服务失败!\n127.0.0.1", alert());
		assertTrue(login.loginButton.isClickable());
	}

	@Test
	public void rememberedOperatorFillsTheNextStart() {
		startApp();
		pointAt(server.getPort());
		open(LoginActivity.class, null).remindRadioButton1.performClick();
		// started waits until login has opened the next screen, so the remember choice is stored
		// before the restart.
		started(loginScreen("1002", "2002"));

		startApp();
		LoginActivity login = open(LoginActivity.class, null);
		assertEquals("1002", login.operIdEditText.getText().toString());
		assertTrue(login.remindRadioButton1.isChecked());
		login.remindRadioButton2.performClick();
		// Logging in with the second button chosen clears the remembered operator for the next
		// start.
		started(loginScreen("1002", "2002"));

		startApp();
		login = open(LoginActivity.class, null);
		assertEquals("", login.operIdEditText.getText().toString());
	}

	@Test
	public void backClosesAndSettingsOpens() {
		startApp();
		LoginActivity login = open(LoginActivity.class, null);
		login.findViewById(R.id.LoginLayout).performClick(); // no field has focus
		// Settings opens from login, and back then finishes the login screen.
		login.findViewById(R.id.btnSetting).performClick();
		Intent intent = started(login);
		assertEquals(SysSettingActivity.class.getName(), intent.getComponent().getClassName());
		login.findViewById(R.id.btnBack).performClick();
		assertTrue(login.isFinishing());
	}
}
