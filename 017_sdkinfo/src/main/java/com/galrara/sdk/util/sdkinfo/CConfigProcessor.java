package com.galrara.sdk.util.sdkinfo;

import com.galrara.sdk.util.assertion.Assert;

import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** The config file processing actions are put here. */
class CConfigProcessor extends CStringProcessor {

	/**
	 * Returns null when the attribute is absent, leaving each caller to decide whether that is an
	 * error.
	 */
	static String getAttributeValue(Node aNode, String aAttrName) {
		// Test
		Assert.notNull(aNode);
		Assert.notNull(aAttrName);
		// Get attribute node
		Node attrNode = aNode.getAttributes().getNamedItem(aAttrName);
		if (attrNode == null)
			return null;
		// Get attribute value
		return attrNode.getNodeValue();
	}

	/**
	 * Only the first child is read, and only if it is a text node. A leading comment or a child
	 * element gives "", not null. The text is trimmed, so "<x> 7.0 </x>" gives "7.0".
	 */
	static String getElementContent(Node aNode) {
		Node contentNode = aNode.getFirstChild();

		if (contentNode == null || !contentNode.getNodeName().equals("#text"))
			return "";

		return contentNode.getNodeValue().trim();
	}

	/**
	 * Get the first child node of the given node that has the given node tag name.
	 * 
	 * @param aNode Node whose children to look through
	 * @param aChildNodeTag Tag of the node to look for
	 * @return Found node, or null if not found
	 */
	static Node getFirstChildWithTag(Node aNode, String aChildNodeTag) { // Package-level access
		NodeList childNodes = aNode.getChildNodes();
		int len = childNodes.getLength();
		for (int i = 0; i < len; i++) {
			Node n = childNodes.item(i);
			// Only direct children are checked. Text nodes are named "#text", so a tag of "#text"
			// would match them.
			if (n.getNodeName().equals(aChildNodeTag))
				return n;
		}
		return null;
	}

	/**
	 * Get the list of child nodes of the given node that has the given node tag name.
	 * 
	 * @param aNode Node whose children to look through
	 * @param aChildNodeTag Tag of the node to look for
	 * @return Ordered list of found nodes, or an empty list if not found
	 */
	static List getChildrenWithTag(Node aNode, String aChildNodeTag) { // Package-level access
		NodeList childNodes = aNode.getChildNodes();
		int len = childNodes.getLength();
		List nodes = new LinkedList();
		for (int i = 0; i < len; i++) {
			Node n = childNodes.item(i);
			if (n.getNodeName().equals(aChildNodeTag))
				nodes.add(n);
		}
		return nodes;
	}

	/**
	 * Get the first node of the given node subtree that has the given node tag name. The "first" node means the <em>topmost</em>
	 * one (that is closest to <code>aNode</code>), and, if there are several nodes on the topmost level, the one that occurs
	 * <em>first</em>.
	 * 
	 * @param aNode Node whose subtree to look through (this node included)
	 * @param aChildNodeTag Tag of the node to look for
	 * @return Found node, or null if not found
	 */
	static Node getFirstWithTag(Node aNode, String aChildNodeTag) { // Package-level access
		if (aNode == null)
			return null;
		// The node itself is tested before its children, so a match at aNode wins over any match
		// below it.
		if (aNode.getNodeName().equals(aChildNodeTag))
			return aNode;
		NodeList childNodes = aNode.getChildNodes();
		int len = childNodes.getLength();
		// The search goes depth-first in document order. A match deep inside an earlier child is
		// returned before a shallower match in a later child.
		for (int i = 0; i < len; i++) {
			Node child = childNodes.item(i);
			Node found = getFirstWithTag(child, aChildNodeTag);
			// if found a node -> return it
			if (found != null)
				return found;
		}
		// if no occurences of the tag found
		return null;
	}
	
	public static String docToString(Document aDoc) {
		return toString(aDoc.getDocumentElement());
	}
	
	public static String toString(Node aNode) {
		if (aNode == null)
			return "";
		StringBuffer buf = new StringBuffer();
		toString0(buf, aNode, 0);
		return buf.toString();
	}
	
	/**
	 * Each level is indented one more space, and attributes are printed as name="value" on the
	 * node's own line. A root with one child prints "root\n child\n". Text nodes appear as
	 * "#text".
	 */
	public static void toString0(StringBuffer aBuf, Node aNode, int aInset) {
		aBuf.append(CStringProcessor.repeat(" ", aInset));
		aBuf.append(aNode.getNodeName());
		NamedNodeMap attrs = aNode.getAttributes();
		// getAttributes is null for non-element nodes such as text.
		if (attrs != null) {
			for (int i = 0; i < attrs.getLength(); i++) {
				Node attr = attrs.item(i);
				aBuf.append(" ");
				aBuf.append(attr.getNodeName());
				aBuf.append("=");
				aBuf.append("\"" + attr.getNodeValue() + "\"");
			}
		}
		aBuf.append("\n");
		if (aNode.hasChildNodes()) {
			NodeList children = aNode.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				toString0(aBuf, children.item(i), aInset + 1);
			}
		}
	}

}
