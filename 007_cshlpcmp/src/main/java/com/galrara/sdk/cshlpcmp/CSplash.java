/*
 * An undecorated window shows an image from the package's resources above an "Initialising..."
 * label inside a raised bevel border. The listener from getActionListener closes the window on the
 * first action it receives.
 */
package com.galrara.sdk.cshlpcmp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class CSplash extends JWindow
{
	JLabel iImage;
	JLabel iLabel;
	JPanel iPanel=new JPanel();
	Border border1;

	public CSplash()
	{
		jbInit();
	}
	public void jbInit()
	{
		iImage=new JLabel(new ImageIcon(getClass().getResource("graphics/splash.jpg")));
		iLabel=new JLabel("Initialising...");
		border1=BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.darkGray,Color.white,Color.gray,Color.darkGray);
		iPanel.setLayout(new
			BorderLayout());
		// Fixing all three sizes makes the bottom label strip 38 pixels tall, since the border
		// layout gives the south slot its preferred height.
		iLabel.setMaximumSize(new Dimension(65, 38));
		iLabel.setMinimumSize(new Dimension(65, 38));
		iLabel.setPreferredSize(new Dimension(65, 38));
		iLabel.setVerticalAlignment(SwingConstants.CENTER);
		iLabel.setHorizontalAlignment(SwingConstants.CENTER);
		getContentPane().add(iPanel);
		iPanel.setBorder(border1);
		iPanel.add(iImage,BorderLayout.CENTER);
		iPanel.add(iLabel,BorderLayout.SOUTH);
	}
	public ActionListener getActionListener()
	{
		return new ActionListener()
			{
				// Each returned listener has its own flag, so actions after the first leave the
				// already disposed window alone.
				boolean iActioned=false;
				public void actionPerformed(ActionEvent ev)
				{
					if (!iActioned)
					{
						// destroy the splash window on the first action
						CSplash.this.hide();
						CSplash.this.dispose();
					}
					iActioned=true;
				}
			};
	}
}
