/*
 * Asks, in a modal dialog, how many dice to show, offering 1 to MAX_DICE_NUMBER in a list, and
 * passes the choice back to the DiceMachine that opened it. OK applies the pick, while Cancel or
 * Escape only hide the dialog.
 */
package com.galrara.devnet.crystal.dicemachine;

import com.galrara.devnet.crystal.awt.CBAHandler;
import com.galrara.devnet.crystal.awt.GridPanel;
import com.galrara.epoc.awt.CBAEvent;
import com.galrara.epoc.awt.CBAListener;

import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class NumberDialog extends Dialog implements KeyListener, CBAListener {

    private List numberDiceL = new List (3);
    private DiceMachine caller;
    private CBAHandler cba;

    static final int OKAY   = 1;
    static final int CANCEL = 4;

    NumberDialog (Frame caller, String title) {
        super (caller, title, true);
        // The owner frame must be a DiceMachine, since the cast fails otherwise.
        this.caller = (DiceMachine) caller;
        setLayout (new FlowLayout());

        GridPanel  panel = new GridPanel();

        // Listening on the dialog, the panel and the list catches Escape whichever of them has
        // focus.
        addKeyListener (this);
        panel.addKeyListener (this);
        numberDiceL.addKeyListener (this);

        for (int i = 1; i <= DiceMachine.MAX_DICE_NUMBER; ++i)
            numberDiceL.add (String.valueOf (i));

        panel.constraints.insets.top = 15;
        panel.add (new Label ("How many dice do you want?"), 0, 0);
        panel.add (numberDiceL, 1, 0);

        add(panel);
        pack();

        cba = new CBAHandler(this);

        cba.setText    (OKAY,   "OK");
        cba.setText    (CANCEL, "Cancel");
        cba.setDefaultButton (OKAY);
    }
    
    public void setVisible (boolean on) {
        if (on) {
            numberDiceL.requestFocus();
            // Preselects the current count, where index 0 holds 1. This and activating the strip
            // come before super.setVisible(true), which on a modal dialog returns only after it is
            // hidden.
            numberDiceL.select (caller.numberDice-1);
	    cba.activate();
        } else
            cba.deactivate();
        super.setVisible (on);
    }

    public void keyPressed  (KeyEvent ke) {}
    public void keyTyped    (KeyEvent ke) {}

    public void keyReleased (KeyEvent ke) {
        if (ke.getKeyCode() == KeyEvent.VK_ESCAPE)
            setVisible (false);
    }    

    public void cbaActionPerformed (CBAEvent cbae) {
        switch (cbae.getID()) {
        // Converts the zero-based list index back to a count, such as index 3 for 4 dice.
        case OKAY:   caller.setNumberDice (numberDiceL.getSelectedIndex() + 1);
                     setVisible (false);
                     break;
        case CANCEL: setVisible (false);
                     break;
        }
    }
}
