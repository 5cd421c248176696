/*
 * Caches the four child views of one function-list row so a recycled row can be rebound without
 * looking them up again.
 */
package com.taltetro.dataquery;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 功能列表单元格控件
 */
final class FunViewHolder{
	public ImageView icon;
	public TextView title;
	public TextView subtitle;
	public LinearLayout rowLayout;
	
	final FunListAdapter adapter;
	FunViewHolder(FunListAdapter a){ adapter = a; }	//所属adapter对象
}
