/*
 * Holds a single root element; toString renders the whole tree through XmlWriter.
 */
package com.iflytek.xml.tree;

/**
 * xml文档
 *
 */
public final class XmlDocument {

	private XmlElement root;

	public final XmlElement createRoot(String name) {
		// Replaces any earlier root, so a second call discards the first tree.
		root = new XmlElement(name);
		return root;
	}

	public final XmlElement getRoot() {
		return root;
	}

	@Override
	public final String toString() {
		return XmlWriter.serialize(this);
	}

}
