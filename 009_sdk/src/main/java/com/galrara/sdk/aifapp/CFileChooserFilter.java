/*
 * Filters a Swing file chooser by file-name suffix, compared in lowercase against the lowercased
 * extensions it stores. It always lists directories so the user can move between them.
 */
package com.galrara.sdk.aifapp;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class CFileChooserFilter extends FileFilter {

    String[] extensions;
    String description;

    public CFileChooserFilter(String extension) {

        this(new String[]{extension}, null);
    }


    public CFileChooserFilter(String[] extensions, String description) {
        this.extensions = new String[extensions.length];
        for (int i=extensions.length-1; i>=0; i--) {
            this.extensions[i] = extensions[i].toLowerCase();
        }
        // Without a description, it uses the first extension plus " files", for example "bmp
        // files".
        this.description = (description == null) ?
            extensions[0] + " files" :
            description;
    }



    public boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        }

        // Accepts any name that ends in one of the extensions, so "Icon.BMP" passes for "bmp".
        String path = file.getName().toLowerCase();
        for (int i = this.extensions.length-1; i >= 0; i--) {
            if (path.endsWith(this.extensions[i])) {
                return true;
            }
        }
        return false;
    }


    public String getDescription() {
        return this.description;
    }
}
