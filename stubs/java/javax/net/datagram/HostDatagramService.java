/*
 * Stand-in for the datagram platform API (javax.net.datagram; the project holds only
 * DatagramService), which no registry serves: only the members the project calls or implements.
 */
package javax.net.datagram;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

/** The udp:// and wdpsms:// services over this machine's UDP sockets (see HostAddress). */
class HostDatagramService extends DatagramService {
	private DatagramSocket iSocket;
	private HostAddress iAddress;

	HostDatagramService(HostAddress address, boolean server) throws IOException {
		iAddress = address;
		iSocket = server ? new DatagramSocket(address.socketAddress()) : new DatagramSocket();
	}

	public void send(Datagram data) throws AddressNotSupportedException, IOException {
		if (!(data.getAddress() instanceof HostAddress) || !((HostAddress)data.getAddress()).iScheme.equals(iAddress.iScheme))
			throw new AddressNotSupportedException("not a " + iAddress.iScheme + " address: " + data.getAddress());
		iSocket.send(new DatagramPacket(data.getData(), data.getOffset(), data.getLength(), ((HostAddress)data.getAddress()).socketAddress()));
	}

	public void receive(Datagram data) throws IOException {
		receive(data, 0);
	}

	public void receive(Datagram data, int timeout) throws IOException {
		DatagramPacket p = new DatagramPacket(data.getData(), data.getOffset(), data.getLength());
		iSocket.setSoTimeout(timeout);
		iSocket.receive(p);
		data.setLength(p.getLength());
		InetSocketAddress from = (InetSocketAddress)p.getSocketAddress();
		data.setAddress(new HostAddress(iAddress.iScheme, iAddress.iScheme.equals("udp") ? from.getAddress().getHostAddress() : iAddress.iHost, from.getPort()));
	}

	public int getNominalLength() { return getMaximumLength(); }
	public int getMaximumLength() { return iAddress.iScheme.equals("udp") ? 1472 : 140; }
	public void close() { iSocket.close(); }
	public Address getAddress() { return iAddress; }
}
