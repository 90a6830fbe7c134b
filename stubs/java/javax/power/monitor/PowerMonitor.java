/*
 * Stand-in for the power monitor of the phone platform API (javax.power.monitor), which no
 * registry serves: only the members the project calls. The device is this host: the supplies
 * the kernel lists in /sys/class/power_supply (the system property javax.power.monitor.supplies
 * names another folder of that layout). A host without a battery runs on external power.
 */
package javax.power.monitor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * The host's battery level (percent), its estimated seconds remaining (-1 when there is no
 * estimate: no battery, or not discharging) and whether external power is in use. Listeners get
 * a warning once when the battery runs low without external power; the supplies are checked
 * every minute.
 */
public class PowerMonitor {
	private static final int KLowLevel = 10;
	private static PowerMonitor cInstance;
	private Vector iListeners = new Vector();
	private boolean iWarned;

	public static synchronized PowerMonitor getInstance() {
		if (cInstance == null)
			cInstance = new PowerMonitor();
		return cInstance;
	}

	protected PowerMonitor() {
	}

	public synchronized void addPowerMonitorListener(PowerMonitorListener aListener) {
		iListeners.addElement(aListener);
		if (iListeners.size() == 1) {
			new Timer(true).schedule(new TimerTask() {
				public void run() {
					checkWarning();
				}
			}, 0, 60000);
		}
	}

	public int getEstimatedSecondsRemaining() {
		File battery = battery();
		if (battery == null || !"Discharging".equals(read(battery, "status")))
			return -1;
		long now = number(battery, "energy_now"), rate = number(battery, "power_now");
		if (now < 0 || rate <= 0) {
			now = number(battery, "charge_now");
			rate = number(battery, "current_now");
		}
		return (now < 0 || rate <= 0) ? -1 : (int) (now * 3600 / rate);
	}

	public int getBatteryLevel() {
		File battery = battery();
		return battery == null ? 0 : (int) number(battery, "capacity");
	}

	public boolean usingExternalPowerSource() {
		File battery = battery();
		if (battery == null || !"Discharging".equals(read(battery, "status")))
			return true;
		File[] supplies = supplies();
		for (int i = 0; i < supplies.length; i++)
			if (!"Battery".equals(read(supplies[i], "type")) && number(supplies[i], "online") == 1)
				return true;
		return false;
	}

	private void checkWarning() {
		boolean low = !usingExternalPowerSource() && getBatteryLevel() <= KLowLevel;
		if (low && !iWarned) {
			int remaining = getEstimatedSecondsRemaining();
			Vector listeners = (Vector) iListeners.clone();
			for (int i = 0; i < listeners.size(); i++)
				((PowerMonitorListener) listeners.elementAt(i)).powerWarning(remaining, PowerWarningType.LOW);
		}
		iWarned = low;
	}

	private static File[] supplies() {
		File[] supplies = new File(System.getProperty("javax.power.monitor.supplies", "/sys/class/power_supply")).listFiles();
		return supplies == null ? new File[0] : supplies;
	}

	/** The first battery that is present, or null. */
	private static File battery() {
		File[] supplies = supplies();
		for (int i = 0; i < supplies.length; i++)
			if ("Battery".equals(read(supplies[i], "type")) && number(supplies[i], "present") != 0)
				return supplies[i];
		return null;
	}

	/** A value of a supply, or null when it has none. */
	private static String read(File aSupply, String aName) {
		try {
			BufferedReader in = new BufferedReader(new FileReader(new File(aSupply, aName)));
			try {
				String value = in.readLine();
				return value == null ? null : value.trim();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/** A number of a supply, or -1 when it has none. */
	private static long number(File aSupply, String aName) {
		try {
			return Long.parseLong(read(aSupply, aName));
		} catch (Exception e) {
			return -1;
		}
	}
}
