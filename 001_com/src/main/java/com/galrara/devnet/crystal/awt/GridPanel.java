/*
 * A panel using GridBagLayout that places each component at a grid cell given by column x and row
 * y, through one shared constraints object that callers may adjust before adding.
 */
package com.galrara.devnet.crystal.awt;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

/** Handles standard layout for java examples using AWT
 */
public class GridPanel extends Panel
{
  public GridPanel()
  {
    // layout is already built here, since field initializers run before the constructor body.
    setLayout(layout);
    
    constraints = new GridBagConstraints();
    constraints.insets = new Insets(2,2,2,2);
    constraints.anchor = GridBagConstraints.NORTH;
  }
	
  private GridBagLayout        layout = new GridBagLayout();
  public  GridBagConstraints   constraints;


  public void add(Component c, int x, int y)
  {
    constraints.gridx = x;
    constraints.gridy = y;
    // setConstraints keeps a copy, so later changes to constraints affect only later adds.
    layout.setConstraints(c,constraints);
    add(c);
  }
}
