/*
 * An About dialog stacks four centred text lines in a grid-bag panel at the top, with an OK button
 * below. Pressing OK or closing the window disposes it through cancel.
 */
package com.galrara.sdk.cshlpcmp;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Main_AboutBox extends JDialog implements ActionListener
{
	JPanel panel1 = new JPanel();
	JPanel panel2 = new JPanel();
	JPanel insetsPanel1 = new JPanel();
	JButton button1 = new JButton();
	ImageIcon imageIcon;
	JLabel label1 = new JLabel();
	JLabel label2 = new JLabel();
	JLabel label3 = new JLabel();
	JLabel label4 = new JLabel();
	BorderLayout borderLayout1 = new BorderLayout();
	FlowLayout flowLayout2 = new FlowLayout();
	String product = "EPOC Context-Sensitive Help Compiler";
	String version = "Version 1.00";
	String copyright = "Copyright (c) Example Corp 2000";
	String comments = "This program generates context-sensitive Help files";
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	
	public Main_AboutBox(Frame frame)
	{
		super(frame);
		// Window events are enabled here so that processWindowEvent sees the close request even
		// when no window listener is registered.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// Packing sits outside the try, so the dialog is still sized if jbInit fails partway.
		pack();
	}
	private void jbInit() throws Exception
	{
		this.setTitle("About this Program");
		// A fixed size keeps the packed layout exactly as computed.
		setResizable(false);
		panel1.setLayout(borderLayout1);
		panel2.setLayout(gridBagLayout1);
		label1.setHorizontalAlignment(SwingConstants.CENTER);
		label1.setText(product);
		label2.setHorizontalAlignment(SwingConstants.CENTER);
		label2.setText(version);
		label3.setHorizontalAlignment(SwingConstants.CENTER);
		label3.setText(copyright);
		label4.setHorizontalAlignment(SwingConstants.CENTER);
		label4.setText(comments);
		button1.setText("OK");
		button1.addActionListener(this);
		getContentPane().add(panel1, null);
		// Rows 0 to 3 stack the labels. Zero weights leave any extra space undistributed, and only
		// the last row adds a bottom inset.
		panel2.add(label1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 0, 0));
		panel2.add(label2, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 0, 0));
		panel2.add(label3, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 0, 0));
		panel2.add(label4, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 10), 0, 0));
		insetsPanel1.add(button1, null);
		panel1.add(insetsPanel1, BorderLayout.SOUTH);
		panel1.add(panel2, BorderLayout.NORTH);
	}
	protected void processWindowEvent(WindowEvent e)
	{
		// Dispose runs first, and the default handling still receives the event afterwards.
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			cancel();
		}
		super.processWindowEvent(e);
	}
	/**
	 * Single close path shared by the OK button and the window close request.
	 */
	void cancel()
	{
		dispose();
	}
	public void actionPerformed(ActionEvent e)
	{
		// Only button1 registers this dialog as its listener, and the source check keeps any other
		// action source from closing it.
		if (e.getSource() == button1)
		{
			cancel();
		}
	}
}
