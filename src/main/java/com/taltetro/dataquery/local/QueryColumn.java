/*
 * Holds one result column's display settings, filled by QueryXmlParser from a column element's
 * attributes. Attributes that are missing from the element stay null here, while a missing width
 * becomes whatever CommonUtils.parseNumber returns for null.
 */
package com.taltetro.dataquery.local;

/*****************************************************************************
* 封装查询结果信息的结构：名称、宽度、对齐方式、是否大字显示、格式
*****************************************************************************/
public final class QueryColumn {
	/**字段显示名*/
	private String text;
	/**宽度*/
	private float width;
	/**对齐方式*/
	private String align;
	/**内容是否以大字号显示*/
	private String isBigText;
	/**数值格式类型*/
	private String floatType;
	
	public final String getText() {
		return text;
	}

	/**
	 * The parser passes the integer from CommonUtils.parseNumber, which is widened to float here.
	 */
	public final void setWidth(float width) {
		this.width = width;
	}

	public final void setText(String colText) {
		this.text = colText;
	}

	public final float getWidth() {
		return width;
	}

	public final void setAlign(String align) {
		this.align = align;
	}

	public final String getAlign() {
		return align;
	}

	/**
	 * Kept as the raw attribute string; no conversion to boolean happens here.
	 */
	public final void setIsBigText(String isBigText) {
		this.isBigText = isBigText;
	}

	public final String getIsBigText() {
		return isBigText;
	}

	public final void setFloatType(String floatType) {
		this.floatType = floatType;
	}

	public final String getFloatType() {
		return floatType;
	}

}
