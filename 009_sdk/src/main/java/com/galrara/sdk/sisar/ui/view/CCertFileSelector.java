/*
 * A file chooser for certificates that offers exactly three filters, in order: certificate, chain
 * and accept-all. The certificate filter is preselected.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.AIFBuilder.CFileChooserFilter;
import com.galrara.sdk.sisar.ui.CFileSelector;

import java.awt.Component;
import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File selection dialog
 */
class CCertFileSelector extends CFileSelector {
  private FileFilter iAllFilter;

  public CCertFileSelector(Component aParent, File aExistingName, File aDirectory) {
    super(aParent, true, true, false, aExistingName, aDirectory);
    initFilters();
    setDialogTitle("Choose certificate or certificate chain file to open");
  }


  private FileFilter iCertFilter;
  private FileFilter iChainFilter;

  /**
   * Adds the active filter's extension when it is missing. Choosing "mykey" under the certificate
   * filter gives "mykey.cer", and under the chain filter gives "mykey.p7c". Under accept-all the
   * name stays as typed, and null means nothing was chosen.
   */
  protected File getSelectedFileWithExtension() {
    File file = getSelectedFile();
    if (file == null) return null;
    FileFilter filter = getFileFilter();
    if (filter == iAllFilter) return file;
    String name = file.getName();
    if (filter == iCertFilter && !name.endsWith(".cer")) {
      return new File(file.getAbsolutePath() + ".cer");
    }
    if (filter == iChainFilter && !name.endsWith(".p7c")) {
      return new File(file.getAbsolutePath() + ".p7c");
    }
    return file;
  }


  protected void initFilters() {
    iCertFilter = new CFileChooserFilter(new String[] { ".cer" }, "Certificate file (*.cer)");
    iChainFilter = new CFileChooserFilter(new String[] { ".p7c" }, "Certificate chain file (*.p7c)");
    iAllFilter = getAcceptAllFileFilter();

    // Resetting and then removing every listed filter, accept-all included, empties the list so
    // the three filters can be added back in a known order.
    resetChoosableFileFilters();
    FileFilter arr[] = getChoosableFileFilters();
    for (int i = arr.length - 1; i >= 0; --i) {
      removeChoosableFileFilter(arr[i]);
    }

    addChoosableFileFilter(iCertFilter);
    addChoosableFileFilter(iChainFilter);
    addChoosableFileFilter(iAllFilter);
    setFileFilter(iCertFilter);
  }


}
