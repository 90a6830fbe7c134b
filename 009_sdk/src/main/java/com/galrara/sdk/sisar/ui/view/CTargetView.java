package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.CSXChoiceList;
import com.galrara.sdk.sisar.observer.COString;
import com.galrara.sdk.sisar.ui.CFormJPanel;
import com.galrara.sdk.sisar.ui.CWindow;

import java.awt.BorderLayout;

import javax.swing.JComponent;

/** Contains the drive chooser and path setter controls.
The path setter is a text field with a button next to it for choosing
one of the default target paths. */
public class CTargetView extends CFormJPanel {

	private CChoiceView iChoice;
	private CTargetPathView iPath;
	
	public CTargetView(CSXChoiceList aChoiceModel, COString aModel,
			CWindow aWindow) {
		super(new BorderLayout());
		iChoice = new CChoiceView(aChoiceModel, aWindow, "Drive:");
		// Both controls share aChoiceModel, so picking a default path in the selector also updates
		// the drive chooser.
		iPath = new CTargetPathView(aChoiceModel, aModel, aWindow);
		add(hsa(iChoice), BorderLayout.WEST);
		add(iPath, BorderLayout.CENTER);
		}
		
	/**
	 * Returns the drive chooser's widget, not the path field.
	 */
	public JComponent getWidget() {
		return iChoice.getWidget();
		}
	}
