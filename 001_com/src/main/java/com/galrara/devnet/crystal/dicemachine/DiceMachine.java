/*
 * Runs the dice window: it loads a shared strip image and sound, builds six Dice canvases and
 * shows a chosen number of them in a one-row grid. Roll requests come from the CBA strip or the
 * Control menu, and both go to rollDice, which gives each shown die a step count and starts a
 * thread on run. That thread bumps every die every 50 ms and re-enables the controls once the last
 * die stops. NumberDialog reads numberDice and calls setNumberDice to change how many dice are
 * shown.
 */
package com.galrara.devnet.crystal.dicemachine;

import com.galrara.devnet.crystal.awt.CBAHandler;
import com.galrara.devnet.crystal.awt.CFrame;
import com.galrara.devnet.crystal.awt.GridPanel;
import com.galrara.epoc.awt.CBAEvent;
import com.galrara.epoc.awt.CBAListener;

import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.net.URL;
import java.util.Random;

public class DiceMachine extends CFrame
    implements Runnable, CBAListener
{
    Image           diceImage;
    AudioClip       soundClip;

    // Menu items
    MenuItem        rollItem    = new MenuItem ("Roll dice", new MenuShortcut(KeyEvent.VK_R));
    MenuItem        numberItem  = new MenuItem ("Number of dice", new MenuShortcut(KeyEvent.VK_N));
    GridPanel       panel       = new GridPanel();
    NumberDialog    numberDialog;

    final static int MAX_DICE_NUMBER = 6;

    // The ID's of the CBA buttons.
    static final int ROLL            = 1;
    static final int SET_NUMBER_DICE = 2;
    static final int HELP            = 3;
    static final int CLOSE           = 4;

    Dice [] dice = new Dice[MAX_DICE_NUMBER];
    int     numberDice;

    Random diceThrow = new Random ();
    CBAHandler cba;

    public static void main (String arg[])
    {
        // Create the frame.
        // All the processing is done in the DiceMachine constructor.
	new DiceMachine();
    }

    public DiceMachine ()
    {
        // Set the title.
	setTitle (Version.TITLE);
	aboutDialog.setTitle ("About " + Version.TITLE);
	aboutDialog.text = Version.DIALOG_TEXT;
        // Get the resources.
        try {
            URL url;
            // On an IOException the image and clip stay null, and Dice.paint then draws nothing.
            soundClip = (AudioClip) getClass().getResource("Resources/drip.au").getContent();
            url = getClass().getResource("Resources/DiceNumbers.gif");
            diceImage = getToolkit().getImage (url);
        } catch (IOException e) {
            System.out.println ("DiceMachine.DiceMachine() exception: " + e);
            e.printStackTrace ();
        }

        // set CBA labels and turn on the CBA Strip
        cba = new CBAHandler(this);

	cba.setText (ROLL, "Roll\nDice");
	cba.setText (SET_NUMBER_DICE, "Number\nof Dice");
	cba.setText (HELP, "Help");
	cba.setText (CLOSE, "Close");
        cba.activate();

        Menu controlMenu    = new Menu ("Control");
        controlMenu.add (numberItem);
        controlMenu.add (rollItem);
        numberItem.addActionListener (this);
        rollItem.addActionListener (this);

        menuBar.add (controlMenu);

	numberDialog = new NumberDialog (this, "How many dice?");

        // All six dice are built up front, so changing the count only swaps them in and out of the
        // panel.
        for(int i = 0; i < MAX_DICE_NUMBER; i++){
            dice[i] = new Dice (diceImage, soundClip);
        }
        setNumberDice (4);
        add (panel);
        show();
    }

    public void cbaActionPerformed(CBAEvent cbae) {
	switch (cbae.getID()) {
	    case ROLL: rollDice();                break;
            case SET_NUMBER_DICE: numberDialog.setVisible(true); break;
	    case CLOSE: shutDown();               break;
	    }
    }

    public void actionPerformed (ActionEvent ae) {
       if (ae.getSource() == rollItem)
           rollDice();
       else if (ae.getSource() == numberItem) {
           numberDialog.setVisible (true);
       } else {
           // Menu items that are not this class's own go on to CFrame's handler.
           super.actionPerformed (ae);
       }
    }

    void setNumberDice (int number) {
        int i;

        // Removes the dice shown so far, which is none on the first call since numberDice starts
        // at 0; number must lie within 0..6 to fit the dice array.
        for (i = 0; i < numberDice; i++)
            panel.remove (dice[i]);

        panel.constraints.gridwidth = 1;
		for (i=0; i < number; i++) {
	        panel.add (dice[i], i, 0);
		}
        show();

        numberDice = number;
    }

    int getNextThrow () {
        // The remainder lies in -5..5, so its absolute value plus one gives 1 to 6.
        return Math.abs (diceThrow.nextInt() % 6) + 1;
    }

    private void rollDice()
    {
        // disable stuff
        numberItem.setEnabled (false);
        rollItem.setEnabled   (false);
	// Ids 1 and 2 are ROLL and SET_NUMBER_DICE, kept off so a second roll or a count change cannot
	// start mid-roll.
	cba.setEnabled (1,false);
	cba.setEnabled (2,false);

        // Set up the throws now - to ensure a spread!
        dice[0].diceThrow = 9 * Dice.STEPS_PER_IMAGE + getNextThrow() * Dice.STEPS_PER_IMAGE;

        // Each die runs 3 to 18 steps longer than the one before, so the last die always stops
        // last; with throws 2 then 5, the counts are 27 + 6 = 33 and 33 + 15 = 48.
        for (int i = 1; i < numberDice; i++)
            dice[i].diceThrow = dice[i-1].diceThrow + getNextThrow() * Dice.STEPS_PER_IMAGE;

        // fire up a thread
        Thread moveThread = new Thread(this);
        moveThread.start();
    }

    public void run()
    {
        int i;
        int lastDice = numberDice-1;

        // keep moving the dice until they are finished
        while (dice[lastDice].diceThrow > 0) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {}
            
            for (i = 0; i <= lastDice; i++)
               dice[i].bump();
        }

        // enable stuff
        numberItem.setEnabled  (true);
        rollItem.setEnabled    (true);
	cba.setEnabled (1,true);
	cba.setEnabled (2,true);
    }
}
