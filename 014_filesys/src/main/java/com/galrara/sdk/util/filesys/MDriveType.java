package com.galrara.sdk.util.filesys;

/**
 * printType in CFileSys names only these seven values, 1 to 7; any other value prints no type
 * name.
 */
public interface MDriveType {

	/** The drive cannot be recognized. */
	public static final int EUnknown			= 1;
	/** The root path is invalid. */
	public static final int EInvalidRootPath		= 2;
	/** The drive is a type that has removable media. */
	public static final int EDriveRemovable	= 3;
	/** The drive is a type that cannot be removed. */
	public static final int EDriveFixed		= 4;
	/** The drive is a remote disk. */
	public static final int EDriveRemote		= 5;
	/** The drive is a CD-ROM drive. */
	public static final int EDriveCdRom		= 6;
	/** The drive is a RAM disk. */
	public static final int EDriveRamDisk		= 7;

}
