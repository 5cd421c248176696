/*
 * Logs in against the stub server, then submits the change-password form and checks the alert, the
 * button that becomes usable again and the password the application holds. Later logins prove that
 * a change was kept. The about screen's list and back button are checked on their own.
 */
package com.taltetro.dataquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/** Changing the password on the stub server, and the about page. */
public class ChangePwdActivityTest extends AppCase {

	/**
	 * Opens a new screen on each call and returns it, so tests can check focus and whether a wait
	 * dialog was made.
	 */
	static ChangePwdActivity submit(String password, String again) {
		ChangePwdActivity change = open(ChangePwdActivity.class, null);
		change.findViewById(R.id.layoutChangePwd).performClick(); // no field has focus
		((EditText) change.findViewById(R.id.etOperPass)).setText(password);
		((EditText) change.findViewById(R.id.etEnsurePass)).setText(again);
		change.sureButton.performClick();
		return change;
	}

	@Test
	public void changedPasswordIsSentFromThenOn() {
		QueryFunListActivity functions = login("1001", "1001");
		ChangePwdActivity change = submit("abc1", "abc1");
		assertEquals("1001", ((EditText) change.findViewById(R.id.etOper)).getText().toString());
		assertEquals("操作成功!\n密码已修改", alert());
		assertTrue(change.sureButton.isClickable());
		assertEquals("abc1", app.password);

		// Row 3 runs with no parameters, so a successful query shows that the app now sends the
		// new password.
		choose(functions, 3);
		assertEquals("查询成功\n", alert());

		// The old password is now refused and the new one opens the next screen, so the stub kept
		// the change.
		startApp();
		loginScreen("1001", "1001");
		assertEquals("操作员号或密码错误", alert());
		follow(loginScreen("1001", "abc1"));
	}

	@Test
	public void emptyOrDifferingConfirmationSendsNothingAndARefusalShowsTheServersMessage() {
		login("1001", "1001");
		ChangePwdActivity change = submit("abc1", "");
		assertTrue(change.findViewById(R.id.etEnsurePass).hasFocus());
		// No wait dialog was created, so no request went out.
		assertNull(change.waitDialog);

		change = submit("abc1", "abc2");
		assertEquals("密码输入不一致", alert());
		assertNull(change.waitDialog);
		assertTrue(change.sureButton.isClickable());

		// A wrong old password held in the application makes the stub refuse, and the refusal must
		// leave that value untouched.
		app.password = "stale";
		change = submit("abc1", "abc1");
		assertEquals("原密码错误，密码未修改", alert());
		assertTrue(change.sureButton.isClickable());
		assertEquals("stale", app.password);
	}

	@Test
	public void aboutPageListsFourContacts() {
		AboutActivity about = open(AboutActivity.class, null);
		assertEquals("1.0.4 Build: 2013.04.19", ((TextView) about.findViewById(R.id.tvCurrentVersion)).getText().toString());
		ListView list = (ListView) about.findViewById(R.id.contactListView);
		ListAdapter adapter = list.getAdapter();
		assertEquals(4, adapter.getCount());
		assertEquals("000-0000-0001", ((TextView) adapter.getView(1, null, list).findViewById(R.id.tvnum)).getText().toString());
		about.findViewById(R.id.btnBack).performClick();
		assertTrue(about.isFinishing());
	}
}
