/*
 * Builds an undecorated splash window: a panel with a raised bevel border holds an image above an
 * "Initialising..." label. The image comes from the classpath resource graphics/splash.jpg, which
 * is resolved relative to this class's package. The constructor creates the panel first, and
 * jbInit then fills it. getActionListener hands out a listener that closes the window the first
 * time it fires.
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
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class CSplash extends JWindow
{
	JPanel iPanel;
	JLabel 	iImage,
			iLabel;
	Border border1;

	public CSplash()
	{
		iPanel = new JPanel();
		jbInit();
	}

	public void jbInit()
	{
		iImage = new JLabel(new ImageIcon(this.getClass().getResource(
											"graphics/splash.jpg")));

		iLabel = new JLabel("Initialising...");

		border1 = BorderFactory.createBevelBorder(BevelBorder.RAISED,
										Color.darkGray,Color.white,Color.gray,Color.darkGray);

		iPanel.setLayout(new BorderLayout());
		// Giving the label the same 65 by 38 minimum, maximum and preferred size fixes its height
		// in the SOUTH slot, though BorderLayout still stretches it to the panel's width.
		iLabel.setMaximumSize(new Dimension(65, 38));
		iLabel.setMinimumSize(new Dimension(65, 38));
		iLabel.setPreferredSize(new Dimension(65, 38));
		iLabel.setVerticalAlignment(SwingUtilities.CENTER);
		iLabel.setHorizontalAlignment(SwingUtilities.CENTER);

		getContentPane().add(iPanel);

		iPanel.setBorder(border1);

		iPanel.add(iImage, BorderLayout.CENTER);
		iPanel.add(iLabel, BorderLayout.SOUTH);
	}

	public ActionListener getActionListener()
	{
		return new ActionListener()
		{
			// Each listener that is returned keeps its own flag, so only its first event hides and
			// disposes the window; later events just set the flag again.
			boolean iActioned = false;
			public void actionPerformed(ActionEvent aV)
			{
				if (!iActioned)
				{
					hide();
					dispose();
				}

				iActioned=true;
			}
		};
	}
}
