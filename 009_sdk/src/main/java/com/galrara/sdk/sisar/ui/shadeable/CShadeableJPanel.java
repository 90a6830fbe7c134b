package com.galrara.sdk.sisar.ui.shadeable;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * JPanel implementing MShadeable. It holds its own shaded state and propagates this
 * state to all component within it.
 */
public class CShadeableJPanel extends JPanel implements MShadeable {
  /**
   * Panels start unshaded, so a setShaded(false) on a new panel does nothing.
   */
  private boolean iShaded = false;


  public CShadeableJPanel() {
    // BorderLayout is the default, so children are added with BorderLayout constraints.
    super(new BorderLayout());
  }

  /**
  * Test function.
  */
  public static void main(String[] argv) {
    CShadeableJPanel panel = new CShadeableJPanel();
    Container root = new JPanel(new BorderLayout());
    root.add(new JButton("Hello world"),BorderLayout.CENTER);
    panel.add(root,BorderLayout.CENTER);
    // Shading before the frame is shown disables the nested button, which is reached through the
    // plain JPanel by recursion.
    panel.setShaded(true);
    JFrame frame = new JFrame("Test");
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    // DISPOSE_ON_CLOSE fires windowClosed, which ends the test process.
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosed(WindowEvent e) { System.exit(0); }
    });
    Container top = frame.getContentPane();
    top.setLayout(new BorderLayout());
    top.add(panel,BorderLayout.CENTER);
    frame.setLocation(new Point(100,100));
    frame.setSize(300,300);
    frame.setVisible(true);
  }


  /**
   * This is the heart of all MShadeable panels and buttons. It receives the shade
   * information and propagates it properly throughout the gui.
   */
  public void setShaded(boolean aShaded) {
    // Returning early when nothing changed avoids walking the whole child tree and repainting for
    // nothing.
    if (aShaded == iShaded) return;
    iShaded = aShaded;
    CShadeable.setShaded(getComponents(),iShaded);
    invalidate();
    repaint();
  }


}
