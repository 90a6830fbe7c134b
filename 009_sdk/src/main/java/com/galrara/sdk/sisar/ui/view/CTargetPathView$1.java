package com.galrara.sdk.sisar.ui.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CTargetPathView$1 extends AbstractAction {
    private final CTargetPathView view;

    CTargetPathView$1(CTargetPathView view) {
        this.view = view;
    }

    /**
     * Delegates the action to the view's updateModel.
     */
    public void actionPerformed(final ActionEvent event) {
        view.updateModel();
    }
}
