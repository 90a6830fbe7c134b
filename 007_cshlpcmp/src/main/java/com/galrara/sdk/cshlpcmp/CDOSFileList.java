package com.galrara.sdk.cshlpcmp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

// this class holds details about files,
// including last modified date (Date object) and
// size (Long object)
public class CDOSFileList {
    /**
     * Holds CFile entries in display order; their filenames are relative to iDirectory, and sort()
     * reorders them in place.
     */
    Vector iFiles;
    /**
     * Prefix for every stored filename. Full paths are built by plain concatenation, so it must be
     * empty or end with a separator, as TEST sets it.
     */
    String iDirectory;
    Vector iListeners = new Vector();

    public CDOSFileList() {
        iFiles = new Vector();
        iDirectory = "";
    }

    public void addDataListener(DataListener aListener) {
        iListeners.add(aListener);
    }

    /**
     * Fired when entries are added, removed or reordered, or the directory changes; refresh()
     * fires propertiesChanged instead.
     */
    private void fireDataChanged() {
        for (int i = 0; i < iListeners.size(); i++) {
            ((DataListener)iListeners.get(i)).dataChanged();
        }
    }

    private void firePropertiesChanged() {
        for (int i = 0; i < iListeners.size(); i++) {
            ((DataListener)iListeners.get(i)).propertiesChanged();
        }
    }

    // requires that aFilename starts with the directory set in setDirectory()
    public void addFullFilename(String aFilename) throws InvalidFilenameException, FileNotFoundException {
        // The prefix match ignores case, so "\CShLpcmp_GUI\..." is accepted for directory
        // "\cshlpcmp_gui\...". The stored remainder keeps aFilename's own case.
        if (aFilename.toLowerCase().startsWith(iDirectory.toLowerCase())) {
            try {
                add(aFilename.substring(iDirectory.length()));
            } catch (IndexOutOfBoundsException ex) {
                System.err.println("Internal error: CDOSFileList: Logical inconsistency (iDirectory is shorter than aFilename, yet a Filename starts with iDirectory)");
            }
        } else {
            throw new InvalidFilenameException(aFilename);
        }
    }

    public void add(String aFilename) throws InvalidFilenameException, FileNotFoundException {
        // The duplicate check ignores case, so "cdosfILElIST.JAVA" clashes with
        // "CDOSFileList.java".
        if (find(aFilename) != -1) throw new DuplicateFilenameException(aFilename);
        CFile f = new CFile(aFilename);
        // The entry is listed and listeners are told before details are read. If storeDetails
        // throws FileNotFoundException, the entry still stays listed; TEST relies on this when
        // adding "not_present".
        iFiles.add(f);
        fireDataChanged();
        f.storeDetails(iDirectory);
    }

    public void remove(String aFilename) throws EntryNotFoundException {
        int i = find(aFilename);
        if (i == -1) throw new EntryNotFoundException(aFilename);
        // find() ignores case, so remove("CFILE.jAvA") removes "CFile.java".
        iFiles.remove(i);
        fireDataChanged();
    }

    // set the directory. All files will get opened relative to here from now on
    public void setDirectory(String aPath) {
        // Only the prefix changes and stored details are not re-read; call refresh(), or use
        // setDirectoryAndMove() when the files should follow.
        iDirectory = aPath;
        fireDataChanged();
    }

    // get the directory which all files are opened relative to
    public String getDirectory() {
        return iDirectory;
    }

    // sets the directory, blindly renames any files in the listbox to the
    // new location-and-name from filename+directory
    public void setDirectoryAndMove(String aPath, ProgressListener aListener) {
        // make sure the path exists
        new File(aPath).mkdirs();
        // refresh our state (do we need to?)
        refresh();
        // store the current directory
        String oldpath = getDirectory();
        // rename
        for (int i = 0; i < iFiles.size(); i++) {
            // Only files found present by the refresh above are renamed; missing entries stay
            // listed under the new directory. Progress is reported after each file as (i * 100) /
            // size, e.g. 0, 25, 50, 75 for 4 files, then complete() sends 100. An empty list skips
            // the loop, so there is no division by zero. The directory is set only after the loop,
            // so oldpath stays valid throughout.
            if (((CFile)iFiles.get(i)).isPresent()) {
                // rename old to new
                String filename = ((CFile)iFiles.get(i)).getFilename();
                // make sure the (sub)path exists
                new File(aPath + filename).getParentFile().mkdirs();
                // rename the files
                new File(oldpath + filename).renameTo(new File(aPath + filename));
            }
            // fire a progress event
            aListener.progress(new ProgressEvent(this, (i * 100) / iFiles.size(), null));
        }
        // set the local directory
        setDirectory(aPath);
        // fire a completion event
        aListener.complete(new ProgressEvent(this, 100, ""));
    }

    // generates the set of full-path filenames
    public String[] getFullFilenames() {
        // No separator is added, e.g. "\a\" + "b.txt" gives "\a\b.txt".
        String[] list = new String[iFiles.size()];
        for (int i = 0; i < iFiles.size(); i++) {
            list[i] = iDirectory + ((CFile)iFiles.get(i)).getFilename();
        }
        return list;
    }

    // returns the set of filenames
    public String[] getFiles() {
        String[] list = new String[iFiles.size()];
        for (int i = 0; i < iFiles.size(); i++) {
            list[i] = ((CFile)iFiles.get(i)).getFilename();
        }
        return list;
    }

    // returns the last modified date of the given filename
    public Date getModifiedDate(String aFilename) throws EntryNotFoundException {
        int i = find(aFilename);
        if (i == -1) throw new EntryNotFoundException(aFilename);
        return ((CFile)iFiles.get(i)).getModifiedDate();
    }

    // returns the size of the given filename
    public Long getSize(String aFilename) throws EntryNotFoundException {
        int i = find(aFilename);
        if (i == -1) throw new EntryNotFoundException(aFilename);
        return ((CFile)iFiles.get(i)).getSize();
    }

    // returns the presence of the given filename
    public boolean isPresent(String aFilename) throws EntryNotFoundException {
        int i = find(aFilename);
        if (i == -1) throw new EntryNotFoundException(aFilename);
        return ((CFile)iFiles.get(i)).isPresent();
    }

    // minimises the filenames by moving the base path into
    // the directory instead of the filenames
    public void minimiseNames() {
        // bail out if already minimal
        if (iFiles.size() == 0) return;
        // make up an initial guess at how much we can minimise
        StringBuffer min = new StringBuffer(((CFile)iFiles.get(0)).getFilename());
        // The initial guess is the first name's directory part, up to and including its last
        // separator. A name with no separator gives length 0, and nothing moves into the
        // directory.
        min.setLength(min.toString().lastIndexOf(File.separatorChar) + 1);
        // for each filename, while the new min is our of length and we can
        // minimise from 0 to i, minimise
        for (int i = 1; i < iFiles.size(); i++) {
            String filename = ((CFile)iFiles.get(i)).getFilename();
            int first = -1;
            // This walks the separator positions of min, keeping in first the last one whose
            // prefix matches ignoring case. Example: min "a\b\c\" and filename "a\B\x.txt" match
            // at 1 and 3 but not at 5, so min becomes "a\b\".
            int slash = filename.indexOf(File.separatorChar);
            // for each slash
            while(slash < min.length() && slash < filename.length() && slash >= 0) {
                // if the first part of the new filename is still the same as our base
                if (filename.substring(0, slash + 1).equalsIgnoreCase(min.substring(0, slash + 1))) {
                    // set the verified location
                    first = slash;
                    // go to the next available slash
                    do {
                        slash++;
                    } while(slash < min.length() && min.charAt(slash) != File.separatorChar);
                } else {
                    // force an exit
                    slash = min.length() + 1;
                }
            }
            // truncate min to the length of the first part that matches
            min.setLength(first + 1);
        }
        // set the directory
        setDirectory(getDirectory() + min);
        // now reset all the filenames to the bare minimum
        for (int i = 0; i < iFiles.size(); i++) {
            // Cutting by min's length works because min is a prefix of every name, ignoring case;
            // the directory takes min's case from the first name. The new CFile objects carry no
            // details until the refresh() below.
            iFiles.set(i, new CFile(((CFile)iFiles.get(i)).getFilename().substring(min.length())));
        }
        refresh();
    }

    // sets all filenames to fully-qualified
    public void maximiseNames() {
        String path = getDirectory();
        // path keeps the old prefix. Afterwards every stored name is a full path, which
        // minimiseNames() can reverse.
        setDirectory("");
        // now reset all the filenames to the fully-qualified names
        for (int i = 0; i < iFiles.size(); i++) {
            iFiles.set(i, new CFile(path + ((CFile)iFiles.get(i)).getFilename()));
        }
        refresh();
    }

    // refreshes all the filenames and re-reads properties
    // returns true if all exist
    public boolean refresh() {
        // Every entry is re-read even after a failure. The result is false if any one is missing,
        // and propertiesChanged fires either way.
        boolean all_ok = true;
        for (int i = 0; i < iFiles.size(); i++) {
            try {
                ((CFile)iFiles.get(i)).storeDetails(iDirectory);
            } catch (FileNotFoundException ex) {
                all_ok = false;
            }
        }
        firePropertiesChanged();
        return all_ok;
    }

    // returns the index of the given filename
    // (case-insensitive). If found, returns
    // the index. If not found, returns -1.
    private int find(String aFilename) {
        for (int i = 0; i < iFiles.size(); i++) {
            // Linear search that ignores case, first match wins. add() keeps names unique ignoring
            // case, so at most one can match.
            if (((CFile)iFiles.get(i)).getFilename().equalsIgnoreCase(aFilename)) {
                return i;
            }
        }
        return -1;
    }

    // returns a displayable version for testing
    public String toString() {
        // Each name is followed by `", "`. Deleting the last 3 chars keeps the closing quote, so
        // ["a","b"] prints [ "a", "b" ] - dir. An empty list deletes the opening `[ "` itself and
        // prints " ] - dir".
        StringBuffer s = new StringBuffer("[ \"");
        for (int i = 0; i < iFiles.size(); i++) {
            s.append(((CFile)iFiles.get(i)).getFilename() + "\", \"");
        }
        // remove the last quote&comma, put in the square brackets
        s.delete(s.length() - 3, s.length());
        s.append(" ] - " + getDirectory());
        return s.toString();
    }

    /**
     * aData picks the key: 0 parent directory and 1 file name, both lowercased to ignore case; 2
     * modified date; 3 size. Keys are computed once into data and swapped together with the
     * entries, so they stay aligned.
     */
    public void sort(int aData, boolean aAscending) {
        // we don't want to have to re-calculate the data, so lets do it now
        Comparable[] data = new Comparable[iFiles.size()];
        // dirs, files
        if (aData == 0 || aData == 1) {
            for (int i = 0; i < iFiles.size(); i++) {
                String filename = ((CFile)iFiles.get(i)).getFilename();
                File file = new File(filename);
                if (aData == 0) {
                    String path = file.getParent();
                    // A name with no directory part gets "", which sorts before any directory when
                    // ascending.
                    if (path == null) path = "";
                    data[i] = path.toLowerCase();
                } else {
                    data[i] = file.getName().toLowerCase();
                }
            }
        // date, size
        } else if (aData == 2 || aData == 3) {
            for (int i = 0; i < iFiles.size(); i++) {
                if (aData == 2) {
                    data[i] = ((CFile)iFiles.get(i)).getModifiedDate();
                } else {
                    data[i] = ((CFile)iFiles.get(i)).getSize();
                }
            }
        }
        // Bubble sort: passes repeat until one makes no swap. Only strict inequality swaps, so
        // equal keys keep their relative order.
        boolean ordered = false;
        while (!ordered) {
            ordered = true;
            for (int i = 0; i < iFiles.size() - 1; i++) {
                if (aAscending && data[i].compareTo(data[i + 1]) > 0) {
                    ordered = false;
                    Comparable key = data[i];
                    data[i]=data[i+1];
                    data[i+1]=key;
                    Object file = iFiles.get(i);
                    iFiles.set(i, iFiles.get(i+1));
                    iFiles.set(i+1, file);
                } else if (!aAscending && data[i].compareTo(data[i + 1]) < 0) {
                    ordered = false;
                    Comparable key = data[i];
                    data[i]=data[i+1];
                    data[i+1]=key;
                    Object file = iFiles.get(i);
                    iFiles.set(i, iFiles.get(i+1));
                    iFiles.set(i+1, file);
                }
            }
        }
        fireDataChanged();
    }

    /**
     * Self-test against real files. It expects these sources to exist under the set directory,
     * prints each failed check and returns false if any failed.
     */
    public static boolean TEST() {
        boolean ok = true;
        CDOSFileList files = new CDOSFileList();
        // set the directory
        files.setDirectory("\\cshlpcmp_gui\\src\\com\\symbian\\sdk\\cshlpcmp\\");
        if (!files.getDirectory().equals("\\cshlpcmp_gui\\src\\com\\symbian\\sdk\\cshlpcmp\\")) {
            System.err.println("CDOSFileList set/getDirectory test failed - expected \\cshlpcmp_gui\\src\\com\\galrara\\sdk\\cshlpcmp\\ got " + files.getDirectory());
            ok = false;
        }
        // add some files
        try {
            files.add("CFile.java");
            files.add("CDOSFileList.java");
        } catch (IOException ex) {
            System.err.println("CDOSFileList add test 1 failed");
            return false;
        }
        // add some full filenames
        try {
            // This directory differs only in case from the set one, so it must be accepted.
            files.addFullFilename("\\CShLpcmp_GUI\\src\\com\\galrara\\sdk\\cshlpcmp\\DuplicateFilenameException.java");
        } catch (IOException ex) {
            System.err.println("CDOSFileList addFullFilename test 1 failed");
            ok = false;
        }
        // add a filename with a differing directory from the setDirectory
        try {
            // This must be rejected by addFullFilename's prefix check.
            files.addFullFilename("\\directory\\which\\isn't\\in\\the\\setDirectory\\CDOSFileList.java");
            System.err.println("CDOSFileList AddFullFilename test 2 failed");
            ok = false;
        } catch (IOException ex) {
        }
        // add a duplicate filename (with silly capitalisation)
        try {
            files.add("cdosfILElIST.JAVA");
            System.err.println("CDOSFileList add test 2 failed");
            ok = false;
        } catch (IOException ex) {
        }
        // getFilename
        String[] f1 = files.getFiles();
        if (f1.length != 3) {
            System.err.println("CDOSFileList add/getFiles test 1 failed - expected 3 got " + f1.length);
            ok = false;
        } else
        if (!f1[0].equals("CFile.java") ||
            !f1[1].equals("CDOSFileList.java") ||
            !f1[2].equals("DuplicateFilenameException.java")) {
            System.err.println("CDOSFileList add/getFiles test 2 failed - expected [\"CFile.java\", \"CDOSFileList.java\", \"DuplicateFilenameException.java\"] got [\"" + f1[0] + "\", \"" + f1[1] + "\", \"" + f1[2] + "\"]");
            ok = false;
        }
        String[] f2 = files.getFullFilenames();
        if (f2.length != 3) {
            System.err.println("CDOSFileList getFullFilenames test 1 failed - expected 3 got " + f2.length);
            ok = false;
        } else
        if (!f2[0].equals("\\cshlpcmp_gui\\src\\com\\symbian\\sdk\\cshlpcmp\\CFile.java") ||
            !f2[1].equals("\\cshlpcmp_gui\\src\\com\\symbian\\sdk\\cshlpcmp\\CDOSFileList.java") ||
            !f2[2].equals("\\cshlpcmp_gui\\src\\com\\galrara\\sdk\\cshlpcmp\\DuplicateFilenameException.java")) {
            System.err.println("CDOSFileList add/getFiles test 2 failed - expected \n[\"\\cshlpcmp_gui\\src\\com\\galrara\\sdk\\cshlpcmp\\CFile.java\",\n \"\\cshlpcmp_gui\\src\\com\\galrara\\sdk\\cshlpcmp\\CDOSFileList.java\",\n \"\\cshlpcmp_gui\\src\\com\\galrara\\sdk\\cshlpcmp\\DuplicateFilenameException.java\"]\n got \n[\"" + f2[0] + "\",\n \"" + f2[1] + "\",\n \"" + f2[2] + "\"]");
            ok = false;
        }
        // refresh
        if (!files.refresh()) {
            System.err.println("CDOSFileList refresh test 1 failed. Couldn't find file");
            ok = false;
        }
        // get the last modified date
        try {
            Date d = files.getModifiedDate("CDOSFileList.java");
            // GregorianCalendar months count from 0, so 03 is April; the date must fall between
            // 19:00 and 20:00 that day.
            Date before = new GregorianCalendar(2001, 03, 26, 20, 0).getTime();
            Date after = new GregorianCalendar(2001, 03, 26, 19, 0).getTime();
            if (!d.before(before)) {
                System.err.println("CDOSFileList date test failed. Expected date before 26-April-2001 20:00, got " + DateFormat.getDateTimeInstance().format(d));
                ok = false;
            }
            if (!d.after(after)) {
                System.err.println("CDOSFileList date test failed. Expected date after 26-April-2001 19:00, got " + DateFormat.getDateTimeInstance().format(d));
                ok = false;
            }
        } catch (EntryNotFoundException ex) {
            System.err.println("CDOSFileList getModifiedDate test failed.");
            ok = false;
        }
        // get the size of CDOSFileList.java
        try {
            if (!files.getSize("CDOSFileList.java").equals(new Long(16705))) {
                System.err.println("CDOSFileList getSize test 2 failed - expected 16705 got " + files.getSize("CDOSFileList.java"));
                ok = false;
            }
        } catch (EntryNotFoundException e) {
            System.err.println("CDOSFileList getSize test 1 failed - file not found");
            ok = false;
        }
        // maximise names
        files.maximiseNames();
        if (!files.getDirectory().equals("")) {
            System.err.println("CDOSFileList maximise test 1 failed - " + files.getDirectory());
            ok = false;
        }
        // now, refresh everything
        if (!files.refresh()) {
            System.err.println("CDOSFileList maximise test 2 failed - failed to refresh");
            ok = false;
        }
        // minimise names - should set everything back to its original state...
        files.minimiseNames();
        // Maximise then minimise should restore the original directory, since every name shares
        // it.
        if (!files.getDirectory().equals("\\cshlpcmp_gui\\src\\com\\symbian\\sdk\\cshlpcmp\\")) {
            System.err.println("CDOSFileList minimise test failed - " + files.getDirectory());
            ok = false;
        }
        // if all exist
        if (!files.refresh()) {
            System.err.println("CDOSFileList minimise test failed - failed to refresh");
            ok = false;
        }
        // now, try to minimise names again. This tests the edge condition where the
        // current minimised name is a subset of the set of already minimised names
        files.minimiseNames();
        // The names now hold no backslash, so min is empty and the directory must stay unchanged.
        if (!files.getDirectory().equals("\\cshlpcmp_gui\\src\\com\\symbian\\sdk\\cshlpcmp\\")) {
            System.err.println("CDOSFileList re-minimise test failed - " + files.getDirectory());
            ok = false;
        }
        // if all exist
        if (!files.refresh()) {
            System.err.println("CDOSFileList re-minimise test failed - failed to refresh");
            ok = false;
        }
        // add a non-existent file
        try {
            files.add("not_present");
        } catch (IOException e) {
            if (e.getClass().getName().equals(DuplicateFilenameException.class.getName())) {
                System.err.println("CDOSFileList add test 3 failed - bad duplicate exception");
                ok = false;
            }
        }
        // test the presence
        if (!files.refresh()) {
            String fs[] = files.getFiles();
            for (int i = 0; i < fs.length; i++) {
                try {
                    // XOR holds when exactly one side is true: "not_present" must be reported
                    // missing and every other entry present.
                    if (!(fs[i].equals("not_present") ^ files.isPresent(fs[i]))) {
                        System.err.println("CDOSFileList isPresent test 1 failed - " + fs[i]);
                        ok = false;
                    }
                } catch (EntryNotFoundException ex) {
                    System.err.println("CDOSFileList isPresent test 2 failed - " + fs[i] + " not found");
                    ok = false;
                }
            }
        } else {
            System.err.println("CDOSFileList refresh test 2 failed - didn't spot missing file");
            ok = false;
        }
        // remove some files
        try {
            files.remove("not_present");
            files.remove("CDOSFileList.java");
        } catch (EntryNotFoundException ex) {
            System.err.println("CDOSFileList remove test 1 failed - remove failed");
            ok = false;
        }
        // getFilename
        String[] f6 = files.getFiles();
        if (f6.length != 2) {
            System.err.println("CDOSFileList remove test 2 failed - expected 2 got " + f6.length);
            ok = false;
        } else
        if (!f6[0].equals("CFile.java") ||
            !f6[1].equals("DuplicateFilenameException.java")) {
            System.err.println("CDOSFileList remove test 3 failed - expected [\"CFile.java\", \"DuplicateFilenameException.java\"] got [\"" + f6[0] + "\", \"" + f6[1] + "\"]");
            ok = false;
        }
        // remove all files
        try {
            files.remove("CFILE.jAvA");
            files.remove("DuplicateFilenameException.java");
        } catch (EntryNotFoundException ex) {
            System.err.println("CDOSFileList remove test 4 failed - remove failed");
            ok = false;
        }
        if (files.getFiles().length != 0) {
            System.err.println("CDOSFileList remove test 5 failed - still some elements left");
            ok = false;
        }
        try {
            files.remove("nonexistent");
            System.err.println("CDOSFileList remove test 6 failed");
            ok = false;
        } catch (EntryNotFoundException ex) {
        }
        return ok;
    }
}
