/*
 * Wraps ProgressDialog and maps both switches onto its indeterminate flag in opposite senses, so
 * setLoading(true) and showProgressBar(false) leave the dialog in the same state.
 */
package com.taltetro.dataquery.common;

import android.app.ProgressDialog;
import android.content.Context;

/***********************************************************************
 * 等待对话框：显示当前步骤，可带进度条
 ***********************************************************************/
@SuppressWarnings("deprecation")
public final class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
	}

	/** 不确定进度的等待状态 */
	public void setLoading(boolean loading) {
		setIndeterminate(loading);
	}

	/** 更新提示信息 */
	public void updateMessage(String message) {
		setMessage(message);
	}

	/** 显示确定进度 */
	public void showProgressBar(boolean show) {
		setIndeterminate(!show);
	}
}
