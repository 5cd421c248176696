/*
 * List adapter for multi-column query results: each list row is one result row, drawn as a
 * horizontal line of TextViews, one per column in fields. A row view is built once with a TextView
 * per field, sized from the field's width in dp and aligned by its align code, and its inner
 * layout is kept as the view's tag. Recycled views reuse that layout and only get new text,
 * written by column index. Fields with a float type are reformatted as grouped decimals.
 */
package com.taltetro.dataquery;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltetro.dataquery.common.CommonUtils;
import com.taltetro.dataquery.local.QueryColumn;

import java.text.DecimalFormat;
import java.util.ArrayList;

//查询结果适配器
public final class MultiResultAdapter extends BaseAdapter {
	private LayoutInflater inflater;		//布局器(解析布局文件，生成视图对象)
	/**
	 * Column definitions (QueryColumn) in display order; its size sets how many cells each row
	 * view has.
	 */
	private ArrayList fields;
	/**
	 * Result rows, each a String[] of column values in the same order as fields; getCount treats
	 * null as empty.
	 */
	private ArrayList rows;
	private Context context;
	/**
	 * Grows by one entry per cell each time a new row view is built.
	 */
	ArrayList cellViews;

	public MultiResultAdapter(Context c, ArrayList fields, ArrayList rows) {
		context = c;
		inflater = LayoutInflater.from(context);//关联当前的Activity窗口
		this.fields = fields;
		this.rows = rows;
		cellViews=new ArrayList();
	}

	@Override
	public final int getCount() {
		// 列表总记录
		return (rows == null) ? 0 : rows.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the String[] for that row; unlike getCount it needs rows to be non-null.
		return rows.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup grid) {
		Log.v("Multi adapter getView: ", String.valueOf(position));
		LinearLayout layout;
		QueryColumn field;
		// Each row must be a String[]; it may hold fewer values than there are fields.
		String[] columnValues =  (String[]) rows.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.query_result_multi_cell, null);
			// The cells go under cellLinerLayout, and that inner layout, not the root view, is
			// stored as the tag.
			layout = (LinearLayout) convertView.findViewById(R.id.cellLinerLayout);
			for(int i=0;i<fields.size();i++){//创建每列对应的cell
				//列名
				field = (QueryColumn)fields.get(i);
				TextView t = new TextView(context);
				t.setTextSize(16);
				t.setTextColor(Color.BLACK);
				// Width comes from the field's dp width converted to pixels, so columns line up
				// across rows; height wraps the text.
				int reWidth = CommonUtils.dip2px(context, field.getWidth());
				ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(reWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
				// 15 px above and below each cell, in pixels rather than dp, sets the row's
				// vertical spacing.
				marginLayoutParams.setMargins(0, 15, 0, 15);
				// Wrapping the margin params in LinearLayout params carries the width, height and
				// margins over to the parent layout.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLayoutParams);
				t.setLayoutParams(layoutParams);
				
				String align=field.getAlign();
				// Align C centres and R right-aligns, case-insensitively; any other or empty code
				// keeps the TextView's default gravity.
				if(align!=null && !align.equals("")){
					if(align.equalsIgnoreCase("C")){
						t.setGravity(Gravity.CENTER);
					}else if(align.equalsIgnoreCase("R")){
						t.setGravity(Gravity.RIGHT);
					}
				}
				layout.addView(t);
				cellViews.add(t);
			}
			// Recycled views skip the build, so fields must keep its size while views are reused,
			// because cell j is looked up by child index.
			convertView.setTag(layout);
		} else {
			layout = (LinearLayout) convertView.getTag();
		}

		//显示内容
		for(int j=0;j<fields.size();j++){
			field = (QueryColumn)fields.get(j);
			TextView t = null;
			String text = "";
			// A row shorter than fields blanks the extra cells, which also clears text left over
			// from a recycled row.
			if(j>=columnValues.length){//如果内容值不存在
			    //若查询结果列数<设计的列数,则绑定的数据为空
				text = "";
				t = (TextView)layout.getChildAt(j);
				t.setText(text);
			}else{
                t = (TextView)layout.getChildAt(j);
                text = columnValues[j];
                //数字格式化
                String floatType=field.getFloatType();
                // Formatting applies only when a float type is set: the text is parsed to a double
                // and shown with thousands grouping. Codes f0 to f4 give 0 to 4 decimals and any
                // other non-empty code falls back to 2, so 1234.567 with f1 shows 1,234.6 and
                // 1234.5 with f3 shows 1,234.500.
                if(floatType!=null && !floatType.equals("")){
                    double value=CommonUtils.parseValue(text);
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
                    // A new DecimalFormat is made for each cell and its default pattern is
                    // replaced here.
                    df.applyPattern(style);
                    text=df.format(value);
                }
                t.setText(text);
			}
        }
		return convertView;
	}
}
