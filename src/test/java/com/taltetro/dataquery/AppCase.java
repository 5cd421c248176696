package com.taltetro.dataquery;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.taltetro.dataquery.common.LoadingDialog;

import java.net.ServerSocket;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.QueryServer;

/** The app under Robolectric, with the stub server on 127.0.0.1, driven as an operator would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
	QueryServer server;
	ExtApplication app;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the stub take a free port; getPort reports the port it took.
		server = new QueryServer(0);
		server.start();
		app = (ExtApplication) RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer() throws Exception {
		server.close();
	}

	/** The splash, as the launcher starts it; its timer is stopped so that the test leads. */
	DataQueryActivity startApp() {
		DataQueryActivity splash = open(DataQueryActivity.class, null);
		// Without this, the splash timer would start login on its own in the middle of a test.
		splash.splashTimer.cancel();
		return splash;
	}

	/** Saves 127.0.0.1 and the port on the settings screen. */
	SysSettingActivity pointAt(int port) {
		SysSettingActivity settings = open(SysSettingActivity.class, null);
		settings.etServerIP.setText("127.0.0.1");
		settings.etServerPort.setText(String.valueOf(port));
		// Saving writes the address and port to the settings that Open reads.
		settings.findViewById(R.id.btnSave).performClick();
		return settings;
	}

	/** A port where nothing listens. */
	static int closedPort() throws Exception {
		// Once the socket closes, nothing listens on the port, so a connect there is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	LoginActivity loginScreen(String operator, String password) {
		LoginActivity login = open(LoginActivity.class, null);
		login.operIdEditText.setText(operator);
		login.operPasswordEditText.setText(password);
		login.loginButton.performClick();
		return login;
	}

	/** Starts the app against the stub and logs in: the function list. */
	QueryFunListActivity login(String operator, String password) {
		startApp();
		pointAt(server.getPort());
		// follow fails unless the login started the next screen.
		return (QueryFunListActivity) follow(loginScreen(operator, password));
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup runs create, start and resume, as a launched screen would.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens the screen that the given one started. */
	static Activity follow(Activity from) {
		Intent intent = started(from);
		try {
			// The intent is passed on so its extras reach the new screen.
			return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static Intent started(Activity from) {
		// The next screen may only start after a reply comes in on another thread, so this polls.
		return waitFor(() -> shadowOf(from).getNextStartedActivity());
	}

	/** Runs the main looper until the probe gives a value (or true), for up to 10 s. */
	static <T> T waitFor(Supplier<T> probe) {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = probe.get();
			// null and Boolean.FALSE keep the wait going; any other value, true included, ends it.
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			try {
				// Gives the stub server's thread time between looper runs.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// fail throws, so the return below is only there to satisfy the compiler.
		fail("timed out");
		return null;
	}

	/** The message of the alert that shows next (a wait dialog aside); its button closes it. */
	static String alert() {
		AlertDialog dialog = waitFor(() -> {
			AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
			// LoadingDialog is a ProgressDialog, and so also an AlertDialog, which is why it has
			// to be skipped.
			return latest != null && latest.isShowing() && !(latest instanceof LoadingDialog) ? latest : null;
		});
		String message = String.valueOf(shadowOf(dialog).getMessage());
		// Closing the alert lets the next call tell a new alert apart from this one.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs whatever the close queued before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
		return message;
	}

	/** Clicks the parameter row: the date popup opens for date and month parameters. */
	static PopupWindow datePopup(QueryParaActivity para, int row) {
		ListView list = para.listView;
		// getChildAt needs the row to be on screen; the position and id passed are both the row.
		list.performItemClick(list.getChildAt(row), row, row);
		// The date popup is the latest one the application shows.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Picks a date in the popup of the row and confirms it. */
	static void pickDate(QueryParaActivity para, int row, int year, int month, int day) {
		PopupWindow popup = datePopup(para, row);
		((DatePicker) popup.getContentView().findViewById(R.id.datePicker1)).updateDate(year, month - 1, day);
		// Confirming the date is what writes it into the row.
		popup.getContentView().findViewById(R.id.btnSure).performClick();
	}

	/** Runs the query: its result screen. */
	static Activity search(QueryParaActivity para) {
		para.searchButton.performClick();
		return follow(para);
	}

	/** Types into the text field of the row. */
	static void type(QueryParaActivity para, int row, String text) {
		// Idling first lets the list lay out its rows before getChildAt.
		shadowOf(Looper.getMainLooper()).idle();
		EditText field = (EditText) para.listView.getChildAt(row).findViewById(R.id.editText1);
		// Focus is given first, as an operator's tap would give it.
		field.requestFocus();
		field.setText(text);
	}

	/** Opens the query of the function list's row: its parameters or its result. */
	static Activity choose(QueryFunListActivity list, int row) {
		ListView view = (ListView) list.findViewById(R.id.queryFunListView);
		// A null view is enough, because the list's click listener works from the position.
		view.performItemClick(null, row, row);
		return follow(list);
	}
}
