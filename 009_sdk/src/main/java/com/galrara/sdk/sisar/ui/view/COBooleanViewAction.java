/*
 * Swing action that responds to every action event by asking its COBooleanView to update the
 * model.
 */
package com.galrara.sdk.sisar.ui.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class COBooleanViewAction 
    extends AbstractAction {

    private final COBooleanView view;

    COBooleanViewAction( COBooleanView aView ) {
        view = aView;
    }

    public void actionPerformed( ActionEvent ev ) {
        // The event's source and command are ignored.
        view.updateModel();
    }

}
