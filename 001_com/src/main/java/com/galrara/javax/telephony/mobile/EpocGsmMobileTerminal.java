package com.galrara.javax.telephony.mobile;

import com.galrara.epoc.etel.EtelCall;
import com.galrara.epoc.etel.EtelException;
import com.galrara.epoc.etel.EtelGsmLine;
import com.galrara.epoc.etel.EtelGsmPhoneId;
import com.galrara.epoc.etel.EtelLineListener;
import com.galrara.javax.telephony.EpocAddress;
import com.galrara.javax.telephony.EpocCall;
import com.galrara.javax.telephony.EpocConnection;
import com.galrara.javax.telephony.EpocTerminalConnection;
import com.galrara.javax.telephony.capabilities.EpocTerminalCapabilities;
import com.galrara.javax.telephony.events.EpocTerminalEvent;

import java.util.Vector;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.CallListener;
import javax.telephony.CallObserver;
import javax.telephony.Connection;
import javax.telephony.Event;
import javax.telephony.InvalidArgumentException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PlatformException;
import javax.telephony.Provider;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.TerminalListener;
import javax.telephony.TerminalObserver;
import javax.telephony.capabilities.TerminalCapabilities;
import javax.telephony.mobile.MobileTerminal;

/**
 * An EPOC implementation of a <code>MobileTerminal</code>
 */
public class EpocGsmMobileTerminal implements MobileTerminal
{
	/**
	 * Registered on every voice line by the constructors. Each incoming ETel call on any line
	 * becomes an EpocCall with one connection on the first address and one terminal connection on
	 * this terminal.
	 */
	private class LineListener implements EtelLineListener
	{
		public void statusChange(EtelGsmLine aLine, int aNewStatus)
			{
			}

		/**
		 * The order is fixed: connection ALERTING, then terminal connection RINGING, then call
		 * ACTIVE, and only then addCall. The provider never sees a call whose first two states
		 * could not be set.
		 */
		public void incomingCall(EtelGsmLine aLine, EtelCall aEpocCall)
			{
			//Create the call associated with this line
			EpocCall call = new EpocCall(iProvider, aEpocCall);

			//Create a connection
			EpocConnection newConnection = new EpocConnection(iProvider, (EpocAddress)iAddresses.elementAt(0), call);

			try
				{
				newConnection.setState(Connection.ALERTING);
				}
			catch (Exception e)
				{
				// A connection that refuses ALERTING drops the call silently, and no terminal
				// connection is created.
				return;
				}

			//Create a new terminal connection for this one
			EpocTerminalConnection tc = new EpocTerminalConnection(iProvider, newConnection, EpocGsmMobileTerminal.this);
			try
				{
				tc.setState(TerminalConnection.RINGING);
				}
			catch (Exception e)
				{
				// Same rule for RINGING: the provider is never told of this call.
				return;
				}
	
			//Set the state of the new call to an active one
			try
				{
				// A rejected ACTIVE state does not stop the call being handed to the provider
				// below.
				call.setState(Call.ACTIVE);
				}
			catch (InvalidArgumentException e)
				{
				}

			//Tell the provider of the new call
			iProvider.addCall(call);
			}

		}

	//
	// Instance variables
	//
	
	/** The Mobile provider associated with this terminal */
	private EpocGsmMobileProvider iProvider;

	/**
	 * These three are copied from the phone id once, in the constructor, and are never refreshed.
	 */
	private String iTerminalId;
	private String iManufacturer;
	private String iVersion;
	private EtelGsmPhoneId iEtelPhoneId;
	
	/**
	 * The order matters: element 0 is the address every incoming call is bound to.
	 */
	private Vector iAddresses = new Vector();
	private Vector iTermConnections = new Vector();
	private Vector iCallListeners = new Vector();
	private Vector iTerminalListeners = new Vector();
	private LineListener iListener = new LineListener(); 
	/**
	 * Create a new EpocGsmMobileTerminal using the given addresses and provider.
	 *
	 * @param aAddresses addresses to use
	 * @param aProvider the associated provider
	 */
	public EpocGsmMobileTerminal(EpocMobileAddress[] aAddresses, EpocGsmMobileProvider aProvider) throws ResourceUnavailableException
		{
		// Addresses are stored before the phone id lookup. If the lookup fails, the constructor
		// throws and no line listener is registered.
		iProvider = aProvider;

		//Iterates over the given addresses and stores them
		for (int i = 0; i < aAddresses.length; i++)
			iAddresses.addElement(aAddresses[i]);

		//try to obtain Etel information
		try	{
			iEtelPhoneId = iProvider.getPhone().getPhoneId();
			}
		catch (EtelException e)
			{
			throw new ResourceUnavailableException(0,"Terminal can not been initialized");
			}

		iTerminalId = iEtelPhoneId.serialNumber;
		iManufacturer = iEtelPhoneId.manufacturerId; 
		iVersion = iEtelPhoneId.revisionId;

	//Add a listener to the phone lines
	EtelGsmLine[] lines = iProvider.getVoiceLines();
	// All voice lines share one listener, so calls on any line land on the same terminal and
	// address.
	for (int i=0; i < lines.length; i++)
        {
        lines[i].addLineListener(iListener);
        }
		}
	/**
	 * Create a new EpocGsmMobileTerminal using the given addresses, provider and terminal connections.
	 *
	 * @param aAddresses addresses to use
	 * @param aProvider the associated provider
	 * @param aConnections the connections to use
	 */
	public EpocGsmMobileTerminal(EpocMobileAddress[] aAddresses, EpocGsmMobileProvider aProvider, EpocTerminalConnection[] aConnections) throws ResourceUnavailableException
		{
		// Terminal connections are added before the phone id lookup, so addTC runs even when
		// construction later fails.
		iProvider = aProvider;

		//Iterates over the given addresses and stores them
		for (int i = 0; i < aAddresses.length; i++)
			iAddresses.addElement(aAddresses[i]);

		//Iterates over the given connections, add them to the terminal connection bag
		for (int i = 0; i < aConnections.length; i++)
			addTC(aConnections[i]);

		//try to obtain Etel information
		try	{
			iEtelPhoneId = iProvider.getPhone().getPhoneId();
			}
		catch (EtelException e)
			{
			throw new ResourceUnavailableException(0,"Terminal can not been initialized");
			}

		iTerminalId = iEtelPhoneId.serialNumber;
		iManufacturer = iEtelPhoneId.manufacturerId; 
		iVersion = iEtelPhoneId.revisionId;

	//Add a listener to the phone lines
	EtelGsmLine[] lines = iProvider.getVoiceLines();
		// A null or empty line array leaves this terminal with no incoming call handling.
		if ((lines != null) && (lines.length != 0))
			for (int i=0; i < lines.length; i++)
				{
				lines[i].addLineListener(iListener);
				}
		}

	public String getTerminalId()
		{
		return iTerminalId;
		}

	public String getManufacturerName()
		{
		return iManufacturer;
		}

	public String getSoftwareVersion()
		{
		// Always null; the ETel revision id is reported as the type approval instead.
		return null;
		}

	public String getTypeApproval()
		{
		return iVersion;
		}

	public boolean startDTMF(char aDigit) throws javax.telephony.MethodNotSupportedException
		{
		// Only uppercase A to D are accepted, so 'a' returns false without reaching the phone.
		// False also means ETel refused the tone.
		if ("1234567890#*ABCD".indexOf(aDigit)!=-1)
			{
			try {
				iProvider.getPhone().startDTMFTone(aDigit);
				return true;
				}
			catch (EtelException e)
				{
				return false;
				}
			}
		else
			return false;
		}

	/**
	 * ETel failures are swallowed, so callers cannot tell whether the tone stopped.
	 */
	public void stopDTMF()
		{
		try {
			iProvider.getPhone().stopDTMFTone();
			}
		catch (EtelException e)
			{
			}
		}

	/**
	 * Invalid characters are dropped, not rejected: "12x#" sends "12#". False comes only when
	 * nothing valid remains or the send fails.
	 */
	public boolean generateDTMF(String aDigits) throws MethodNotSupportedException
		{
		String validChars = new String("0123456789ABCD*#");
		StringBuffer digits = new StringBuffer("");
		for (int i=0; i<aDigits.length(); i++)
				if (validChars.indexOf(aDigits.charAt(i))!=-1)
					digits.append(aDigits.charAt(i));

      	if (digits.length()==0)
        	return false;
			
		try {
			iProvider.getPhone().sendDTMFTones(new String(digits));
			return true;
			}
		catch (EtelException e)
			{
			return false;
			}
		}

	/**
	 * {@inheritDoc}
	 */
	public String getName()
		{
		return iEtelPhoneId.modelId;
		}

	/**
	 * {@inheritDoc}
	 */
	public Provider getProvider()
		{
		return iProvider;
		}

	/**
	 * {@inheritDoc}
	 */
	public Address[] getAddresses()
		{
		// Returns a fresh array, so callers cannot change the stored address list through it.
		Address[] adr = new Address[iAddresses.size()];
		iAddresses.copyInto(adr);
		return adr;
		}
		
	/**
	 * {@inheritDoc}
	 */
	public void addTerminalListener(TerminalListener aListener) throws ResourceUnavailableException,MethodNotSupportedException
		{
		synchronized (iTerminalListeners)
			{
			//Check that the listener does not already exist
			if (!iTerminalListeners.contains(aListener))
				iTerminalListeners.addElement(aListener);
			}
		}
	
	/**
	 * {@inheritDoc}
	 */
	public TerminalListener[] getTerminalListeners()
		{
		synchronized (iTerminalListeners)
			{
			//Convert the list of listeners into an array
			int size = iTerminalListeners.size();
			// An empty list gives null, not an empty array, so callers must check for null.
			if (size != 0)
				{
				TerminalListener[] listeners = new TerminalListener[size];
				iTerminalListeners.copyInto(listeners);
				return listeners;
				}
			else
				return null;
			}
		}
	  
	/**
	 * {@inheritDoc}
	 */
	public void removeTerminalListener(TerminalListener aListener)
		{
		// Only a listener that was actually registered receives terminalListenerEnded. Removing an
		// unknown listener does nothing.
		if (iTerminalListeners.removeElement(aListener))
			aListener.terminalListenerEnded(new EpocTerminalEvent(this, 121, Event.CAUSE_NORMAL));
		}
	  
	/**
	 * {@inheritDoc}
	 */
	public void addCallListener(CallListener aListener) throws ResourceUnavailableException, MethodNotSupportedException
		{
		synchronized (iCallListeners)
			{
			//Check that the listener does not already exist
			if (!iCallListeners.contains(aListener))
				{
				// The new listener is also attached to the calls of existing terminal connections,
				// so it hears calls already in progress.
				iCallListeners.addElement(aListener);
				 //Update the listeners of the active terminal connections.
				for (int i = 0; i < iTermConnections.size(); ++i)
					((TerminalConnection) iTermConnections.elementAt(i)).getConnection().getCall().addCallListener(aListener);
				}
			}
		}
	  
	/**
	 * {@inheritDoc}
	 */
	public CallListener[] getCallListeners()
		{
		synchronized (iCallListeners)
			{
			//Convert the list of listeners into an array
			int size = iCallListeners.size();
			if (size != 0)
				{
				CallListener[] listeners = new CallListener[size];
				iCallListeners.copyInto(listeners);
				return listeners;
				}
			else
				return null;
			}
		}
	  
	/**
	 * {@inheritDoc}
	 */
	public void removeCallListener(CallListener aListener)
		{
		// This only changes the list. Calls the listener was attached to in addCallListener keep
		// it.
		iCallListeners.removeElement(aListener);
		}
	  
	//
	// Observable
	//

	/**
	 * {@inheritDoc}
	 */
	public void addObserver(TerminalObserver aObserver) throws MethodNotSupportedException, ResourceUnavailableException
		{
		// Observers are not supported: add always throws, get returns null, and remove does
		// nothing.
		throw(new MethodNotSupportedException());
		}
	  
	/**
	 * {@inheritDoc}
	 */
	public TerminalObserver[] getObservers()
		{
		return null;
		}
	  
	/**
	 * {@inheritDoc}
	 */
	public void removeObserver(TerminalObserver aObserver)
		{
		}

	/**
	 * {@inheritDoc}
	 */
	public void addCallObserver(CallObserver aardObserver) throws MethodNotSupportedException, ResourceUnavailableException
		{
		throw(new MethodNotSupportedException());
		}

	/**
	 * {@inheritDoc}
	 */
	public CallObserver[] getCallObservers()
		{
		return null;
		}

	/**
	 * {@inheritDoc}
	 */
	public void removeCallObserver(CallObserver aardObserver)
		{
		}
		
	/**
	 * {@inheritDoc}
	 */
	public TerminalCapabilities getCapabilities()
		{
		// A new capabilities object is built on every call.
		return new EpocTerminalCapabilities(this);
		}

	/**
	 * {@inheritDoc}
	 */
	public TerminalCapabilities getTerminalCapabilities(Terminal aTerminal, Address aAddress) throws InvalidArgumentException, PlatformException
		{
		return null;
		}

	/**
	 * {@inheritDoc}
	 */
	public TerminalConnection[] getTerminalConnections()
		{
		// return null if no TCs;
		int size = iTermConnections.size();

		// An empty bag gives null, not an empty array.
		if (size == 0)
				return null;
		else
			{
            TerminalConnection[] connections = new TerminalConnection[size];
            iTermConnections.copyInto(connections);
			return connections;
			}
		}
    /**
     * Adds a terminal connection to the this terminal
     *
     * @param aTC The terminal connection to add
     */
	public final void addTC(TerminalConnection aTC)
		{
		// There is no duplicate check. The same connection can be held twice, and removeTC removes
		// only the first occurrence.
		iTermConnections.addElement(aTC);
		}
    /**
     * Removes a terminal connection from this terminal
     *
     * @param aTC The terminal connection to remove
     */
	public final void removeTC(TerminalConnection aTC)
		{
		iTermConnections.removeElement(aTC);
		}

}
