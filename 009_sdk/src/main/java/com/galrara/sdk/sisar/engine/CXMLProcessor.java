package com.galrara.sdk.sisar.engine;

import com.galrara.sdk.util.assertion.Assert;

import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class defines a set of common methods for processing XML data.
 */
public class CXMLProcessor extends CStringProcessor {

    /**
     * @param aDoc
     * @return string representation of an XML DOM
     */
    public static String docToString(Document aDoc) {
        // A document with no root element yields "".
        return toString(aDoc.getDocumentElement());
    }

    /**
     * @param aNode
     * @param aName
     * @return value of specified attribute. Returns null if the attribute could
     *         not be found.
     */
    public static String getAttributeValue(Node aNode, String aName) {
        Assert.notNull(aNode);
        Assert.notNull(aName);

        // aNode must be an Element, because DOM returns null attributes for other node types.
        NamedNodeMap map = aNode.getAttributes();
        Node n = map.getNamedItem(aName);
        if (n == null) {
            return null;
        }
        return n.getNodeValue();
    }

    /**
     * @param aNode
     * @param aTag
     * @return a list of the node's children which match the specified tag
     */
    public static java.util.List getChildrenWithTag(Node aNode, String aTag) {
        // Only direct children are searched. Text nodes have the name "#text", so they match only
        // that tag.
        NodeList nl = aNode.getChildNodes();
        int len = nl.getLength();
        List l = new LinkedList();
        for (int i = 0; i < len; ++i) {
            Node n = nl.item(i);
            if (n.getNodeName().equals(aTag))
                l.add(n);
        }
        return l;
    }

    /**
     * @param aNode
     * @return content of an element, excluding leading and ending white space,
     *         If no content was found, returns an empty string. The text
     *         content should be in the first child of the element.
     */
    public static String getElementContent(Node aNode) {
        // Only the first child is read. If a comment or element comes before the text, or the text
        // is split across nodes, the rest is not seen.
        Node n = aNode.getFirstChild();
        if (n == null) {
            return "";
        }
        String s = n.getNodeName();
        Assert.notNull(s);
        // "#text" is the DOM name for text nodes. CDATA sections are named "#cdata-section" and
        // therefore yield "".
        if (!s.equals("#text")) {
            return "";
        }
        s = n.getNodeValue();
        Assert.notNull(s);
        return s.trim();
    }

    /**
     * @param aNode
     * @param aTag
     * @return the first of the node's children which match the specified tag,
     *         or null
     */
    public static Node getFirstChildWithTag(Node aNode, String aTag) {
        NodeList nl = aNode.getChildNodes();
        int len = nl.getLength();
        for (int i = 0; i < len; ++i) {
            Node n = nl.item(i);
            if (n.getNodeName().equals(aTag))
                return n;
        }
        return null;
    }

    /**
     * @param aNode
     * @param aTag
     * @return The first node at this node and below it that has the specified
     *         tag .
     */
    public static Node getFirstWithTag(Node aNode, String aTag) {
        // Depth-first, in document order. The node itself is tested before its descendants.
        if (aNode == null) {
            return null;
        }

        if (aNode.getNodeName().equals(aTag)) {
            return aNode;
        }

        NodeList nl = aNode.getChildNodes();
        int len = nl.getLength();
        for (int i = 0; i < len; ++i) {
            Node n = nl.item(i);
            Node m;
            if ((m = getFirstWithTag(n, aTag)) != null) {
                return m;
            }
        }

        return null;
    }

    /**
     * Escapes the text, then wraps it and indents its lines by the given
     * level.
     */
    public String textToFormatted(String aText, int aIndentLevel) {
        // Escaping comes before wrapping, so entities such as "&amp;" count toward the line
        // length.
        return super.textToFormatted(toEscaped(aText), aIndentLevel);
    }

    /**
     * @param aInput
     * @return the input after substituting characters as needed for presenting
     *         the string as a value in an XML attribute
     */
    public static String toEscaped(String aInput) {
        // The apostrophe is left as is, so the result fits only double-quoted attribute values.
        StringBuffer sb = new StringBuffer();
        int len = aInput.length();
        for (int i = 0; i < len; ++i) {
            char c = aInput.charAt(i);
            switch (c) {
            case '<':
                sb.append("&lt;");
                break;
            case '>':
                sb.append("&gt;");
                break;
            case '"':
                sb.append("&quot;");
                break;
            case '&':
                sb.append("&amp;");
                break;
            default:
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * @param aNode
     * @return string representation of a XML DOM
     */
    public static String toString(Node aNode) {
        if (aNode == null) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        toString0(sb, aNode, 0);
        return sb.toString();
    }

    /**
     * Each depth adds one leading space. Text nodes print only their name, "#text", not their
     * content. Attribute values are written unescaped.
     */
    public static void toString0(StringBuffer aSb, Node aNode, int aDepth) {

        aSb.append(CStringProcessor.repeat(" ", aDepth));
        aSb.append(aNode.getNodeName());
        NamedNodeMap m = aNode.getAttributes();
        // Non-element nodes return null attributes.
        if (m != null) {
            for (int i = 0; i < m.getLength(); ++i) {
                Node n = m.item(i);
                aSb.append(" ");
                aSb.append(n.getNodeName());
                aSb.append("=");
                aSb.append("\"" + n.getNodeValue() + "\"");
            }
        }
        aSb.append("\n");
        if (aNode.hasChildNodes()) {
            NodeList nl = aNode.getChildNodes();

            for (int i = 0; i < nl.getLength(); ++i) {
                Node n = nl.item(i);

                toString0(aSb, n, aDepth + 1);
            }
        }

    }

}
