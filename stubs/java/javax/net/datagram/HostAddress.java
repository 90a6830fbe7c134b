/*
 * Stand-in for the datagram platform API (javax.net.datagram; the project holds only
 * DatagramService), which no registry serves: only the members the project calls or implements.
 */
package javax.net.datagram;

/**
 * A udp:// or wdpsms:// address on this machine. WDP over SMS has no network here, so a
 * wdpsms://number:port address is looped back to UDP port "port" of 127.0.0.1.
 */
class HostAddress implements Address {
	final String iScheme, iHost;
	final int iPort;

	HostAddress(String scheme, String host, int port) {
		iScheme = scheme;
		iHost = host;
		iPort = port;
	}
	java.net.InetSocketAddress socketAddress() {
		return new java.net.InetSocketAddress(iScheme.equals("udp") ? iHost : "127.0.0.1", iPort);
	}
	public String toString() { return iScheme + "://" + iHost + ":" + iPort; }
}
