/*
 * Applies a shaded state recursively to an array of AWT components. A component that implements
 * MShadeable is passed the state itself. Any other component is descended into if it is a
 * container, and is then enabled or disabled if it is a Swing component.
 */
package com.galrara.sdk.sisar.ui.shadeable;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

public abstract class CShadeable {

  // Utility function - sets shading on array of components.
  public static void setShaded(Component[] aComponents, boolean aShaded) {
    for (int c = 0;c<aComponents.length;++c) {
      // An MShadeable component gets the state directly, and its children are not visited here.
      if (aComponents[c] instanceof MShadeable) {
        ((MShadeable)aComponents[c]).setShaded(aShaded);
        aComponents[c].invalidate();
      } else {
        // Children are handled first. Afterwards the container itself falls through to the Swing
        // checks below, so a JPanel is both recursed into and disabled.
        if (aComponents[c] instanceof Container) {
          setShaded(((Container)aComponents[c]).getComponents(),aShaded);
          aComponents[c].invalidate();
        }
        if (aComponents[c] instanceof JButton) {
          ((JButton)aComponents[c]).setEnabled(!aShaded);
          aComponents[c].invalidate();
        } else if (aComponents[c] instanceof AbstractButton) {
          ((AbstractButton)aComponents[c]).setEnabled(!aShaded);
          aComponents[c].invalidate();
        } else if (aComponents[c] instanceof JTextComponent) {
          ((JTextComponent)aComponents[c]).setEnabled(!aShaded);
          aComponents[c].invalidate();
        } else if (aComponents[c] instanceof JComponent) {
          ((JComponent)aComponents[c]).setEnabled(!aShaded);
          aComponents[c].invalidate();
        }
      }
    }
  }


}
