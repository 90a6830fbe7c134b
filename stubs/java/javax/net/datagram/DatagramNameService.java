/*
 * Stand-in for the datagram platform API (javax.net.datagram; the project holds only
 * DatagramService), which no registry serves: only the members the project calls or implements.
 */
package javax.net.datagram;

/** Resolves a natural name, such as a person's name, to datagram addresses of a service. */
public abstract class DatagramNameService {
	protected abstract Address lookupService(String naturalAddress, String service) throws AddressNotSupportedException, MalformedAddressException;
	protected abstract Address[] lookupAllServices(String naturalAddress, String service) throws AddressNotSupportedException, MalformedAddressException;
}
