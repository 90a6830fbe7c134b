package com.galrara.sdk.sisar.engine;

import com.galrara.sdk.sisar.observer.CMObservable;
import com.galrara.sdk.sisar.observer.COFile;
import com.galrara.sdk.sisar.observer.COString;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.MObserver;
import com.galrara.sdk.util.assertion.Assert;
import com.galrara.sdk.util.langconfig.CLocale;

import java.io.File;

/**
 * This class extends CString with file name validation. It is validated
 * for existence and for being a regular file or a directory.
 *
 */
public class CFileName extends COString implements MLString {
    /**
     * When set, validation and working-directory changes are traced to standard output.
     */
    private static boolean iDebug = false;

    /**
     * Observer of the "working directory", so that this file name is
     * revalidated when it changes.
     */
    private class WDO implements MObserver {
        public void observableChanged(CObservable aChanged, Object aArg) {
            if (iDebug) {
                System.out.println("CFileName noticed WD changed");
            }
            CFileName.this.iWDOChanged();
        }
    }

    private boolean iIsDirectory;
    private CLocale iLocale = null;

    /**
     * Captured once at class load from user.dir; later changes to that property are not seen.
     */
    private static final File iActualWD = CFileUtils.pwdFile();
    /**
     * Shared by every file name, and relative names are resolved against its current value.
     */
    private static final COFile iWorkingDir = new COFile(iActualWD); 
    /**
     * Kept in a field so the observer lives as long as this file name, since it is registered as a
     * weak observer.
     */
    private WDO iWDO;
    private CFileName iThis;

    /**
     * Construct an observable, empty filename without a locale.
     * This filename is not a directory.
     */
    public CFileName() {
        this("", false);
    }

    /**
     * Construct an observable, empty filename. If no variant file is to be
     * used, pass null.
     * This filename is not a directory.
     */
    public CFileName(CLocale aVariant) {
        this(aVariant, "", false);
    }

    /**
     * Construct an observable filename. If no variant file is to be
     * used, pass null.
     * This filename is not a directory.
     */
    public CFileName(CLocale aVariant, String aString) {
        this(aVariant, aString, false);
    }

    /**
     * Construct an observable filename with a locale (as used when
     * having different file versions depending on the locale).
     * If no locale is to be used, pass null.
     * If this is a directory or not is determined by aIsDirectory.
     */
    public CFileName(
        CLocale aLocale,
        String aString,
        boolean aIsDirectory
    ) {
        super(aString);
        iThis = this;
        iWDO = new WDO();
        iLocale = aLocale;
        iIsDirectory = aIsDirectory;
         
        // Validity is computed before the working-directory observer is added, so the initial
        // state does not depend on a notification.
        validate();

        iWorkingDir.addWeakObserver(iWDO, null);
    }

    /**
     * Construct an observable filename.
     */
    public CFileName(String aString) {
        this(aString, false);
    }

    /**
     * Construct an observable filename.
     * This file can optionally be a directory.
     */
    public CFileName(String aString, boolean aIsDirectory) {
        this(null, aString, aIsDirectory);
    }

    /**
     * Construct an observable, empty filename.
     * This file can optionally be a directory.
     */
    public CFileName(boolean aIsDirectory) {
        this("", aIsDirectory);
    }

    /**
     * Clone object.
     * This changes the type to CFileName
     */
    public Object clone() {
        // The copy gets the same locale, value and directory flag, revalidates in its constructor
        // and starts unmodified.
        CMObservable result = new CFileName(iLocale, get(), getIsDirectory());
        result.clearModified();
        return result;
    }

    /**
     * @return boolean if this file name is to be treated as a directory
     */
    public boolean getIsDirectory() {
        return iIsDirectory;
    }

    /**
     * Get the locale of this file name (may be null)
     */
    public CLocale getLocale() {
        return iLocale;
    }

    /**
     * This will get the file name that other file's are relative to (i.e
     * possibly displaying relative to that location on-screen).
     */
    public static File getRelativeTo() {
        return iWorkingDir.get();
    }

    /**
     * Validity is recomputed before changed(), so observers see the state for the new working
     * directory.
     */
    private void iWDOChanged() {
        iQueue.capture();
        validate();
        changed();
        iQueue.release();
    }

    /**
     * Set string value.
     */
    public void set(String aValue) {
        super.set(aValue);
    }

    /**
     * Set whether this filename is to be considered a directory.
     */
    public void setIsDirectory(boolean aIsDirectory) {
        // This does not call validate, so the stored validity reflects the old flag until the next
        // revalidation.
        iIsDirectory = aIsDirectory;
    }

    /**
     * A null, missing or non-directory path resets the working directory to the process start
     * directory.
     */
    public static void setRelativeTo(File aPath) {
        if (iDebug) {
            System.out.println("Setting working directory to: "
                    + (aPath == null ? "null" : aPath.getPath()));
        }
        if (aPath != null && aPath.exists() && aPath.isDirectory()) {
            String name = aPath.getPath();

            // A path without a drive takes the drive of the start directory, e.g. "\work" with
            // start "C:\sdk" becomes "C:\work". A relative path is placed under the start
            // directory, not the current working directory.
            if (!CFileUtils.isAbsoluteWithDrive(aPath)) {
                if (CFileUtils.isAbsoluteWithoutDrive(aPath)) {
                    aPath = new File(CFileUtils.getDrive(iActualWD) + name);
                } else {
                    aPath = new File(iActualWD, name);
                }
            }

            Assert.assert_(aPath.isAbsolute());

            iWorkingDir.set(aPath);
        } else {
            iWorkingDir.set(iActualWD);
        }

        if (iDebug) {
            System.out.println("WORKING DIR NOW: "
                    + iWorkingDir.get().getAbsolutePath());
        }
    }

    /**
     * Resolves against the current working directory, not the process start directory.
     */
    public static String toAbsolute(String aName) {
        return toAbsoluteFile(new File(aName)).getAbsolutePath();
    }

    public static File toAbsoluteFile(File aFile) {
        String name = aFile.getPath();

        // Where there are no drive letters, "/a" gets getDrive "" and stays "/a".
        if (!CFileUtils.isAbsoluteWithDrive(aFile)) {
            if (CFileUtils.isAbsoluteWithoutDrive(aFile)) {
                aFile = new File(
                    CFileUtils.getDrive(iWorkingDir.get()) + name
                );
            } else {
                aFile = new File(iWorkingDir.get(), name);
            }
        }

        Assert.assert_(aFile.isAbsolute());
        return aFile;
    }

    /**
     * A null value counts as valid and an empty one as invalid. Otherwise the absolute file must
     * exist and be a regular file, or a directory when iIsDirectory is set. Each failure sets a
     * message naming the absolute path.
     */
    protected void validate() {
        String name = get();
        if (iDebug) {
            System.out.println(
                toString() + " \"" + name + "\".validate()"
            );
        }
        if (name != null) {
            if (name.equals("")) {
                if (iDebug) {
                    System.out.println("empty string is invalid");
                }
                setThisValid(false, "No filename specified");
                return;
            }

            // Relative names are checked against the working directory, so the same name can turn
            // valid or invalid when that changes.
            File file = toAbsoluteFile(new File(name));

            if (iDebug) {
                if (
                    name.startsWith(File.separator)
                    && !file.isAbsolute()
                ) {
                    System.out.println(
                        "JRE says \"" + file.toString()
                        + "\" is not absolute, yet it "
                        + "would seem that \"" + name + "\" is."
                    );
                }
                System.out.println(
                    "Absolute file is "
                    + file.getAbsolutePath()
                );
            }

            if (!file.exists()) {
                if (iDebug) {
                    System.out.println("non-existing is invalid");
                }
                setThisValid(
                    false,
                    "File \""
                    + file.getAbsolutePath()
                    + "\" does not exist"
                );
                return;
            }
            if (!iIsDirectory && !file.isFile()) {
                if (iDebug) {
                    System.out.println("is invalid");
                }
                setThisValid(
                    false,
                    "File \""
                    + file.getAbsolutePath()
                    + "\" is not a regular file"
                );
                return;
            }
            if (iIsDirectory && !file.isDirectory()) {
                if (iDebug) {
                    System.out.println("is invalid");
                }
                setThisValid(
                    false,
                    "File \""
                    + file.getAbsolutePath()
                    + "\" is not a directory"
                );
                return;
            }
        }
        if (iDebug) {
            System.out.println("is valid");
        }
        setThisValid(true, null);
    }
}
