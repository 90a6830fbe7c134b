package javax.net.datagram;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.BindException;

/**
 * Provides datagram service.<br>
 * For a datagram oriented protocol<br>
 * The <code>DatagramService</code> class can be used for both<br>
 * client and server end sockets.  Which end is which depends on<br>
 * how the socket is created.<br>
 * A client end socket should be created using
 * <code>getService()</code>,
 * which attempts to connect to a remote host.
 * A server end socket should be created using
 * <code>getServerService()</code>,
 * which attempts to listen for clients on the local host.<br>
 * All datagram protocols are bidirectional so data may be sent
 * or received using both client and server (request/response style).
 */
public abstract class DatagramService {

	/**
	 * Protected, so only subclasses are instantiated. Callers get instances through getService or
	 * getServerService, and DatagramServiceFactory chooses the concrete subclass.
	 */
	protected DatagramService() {
	}

	/**
	 * Creates a client end datagram socket and attempts to connect
	 * to the remote host <code>address</code>
	 * @param address address for this service to connect to.
	 * @return DatagramService
	 * @throws IntermittentNetworkException If a network error has occurred.
	 * @throws AddressNotSupportedException If the address type is not supported.
	 * @throws IOException If an i/o error has occurred.
	 */
	public static DatagramService getService (Address address) throws IntermittentNetworkException, AddressNotSupportedException, IOException {
		// This is only a static entry point for the client end. All creation logic, including any
		// checks on the address, lives in DatagramServiceFactory.
		return DatagramServiceFactory.getService(address);
	}

	/**
	 * Creates a server end datagram socket, listens for clients on 
	 * the local host address <code>address</code>
	 * @param address server's local address
	 * @return DatagramService
	 * @throws IntermittentNetworkException If a network error has occurred.
	 * @throws AddressNotSupportedException If the address type is not supported.
	 * @throws BindException If local address or port is unavailable.
	 * @throws IOException If an i/o error has occurred.
	 */
	public static DatagramService getServerService (Address address) throws IntermittentNetworkException, AddressNotSupportedException, BindException, IOException {
		// This is the server end counterpart of getService. BindException is declared because
		// binding the local address or port can fail.
		return DatagramServiceFactory.getServerService(address);
	}


	/**
	 * Provides an address given a string representation of same.
	 * @param str string representation of the address.
	 * @return Address primitive address type.
	 * @throws MalformedAddressException If string cannot be parsed into an address.
	 * @throws AddressNotSupportedException If address could be parsed but is not supported by this implementation.
	 */
	public static Address parseAddress (String str) throws MalformedAddressException, AddressNotSupportedException {
		// Parsing belongs entirely to the factory's doParseAddress, so the accepted string formats
		// are whatever the factory supports.
		return DatagramServiceFactory.doParseAddress(str);
	}


	/**
	 * Sends the Datagram with destination address as in Datagram.
	 * This is also for a client send to indicated server.
	 * @param data to send
	 * @throws AddressNotSupportedException If address type is not supported
	 * @throws IntermittentNetworkException If an intermittent network error has occurred.
	 * @throws InterruptedIOException If the
	 * <code>DatagramService.close()</code> method is called, or another thread has been pending on this socket read operation prior to this method being called..
	 * @throws IOException If an i/o error has occurred
	 */
	public abstract void send (Datagram data) throws AddressNotSupportedException, IntermittentNetworkException, InterruptedIOException, IOException;
	
	/**
	 * Receives a datagram
	 * This is also for server socket that will not know which client would send to it.
	 * Datagram size to be up to maximum size allowed.
	 * @param data datagram to receive into
	 * @throws AddressNotSupportedException If address type is not supported
	 * @throws IntermittentNetworkException If an intermittent network error has occurred.
	 * @throws IOException If an i/o error has occurred
	 */
	public abstract void receive (Datagram data) throws AddressNotSupportedException, IntermittentNetworkException, IOException;

	/**
	 * Receives a datagram with a specified timeout
	 * This is also for server socket that will not know which client would send to it.
	 * Datagram size to be up to maximum size allowed.
	 * @param data datagram to receive into
	 * @param timeout timeout in milliseconds.
	 * If an interruption occurs, data may contain a partial datagram.
	 * If timeout value is zero, then the call should not block and no message is reported.
	 * @throws IntermittentNetworkException If an intermittent network error has occurred.
	 * @throws AddressNotSupportedException If address type is not supported
	 * @throws InterruptedIOException If the timeout has elapsed without receiving a byte
	 * or the <code>DatagramService.close()</code> method is called,
	 * or another thread has been pending on this socket read operation prior to this method being called..
	 * @throws IOException If an i/o error has occurred.
	 */
	public abstract void receive (Datagram data, int timeout) throws IntermittentNetworkException, AddressNotSupportedException, InterruptedIOException, IOException;

	/**
	 * Returns the nominal datagram length
	 * @return int nominal datagram length
	 * @throws IOException If an i/o error has occurred.
	 */
	public abstract int getNominalLength () throws IOException;

	/**
	 * Returns the maximum length supported
	 * @return int maximum datagram length
	 * @throws IOException If an i/o error has occurred.
	 */
	public abstract int getMaximumLength () throws IOException;

	
	/**
	 * Close socket, will result in both input and output streams being closed.
	 * If there is a pending blocking socket operation, it should also be
	 * terminated resulting in a InterruptedIOException.
	 * @exception IOException If an I/O error occurs when closing the socket.
	 */
	public abstract void close () throws IOException;
	
	/**
	 * Returns the <code>Address</code> of this service.
	 * @throws IOException If an i/o error has occurred.
	 */
	public abstract Address getAddress () throws IOException;
}
