/*
 * Loads a JavaHelp help set from the given URL through this class's class loader, wraps it in a
 * custom help broker that carries the given icon title and browser icon, and opens the help viewer
 * when show() is called.
 */
package com.galrara.sdk.sisar.ui.help;

import com.galrara.sdk.util.javahelp.CCustomDefaultHelpBroker;

import java.net.URL;

import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.ImageIcon;

public class CHelp {
  private HelpSet iHelpSet;

  private CCustomDefaultHelpBroker iHelpBroker;


  public CHelp(URL aHelpSet, String aIconTitle, ImageIcon aBrowserIcon) throws HelpSetException {
    ClassLoader classLoader = this.getClass().getClassLoader();
    iHelpSet = new HelpSet(classLoader, aHelpSet);
    iHelpBroker = new CCustomDefaultHelpBroker(iHelpSet);
    iHelpBroker.setIconTitle(aIconTitle);
    iHelpBroker.setBrowserIcon(aBrowserIcon);
  }


  public void show() {
    iHelpBroker.setDisplayed(true);
  }


}
