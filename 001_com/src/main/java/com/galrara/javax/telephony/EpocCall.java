package com.galrara.javax.telephony;

import com.galrara.epoc.etel.EtelCall;
import com.galrara.epoc.etel.EtelCallListener;
import com.galrara.epoc.etel.EtelException;
import com.galrara.javax.telephony.capabilities.EpocCallCapabilities;
import com.galrara.javax.telephony.events.EpocCallEvent;
import com.galrara.javax.telephony.mobile.EpocGsmMobileProvider;
import com.galrara.javax.telephony.mobile.EpocGsmMobileTerminal;
import com.galrara.javax.telephony.mobile.EpocMobileAddress;

import java.util.Vector;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.CallEvent;
import javax.telephony.CallListener;
import javax.telephony.CallObserver;
import javax.telephony.Connection;
import javax.telephony.ConnectionListener;
import javax.telephony.Event;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidPartyException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PlatformException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.Provider;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.TerminalConnectionListener;
import javax.telephony.capabilities.CallCapabilities;

/** 
 * EpocCall implements javax.telephony.Call java interface.
 * 
 * This class represents an active call.
 * There are methods which enable listener support, connection support, call associated capabilities access, call
 * associated methods call. 
 * 
 * Internally, EpocCall receives notifications from the underlying EtelCall through the inner class
 * etelCallListener.
 */
public class EpocCall implements Call { 


   	/**
   	 * Constructor requires parent EpocGsmMobileProvider instance.
   	 * A new EtelCall is opened on the first voice line and the etelCallListener is registered on it.
   	 */
   	public EpocCall(EpocGsmMobileProvider aProvider) throws EtelException { 
      	    iProvider = aProvider; 
            // Always uses the first voice line the provider returns.
            iEtelCall = iProvider.getVoiceLines()[0].newCall();
            // Registering the listener lets ETel status changes drive this call's state and
            // connections.
            iEtelCall.addCallListener(iEtelCallListener);
	}
	
   	public EpocCall(EpocGsmMobileProvider aProvider,EtelCall aEtelCall) {  
	    iProvider = aProvider; 
            iEtelCall = aEtelCall;
            iEtelCall.addCallListener(iEtelCallListener);
	}
	
  	/**
   	 * Returns an array of connections associates with this call.
   	 * @return <b>array of connection</b> or
   	 * <b>null</b> if call is in IDLE or INVALID state.
   	 */
   	public Connection[] getConnections() { 
           // Returns null rather than an empty array here; after INVALID the connection list
           // itself is null, so this check must come first.
           if (iState == Call.IDLE || iState == Call.INVALID) return null;
           Connection[] lRet = new Connection[iConnections.size()];
           iConnections.copyInto(lRet);
           return lRet;
	}
	
  	/**
   	 * Returns object that provides call.
   	 * @return <b>EpocGsmMobileProvider</b> that provides this call.
   	 */      	
	public Provider getProvider() { 
           return iProvider;
	}	

  	/**
   	 * Returns current state of this call.
   	 * @return <b>integer</b> value of states:
   	 * <b>Call.IDLE</b>, <b>Call.ACTIVE</b>, <b>Call.INVALID</b>.
   	 * See javax.telephony.Call definition.
   	 * @see #setState
   	 */
   	public int getState() {
	   return iState;
	}
	
  	/**
   	 * Sets the state of the call and notifies the listeners.
        1. parameters check
        2. setting state
        3. sending call event
        4. updating connections
   	 * @param aState new state of call.
   	 * @exception InvalidArgumentException "Wrong state"
   	 * @see #getState
   	 */	
	public void setState(int aState) throws InvalidArgumentException{ 
	   setState(aState,0);
	}
	
   public void setState(int aState,int aReason) throws InvalidArgumentException{ 

	   /// parameters check
	   if (aState != Call.ACTIVE && 
	       aState != Call.IDLE && 
		   aState != Call.INVALID)  throw new InvalidArgumentException();

	   int old;
           // Only the state swap is locked; events are sent outside the monitor so listeners can
           // call back into this call.
           synchronized (this) {
          	 //// setting state
                 old = iState;
                 iState = aState;
           }
           // Repeating the current state is a no-op, so each transition's events and the INVALID
           // teardown run at most once. Nested calls made during teardown, from disconnecting
           // connections, see INVALID already set and return here.
           if (old == aState) return;
           
           // Only ACTIVE and INVALID send call events; IDLE just stores the state.
           if (aState == Call.ACTIVE){
                 //// sending call event
            
                 CallEvent event = new EpocCallEvent(this,CallEvent.CALL_ACTIVE,Event.CAUSE_NORMAL);
                 CallListener[] list = this.getCallListeners();
                 if (list != null){
                   for(int i = 0; i < list.length ; i++) { 
           	 	list[i].callActive(event);
           	 }
           	}
           }
           
           if (aState == Call.INVALID ){
                 if (iConnections != null) {
			// The loop advances because a DISCONNECTED connection removes itself from this call; a
			// FAILED one does not, hence the explicit removeConnection. Reason 0 disconnects, any
			// other reason fails the connection. Exceptions from a connection are ignored so
			// teardown continues.
			while (iConnections.size() != 0) {
			        EpocConnection con = (EpocConnection)iConnections.firstElement();
				try{
				    if( aReason==0 ){
	                            con.setState(Connection.DISCONNECTED);
								
	                    }else{
				        con.setState(Connection.FAILED  );
				        // a failed connection does not remove itself from the call
		                   removeConnection(con);
				        
				    }
    
				} 
				catch (Exception e) {
				}
			}	
                 }
		 
                 	 // From here the call has no connection list; addConnection and
                 	 // removeConnection must not run on an invalid call.
                 	 iConnections = null ; 
                 	 iProvider.removeCall(this);
		 		 
		 	 // The underlying ETel call is closed once, as part of the INVALID teardown.
		 	 iEtelCall.close();
			 
		 	 // Iterates over a copy, so removing listeners inside the loop does not disturb it;
		 	 // each listener gets callInvalid and then callEventTransmissionEnded, after which
		 	 // none remain.
		 	 CallListener[] list = this.getCallListeners();
		 	 if (list != null){
		      		CallEvent event = new EpocCallEvent(this,CallEvent.CALL_INVALID,Event.CAUSE_NORMAL);
		      		for(int i = 0; i < list.length ; i++){
		 			list [i].callInvalid(event);
					// listeners are dropped once the call is invalid
					this.removeCallListener(list [i]);
      		            }
		        }
         	}
	 
	
	}

  	/**
   	 * Connects origin Terminal in origin Address to destination Address.
        1. parameters check
        2. checking states
        3. creating origin and destination connections
        4. dial services from EtelCall member
        //// setting call state: ACTIVE
        //// on failure, setting destination connection state: FAILED
   	 * @param aTerminal origin terminal
   	 * @param aAddress origin address
   	 * @param aDestinationAddress destination address
   	 * @exception ResourceUnavailableException if dialling failed for lack of resources
   	 * @exception InvalidStateException if the provider is not in service or the call is not idle
   	 * @exception InvalidArgumentException "Empty destination address or wrong originTerminal or originAddress"
   	 */	
        public Connection[] connect(Terminal  aTerminal, Address aAddress, String aDestinationAddress) 
	      throws ResourceUnavailableException,
		     PrivilegeViolationException,		     
		     InvalidPartyException,
		     InvalidArgumentException,
		     InvalidStateException,
		     MethodNotSupportedException { 
		     
		      
           /// parameters check
           if (aDestinationAddress.length() == 0) throw new InvalidArgumentException();
           
	   /// checking states
	   if (this.getProvider().getState() != Provider.IN_SERVICE) throw new InvalidStateException(this.getProvider(), InvalidStateException.PROVIDER_OBJECT, this.getProvider().getState());
		   
           // Only an idle call can be connected.
           if (this.getState() != Call.IDLE   ) throw new InvalidStateException(this,InvalidStateException.CALL_OBJECT,iState);

	   EpocAddress telAddress =  new EpocMobileAddress((EpocGsmMobileProvider)this.getProvider(),aDestinationAddress);
           
           // The first flag below records that aAddress is among aTerminal's addresses, the second
           // that aTerminal is among aAddress's terminals. Matching is by identity, not equals().
           Address[] listOfAddresses = aTerminal.getAddresses();
           Terminal[] listOfTerminals  = aAddress.getTerminals();
           // a null terminal list is treated as empty
            if (listOfTerminals == null ){
               // An address with no terminals thus fails the check below with
               // InvalidArgumentException.
               listOfTerminals = new Terminal[0];
            } 
           
          
	   boolean aDestinationAddressExists = false;
           boolean aOriginTerminalExist      = false;
           for( int i = 0 ; i <  listOfAddresses.length ; i++) { 
        	if (listOfAddresses[i] == aAddress) {
 	           aDestinationAddressExists = true;
        	}
           } 

           for( int i = 0 ; i <  listOfTerminals.length ; i++) { 
        	if (listOfTerminals[i] == aTerminal) {
 	           aOriginTerminalExist = true;
        	}
           } 

           if (! aDestinationAddressExists  ||  ! aOriginTerminalExist) throw new   InvalidArgumentException();
           ////  creating origin and destination connections
	   EpocConnection oconn = new EpocConnection(iProvider,(EpocAddress)aAddress,this);
	   EpocConnection dconn = new EpocConnection(iProvider,telAddress,this); 
	   // The destination shows ALERTING while dialling; it becomes CONNECTED later from an ETel
	   // status change.
	   dconn.setState(Connection.ALERTING);
           oconn.setState(Connection.CONNECTED);
           EpocTerminalConnection tconn = new EpocTerminalConnection(iProvider,oconn,(EpocGsmMobileTerminal)aTerminal);
           tconn.setState(TerminalConnection.ACTIVE);
           ////  dial services from EtelCall member
	  
	   try{
                   // The call becomes ACTIVE only after dial() returns.
                   iEtelCall.dial(aDestinationAddress);
                   //// setting call state: ACTIVE
                   this.setState( Call.ACTIVE);
            }
	    catch(Exception d) {
		    	// Any dial failure marks the destination FAILED. ResourceUnavailableException
		    	// types 6 and 7 are rethrown as they are; any other failure, such as an ETel error,
		    	// is reported as ResourceUnavailableException UNKNOWN.
		    	dconn.setState(Connection.FAILED);
		
		    	if (d instanceof ResourceUnavailableException)
                    	{
				    if( ((ResourceUnavailableException)d).getType()==6 ) {
					throw new ResourceUnavailableException(6);
				    }
				    else if( ((ResourceUnavailableException)d).getType()==7 ) {
					throw new ResourceUnavailableException(7);
				    }
                        }  
		    	throw new ResourceUnavailableException(ResourceUnavailableException.UNKNOWN, d.toString());
	    }
	    
            EpocConnection[] lRet = new EpocConnection[iConnections.size()];
            iConnections.copyInto(lRet);
	    return lRet;
 	}


  	/**
   	 * Adds new CallListener.
   	 * For active and invalid calls the matching event is delivered to the new listener at once.
   	 * @param aListener new listener.
	 * @exception ResourceUnavailableException " Resource's busy"
   	 * @see #getCallListeners
   	 */	 	
	public void addCallListener(CallListener aListener) throws ResourceUnavailableException, MethodNotSupportedException { 

	   ////  checking for unique listener
	   synchronized(iListeners){
         	   // A duplicate listener is ignored and gets no snapshot event.
         	   if (iListeners.contains(aListener)) return;
	   	   iListeners.addElement(aListener);
	   }
	   CallEvent event;
	   // A new listener receives the current state at once, with CAUSE_SNAPSHOT; an idle call
	   // sends nothing. This happens outside the listener lock.
	   switch (iState){
                //// delivering event to callListener
	        case Call.INVALID :
			 event = new EpocCallEvent(this, CallEvent.CALL_INVALID, CallEvent.CAUSE_SNAPSHOT);
		         aListener.callInvalid(event);

        	         break;
		case Call.ACTIVE :
		         event = new EpocCallEvent(this, CallEvent.CALL_ACTIVE, CallEvent.CAUSE_SNAPSHOT);
		         aListener.callActive(event);
        	         break;
        	case Call.IDLE   : 
        	     
        	break;
        	default          : break;
        } 
        }

	/**
	 * Merges listeners from an address without snapshot events. The array is walked from its end,
	 * so they are appended in reverse order; duplicates and a null array are skipped.
	 */
	void addCallListeners(CallListener[] callListeners){

	 if ( callListeners != null){
	   synchronized(iListeners){
		 int len = callListeners.length;
		 for(int i=len-1; i>=0; i--) {
		     CallListener clistener = callListeners[i];

	             if (iListeners.contains(clistener)) continue;
		     iListeners.addElement(clistener);
		 } 
	   }
	  }
	}

 	/**
   	 * Returns an array of all listeners.
   	 * @return <b>Array of listeners</b> or
   	 * <b>null</b> if there are no listeners.
   	 * @see #addCallListener
   	 */	 	
	public CallListener[] getCallListeners(){
   		synchronized(iListeners){
			int len = iListeners.size();
			// Returns null when empty, so every caller checks for null. The copy lets callbacks
			// add or remove listeners during a loop.
			if( len==0 )
				return null;
			CallListener[] listeners = new CallListener[len];
		        iListeners.copyInto(listeners);
    		        return listeners;
    	        }
	}
	
  	/**
   	 * Removes particular CallListener.
   	 * @param aListener existing listener.
   	 * @see #addCallListener
   	 */	 	
	public void removeCallListener(CallListener aListener){
		// The transmission-ended event goes only to a listener that was actually registered.
		if (iListeners.removeElement(aListener)){
	 		CallEvent event = new EpocCallEvent(this, CallEvent.CALL_EVENT_TRANSMISSION_ENDED, Event.CAUSE_NORMAL);
	 		aListener.callEventTransmissionEnded(event);
		}

	}

	
  	/**
   	 * Throws MethodNotSupportedException,
	 * because the CallObserver interface is not supported. 
   	 * @param aObserver 
	 * @exception MethodNotSupportedException
   	 * @see #getObservers
   	 */	 	
   	public void addObserver(CallObserver aObserver)  throws MethodNotSupportedException {
   	       throw new MethodNotSupportedException();
       	}
	
  	/**
   	 * Returns null,
	 * because the CallObserver interface isn't supported. 
   	 * @return null 
   	 * @see #addObserver
   	 */	      	
	public CallObserver[] getObservers() { 
	    return null;
	}
	
	
  	/**
   	 * Does nothing,
	 * because the CallObserver interface isn't supported. 
   	 * @param aObserver existing observer.
   	 * @see #getObservers
   	 */	 	
   	public void removeObserver(CallObserver aObserver) {
	}
	
   	/**
   	 * Adds ConnectionListener for the Call.
   	 * @param aListener new Connection listener.
   	 * @see #getConnectionListeners
   	 */	 
   	public void addConnectionListener(ConnectionListener aListener) { 
 	      synchronized(iConnectionsListeners){
        	 if (iConnectionsListeners.contains(aListener)) return;
	         iConnectionsListeners.addElement(aListener);
	      }
        }
   	/**
   	 * Returns an array of ConnectionListeners.
   	 * @return array of ConnectionListeners 
   	 * @see #addConnectionListener
   	 */    
	public ConnectionListener[] getConnectionListeners() { 
	 synchronized(iConnectionsListeners){
	 // Unlike getCallListeners(), this returns an empty array rather than null.
	 ConnectionListener[] lRet = new ConnectionListener[iConnectionsListeners.size()];
	 iConnectionsListeners.copyInto(lRet);
	 return lRet;
	 }
	}
  	/**
   	 * Removes particular ConnectionListener.
   	 * @param aListener existing listener.
   	 * @see #getConnectionListeners
   	 */	 
	public void removeConnectionListener(ConnectionListener aListener) { 
		   iConnectionsListeners.removeElement(aListener);
	}
	
  	/**
   	 * Returns an array of TerminalConnectionListeners. 
   	 * @return array of TerminalConnectionListeners 
   	 * @see #addTerminalConnectionListener
   	 */  	 	
	public TerminalConnectionListener[] getTerminalConnectionListeners() { 
	synchronized(iTerminalConnectionListeners){
		TerminalConnectionListener[] lRet = new TerminalConnectionListener[iTerminalConnectionListeners.size()];
		iTerminalConnectionListeners.copyInto(lRet);
		return lRet;
	 }
	}

  	/**
   	 * Adds TerminalConnectionListeners to the Call.
	 *
   	 * @param aListener new TerminalConnectionListener.
   	 * @see #getTerminalConnectionListeners
   	 */  	 	
	public void addTerminalConnectionListener(TerminalConnectionListener aListener) {
	 synchronized(iTerminalConnectionListeners){
        	 if (iTerminalConnectionListeners.contains(aListener)) return;
	         iTerminalConnectionListeners.addElement(aListener);
	 }
	}

  	/**
   	 * Removes particular TerminalConnectionListener from the Call.
	 *
   	 * @param aListener existing TerminalConnectionListener.
   	 * @see #addTerminalConnectionListener
   	 */  	
	public void removeTerminalConnectionListener(TerminalConnectionListener aListener) {
		iTerminalConnectionListeners.removeElement(aListener);
	}
	
  	/**
   	 * Returns the capabilities of the Call.
	 *
	 * @exception InvalidArgumentException " Wrong terminal or address"
   	 */    
        public CallCapabilities getCapabilities(Terminal aTerminal, Address aAddress)
	       throws InvalidArgumentException
		      {   
			  
			  // A ClassCastException raised while building the capabilities is reported as
			  // InvalidArgumentException.
			  try {
	     			return (new EpocCallCapabilities(this,aTerminal,aAddress));
			  } catch (ClassCastException e) { 
			        throw new InvalidArgumentException(e.toString());
			  }
		      }
       // Not supported; always returns null.
	public CallCapabilities getCallCapabilities(Terminal aTerminal,Address aAddress) throws InvalidArgumentException,
													       PlatformException {
	   return null;
        }

   
     final void addConnection(EpocConnection aConnection) { 
	iConnections.addElement(aConnection);
     }
	
     final void removeConnection(EpocConnection aConnection) {
     	iConnections.removeElement(aConnection);
     }	
	
     synchronized  void hangup() throws EtelException {
        // Hangs up at most once per call, so disconnecting both connections sends one hangup. The
        // flag is set only after success, so a failed hangup can be retried.
        if (!iHungup) {
           iEtelCall.hangup();
           iHungup = true;
        }
     }

  // Receives status changes of the underlying EtelCall; status and reason codes come from ETel.
  private class etelCallListener implements EtelCallListener{

	public void statusChange(EtelCall aCall, int state, int aReason){
		// Reason code -2004 marks the last connection, the destination created by connect(), as
		// FAILED. An empty or null connection list raises an exception that is dropped.
		if(aReason==-2004){ 
		    try{
     		    	EpocConnection con = (EpocConnection)iConnections.lastElement();
		    	con.setState(Connection.FAILED);
		    } catch (Exception e) {
		    }
		}
		// ETel state 1 only invalidates an ACTIVE call; the reason is passed on, so a non-zero one
		// makes the remaining connections FAILED rather than DISCONNECTED.
		if (state == 1){
			if( iState==Call.ACTIVE ){
    			    try{
			    	    setState(Call.INVALID, aReason);
    			    }
    			    catch(InvalidArgumentException ie){}
			}
		}
		if (state == 6 ){
                    // ETel state 6 connects element 1, the destination, and only when exactly the
                    // two connections made by connect() are present.
                    if( iConnections != null && iConnections.size()==2 ){
    		        try{
                    	    ((EpocConnection)iConnections.elementAt(1)).setState(Connection.CONNECTED); 
    		        }
    		        catch(Exception e) {
    		        }
		   }
		}
	}	     
     } 

      
  	/**
  	 * Starts IDLE; connect() requires that.
  	 */
  	private int iState = Call.IDLE; 
        private EpocGsmMobileProvider iProvider;
	private boolean iHungup = false ; 
  	private etelCallListener iEtelCallListener = new etelCallListener();
  	protected EtelCall iEtelCall; 
  	/**
  	 * Set to null once the call becomes INVALID.
  	 */
  	private Vector iConnections = new Vector(); 
  	private Vector iListeners = new Vector();
  	private Vector iTerminalConnectionListeners = new Vector();
	private Vector iConnectionsListeners = new Vector(); 	

}
