package com.galrara.epoc.awt;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * The strip of four command buttons (softkeys) at the side of the screen. A label may hold a line
 * break and then shows as two lines; the default button is drawn with a heavy border. A press
 * sends a CBAEvent whose id is the button number to every listener.
 *
 * Modal dialogs use the strip too, which on a desktop blocks the mouse on it, so the keys work
 * as on the device: F1 to F4 press buttons 1 to 4 and Enter presses the default button.
 */
public class EikCommandButtonGroup extends Panel
{
  private static final int KButtonCount = 4;
  private static final int KNoDefault = -1;

  private CommandButton[] buttons = new CommandButton[KButtonCount];
  private Vector listeners = new Vector();
  private int defaultButton = KNoDefault;

  public EikCommandButtonGroup()
  {
    setLayout(new GridLayout(KButtonCount,1,0,2));
    for (int i = 0; i < KButtonCount; i++)
    {
      buttons[i] = new CommandButton(i+1);
      add(buttons[i]);
    }
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher()
    {
      public boolean dispatchKeyEvent(KeyEvent e)
      {
        int code = e.getKeyCode();
        int button = (code >= KeyEvent.VK_F1 && code <= KeyEvent.VK_F4) ? code-KeyEvent.VK_F1+1
          : (code == KeyEvent.VK_ENTER) ? defaultButton : KNoDefault;
        if (button == KNoDefault || !isShowing() || !buttons[button-1].isEnabled())
        {
          return false;
        }
        if (e.getID() == KeyEvent.KEY_PRESSED)
        {
          fire(button);
        }
        return true;
      }
    });
  }

  public void addCBAListener(CBAListener l)
  {
    listeners.addElement(l);
  }

  public void removeCBAListener(CBAListener l)
  {
    listeners.removeElement(l);
  }

  /**
   * A new text also clears the default marking of that button.
   */
  public void setText(int button, String text)
  {
    if (button == defaultButton)
    {
      defaultButton = KNoDefault;
    }
    buttons[button-1].text = text;
    buttons[button-1].repaint();
    invalidate();
  }

  public String getText(int button)
  {
    return buttons[button-1].text;
  }

  public void setEnabled(int button, boolean enabled)
  {
    buttons[button-1].setEnabled(enabled);
    buttons[button-1].repaint();
  }

  public int getButtonCount()
  {
    return KButtonCount;
  }

  /**
   * 1 to 4 marks that button as the default; any other value leaves no default.
   */
  public void setDefaultButton(int button)
  {
    defaultButton = (button >= 1 && button <= KButtonCount) ? button : KNoDefault;
    for (int i = 0; i < KButtonCount; i++)
    {
      buttons[i].repaint();
    }
  }

  private void fire(int button)
  {
    CBAEvent e = new CBAEvent(this,button);
    // A listener may activate or deactivate a handler, which changes the list.
    Vector l = (Vector)listeners.clone();
    for (int i = 0; i < l.size(); i++)
    {
      ((CBAListener)l.elementAt(i)).cbaActionPerformed(e);
    }
  }

  /**
   * One softkey, drawn with its label in one or two lines.
   */
  private class CommandButton extends Component
  {
    private int number;
    private String text = "";

    CommandButton(int number)
    {
      this.number = number;
      enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    public Dimension getPreferredSize()
    {
      FontMetrics fm = getFontMetrics(getFont());
      return new Dimension(Math.max(90,fm.stringWidth(text)+16),2*fm.getHeight()+12);
    }

    public void paint(Graphics g)
    {
      int w = getWidth()-1;
      int h = getHeight()-1;
      g.setColor(Color.black);
      g.drawRect(0,0,w,h);
      if (number == defaultButton)
      {
        g.drawRect(1,1,w-2,h-2);
        g.drawRect(2,2,w-4,h-4);
      }
      g.setColor(isEnabled() ? Color.black : Color.gray);
      FontMetrics fm = g.getFontMetrics();
      String[] lines = text.split("\n");
      int y = (h-lines.length*fm.getHeight())/2+fm.getAscent();
      for (int i = 0; i < lines.length; i++)
      {
        g.drawString(lines[i],(w-fm.stringWidth(lines[i]))/2,y);
        y += fm.getHeight();
      }
    }

    protected void processMouseEvent(MouseEvent e)
    {
      if (e.getID() == MouseEvent.MOUSE_CLICKED && isEnabled())
      {
        fire(number);
      }
      super.processMouseEvent(e);
    }
  }
}
