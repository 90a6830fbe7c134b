package com.galrara.devnet.crystal.cbademo;

import com.galrara.devnet.crystal.awt.CBAHandler;
import com.galrara.epoc.awt.CBAEvent;
import com.galrara.epoc.awt.CBAListener;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The pop-up of the demo: a modal dialog that has its own softkeys, only Close, while it is
 * open. Closing it gives the frame's softkeys back.
 */
class PopUp extends Dialog implements CBAListener {
    private CBAHandler cba = new CBAHandler(this);

    PopUp(Frame parent) {
	super(parent, "PopUp", true);
	add(new Label("A pop-up with its own CBA strip", Label.CENTER));
	pack();
	cba.setCloseText();
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		setVisible(false);
	    }
	});
    }

    public void setVisible(boolean on) {
	if (on) {
	    setLocationRelativeTo(getOwner());
	    cba.activate();
	} else if (isVisible())
	    cba.deactivate();
	super.setVisible(on);
    }

    public void cbaActionPerformed(CBAEvent cbae) {
	if (cbae.getID() == 4)
	    setVisible(false);
    }
}
