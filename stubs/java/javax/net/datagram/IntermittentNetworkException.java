/*
 * Stand-in for the datagram platform API (javax.net.datagram; the project holds only
 * DatagramService), which no registry serves: only the members the project calls or implements.
 */
package javax.net.datagram;

public class IntermittentNetworkException extends java.io.IOException {
}
