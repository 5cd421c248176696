/*
 * Tests the settings screen through three cases, and each one calls startApp() first. The first
 * case checks the saved-server list and what a tap on its second entry does. The second runs the
 * connection test twice: once against the test server's port and once against the port from
 * closedPort(). The third deletes a server and then saves an empty address. The assertions read
 * the activity's fields directly, and the stored ServerPort parameter is read through
 * LocalDatabase.
 */
package com.taltetro.dataquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.taltetro.dataquery.local.LocalDatabase;

import java.util.Arrays;

import org.junit.Test;

/** The settings screen: saved servers, the connection test against the stub server. */
public class SysSettingActivityTest extends AppCase {

	@Test
	public void savedServerIsListedAndATapFillsItsPort() {
		startApp();
		SysSettingActivity settings = pointAt(server.getPort());
		assertEquals(Arrays.asList("127.0.0.1", "ipad.server.example"), settings.serverIps);
		assertEquals("127.0.0.1", app.serverIp);
		assertEquals(String.valueOf(server.getPort()), LocalDatabase.getSysParm("ServerPort", null));

		ListView list = (ListView) settings.findViewById(R.id.serverIp);
		assertEquals(2, list.getAdapter().getCount());
		// Position 1 is the second entry, ipad.server.example, so the port field must show that
		// entry's fixed 16900 rather than the test server's port.
		list.performItemClick(null, 1, 1);
		assertEquals("ipad.server.example", settings.etServerIP.getText().toString());
		assertEquals("16900", settings.etServerPort.getText().toString());
	}

	@Test
	public void connectionTestAlertsAndItsButtonWorksAgain() throws Exception {
		startApp();
		SysSettingActivity settings = open(SysSettingActivity.class, null);
		settings.etServerIP.setText("127.0.0.1");
		settings.etServerPort.setText(String.valueOf(server.getPort()));
		settings.serverConnect.performClick();
		assertEquals("测试连接成功！", alert());
		assertTrue(settings.serverConnect.isClickable());

		settings.etServerPort.setText(String.valueOf(closedPort()));
		settings.serverConnect.performClick();
		// waitFor holds until the button is disabled, so the failed attempt has started before
		// alert() is read; the next assertion then requires the button to be enabled again.
		waitFor(() -> !settings.serverConnect.isClickable());
		assertEquals("测试连接失败！", alert());
		assertTrue(settings.serverConnect.isClickable());
	}

	@Test
	public void deleteRemovesAServerAndAnEmptyAddressIsMarked() {
		startApp();
		SysSettingActivity settings = open(SysSettingActivity.class, null);
		settings.findViewById(R.id.SysSettingLayout).performClick(); // no field has focus
		settings.etServerIP.setText("ipad.server.example");
		// Delete removes the host typed in the address field, which leaves serverIps empty and
		// clears the field.
		settings.findViewById(R.id.deleteIp).performClick();
		assertTrue(settings.serverIps.isEmpty());
		assertEquals("", settings.etServerIP.getText().toString());

		// Saving with an empty address must mark the field with an error and must not add "" to
		// serverIps.
		settings.findViewById(R.id.btnSave).performClick();
		assertNotNull(settings.etServerIP.getError());
		assertFalse(settings.serverIps.contains(""));
	}
}
