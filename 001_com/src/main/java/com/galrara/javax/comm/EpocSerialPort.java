/*
 * Adapts a native serial port handle to the javax.comm SerialPort API. Each stream call checks
 * that the handle is still open before calling the native read or write. Reads poll every 50 ms
 * until data or end of stream arrives. Adding the single listener starts a daemon thread that also
 * polls every 50 ms. It sends DATA_AVAILABLE and OUTPUT_BUFFER_EMPTY when those are enabled. close
 * sets the handle to 0, which ends the watch loop and makes later stream calls fail.
 */
package com.galrara.javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.TooManyListenersException;

import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;

/**
 * A serial port of the phone, opened by EpocCommDriver. Reads and writes go to the native port;
 * a thread watches it and sends the enabled events to the listener.
 */
public class EpocSerialPort extends SerialPort
{
	private static final int KPollMillis = 50;
	/**
	 * Positive while open and 0 after close. Being volatile lets the watch thread and stream
	 * callers see the change without locking.
	 */
	private volatile int handle;
	private SerialPortEventListener listener;
	/**
	 * Set by other threads and read by the watch thread without locking. outputWritten is set by
	 * each write and cleared on the next poll.
	 */
	private boolean notifyData, notifyOutputEmpty, outputWritten;
	private Thread eventThread;

	public EpocSerialPort(String s, int i)
	{
		name = s;
		handle = i;
	}

	public void setSerialPortParams(int baud, int dataBits, int stopBits, int parity) throws UnsupportedCommOperationException
	{
		// A negative native result means the combination is refused. The exception message lists
		// the four values.
		if(_setParams(handle, baud, dataBits, stopBits, parity) < 0)
			throw new UnsupportedCommOperationException(baud + " " + dataBits + " " + stopBits + " " + parity);
	}

	public synchronized void addEventListener(SerialPortEventListener l) throws TooManyListenersException
	{
		// Only one listener is held, so a second add is refused.
		if(listener != null)
			throw new TooManyListenersException();
		listener = l;
		eventThread = new Thread("serial events " + name)
		{
			public void run()
			{
				watch();
			}
		};
		eventThread.setDaemon(true);
		eventThread.start();
	}

	private void watch()
	{
		while(handle > 0)
		{
			// Sent on every poll while bytes wait unread, not only when new ones arrive. Unread
			// data gives an event every 50 ms until the listener reads it.
			if(notifyData && _available(handle) > 0)
				listener.serialEvent(new SerialPortEvent(this, SerialPortEvent.DATA_AVAILABLE, false, true));
			if(outputWritten)
			{
				// Cleared before notifying, so several writes within one 50 ms period give at most
				// one OUTPUT_BUFFER_EMPTY.
				outputWritten = false;
				if(notifyOutputEmpty)
					listener.serialEvent(new SerialPortEvent(this, SerialPortEvent.OUTPUT_BUFFER_EMPTY, false, true));
			}
			try
			{
				Thread.sleep(KPollMillis);
			}
			catch(InterruptedException e)
			{
				return;
			}
		}
	}

	public void notifyOnDataAvailable(boolean b)
	{
		notifyData = b;
	}

	public void notifyOnOutputEmpty(boolean b)
	{
		notifyOutputEmpty = b;
	}

	// The line signals of the native port do not change, so their events never come.
	public void notifyOnBreakInterrupt(boolean b)
	{
	}

	public void notifyOnCarrierDetect(boolean b)
	{
	}

	public void notifyOnCTS(boolean b)
	{
	}

	public void notifyOnDSR(boolean b)
	{
	}

	public void notifyOnFramingError(boolean b)
	{
	}

	public void notifyOnOverrunError(boolean b)
	{
	}

	public void notifyOnParityError(boolean b)
	{
	}

	public void notifyOnRingIndicator(boolean b)
	{
	}

	public InputStream getInputStream() throws IOException
	{
		return new InputStream()
		{
			public int read() throws IOException
			{
				byte[] b = new byte[1];
				// Masking keeps the byte in 0..255, so a 0xFF byte is not mistaken for -1, the
				// end-of-stream value.
				return read(b, 0, 1) < 0 ? -1 : b[0] & 0xff;
			}

			public int read(byte[] b, int off, int len) throws IOException
			{
				if(len == 0)
					return 0;
				for(;;)
				{
					// check re-reads the handle on each pass, so closing the port during the wait
					// ends the read with an IOException.
					int n = _read(check(), b, off, len);
					// 0 from the native read means no data yet, so the loop sleeps and retries. A
					// negative result is reported as end of stream.
					if(n != 0)
						return n < 0 ? -1 : n;
					try
					{
						Thread.sleep(KPollMillis);
					}
					catch(InterruptedException e)
					{
						throw new IOException("interrupted");
					}
				}
			}

			public int available() throws IOException
			{
				return _available(check());
			}
		};
	}

	public OutputStream getOutputStream() throws IOException
	{
		return new OutputStream()
		{
			public void write(int b) throws IOException
			{
				write(new byte[] { (byte)b }, 0, 1);
			}

			public void write(byte[] b, int off, int len) throws IOException
			{
				int n = _write(check(), b, off, len);
				if(n < 0)
					throw new IOException("Write to " + name + " failed: " + n);
				// Set only after the native write succeeds. This lets the watch thread report
				// OUTPUT_BUFFER_EMPTY.
				outputWritten = true;
			}
		};
	}

	private int check() throws IOException
	{
		if(handle <= 0)
			throw new IOException(name + " is closed");
		return handle;
	}

	public synchronized void close()
	{
		// A second close does nothing, because the handle is already 0.
		if(handle > 0)
		{
			_close(handle);
			handle = 0;
			super.close();
		}
	}

	private native int _setParams(int handle, int baud, int dataBits, int stopBits, int parity);
	private native int _available(int handle);
	private native int _read(int handle, byte[] b, int off, int len);
	private native int _write(int handle, byte[] b, int off, int len);
	private native void _close(int handle);
}
