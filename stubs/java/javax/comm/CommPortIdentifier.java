/*
 * Stand-in for the serial communications platform API (javax.comm), which no registry serves:
 * only the members the project calls or implements.
 */
package javax.comm;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The registry of ports. On first use it loads and initializes the driver named by the system
 * property javax.comm.driver (default com.galrara.javax.comm.EpocCommDriver); the driver
 * registers its ports with addPortName. A driver that fails to load, a missing native library
 * included, leaves no ports.
 */
public class CommPortIdentifier {
	private static Vector cPorts;
	private String iName;
	private int iType;
	private CommDriver iDriver;
	private CommPort iPort;

	private CommPortIdentifier(String name, int type, CommDriver driver) {
		iName = name;
		iType = type;
		iDriver = driver;
	}

	private static synchronized Vector ports() {
		if (cPorts == null) {
			cPorts = new Vector();
			try {
				CommDriver d = (CommDriver)Class.forName(System.getProperty("javax.comm.driver", "com.galrara.javax.comm.EpocCommDriver")).newInstance();
				d.initialize();
			} catch (Throwable e) {
				System.err.println("javax.comm: no driver: " + e);
			}
		}
		return cPorts;
	}

	public static Enumeration getPortIdentifiers() {
		return ((Vector)ports().clone()).elements();
	}

	public static CommPortIdentifier getPortIdentifier(String name) throws NoSuchPortException {
		Vector v = ports();
		for (int i = 0; i < v.size(); i++) {
			CommPortIdentifier id = (CommPortIdentifier)v.elementAt(i);
			if (id.iName.equals(name)) return id;
		}
		throw new NoSuchPortException(name);
	}

	public static void addPortName(String name, int type, CommDriver driver) {
		cPorts.addElement(new CommPortIdentifier(name, type, driver));
	}

	public String getName() { return iName; }

	/** Opens the port through its driver; one owner at a time. */
	public synchronized CommPort open(String owner, int timeout) throws PortInUseException {
		if (iPort != null) throw new PortInUseException(iName);
		iPort = iDriver.getCommPort(iName, iType);
		if (iPort == null) throw new PortInUseException(iName + " cannot be opened");
		return iPort;
	}

	static void released(CommPort port) {
		Vector v = ports();
		for (int i = 0; i < v.size(); i++) {
			CommPortIdentifier id = (CommPortIdentifier)v.elementAt(i);
			synchronized (id) {
				if (id.iPort == port) id.iPort = null;
			}
		}
	}
}
