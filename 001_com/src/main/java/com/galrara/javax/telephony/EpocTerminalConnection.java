package com.galrara.javax.telephony;

import com.galrara.javax.telephony.capabilities.EpocTerminalConnectionCapabilities;
import com.galrara.javax.telephony.events.EpocTerminalConnectionEvent;
import com.galrara.javax.telephony.mobile.EpocGsmMobileTerminal;

import javax.telephony.Address;
import javax.telephony.CallListener;
import javax.telephony.Connection;
import javax.telephony.Event;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PlatformException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.Provider;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.TerminalConnectionListener;
import javax.telephony.capabilities.TerminalConnectionCapabilities;

/**
 * Implementation of Phone manager terminal connection class.
 */
 
public class EpocTerminalConnection implements TerminalConnection {
	private int iState = TerminalConnection.IDLE;
	private EpocConnection iConnection;
	private EpocGsmMobileTerminal iTerminal;
	private Provider iProvider;

	public EpocTerminalConnection(Provider aProv,EpocConnection aConn,EpocGsmMobileTerminal aTerm) {
		iConnection = aConn;
		iTerminal = aTerm;
		iProvider = aProv;
		// Registration with the connection and the terminal comes first, so the connection and
		// terminal already list this object when listeners hear of its creation.
		iConnection.addTC(this);
		iTerminal.addTC(this);
		CallListener [] aCalListArray = iTerminal.getCallListeners();
		EpocCall call = (EpocCall)aConn.getCall();
		// The terminal's listeners are merged into the call before the call's list is read back,
		// so they also receive the created event below.
		call.addCallListeners(aCalListArray);
		aCalListArray = call.getCallListeners();
		
		if (aCalListArray != null)
		{
			// 116 = terminal connection created
			EpocTerminalConnectionEvent evt = new EpocTerminalConnectionEvent(this,116,Event.CAUSE_NORMAL);
			for (int i=0;i<aCalListArray.length;i++)
			{
				if (aCalListArray[i] instanceof TerminalConnectionListener)
					((TerminalConnectionListener)aCalListArray[i]).terminalConnectionCreated(evt);
			}
		}
	}
	/**
	* Returns the state of this object.
	*/
	public int getState() {
		return iState;
	}
	/**
	* This method sets the state of the object and informs the all the 
	* registered listeners. This is not defined in javax.telephony.TerminalConnection
	*/
	public void setState(int aState) throws InvalidArgumentException, MethodNotSupportedException, ResourceUnavailableException {
		// The state is stored before any notification, so a listener calling getState sees the new
		// value. Any int is accepted; a value with no case below changes the state silently.
		iState = aState;
		switch (iState) {
			case TerminalConnection.RINGING :
				notifyListeners(119, Event.CAUSE_NORMAL);
				break;
			case TerminalConnection.ACTIVE :
				/* Connection has been answered and went to ACTIVE state, notify listeners */
				notifyListeners(115, Event.CAUSE_NORMAL);
				break;
			case TerminalConnection.UNKNOWN :
				notifyListeners(120, Event.CAUSE_UNKNOWN);
				break;
			case TerminalConnection.PASSIVE :
				notifyListeners(118, Event.CAUSE_NORMAL);
				break;
			case TerminalConnection.DROPPED :
				// Removal from the terminal and connection happens before the dropped event, so
				// listeners no longer find this object there.
				iTerminal.removeTC(this);
				iConnection.removeTC(this);
				
				// The dropped event goes out before pruning, so listeners about to be removed from
				// the call still receive it.
				notifyListeners(117, Event.CAUSE_NORMAL);
				//first get all the callListeners from the terminal
				CallListener [] aCallListeners = iTerminal.getCallListeners();
				//then call listeners from the connection/address/call associated with tc
				CallListener [] aCallListenersAddress = iConnection.getCall().getCallListeners();
				Connection [] aConnectionArray = iConnection.getCall().getConnections();
				
				/*
				 * Removes from the call each call listener which belonged only to this terminal:
				 * a listener is kept if any address of the call, or any other terminal connected
				 * to the call, still has it. So if there are two phones on the same address with
				 * the same call listener, and one of them is being dropped, the listener stays.
				 */ 
				if ((aCallListenersAddress == null) || (aCallListeners == null) || (aConnectionArray==null))
					;
				else
				 {
					boolean aRemove = true;
					for (int i=0;i<aCallListeners.length;i++)
					{
						for (int j=0;j<aCallListenersAddress.length;j++)
						{
							// The flag is reset for every pair, so one kept listener does not stop
							// a later one from being removed.
							aRemove = true;
							if (aCallListeners[i] == aCallListenersAddress[j])
							{
								//check all the other terminatConnections on all the other connections
								//for the same callListener
								for (int k=0;k<aConnectionArray.length;k++)
								{
									// Matching is by identity (==), not equals, here and below.
									CallListener [] aCallListenersConnection =	aConnectionArray[k].getAddress().getCallListeners();
									
									if (aCallListenersConnection == null) ;
									else
									{
										for (int l=0;l<aCallListenersConnection.length;l++)
										{
											if (aCallListenersConnection[l] ==  aCallListenersAddress[j])
											 	aRemove = false;			
										}
									}
									
									TerminalConnection [] aTCArray = aConnectionArray[k].getTerminalConnections();
									if (aTCArray == null) ;
									else
									{
										for (int m =0;m<aTCArray.length;m++)
										{
											//as long as we are not comparing to ourselves we count
											if (aTCArray[m] != this)
											{
												CallListener [] aCallListenersTerminal = aTCArray[m].getTerminal().getCallListeners();
												if (aCallListenersTerminal == null) ;
												else
												{
													for (int n=0;n<aCallListenersTerminal.length;n++)
													{
														if (aCallListenersTerminal[n] ==  aCallListenersAddress[j])
														 	aRemove = false;			
													}
												}
											}
										}
									} 
								}
								
								// Only listeners held by both this terminal and the call get this
								// far; one with no match on any address or other terminal is
								// removed from the call.
								if (aRemove)
									iConnection.getCall().removeCallListener(aCallListeners[i]);
							}
						}
					}
				}
				break;
			default :
				break;
		}
	}
	/*
	 * aEventType: 115 active, 117 dropped, 118 passive, 119 ringing, 120 unknown.
	 * aEventCause: 100 normal, 101 unknown.
	 */
	private void notifyListeners(int aEventType, int aEventCause) {
		//notify the callListeners listening to the address or to the call
		CallListener [] aCallListeners = iConnection.getCall().getCallListeners();
		if (aCallListeners != null)
		{
			 // One event object is shared by every listener notified here.
			 EpocTerminalConnectionEvent evt = new EpocTerminalConnectionEvent(this,aEventType,aEventCause);
			 for (int i=0;i<aCallListeners.length;i++)
			 {
			 	// Call listeners that are not TerminalConnectionListener get no event.
			 	if (aCallListeners[i] instanceof TerminalConnectionListener)
			 	{
			 		TerminalConnectionListener aListener = (TerminalConnectionListener)aCallListeners[i];
			 		// Event types other than these five are ignored.
			 		switch (aEventType)
			 		{
			 		case 115:
			 			aListener.terminalConnectionActive(evt);
			 			break;
			 		case 117:
			 			aListener.terminalConnectionDropped(evt);
			 			break;	
			 		case 118:
			 			aListener.terminalConnectionPassive(evt);
			 			break;	
			 		case 119:
			 			aListener.terminalConnectionRinging(evt);
			 			break;	
			 		case 120:
			 			aListener.terminalConnectionUnknown(evt);
			 			break;	
			 		} 			
			 	}
			 }
		}
		
	}
	/**
	* Returns the terminal object associated with the terminal connection
	*/
	public Terminal getTerminal() {
		return iTerminal;
	}
	/**
	* Returns the connection object associated with the terminal connection
	*/
	public Connection getConnection() {
		return iConnection;
	}
	/**
	* Attempts to answer an incoming call. The call is answered directly through ETEL.
	*/
	public void answer() throws 
							 PrivilegeViolationException, 
							 ResourceUnavailableException, 
							 MethodNotSupportedException, 
							 InvalidStateException {

		// object types passed to InvalidStateException: 0 provider, 2 connection, 5 terminal connection
		if (iState == TerminalConnection.RINGING) {
			// The ETEL call is answered before either state change; an exception from those
			// changes comes after it.
			if (iProvider.getState() == Provider.IN_SERVICE) {
				((EpocCall)iConnection.getCall()).iEtelCall.answer();
				try
				{
					// The terminal connection goes ACTIVE before the connection goes CONNECTED.
					setState(TerminalConnection.ACTIVE);
				}
				catch (InvalidArgumentException aInvalidArguments)
				{
					// InvalidArgumentException from a state change surfaces as
					// InvalidStateException.
					throw new InvalidStateException(this,5,TerminalConnection.ACTIVE); 
				}
				try
				{
					iConnection.setState(Connection.CONNECTED);
				}
				catch (InvalidArgumentException aInvalidArguments)
				{
					throw new InvalidStateException(iConnection,2,Connection.CONNECTED); 
				}
			} else {
				throw new InvalidStateException(iProvider, 0, iProvider.getState());
			}
		} else {
			throw new InvalidStateException(this, 5, iState);
		}
	}
	/**
	* Returns the capabilities of this terminal connection.
	*/
	public TerminalConnectionCapabilities getCapabilities() {
	
		// Each call returns a new capabilities object.
		return (TerminalConnectionCapabilities) new EpocTerminalConnectionCapabilities(this);
	}
	/**
	* This function is not implemented and always returns null.
	*/
	public TerminalConnectionCapabilities getTerminalConnectionCapabilities(Terminal aTerminal,
																			Address aAddress) 
	throws InvalidArgumentException, 
		   PlatformException {
		   
	   return null;
	   }
}
