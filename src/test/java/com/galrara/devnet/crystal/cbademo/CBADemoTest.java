/*
 * Tests the CBADemo softkey strip by clicking its keys with synthetic mouse events and pressing
 * real keys with Robot, waiting for the event queue or for a window to show or hide before each
 * check. The first test walks every softkey and the About dialog; the second checks where the
 * default goes when Close is disabled.
 */
package com.galrara.devnet.crystal.cbademo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrara.epoc.awt.EikCommandButtonGroup;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import org.junit.Test;

public class CBADemoTest
{
    /** The softkey strip of a frame. */
    public static EikCommandButtonGroup strip(Window aFrame)
    {
        // Searches only the frame's direct children and fails the test when no strip is among
        // them.
        Component[] c = aFrame.getComponents();
        for (int i = 0; i < c.length; i++)
            if (c[i] instanceof EikCommandButtonGroup)
                return (EikCommandButtonGroup)c[i];
        throw new AssertionError("no softkeys");
    }

    /** Clicks softkey aButton (1 to 4) of the strip, as the mouse does. */
    public static void click(final EikCommandButtonGroup aStrip, final int aButton) throws Exception
    {
        // Posted, not waited for: a handler that shows a modal window would not return until it
        // closes; idle() then waits for the queue.
        EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                // Softkey n is child n-1; the click lands at (5,5) inside the key with a click
                // count of 1.
                Component key = aStrip.getComponent(aButton - 1);
                key.dispatchEvent(new MouseEvent(key, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
            }
        });
        idle();
    }

    public static void idle() throws Exception
    {
        // An empty task: once it runs, every event queued before it has been dispatched.
        EventQueue.invokeAndWait(new Runnable() { public void run() {} });
    }

    /** Presses a key as the user does; a modal dialog blocks the strip for the mouse. */
    public static void key(int aKeyCode) throws Exception
    {
        // Robot events reach whichever window has the keyboard focus.
        Robot robot = new Robot();
        robot.keyPress(aKeyCode);
        robot.keyRelease(aKeyCode);
        robot.waitForIdle();
    }

    public static void clickOn(Window aWindow) throws Exception
    {
        Robot robot = new Robot();
        java.awt.Point p = aWindow.getLocationOnScreen();
        // 20 pixels in from the left edge, half way down.
        robot.mouseMove(p.x + 20, p.y + aWindow.getHeight() / 2);
        robot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
        Thread.sleep(200);
    }

    public static void waitFor(Component aWindow, boolean aVisible) throws Exception
    {
        // At most 100 polls of 50 ms, 5 s, before the assertion; then 200 ms more before the next
        // step.
        for (int i = 0; i < 100 && aWindow.isShowing() != aVisible; i++)
            Thread.sleep(50);
        assertEquals(aVisible, aWindow.isShowing());
        Thread.sleep(200);
    }

    @Test
    public void softkeys() throws Exception
    {
        final CBADemo[] demo = new CBADemo[1];
        EventQueue.invokeAndWait(new Runnable() { public void run() { demo[0] = new CBADemo(); } });
        EikCommandButtonGroup strip = strip(demo[0]);
        Field f = CBADemo.class.getDeclaredField("cba");
        f.setAccessible(true);
        // Read by reflection only to query getDefaultButton.
        com.galrara.devnet.crystal.awt.CBAHandler cba = (com.galrara.devnet.crystal.awt.CBAHandler)f.get(demo[0]);
        f = CBADemo.class.getDeclaredField("popUp");
        f.setAccessible(true);
        Window popUp = (Window)f.get(demo[0]);
        try
        {
            waitFor(demo[0], true);
            assertEquals("Show\nPopUp", strip.getText(1));

            // Show PopUp: the pop-up has its own strip, Close only; F4 closes it and gives the
            // demo's softkeys back.
            click(strip, 1);
            waitFor(popUp, true);
            // While the pop-up shows, the strip holds its keys: Close on 4, nothing on 1.
            assertEquals("Close", strip.getText(4));
            assertEquals("", strip.getText(1));
            key(KeyEvent.VK_F4);
            waitFor(popUp, false);
            assertEquals("Show\nPopUp", strip.getText(1));

            // Disable/Enable Close
            click(strip, 2);
            // Child 3 is softkey 4, Close.
            assertFalse(strip.getComponent(3).isEnabled());
            assertEquals("Enable\nClose", strip.getText(2));
            click(strip, 2);
            assertTrue(strip.getComponent(3).isEnabled());
            assertEquals("Disable\nClose", strip.getText(2));

            // Cycle Default: 1, 2, 3, 4, none, 1; Enter presses the default button.
            int[] cycle = {2, 3, 4, -1, 1};
            for (int i = 0; i < cycle.length; i++)
            {
                click(strip, 3);
                // -1 stands for no default button; the default started at 1.
                assertEquals(cycle[i], cba.getDefaultButton());
            }
            // No window manager gives the focus back to the frame here: a click does.
            clickOn(demo[0]);
            // The default is back at 1, Show PopUp, so Enter opens the pop-up and a second Enter
            // closes it.
            key(KeyEvent.VK_ENTER);
            waitFor(popUp, true);
            key(KeyEvent.VK_ENTER);
            waitFor(popUp, false);

            // File > About shows the demo's text with a Close softkey, which F4 presses.
            final java.awt.MenuItem about = demo[0].getMenuBar().getMenu(0).getItem(0);
            EventQueue.invokeLater(new Runnable() { public void run() {
                about.dispatchEvent(new java.awt.event.ActionEvent(about, java.awt.event.ActionEvent.ACTION_PERFORMED, "About")); } });
            // The first window the frame owns is taken as the About dialog.
            Window aboutDialog = demo[0].getOwnedWindows()[0];
            waitFor(aboutDialog, true);
            // Its first component must be a label with the first line of Version.DIALOG_TEXT.
            assertEquals(Version.DIALOG_TEXT[0], ((java.awt.Label)((java.awt.Container)aboutDialog).getComponent(0)).getText());
            assertEquals("Close", strip.getText(4));
            key(KeyEvent.VK_F4);
            waitFor(aboutDialog, false);
        }
        finally
        {
            // Disposed on the event thread even when a check fails.
            EventQueue.invokeAndWait(new Runnable() { public void run() { demo[0].dispose(); } });
        }
    }

    /** Disabling Close while it is the default makes Disable/Enable Close the default, and it stays so. */
    @Test
    public void disablingTheDefaultCloseMovesTheDefault() throws Exception
    {
        final CBADemo[] demo = new CBADemo[1];
        EventQueue.invokeAndWait(new Runnable() { public void run() { demo[0] = new CBADemo(); } });
        EikCommandButtonGroup strip = strip(demo[0]);
        try
        {
            waitFor(demo[0], true);
            // Three presses of Cycle Default move the default from 1 to 4, Close.
            for (int i = 0; i < 3; i++)
                click(strip, 3);
            click(strip, 2);
            assertFalse(strip.getComponent(3).isEnabled());
            clickOn(demo[0]);
            // Enter presses the new default, Disable/Enable Close, which enables Close again.
            key(KeyEvent.VK_ENTER);
            assertTrue(strip.getComponent(3).isEnabled());
            key(KeyEvent.VK_ENTER);
            // A second Enter disables it again, so the default stayed on softkey 2.
            assertFalse(strip.getComponent(3).isEnabled());
        }
        finally
        {
            EventQueue.invokeAndWait(new Runnable() { public void run() { demo[0].dispose(); } });
        }
    }
}
