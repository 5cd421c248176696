/*
 * Runnable that makes the result's progress dialog non-cancelable; flag is always false, and a
 * missing dialog is skipped.
 */
package com.taltetro.dataquery;

/**
 * 设定进度框不可中途取消
 */
final class ProgressStateTask implements Runnable{
	final QueryResult result;
	private final boolean flag;
	
	ProgressStateTask(QueryResult r){
		result = r;
		flag = false;
	}
	
	@Override
	public void run() {
		if(result.progressDialog != null){
			result.progressDialog.setCancelable(flag);
		}
	}
}
