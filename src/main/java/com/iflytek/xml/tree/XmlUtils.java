/*
 * Small helpers for reading and writing single-valued child elements by name on an XmlElement,
 * treating the first child of that name as the value.
 */
package com.iflytek.xml.tree;

import java.util.List;

/**
 * xml解析工具类
 *
 */
public final class XmlUtils {
	
    /**
     * 设置子节点的值
     * @param element 元素
     * @param name 结点名
     * @param value 结点的值
     */
	public static void setChildValue(XmlElement element,String name,String value) {
		if (null != element && null != name) {
			// Always appends a new child, so calling this twice with one name yields two children
			// of that name.
			element.createSubElement(name).setValue(value);
		}
	}
	
	/**
	 * Returns null when the element is null, has no child of that name, or the first such child
	 * has no text.
	 */
	public static String getChildValue(XmlElement element,String name) {
		String result = null;
		if (null != element) {
			List<XmlElement> list= element.getChildren(name);
			if (null != list && list.size() > 0) {
				result = list.get(0).getValue();
			}
		}
		return result;
	}
	
	/**
	 * Only the first child of that name is returned; later ones with the same name are ignored.
	 */
	public static XmlElement getChild(XmlElement element,String name) {
		XmlElement result = null;
		if (null != element) {
			List<XmlElement> list= element.getChildren(name);
			if (null != list && list.size() > 0) {
				result = list.get(0);
			}
		}
		return result;
	}
}
