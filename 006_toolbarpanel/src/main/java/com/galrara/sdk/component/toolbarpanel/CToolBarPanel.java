/*
 * Panel that holds a toolbar in its NORTH region, either a new CJToolBar or one passed in, and
 * leaves the other BorderLayout regions free.
 */
package com.galrara.sdk.component.toolbarpanel;

import javax.swing.JPanel;

public class CToolBarPanel extends JPanel {

  private CJToolBar iToolBar;

  public CToolBarPanel() {
    super(new java.awt.BorderLayout(), true);
    iToolBar = new CJToolBar();
    add(iToolBar, java.awt.BorderLayout.NORTH);
  }
  
  public CToolBarPanel(CJToolBar toolbar) {
    super(new java.awt.BorderLayout(), true);
    iToolBar = toolbar;
    add(iToolBar, java.awt.BorderLayout.NORTH);
  }
  
  public CJToolBar getToolBar() {
    return iToolBar;
  }

}
