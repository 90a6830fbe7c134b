package com.galrara.sdk.util.sdkinfo;

import org.w3c.dom.Node;

/** Instance of this class is used to restore information contained in Installed2.xml's &lt;installed> section. */
class CPersistentInstalled2SDK extends CInstalled2SDK {

	/** Default constructor. */
	CPersistentInstalled2SDK(Node aNode) throws DocumentContentException { // Package-level access
		// set SDK identifier
		String attrName = "id";
		// The "id" attribute is mandatory; an empty value is accepted.
		String attrValue = CConfigProcessor.getAttributeValue(aNode, attrName);
		if (attrValue == null)
			throw new DocumentContentException("No \"" + attrName + "\" attribute");
		setIdentifier(attrValue);

		// set SDK path
		String elName = "sdk-path";
		// sdk-path must be a direct child. If it is present but empty, the path is "", not null.
		Node n = CConfigProcessor.getFirstChildWithTag(aNode, elName);
		if (n == null)
			throw new DocumentContentException("No \"" + elName + "\" element");
		setPath(CConfigProcessor.getElementContent(n));
	}

}
