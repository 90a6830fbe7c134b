/*
 * Static file helpers for name and extension handling, byte copying and moving, drive-prefix
 * parsing of path strings, the working directory and temporary files. moveFile builds on copyFile,
 * tempFile and changeExtension build on toBaseName, and isAbsoluteWithDrive uses hasDrive. No
 * state is kept between calls.
 */
package com.galrara.sdk.sisar.engine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CFileUtils {

    private static final int BUFSIZE = 1024;

    public static File changeExtension(File aFile, String aNewExt)
    throws IOException {
        // Canonicalising first gives a real parent even for a bare relative name. The new
        // extension must include its dot, so ("a.txt", ".pkg") gives "a.pkg".
        aFile = aFile.getCanonicalFile();
        File parent = aFile.getParentFile();
        String base = toBaseName(aFile.getName()) + aNewExt;

        return new File(parent, base);
    }

    public static void copyFile(File aSource, File aDest)
    throws IOException {
        InputStream fis = new FileInputStream(aSource);
        try {
            OutputStream fos = new FileOutputStream(aDest);
            try {
                int bytesRead;
                byte[] buf = new byte[BUFSIZE];

                // read returns -1 only at end of stream, and each chunk is written with its actual
                // length, which can be under BUFSIZE.
                while ((bytesRead = fis.read(buf)) != -1) {
                    fos.write(buf, 0, bytesRead);
                }
            } finally {
                fos.close();
            }
        } finally {
            fis.close();
        }
    }

    public static String getDrive(File aFile) {
        String name = aFile.getPath();

        // Everything up to and including the first colon counts as the drive, so "C:\dir\f" gives
        // "C:". A path with no colon gives "".
        int i = name.indexOf(":");
        if (i == -1) return "";
        return name.substring(0, i + 1);
    }

    public static boolean hasDrive(String aName) {
        // Any path that does not start with the separator counts as having a drive, so
        // isAbsoluteWithDrive checks isAbsolute first.
        return !aName.startsWith(File.separator);
    }

    public static boolean isAbsoluteWithDrive(File aFile) {
        return aFile.isAbsolute() && hasDrive(aFile.getPath());
    }

    public static boolean isAbsoluteWithoutDrive(File aFile) {
        return aFile.getPath().startsWith(File.separator);
    }

    public static void moveFile(File aSource, File aDest)
    throws IOException {
        copyFile(aSource, aDest);
        // Deletion runs only after the full copy. If it fails, both the source and the new copy
        // remain.
        if (!aSource.delete()) {
            throw new IOException(
                "Failed to delete: " + aSource.getAbsolutePath()
            );
        }
    }

    public static String pwd() {
        return System.getProperty("user.dir");
    }

    public static File pwdFile() {
        return new File(pwd());
    }

    public static File tempFile(File aTemplate, String aSuffix)
    throws IOException {
        String prefix = toBaseName(aTemplate);
        // File.createTempFile rejects prefixes shorter than three characters, so short base names
        // are padded; "a" becomes "axx".
        while(prefix.length() < 3) {
            prefix += "x";
        }
        final File f = File.createTempFile(prefix, aSuffix);
        f.deleteOnExit();
        return f;
    }

    public static String toBaseName(File aFile) {
        String name = aFile.getName();

        // Only the last dot is stripped, so "a.tar.gz" gives "a.tar", and ".cfg" gives "".
        int i = name.lastIndexOf('.');
        if (i == -1) return name;
        return name.substring(0, i);
    }

    public static String toBaseName(String aName) {
        return toBaseName(new File(aName));
    }
}
