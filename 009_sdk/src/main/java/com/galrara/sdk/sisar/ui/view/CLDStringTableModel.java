package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.CLocaleConfig;
import com.galrara.sdk.sisar.engine.MLString;
import com.galrara.sdk.sisar.engine.sismodel.CLDString;
import com.galrara.sdk.sisar.engine.sismodel.CLanguages;
import com.galrara.sdk.sisar.engine.sismodel.COLocale;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.MPLObserver;
import com.galrara.sdk.sisar.observer.MPMObserver;
import com.galrara.sdk.util.assertion.Assert;
import com.galrara.sdk.util.langconfig.CLangConfig;
import com.galrara.sdk.util.langconfig.CLocale;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model for <code>CLDString</code> editing.
 * 
 * The locales are shown sorted relative to the default locale, which may
 * differ from the order of the locales in the model.
 * 
 * The sorted order is only used for display. The order in the model is never
 * written back.
 */
public class CLDStringTableModel extends AbstractTableModel implements
        MPLObserver, MPMObserver, MLTableModel {
    /** The model */
    private CLDString iModel;

    /** Locales */
    private CLanguages iModelLocales;

    /** Locale configuration */
    private CLocaleConfig iConfig;

    /** Language configuration */
    private CLangConfig iLocs;

    /**
     * The default locale, makes a big difference since here sometimes locales
     * are displayed.
     */
    private CLocale iDefault;

    /** Locales in sorted order */
    private Vector iSorted;

    /** A cache for localized locale names */
    private HashMap cache = new HashMap();

    /** Is this editable */
    private boolean iTableEditable = true;

    /** Column data. */
    private String[] colNames = { "Locale", "Name" };

    /**
     * @param aModel
     *            is the model to deal with. The displayed order of its locales
     *            is the sorted order, not the order in the model.
     */
    public CLDStringTableModel(CLDString aModel) {
        super();
        iModel = aModel;
        iModelLocales = iModel.getLocales();
        iConfig = CLocaleConfig.i;
        iLocs = iConfig.getConfig();
        iDefault = iConfig.getDefaultCLocale();
        // With no configured default locale, British English is used both for sorting and for
        // naming locales.
        if (iDefault == null){
        	iDefault = CLocale.KBritishEnglish; 
        }
        // iSorted must exist before update() fills it.
        iSorted = new Vector();
        update();
        // Observers are added after the first update(), so events only arrive once iSorted is
        // consistent.
        iModelLocales.addWeakPLObserver(this);
        iModel.addWeakPMObserver(this);
    }

    /**
     * @param aModel
     *            model to deal with
     * @param aNameString
     *            the name that will replace "Name"
     */
    public CLDStringTableModel(CLDString aModel, String aNameString) {
        this(aModel);
        if (aNameString != null) {
            // colNames is an instance field, so renaming the second column affects only this
            // model. A null name keeps "Name".
            colNames[1] = aNameString;
        }
    }

    /** Found from MLTableModel. Implemented from javax.swing.table.TableModel */
    public int getColumnCount() {
        // Fixed at two, matching the length of colNames.
        return 2;
    }

    /** Found from MLTableModel. Implemented from javax.swing.table.TableModel */
    public String getColumnName(int aColumn) {
        return colNames[aColumn];
    }

    /** Found from MLTableModel. */
    public int getIndex(CLocale aObservable) {
        // The index is in sorted display order, and -1 if the locale is not shown.
        int index = iSorted.indexOf(aObservable);
        return index;
    }

    /** Found from MLTableModel. */
    public CLocale getLocale(int aIndex) {
        return (CLocale) iSorted.get(aIndex);
    }

    /**
     * @return model
     */
    CLDString getModel() {
        return iModel;
    }

    /**
     * Found from MLTableModel. Implemented from javax.swing.table.TableModel
     */
    public int getRowCount() {
        int number = iSorted.size();
        return number;
    }

    /** Found from MLTableModel. Implemented from javax.swing.table.TableModel */
    public Object getValueAt(int aRow, int aColumn) {
        if (aColumn == 0) {
            // Get the string
            CLocale loc = (CLocale) iSorted.get(aRow);

            // Try cache first
            String name = (String) cache.get(loc);
            // A null name is also stored, but it reads back as a miss, so it is looked up again
            // each time.
            if (name != null) {
                return name;
            }

            // Or get it from CLocale level
            name = loc.getName(iDefault);
            if (name == null){
            	name = loc.getName(CLocale.KBritishEnglish);
            }
            cache.put(loc, name);
            return name;
        } else if (aColumn == 1) {
            CLocale key = (CLocale) iSorted.get(aRow);
            // The row goes through the sorted order to a locale, which is the key in the string
            // model.
            return iModel.get(key);
        } else {
            Assert.fail();
        }
        return null;
    }

    /** Found from MLTableModel. Implemented from javax.swing.table.TableModel */
    public boolean isCellEditable(int aRow, int aCol) {

        // When editing is switched off no cell is editable
        if (!iTableEditable) {
            return false;
        }

        // Only the name column is editable.
        if (aCol == 1) {
            return true;
        }
        return false;
    }

    /** Implements MPLObserver */
    public void propertyAdded(CObservable aObservable, Object theProp, int aPos) {
        // iSorted is rebuilt first so the new locale has a display index to report.
        update();
        COLocale o = (COLocale) theProp;
        int index = getIndex(o.get());
        Assert.assert_(index != -1);
        fireTableRowsInserted(index, index);
    }

    /** Implements MPMObserver */
    public void propertyModified(CObservable aObservable, Object theProp) {
        MLString valStr = (MLString) theProp;
        CLocale l = valStr.getLocale();
        int index = getIndex(l);
        // Changes for a locale that is not in iSorted are ignored.
        if (index != -1) {
            fireTableCellUpdated(index, 1);
        }
    }

    /** Implements MPLObserver */
    public void propertyRemoved(CObservable aObservable, Object theProp, int aPos) {
        COLocale l = (COLocale) theProp;
        CLocale loc = l.get();
        // The row is looked up before update(), because after update() the locale is gone from
        // iSorted.
        int index = getIndex(loc);
        Assert.assert_(index != -1, "Could not find " + loc.toString()
                + " from property");

        update();
        fireTableRowsDeleted(index, index);
    }

    /** Found from MLTableModel. Implemented from CLView. */
    public void removeAllLocales() {
        int numOfRows = iSorted.size();
        // The observer is detached during clear() so that no propertyRemoved calls arrive for
        // locales already dropped from iSorted. A single deletion event covers all rows instead.
        iModelLocales.removeWeakPLObserver(this);
        iModelLocales.clear();
        iModelLocales.addWeakPLObserver(this);
        iSorted.clear();
        // numOfRows is taken before the clear, so the event spans the old rows.
        fireTableRowsDeleted(0, numOfRows - 1);
    }

    /** Found from MLTableModel. Implemented from CLView. */
    public void removeLocale(CLocale aLocale) {
        // The table updates through propertyRemoved and not here.
        iModelLocales.removeLocale(aLocale);
    }

    /**
     * Switches editing of the name column on or off.
     */
    void setTableEditable(boolean aEditable) {
        iTableEditable = aEditable;
    }

    /**
     * Found from MLTableModel. Implemented from javax.swing.table.TableModel
     */
    public void setValueAt(Object aValue, int aRow, int aCol) {
        if (aCol == 1) {
            // The display row is mapped to its locale through the sorted order. Only the name
            // column is written.
            CLocale key = (CLocale) iSorted.get(aRow);
            String name = (String) aValue;
            iModel.set(key, name);
        }
    }

    /**
     * If a model is changed internal data structures must be updated. This
     * prepares all so that the sorted data structure can be used without
     * further conversions to the outside world.
     */
    private void update() {

        // Get locales from the model
        List l = new Vector(iModelLocales.size());
        // The model holds COLocale wrappers, and the plain locales are unwrapped for sorting.
        int size2 = iModelLocales.size();
        for (int i = 0; i < size2; i++) {
            COLocale loc = (COLocale) iModelLocales.get(i);
            l.add(loc.get());
        }

        // Get a sorted version from config
        iSorted.clear();
        // The order is relative to iDefault. The model's own order is left unchanged.
        List l2 = CLangConfig.toSortedList(l, iDefault);
        iSorted.addAll(l2);
    }
}
