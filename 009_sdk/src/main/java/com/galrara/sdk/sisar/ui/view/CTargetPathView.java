/*
 * Edits a target path string through a labelled text field and a selector button, keeping the text
 * and the shared string in step both ways. The view observes the string, so any change made
 * elsewhere, including by the selector dialog, replaces the text. The text is written back when
 * Enter is pressed or when the field loses focus.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.component.mnemonicfix.CBugFixJTextField;
import com.galrara.sdk.sisar.engine.CSXChoiceList;
import com.galrara.sdk.sisar.observer.COString;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.ui.CWindow;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class CTargetPathView extends CView {
	private COString iModel;
	private JTextField iTextField;
	private JComponent iButton;
	private JFileChooser iChooser;

	public CTargetPathView(CSXChoiceList aChoiceModel, COString aModel,
			CWindow aWindow) {
		super(aWindow);
		setLayout(new BorderLayout());
		iModel = aModel;
		iModel.addObserver(this);
		iTextField = CBugFixJTextField.getInstance(iModel.get());
		iTextField.addFocusListener(this);
		iTextField.addActionListener(new AbstractAction() {
			public void actionPerformed(ActionEvent aE) {updateModel();}
			});
		// The selector shares the same string, so its Select button reaches this view through
		// observableChanged.
		iButton = new CTargetPathSelector(aChoiceModel, aModel, aWindow);
			
		Dimension textFieldSize = iTextField.getPreferredSize();
		Dimension buttonSize = iButton.getPreferredSize();
		// Only the height is copied, so the button lines up with the field while keeping its own
		// width.
		buttonSize.height = textFieldSize.height;
		iButton.setPreferredSize(buttonSize);
		
		JLabel label = new JLabel("Path:");
		addLabelSeparatorAfter(label);
		
		add(label, BorderLayout.WEST);
		add(hsa(iTextField), BorderLayout.CENTER);
		add(iButton, BorderLayout.EAST);
		}
		
	public JTextField getTextField() {
		return iTextField;
		}
		
	protected void removeModelObservers() {
		iModel.removeObserver(this);
		}
		
	public void observableChanged(CObservable aObservedObject, Object aArg) {
		iTextField.setText(iModel.get());
		}
	
	/**
	 * Skipping an equal value avoids a set call, and the round of observer notifications it
	 * causes, on every Enter and focus loss.
	 */
	protected void updateModel() {
		String newValue = iTextField.getText();
		// No update needed if nothing has changed
		if (newValue.equals(iModel.get())) return;
		// Update model with new value
		iModel.set(newValue);
		}
	}
