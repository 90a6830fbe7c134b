package com.galrara.javax.telephony;

import com.galrara.epoc.etel.EtelException;
import com.galrara.javax.telephony.capabilities.EpocConnectionCapabilities;
import com.galrara.javax.telephony.events.EpocConnectionEvent;
import com.galrara.javax.telephony.mobile.EpocGsmMobileProvider;

import java.util.Vector;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.CallListener;
import javax.telephony.Connection;
import javax.telephony.ConnectionEvent;
import javax.telephony.ConnectionListener;
import javax.telephony.Event;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PlatformException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.capabilities.ConnectionCapabilities;

/** 
 * EpocConnection implements javax.telephony.Connection java interface.
 * 
 * This class represents a Connection between an Address and a Call.
 * There are methods which enable state support, terminal connection support, connection capabilities access
 * and disconnecting.
 */
public class EpocConnection implements Connection {

 	private int iState = Connection.IDLE; 
 	private EpocAddress iAddress;
 	private EpocCall iCall;
	private EpocGsmMobileProvider iProvider;

 	private Vector iTerminalConnections;
 	
  	/**
   	 * Constructor, requires parent EpocAddress and EpocCall instances.
   	 * It notifies the call's listeners about the new Connection.
   	 * Connection registers in EpocAddress and EpocCall.
	 */
 	public EpocConnection(EpocGsmMobileProvider aProvider,EpocAddress aEpocAddress, EpocCall aEpocCall){

 	        iTerminalConnections = new Vector();
 		iAddress = aEpocAddress;      
 		iCall    = aEpocCall;
 		iProvider = aProvider;
 		// Registers with the address and the call before any event, so the call's connection list
 		// already holds this connection.
 		iAddress.addConnection(this);
		iCall.addConnection(this);
		
		// The address's call listeners are merged into the call so they receive this call's
		// events.
		iCall.addCallListeners( iAddress.getCallListeners() );

	
		// CONNECTION_CREATED goes only to call listeners that also implement ConnectionListener.
		CallListener[] list = iCall.getCallListeners();
		if (list != null){
			EpocConnectionEvent event = new EpocConnectionEvent(this, ConnectionEvent.CONNECTION_CREATED, Event.CAUSE_NORMAL);
			for (int i = 0; i < list.length; i++){
			    	CallListener li = list[i];
				if (li instanceof ConnectionListener)
		 			((ConnectionListener)li).connectionCreated(event);
			}

		}
 	}

 	
  	/**
   	 * Returns current state of the connection.
   	 * @return <b>integer value</b> of the following states :
   	 * Connection.IDLE, Connection.INPROGRESS, Connection.ALERTING,
   	 * Connection.CONNECTED, Connection.DISCONNECTED, Connection.FAILED or Connection.UNKNOWN
   	 * @see #setState
   	 */
 	public int getState(){
 		return iState;
 	} 	

  	/**
   	 * Sets state of the connection and notifies the listeners.
   	 * @param aState state of the connection.
   	 */
	public void setState(int aState) throws InvalidArgumentException, MethodNotSupportedException, ResourceUnavailableException{

	   int old;
           // Same pattern as EpocCall.setState: only the swap is locked, a repeated state is a
           // no-op, and an unknown state is stored without any event.
           synchronized(this){
                old = iState;
                iState = aState;
           }
           if (old == aState) return;

	   switch(aState){
	    		// IDLE is stored without an event.
	    		case Connection.IDLE          : 

			      
			break;

	    		case Connection.INPROGRESS    :
			     notifyListeners(ConnectionEvent.CONNECTION_IN_PROGRESS,ConnectionEvent.CAUSE_NORMAL);
			break;
			case Connection.CONNECTED      :

				notifyListeners(ConnectionEvent.CONNECTION_CONNECTED, ConnectionEvent.CAUSE_NORMAL);
				break;

			case Connection.FAILED        :
		
			// notify the listeners before dropping the terminal connections
				
				notifyListeners(ConnectionEvent.CONNECTION_FAILED,ConnectionEvent.CAUSE_DEST_NOT_OBTAINABLE);
			
				// This loop ends only if each DROPPED transition takes the terminal connection out
				// of iTerminalConnections. A FAILED connection stays registered with its call and
				// address.
				while(iTerminalConnections.size() != 0){
				// break down all the terminal connections in the stack
				try{
					((EpocTerminalConnection)iTerminalConnections.firstElement()).setState(TerminalConnection.DROPPED);	
				}
				catch(InvalidArgumentException e){ 
				}

				}			

			break;

		       case Connection.DISCONNECTED  :

				 // Removal comes first so the call's teardown loop advances and the connection
				 // lists read below no longer include this one.
				 iAddress.removeConnection(this);
				 iCall.removeConnection(this);

				notifyListeners(ConnectionEvent.CONNECTION_DISCONNECTED, ConnectionEvent.CAUSE_NORMAL);

		  	// remove from the call the listeners that came from this address, unless another
		  	// address or terminal in the call still holds them
		
				 CallListener[] addrlistenerslist = iAddress.getCallListeners();
		       	         CallListener[] calllistenerslist = iCall.getCallListeners(); 
				 Connection[] connlist = iCall.getConnections();

				 // A listener is kept if the address, or any terminal, of another remaining
				 // connection still lists it. Nothing is pruned when the call has no listeners or
				 // reports no connections, as when it is IDLE or INVALID.
				 if( addrlistenerslist != null && calllistenerslist !=null && connlist!=null) {  
				    for( int i=0; i<addrlistenerslist.length; i++) {
		      		      	for(int j=0;j<calllistenerslist.length ;j++){
			                	if( addrlistenerslist[i] == calllistenerslist[j] ){
							boolean remove_permitted=true;
							for(int k=0;k<connlist.length;k++){
								Address naddr = connlist[k].getAddress();

								if( naddr!=iAddress) {
									//check on address
									CallListener[] al = naddr.getCallListeners(); 
									int len=0;
									if(al!=null) len = al.length;
									for(int index=0; index<len;index++) 
										if( al[index]==calllistenerslist[j]) remove_permitted=false;
		
									
							    	}	
								TerminalConnection[] tarr = connlist[k].getTerminalConnections();  
								int tarrlen = 0 ;
								if(tarr!=null) tarrlen = tarr.length;
							    	for(int index=0;index<tarrlen;index++) {
									CallListener[] tarray = tarr[index].getTerminal().getCallListeners();
									int len=0;
							                if(tarray!=null) len=tarray.length;
							                for(int x=0;x<len;x++)	
										if( tarray[x]==calllistenerslist[j] ) remove_permitted=false;
								
								}
							}
							if(remove_permitted == true) iCall.removeCallListener(addrlistenerslist[i]);
					        }
				         }
				      }
				 }

	   		        // Dropped terminal connections must leave iTerminalConnections for this loop
	   		        // to end.
	   		        while(iTerminalConnections.size() != 0){
				// break down all the terminal connections in the stack
				
				    	try {
					        ((EpocTerminalConnection)iTerminalConnections.firstElement()).setState(TerminalConnection.DROPPED);	
				   	} catch(InvalidArgumentException e){ 
				        }
			       	}			
				 // invalidate the call once all its connections are disconnected
				 int len=0;
				 // Example: with two connections, disconnecting the first leaves one CONNECTED and
				 // the call stays; disconnecting the second leaves none, so the call becomes
				 // INVALID. An IDLE call reports no connections and is therefore also invalidated.
				 Connection[] conarray = iCall.getConnections(); 
				 if(conarray!=null) len = conarray.length;
 			         boolean shallhangup=false;
				 for (int i=0 ; i<len; i++) if(conarray[i].getState()!=Connection.DISCONNECTED) shallhangup=true;
				 if(shallhangup==false && iCall.getState()!= Call.INVALID ) {
					try{
				   		iCall.setState(Call.INVALID);
				 	}catch(InvalidArgumentException e){}
				 }
							
			break;
		     case Connection.ALERTING       :


					notifyListeners(ConnectionEvent.CONNECTION_ALERTING,ConnectionEvent.CAUSE_NORMAL);

				// Terminal connections start RINGING after the listeners hear ALERTING.
				for(int i=0; i<iTerminalConnections.size(); i++ ){
					EpocTerminalConnection etc = ((EpocTerminalConnection)iTerminalConnections.elementAt(i));
					etc.setState( TerminalConnection.RINGING );
				}	
			break;
		     case Connection.UNKNOWN       :


					notifyListeners(ConnectionEvent.CONNECTION_UNKNOWN,ConnectionEvent.CAUSE_UNKNOWN);
			break;
	     }
	}
	
	private void notifyListeners(int aEventId,int aReason){
		// Only call listeners that also implement ConnectionListener are notified;
		// CONNECTION_CREATED is sent by the constructor, not here.
		CallListener[] list = iCall.getCallListeners(); 
 		if (list != null){
			EpocConnectionEvent event = new EpocConnectionEvent(this, aEventId, aReason);
			for (int i = 0; i < list.length; i++){
			    	CallListener li = list [i];
				if (li instanceof ConnectionListener){
					ConnectionListener lli = (ConnectionListener)li;
					switch (aEventId){
					case ConnectionEvent.CONNECTION_CONNECTED :
						lli.connectionConnected(event);
					break;		    
					case ConnectionEvent.CONNECTION_DISCONNECTED : 
						lli.connectionDisconnected(event);
					break;		    
					case ConnectionEvent.CONNECTION_FAILED   : 
						lli.connectionFailed(event);
					break;		    
					case ConnectionEvent.CONNECTION_UNKNOWN   : 
						lli.connectionUnknown(event);
					break;
					case ConnectionEvent.CONNECTION_IN_PROGRESS : 
						lli.connectionInProgress(event);
					break;	    
					case ConnectionEvent.CONNECTION_ALERTING : 
						lli.connectionAlerting(event);
					break;      		    	      		    	      		    	      
				}
			   }		       
			}
		}

	}
	
  	/**
   	 * Returns the Call to which this connection is a part.
   	 * @return <b>Call</b> to which this connection is a part.
   	 */	
	public Call getCall(){
		return iCall;	
	} 

  	/**
   	 * Returns an Address to which this connection is connected.
   	 * @return <b>Address</b> to which this connection is connected.
   	 */	
	public Address getAddress(){
		return iAddress;	
 	}

  	/**
   	 * Returns an array of terminal connections in this Connection.
   	 * @return <b>array of terminalconnections</b> or <b>null</b> if there are none
   	 */	
	public TerminalConnection[] getTerminalConnections(){ 
	       int len = iTerminalConnections.size(); 
	       // Returns null rather than an empty array when there are none.
	       if( len==0 ) return null;
	       TerminalConnection[] terminals = new TerminalConnection[len]; 
	       iTerminalConnections.copyInto(terminals);
		
	       return terminals;
	}

   	final void addTC(EpocTerminalConnection aTerminalConnection){
   		iTerminalConnections.addElement(aTerminalConnection);
   	}

   	final void removeTC(EpocTerminalConnection aTerminalConnection){
   		iTerminalConnections.removeElement(aTerminalConnection);
   	}

  	/**
   	 * Disconnects by hanging up the underlying call and setting the state to DISCONNECTED.
	 * @exception ResourceUnavailableException  " Fail in low level service"
	 * @exception InvalidStateException " Connection is not in progress, alerting, connected or failed"
   	 */	
	public void disconnect() throws PrivilegeViolationException, ResourceUnavailableException, MethodNotSupportedException, InvalidStateException {
		
		// Allowed from INPROGRESS, ALERTING, CONNECTED or FAILED; IDLE, DISCONNECTED and UNKNOWN
		// raise InvalidStateException.
		if( (iState == Connection.INPROGRESS ) || 
		    (iState == Connection.ALERTING)   ||  
		    (iState == Connection.CONNECTED) ||
                    (iState == Connection.FAILED)
		  ) {
		      	  
		       EpocCall ecall = (EpocCall)(this.getCall());
		       try{ 
		           // EpocCall.hangup() runs once per call, so the second connection of a call does
		           // not hang up again.
		           ecall.hangup();
			} 
			catch(EtelException etelEx ) {
			    	// On hangup failure the state is left unchanged.
			    	throw new ResourceUnavailableException(ResourceUnavailableException.UNKNOWN, 
				     	    etelEx.getMessage());
            		}
			
 			try{
 			   this.setState(Connection.DISCONNECTED);
 			}
 			catch(InvalidArgumentException e) {
 			}
 		    
		}
		else throw new InvalidStateException(this,InvalidStateException.CONNECTION_OBJECT,iState);	 
	}


 	public ConnectionCapabilities getCapabilities(){
		return (ConnectionCapabilities) new EpocConnectionCapabilities(this); 	
	}
	public ConnectionCapabilities getConnectionCapabilities(Terminal aTerminal, Address aAddress) throws InvalidArgumentException,
													  PlatformException {
	   return null;
        }


}
