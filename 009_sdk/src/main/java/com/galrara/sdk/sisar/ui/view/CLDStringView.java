package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.sismodel.CLDString;
import com.galrara.sdk.sisar.engine.sismodel.CLanguages;
import com.galrara.sdk.sisar.observer.CBoolean;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.MObserver;
import com.galrara.sdk.sisar.ui.CWindow;

/**
 * Table view of a language dependent string. Each row holds the string for
 * one locale.
 */
public class CLDStringView extends CLView {

    /** The model */
    private CLDString iModel;

    /** Local cache */
    private CLanguages iLocales;

    /** Empty observer */
    private EmptyO iEmptyO = new EmptyO();

    /** Observable boolean that indicates whether the passed string is empty */
    private CBoolean iIsEmpty = new CBoolean();

    /** Constructor wraps around <code>CJTable</code> model. */
    public CLDStringView(CWindow aWindow, CLDString aModel) {
        this(aWindow, aModel, null);
    }

    /**
     * Constructor wraps around <code>CJTable</code> model. Requires an
     * additional <code>String</code> parameter for the name of the "name"
     * column.
     * 
     * @param aNameColumn name of the second column - if null, will be "Name"
     */
    public CLDStringView(CWindow aWindow, CLDString aModel, String aNameColumn) {
        // The table model is made here and handed to CLView. A null column name keeps "Name".
        super(aWindow, new CLDStringTableModel(aModel, aNameColumn));

        iModel = aModel;
        iLocales = iModel.getLocales();
        // Sets the initial value before observing, so iIsEmpty is correct from the start.
        checkEmpty();
        // The observer is kept in a field because it is only weakly registered.
        iLocales.addWeakObserver(iEmptyO);
    }

    /** Checks emptiness of string and updates iIsEmpty */
    private void checkEmpty() {
        boolean empty = iLocales.isEmpty();
        // CNameView watches this value to enable or disable its arrow buttons.
        iIsEmpty.set(empty);
    }

    /**
     * Re-checks emptiness whenever the locales of the model change.
     */
    private class EmptyO implements MObserver {
        /**
         * When the locales of the model have changed.
         */
        public void observableChanged(CObservable aObservable, Object aInfo) {
            checkEmpty();
        }
    }

    /**
     * @return <code>CBoolean</code> that indicates whether the passed
     *  <code>CLDString</code> is empty.
     */
    public CBoolean getIsEmpty() {
        return iIsEmpty;
    }

    // Access method for the table model
    CLDStringTableModel getTableModel() {
        // The constructor always passes a CLDStringTableModel, so this cast holds.
        return (CLDStringTableModel) iTableModel;
    }

}
