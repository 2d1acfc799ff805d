/*
 * Turns XML text into an XmlDocument tree using Android's pull parser, recursing once per nested
 * start tag. A static one-entry cache holds the last successfully parsed text with its document,
 * so parsing the same text again returns the very same document object without reparsing. Parser,
 * IO and null-pointer failures are all rethrown as IllegalStateException.
 */
package com.iflytek.xml.tree;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * xml解析类
 *
 */
public final class XmlParser {
	
	//最近一次解析的Xml文本
	private static String cachedSource = null;
	
	//最近一次的Xml文档
	private static XmlDocument cachedDocument = null;

	/**
	 * xml解析类入口
	 * @param xml xml文本
	 * @return xml文档对象
	 */
	public static XmlDocument parse(String xml) {
		// Equal text returns the cached object itself, so any change a caller makes to that tree
		// is seen by later callers parsing the same text.
		XmlDocument document = getCached(xml);
		if (document == null) {
			document = new XmlDocument();
			XmlPullParser parser = Xml.newPullParser();
			try {
				ByteArrayInputStream bis = new ByteArrayInputStream(xml.getBytes());
				parser.setInput(bis, "utf-8");
				int next = parser.getEventType();
				while (next != XmlPullParser.END_DOCUMENT) {
					if (next == XmlPullParser.START_TAG) {
						// parseElement consumes everything up to the matching end tag, so this
						// branch is reached for the root start tag only.
						document.createRoot(parser.getName());
						parseElement(parser,document.getRoot());
					}
					next = parser.next();
				}
				// Cached only after a full parse; on failure (malformed text or null) an
				// IllegalStateException is thrown and nothing is cached.
				setCached(document,xml);
				bis.close();
			} catch (XmlPullParserException exception) {
				exception.printStackTrace();
				throw new IllegalStateException(exception);
			} catch (IOException exception) {
				exception.printStackTrace();
				throw new IllegalStateException(exception);
			} catch (NullPointerException exception) {
				exception.printStackTrace();
				throw new IllegalStateException(exception);
			}
		}
		return document;
	}
	
	/**
	 * 从缓存中获取如是一样条件的数据
	 * @param currentSource
	 * @return 缓存的文档，文本不同时为null
	 */
	private synchronized static XmlDocument getCached(String currentSource) {
		// A null source never matches, because equals against null is false, so null falls through
		// to a fresh parse.
		XmlDocument result = null;
		if(cachedSource != null && cachedSource.equals(currentSource)){
			result = cachedDocument;
		}
		return result;
	}
	
	/**
	 * 设置缓存
	 * @param xmlDocument
	 * @param currentSource
	 */
	private synchronized static void setCached(XmlDocument xmlDocument,String currentSource) {
		// Both fields are written under the same class lock that getCached reads them with, so a
		// reader never pairs one parse's text with another parse's document.
		cachedDocument = xmlDocument;
		cachedSource = currentSource;
	}
	
	/**
	 * 具体解析过程
	 * @param parser 解析器
	 * @param element 当前元素节点
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	private static void parseElement(XmlPullParser parser,XmlElement element) throws IOException, XmlPullParserException {
		// Attributes are only available while the parser sits on this element's start tag, so they
		// are read before the first next call moves it on.
		int attributeCount = parser.getAttributeCount();
		for (int i = 0; i < attributeCount; i++) {
			element.addAttribute(parser.getAttributeName(i), parser.getAttributeValue(i));
		}
		int next = parser.next();
		// The nested call consumes each child through its own end tag, so the first end tag seen
		// here belongs to this element; on return the parser rests on it and the caller's next
		// moves past.
		while (next != XmlPullParser.END_TAG) {
			if (next == XmlPullParser.TEXT) {
				// 文本内容
				element.setValue(parser.getText());
			} else if (next == XmlPullParser.START_TAG) {
				// 嵌套元素
				XmlElement child = element.createSubElement(parser.getName());
				parseElement(parser, child);			}
			next = parser.next();
		}
	}

}
