package com.galrara.sdk.sisar.engine;

/**
 * Choice of a target drive: "Any" (index 0, the default) or one of the drive letters A to Z.
 */
public class CDrive extends CSXChoiceList {
	private static final String[] KDrives = {
		"Any", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
		"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
	};

	public CDrive() {
		super(KDrives);
	}

	/**
	 * A drive letter may be given in lower case, as in "c".
	 */
	public void setSelected(Object aChoice) throws IllegalArgumentException {
		if (aChoice instanceof String && ((String)aChoice).length() == 1)
			aChoice = ((String)aChoice).toUpperCase();
		super.setSelected(aChoice);
	}
}
