/*
 * Holder for the name and value TextViews of one single-result row, stored as that row view's tag.
 */
package com.taltetro.dataquery;

import android.widget.TextView;

//单行pos查询结果-记录列表显示的布局控件定义
final class SingleCellHolder {
	final SingleResultAdapter owner;
	public TextView nameView;		//记录栏位名称
	public TextView valueView;		//记录栏位值

	SingleCellHolder(SingleResultAdapter sa) {
		owner = sa;
	}
}
