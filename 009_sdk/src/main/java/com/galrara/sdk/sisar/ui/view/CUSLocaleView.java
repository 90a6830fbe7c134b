/*
 * Shows the locales not yet chosen in a languages model through the US locale table model, and
 * exposes that model's emptiness flag.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.sismodel.CLanguages;
import com.galrara.sdk.sisar.observer.CBoolean;
import com.galrara.sdk.sisar.ui.CWindow;

public class CUSLocaleView extends CLView {
	private CLanguages iModel;

	public CUSLocaleView(CWindow aWindow, CLanguages aModel) {
		super(aWindow, new CUSLocaleTableModel(aModel));
		iModel = aModel;
		}
		
	public CBoolean getIsEmpty(){
		return ((CUSLocaleTableModel) iTableModel).getIsEmpty();
		}
	}
