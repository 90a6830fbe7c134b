/*
 * A form for a project configuration. It holds the project directory, an optional SIS file path,
 * build-number autoincrement, a path conversion rule, and the signing certificate, private key and
 * passphrase. Each file editor also receives the project directory.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.CFileName;
import com.galrara.sdk.sisar.engine.config.CConfig;
import com.galrara.sdk.sisar.ui.CWindow;

import java.awt.Insets;

public class CConfigView extends CPanel {


  public CConfigView(CWindow aWindow, CConfig aModel, CFileName aProjectDirectory) {
    super(aWindow);
    addFileEditor("Project directory:", 'j', aModel.getProjectDirectory(), aProjectDirectory);
    // The SIS file field appears only when the configuration is not global.
    if (!aModel.getIsGlobal())
      addSISFileEditor("SIS file:", 's', aModel.getSISPath(), false, aProjectDirectory);
    addCheckBox("Build number:", "Autoincrement", 'i', aModel.getAutoincrement());
    addSeparator("Path conversion rule");
    addPrefixEditor("Prefix:", 'x', aModel.getRulePrefix(), aProjectDirectory);
    addTargetEditor("Replacement:", 'l', aModel.getRuleDrive(), aModel.getRulePath());
    addSeparator("SIS signature");
    addCertFileEditor("Public key certificate:", 'a', (CFileName)aModel.getCertPath(), aProjectDirectory);
    addFileEditor("Private key:", 'k', (CFileName)aModel.getKeyPath(), aProjectDirectory);
    addPasswordField("Passphrase:", 'p', aModel.getPassphrase());
  }


  /**
   * A fixed 5-pixel margin, returned by getInsets.
   */
  private Insets iInsets = new Insets(5,5,5,5);

  public Insets getInsets() {
    return iInsets;
  }

  
}
