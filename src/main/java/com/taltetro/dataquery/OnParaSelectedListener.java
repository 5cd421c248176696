package com.taltetro.dataquery;

/**
 * “选择日期”接口
 */
public interface OnParaSelectedListener {
	/**
	 * 触发事件回调
	 */
	void onParaSelected(int position);							
}
