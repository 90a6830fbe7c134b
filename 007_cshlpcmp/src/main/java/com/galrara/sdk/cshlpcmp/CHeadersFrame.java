/*
 * Dialog for choosing whether a separate headers folder is used and which folder it is. The
 * checkbox drives updateState, which keeps the read-only path field and Browse enabled only while
 * it is ticked, and fills or clears the field using the output folder. OK sends the checkbox state
 * and path to every registered MHeadersDataListener through headersAction, while Cancel sends
 * headersUnchanged, and both then dispose the frame. The constructor sets the field and checkbox
 * before jbInit and updateState, so the first enabling and default fill reflect the values passed
 * in.
 */
package com.galrara.sdk.cshlpcmp;

import com.galrara.sdk.component.pathbrowser.CPathBrowser;
import com.galrara.sdk.util.javahelp.CCustomDefaultHelpBroker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.help.DefaultHelpBroker;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CHeadersFrame extends JFrame
	{

	JCheckBox HeadersEnabled = new JCheckBox();
	/**
	 * Not editable, so its text changes only through updateState or Browse.
	 */
	JTextField HeadersDir = new JTextField();
	JButton BrowseHeaders = new JButton();
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JLabel HeadersLabel = new JLabel();
	JPanel jPanel2 = new JPanel();
	JButton HeadersCancel = new JButton();
	JButton HeadersOK = new JButton();
	JButton HeadersHelp = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	/**
	 * Default path, used to fill an empty field when the box is ticked and as Browse's start
	 * folder when the field is empty.
	 */
	private String iOutputDir;
	/**
	 * Raw Vector holding MHeadersDataListener objects, which the fire methods cast back; a
	 * listener added twice is notified twice.
	 */
	private Vector iListener = new Vector();
	CCustomDefaultHelpBroker iHelpBroker;

	public void addHeadersDataListener(MHeadersDataListener aListener)
		{
		iListener.add(aListener);
		}

	private void fireData(boolean aEnabled, String aPath)
		{
		for (int i = 0; i < iListener.size(); i++)
			{
			((MHeadersDataListener)iListener.get(i)).headersAction(aEnabled, aPath);
			}
		}

	private void fireUnchanged()
		{
		for (int i = 0; i < iListener.size(); i++)
			{
			((MHeadersDataListener)iListener.get(i)).headersUnchanged();
			}
		}

	/**
	 * Any exception here, including one while loading the icon, is printed and swallowed, which
	 * can leave the frame partly built.
	 */
	public CHeadersFrame(boolean aEnabled, String aPath, String aOutputDir, CCustomDefaultHelpBroker helpBroker)
		{
		try
			{
			iOutputDir = aOutputDir;
			iHelpBroker = helpBroker;

			HeadersDir.setText(aPath);
			HeadersEnabled.setSelected(aEnabled);
			jbInit();
			updateState();
			setIconImage(new ImageIcon(getClass().getResource("graphics/icon.gif")).getImage());
			}
		catch (Exception e)
			{
			e.printStackTrace();
			}
		}

	/**
	 * Only stores the value; the field is not refreshed until updateState or Browse next runs.
	 */
	public void setOutputDir(String aOutputDir)
		{
		iOutputDir = aOutputDir;
		}

	/**
	 * Lays out the label and checkbox in row 0, the field (the only column with weight, so it
	 * takes spare width) and Browse in row 1, and a right-aligned button panel across row 2. The
	 * field and Browse start disabled, and updateState enables them afterwards if the box is
	 * ticked.
	 */
	private void jbInit() throws Exception
	{
		HeadersEnabled.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				HeadersEnabled_actionPerformed(e);
			}
		});
		HeadersEnabled.setText("Enabled");
		HeadersEnabled.setMinimumSize(new Dimension(90, 17));
		HeadersEnabled.setMaximumSize(new Dimension(90, 17));
		HeadersEnabled.setPreferredSize(new Dimension(90, 17));
		getContentPane().setLayout(borderLayout1);
		this.setSize(new Dimension(500, 150));
		this.setTitle("Select Separate Headers Folder");
		HeadersDir.setEnabled(false);
		// Integer.MAX_VALUE width lets the field stretch as far as the layout allows.
		HeadersDir.setMaximumSize(new Dimension(2147483647, 21));
		HeadersDir.setEditable(false);
		BrowseHeaders.setText("Browse");
		BrowseHeaders.setPreferredSize(new Dimension(77, 27));
		BrowseHeaders.setEnabled(false);
		BrowseHeaders.setBorder(BorderFactory.createRaisedBevelBorder());
		BrowseHeaders.setMaximumSize(new Dimension(77, 27));
		BrowseHeaders.setMinimumSize(new Dimension(77, 27));
		BrowseHeaders.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				BrowseHeaders_actionPerformed(e);
			}
		});
		jPanel1.setLayout(gridBagLayout1);
		HeadersLabel.setText("Use a Separate Headers Folder");
		HeadersCancel.setPreferredSize(new Dimension(63, 27));
		HeadersCancel.setMargin(new Insets(2, 2, 2, 2));
		HeadersCancel.setText("Cancel");
		HeadersCancel.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				HeadersCancel_actionPerformed(e);
			}
		});
		HeadersOK.setMaximumSize(new Dimension(73, 27));
		HeadersOK.setMinimumSize(new Dimension(73, 27));
		HeadersOK.setPreferredSize(new Dimension(63, 27));
		HeadersOK.setMargin(new Insets(2, 2, 2, 2));
		HeadersOK.setText("OK");
		HeadersOK.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				HeadersOK_actionPerformed(e);
			}
		});
		HeadersHelp.setPreferredSize(new Dimension(63, 27));
		HeadersHelp.setMargin(new Insets(2, 2, 2, 2));
		HeadersHelp.setText("Help");
		HeadersHelp.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				HeadersHelp_actionPerformed(e);
			}
		});
		HeadersHelp.setForeground(new Color(0, 102, 153));
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		getContentPane().add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(HeadersEnabled,	new GridBagConstraints(1, 0, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER,
			GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		jPanel1.add(HeadersDir,	new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 0), 0, 0));
		jPanel1.add(BrowseHeaders, 	new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
			GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0, 0));
		jPanel1.add(HeadersLabel, 	new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
		jPanel1.add(jPanel2, 	new GridBagConstraints(0, 2, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER,
			GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		jPanel2.add(HeadersOK, null);
		jPanel2.add(HeadersCancel, null);
		jPanel2.add(HeadersHelp, null);
	}

	/**
	 * The browser opens at the field's path, or at the output folder when the field is empty.
	 */
	private void BrowseHeaders_actionPerformed(ActionEvent e)
		{
		String startDir = HeadersDir.getText();
		if (startDir.length() == 0)
			startDir = iOutputDir;

		CPathBrowser pathDialog = new CPathBrowser(this, "Output Folder", new File(startDir));
		// OK_OPTION is the accept result. setSelected fires no action event, so updateState does
		// not run again; Browse is only enabled while the box is ticked anyway.
		if (pathDialog.showDialog() == CPathBrowser.OK_OPTION)
			{
			HeadersDir.setText(pathDialog.getSelectedPath().getPath());
			HeadersEnabled.setSelected(true);
			}
		}

	private void HeadersEnabled_actionPerformed(ActionEvent e)
		{
		updateState();
		}

	/**
	 * With output folder C:\out and an empty field, ticking fills in C:\out and unticking clears
	 * it again because it matches. A browsed path such as C:\hdr is kept when unticked, so OK
	 * would then send (false, C:\hdr).
	 */
	private void updateState()
		{
		if (HeadersEnabled.isSelected())
			{
			HeadersDir.setEnabled(true);
			BrowseHeaders.setEnabled(true);

			if (HeadersDir.getText().length() == 0)
				HeadersDir.setText(iOutputDir);
			}
		else
			{
			HeadersDir.setEnabled(false);
			BrowseHeaders.setEnabled(false);

			if (HeadersDir.getText().equals(iOutputDir))
				HeadersDir.setText("");
			}
		}

	/**
	 * The text is sent even when the field is disabled, so listeners must check the flag before
	 * using the path.
	 */
	private void HeadersOK_actionPerformed(ActionEvent e)
		{
		fireData(HeadersEnabled.isSelected(), HeadersDir.getText());
		dispose();
		}

	/**
	 * Closing the frame from its title bar calls neither fire method, so only OK and Cancel notify
	 * listeners.
	 */
	private void HeadersCancel_actionPerformed(ActionEvent e)
		{
		fireUnchanged();
		dispose();
		}

	/**
	 * The casts need iHelpBroker to be a DefaultHelpBroker at run time; the help window is tied to
	 * this frame and opens at the separate-headers topic.
	 */
	void HeadersHelp_actionPerformed(ActionEvent e)
		{
		((DefaultHelpBroker)iHelpBroker).setActivationWindow(this);
		((DefaultHelpBroker)iHelpBroker).setCurrentID("dialog_help_separate_headers_folder_htm");
		iHelpBroker.setDisplayed(true);
		}
	}
