/*
 * Square 32x32 button driven by an Action: the constructor copies the action's name and small
 * icon, forwards clicks to it and listens to its property changes, so the button's enabled state
 * follows the action's. The nested mouse adapter paints the border only while the pointer is over
 * an enabled button, giving a flat toolbar look.
 */
package com.galrara.sdk.component.toolbarpanel;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class CJToolBarButton extends JButton implements PropertyChangeListener {

  static class CButtonMouseAdapter extends MouseAdapter {
    private final CJToolBarButton toolBarButton;
    private JButton iButton;
    
    CButtonMouseAdapter(CJToolBarButton aToolBarButton, JButton button) {
      toolBarButton = aToolBarButton;
      iButton = button;
    }
    
    /**
     * A disabled button stays borderless even when hovered.
     */
    public void mouseEntered(MouseEvent e) {
      if(iButton.isEnabled()) {
        iButton.setBorderPainted(true);
      }
    }
    
    public void mouseExited(MouseEvent e) {
      iButton.setBorderPainted(false);
    }
    
  }
  
  private Action iAction;
  
  /**
   * Constructor
   */
  
  public CJToolBarButton(Action action) {
    super();
    String name = (String)action.getValue(Action.NAME);
    Icon icon = (Icon)action.getValue(Action.SMALL_ICON);
    setText(name);
    setIcon(icon);
    setAllSizes(new Dimension(32, 32));
    setRequestFocusEnabled(false);
    setBorderPainted(false);
    setMargin(new Insets(0, 0, 0, 0));
    addMouseListener(new CButtonMouseAdapter(this, this));
    setHorizontalTextPosition(CENTER);
    setVerticalTextPosition(JButton.BOTTOM);
    setEnabled(action.isEnabled());
    addActionListener(action);
    // Registering here lets propertyChange keep the enabled state in step after construction.
    action.addPropertyChangeListener(this);
    iAction = action;
  }
  
  public Action getAction() {
    return iAction;
  }

  /*
   * @see javax.swing.JComponent#isFocusTraversable()
   */
  
  public boolean isFocusTraversable() {
    return false;
  }

  /*
   * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
   */
  
  public void propertyChange(PropertyChangeEvent e) {
    // Only the enabled property is mirrored; a later change to the action's name or icon leaves
    // the button's text and icon as they were.
    if(e.getPropertyName().equals("enabled")) {
      setEnabled(iAction.isEnabled());
    }
  }
  
  private void setAllSizes(Dimension size) {
    setMaximumSize(size);
    setPreferredSize(size);
    setMinimumSize(size);
  }

}
