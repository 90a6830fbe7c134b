/*
 * Shows a single "..." button that opens a modal dialog listing standard target locations;
 * choosing one writes its drive value into the shared choice list and its folder into the shared
 * path string. When the dialog opens, it preselects the row whose drive and folder both equal the
 * current values, or else the first row. The dialog's list shows only the description column of
 * the table. The Select button maps the chosen list index straight back to the same table row.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.CSXChoiceList;
import com.galrara.sdk.sisar.observer.COString;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.ui.CWindow;
import com.galrara.sdk.util.assertion.Assert;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class CTargetPathSelector extends CView {
	/**
	 * Each row holds a description, a drive value for the choice list and a folder path; a
	 * description's index in the dialog list is the same as its row index here.
	 */
	static final String[][] iLocs = new String[][] {
		{"Application program (appname.app)", "Any",
			"\\System\\Apps\\appname\\"},
		{"Application information file (appname.aif)", "Any",
			"\\System\\Apps\\appname\\"},
		{"Resource file (appname.r??)", "Any", "\\System\\Apps\\appname\\"},
		{"Application-specific DLL (*.dll)", "Any", "\\System\\Apps\\appname\\"},
		{"Application .ini file (appname.ini)", "C", "\\System\\Apps\\appname\\"},
		{"Non-document application file", "Any","\\System\\Apps\\appname\\"},
		{"Java application command line file (appname.txt)", "Any",
			"\\System\\Apps\\appname\\"},
		{"Application-specific Java class file (*.class)", "Any",
			"\\System\\Apps\\appname\\"},
		{"Application-specific JAR file (*.jar)", "Any",
			"\\System\\Apps\\appname\\"},
		{"Application-specific Java .properties file (*.properties)", "Any",
			"\\System\\Apps\\appname\\"},
		{"Shared DLL (*.dll)", "Any", "\\System\\Libs"},
		{"Shared .exe (*.exe)", "Any", "\\System\\Programs"},
		{"Shared Java class file (*.class)", "Any", "\\System\\Java\\classes"},
		{"Shared JAR file (*.jar)", "Any", "\\System\\Java\\ext"},
		{"Document file", "Any", "\\Documents"},
		{"Non-document (system) file", "Any","\\System"}};
	CSXChoiceList iChoiceModel;
	COString iModel;
	private JButton iButton;

	/**
	 * Keeps both models by reference, so Select writes into these same objects and not into
	 * copies.
	 */
	public CTargetPathSelector(CSXChoiceList aChoiceModel, COString aModel,
			CWindow aWindow) {
		super(aWindow);
		setLayout(new BorderLayout());
		iModel = aModel;
		iChoiceModel = aChoiceModel;
		iButton = new JButton("...");
		iButton.addActionListener(new AbstractAction() {
			public void actionPerformed(ActionEvent aE) {edit();}
			});
		add(iButton, BorderLayout.CENTER);
		}

	final void edit() {
		int i = 0;
		// Linear search for the row that matches both current values; when none matches, the loop
		// leaves i equal to iLocs.length.
		for (i = 0; i < iLocs.length; i++) {
			if (iLocs[i][1].equals(iChoiceModel.getSelected())
				&& iLocs[i][2].equals(iModel.get())) break;
			}
		if (i >= iLocs.length) i = 0; // no default path matches
		LM lm = new LM(this, iLocs);
		JList list = new JList(lm);
		list.setSelectedIndex(i);
		list.setBorder(new EmptyBorder(5, 5, 5, 5));
		SD sd = new SD(this, iWindow, list);
		// Centres the dialog over the window: an 800x600 window and a 300x200 dialog give offsets
		// 250 and 200 from the window origin. On any axis where the dialog is larger than the
		// window, the offset is clamped to 0.
		Dimension sds = sd.getSize(), ws = iWindow.getSize();
		int x = Math.max((ws.width - sds.width) / 2, 0),
			y = Math.max((ws.height - sds.height) / 2, 0);
		sd.setBounds(x + iWindow.getX(), y + iWindow.getY(), sds.width,
			sds.height);
		// The dialog is modal, so this call returns only after Cancel, Select or closing the
		// dialog.
		sd.show();
		}

	static class SD extends JDialog {
		final CTargetPathSelector selector;
		public SD(CTargetPathSelector aSelector, CWindow aWindow, JList aList) {
			// Passing true makes the dialog modal to the owning window.
			super(aWindow, true);
			selector = aSelector;
			jlist = aList;
			setTitle("Select one of the default target paths");
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			Container cp = getContentPane();
			cp.setLayout(new BorderLayout());
			cp.add(jlist, BorderLayout.CENTER);
			AbstractButton cancel = new JButton("Cancel");
			cancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent aE) {
					dispose();
					}
				});
			AbstractButton ok = new JButton("Select");
			ok.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent aE) {
					// Nothing is written when no row is selected, and the dialog closes either
					// way.
					int i = jlist.getSelectedIndex();
					if (i != -1) {
						// The drive is set before the path; if the choice list refuses the drive
						// value with IllegalArgumentException, the result is an assertion failure
						// and the path is then still set.
						try {selector.iChoiceModel.setSelected(iLocs[i][1]);}
						catch (IllegalArgumentException _e) { // shouldn't happen
							Assert.fail();
							}
						selector.iModel.set(iLocs[i][2]);
						}
					dispose();
					}
				});
			JPanel bottom = new JPanel();
			bottom.add(cancel);
			bottom.add(ok);
			cp.add(bottom, BorderLayout.SOUTH);
			pack();
			setResizable(false);
			}
		JList jlist;
		}

	/**
	 * Read-only list model over the description column of the table it is given.
	 */
	private static class LM extends AbstractListModel {
		public LM(CTargetPathSelector aSelector, String[][] aSss) {
			selector = aSelector;
			sss = aSss;
			}
		final CTargetPathSelector selector;
		String[][] sss;
		public Object getElementAt(int aI) {return sss[aI][0];}
		public int getSize() {return sss.length;}
		}

	public void observableChanged(CObservable aO, Object aArg) {}
	protected void removeModelObservers() {}
	protected void updateModel() {}
	}
