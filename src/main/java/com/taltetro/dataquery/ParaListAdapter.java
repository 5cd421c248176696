/*
 * Builds one editable row per QueryParm for the query conditions screen. Date and month parameters
 * get a non-focusable field filled from the remark and opened through DateFieldClickListener;
 * other types get a typed, length-limited text field seeded from the default value and then the
 * remark. Each row gets fresh click and focus listeners bound to its position and parameter, and
 * ParaFocusChangeListener writes typed text back to the parameter.
 */
package com.taltetro.dataquery;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.taltetro.dataquery.local.QueryParm;

import java.util.ArrayList;

/**
 * 加载条件列表
 */
public final class ParaListAdapter extends BaseAdapter{
	private LayoutInflater inflater = null;              			//布局加载器
	private ArrayList items = null;					         		//数据列表
	/**
	 * Must be set by the owner for date field clicks to reach the date picker; while null those
	 * clicks do nothing.
	 */
	public OnParaSelectedListener listener = null;			 		//选择时间处理类
	
	public ParaListAdapter(Context context,ArrayList data) {
		this.inflater = LayoutInflater.from(context);
		this.items = data;
	}
	
	@Override
	public int getCount() {
		// A null list shows as an empty list.
		return items == null ? 0 : items.size();
	}
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QueryParm curParm = (QueryParm)items.get(position);
		ParaCellHolder holder = new ParaCellHolder(this);
		
		View cell = inflater.inflate(R.layout.querypara_date_cell, null);
		holder.input = (EditText)cell.findViewById(R.id.editText1);
		holder.label = (TextView)cell.findViewById(R.id.textView1);
		
		String type = curParm.getType();
		if (type.equalsIgnoreCase("date") || type.equalsIgnoreCase("month")) {
			// 时间类型
			holder.input.setFocusable(false);
			// 是否必须输入
			if(curParm.getIsNeedInput() != null && curParm.getIsNeedInput().equalsIgnoreCase("1")){
				holder.input.setHint("必填");
			}
			// 显示已保存的参数值
			if (curParm.getRemark() != null) {	
				holder.input.setText(curParm.getRemark());
			}
			holder.label.setText(curParm.getText() + ":");
		} else {
			holder.label.setText(curParm.getText() + ":");
			// 是否存在默认值
			if (curParm.getDefaultVal() != null) {	
				holder.input.setText(curParm.getDefaultVal());
			}
			// 是否必须输入
			if(curParm.getIsNeedInput() != null && curParm.getIsNeedInput().equalsIgnoreCase("1")){
				holder.input.setHint("必填");
			}
			// 显示已保存的参数值
			if (curParm.getRemark() != null) {
				// Set after the default, so a saved remark overrides it; for example default 10
				// and remark 25 shows 25.
				holder.input.setText(curParm.getRemark());
			}
			//小数类型
			if(curParm.getType().equalsIgnoreCase("decimal")){
				// Only decimal changes the keyboard; other non-date types keep the input type of
				// the inflated field.
				holder.input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			}
			// 限制长度
			holder.input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(curParm.getLength())});
		}
		
		//文本框监听
		holder.input.setOnClickListener(new DateFieldClickListener(this, type, position));
		holder.input.setOnFocusChangeListener(new ParaFocusChangeListener(this, type, curParm, holder));
		return cell;
	}
}
