package com.galrara.sdk.util.sdkinfo;

import java.util.List;

import org.w3c.dom.Node;

/**
 * Instance of this class is used to restore information contained in Installed.xml's &lt;installed> section. The passed shared
 * paths are assumed never to be changed during an instance's lifetime.
 */
class CPersistentInstalledSDK extends CInstalledSDK {

	/** Default constructor. */
	CPersistentInstalledSDK(Node aNode, List/* <CSDKSharedPath> */aSharedPaths) throws DocumentContentException { // Package-level
																												 // access
		super(aSharedPaths);

		// set SDK version
		String elVersion = "ESDKVersion";
		// Each of the four elements must be a direct child. A missing one throws with that
		// element's name, and an empty one yields "".
		Node nodeVersion = CConfigProcessor.getFirstChildWithTag(aNode, elVersion);
		if (nodeVersion == null)
			throw new DocumentContentException(elVersion);
		// iVersion must be set before the shared path is resolved at the end, because resolution
		// matches on it.
		iVersion = CConfigProcessor.getElementContent(nodeVersion);

		// set SDK language
		String elLanguage = "ESDKLanguage";
		Node nodeLanguage = CConfigProcessor.getFirstChildWithTag(aNode, elLanguage);
		if (nodeLanguage == null)
			throw new DocumentContentException(elLanguage);
		iLanguage = CConfigProcessor.getElementContent(nodeLanguage);

		// set SDK platform
		String elPlatform = "ESDKPlatform";
		Node nodePlatform = CConfigProcessor.getFirstChildWithTag(aNode, elPlatform);
		if (nodePlatform == null)
			throw new DocumentContentException(elPlatform);
		iPlatform = CConfigProcessor.getElementContent(nodePlatform);

		// set SDK non-shared path
		String elNonSharedPath = "ESDKNonSharedPath";
		Node nodeNonSharedPath = CConfigProcessor.getFirstChildWithTag(aNode, elNonSharedPath);
		if (nodeNonSharedPath == null)
			throw new DocumentContentException(elNonSharedPath);
		iNonSharedPath = CConfigProcessor.getElementContent(nodeNonSharedPath);

		// set SDK shared path
		setSDKSharedPath();
	}
}
