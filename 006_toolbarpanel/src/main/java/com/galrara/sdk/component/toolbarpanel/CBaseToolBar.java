/*
 * Base toolbar with an etched border and 2-pixel padding that never takes focus and can be dragged
 * off; subclasses build each button through the abstract add(Action), and the icon and tooltip
 * overloads chain onto it, decorating the button it returns.
 */
package com.galrara.sdk.component.toolbarpanel;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToolBar;

abstract class CBaseToolBar extends JToolBar {

  public CBaseToolBar() {
    super();
    javax.swing.border.Border etched = BorderFactory.createEtchedBorder(Color.white, new
        Color(147, 147, 147));
    javax.swing.border.Border emptyBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);
    setBorder(BorderFactory.createCompoundBorder(etched, emptyBorder));
    setRequestFocusEnabled(false);
    setFloatable(true);
  }
  
  public JButton add(Action action, Icon icon) {
    JButton newButton = add(action);
    newButton.setIcon(icon);
    return newButton;
  }
  
  /**
   * Implementations must return a non-null button, since both overloads call setters on the
   * result.
   */
  public abstract JButton add(Action action);
  
  public JButton add(Action action, Icon icon, String tooltip) {
    JButton newButton = add(action, icon);
    newButton.setToolTipText(tooltip);
    return newButton;
  }
  
  @Override
  public boolean isFocusTraversable() {
    return false;
  }

}
