/*
 * Logs in against the stub server, opens queries from the function list and fills their parameters
 * through the list rows and date popups. It then checks each kind of result screen: a table with
 * headers, plain text lines, and label and value pairs. It also checks that typed parameter values
 * survive a fresh login, and it tests amount formatting on the two adapters directly.
 */
package com.taltetro.dataquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltetro.dataquery.local.QueryColumn;
import com.taltetro.dataquery.local.QueryParm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Queries against the stub server: parameters, the query and its result screens. */
public class QueryTest extends AppCase {

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * A parameter's remark holds the value its popup wrote, such as 2026-11 for a month.
	 */
	static String remark(QueryParaActivity para, int row) {
		return ((QueryParm) para.conditions.get(row)).getRemark();
	}

	@Test
	public void pickedDateRangeShowsItsRowsAsATable() {
		QueryParaActivity para = (QueryParaActivity) choose(login("1001", "1001"), 0);
		// December 1 to 6, 2026 gives two rows from the stub.
		pickDate(para, 0, 2026, 12, 1);
		pickDate(para, 1, 2026, 12, 6);
		QueryResultMultiActivity result = (QueryResultMultiActivity) search(para);
		assertEquals("查询成功\n", alert());
		// The probe returns a Boolean, and waitFor stops once it is true.
		waitFor(() -> result.arrayAdapter.getCount() == 2);

		LinearLayout heads = (LinearLayout) result.findViewById(R.id.linearlayout);
		// There is one header per column, and the fourth is the amount.
		assertEquals(4, heads.getChildCount());
		assertEquals("金额", ((TextView) heads.getChildAt(3)).getText().toString());
		ListView list = (ListView) result.findViewById(R.id.listView1);
		LinearLayout cells = (LinearLayout) result.arrayAdapter.getView(0, null, list).findViewById(R.id.cellLinerLayout);
		assertEquals("2026-12-02", ((TextView) cells.getChildAt(0)).getText().toString());
		assertEquals("东区店", ((TextView) cells.getChildAt(1)).getText().toString());
		TextView amount = (TextView) cells.getChildAt(3);
		// The amount 4321.25 is grouped by thousands, shown with two decimals and aligned right.
		assertEquals("4,321.25", amount.getText().toString());
		// The mask drops vertical gravity bits and leaves only the horizontal alignment.
		assertEquals(Gravity.RIGHT, amount.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

		result.findViewById(R.id.btnBack).performClick();
		assertTrue(result.isFinishing());
	}

	@Test
	public void requiredParameterAlertsAndTypedValuesAreRemembered() {
		QueryParaActivity para = (QueryParaActivity) choose(login("1001", "1001"), 2);
		// Searching with the required product empty shows an alert naming the field and starts
		// nothing.
		para.searchButton.performClick();
		assertEquals("必须输入 商品", alert());
		assertNull(shadowOf(para).getNextStartedActivity());
		assertTrue(para.searchButton.isClickable());

		assertEquals("1000", text(para.conditionAdapter.getView(0, null, para.listView), R.id.editText1));
		// Clearing the numeric field sends an empty value, and the alert then shows the server's
		// error text as it came back.
		type(para, 0, "");
		type(para, 1, "茶");
		search(para);
		assertEquals("Data conversion error converting ; SQL statement:", alert());

		type(para, 0, "2000");
		QueryResultLittleActivity result = (QueryResultLittleActivity) search(para);
		assertEquals("查询成功\n", alert());
		waitFor(() -> result.txtView.getText().length() > 0);
		// The rows arrive as tab-separated lines joined by newlines, with no trailing newline.
		assertEquals("东区店\t18900.00\n南区店\t2350.00\n西区店\t6200.00", result.txtView.getText().toString());

		// after a new login the menu is read anew: the saved values fill the fields
		para = (QueryParaActivity) choose(login("1001", "1001"), 2);
		// Both values typed before come back, and the required field still shows its hint.
		assertEquals("2000", text(para.conditionAdapter.getView(0, null, para.listView), R.id.editText1));
		EditText product = (EditText) para.conditionAdapter.getView(1, null, para.listView).findViewById(R.id.editText1);
		assertEquals("茶", product.getText().toString());
		assertEquals("必填", product.getHint().toString());
	}

	@Test
	public void pickedMonthShowsTheFieldsOfItsSummary() {
		QueryParaActivity para = (QueryParaActivity) choose(login("1001", "1001"), 1);
		PopupWindow popup = datePopup(para, 0);
		// For a month parameter, the popup's bottom layout is hidden.
		assertEquals(View.GONE, popup.getContentView().findViewById(R.id.layoutBottom).getVisibility());
		popup.dismiss();
		pickDate(para, 0, 2026, 11, 15);
		// The picked day is dropped, so November 15, 2026 is kept as 2026-11.
		assertEquals("2026-11", remark(para, 0));
		popup = datePopup(para, 0);
		((DatePicker) popup.getContentView().findViewById(R.id.datePicker1)).updateDate(2026, 8, 1);
		// The picker was moved to September (zero-based month 8) and then cancelled, so the remark
		// stays 2026-11.
		popup.getContentView().findViewById(R.id.btnCancel).performClick();
		assertEquals("2026-11", remark(para, 0));

		QueryResultSingleActivity result = (QueryResultSingleActivity) search(para);
		assertEquals("查询成功\n", alert());
		// One result row comes back, and the adapter shows one label and value line per column:
		// the count 3 first, then the amount and a third field.
		waitFor(() -> result.dataList.size() == 1);
		ListView list = (ListView) result.findViewById(R.id.listView1);
		assertEquals("笔数:", text(result.arrayAdapter.getView(0, null, list), R.id.textView1));
		assertEquals("3", text(result.arrayAdapter.getView(0, null, list), R.id.textView2));
		assertEquals("19,140.0", text(result.arrayAdapter.getView(1, null, list), R.id.textView2));
		assertEquals("40", text(result.arrayAdapter.getView(2, null, list), R.id.textView2));
	}

	@Test
	public void formattedAmountsKeepAllTheirDigits() {
		// Builds an f2 column and one row by hand to test both adapters without a server:
		// 1234567.89 must keep all seven integer digits, grouped as 1,234,567.89.
		QueryColumn amount = new QueryColumn();
		amount.setText("金额");
		amount.setFloatType("f2");
		ArrayList fields = new ArrayList(Arrays.asList(amount));
		ArrayList rows = new ArrayList();
		rows.add(new String[] { "1234567.89" });
		Context context = RuntimeEnvironment.getApplication();
		View multi = new MultiResultAdapter(context, fields, rows).getView(0, null, null);
		assertEquals("1,234,567.89", ((TextView) ((LinearLayout) multi.findViewById(R.id.cellLinerLayout)).getChildAt(0)).getText().toString());
		assertEquals("1,234,567.89", text(new SingleResultAdapter(context, fields, rows).getView(0, null, null), R.id.textView2));
	}

	@Test
	public void rangeButtonFillsBothDatesOfItsGroup() {
		QueryParaActivity para = (QueryParaActivity) choose(login("1001", "1001"), 0);
		// The last-month button in row 1's popup fills rows 0 and 1: run in March 2026 it gives
		// 2026-02-01 and 2026-02-28.
		datePopup(para, 1).getContentView().findViewById(R.id.btnLastMonth).performClick();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar month = Calendar.getInstance();
		month.add(Calendar.MONTH, -1);
		// The day is set after the month is stepped back, and Calendar.add clamps the day to the
		// shorter month, so the month is right even on the 31st.
		month.set(Calendar.DAY_OF_MONTH, 1);
		assertEquals(format.format(month.getTime()), remark(para, 0));
		month.set(Calendar.DAY_OF_MONTH, month.getActualMaximum(Calendar.DAY_OF_MONTH));
		assertEquals(format.format(month.getTime()), remark(para, 1));
	}

	@Test
	public void queryWithoutParametersOpensItsResultAndTheListButtonsTheirScreens() {
		QueryFunListActivity functions = login("1001", "1001");
		// Row 3 has no parameters, so choosing it opens its result screen at once.
		QueryResultMultiActivity result = (QueryResultMultiActivity) choose(functions, 3);
		assertEquals("查询成功\n", alert());
		waitFor(() -> result.arrayAdapter.getCount() == 3);

		int[] buttons = { R.id.btnSetting, R.id.btnModify, R.id.btnAbout };
		Class<?>[] screens = { SysSettingActivity.class, ChangePwdActivity.class, AboutActivity.class };
		// buttons and screens pair up by index.
		for (int i = 0; i < buttons.length; i++) {
			functions.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), started(functions).getComponent().getClassName());
		}
		functions.findViewById(R.id.btnExit).performClick();
		Intent home = started(functions);
		assertEquals(DataQueryActivity.class.getName(), home.getComponent().getClassName());
		// Exit goes back to the splash with CLEAR_TOP and finishes the list.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(functions.isFinishing());

		// A second list opened on its own finishes on back.
		QueryFunListActivity again = open(QueryFunListActivity.class, null);
		again.findViewById(R.id.btnBack).performClick();
		assertTrue(again.isFinishing());
	}
}
