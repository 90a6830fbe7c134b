/*
 * A dialog that shows a centred text line above a progress bar, plus a Cancel button only when a
 * cancel listener is given. construct resets the label and bar and stores a downstream listener.
 * getProgressListener then returns a wrapper that moves the bar on each progress event and
 * disposes the dialog on completion or abort, passing each event on afterwards. Call construct
 * before getProgressListener, since the wrapper keeps whatever listener was stored at that moment.
 */
package com.galrara.sdk.cshlpcmp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

public class CProgressDialogue extends JDialog
{
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JProgressBar iProgressBar = new JProgressBar();
	JLabel iProgressLabel = new JLabel();
	JPanel iPanel1=new JPanel();
	JPanel iPanel2=new JPanel();
	JButton iCancelButton=new JButton();
	private ActionListener iCancelListener;
	private ProgressListener iProgress;
	/**
	 * True only when a cancel listener was passed; it decides whether the button is built and
	 * whether closing the window does anything.
	 */
	private boolean iCancel;
	private String iText;
	GridBagLayout gridBagLayout1=new GridBagLayout();

	public CProgressDialogue(Frame frame, String title, boolean modal,
		String aText, ActionListener aListener)
	{
		super(frame, title, modal);
		if (aListener==null)
			iCancel=false;
		else
		{
			iCancel=true;
			iCancelListener=aListener;
		}
		iText=aText;
		
		try
		{
			jbInit();
			pack();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	void jbInit() throws Exception
	{
		panel1.setLayout(borderLayout1);
		iProgressLabel.setFont(new java.awt.Font("Dialog", 0, 14));
		iProgressLabel.setHorizontalAlignment(SwingConstants.CENTER);
		iProgressLabel.setText(iText);
		iPanel1.setLayout(gridBagLayout1);
		iProgressBar.setBackground(SystemColor.control);
		iProgressBar.setForeground(new Color(0, 102, 153));
		iProgressBar.setValue(6);
		if (iCancel)
		{
			iCancelButton.setText("Cancel");
			iCancelButton.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						CancelButton_actionPerformed(e);
					}
				}
			);
		}
		panel1.setPreferredSize(new Dimension(400, 100));
		getContentPane().add(panel1);
		panel1.add(iPanel1,BorderLayout.CENTER);
		iPanel1.add(iProgressLabel,new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		iPanel1.add(iProgressBar,new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 5), 0, 0));
		if (iCancel)
		{
			panel1.add(iPanel2,BorderLayout.SOUTH);
			iPanel2.add(iCancelButton,null);
		}
	}
	protected void processWindowEvent(WindowEvent e)
	{
		// Without a cancel listener a close request is swallowed, so the dialog stays open until
		// the wrapper disposes it on completion or abort.
		if (e.getID()==WindowEvent.WINDOW_CLOSING)
		{
			if (iCancel)
			{
				super.processWindowEvent(e);
				CancelButton_actionPerformed(
					new ActionEvent(this,0,""));
			}
		}
		else
			super.processWindowEvent(e);
	}
	public void construct(ProgressListener aProgressListener)
	{
		iProgressLabel.setText(iText);
		iProgressBar.setValue(0);
		iProgress=aProgressListener;
	}
	public ProgressListener getProgressListener()
	{
		// Copied at call time, so a later construct does not redirect a wrapper that was already
		// returned.
		final ProgressListener progress;
		progress=iProgress;
		return new ProgressListener()
		{
			public void progress(ProgressEvent e)
			{
				// The bar keeps its default 0 to 100 range, so a percentage maps straight onto it.
				iProgressBar.setValue(e.getPercentage());
				if (progress!=null)
					progress.progress(e);
			}
			public void aborted(ProgressEvent e)
			{
				dispose();
				if (progress!=null)
					progress.aborted(e);
			}
			public void complete(ProgressEvent e)
			{
				dispose();
				if (progress!=null)
					progress.complete(e);
			}
		};
	}
	void CancelButton_actionPerformed(ActionEvent e)
	{
		// Reached only when a listener exists; the listener sees a fresh event whose source is
		// this dialog, not the button.
		iCancelListener.actionPerformed(
			new ActionEvent(this,0,""));
		dispose();
	}
}
