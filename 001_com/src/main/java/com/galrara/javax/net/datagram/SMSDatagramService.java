/*
 * Sends datagrams as SMS through a session taken from SMSSession.getSession on construction and
 * released in close. A send checks the datagram's address type, then the session, and fails with
 * IOException after close. Both receive methods always throw. Both lengths report 140.
 */
package com.galrara.javax.net.datagram;

import java.io.IOException;

import javax.net.datagram.Address;
import javax.net.datagram.AddressNotSupportedException;
import javax.net.datagram.Datagram;
import javax.net.datagram.DatagramService;

/**
 * Sends datagrams as SMS messages through the shared SMSSession. Receiving is not supported.
 */
public class SMSDatagramService extends DatagramService
{
    private static final int KMaximumLength = 140;
    private final SMSAddress iAddress;
    private SMSSession iSession;

    public SMSDatagramService(SMSAddress aAddress) throws IOException
    {
        iAddress = aAddress;
        iSession = SMSSession.getSession();
    }

    public void send(Datagram aData) throws AddressNotSupportedException, IOException
    {
        // The address checked is the datagram's own, not this service's iAddress.
        if (!(aData.getAddress() instanceof SMSAddress))
        {
            throw new AddressNotSupportedException("Not an SMS address: " + aData.getAddress());
        }
        session().send(aData);
    }

    public void receive(Datagram aData) throws IOException
    {
        throw new IOException("SMS messages cannot be received");
    }

    public void receive(Datagram aData, int aTimeout) throws IOException
    {
        receive(aData);
    }

    public int getNominalLength()
    {
        return KMaximumLength;
    }

    public int getMaximumLength()
    {
        return KMaximumLength;
    }

    public synchronized void close()
    {
        // A null session marks the service as closed, so a second close releases nothing.
        if (iSession != null)
        {
            iSession.releaseSession();
            iSession = null;
        }
    }

    public Address getAddress()
    {
        return iAddress;
    }

    /**
     * Reads iSession under the same lock as close. The send itself runs after the lock is
     * released.
     */
    private synchronized SMSSession session() throws IOException
    {
        if (iSession == null)
        {
            throw new IOException("Service closed");
        }
        return iSession;
    }
}
