/*
 * Table view of option entries in which each row is a COption, shown as an editable nickname
 * column and a read-only description column built from its language-dependent strings. The inner
 * table model reads rows from the view's observable list. makeEntry creates new rows bound to the
 * view's languages, SIS model and list.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.sismodel.CLDString;
import com.galrara.sdk.sisar.engine.sismodel.CLanguages;
import com.galrara.sdk.sisar.engine.sismodel.COption;
import com.galrara.sdk.sisar.engine.sismodel.CSISModel;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.CVObservable;
import com.galrara.sdk.sisar.ui.CWindow;
import com.galrara.sdk.util.assertion.Assert;

import javax.swing.table.TableModel;

public class COptionsView
		extends CLDStringColTableView {
	
	private CLanguages iLocales;
	private CSISModel iSM;

	public COptionsView(
		CWindow aWindow,
		CVObservable aOptions,
		CLanguages aLocales,
		CSISModel aSM) {
		super(
			aWindow,
			aOptions);
			
		iLocales = aLocales;
		iSM = aSM;
	}

	/**
	 * Column 1 is the description column, the one backed by the CLDString that ldsFromElement
	 * returns.
	 */
	protected int getLDColumn() {
		return 1;
	}
	
	protected CLDString ldsFromElement(CObservable aElement) {
		// A COption is itself the CLDString, so the element is returned unchanged after the cast.
		return (COption) aElement;
	}

	protected CObservable makeEntry() {
		return new COption(iLocales, iSM, iModel);
	}

	protected TableModel makeTableModel() {
		return new COptionsTM(this);
	}

	private static class COptionsTM
			extends CLDStringColTableView.TM {
				
		private final COptionsView view;
		private final String[] colNames;

		public COptionsTM(COptionsView aOptionsView) {
			super(aOptionsView.getModel());
			
			view = aOptionsView;
			
			colNames = new String[] {"Nickname", "Description"};
		} 
		
		public int getColumnCount() {
			return 2;
		} 

		public String getColumnName(int aCol) {
			return colNames[aCol];
		} 
		
		public Object getValueAt(int aRow, int aCol) {
			COption option = (COption) view.iModel.get(aRow);
			
			if (aCol == 0) {
				return option.getNickName().get();
			} else if (aCol == 1) {
				return option.toCommaString();
			} else {
				Assert.fail();
			}
			
			return null;
		} 

		public boolean isCellEditable(int aRow, int aCol) {
			// Only the nickname cell is edited in place here; the description text comes from
			// toCommaString.
			if (aCol == 1) { // CS
				return false;
			} else { // nickname
				return true;
			}
		}

		public void setValueAt(Object aValue, int aRow, int aCol) {
			String string = (String) aValue;
			COption option = (COption) view.iModel.get(aRow);
			
			// Edits reaching column 1 are ignored; a nickname edit writes straight into the
			// option's nickname string.
			if (aCol == 0) {
				option.getNickName().set(string);
			}
		}
	}
}
