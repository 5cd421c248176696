package com.taltetro.dataquery;

/**
 * 更新查询结果
 */
final class QueryLoadThread extends Thread{
	final QueryResult result;			//所属activity对象
	
	QueryLoadThread(QueryResult q){ result = q; }
	
	public void run(){ 
		// Runs the query on this new thread, not on the UI thread.
		QueryResult.loadResult(result);			//更新查询结果
	}
}
