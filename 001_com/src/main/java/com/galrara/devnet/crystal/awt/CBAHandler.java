/*
 * Keeps per-screen settings for one command button group of four buttons, which every handler
 * shares, and switches which handler drives it. Each handler stores its own texts, enabled flags
 * and default button. The setters always update the stored copy, but they touch the shared group
 * only while that handler is current. activate makes a handler current, moves the group's listener
 * to it and pushes all its stored settings; deactivate hands control back to the handler that was
 * current before. add must place the shared group in a frame for the buttons to appear.
 */
package com.galrara.devnet.crystal.awt;

import com.galrara.epoc.awt.CBAListener;
import com.galrara.epoc.awt.EikCommandButtonGroup;

import java.awt.Frame;

public class CBAHandler
{
  /**
   * This group is static, so every handler writes to the same buttons.
   */
  static private EikCommandButtonGroup cba    = new EikCommandButtonGroup();
  /**
   * Handler whose settings the group shows now; it is null before any activate.
   */
  static private CBAHandler            currentHandler = null;
  
  private CBAHandler     previousHandler;
  private CBAHandler     followingHandler;
  private CBAListener    parent;

  private static final int NO_DEFAULT_BUTTON = -1;
  private String[] buttonText = new String[4];
  private boolean[]   buttonEnabled = new boolean[4];
  private int         defaultButton = NO_DEFAULT_BUTTON;
  
  public CBAHandler(CBAListener l)
  {
    parent = l;
    buttonText[0] = "";
    buttonText[1] = "";
    buttonText[2] = "";
    buttonText[3] = "";
    
    buttonEnabled[0] = true;
    buttonEnabled[1] = true;
    buttonEnabled[2] = true;
    buttonEnabled[3] = true;
    
    defaultButton = NO_DEFAULT_BUTTON;
  }
  
  static public void add(Frame f)
  {
    f.add(cba);
  }
  
  public void activate()
  {
    // The replaced handler is remembered so deactivate can restore it; only one listener is
    // attached at a time, so the old one is removed before this one is added.
    previousHandler = currentHandler;
    linkPreviousHandlerTo(this);
    currentHandler = this;
    removeCBAListener(previousHandler);
    setCBAListener(currentHandler);
    currentHandler.setCurrent();
  }
  
  public void deactivate()
  {
    removeCBAListener(currentHandler);
    // Control returns to the handler recorded by this handler's activate; if there was none, the
    // group keeps its last settings but has no listener.
    currentHandler = previousHandler;
    if (currentHandler != null)
    {
      currentHandler.setCurrent();
      setCBAListener(currentHandler);
    }
    previousHandler = null;
    followingHandler = null;
  }
  
  static private void removeCBAListener(CBAHandler h)
  {
    if (h != null && h.parent != null)
    {
      cba.removeCBAListener(h.parent);
    }
  }
  
  static private void setCBAListener(CBAHandler h)
  {
    if (h != null && h.parent != null)
    {
      cba.addCBAListener(h.parent);
    }
  }
  
  private void linkPreviousHandlerTo(CBAHandler me)
  {
    if (previousHandler != null)
    {
      previousHandler.followingHandler = me;
    }
  }
  
  private void linkFollowingHandlerTo(CBAHandler me)
  {
    if (followingHandler != null)
    {
      followingHandler.previousHandler = me;
    }
  }
  
  public void setText(int button, String newText)
  {
    // Buttons are numbered 1 to 4 and stored at index button-1, so any other number throws
    // ArrayIndexOutOfBoundsException.
    buttonText[button-1] = newText;
    if (isCurrent())
    {
      cba.setText(button,newText);
    }
  }

  public String getText(int button)
  {
    return buttonText[button-1];
  }

  public void setEnabled(int button, boolean state)
  {
    buttonEnabled[button-1] = state;
    if (isCurrent())
    {
      cba.setEnabled(button,state);
    }
  }

  public boolean isEnabled(int button)
  {
    return buttonEnabled[button-1];
  }

  static public int getButtonCount()
  {
    return cba.getButtonCount();
  }

  public void setDefaultButton(int button)
  {
    // When current and the new number is outside 1 to 4, the group's old default button has its
    // own text set again; the stored value is updated either way, and setCurrent later passes it
    // on as is.
    if (isCurrent())
    {
      if (isValidDefaultButton(button))
      {
        cba.setDefaultButton(button);
      }
      else if (isValidDefaultButton(defaultButton))
      {
        cba.setText(defaultButton,cba.getText(defaultButton));
      }
    }
    defaultButton = button;
  }
  
  public int getDefaultButton()
  {
    return defaultButton;
  }
  
  private boolean isValidDefaultButton(int button)
  {
    // Only the four button numbers pass; NO_DEFAULT_BUTTON (-1) fails here.
    return (button == 1) || (button == 2) || (button == 3) || (button == 4);
  }
  
  public void setCloseText()
  {
    setText(1,"");
    setText(2,"");
    setText(3,"");
    setText(4,"Close");
    setDefaultButton(4);
  }
  
  private void setCurrent()
  {
    // Copies every stored setting to the shared group, so it shows this handler's state in full.
    cba.setText(1,buttonText[0]);
    cba.setText(2,buttonText[1]);
    cba.setText(3,buttonText[2]);
    cba.setText(4,buttonText[3]);
    cba.setEnabled(1,buttonEnabled[0]);
    cba.setEnabled(2,buttonEnabled[1]);
    cba.setEnabled(3,buttonEnabled[2]);
    cba.setEnabled(4,buttonEnabled[3]);
    cba.setDefaultButton(defaultButton);
  }
  
  private boolean isCurrent()
  {
    return this == currentHandler;
  }
}
