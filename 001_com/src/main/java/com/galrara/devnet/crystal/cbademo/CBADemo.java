package com.galrara.devnet.crystal.cbademo;

import com.galrara.devnet.crystal.awt.CBAHandler;
import com.galrara.devnet.crystal.awt.CFrame;
import com.galrara.epoc.awt.CBAEvent;
import com.galrara.epoc.awt.CBAListener;

/**
 * Frame with a four-button CBA strip. Each button id is also the id its CBAEvent carries, so ids 1
 * to 4 must stay distinct for the single switch below to tell the buttons apart.
 */
class CBADemo extends CFrame implements CBAListener {
    private CBAHandler cba;

    // The ID's of the CBA buttons.
    static final int SHOW_POPUP_BUTTON     = 1;
    static final int TOGGLE_CLOSE_BUTTON   = 2;
    static final int CYCLE_DEFAULT_BUTTON  = 3;
    static final int CLOSE_BUTTON          = 4;

    private PopUp popUp;

    public static void main(String arg[]) {
	// Create the frame.
	new CBADemo();
    }

    public CBADemo() {
	// Set the title.
	setTitle(Version.TITLE);
	aboutDialog.setTitle("About " + Version.TITLE);
	aboutDialog.text = Version.DIALOG_TEXT;

	cba = new CBAHandler(this);

	// Set the CBA Strip labels.
	// A line break in the text string causes the word up to
	// the linebreak character to be on the upperline of the 
	// label in the strip, and the word after the line break
	// to be on the lowerline.
	cba.setText(SHOW_POPUP_BUTTON,      "Show\nPopUp");
	cba.setText(TOGGLE_CLOSE_BUTTON,    "Disable\nClose");
	cba.setText(CYCLE_DEFAULT_BUTTON,   "Cycle\nDefault");
	cba.setText(CLOSE_BUTTON,           "Close");

	// The PopUp button starts as default. The Cycle button moves the default on from here.
	cba.setDefaultButton(SHOW_POPUP_BUTTON);

	// Turn the CBA Strip on.
	cba.activate();	

	//show the frame
	show();

	popUp = new PopUp(this);
    }

    // Since this demo only has one CBA listener and one button setup
    // that can only ever be pressed at any one time, we use the 
    // AWTEvent's identifier numbers to refer to the buttons.
    // Often you will need actions controlled by buttons that may occur at
    // any one time from your suite of CBA strips and button setups, so
    // that you know explicity what CBA button in what Frame needs to
    // have its event handled.  You'll need to adopt a scheme that 
    // can ensure each button has a unique id.
    public void cbaActionPerformed(CBAEvent cbae) {
	switch (cbae.getID()) {
	case SHOW_POPUP_BUTTON:
	    popUp.setVisible(true);
	    break; 

	// The label always names what the next press will do, so it flips together with the Close
	// button's enabled state.
	case TOGGLE_CLOSE_BUTTON:
	    if (cba.isEnabled(CLOSE_BUTTON)) {
		cba.setEnabled(CLOSE_BUTTON, false);
		cba.setText(TOGGLE_CLOSE_BUTTON, "Enable\nClose");
	    } else {
		cba.setEnabled(CLOSE_BUTTON, true);
		cba.setText(TOGGLE_CLOSE_BUTTON, "Disable\nClose");
	    }

	    // If you disable the default button you need to set 
	    // another button to be the default.  If you disable all
	    // buttons there can be no default, and if you only have 
	    // one button enabled you must set it as the default.
	    if (cba.getDefaultButton() == TOGGLE_CLOSE_BUTTON
		|| !cba.isEnabled(CLOSE_BUTTON) && cba.getDefaultButton() == CLOSE_BUTTON)
		cba.setDefaultButton(TOGGLE_CLOSE_BUTTON);

	    break;

	// The order is 1, 2, 3, 4, then -1 for no default, then back to 1. The default branch catches
	// -1 and any id outside 1 to 4, so an unknown state restarts the cycle.
	case CYCLE_DEFAULT_BUTTON:
	    // Rotate the default state between the buttons, including no default.
	    switch (cba.getDefaultButton()) {
	    case SHOW_POPUP_BUTTON:
		cba.setDefaultButton(TOGGLE_CLOSE_BUTTON);
		break;

	    case TOGGLE_CLOSE_BUTTON:
		cba.setDefaultButton(CYCLE_DEFAULT_BUTTON);
		break;

	    case CYCLE_DEFAULT_BUTTON:
		cba.setDefaultButton(CLOSE_BUTTON);
		break;

	    case CLOSE_BUTTON:
		cba.setDefaultButton(-1);
		break;

	    default:
		cba.setDefaultButton(SHOW_POPUP_BUTTON);
		break;
	    }

	    break;

	case CLOSE_BUTTON:
	    shutDown();
	    break;
	}
    }
}
