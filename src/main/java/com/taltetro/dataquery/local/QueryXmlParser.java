/*
 * Reads query-definition XML files with Android's pull parser. getProtocolTitle only extracts a
 * title attribute. loadQueries keeps one current QueryInfo: a query start tag creates it, parm,
 * column and chart tags inside it fill it, and the query end tag appends it to the caller's list.
 * Parse and I/O errors are printed and reported through the return value, not rethrown.
 */
package com.taltetro.dataquery.local;

import android.util.Xml;

import com.taltetro.dataquery.common.CommonUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/***********************************************************************
 * 功能说明：提供类XmlPullParser解析本地服务端定义的XML查询格式数据库
 ***********************************************************************/
public final class QueryXmlParser {
	/** 解析xml数据文件 */
	public final static String getProtocolTitle(String filePath) {
		String title = null;
		XmlPullParser pullParser = Xml.newPullParser();
		// try-with-resources closes the stream on every path; a missing file is a
		// FileNotFoundException and is caught as IOException.
		try (InputStream inputStream = new FileInputStream(filePath)) {
			pullParser.setInput(inputStream, "utf-8");
			int event = pullParser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					// Tag names match case-insensitively; if several protocol elements exist, the
					// last one's title wins, and null is returned when there are none.
					if (pullParser.getName().equalsIgnoreCase("protocol")) {
						title = pullParser.getAttributeValue(null, "title");
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				event = pullParser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return title;
	}

	/** 解析xml数据文件 */
	public final static boolean loadQueries(String filePath,
			ArrayList items) {
		// The current query; parm, column and chart tags must sit inside a query element, or this
		// is null and adding to it throws NullPointerException.
		QueryInfo queryinfo = null;
		XmlPullParser pullParser = Xml.newPullParser();
		try (InputStream inputStream = new FileInputStream(filePath)) {
			pullParser.setInput(inputStream, "utf-8");
			int event = pullParser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String pullName = pullParser.getName();
					if (pullName.equalsIgnoreCase("query")) {
						queryinfo = new QueryInfo();
						// Example: <query id="A"><parm/><column/><column/></query> yields one
						// QueryInfo with one parm and two columns.
						queryinfo.parms = new ArrayList();
						queryinfo.columns = new ArrayList();
						queryinfo.setId(pullParser.getAttributeValue(null,
								"id"));
						queryinfo.setText(pullParser.getAttributeValue(null,
								"text"));
						queryinfo.setMemo(pullParser.getAttributeValue(null,
								"memo"));
						queryinfo.setResultText(pullParser.getAttributeValue(
								null, "resultText"));
						queryinfo.setType(pullParser.getAttributeValue(null,
								"type"));
						queryinfo.setImgType(pullParser.getAttributeValue(null,
								"imgType"));
					}
					if (pullName.equalsIgnoreCase("parm")) {
						QueryParm queryParm = new QueryParm();
						queryParm.setText(pullParser.getAttributeValue(null,
								"text"));
						queryParm.setType(pullParser.getAttributeValue(null,
								"type"));
						// The length attribute is converted by CommonUtils.parseNumber; a missing
						// attribute passes null to it.
						queryParm.setLength(CommonUtils.parseNumber(pullParser
								.getAttributeValue(null, "length")));
						queryParm.setIsNeedInput(pullParser.getAttributeValue(
								null, "isNeedInput"));
						queryParm.setDefaultVal(pullParser.getAttributeValue(
								null, "defaultVal"));
						// The default value stands until a remembered or typed value replaces it.
						queryParm.setRemark(queryParm.getDefaultVal());
						queryParm.setDateSort(pullParser.getAttributeValue(
								null, "datesort"));
						queryParm.setDateGroup(pullParser.getAttributeValue(
								null, "dategroup"));
						queryinfo.parms.add(queryParm);
					}

					if (pullName.equalsIgnoreCase("column")) {
						QueryColumn queryColumn = new QueryColumn();
						queryColumn.setText(pullParser.getAttributeValue(null,
								"text"));
						queryColumn.setWidth(CommonUtils.parseNumber(pullParser
								.getAttributeValue(null, "width")));
						queryColumn.setAlign(pullParser.getAttributeValue(null,
								"align"));
						queryColumn.setIsBigText(pullParser.getAttributeValue(
								null, "isBigText"));
						queryColumn.setFloatType(pullParser
								.getAttributeValue(null, "floatType"));
						queryinfo.columns.add(queryColumn);
					}

					// Chart attributes overwrite the current query's fields, so a second chart
					// element in one query replaces the first.
					if (pullName.equalsIgnoreCase("chart")) {
						queryinfo.setChartType(CommonUtils.parseNumber(pullParser
								.getAttributeValue(null, "chartType")));
						queryinfo.setUnitType(pullParser.getAttributeValue(null, "unitType"));
						queryinfo.setItemsOneScreen(CommonUtils.parseNumber(pullParser
								.getAttributeValue(null, "itemsOneScreen")));
						queryinfo.setKey(CommonUtils.parseNumber(pullParser.getAttributeValue(null, "key")));
						queryinfo.setValue(CommonUtils.parseNumber(pullParser.getAttributeValue(null, "value")));
					}
					break;
				case XmlPullParser.END_TAG:
					if (pullParser.getName().equalsIgnoreCase("query")) {
						// A query only reaches the list at its end tag, so a file cut off
						// mid-query leaves that query out.
						items.add(queryinfo);
						queryinfo = null;
					}
					break;
				}
				event = pullParser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			// Queries appended before the error stay in items, so the list may be partly filled
			// when false is returned.
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
