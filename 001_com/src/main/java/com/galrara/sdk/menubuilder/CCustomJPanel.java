/*
 * A panel that can draw a separator along its bottom as three one-pixel lines: dark grey, white,
 * dark grey. With a height of 30 the lines fall on rows 26, 27 and 28, leaving row 29 clear.
 */
package com.galrara.sdk.menubuilder;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

class CCustomJPanel extends JPanel
	{
	private boolean appendSeparator;
	
	public CCustomJPanel()
		{
		appendSeparator = false;
		}
	
	protected void paintComponent( Graphics g )
		{
		super.paintComponent( g );
		if ( appendSeparator )
			{
			int y = ( getHeight() - 2 );
			int width = getWidth();
			g.setColor( Color.darkGray );
			g.drawLine( 0, y - 2, width, y - 2 );
			g.setColor( Color.white );
			g.drawLine( 0, y - 1, width, y - 1 );
			g.setColor( Color.darkGray );
			g.drawLine( 0, y, width, y );
			}
		}
	
	public void setAppendSeparator( boolean appendSeparator )
		{
		this.appendSeparator = appendSeparator;
		}
	}
