package com.galrara.javax.net.datagram;

import com.galrara.config.JavaPhoneConfig;

import java.io.IOException;

import javax.net.datagram.Datagram;

/**
 * An SMSSession object represents the single shared native SMS session. 
 * Close it with releaseSession()
 */
class SMSSession
{
    /**
     * Performs the security check. Constructor disabled, 
     * use getSession() instead.
     * getSession() and releaseSession() guarantee the native session is 
     * only opened once. 
     */
    private SMSSession()
    {
        // The check runs only when a new shared instance is built, because getSession reuses an
        // existing one.
        JavaPhoneConfig.checkSecurity();
    }

    private static SMSSession cSession = null;
    
    /**
     * Returns the shared SMSSession object.
     */
    static synchronized SMSSession getSession() throws IOException
    {
        if (cSession == null)
        {
            cSession = new SMSSession();
            cSession.ensureConnected();
        }
        // Every getSession must be matched by exactly one releaseSession, or the native session is
        // never closed.
        ++iRefCount;
        return cSession;
    }
    
    // reference count the number of SMSSession users. This allows
    // multiple users but only one native object.
    private static int iRefCount = 0;
    static final int KErrOutOfMemory = -4;      // native out-of-memory error code
    /*
     * Native session handle.
     * Zero when no session is open.
     */
    private static int iNativeSession = 0;
	
    /**
     * Frees the native session if the caller is the
     * last owner of this instance. This method must be called when it is
     * no longer needed.
     */
    void releaseSession()
    {
        synchronized (SMSSession.class)
        {
            --iRefCount;
            if (iRefCount == 0) 
            {
                // At zero the native session is closed and the instance dropped, so the next
                // getSession builds a new one and repeats the security check.
                ensureClosed();
                cSession = null;
            }
        }
    }


    /**
     * Ensures that there is a native session open and ready to use.
     */
    private synchronized void ensureConnected() throws IOException
    {
        // Zero means closed, including after an error. send calls this every time, so it reopens
        // transparently.
        if (iNativeSession == 0)
        {
            iNativeSession = checkNativeResult(_createAndOpen());
        }
    }
    
    /**
     * Explicitly close the session. This saves the memory taken up 
     * by the native object
     * and forces any further accesses to open a new native session. This code 
     * is called when the last SMSSession is released.
     */
    private synchronized void ensureClosed()
    {
        if (iNativeSession != 0)
        {
            _closeAndDestroy(iNativeSession);
            // Resetting to zero makes repeated calls harmless and lets ensureConnected reopen.
            iNativeSession = 0;
        }
    }
    
    /**
     * Sends the Datagram through the native SMS service.
     */
    synchronized void send(Datagram info) 
        throws IOException
    {
        ensureConnected();
        // The datagram's address must be an SMSAddress, otherwise a ClassCastException is thrown.
        SMSAddress address = (SMSAddress)info.getAddress();
        checkNativeResult(_sendTo(iNativeSession,
                      address.getPhoneNumber(),
                      info.getData(),
                      info.getOffset(),
                      info.getLength()));
    }
    
    /**
     * Turns negative native error results into exceptions and also closes the session.
     * Non-negative numbers are passed on and returned, as they simply mean 
     * a successful result.
     * @param result The native code that this wrapper has received.
     */
    private int checkNativeResult(int result) 
        throws IOException
    {
        if (result < 0)
        {
            // Any native error closes the session before throwing, and the next send opens a new
            // one.
            ensureClosed();
            switch(result)
            {
                case KErrOutOfMemory:
                    // Out of memory is raised as an Error, not an IOException, so handlers for
                    // IOException will not catch it.
                    throw new OutOfMemoryError();
                default:
                    throw new IOException(
                        "A native SMS service error occurred: error code "
                        + result);
            }
        }
        else
        {
            return result;
        }
    }
    /**
     * Creates and opens a new session to the SMS service.
     * @return A native code that if negative indicates an error.
     */
    private native int _createAndOpen();

    /**
     * Sends the passed in data to the specified sms address.
     * @param nativeSession The handle of the SMS session.
     * @param phoneNumber The number to send the SMS to.
     * @param data The buffer holding the data to send.
     * @param offset The offset of the data in the buffer.
     * @param dataLength The length of the data.
     * @return a native code that if negative indicates an error.
     */
    private native int _sendTo(
        int nativeSession,
        String phoneNumber, 
        byte data[], 
        int offset, 
        int dataLength
    );
    
    /**
     * Closes and destroys a session.
     *
     * @param nativeSession The handle of the session to be closed
     */
    private native void _closeAndDestroy(int nativeSession);

    static 
    {
        // The native library loads at class initialisation, before any native method can run.
        System.loadLibrary("jdatagram");
    }

}
