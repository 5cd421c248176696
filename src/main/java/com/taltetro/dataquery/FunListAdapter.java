/*
 * Binds a list of QueryInfo entries to rows that show an icon, a title and a memo line. getView
 * reuses the holder stored in a recycled row's tag, or inflates the cell layout and tags it with a
 * new holder. Rows alternate by position parity: odd rows get the shaded background and the
 * x-suffixed icon for their image type, even rows a white background and the plain icon.
 */
package com.taltetro.dataquery;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltetro.dataquery.common.CommonUtils;
import com.taltetro.dataquery.local.QueryInfo;

import java.util.ArrayList;

/**
 * 功能列表适配器
 */
public final class FunListAdapter extends BaseAdapter{
	private LayoutInflater inflater = null;                         //布局加载器
	/**
	 * Held by reference, not copied; every element must be a QueryInfo because getView casts it.
	 */
	private ArrayList items = null;					                //数据列表

	public FunListAdapter(Context context,ArrayList data) {
		this.inflater = LayoutInflater.from(context);
		this.items = data;
	}
	
	@Override
	public int getCount() {
		// A null data list makes this throw, so callers must pass a list.
		return items.size();
	}
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The row index doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FunViewHolder holder = new FunViewHolder(this);
		
		// No view to recycle: inflate the cell and cache its four child views in the holder via
		// the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.queryfunlist_cell, null);
			holder.icon = (ImageView)convertView.findViewById(R.id.imageView1);
			holder.title = (TextView)convertView.findViewById(R.id.textView1);
			holder.subtitle = (TextView)convertView.findViewById(R.id.textView2);
			holder.rowLayout = (LinearLayout)convertView.findViewById(R.id.rowLayout);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, so the child lookups are skipped.
			holder = (FunViewHolder)convertView.getTag();
		}
		
		// 列表标题
		QueryInfo info = (QueryInfo)items.get(position);
		
		holder.title.setText(info.getText());
		holder.subtitle.setText(info.getMemo());
		// Both branches set the background, since a recycled row keeps whatever it showed before;
		// positions 1 and 3 are shaded, 0 and 2 white.
		if (position % 2 == 1) {
			holder.rowLayout.setBackgroundResource(R.drawable.funlistbg);
		} else {
			holder.rowLayout.setBackgroundColor(Color.WHITE);
		}
		
		// 根据图标类型取得相应图标
		int imgtype = CommonUtils.parseNumber(info.getImgType());
		// Values 1 to 11 pick an icon; any other value gets fun0.
		if (imgtype >= 1 && imgtype <= 11) {
			// Same parity test as the background: image type 4 shows fun4x at position 3 and fun4
			// at position 2.
			if (position % 2 == 1) {
				switch (imgtype) {
					case 1:
						holder.icon.setImageResource(R.drawable.fun1x);
						break;
					case 2:
						holder.icon.setImageResource(R.drawable.fun2x);
						break;
					case 3:
						holder.icon.setImageResource(R.drawable.fun3x);
						break;
					case 4:
						holder.icon.setImageResource(R.drawable.fun4x);
						break;
					case 5:
						holder.icon.setImageResource(R.drawable.fun5x);
						break;
					case 6:
						holder.icon.setImageResource(R.drawable.fun6x);
						break;
					case 7:
						holder.icon.setImageResource(R.drawable.fun7x);
						break;
					case 8:
						holder.icon.setImageResource(R.drawable.fun8x);
						break;
					case 9:
						holder.icon.setImageResource(R.drawable.fun9x);
						break;
					case 10:
						holder.icon.setImageResource(R.drawable.fun10x);
						break;
					case 11:
						holder.icon.setImageResource(R.drawable.fun11x);
						break;
					default:
						break;
				}
			} else {
				switch (imgtype) {
					case 1:
						holder.icon.setImageResource(R.drawable.fun1);
						break;
					case 2:
						holder.icon.setImageResource(R.drawable.fun2);
						break;
					case 3:
						holder.icon.setImageResource(R.drawable.fun3);
						break;
					case 4:
						holder.icon.setImageResource(R.drawable.fun4);
						break;
					case 5:
						holder.icon.setImageResource(R.drawable.fun5);
						break;
					case 6:
						holder.icon.setImageResource(R.drawable.fun6);
						break;
					case 7:
						holder.icon.setImageResource(R.drawable.fun7);
						break;
					case 8:
						holder.icon.setImageResource(R.drawable.fun8);
						break;
					case 9:
						holder.icon.setImageResource(R.drawable.fun9);
						break;
					case 10:
						holder.icon.setImageResource(R.drawable.fun10);
						break;
					case 11:
						holder.icon.setImageResource(R.drawable.fun11);
						break;
					default:
						break;
				}
			}
		} else {
			// Other types always reset the icon, so recycled rows show no stale image.
			holder.icon.setImageResource(R.drawable.fun0);
		}
		
		return convertView;
	}
}
