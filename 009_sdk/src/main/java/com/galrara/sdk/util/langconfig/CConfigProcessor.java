/*
 * Static helpers over a parsed W3C DOM tree, used by the locale configuration readers. They look
 * up attributes, scan a node's direct children by tag name, read the leading trimmed text of an
 * element, search depth-first for the first matching element, and dump a subtree as indented text.
 * None of them keeps state; each works only on the nodes passed in.
 */
package com.galrara.sdk.util.langconfig;

import com.galrara.sdk.util.assertion.Assert;

import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class CConfigProcessor extends CStringProcessor
{
	public static String docToString(Document inp) { return toString(inp.getDocumentElement()); }

	/**
	 * A null result means the attribute is absent, so callers treat null as "not given", for
	 * example an unset country.
	 */
	static String getAttributeValue(Node aElem, String aName) {Assert.notNull(aElem); Assert.notNull(aName); Node node = aElem.getAttributes().getNamedItem(aName); return node == null ? null : node.getNodeValue(); }

	/**
	 * Checks only direct children, in document order. Text and comment nodes never match because
	 * their DOM names are "#text" and "#comment".
	 */
	static List getChildrenWithTag(Node aNode, String aTag) {
		NodeList nodes = aNode.getChildNodes();
		int count = nodes.getLength();
		List resultList = new LinkedList();
		for(int i = 0; i < count; i++) {
			Node child = nodes.item(i);
			if (child.getNodeName().equals(aTag)) {
				resultList.add(child);
			}
		}
		return resultList;
	}

	/**
	 * Only the first child counts. "<a> x </a>" gives "x", but "<a><b/>x</a>" gives "" because the
	 * first child is an element.
	 */
	static String getElementContent(Node p) {
		Node inner = p.getFirstChild();
		if (inner == null || !inner.getNodeName().equals("#text")) {
			return "";
		} else {
			return inner.getNodeValue().trim();
		}
	}

	static Node getFirstChildWithTag(Node aNode, String aTag) {
		NodeList nodes = aNode.getChildNodes();
		int count = nodes.getLength();
		for(int i = 0; i < count; i++) {
			Node child = nodes.item(i);
			if (child.getNodeName().equals(aTag)) {
				return child;
			}
		}
		return null;
	}

	/**
	 * Pre-order depth-first search that includes aNode itself, so the first match in document
	 * order wins.
	 */
	static Node getFirstWithTag(Node aNode, String aTag) {
		if (aNode == null) {
			return null;
		}
		if (aNode.getNodeName().equals(aTag)) {
			return aNode;
		} else {
			NodeList nodes = aNode.getChildNodes();
			int count = nodes.getLength();
			for(int i = 0; i < count; i++) {
				Node node = getFirstWithTag(nodes.item(i), aTag);
				if (node != null) {
					return node;
				}
			}
			return null;
		}
	}

	public static String toString(Node aNode)
	{
		if (aNode == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		toString0(sb, aNode, 0);
		return sb.toString();
	}

	/**
	 * Each node writes one line with its name and its attributes as name="value", and its children
	 * follow one level deeper. Text nodes print only as "#text", without their value.
	 */
	public static void toString0(StringBuffer buf, Node aNode, int level) {
		buf.append(repeat(" ", level));
		
		buf.append(aNode.getNodeName());
		NamedNodeMap attributes = aNode.getAttributes();
		if (attributes != null) {
			for(int i = 0; i < attributes.getLength(); i++) {
				Node attr = attributes.item(i);
				buf.append(" ");
				buf.append(attr.getNodeName());
				buf.append("=");
				buf.append(new StringBuffer("\"").append(attr.getNodeValue()).append("\"").toString());
			}
		}
		buf.append("\n");


		if (aNode.hasChildNodes()) {
			NodeList l = aNode.getChildNodes();
			for(int i = 0; i < l.getLength(); i++) {
				toString0(buf, l.item(i), level + 1);
			}
		}
	}
}
