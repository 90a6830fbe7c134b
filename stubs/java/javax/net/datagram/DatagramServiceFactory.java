/*
 * Stand-in for the datagram platform API (javax.net.datagram; the project holds only
 * DatagramService), which no registry serves: only the members the project calls or implements.
 */
package javax.net.datagram;

import java.io.IOException;

import com.galrara.javax.net.datagram.SMSAddress;
import com.galrara.javax.net.datagram.SMSDatagramService;

/**
 * Chooses the service by the address scheme: sms:// is the platform's SMS service, udp:// and
 * wdpsms:// are HostDatagramService. A string without a scheme is a natural name, resolved to an
 * SMS address by the name service named by the system property javax.net.datagram.nameservice
 * (default com.galrara.javax.net.datagram.AddressbookNameService).
 */
class DatagramServiceFactory {
	static DatagramService getService(Address address) throws AddressNotSupportedException, IOException {
		return create(address, false);
	}

	static DatagramService getServerService(Address address) throws AddressNotSupportedException, IOException {
		return create(address, true);
	}

	private static DatagramService create(Address address, boolean server) throws AddressNotSupportedException, IOException {
		if (address instanceof HostAddress) return new HostDatagramService((HostAddress)address, server);
		if (address instanceof SMSAddress) {
			if (server) throw new AddressNotSupportedException("SMS can only be sent: " + address);
			try {
				return new SMSDatagramService((SMSAddress)address);
			} catch (LinkageError e) {
				throw new IOException("SMS service not available: " + e);
			}
		}
		throw new AddressNotSupportedException("" + address);
	}

	static Address doParseAddress(String s) throws MalformedAddressException, AddressNotSupportedException {
		int i = s.indexOf("://");
		if (i < 0) {
			Address a;
			try {
				DatagramNameService ns = (DatagramNameService)Class.forName(System.getProperty("javax.net.datagram.nameservice", "com.galrara.javax.net.datagram.AddressbookNameService")).newInstance();
				a = ns.lookupService(s, "SMS");
			} catch (ReflectiveOperationException e) {
				throw new AddressNotSupportedException("no name service: " + e);
			}
			if (a == null) throw new MalformedAddressException("unknown name: " + s);
			return a;
		}
		String scheme = s.substring(0, i), rest = s.substring(i + 3);
		if (scheme.equals("sms")) return new SMSAddress(rest);
		if (!scheme.equals("udp") && !scheme.equals("wdpsms")) throw new AddressNotSupportedException(s);
		int c = rest.lastIndexOf(':');
		try {
			return c < 0 ? new HostAddress(scheme, rest, 0) : new HostAddress(scheme, rest.substring(0, c), Integer.parseInt(rest.substring(c + 1)));
		} catch (NumberFormatException e) {
			throw new MalformedAddressException(s);
		}
	}
}
