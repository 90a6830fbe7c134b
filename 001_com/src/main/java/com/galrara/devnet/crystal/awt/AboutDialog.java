package com.galrara.devnet.crystal.awt;

import com.galrara.epoc.awt.CBAEvent;
import com.galrara.epoc.awt.CBAListener;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Modal dialog showing the lines of text, one label each, with a Close softkey.
 */
public class AboutDialog extends Dialog implements CBAListener
{
  public String[] text = new String[0];

  private CBAHandler cba = new CBAHandler(this);

  public AboutDialog(Frame parent)
  {
    super(parent,true);
    cba.setCloseText();
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        setVisible(false);
      }
    });
  }

  /**
   * The text is laid out when the dialog is shown; the strip is taken over while it is open.
   */
  public void setVisible(boolean on)
  {
    if (on)
    {
      removeAll();
      setLayout(new GridLayout(text.length,1));
      for (int i = 0; i < text.length; i++)
      {
        add(new Label(text[i],Label.CENTER));
      }
      pack();
      setLocationRelativeTo(getOwner());
      cba.activate();
    }
    else if (isVisible())
    {
      cba.deactivate();
    }
    super.setVisible(on);
  }

  public void cbaActionPerformed(CBAEvent e)
  {
    if (e.getID() == 4)
    {
      setVisible(false);
    }
  }
}
