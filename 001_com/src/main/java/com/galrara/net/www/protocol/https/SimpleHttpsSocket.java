package com.galrara.net.www.protocol.https;

import com.galrara.config.JavaPhoneConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * A simple https socket wrapping its inputstream and outputstream.
 *
 */
final class SimpleHttpsSocket
{
	/**
	 * The native library loads once, at class initialisation. If it is missing, the class cannot
	 * be used at all.
	 */
	static
	{
		System.loadLibrary("jhttps");
	}
	
	/** Default Port */
	private static final int DEFAULT_PORT = 443;
		
	/**
	 * Zero means not open. connect stores a positive native handle, and close resets it to zero.
	 */
	private int handle;
	/**
	 * {@inheritDoc}
	 */
	public void finalize()
	{
		// Releases the native handle if the owner never closed it. A second close is harmless
		// because of the zero check.
		close();
	}
	/**
	 * Opens a connection to the peer.
	 *
	 * @param aURL The destination peer's information
	 * @exception IOException If there was an error creating a socket
	 * @exception SecurityException If the caller is not allowed to open a socket to the given destination.
	 */
	void connect(final URL aURL) throws IOException,SecurityException,UnknownHostException
	{
		// The security check runs before any DNS lookup.
		JavaPhoneConfig.checkSecurity();
		InetAddress inetAddr = InetAddress.getByName(aURL.getHost());
		// Generate an integer which contains the Internet Address, and convert to big endian
		int ip =0;
		int port     = aURL.getPort();
		// -1 means the URL has no explicit port.
		if (port == -1)
		{
			port=DEFAULT_PORT;
		}
		
		final byte address[] = inetAddr.getAddress();
		
		// Only 4-byte IPv4 addresses reach the native side; 16-byte IPv6 addresses are rejected.
		if (address.length == 4)
		{
			for(int i=0; i < 4; i++)
			{
				ip = (ip << 8) | ( address[i] & 0xff );
			}
			
		} else {
			
			throw new IOException("SimpleHttpsSocket Unexpected Address " + inetAddr);
			
		}
		
		int node = _connect(ip,port);
		
		// Zero or negative from the native connect means failure, and the handle is left
		// unchanged.
		if (node <= 0)
		{
			throw new IOException("SimpleHttpsSocket Could not connect to " + aURL);					
		}
		
		handle = node;
		
	}
	/**
	 * Closes this socket.
	 */
	void close()
	{
		if (handle != 0)
		{
			_close(handle);
			handle = 0;
		}
	}
	/**
	 * Return an input stream for this socket.
	 *
	 * @return an input stream for reading bytes from this socket.
	 * @exception IOException if an I/O error occurs when creating the
	 *		  input stream.
	 */
	InputStream getInputStream() throws IOException
	{
		return new SimpleHttpsInputStream(this);
	}
	/**
	 * Return an output stream for this socket.
	 *
	 * @return an output stream for writing bytes to this socket.
	 * @exception IOException if an I/O error occurs when creating the
	 *		  output stream.
	 */
	OutputStream getOutputStream() throws IOException
	{
		return new SimpleHttpsOutputStream(this);
	}
	/**
	 * Receives bytes from the socket.
	 *
	 * @param buffer destination array for received data
	 * @param offset index within buffer where data should be put first
	 * @param length size of receive data.
	 * @return the result of the native read
	 */
	int read(final byte buffer[],final int offset, final int length) throws IOException
	{
		int result;
		if (handle == 0)
		{
			throw new IOException("SimpleHttpsSocket is not open");
		}
		else
		{
			result = _read(handle,buffer,offset,length);
		}
		return result;
	}
	/**
	 * This method writes bytes to the socket.
	 *
	 * @param offset offset within buffer of data
	 * @param length of data
	 * @param buffer input data
	 */
	void write(final byte buffer[], final int offset, final int length) throws IOException
	{
		if (handle == 0)
		{
			throw new IOException("SimpleHttpsSocket is not open");
		}
		else
		{
			// A negative native result is an error.
			if (_write(handle,buffer,offset,length) < 0)
			{
				throw new IOException("SimpleHttpsSocket write failed");
			}
		}
	}
	private native int  _connect(final int aHost, final int aPort);
	private native int _close(final int handle);
	private native int  _read(final int handle,final byte buffer[],final int offset, final int length);
	private native int  _write(final int handle, final byte[] buffer, final int offset, final int length);
}
