/*
 * Runnable that sets the progress dialog's message and bar position from values fixed at
 * construction, doing nothing if no dialog exists.
 */
package com.taltetro.dataquery;

/**
 * 更新进度框
 */
final class UpdateProgressTask implements Runnable{
	final QueryResult result;
	private final String text;
	private final int position;
	
	UpdateProgressTask(QueryResult r, String t, int p){
		result = r;
		text = t;
		position = p;
	}
	
	
	@Override
	public void run() {
		if(result.progressDialog != null){
			result.progressDialog.setMessage(text);
			result.progressDialog.setProgress(position);
		}
	}
}
