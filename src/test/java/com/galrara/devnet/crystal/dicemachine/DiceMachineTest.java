/*
 * Drives the dice machine through its softkey strip and the keyboard, using the click, key, strip
 * and waitFor helpers from the CBA demo test. The machine is built and disposed on the AWT event
 * thread with invokeAndWait. In between, the test waits for the frame, sets the number of dice
 * through the dialog, then rolls and polls the strip until the animation is over.
 */
package com.galrara.devnet.crystal.dicemachine;

import static com.galrara.devnet.crystal.cbademo.CBADemoTest.click;
import static com.galrara.devnet.crystal.cbademo.CBADemoTest.key;
import static com.galrara.devnet.crystal.cbademo.CBADemoTest.strip;
import static com.galrara.devnet.crystal.cbademo.CBADemoTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrara.epoc.awt.EikCommandButtonGroup;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import org.junit.Test;

public class DiceMachineTest
{
    @Test
    public void numberOfDiceThenRoll() throws Exception
    {
        // A one-element array lets the anonymous Runnable hand the machine back to the test
        // thread, since a captured local must be final and cannot be assigned.
        final DiceMachine[] dm = new DiceMachine[1];
        EventQueue.invokeAndWait(new Runnable() { public void run() { dm[0] = new DiceMachine(); } });
        EikCommandButtonGroup strip = strip(dm[0]);
        try
        {
            waitFor(dm[0], true);
            // Four dice components at start, which agrees with the dialog's list starting at 4
            // below.
            assertEquals(4, dm[0].panel.getComponentCount());

            // Number of dice: the dialog takes the softkeys (OK, Cancel); the list starts at 4,
            // Up three times picks 1, Enter presses the default OK.
            click(strip, 2);
            waitFor(dm[0].numberDialog, true);
            assertEquals("OK", strip.getText(1));
            assertEquals("Cancel", strip.getText(4));
            for (int i = 0; i < 3; i++)
                key(KeyEvent.VK_UP);
            key(KeyEvent.VK_ENTER);
            waitFor(dm[0].numberDialog, false);
            // Choosing 1 shrinks both the field and the panel to one die, and the first softkey is
            // relabelled for rolling.
            assertEquals(1, dm[0].numberDice);
            assertEquals(1, dm[0].panel.getComponentCount());
            assertEquals("Roll\nDice", strip.getText(1));

            // Roll dice (the Roll softkey): Roll and Number are off while the die turns, and it
            // stops on a whole face.
            click(strip, 1);
            // The roll starts asynchronously, so this polls up to 100 × 20 ms = 2 s for the first
            // softkey to go disabled.
            for (int i = 0; i < 100 && strip.getComponent(0).isEnabled(); i++)
                Thread.sleep(20);
            assertFalse(strip.getComponent(0).isEnabled());
            assertFalse(dm[0].numberItem.isEnabled());
            // Up to 100 × 50 ms = 5 s for the softkey to come back on, which marks the end of the
            // roll.
            for (int i = 0; i < 100 && !strip.getComponent(0).isEnabled(); i++)
                Thread.sleep(50);
            assertTrue(strip.getComponent(1).isEnabled());
            assertTrue(dm[0].rollItem.isEnabled());
            assertEquals(0, dm[0].dice[0].diceThrow);
            assertEquals(0, dm[0].dice[0].step % Dice.STEPS_PER_IMAGE);
        }
        finally
        {
            // Disposed in finally so a failed assertion still closes the window.
            EventQueue.invokeAndWait(new Runnable() { public void run() { dm[0].dispose(); } });
        }
    }
}
