/*
 * List adapter that shows the first result row as a vertical name-and-value list: list position p
 * shows field p's title and the p-th value of the first row. getView reuses the SingleCellHolder
 * kept in the row view's tag and restyles the value on every call. Values past the end of the row
 * show 0, and fields with a float type are formatted with thousands grouping.
 */
package com.taltetro.dataquery;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltetro.dataquery.common.CommonUtils;
import com.taltetro.dataquery.local.QueryColumn;

import java.text.DecimalFormat;
import java.util.ArrayList;

//查询结果适配器
public final class SingleResultAdapter extends BaseAdapter {
	private LayoutInflater inflater;		//布局器(解析布局文件，生成视图对象)
	/**
	 * Replaced by the constructor's rows argument, which getView expects to be non-null.
	 */
	private ArrayList rows = new ArrayList();
	private ArrayList fields;

	/**
	 * fields lists the fields shown one per list row; rows holds the result rows, of which only the
	 * first is displayed.
	 */
	public SingleResultAdapter(Context context, ArrayList fields, ArrayList rows) {
		inflater = LayoutInflater.from(context);//关联当前的Activity窗口
		this.fields = fields;
		this.rows = rows;
	}

	@Override
	public final int getCount() {
		// One list row per field, whether or not the result has any rows.
		return fields.size();
	}

	@Override
	public final Object getItem(int position) {
		// Items are the QueryColumn definitions, not result values.
		return fields.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup grid) {
		// A new holder is built on each call but is replaced by the tag when the view is recycled.
		SingleCellHolder holder = new SingleCellHolder(this);
		
		QueryColumn field = (QueryColumn)fields.get(position);
		Log.v("Single adapter getView: ", field.getText());
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.query_result_single_cell, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.textView1);
			holder.valueView = (TextView) convertView.findViewById(R.id.textView2);
			convertView.setTag(holder);
		} else {
			holder = (SingleCellHolder) convertView.getTag();
		}
		//从服务端返回的数据集中，取出一条记录显示
		String[] values=null;
		// With no result rows values stays null, and below only the field name is set.
		if(rows.size()==0){
			values=null;
		}else{
			values=(String[])rows.get(0);
		}
		
		// Fields flagged "1" as big text get a larger gray value on a white background; other
		// fields get the cell's own size and background back, also in a recycled row.
		if(field.getIsBigText()!=null && field.getIsBigText().equals("1") && values!=null && position<values.length){
			holder.valueView.setText(values[position]);
			holder.valueView.setTextSize(16);
			holder.valueView.setTextColor(Color.GRAY);
			holder.valueView.setBackgroundColor(Color.WHITE);
		}else{
			holder.valueView.setTextSize(14);
			holder.valueView.setBackgroundColor(Color.TRANSPARENT);
		}
		// Field title followed by a colon, so a title Sales shows as Sales:.
		holder.nameView.setText(field.getText() + ":");
		//显示内容
		if(values!=null){
			// A field past the end of the row shows 0 in gray rather than a blank cell.
			if(position>=values.length){
				String strValue="0";
				holder.valueView.setText(strValue);
				holder.valueView.setTextColor(Color.GRAY);
			}else{
				String strValue=values[position];//显示的值
				//数字格式化
				String floatType=field.getFloatType();
				// Same rules as the multi-row adapter: f0 to f4 give 0 to 4 decimals, other
				// non-empty codes give 2, all with grouping, so 1234.5 with f2 shows 1,234.50.
				if(floatType!=null && !floatType.equals("")){
					double value=CommonUtils.parseValue(strValue);
					DecimalFormat df = new DecimalFormat(); 
					String style = "#,##0.00";
					if(floatType.equalsIgnoreCase("f0")){
						style = "#,##0";
					}else if(floatType.equalsIgnoreCase("f1")){
						style = "#,##0.0";
					}else if(floatType.equalsIgnoreCase("f2")){
						style = "#,##0.00";
					}else if(floatType.equalsIgnoreCase("f3")){
						style = "#,##0.000";
					}else if(floatType.equalsIgnoreCase("f4")){
						style = "#,##0.0000";
					}
					df.applyPattern(style);
					strValue=df.format(value);
				}
				// This runs after the big-text branch, so for a big-text field the formatted value
				// overwrites the raw one set there.
				holder.valueView.setTextColor(Color.GRAY);
				holder.valueView.setText(strValue);
			}
			
		}
		return convertView;
	}
}
