/*
 * Builds a dialog that cannot be resized, with four labels stacked in a one-column grid above a
 * centred OK button. Pressing OK or Enter, or closing the window, disposes it.
 */
package com.galrara.sdk.sisar.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** About box: the application's name, version and purpose, and an OK button that closes it. */
public class CAboutBox extends JDialog
	{
	public CAboutBox(Frame aOwner, String aVersion)
		{
		super(aOwner, "About Sisar");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);

		// With 0 rows and 1 column, the grid adds one equally tall row per label.
		JPanel text = new JPanel(new GridLayout(0, 1));
		text.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		text.add(new JLabel("Sisar"));
		text.add(new JLabel("Version " + aVersion));
		text.add(new JLabel("An application for creating Software Installation (SIS) files."));
		text.add(new JLabel("Copyright 2001 Example Corp."));

		JButton ok = new JButton("OK");
		ok.addActionListener(new ActionListener()
			{
			public void actionPerformed(ActionEvent aEvent) { dispose(); }
			});
		JPanel buttons = new JPanel(new FlowLayout());
		buttons.add(ok);

		getContentPane().add(text, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Makes Enter press OK wherever the focus is in the dialog.
		getRootPane().setDefaultButton(ok);
		// pack sizes the dialog to fit its contents; the caller still has to make it visible.
		pack();
		}
	}
