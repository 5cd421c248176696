/*
 * Holds one query definition built by QueryXmlParser: string attributes from the query element,
 * chart settings from an optional chart element, and the public parms (QueryParm) and columns
 * (QueryColumn) lists that the parser creates and fills. Those lists are raw ArrayLists, so
 * callers must cast their elements.
 */
package com.taltetro.dataquery.local;

import java.util.ArrayList;

/*****************************************************************************
* 封装查询的信息：包括参数、结果字段列表
*****************************************************************************/
public final class QueryInfo {
	/**查询ID*/
	private String id;
	/**查询显示名称*/
	private String text;
	/**查询名称提佃*/
	private String memo;
	/**菜单结果标题*/
	private String resultText;
	/**查询结果展示方式*/
	private String type;
	/**图标展示方式*/
	private String imgType;
	/**查询柱状图类别*/
	private int chartType;
	/**表音图所对应的查询参数信息*/
	private int key;
	/**表音图所对应的查询结果信息*/
	private int value;
	/**表音图一屏显示产品项目数*/
	private int itemsOneScreen;
	/**
	 * Set only from a chart element's unitType attribute; stays null when the query has no chart.
	 */
	private String unitType;  
	/**查询参数数据列表*/
	public ArrayList parms;
	/**查询结果字段列表*/
	public ArrayList columns;

	public final String getId() {
		return this.id;
	}

	/**
	 * The int chart fields keep their default 0 when a query has no chart element.
	 */
	public final void setChartType(int chartType) {
		this.chartType = chartType;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getText() {
		return this.text;
	}
	
	/**
	 * Parsed with CommonUtils.parseNumber from the chart's key attribute.
	 */
	public final void setKey(int key) {
		this.key = key;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final String getMemo() {
		return this.memo;
	}

	/**
	 * Parsed with CommonUtils.parseNumber from the chart's value attribute.
	 */
	public final void setValue(int value) {
		this.value = value;
	}

	public final void setMemo(String memo) {
		this.memo = memo;
	}

	public final String getResultText() {
		return this.resultText;
	}

	public final void setItemsOneScreen(int itemsOneScreen) {
		this.itemsOneScreen = itemsOneScreen;
	}

	public final void setResultText(String resultText) {
		this.resultText = resultText;
	}

	public final String getType() {
		return this.type;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final String getImgType() {
		return imgType;
	}

	public final void setImgType(String imgType) {
		this.imgType = imgType;
	}

	public final int getChartType() {
		return chartType;
	}
	
	public final void setUnitType(String unitType) {
		this.unitType = unitType;
	}

	public final String getUnitType() {
		return unitType;
	}

	public final int getKey() {
		return key;
	}

	public final int getValue() {
		return value;
	}
}
