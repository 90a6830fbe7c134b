/*
 * Tests the power monitor against a fake tree of supply folders of one-line files, built in a
 * temporary folder whose root is passed through javax.power.monitor.supplies. The monitor is built
 * on the event thread, and the test gathers its text components in layout order and compares their
 * joined contents. It then rewrites some supply files and presses the first softkey, and the
 * fields must show the new values at once.
 */
package com.galrara.devnet.crystal.powermonitor;

import static com.galrara.devnet.crystal.cbademo.CBADemoTest.click;
import static com.galrara.devnet.crystal.cbademo.CBADemoTest.strip;
import static com.galrara.devnet.crystal.cbademo.CBADemoTest.waitFor;
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.TextArea;
import java.awt.TextField;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PowerMonitorTest
{
    @Rule
    public TemporaryFolder iFolder = new TemporaryFolder();

    /**
     * Writes aValue and a newline to aName/aFile under the temporary root, creating the supply
     * folder if needed; calling it again for the same file replaces the contents.
     */
    void supply(String aName, String aFile, String aValue) throws Exception
    {
        File dir = new File(iFolder.getRoot(), aName);
        dir.mkdirs();
        FileWriter w = new FileWriter(new File(dir, aFile));
        w.write(aValue + "\n");
        w.close();
    }

    /**
     * Depth-first walk that adds each TextField or TextArea in component order; it descends into
     * other containers but not into the text components themselves.
     */
    static void collect(Container aContainer, List aInto)
    {
        Component[] c = aContainer.getComponents();
        for (int i = 0; i < c.length; i++)
        {
            if (c[i] instanceof TextField || c[i] instanceof TextArea)
                aInto.add(c[i]);
            else if (c[i] instanceof Container)
                collect((Container)c[i], aInto);
        }
    }

    /**
     * Skips element 0, which the test takes to be the status TextArea, and joins the rest with
     * spaces, trimming the last one; a later TextArea in the list would fail the cast.
     */
    static String text(List aFields)
    {
        String s = "";
        for (int i = 1; i < aFields.size(); i++)
            s += ((TextField)aFields.get(i)).getText() + " ";
        return s.trim();
    }

    @Test
    public void checkStatusShowsTheSupplies() throws Exception
    {
        // A battery running low on its own, then charging from the mains.
        supply("AC", "type", "Mains");
        supply("AC", "online", "0");
        supply("BAT0", "type", "Battery");
        supply("BAT0", "present", "1");
        supply("BAT0", "status", "Discharging");
        supply("BAT0", "capacity", "8");
        supply("BAT0", "energy_now", "2000000");
        supply("BAT0", "power_now", "4000000");
        System.setProperty("javax.power.monitor.supplies", iFolder.getRoot().getPath());

        final PowerMonitor[] pm = new PowerMonitor[1];
        EventQueue.invokeAndWait(new Runnable() { public void run() { pm[0] = new PowerMonitor(); } });
        try
        {
            waitFor(pm[0], true);
            List fields = new ArrayList();
            collect(pm[0], fields);
            // 1800 agrees with energy_now over power_now, 2000000 / 4000000 = 0.5 h or 1800 s; 8
            // is the capacity and false goes with AC online being 0.
            assertEquals("1800 8 false", text(fields));
            TextArea status = (TextArea)fields.get(0);
            // The status text arrives later, so this polls up to 40 × 50 ms = 2 s while it is
            // empty.
            for (int i = 0; i < 40 && status.getText().length() == 0; i++)
                Thread.sleep(50);
            assertEquals("1800s remaining: low battery\n", status.getText());

            supply("AC", "online", "1");
            supply("BAT0", "status", "Charging");
            supply("BAT0", "capacity", "9");
            click(strip(pm[0]), 1);
            // After the click the remaining time reads -1 while charging, with capacity 9 and
            // mains online; nothing waits here, so the refresh must update the fields before click
            // returns.
            assertEquals("-1 9 true", text(fields));
        }
        finally
        {
            // Cleared so later tests do not read the temporary tree.
            System.clearProperty("javax.power.monitor.supplies");
            EventQueue.invokeAndWait(new Runnable() { public void run() { pm[0].dispose(); } });
        }
    }
}
