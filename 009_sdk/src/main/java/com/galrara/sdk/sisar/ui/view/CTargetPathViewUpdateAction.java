/*
 * Swing action tied to one CTargetPathView at construction; each time it fires it calls that
 * view's updateModel and does nothing more.
 */
package com.galrara.sdk.sisar.ui.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CTargetPathViewUpdateAction extends AbstractAction {
    private final CTargetPathView view;

    CTargetPathViewUpdateAction(CTargetPathView view) {
        this.view = view;
    }

    /**
     * Delegates the action to the view's updateModel.
     */
    public void actionPerformed(final ActionEvent event) {
        view.updateModel();
    }
}
