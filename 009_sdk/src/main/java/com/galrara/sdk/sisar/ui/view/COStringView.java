/*
 * Binds an observable string model (COString) to one Swing text widget chosen by a field-type
 * code: plain text, password or multi-line area. The constructor registers the view as the model's
 * observer, so observableChanged copies each model change into the widget. updateModel copies the
 * widget's text back and runs when Enter is pressed in a single-line field. removeModelObservers
 * undoes the registration made in the constructor.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.component.mnemonicfix.CBugFixJPasswordField;
import com.galrara.sdk.component.mnemonicfix.CBugFixJTextField;
import com.galrara.sdk.sisar.observer.COString;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.ui.CMultiLineJTextField;
import com.galrara.sdk.sisar.ui.CWindow;
import com.galrara.sdk.util.assertion.Assert;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class COStringView
		extends CView {
	/**
	 * Field-type codes accepted by the constructors; any other value reaches Assert.fail.
	 */
	public static final int ETextField = 0;
	public static final int EPasswordField = 1;
	public static final int ETextArea = 2;
	
	private COString iModel;
	private JTextComponent iTextComponent;
	
	public COStringView(
		COString aModel, 
		CWindow aWindow,
		int aFieldType) {
		this(aModel, aWindow, aFieldType, 0, 0);
	}
	
	public COStringView(
		COString aModel,
		CWindow aWindow,
		int aFieldType,
		int aFieldWidthInChars) {
		this(aModel, aWindow, aFieldType, aFieldWidthInChars, 0);
	}
	
	public COStringView(
		COString aModel, 
		CWindow aWindow,
		int aFieldType,
		int aFieldWidthInChars,
		int aTextAreaHeightInRows) {

		super(aWindow);
		
		setLayout(new BorderLayout());
		
		iModel = aModel;
		iModel.addObserver(this);
		
		// For a text area the panel adds the CMultiLineJTextField wrapper, but iTextComponent
		// keeps only its inner text field, so getTextField and the listeners work on the editable
		// widget rather than the wrapper.
		JComponent componentToBeAdded = null;

		if (aFieldType == ETextField) {
			iTextComponent = 
				CBugFixJTextField.getInstance(
					iModel.get(),
					aFieldWidthInChars);
			componentToBeAdded = iTextComponent;
		} else if (aFieldType == EPasswordField) {
			iTextComponent = 
				CBugFixJPasswordField.getInstance(
					iModel.get(),
					aFieldWidthInChars);
			componentToBeAdded = iTextComponent;
		} else if (aFieldType == ETextArea) {
		    CMultiLineJTextField ta = new CMultiLineJTextField( iModel.get(), aTextAreaHeightInRows );
		    iTextComponent = ta.getTextField();
		    componentToBeAdded = ta;
		} else {
			Assert.fail();
		}
		
		iTextComponent.addFocusListener(this);
		
		// Only widgets that are JTextField instances get an action listener for Enter; any other
		// widget only has the focus listener registered above.
		if (iTextComponent instanceof JTextField) {
			((JTextField) iTextComponent).addActionListener(
	    		new AbstractAction() {
					public void actionPerformed(ActionEvent aEvent) {
						updateModel();
					}
	    		}
			);
		}
		
	    add(componentToBeAdded, BorderLayout.CENTER);
	}
	
	public JTextComponent getTextField() {
		return iTextComponent;
	}
	
	public void observableChanged(
		CObservable aObservable, 
		Object aNewValue) {
		
		iTextComponent.setText(iModel.get());
	} 

	protected void removeModelObservers() {
		iModel.removeObserver(this);
	} 
	
	protected void updateModel() {
		String textToSet = iTextComponent.getText();

		// Equal text skips set, so committing an unchanged field does not write the model again.
		if (textToSet.equals(iModel.get())) return;

		iModel.set(textToSet);
	}
}
