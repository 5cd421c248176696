/*
 * Lets the user fill in the parameters of one query, chosen by index from application.queryItems.
 * onCreate takes the index from the intent's position extra, restores saved values for non-date
 * parameters from LocalDatabase, and shows the parameters through ParaListAdapter. Date parameters
 * are picked in a bottom popup with a DatePicker and ten preset ranges. selectDateRange turns a
 * range code into yyyy-MM-dd begin and end dates and writes them into the selected parameter and
 * its partner in the same date group. selectedCondition must be set before showDatePicker or
 * selectDateRange runs, since both read it.
 */
package com.taltetro.dataquery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltetro.dataquery.local.ButtonStateView;
import com.taltetro.dataquery.local.LocalDatabase;
import com.taltetro.dataquery.local.QueryInfo;
import com.taltetro.dataquery.local.QueryParm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class QueryParaActivity extends Activity {
	// 查询取条件表格
	ListView listView;
	// 标题上的BackButton
	private Button backButton;
	// 标题上的SearchButton
	Button searchButton;
	// 标题上的TextView
	private TextView toolBarTitle;
	// 查询菜单的Function
	QueryInfo queryItem;
	// 过滤条件列表
	ArrayList conditions;
	// 查询条件适配器
	ParaListAdapter conditionAdapter;
	// 查询条件布局
	LinearLayout paraLayout;
	// 选择的查询项索引
	int position;
	// 选择的ParaParm
	QueryParm selectedCondition;
	// 默认日期
	String defaultDate;

	/**
	 * Supplies queryItems for the chosen query and displayMetrics for the popup width.
	 */
	ExtApplication application;

	/**
	 * 清除列表中输入框的焦点并隐藏软键盘
	 */
	void refreshConditions() {
		try {
			// findFocus returns whichever view inside the list has focus. A view that is not an
			// EditText makes this cast throw, and the catch only logs it, so the keyboard is then
			// left open.
			EditText focusedEditText = (EditText) this.listView.findFocus();
			if (focusedEditText != null && focusedEditText.hasFocus()) {
				focusedEditText.clearFocus();
			}
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// hideSoftInputFromWindow needs a window token, so the call is skipped when nothing in
			// the activity has focus.
			if (inputMethodManager != null && getCurrentFocus() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), 0);
			}
		} catch (Exception e) {
			Log.d("寻找焦点控件异常", e.getMessage());
		}
	}

	/**
	 * 弹出日期选择窗口
	 */
	void showDatePicker() {
		Log.v("popAwindow", "popAwindow init ");
		Calendar calendar = Calendar.getInstance();
		// selectedCondition's type decides the picker mode. "month" switches to year-and-month
		// only.
		String dateType = this.selectedCondition.getType();
		// 默认日期为今天，按月选择时只取年月
		if (dateType.equalsIgnoreCase("month")) {
			// Calendar.MONTH counts from 0, hence the +1: month index 2 becomes 03. Month
			// parameters get yyyy-MM, and others get yyyy-MM-dd.
			this.defaultDate = String.format("%d-%02d",
					calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH) + 1);
		} else {
			this.defaultDate = String.format("%d-%02d-%02d",
					calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH) + 1,
					calendar.get(Calendar.DAY_OF_MONTH));
		}
		View popupView = LayoutInflater.from(this).inflate(
				R.layout.dateselect_popwindow, null);
		((DatePicker) popupView.findViewById(R.id.datePicker1)).init(
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), new DateChangeListener(
						this, dateType));
		LinearLayout bottomLayout = (LinearLayout) popupView
				.findViewById(R.id.layoutBottom);
		// 按月选择时隐藏日期区间按钮
		if (dateType.equalsIgnoreCase("month")) {
			// Month parameters hide layoutBottom. The range buttons below are still wired either
			// way.
			bottomLayout.setVisibility(View.GONE);
		}
		// The popup is as wide as the screen, taken from application.displayMetrics, and as tall
		// as its content.
		PopupWindow popupWindow = new PopupWindow(popupView,
				this.application.displayMetrics.widthPixels,
				LayoutParams.WRAP_CONTENT);
		Button sureButton = (Button) popupView.findViewById(R.id.btnSure);
		Button cancelButton = (Button) popupView.findViewById(R.id.btnCancel);
		// Every popup listener receives this activity and the popup window, and each of the ten
		// range buttons has its own listener class.
		sureButton.setOnClickListener(new ConfirmPopupListener(this, popupWindow));
		cancelButton.setOnClickListener(new CancelPopupListener(this,
				popupWindow));
		((Button) popupView.findViewById(R.id.btnToday))
				.setOnClickListener(new TodayRangeListener(this, popupWindow));
		((Button) popupView.findViewById(R.id.btnThisWeek))
				.setOnClickListener(new ThisWeekRangeListener(this, popupWindow));
		((Button) popupView.findViewById(R.id.btnThisMonth))
				.setOnClickListener(new ThisMonthRangeListener(this,
						popupWindow));
		((Button) popupView.findViewById(R.id.btnThisSeason))
				.setOnClickListener(new ThisSeasonRangeListener(this,
						popupWindow));
		((Button) popupView.findViewById(R.id.btnThisYear))
				.setOnClickListener(new ThisYearRangeListener(this, popupWindow));
		((Button) popupView.findViewById(R.id.btnYesterday))
				.setOnClickListener(new YesterdayRangeListener(this,
						popupWindow));
		((Button) popupView.findViewById(R.id.btnLastWeek))
				.setOnClickListener(new LastWeekRangeListener(this, popupWindow));
		((Button) popupView.findViewById(R.id.btnLastMonth))
				.setOnClickListener(new LastMonthRangeListener(this,
						popupWindow));
		((Button) popupView.findViewById(R.id.btnLastSeason))
				.setOnClickListener(new LastSeasonRangeListener(this,
						popupWindow));
		((Button) popupView.findViewById(R.id.btnLastYear))
				.setOnClickListener(new LastYearRangeListener(this, popupWindow));
		// Made focusable so the popup takes input and the back key can dismiss it. update applies
		// that before the popup is shown at the bottom centre of paraLayout's window.
		popupWindow.setFocusable(true);
		popupWindow.update();
		popupWindow.showAtLocation(this.paraLayout, Gravity.BOTTOM
				| Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	protected final void selectDateRange(PopupWindow popupWindow,
			int rangeType) {
		// rangeType 1 to 10 means today, this week, this month, this quarter, this year,
		// yesterday, last week, last month, last quarter and last year. Any other value leaves
		// both dates empty, and they are still written to the parameters below.
		String beginDate = "";
		String endDate = "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		// 获取当前的时间
		switch (rangeType) {
		case 1:
			// 选择的是今天
			beginDate = endDate = formatter.format(new Date());
			break;
		// Sunday and Saturday are resolved within the calendar's current week as Calendar defines
		// it.
		case 2:
			// 选择的是本周
			// 一周的第一天为星期日
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
			// 获得一周的第一天
			beginDate = formatter.format(calendar.getTime());
			// 设为本周的星期六
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
			// 获得一周的最后一天
			endDate = formatter.format(calendar.getTime());
			break;
		// getActualMaximum gives this month's own length, for example 29 for February in a leap
		// year.
		case 3:
			// 选择的是本月
			// 本月的第一天设为calendar的日期
			calendar.set(Calendar.DAY_OF_MONTH,
					calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
			beginDate = formatter.format(calendar.getTime());
			// 本月的最后一天天设为calendar的日期
			calendar.set(Calendar.DAY_OF_MONTH,
					calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
			endDate = formatter.format(calendar.getTime());
			break;
		case 4: {
			// 选择的是本季度
			int month = calendar.get(Calendar.MONTH) + 1;
			// season is the month divided by 3, rounded up. Month 8 gives 8 / 3 = 2 with remainder
			// 2, so season 3. Its first month index is 3 * 3 - 3 = 6 (July), and its last is 3 * 3
			// - 1 = 8 (September).
			int season = month / 3;
			if (month % 3 != 0) {
				season++;
			}

			// 本季度的第一个月设为calendar的月份
			calendar.set(Calendar.MONTH, season * 3 - 3);
			// 本季度的第一个月第一天设为calendar的日期
			calendar.set(calendar.get(Calendar.YEAR), season * 3 - 3,
					calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
			beginDate = formatter.format(calendar.getTime());
			// 本季度的最后一个月设为calendar的月份
			calendar.set(Calendar.MONTH, season * 3 - 1);
			// 本季度的最后一个月最后一天设为calendar的日期
			calendar.set(calendar.get(Calendar.YEAR), season * 3 - 1,
					calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
			// The month is switched to the quarter's last month before getActualMaximum is
			// evaluated, so the day count belongs to that month. The day is already 1 from the
			// begin step, so the switch cannot roll into the next month.
			endDate = formatter.format(calendar.getTime());
			break;
		}
		case 5:
			// 选择的是本年
			beginDate = calendar.get(Calendar.YEAR) + "-01" + "-01";
			endDate = calendar.get(Calendar.YEAR) + "-12" + "-31";
			break;
		// Yesterday is the current time minus 24 * 3600 * 1000 = 86,400,000 ms, used as both ends.
		case 6:
			// 选择的是昨天
			beginDate = endDate = formatter.format(System
					.currentTimeMillis() - 24 * 3600 * 1000L);
			break;
		// Adding -1 to WEEK_OF_MONTH moves back seven days, across a month boundary if needed,
		// before the same Sunday-to-Saturday step as case 2.
		case 7:
			// 选择的是上周

			// 将calendar的周减1，就是上一周了
			calendar.add(Calendar.WEEK_OF_MONTH, -1);
			// 一周的第一天为星期日
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
			// 获得一周的第一天
			beginDate = formatter.format(calendar.getTime());
			// 设为该周的星期六
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
			// 获得一周的最后一天
			endDate = formatter.format(calendar.getTime());
			break;
		// Calendar.add clamps the day to the shorter month, so stepping back from the 31st still
		// lands in the previous month. The first and last days are then taken as in case 3.
		case 8:
			// 选择的是上月

			// 将calendar的月份设定减1，就是上一个月了
			calendar.add(Calendar.MONTH, -1);
			// 本月的第一天设为calendar的日期
			calendar.set(Calendar.DAY_OF_MONTH,
					calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
			beginDate = formatter.format(calendar.getTime());
			// 本月的最后一天设为calendar的日期
			calendar.set(Calendar.DAY_OF_MONTH,
					calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
			endDate = formatter.format(calendar.getTime());
			break;
		case 9:
			// 选择的是上季度
			int lastMonth = calendar.get(Calendar.MONTH) + 1;
			// lastSeason is the current quarter minus one. Month 8 gives ceil(8 / 3) - 1 = 2,
			// which is April to June (indexes 3 and 5). Months 1 to 3 give 0.
			int lastSeason = (int) Math.ceil((Double.valueOf(lastMonth) / 3)) - 1;
			// 如果算出的季节为0，那么说明是去年的4季度
			if (lastSeason == 0) {
				// 将上一季度的月份设定为calendar的“月份”
				calendar.add(Calendar.MONTH, lastSeason * 3 - 3);
				// 将上一季度的年份设定为calendar的“年份”
				calendar.add(Calendar.YEAR, 1);
				// 将上一季度的第一个月设定为calendar的“月份”
				calendar.set(calendar.get(Calendar.YEAR),
						lastSeason * 3 - 3,
						calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
				// With lastSeason 0, the months passed to set are -3 and -1, which the lenient
				// Calendar rolls back into the previous year. Traced from February of year Y:
				// adding -3 months gives November of Y-1, adding one year gives November of Y, and
				// set(Y, -3, 1) gives the first day of October of Y-1.
				beginDate = formatter.format(calendar.getTime());

				// 将上一季度的年份设定为calendar的“年份”
				calendar.add(Calendar.YEAR, 1);
				// 将上一季度的月份设定为calendar的“月份”
				calendar.add(Calendar.MONTH, 2);
				// 将上一季度的最后一个月设定为calendar的“月份”
				calendar.set(calendar.get(Calendar.YEAR),
						lastSeason * 3 - 1,
						calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
				// Continuing the trace: one year forward gives October of Y, and two months
				// forward gives December 1 of Y. getActualMaximum is 31, and set(Y, -1, 31) gives
				// December 31 of Y-1.
				endDate = formatter.format(calendar.getTime());
			} else {
				// 上一个季度的第一个月设为calendar的月份
				calendar.set(Calendar.MONTH, lastSeason * 3 - 3);
				// 上一个季度的第一个月第一天设为calendar的日期
				calendar.set(calendar.get(Calendar.YEAR),
						lastSeason * 3 - 3,
						calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
				// Same steps as case 4, with lastSeason in place of season.
				beginDate = formatter.format(calendar.getTime());
				// 上一个季度的最后一个月设为calendar的月份
				calendar.set(Calendar.MONTH, lastSeason * 3 - 1);
				// 上一个季度的最后一个月最后一天设为calendar的日期
				calendar.set(calendar.get(Calendar.YEAR),
						lastSeason * 3 - 1,
						calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
				endDate = formatter.format(calendar.getTime());
			}
			break;
		case 10:
			// 选择的是上年
			beginDate = (calendar.get(Calendar.YEAR) - 1) + "-01" + "-01";
			endDate = (calendar.get(Calendar.YEAR) - 1) + "-12" + "-31";
			break;
		default:
			break;
		}
		// 送进的日期始终为yyyy-MM-dd的格式
		Log.v("选择的时间是：", beginDate + "到" + endDate);
		// A begin parameter takes beginDate and writes endDate into every end parameter of the
		// same non-null date group. An end parameter does the reverse, so one pick fills both ends
		// of the range.
		if (selectedCondition.getDateSort().equalsIgnoreCase("begin")) {
			selectedCondition.setRemark(beginDate);
			// 将结束时间与该起始时间绑定
			for (int j = 0; j < conditions.size(); j++) {
				// tmpQueryParm指向该组内的另一个日期参数
				QueryParm tmpQueryParm = (QueryParm) conditions.get(j);
				if (tmpQueryParm.getDateGroup() != null
						&& tmpQueryParm.getDateGroup().equals(
								selectedCondition.getDateGroup())
						&& tmpQueryParm.getDateSort().equalsIgnoreCase("end")) {
					tmpQueryParm.setRemark(endDate);
				}
			}
		} else if (selectedCondition.getDateSort().equalsIgnoreCase("end")) {
			// 保存当前选择的日期作为结束日期
			selectedCondition.setRemark(endDate);
			// 将起始时间与该结束时间绑定
			for (int j = 0; j < conditions.size(); j++) {
				// tmpQueryParm指向该组内的另一个日期参数
				QueryParm tmpQueryParm = (QueryParm) conditions.get(j);
				if (tmpQueryParm.getDateGroup() != null
						&& tmpQueryParm.getDateGroup().equals(
								selectedCondition.getDateGroup())
						&& tmpQueryParm.getDateSort().equalsIgnoreCase(
								"begin")) {
					tmpQueryParm.setRemark(beginDate);
				}
			}
		}
		// 关闭对话框
		popupWindow.dismiss();
		// 查询条件更新
		this.conditionAdapter.notifyDataSetChanged();
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window flags and FEATURE_NO_TITLE come before setContentView, as in the other screens.
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
				LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.querypara_activity);
		// 全局变量
		application = (ExtApplication) getApplicationContext();
		// 初始化前面定义的变量
		this.listView = (ListView) this.findViewById(R.id.listViewQueryPara);
		this.backButton = (Button) this.findViewById(R.id.btnBack);
		this.searchButton = (Button) this.findViewById(R.id.btnSearch);
		this.paraLayout = (LinearLayout) this
				.findViewById(R.id.paraAcitivityLayout);
		this.toolBarTitle = (TextView) this.findViewById(R.id.tvToolBarTitle);

		Intent intent = this.getIntent();
		// A missing position extra defaults to 0, the first query. conditions is the same list
		// object as the query's parms, so remarks set here change the shared QueryInfo.
		this.position = intent.getIntExtra("position", 0);
		// 获取选择的queryInfo
		this.queryItem = (QueryInfo) this.application.queryItems
				.get(this.position);
		// 查询参数子项集合
		this.conditions = ((QueryInfo) this.application.queryItems
				.get(this.position)).parms;
		// 设置标题文字
		if (queryItem != null)
			this.toolBarTitle.setText(this.queryItem.getText());
		else
			this.toolBarTitle.setText("查询条件设置");
		// 读取保存的查询参数
		if (conditions.size() > 0) {
			// Saved values are looked up by the query's id and the parameter's index as a string.
			// Date parameters are skipped, and a null lookup keeps the current remark.
			for (int i = 0; i < conditions.size(); i++) {
				QueryParm tmpQueryParm = (QueryParm) conditions.get(i);
				// 日期类型的参数没有保存的记录
				if (!tmpQueryParm.getType().equalsIgnoreCase("date")) {
					String tmpRemark = LocalDatabase.getRemindParm(
							this.queryItem.getId(), String.valueOf(i));
					if (tmpRemark != null)
						tmpQueryParm.setRemark(tmpRemark);
				}
			}
		}
		// 统一使用ButtonStateView设置下Button的背景颜色
		ButtonStateView buttonStateView = new ButtonStateView(this);
		// 参数列表项数据适配器对象
		this.conditionAdapter = new ParaListAdapter(this, conditions);
		// 参数选择监听
		this.conditionAdapter.listener = new ParaSelectListener(this);
		// 如果只有一个，隐藏分割线
		if (conditions.size() == 1) {
			// A list with a single parameter gets no divider.
			listView.setDividerHeight(0);
		}
		this.listView.setOnItemClickListener(new ParaItemClickListener(this));
		// ListView绑定适配器
		this.listView.setAdapter(conditionAdapter);
		// 初始化Button的背景颜色，点击时是深色
		Integer[] backStateSources = new Integer[2];
		backStateSources[0] = R.drawable.btnback_normal;
		backStateSources[1] = R.drawable.btnback_select;
		// Index 0 is the normal image and index 1 the pressed one.
		this.backButton.setBackgroundDrawable(buttonStateView
				.createStateDrawable(backStateSources));
		// 返回按钮
		this.backButton.setOnClickListener(new CloseClickListener(this));
		// 查询按钮处理
		Integer[] settingStateSources = new Integer[2];
		settingStateSources[0] = R.drawable.btnset_normal;
		settingStateSources[1] = R.drawable.btnset_select;
		// The search button reuses the settings images.
		this.searchButton.setBackgroundDrawable(buttonStateView
				.createStateDrawable(settingStateSources));
		this.searchButton.setOnClickListener(new QueryClickListener(this));

		// Taps on the layout outside the list go to ResetClickListener.
		this.paraLayout.setOnClickListener(new ResetClickListener(this));
	}

	@Override
	protected void onResume() {
		// Makes the search button clickable again whenever this activity comes back to the front.
		this.searchButton.setClickable(true);
		super.onResume();
	}
}
