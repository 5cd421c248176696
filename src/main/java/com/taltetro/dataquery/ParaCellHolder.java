/*
 * Holds the input box and label of one parameter row for that row's listeners.
 */
package com.taltetro.dataquery;

import android.widget.EditText;
import android.widget.TextView;

/**
 * 条件列表单元格控件
 */
final class ParaCellHolder{
	public EditText input;
	public TextView label;
	final ParaListAdapter adapter;
	
	ParaCellHolder(ParaListAdapter a){ adapter = a; }
}
