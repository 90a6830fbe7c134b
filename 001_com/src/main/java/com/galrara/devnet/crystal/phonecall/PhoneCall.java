/*
 * Builds a frame with a destination-number field, a read-only log area and four softkeys. It then
 * gets a JTAPI provider from a named peer and registers a PhoneListener on the provider's first
 * terminal. Calls are placed from the first address and terminal, either from the Make call
 * softkey or by pressing Return in the number field. The originating Connection is kept in a
 * static field that PhoneListener also sets when it answers, and End call drops whatever is stored
 * there. Failures are printed to the log area instead of being thrown.
 */
package com.galrara.devnet.crystal.phonecall;

import com.galrara.devnet.crystal.awt.CBAHandler;
import com.galrara.devnet.crystal.awt.CFrame;
import com.galrara.devnet.crystal.awt.GridPanel;
import com.galrara.epoc.awt.CBAEvent;
import com.galrara.epoc.awt.CBAListener;

import java.awt.GridBagConstraints;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.Connection;
import javax.telephony.JtapiPeer;
import javax.telephony.JtapiPeerFactory;
import javax.telephony.Provider;
import javax.telephony.Terminal;

/**
 * A demonstration of javax.telephony. 
 */
public class PhoneCall extends CFrame implements CBAListener
 {
	private Provider provider;
	private Address origAddress;
	private Terminal origTerminal;
	/**
	 * Static so PhoneListener can store an answered connection here; null means there is no call
	 * for End call to drop.
	 */
	static Connection origConnection;

	private static final String TELEPHONE_NUMBER="+44632960000";

	static TextArea receiveT=new TextArea(10,50);
	private TextField destNumberT=new TextField(TELEPHONE_NUMBER, 15);

	/**
	 * Softkey IDs, matched against CBAEvent.getID() in cbaActionPerformed.
	 */
	final static int MAKE_CALL=1;
	final static int DISCONNECT=2;
	final static int HELP=3;
	final static int CLOSE=4;

	private static CBAHandler cba; // Softkeys

	public static void main (String[] args) {
		new PhoneCall();
	}

	PhoneCall() {
		setTitle("PhoneCall");
		aboutDialog.setTitle("About PhoneCall");
		aboutDialog.text=Version.DIALOG_TEXT;

		GridPanel p=new GridPanel();
		p.add (new Label("Destination phone number:"),0,0);
		p.add (destNumberT,1,0);
		p.constraints.gridwidth=GridBagConstraints.REMAINDER;
		p.add(receiveT,0,1);
		receiveT.setEnabled(false);
		destNumberT.addActionListener(this);

		cba=new CBAHandler(this);
		cba.setText(MAKE_CALL,"Make\ncall");
		cba.setText(DISCONNECT,"End\ncall");
		cba.setText(HELP,"Help");
		cba.setText(CLOSE,"Close");
		cba.activate();

		add(p);
		show();

		// A failure anywhere in provider setup is kept here and reported once after the try block;
		// provider can then stay null, and makeCall's NullPointerException is caught and logged as
		// "Can't connect".
		Exception ex=null;

		try {
			// Get a provider from the EPOC peer:
			String providerName="EpocGsmMobileProvider";
			JtapiPeer peer=JtapiPeerFactory.getJtapiPeer("com.galrara.javax.telephony.EpocJtapiPeer");
			provider=peer.getProvider(providerName);
			println("Provider: "+provider.getName());
			Address[] addresses=provider.getAddresses();
			for(int i=0; i<addresses.length; i++) {
				println("Address "+i+": "+addresses[i].getName());
			}
			// An empty address or terminal array throws ArrayIndexOutOfBoundsException, which the
			// catch below records.
			origAddress=addresses[0]; // Connect from the first provider address
			origTerminal=provider.getTerminals()[0]; // and from the first terminal

			// Start listening to incoming calls:
			origTerminal.addCallListener(new PhoneListener(this));

		} catch(Exception e) {
			ex=e;
		}
		if(ex != null) {
			println("Can't get a provider: "+ex.toString());
			ex.printStackTrace();
		}
	}

	//
	// Write a line of text to the receive text area:
	//
	public final void println(String s) {
		receiveT.append(s+"\n");
	}

	//
	// Software buttons:
	//
	public void cbaActionPerformed(CBAEvent e) {
		switch(e.getID()) {
			case MAKE_CALL:
				makeCall();
				break;

			case DISCONNECT:
				try {
					// The null check makes a press with no stored call do nothing.
					if(origConnection != null) {
						origConnection.disconnect();
						// Cleared only after disconnect returns, so if disconnect throws the
						// connection stays stored and another press tries again.
						origConnection=null;
					}
				} catch(Exception ex1) {
					println("Couldn't drop call: "+ex1);
				}
				break;

			case HELP:
				doHelp();
				break;

			case CLOSE:
				shutDown();
				break;
		}
	}

	//
	// Return key in the phone number field:
	//
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == destNumberT) {
			makeCall(); 
		} else {
			super.actionPerformed(e); // Not for us
		}
	}

	
	// Make a call
	private void makeCall() {
		Exception ex=null;
		try {
			// Create a Call object:
			Call call=provider.createCall();
			// Place the call from origTerminal+origAddress to the specified destination number.
			String destinationNumber=destNumberT.getText();
			// connect returns the call's connections; index 0 is treated as the originating side
			// and index 1 as the destination.
			Connection termArray[]=call.connect(origTerminal,origAddress,destinationNumber);
			origConnection=termArray[0]; // Set the originating terminal connection
			Address a=termArray[1].getAddress(); // Get the destination address
			println("Successfully placed call to "+a.getName());			
		} catch (Exception ex2) {
			ex=ex2;
		}
		if(ex != null) {
			println("Can't connect: "+ex.toString());
			ex.printStackTrace();
		}
	}

}
