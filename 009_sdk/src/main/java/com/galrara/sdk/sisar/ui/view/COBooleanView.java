package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.observer.COBoolean;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.ui.CWindow;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;

/**
 * Simple boolean view shown as a check box. Provides a view into a
 * COBoolean.
 */
public class COBooleanView extends CView {

    /** The model */
    private COBoolean iModel;

    /** The check box */
    private JCheckBox iCheckBox;

    /** Constructor wraps around <code>JCheckBox</code>. */
    public COBooleanView(COBoolean aModel, CWindow aWindow, String aName,
            char aMnemonic) {
        super(aWindow);

        // Layout
        setLayout(new BorderLayout());

        // Add the property to be observed
        iModel = aModel;
        // This is a strong registration, and removeModelObservers undoes it.
        iModel.addObserver(this);

        // The check box
        iCheckBox = new JCheckBox(aName);
        iCheckBox.setMnemonic(aMnemonic);

        // Maintain the selection status
        if (aModel.get()) {
            // Shows the model's initial value. Unselected is the default.
            iCheckBox.setSelected(true);
        }

        // Display the information
        iCheckBox.addFocusListener(this);
        // A user click pushes the new check box state into the model.
        iCheckBox.addActionListener(new AbstractAction() {
            public void actionPerformed(ActionEvent aE) {
                updateModel();
            }
        });
        add(iCheckBox);
    }

    /**
     * @return checkBox
     */
    public JCheckBox getWidget() {
        return iCheckBox;
    }

    /** Implements MObserver */
    public void observableChanged(CObservable aObservable, Object aInfo) {
        boolean b = iModel.get();
        // setSelected fires no ActionEvent, so this does not call updateModel back.
        iCheckBox.setSelected(b);
    }

    /** Implements CView. Removes the model observer. */
    protected void removeModelObservers() {
        iModel.removeObserver(this);
    }

    /** Implements CView */
    protected void updateModel() {

        // Get the new status
        boolean b = iCheckBox.isSelected();

        // Nothing to do if the model already has this value
        if (b == iModel.get()) {
            // Skipping an equal value keeps model observers from seeing a change that did not
            // happen.
            return;
        }

        // Really change the model
        iModel.set(b);
    }
}
