/*
 * Table view of requisites, one CRequisite per row, with editable UID, major version, minor
 * version and build number columns. A read-only name column shows the language-dependent name as
 * comma-separated text. The inner model reads and writes rows in the view's observable list, and
 * makeEntry creates new requisites for the view's languages.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.sismodel.CLDString;
import com.galrara.sdk.sisar.engine.sismodel.CLanguages;
import com.galrara.sdk.sisar.engine.sismodel.CRequisite;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.CVObservable;
import com.galrara.sdk.sisar.ui.CWindow;
import com.galrara.sdk.util.assertion.Assert;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.TableModel;

public class CReqsView
		extends CLDStringColTableView {
		
	protected CLanguages iLocales;

	public CReqsView(
		CWindow aWindow,
		CVObservable aReqs,
		CLanguages aLocales) {
		super(
			aWindow,
			aReqs);
			
		iLocales = aLocales;
	}

	/**
	 * Column 4 is the Name column, the one fed by getName in ldsFromElement.
	 */
	protected int getLDColumn() {
		return 4;
	}
	
	/**
	 * Returns a new lowered bevel border on each call.
	 */
	public static Border getUsedBorder() {
		return BorderFactory.createBevelBorder(BevelBorder.LOWERED);
	}
	
	protected CLDString ldsFromElement(CObservable aElement) {
		return ((CRequisite) aElement).getName();
	}

	protected CObservable makeEntry() {
		return new CRequisite(iLocales);
	}

	protected TableModel makeTableModel() {
		return new CReqsTM(this);
	}

	private static class CReqsTM
			extends CLDStringColTableView.TM {
				
		private final CReqsView view;
		private final String[] colNames;

		public CReqsTM(CReqsView aReqsView) {
			super(aReqsView.getModel());
			
			view = aReqsView;
			
			colNames =
				new String[] {
					"UID", "Major version", "Minor version",
					"Build number", "Name"
				};
		} 
		
		public int getColumnCount() {
			return 5;
		} 

		public String getColumnName(int aCol) {
			return colNames[aCol];
		} 
		
		/**
		 * Column indexes follow colNames, from 0 for UID to 4 for Name; for example, row 2 and
		 * column 1 return the major version of the third requisite.
		 */
		public Object getValueAt(int aRow, int aCol) {
			CRequisite requisite = (CRequisite) view.iModel.get(aRow);
			
			if (aCol == 0) {
				return requisite.getUID().get();
			} else if (aCol == 1) {
				return requisite.getMajorVersion().get();
			} else if (aCol == 2) {
				return requisite.getMinorVersion().get();
			} else if (aCol == 3) {
				return requisite.getBuildNumber().get();
			} else if (aCol == 4) {
				return requisite.getName().toCommaString();
			} else {
				Assert.fail();
			}
			
			return null;
		} 

		public boolean isCellEditable(int aRow, int aCol) {
			if (aCol == 4) { // CS
				return false;
			} else { // UID, major, minor or build number
				return true;
			}
		}

		/**
		 * The edited value is cast to String and passed to the matching field's set for columns 0
		 * to 3; edits reaching column 4 are dropped.
		 */
		public void setValueAt(Object aValue, int aRow, int aCol) {
			String string = (String) aValue;
			CRequisite requisite = (CRequisite) view.iModel.get(aRow);
			
			if (aCol == 0) {
				requisite.getUID().set(string);
			} else if (aCol == 1) {
				requisite.getMajorVersion().set(string);
			} else if (aCol == 2) {
				requisite.getMinorVersion().set(string);
			} else if (aCol == 3) {
				requisite.getBuildNumber().set(string);
			}
		}
	}
}
