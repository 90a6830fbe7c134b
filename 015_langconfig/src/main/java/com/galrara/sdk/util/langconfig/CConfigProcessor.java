/*
 * Static DOM helpers that read attribute values and leading text, find children by tag name,
 * search a subtree depth-first, and render a node tree as indented text. toString starts the
 * recursive toString0 at level zero, and toString0 indents each level with repeat from the parent
 * class.
 */
package com.galrara.sdk.util.langconfig;

import com.galrara.sdk.util.assertion.Assert;

import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class CConfigProcessor extends CStringProcessor {
	/**
	 * Get attribute's string value.
	 * @param aNode a node to retrieve value from.
	 * @param aAttrName attribute's name to retrieve value from.
	 * @return attribute's string value or <code>null</code> if <code>aNode</code>
	 * does not contain an attribute with name <code>aAttrName</code>
	 * @see org.w3c.dom.NamedNodeMap#getNamedItem(java.lang.String)
	 */
	static String getAttributeValue(Node aNode, String aAttrName) {
		Assert.notNull(aNode);
		Assert.notNull(aAttrName);
		
		NamedNodeMap attrs = aNode.getAttributes();
		// aNode must be an element, since other node types return no attribute map.
		Node res = attrs.getNamedItem(aAttrName);
		if (res == null) {
			return null;
		}
		return res.getNodeValue();
	}
	
	static String getElementContent(Node aNode) {
		Node firstNode = aNode.getFirstChild();
		// Only a text node in the first child position counts, so an element that starts with a
		// comment or a child element yields "".
		if (firstNode != null && firstNode.getNodeName().equals("#text")) {
			String nodeValue = firstNode.getNodeValue();
			return nodeValue.trim();
		} else {
			return ""; // mark the absence of value by empty string
		}
	}
	
	static Node getFirstChildWithTag(
		Node aStartNode,
		String aTagName) {

		NodeList nlist = aStartNode.getChildNodes();
		int listLen = nlist.getLength();

		for (int i=0; i<listLen; i++) {
			Node child = nlist.item(i);
			// Only direct children are checked, in document order, and the first match wins.
			if (child.getNodeName().equals(aTagName)) {
				return child;
			}
		}
		return null;	
	}
	static List getChildrenWithTag(
			Node aStartNode,
			String aTagName) {

			NodeList nlist = aStartNode.getChildNodes();
			int listLen = nlist.getLength();
			List res = new LinkedList();
	
			for (int i=0; i<listLen; i++) {
				Node child = nlist.item(i);
				if (child.getNodeName().equals(aTagName)) {
					res.add(child);
				}
			}
			return res;	
		}


	static Node getFirstWithTag(
		Node aStartNode,
		String aTagName) {

		// Pre-order depth-first search in which the start node itself can match, so searching for
		// its own tag returns it.
		if (aStartNode == null) return null;
		
		if (aStartNode.getNodeName().equals(aTagName)) {
			return aStartNode;
		}
		
		NodeList nlist = aStartNode.getChildNodes();
		int listLen = nlist.getLength();
		for (int i=0; i<listLen; i++) {
			Node child = nlist.item(i);
			Node found = getFirstWithTag(child, aTagName);
			if (found != null) return found;
		}

		return null; // no one node with tag is found
	}

	public static String docToString(Document aDoc) {
		return toString(aDoc.getDocumentElement());
	} 
	public static String toString(Node aNode) {
		if (aNode == null) return "";
		StringBuffer sb = new StringBuffer();
		toString0(sb, aNode, 0);
		return sb.toString();
	}
	public static void toString0(StringBuffer aStrBuf, Node aNode, int aLevel) {
		// One space per level, so a grandchild at level 2 gets two leading spaces; text nodes
		// print as "#text" without their value.
		String ind = repeat(" ", aLevel);
		aStrBuf.append(ind);
		aStrBuf.append(aNode.getNodeName());
		NamedNodeMap nodeAttrs = aNode.getAttributes();
		// Non-element nodes such as text return no attribute map, so only their name is printed.
		if (nodeAttrs != null) {
			for (int i=0; i<nodeAttrs.getLength(); i++) {
				Node attr = nodeAttrs.item(i);
				aStrBuf.append(" ");
				aStrBuf.append(attr.getNodeName());
				aStrBuf.append("=");
				aStrBuf.append("\"" + attr.getNodeValue() + "\"");
			}
		}
		aStrBuf.append("\n");
		if (aNode.hasChildNodes()) {
			NodeList nlist = aNode.getChildNodes();
			for (int i=0; i<nlist.getLength(); i++) {
				Node child = nlist.item(i);
				toString0(aStrBuf, child, aLevel + 1);
			}
		}
	}
}
