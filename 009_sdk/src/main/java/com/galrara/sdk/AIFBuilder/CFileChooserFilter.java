/*
 * Swing file filter that shows every directory and any file whose lowercased name ends with one of
 * the given extensions, so matching ignores case.
 */
package com.galrara.sdk.AIFBuilder;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class CFileChooserFilter extends FileFilter {

  String extensions[];

  String description;

  public CFileChooserFilter(String extension) {
    this(new String[] { extension }, null);
  }

  public CFileChooserFilter(String[] extensions, String description) {
    this.extensions = new String[extensions.length];
    for (int i = extensions.length - 1; i >= 0; i--) {
      this.extensions[i] = extensions[i].toLowerCase();

    }
    // With no description, the first extension as passed is used, so "AIF" gives "AIF files".
    this.description = (description == null) ? extensions[0] + " files"
        : description;
  }

  public boolean accept(File f) {
    // Directories always pass so the chooser can still browse into them.
    if (f.isDirectory()) {
      return true;
    }
    String name = f.getName().toLowerCase();
    for (int i = extensions.length - 1; i >= 0; i--) {
      if (name.endsWith(extensions[i])) {
        return true;
      }
    }
    return false;
  }

  public String getDescription() {
    return description;
  }
}
