/*
 * Tree node with a name, an optional text value, ordered attributes keyed by name, and children
 * grouped by name. XmlParser fills these nodes while reading and XmlWriter walks them to produce
 * text; both rely on the LinkedHashMap insertion order, which keeps attributes and child groups in
 * the order their names first appeared.
 */
package com.iflytek.xml.tree;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Xml元素类
 *
 */
public final class XmlElement {
	
	private String name;
	
	private String value;
	
	/**
	 * Keyed by attribute name, so adding an attribute with an existing name replaces its value but
	 * keeps the slot it first took in the order.
	 */
	private LinkedHashMap<String, XmlAttribute> attributes = new LinkedHashMap<String, XmlAttribute>();
	
	/**
	 * Children sharing a name live in one list under that name; for example adding b, c, b gives
	 * {b=[b1, b2], c=[c1]}, so the original interleaving is not recorded.
	 */
	private LinkedHashMap<String, List<XmlElement>> subElements = new LinkedHashMap<String, List<XmlElement>>();
	
	/**
	 * 默认构造方法
	 * @param name 元素名称
	 */
	public XmlElement(String name) {
		this.name = name;
	}
	
	public final String getName() {
		return this.name;
	}
	
	/**
	 * 设置元素值
	 * @param value 值
	 */
	public final void setValue(String value) {
		// Overwrites any earlier value; XmlParser calls this once per text event, so the last text
		// segment of an element wins.
		this.value = value;
	}
	
	public final String getValue() {
		return this.value;
	}
	
	/**
	 * 添加属性
	 * @param name 属性名称
	 * @param value 属性值
	 * @return 属性对象
	 */
	public final XmlAttribute addAttribute(String name, String value) {
		XmlAttribute attribute = new XmlAttribute(name, value);
		attributes.put(name, attribute);
		return attribute;
	}
	
	/**
	 * 获取属性列表
	 * @return 属性集合
	 */
	public final LinkedHashMap<String, XmlAttribute> getAttributes() {
		// Returns the live map itself, so changes made through it change this element.
		return attributes;
	}
	
	/**
	 * 添加子节点
	 * @param name 子节点名称
	 * @return 子节点对象
	 */
	public final XmlElement createSubElement(String name) {
		XmlElement xmlElement = new XmlElement(name);
		List<XmlElement> xmlElementList = subElements.get(name);
		if (xmlElementList == null) {
			xmlElementList = new CopyOnWriteArrayList<XmlElement>();
			xmlElementList.add(xmlElement);
		}else{
			xmlElementList.add(xmlElement);
		}
		// The put is needed for a new list; for an existing list it re-stores the same object and
		// leaves the key's position unchanged.
		subElements.put(name, xmlElementList);
		return xmlElement;
	}
	
	/**
	 * 添加子节点
	 * @param subElement 子节点对象
	 */
	public final void addSubElement(XmlElement subElement) {
		// A null child is ignored silently rather than stored.
		if (null == subElement) {
			return;
		}
		List<XmlElement> xmlElementList = subElements.get(subElement.name);
		if (xmlElementList == null) {
			xmlElementList = new CopyOnWriteArrayList<XmlElement>();
			xmlElementList.add(subElement);
		}else{
			xmlElementList.add(subElement);
		}
		subElements.put(subElement.name, xmlElementList);
	}
	
	/**
	 * 获取名称为name的子节点列表。只获取本节点下的子节点
	 * @param name 子节点名称
	 * @return 子节点列表
	 */
	public final List<XmlElement> getChildren(String name) {
		// Returns null, not an empty list, when no child has this name.
		return subElements.get(name);
	}
	
	/**
	 * 获取子节点集合
	 * @return 子节点集合
	 */
	public final LinkedHashMap<String, List<XmlElement>> getSubElements() {
		return subElements;
	}
	
	@Override
	public final String toString() {
		StringBuilder result  = new StringBuilder();
		result.append("XmlElement [mName=").append(name).append(", mValue=").append(value)
		.append(", mAttribute=").append(attributes)
		.append(", mSubElements=").append(subElements).append("]");
		return result.toString();
	}

}
