package com.galrara.sdk.util.sdkinfo;

import org.w3c.dom.Node;

/** This class is used to restore SDK shared paths from Installed.xml's &lt;shared-paths> section. */
class CPersistentSDKSharedPath extends CSDKSharedPath {

	/** Default constructor. */
	CPersistentSDKSharedPath(Node aNode) throws DocumentContentException { // Package-level access
		// set SDK version
		String elVersion = "ESDKVersion";
		// Both elements must be direct children. A missing one throws with its name as the
		// message, and empty content gives "".
		Node nodeVersion = CConfigProcessor.getFirstChildWithTag(aNode, elVersion);
		if (nodeVersion == null)
			throw new DocumentContentException(elVersion);
		iVersion = CConfigProcessor.getElementContent(nodeVersion);

		// set SDK shared path
		String elSharedPath = "ESDKSharedPath";
		Node nodeSharedPath = CConfigProcessor.getFirstChildWithTag(aNode, elSharedPath);
		if (nodeSharedPath == null)
			throw new DocumentContentException(elSharedPath);
		iSharedPath = CConfigProcessor.getElementContent(nodeSharedPath);
	}
}
