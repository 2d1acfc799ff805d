/*
 * Name and value of one XML attribute, set once in the constructor and exposed only through
 * getters.
 */
package com.iflytek.xml.tree;

/**
 * xml属性
 *
 */
public final class XmlAttribute {
	
	private String value;
	
	private String name;
	
	public XmlAttribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public final String getValue() {
		return value;
	}

	public final String getName() {
		return name;
	}
	
}
