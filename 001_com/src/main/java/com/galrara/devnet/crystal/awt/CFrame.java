package com.galrara.devnet.crystal.awt;

import com.galrara.epoc.awt.EikCommandButtonGroup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The frame of the examples: a File menu with About and Close, the About dialog, and the shared
 * softkey strip at the right-hand side. Subclasses add their own panel and menus.
 */
public class CFrame extends Frame implements ActionListener
{
  /** The size of the phone's screen, the least size of the frame. */
  private static final int SCREEN_WIDTH = 640, SCREEN_HEIGHT = 200;

  protected MenuBar     menuBar     = new MenuBar();
  protected Menu        fileMenu    = new Menu("File");
  protected AboutDialog aboutDialog = new AboutDialog(this);

  private MenuItem aboutItem = new MenuItem("About");
  private MenuItem closeItem = new MenuItem("Close");
  private boolean  sized;

  public CFrame()
  {
    fileMenu.add(aboutItem);
    fileMenu.add(closeItem);
    aboutItem.addActionListener(this);
    closeItem.addActionListener(this);
    menuBar.add(fileMenu);
    setMenuBar(menuBar);

    CBAHandler.add(this);
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        shutDown();
      }
    });
  }

  /**
   * The softkey strip goes to the side, everything else to the centre.
   */
  protected void addImpl(Component c, Object constraints, int index)
  {
    if (c instanceof EikCommandButtonGroup)
    {
      constraints = BorderLayout.EAST;
    }
    super.addImpl(c,constraints,index);
  }

  /**
   * The first show sizes the frame to its contents, at least the phone's screen.
   */
  public void show()
  {
    if (!sized)
    {
      pack();
      setSize(Math.max(getWidth(),SCREEN_WIDTH),Math.max(getHeight(),SCREEN_HEIGHT));
      sized = true;
    }
    super.show();
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == aboutItem)
    {
      aboutDialog.setVisible(true);
    }
    else if (e.getSource() == closeItem)
    {
      shutDown();
    }
  }

  /**
   * The examples have no help of their own: their About text describes them.
   */
  public void doHelp()
  {
    aboutDialog.setVisible(true);
  }

  /**
   * Ends the application.
   */
  public void shutDown()
  {
    dispose();
    System.exit(0);
  }
}
