package com.taltetro.dataquery;

/**
 * 更新查询结果
 */
final class QueryLoadThread extends Thread{
	final QueryResult result;			//所属activity对象
	
	QueryLoadThread(QueryResult q){ result = q; }
	
	public void run(){ 
		// Runs updateView on this new thread, not on the UI thread.
		result.updateView();			//更新查询结果
	}
}
