package com.galrara.sdk.util.filesys;

import com.galrara.sdk.util.assertion.Assert;

/**
This class provides one interface to the underlying operating system.
Attributes of local drives can be obtained, for example get the serial
number, file system type, volume name, etc.

The class is totally static and doesn't need to be initialized.

This class uses JNI to access Windows API-s.
*/
public class CFileSys implements MDriveType
	{

	// Library needed by the native calls in this class
	static {
		// If the native library fails to load, the error is only printed and the class still
		// loads; each native method then throws UnsatisfiedLinkError when first called.
		try {
			System.loadLibrary("SymbianSDKFileSys");
		} catch (UnsatisfiedLinkError e) {
			System.out.println(e);
		}
	}

	/**
	 * Package-private so no instance is made from outside the package; every member is static.
	 */
	CFileSys()
		{
		}

	/**
	Get drive type info for the given drive. Found in MDriveType.

	@param drive Name of a drive, ending with a backslash, for example "c:\\".
	@return One of MDriveType variables.
	*/
	public static int getDriveType(String drive)
		{
		// The drive must be non-null and end with a backslash, so "c:\\" passes and "c:" fails.
		Assert.notNull(drive);
		Assert.assert_(drive.endsWith("\\"));
		return nativeGetDriveType(drive);
		}
	private static native int nativeGetDriveType(String drive);

	/**
	Get volume name for the given drive.

	@param drive A drive name, for example "c:\\".
	@return The volume name.
	@exception FailGetFileSysInfoException if some error occurs.
	*/
	public static String getVolumeName(String drive) throws FailGetFileSysInfoException
		{
		Assert.notNull(drive);
		Assert.assert_(drive.endsWith("\\"));
		return nativeGetVolumeName(drive);
		}
	private static native String nativeGetVolumeName(String drive) throws FailGetFileSysInfoException;

	/**
	Get the serial number of a given drive.

	@param drive A drive name, for example "c:\\".
	@return The serial number.
	@exception FailGetFileSysInfoException if some error occurs.
	*/
	public static int getVolumeSerialNumber(String drive) throws FailGetFileSysInfoException
		{
		Assert.notNull(drive);
		Assert.assert_(drive.endsWith("\\"));
		return nativeGetVolumeSerialNumber(drive);
		}
	private static native int nativeGetVolumeSerialNumber(String drive) throws FailGetFileSysInfoException;

	/**
	Will return true if the operating system is old, that is
	Windows 95, 98 or Me, where no serial number can be obtained
	for network drives.

	@return true if the operating system is one of the above, otherwise false
	*/
	public static boolean noSerNoForNetworkDrives()
		{
		// An absent os.name property yields false rather than an exception.
		String name = System.getProperty("os.name");
		// something is wrong
		if (name == null)
			return false;
		// The names must match exactly, ignoring case, so any other name, such as "Windows 2000",
		// returns false.
		if (name.equalsIgnoreCase("Windows 95")
			|| name.equalsIgnoreCase("Windows 98")
			|| name.equalsIgnoreCase("Windows Me"))
			{
			return true;
			}
		return false;
		}

	/**
	Get the file system for a particular drive, for example FAT32.

	@param drive An absolute drive name with root path, for example "c:\\".
	@return Return the file system name.
	@exception FailGetFileSysInfoException if some error occurs, for example invalid drive name.
	*/
	public static String getVolumeFileSystemName(String drive) throws FailGetFileSysInfoException
		{
		Assert.notNull(drive);
		Assert.assert_(drive.endsWith("\\"));
		return nativeGetVolumeFileSystemName(drive);
		}
	private static native String nativeGetVolumeFileSystemName(String drive) throws FailGetFileSysInfoException;

	/**
	Get the free space available to the user for a particular drive.

	@param drive An absolute drive name with root path, for example "c:\\".
	@return The available free space.
	@exception FailGetFileSysInfoException if some error occurs.
	*/
	public static long getVolumeAvailableFreeSpace(String drive) throws FailGetFileSysInfoException
		{
		Assert.notNull(drive);
		Assert.assert_(drive.endsWith("\\"));

		return nativeGetVolumeAvailableFreeSpace(drive);
		}
	private static native long nativeGetVolumeAvailableFreeSpace(String drive) throws FailGetFileSysInfoException;

	private static void printType(String filename)
		{
		int ret = getDriveType(filename);

		System.out.print(filename + " ");
		if (ret == EUnknown)
			System.out.println("EUnknown");
		else if (ret == EInvalidRootPath)
			System.out.println("EInvalidRootPath");
		else if (ret == EDriveRemovable)
			System.out.println("EDriveRemovable");
		else if (ret == EDriveFixed)
			System.out.println("EDriveFixed");
		else if (ret == EDriveRemote)
			System.out.println("EDriveRemote");
		else if (ret == EDriveCdRom)
			System.out.println("EDriveCdRom");
		else if (ret == EDriveRamDisk)
			System.out.println("EDriveRamDisk");
		}

	private static void printSpace(String filename)
		{
		try
			{
			// A failure is printed with its message, so one bad drive does not stop the other
			// drives in main.
			long val = getVolumeAvailableFreeSpace(filename);
			System.out.println(filename + " free user space " + val);
			}
		catch (Exception e)
			{
			System.out.println(filename + " could not get info " + e.getMessage());
			}
		}

	private static void printInfo(String filename)
		{
		// The three lookups share one try block, so the first failure skips the remaining fields
		// for that drive.
		try
			{
			int serno = getVolumeSerialNumber(filename);
			System.out.println(filename + " serial number " + serno);

			String volname = getVolumeName(filename);
			System.out.println(filename + " volume name " + volname);

			String filesystem = getVolumeFileSystemName(filename);
			System.out.println(filename + " volume filesys name " + filesystem);
			}
		catch (Exception e)
			{
			System.out.println(filename + " could not get info " + e.getMessage());
			}
		}

	/**
	 * Prints drive types, then free space, then volume details, for a fixed list of drive letters.
	 */
	public static void main(String args[]) throws Exception
		{
		printType("A:\\");
		printType("C:\\");
		printType("D:\\");
		printType("E:\\");
		printType("U:\\");
		printType("V:\\");
		printSpace("A:\\");
		printSpace("C:\\");
		printSpace("D:\\");
		printSpace("E:\\");
		printSpace("U:\\");
		printSpace("V:\\");
		printInfo("A:\\");
		printInfo("C:\\");
		printInfo("D:\\");
		printInfo("E:\\");
		printInfo("U:\\");
		printInfo("V:\\");
		}

	}
