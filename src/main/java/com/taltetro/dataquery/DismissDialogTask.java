/*
 * Runnable that dismisses the shared progress dialog of a QueryResult when run.
 */
package com.taltetro.dataquery;

/**
 * 关闭进度更新框
 */
final class DismissDialogTask implements Runnable{
	final QueryResult result;
	
	DismissDialogTask(QueryResult r){ result = r; }
	
	@Override
	public void run() {
		result.progressDialog.dismiss();//关闭进度更新框
	}
}
