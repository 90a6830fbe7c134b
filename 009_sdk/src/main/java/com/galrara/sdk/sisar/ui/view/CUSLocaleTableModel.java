/*
 * Lists in one column the configured locales that are not yet in a languages model, sorted
 * relative to the default locale. The rows in iE are rebuilt on each model change from the full
 * sorted list minus the model's locales. Adding a locale to the model therefore removes its row
 * here, and removing one brings the row back. Rows are removed from this table by adding their
 * locales to the model, and the emptiness flag follows each rebuild.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.CEngine;
import com.galrara.sdk.sisar.engine.CLocaleConfig;
import com.galrara.sdk.sisar.engine.sismodel.CLanguages;
import com.galrara.sdk.sisar.engine.sismodel.COLocale;
import com.galrara.sdk.sisar.observer.CBoolean;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.MObserver;
import com.galrara.sdk.sisar.observer.MPLObserver;
import com.galrara.sdk.util.assertion.Assert;
import com.galrara.sdk.util.langconfig.CLangConfig;
import com.galrara.sdk.util.langconfig.CLocale;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/** A table model for adding US locales to SISes. */
class CUSLocaleTableModel extends AbstractTableModel implements MPLObserver
, MLTableModel {
	/**
	 * Maps each locale to its display name, so a name is looked up only once per locale.
	 */
	private HashMap cache = new HashMap();
	private CLocale iDefault;
	private CLangConfig iLocs;
	private CLanguages iModel;
	private CLocaleConfig iConfig;
	private Vector iE;
	private List iList;
	
	public CUSLocaleTableModel(CLanguages aModel) {
		iModel = aModel;
		iConfig = CLocaleConfig.i;
		iLocs = iConfig.getConfig();
		iDefault = iConfig.getDefaultCLocale();
		// Falls back to British English when no default locale is configured.
		if (iDefault == null) iDefault = CLocale.KBritishEnglish;
		iList = iLocs.getSortedList(iDefault);
		update();
		iModel.addPLObserver(this);
		}

	private void checkEmpty() {
		iIsEmpty.set(iE.isEmpty());
		}

	public int getColumnCount() {return 1;}

	public String getColumnName(int aColumn) {return "Locale";}

	/**
	 * Returns -1 when the locale is not a current row.
	 */
	public int getIndex(CLocale aLocale) {
		return iE.indexOf(aLocale);
		}
		
	public CBoolean getIsEmpty() {
		return iIsEmpty;
		}

	public CLocale getLocale(int aRow) {
		return (CLocale) iE.get(aRow);
		}

	public int getRowCount() {return iE.size();}

	public Object getValueAt(int aRow, int aColumn) {
		CLocale locale = (CLocale) iE.get(aRow);
		Object o = cache.get(locale);
		if (o != null) return (String) o;
		// The name is looked up in the default locale first, then in British English if that gives
		// null.
		String s = locale.getName(iDefault);
		if (s == null) s = locale.getName(CLocale.KBritishEnglish);
		cache.put(locale, s);
		return s;
		}
		
	public boolean isCellEditable(int aRow, int aColumn) {
		return false;
		}
		
	public static void main(String[] args) throws Exception {
		new CEngine(new File("c:/data/src/Sisar/etc"));
		CLanguages langs = new CLanguages();
		CUSLocaleTableModel model = new CUSLocaleTableModel(langs);
		for (int i = 0; i < model.getRowCount(); i++) {
			System.out.println(model.getValueAt(i, 0));
			}
		}
		
	public void propertyAdded(CObservable aModel, Object aObservedObject
	, int aPropertyIndex) {
		// The index is taken before update, while the newly added locale is still a row; the row
		// then disappears, so a deletion is fired.
		int index = getIndex(((COLocale) aObservedObject).get());
		update();
		fireTableRowsDeleted(index, index);
		}
		
	public void propertyRemoved(CObservable aModel, Object aObservedObject
	, int aPropertyIndex) {
		// The index is taken after update, once the removed locale is a row again, and is
		// announced as an insertion.
		update();
		int index = getIndex(((COLocale) aObservedObject).get());
		fireTableRowsInserted(index, index);
		}
	
	public void removeAllLocales() {
		// Do not monitor changes while changing the model
		iModel.removePLObserver(this);
		// Walks the rows from last to first and adds each one to the model, emptying the table;
		// with 3 rows, the deletion event spans rows 0 to 2.
		int size = iE.size();
		for (int i = size - 1; i >= 0; i--) {
			CLocale locale = (CLocale) iE.get(i);
			iModel.addLocale(locale);
			}
		iE.clear();
		fireTableRowsDeleted(0, size - 1);
		// Reconnect
		iModel.addPLObserver(this);
		checkEmpty();
		}
		
	private EmptyO iEmptyO = new EmptyO();
	private class EmptyO implements MObserver {
		public void observableChanged(CObservable aO, Object aArg) {
			checkEmpty();
			}
		}

	private CBoolean iIsEmpty = new CBoolean();

	private void removeExcluded() {
		// Each locale in the model must be one of the configured rows, and each one is taken out
		// of iE.
		for (int i = iModel.size() - 1; i >= 0; i--) {
			CLocale locale = ((COLocale) iModel.get(i)).get();
			int index = iE.indexOf(locale);
			Assert.assert_(index != -1);
			iE.remove(index);
			}
		}

	public void removeLocale(CLocale aLocale) {
		Assert.assert_(getIndex(aLocale) != -1
			, "No locale " + aLocale + " in model");
		// Adding the locale to the model is what drops its row, through propertyAdded.
		iModel.addLocale(aLocale);
		}

	public void setValueAt(Object aValue, int aRow, int aColumn) {}
	
	private void update() {
		// A fresh vector is built each time, so removing rows never changes the sorted list
		// itself.
		iE = new Vector(iList.size());
		iE.addAll(iList);
		// Leave out the locales already in the model
		removeExcluded();
		checkEmpty();
		}
	}
