/*
 * Stand-in for the Windows FileSys library that CFileSys loads: its native methods are forwarded
 * here by stubs/native/<the library name>.c. Drive C:\ is the root file system of this machine
 * (type, name, device number as serial, file-system type, space free to the user); other drive
 * letters do not exist.
 */
package win32;

import java.io.IOException;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.galrara.sdk.util.filesys.FailGetFileSysInfoException;
import com.galrara.sdk.util.filesys.MDriveType;

public class CFileSysLib {

	private static Path root(String aDrive) throws FailGetFileSysInfoException {
		if (!aDrive.equalsIgnoreCase("C:\\"))
			throw new FailGetFileSysInfoException("No such drive: " + aDrive);
		return Paths.get("/");
	}

	private static FileStore store(String aDrive) throws FailGetFileSysInfoException {
		try {
			return Files.getFileStore(root(aDrive));
		} catch (IOException e) {
			throw new FailGetFileSysInfoException(e.toString());
		}
	}

	public static int nativeGetDriveType(String aDrive) {
		String type;
		try {
			type = store(aDrive).type();
		} catch (FailGetFileSysInfoException e) {
			return MDriveType.EInvalidRootPath;
		}
		if (type.equals("tmpfs") || type.equals("ramfs"))
			return MDriveType.EDriveRamDisk;
		if (type.startsWith("nfs") || type.equals("cifs") || type.equals("smbfs") || type.startsWith("fuse.sshfs"))
			return MDriveType.EDriveRemote;
		if (type.equals("iso9660") || type.equals("udf"))
			return MDriveType.EDriveCdRom;
		return MDriveType.EDriveFixed;
	}

	public static String nativeGetVolumeName(String aDrive) throws FailGetFileSysInfoException {
		return store(aDrive).name();
	}

	public static int nativeGetVolumeSerialNumber(String aDrive) throws FailGetFileSysInfoException {
		try {
			return ((Number) Files.getAttribute(root(aDrive), "unix:dev")).intValue();
		} catch (IOException e) {
			throw new FailGetFileSysInfoException(e.toString());
		}
	}

	public static String nativeGetVolumeFileSystemName(String aDrive) throws FailGetFileSysInfoException {
		return store(aDrive).type();
	}

	public static long nativeGetVolumeAvailableFreeSpace(String aDrive) throws FailGetFileSysInfoException {
		try {
			return store(aDrive).getUsableSpace();
		} catch (IOException e) {
			throw new FailGetFileSysInfoException(e.toString());
		}
	}
}
