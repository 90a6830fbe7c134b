/*
 * Part of the stand-in phone (see Device): the serial communications server behind the native
 * library "jcomm" (stubs/native/jcomm.c). It has the ports COMM::0, COMM::1 and IrCOMM::0, each
 * looped back: what is written to a port is read from it.
 * Each method is a native method of the class its name starts with; the first argument is the
 * object it was called on.
 */
package device;

import java.io.ByteArrayOutputStream;

public class Comm {
	private static final int KErrNotFound = -1, KErrArgument = -6, KErrInUse = -14;
	private static final String[] KPorts = { "COMM::0", "COMM::1", "IrCOMM::0" };
	private static final Port[] cPorts = new Port[KPorts.length];

	private static class Port {
		int iIndex;
		ByteArrayOutputStream iLoop = new ByteArrayOutputStream();
	}

	/** Reports the ports to the driver. */
	public static int EpocCommDriver_init(Object self) {
		for (int i = 0; i < KPorts.length; i++)
			Device.call(self, "addSerialPort", new Object[] { KPorts[i] });
		return Device.add(self);
	}

	public static synchronized int EpocCommDriver_openSerialPort(Object self, int driver, String name) {
		for (int i = 0; i < KPorts.length; i++) {
			if (KPorts[i].equals(name)) {
				if (cPorts[i] != null) return KErrInUse;
				cPorts[i] = new Port();
				cPorts[i].iIndex = i;
				return Device.add(cPorts[i]);
			}
		}
		return KErrNotFound;
	}

	public static int EpocSerialPort_setParams(Object self, int port, int baud, int dataBits, int stopBits, int parity) {
		return baud > 0 && dataBits >= 5 && dataBits <= 8 && stopBits >= 1 && stopBits <= 2 && parity >= 0 && parity <= 4 ? 0 : KErrArgument;
	}

	public static int EpocSerialPort_available(Object self, int port) {
		Port p = (Port)Device.get(port);
		if (p == null) return 0;
		synchronized (p) {
			return p.iLoop.size();
		}
	}

	/** @return the bytes read, 0 when none are waiting, -1 when the port is closed. */
	public static int EpocSerialPort_read(Object self, int port, byte[] b, int off, int len) {
		Port p = (Port)Device.get(port);
		if (p == null) return -1;
		synchronized (p) {
			byte[] all = p.iLoop.toByteArray();
			int n = Math.min(len, all.length);
			System.arraycopy(all, 0, b, off, n);
			p.iLoop.reset();
			p.iLoop.write(all, n, all.length - n);
			return n;
		}
	}

	public static int EpocSerialPort_write(Object self, int port, byte[] b, int off, int len) {
		Port p = (Port)Device.get(port);
		if (p == null) return KErrNotFound;
		synchronized (p) {
			p.iLoop.write(b, off, len);
		}
		return len;
	}

	public static synchronized void EpocSerialPort_close(Object self, int port) {
		Port p = (Port)Device.get(port);
		if (p != null) cPorts[p.iIndex] = null;
		Device.remove(port);
	}
}
