package com.galrara.devnet.crystal.cbademo;

import com.galrara.devnet.crystal.awt.AboutDialog;

import java.awt.Frame;

/**
 * The pop-up of the demo: a modal dialog that has its own softkeys, only Close, while it is
 * open. Closing it gives the frame's softkeys back.
 */
class PopUp extends AboutDialog {
    PopUp(Frame parent) {
	super(parent);
	setTitle("PopUp");
	text = new String[] { "A pop-up with its own CBA strip" };
    }
}
