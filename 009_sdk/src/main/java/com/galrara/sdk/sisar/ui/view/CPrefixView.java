/*
 * Editor for a directory prefix string: a text field bound to a COString plus a "..." browse
 * button. The button is a CSourceFileSelector on the same model. When that model is not a
 * CFileName, the button opens a directory chooser and stores the chosen path with a trailing
 * backslash, which then reaches the field through observableChanged. Pressing Enter in the field
 * calls updateModel.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.component.mnemonicfix.CBugFixJTextField;
import com.galrara.sdk.sisar.engine.CFileName;
import com.galrara.sdk.sisar.observer.COString;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.ui.CWindow;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JTextField;

public class CPrefixView
		extends CView {
	private COString iModel;
	private JTextField iTextField;
	private JComponent iButton;
	private JFileChooser iChooser;
	
	public CPrefixView(
		COString aString,
		CWindow aWindow,
		CFileName aProjectDir) {
		super(aWindow);
		
		setLayout(new BorderLayout());
		
		iModel = aString;
		iModel.addObserver(this);
		
		iTextField = CBugFixJTextField.getInstance(iModel.get());
		iTextField.addFocusListener(this);
		iTextField.addActionListener(
	    	new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					updateModel();
				}
	    	}
		);
	    	
	    iButton = 
	    	new CSourceFileSelector(
	    		iModel,
	    		iWindow,
	    		aProjectDir);
	    		
	    // The button's preferred height is set to the text field's so both line up in one row; the
	    // button's own width is kept.
	    Dimension textFieldSize = iTextField.getPreferredSize();
	    Dimension buttonSize = iButton.getPreferredSize();
	    buttonSize.height = textFieldSize.height;
	    iButton.setPreferredSize(buttonSize);
	    
	    add(hsa(iTextField), BorderLayout.CENTER);
	    add(iButton, BorderLayout.EAST);
	}
	
	public JTextField getTextField() {
		return iTextField;
	}
	
	public void observableChanged(
		CObservable aObservable, 
		Object aNewValue) {
		
		iTextField.setText(iModel.get());
	} 

	protected void removeModelObservers() {
		iModel.removeObserver(this);
	} 
	
	protected void updateModel() {
		String textToSet = iTextField.getText();

		// Unchanged text skips set, so pressing Enter without editing does not write the model.
		if (textToSet.equals(iModel.get())) return;

		iModel.set(textToSet);
	}
}
