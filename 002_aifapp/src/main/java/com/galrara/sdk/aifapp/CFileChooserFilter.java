package com.galrara.sdk.aifapp;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 *
 * File Chooser Filter. This class is used for
 * File open and save dialogs for customising the types of files
 * that will be listed in the dialog.
 */
public class CFileChooserFilter extends FileFilter
{
    /** extansions used for the filter */
    String[] extensions;
    /** description used for the filter */
    String description;

    public CFileChooserFilter(String extension) {
        this(new String[]{ extension }, null);
    }

    public CFileChooserFilter(String[] filters, String description) {
        //copy the extentions
        extensions = new String[filters.length];
        // Stored in lower case so accept can match file names regardless of case.
        for (int i = filters.length - 1; i >= 0; i--)
            extensions[i] = filters[i].toLowerCase();
        //set description
        this.description = (description == null ? filters[0] + " files" : description);
    }

    /** accept/reject files into file list
     * @param file file that has to be check for acceptance
     * @return boolean value defining whether the filter accepted the file or not
     */
    public boolean accept(File file) {
        // Directories always pass so the user can browse into them.
        if (file.isDirectory())
            return true;
        int i;
        String name = file.getName().toLowerCase();
        // This is a plain suffix match with no dot added, so "bmp" also accepts a name such as
        // "xbmp".
        for (i = extensions.length - 1; i >= 0; i--)
            if (name.endsWith(extensions[i]))
                return true;
        return false;
    }

    /** get the description of the filter
     * @return String description
     */
    public String getDescription() {
        return description;
    }
}
