/*
 * Stand-in for the datagram platform API (javax.net.datagram; the project holds only
 * DatagramService), which no registry serves: only the members the project calls or implements.
 */
package javax.net.datagram;

public class Datagram {
	private byte[] iData;
	private int iOffset, iLength;
	private Address iAddress;

	public Datagram(byte[] data) { this(data, null); }
	public Datagram(byte[] data, Address address) {
		iData = data;
		iLength = data.length;
		iAddress = address;
	}
	public byte[] getData() { return iData; }
	public int getOffset() { return iOffset; }
	public int getLength() { return iLength; }
	public void setLength(int length) { iLength = length; }
	public Address getAddress() { return iAddress; }
	void setAddress(Address address) { iAddress = address; }
}
