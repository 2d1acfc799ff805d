/*
 * Turns an XmlDocument back into XML text with Android's XmlSerializer, writing the root and then
 * each element's attributes, text and children recursively. Errors are printed and swallowed, so
 * serialize always returns a string, possibly partial.
 */
package com.iflytek.xml.tree;

import android.util.Xml;

import java.io.IOException;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.xmlpull.v1.XmlSerializer;

/**
 * xml文档写类
 *
 */
public final class XmlWriter {

	/**
	 * 根据当前Document对象的元素信息，序列化成xml文本信息。
	 * @param document xml文档对象
	 * @return 序列化后的xml文本字符串
	 */
	public static String serialize(XmlDocument document) {
		StringWriter writer = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();
		try {
			serializer.setOutput(writer);
			// Declares UTF-8 with standalone set to true in the XML header.
			serializer.startDocument("utf-8", true);
			// With no root set, getName on the null element throws, the NullPointerException
			// branch catches it, and only the header written so far is returned.
			writeElement(serializer, document.getRoot());
			serializer.endDocument();
		} catch (IllegalArgumentException exception) {
			exception.printStackTrace();
		} catch (IllegalStateException exception) {
			exception.printStackTrace();
		} catch (IOException exception) {
			exception.printStackTrace();
		} catch (NullPointerException exception) {
			exception.printStackTrace();
		}
		// Returns whatever the writer holds at this point, whether or not serialization finished.
		return writer.toString();
	}
	
	/**
	 * 输出指定节点xml的格式
	 * @param element 指定xml对象
	 * @throws IOException
	 */
	private static void writeElement(XmlSerializer serializer, XmlElement element) throws IOException {
		String elementName = element.getName();
		String elementValue = element.getValue();
		LinkedHashMap<String, XmlAttribute> attributes = element.getAttributes();
		LinkedHashMap<String, List<XmlElement>> subElements = element.getSubElements();
		
		// The start tag is opened first because attributes may only be written while the tag is
		// still open.
		serializer.startTag(null, elementName);
		// 设置属性
		if (null != attributes && attributes.size() > 0) {
			Set<String> attrKeySet = attributes.keySet();
			for (String attrKey : attrKeySet) {
				XmlAttribute attr = attributes.get(attrKey);
				// Attributes with a null name or value are left out of the output rather than
				// written.
				if (attr != null && attr.getValue() != null && attr.getName() != null) {
					serializer.attribute(null, attr.getName(), attr.getValue());
				}
			}
		}
		// Text goes out before any children, so an element holding both text and children always
		// renders its text first.
		if (null != elementValue) {
			serializer.text(elementValue);
		}
		if (null != subElements && subElements.size() > 0) {
			Set<String> childrenKeySet = subElements.keySet();
			// Children come out group by group in the order their names first appeared, so
			// children read as b, c, b are written as b, b, c.
			for (String childrenKey : childrenKeySet) {
				List<XmlElement> childs = subElements.get(childrenKey);
				if (childs != null && childs.size() > 0) {
					for (XmlElement child : childs) {
						writeElement(serializer, child);
					}
				}
			}
		}
		// Closing with the same name keeps the serializer's tag stack balanced after the recursive
		// child writes.
		serializer.endTag(null, elementName);
	}

}
