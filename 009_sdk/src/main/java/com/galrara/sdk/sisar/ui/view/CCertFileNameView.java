/*
 * A file name view whose selector button opens a certificate dialog. The nested selector reuses
 * the source file selector but overrides ask to show a dialog with .cer and .p7c filters, and it
 * returns the chosen file.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.CFileName;
import com.galrara.sdk.sisar.observer.COString;
import com.galrara.sdk.sisar.ui.CWindow;

import java.io.File;

import javax.swing.JComponent;

/**
 * GUI for selecting a certificate or certificate chain file name.
 */
public class CCertFileNameView extends CFileNameView {

  public CCertFileNameView(CFileName aModel, CWindow aDialog, CFileName aProjectDirectory) {
    super(aModel, aDialog, aProjectDirectory);
  }


  protected JComponent getSelectorButton() {
    return new Selector(iModel,iWindow,iProjectDir);
  }


  static private class Selector extends CSourceFileSelector {

    public Selector(COString aModel, CWindow aParent, CFileName aProjectDirectory) {
      super(aModel, aParent, aProjectDirectory);
    }


    /**
     * aSaving is not passed on to the dialog.
     */
    protected File ask(boolean aSaving, File aFileName, File aProjectDirectory) {
      return new CCertFileSelector(iWindow, aFileName, aProjectDirectory).ask();
    }
  }



}
