/*
 * Holds one input parameter of a query, filled by QueryXmlParser from a parm element. The ""
 * defaults on isNeedInput and remark only survive for instances built outside the parser, which
 * sets both from attributes that may be null.
 */
package com.taltetro.dataquery.local;

/*****************************************************************************
* 封装单个查询参数信息的结构：名称、长度、类型、默认值
*****************************************************************************/
public final class QueryParm {
	/**字段显示名*/
	private String text;
	/**数据类型*/
	private String type;
	/**用于限制字符型数据的长度*/
	private int length;
	/**缺省值*/
	private String defaultVal;
	/**是否必须输入*/
	private String isNeedInput = "";
	/**
	 * The parser sets it to the default value; a remembered or typed value replaces it.
	 */
	private String remark = "";
	/**用于部分查询统计、汇总字段*/
	private String dateGroup;
	/**
	 * Set from the lowercase datesort attribute, just as dateGroup comes from dategroup.
	 */
	private String dateSort;
	
	public final String getText() {
		return text;
	}

	/**
	 * Receives CommonUtils.parseNumber of the length attribute.
	 */
	public final void setLength(int length) {
		this.length = length;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final String getType() {
		return type;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final int getLength() {
		return length;
	}

	public final void setDefaultVal(String defaultVal) {
		this.defaultVal = defaultVal;
	}

	public final String getDefaultVal() {
		return defaultVal;
	}

	public final void setIsNeedInput(String isNeedInput) {
		this.isNeedInput = isNeedInput;
	}

	public final String getIsNeedInput() {
		return isNeedInput;
	}

	/**
	 * Also serves as the parameter's current value, which callers overwrite after parsing.
	 */
	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final String getRemark() {
		return remark;
	}

	public final void setDateGroup(String dateGroup) {
		this.dateGroup = dateGroup;
	}

	public final String getDateGroup() {
		return dateGroup;
	}


	public final void setDateSort(String dateSort) {
		this.dateSort = dateSort;
	}
	
	public final String getDateSort() {
		return dateSort;
	}
}
