/*
 * Stand-in for the serial communications platform API (javax.comm), which no registry serves:
 * only the members the project calls or implements.
 */
package javax.comm;

import java.util.TooManyListenersException;

public abstract class SerialPort extends CommPort {
	public static final int PARITY_NONE = 0;

	public abstract void setSerialPortParams(int baud, int dataBits, int stopBits, int parity) throws UnsupportedCommOperationException;
	public abstract void addEventListener(SerialPortEventListener listener) throws TooManyListenersException;
	public abstract void notifyOnDataAvailable(boolean enable);
	public abstract void notifyOnOutputEmpty(boolean enable);
	public abstract void notifyOnBreakInterrupt(boolean enable);
	public abstract void notifyOnCarrierDetect(boolean enable);
	public abstract void notifyOnCTS(boolean enable);
	public abstract void notifyOnDSR(boolean enable);
	public abstract void notifyOnFramingError(boolean enable);
	public abstract void notifyOnOverrunError(boolean enable);
	public abstract void notifyOnParityError(boolean enable);
	public abstract void notifyOnRingIndicator(boolean enable);
}
