/*
 * A window that sends a typed message as a datagram to an SMS, WDP or UDP address and shows the
 * messages it receives. The constructor builds the form and fills the UDP field with the local IP
 * address. It then starts two DatagramListener threads, one for UDP and one for WDP. Each thread
 * blocks on receive and appends every message to the shared text area through println.
 * cbaActionPerformed builds an address string from the button pressed, adds a default port where
 * none is given, and hands it to sendDatagram.
 */
package com.galrara.devnet.crystal.telegraph;

import com.galrara.devnet.crystal.awt.CBAHandler;
import com.galrara.devnet.crystal.awt.CFrame;
import com.galrara.devnet.crystal.awt.GridPanel;
import com.galrara.epoc.awt.CBAEvent;
import com.galrara.epoc.awt.CBAListener;

import java.awt.Insets;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.net.BindException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.net.datagram.Address;
import javax.net.datagram.Datagram;
import javax.net.datagram.DatagramService;

public class Telegraph extends CFrame implements CBAListener {

  /**
   * Background thread that opens a server datagram service on address:port and prints each
   * datagram it receives to the Telegraph window until an exception ends the loop.
   */
  static class DatagramListener extends Thread {

    String address;
    int port;
    private Telegraph telegraph;


    DatagramListener (Telegraph t, String address, int port) {
      telegraph = t;
      this.address = address;
      this.port = port;
    } // constructor


    /**
     * Tries up to three ports: the given one, then 2 higher after each BindException, e.g. 7654,
     * 7656, 7658. Any other exception, or a third BindException, returns null. The raised port is
     * only the parameter; the port field keeps the value passed in.
     */
    private DatagramService getService (String address, int port) {
      int attempt = 1;
      while (attempt < 4)
        try {
          DatagramService ds = DatagramService.getServerService (
                                              DatagramService.parseAddress (address + ":" + port));
          return ds;
        } catch (BindException be) {
          // Port in use: try a higher one
          port += 2;
          attempt ++;
        } catch (Exception e) {
          telegraph.println (" Error creating Datagram service: " + e);
          return null;
        }
      return null;
    } // getService



    public void run () {

      try {
        DatagramService ds = getService (address, port);

        telegraph.println ("Started service " + ds + " on " + ds.getAddress ());

        while (true) {
          // A fresh buffer of the service's largest datagram size is made for each message, and
          // the length is set to the whole buffer so receive may fill all of it.
          byte [] data = new byte [ds.getMaximumLength ()];
          Datagram dg = new Datagram (data);

          dg.setLength (data.length);
          ds.receive (dg);

          // The string spans the whole buffer. trim strips the zero bytes left in the unused part,
          // along with any leading or trailing spaces and control characters of the message.
          telegraph.println ((new String (dg.getData ())).trim ());

        } // while
      } catch (Exception e) {
        telegraph.println ("Problem in UDP listener: " + e);
        e.printStackTrace ();
      }
    } // run
  } // DatagramListener



  private static final String SMS_TELEPHONE_NUMBER = "+441632960000";
  private static final String WDP_TELEPHONE_NUMBER = "+441632960000";
  private static final int UDP_PORT = 7654;
  private static final int WDP_PORT = 7655;

  static GridPanel gridPanel = new GridPanel();

  /**
   * Static, so the listener threads and every Telegraph instance write to the same text area.
   */
  static TextArea receiveT = new TextArea (10, 35);
  static TextField messageToSend = new TextField ("Hello to me", 20);
  private TextField smsDestination = new TextField (SMS_TELEPHONE_NUMBER, 20);
  private TextField wdpDestination = new TextField (WDP_TELEPHONE_NUMBER, 20);
  private TextField udpDestination = new TextField (20);
  private CBAHandler cba;

  /**
   * Command IDs used as CBAHandler button keys and matched in cbaActionPerformed.
   */
  static final int SEND_SMS = 1, SEND_WDP = 2, SEND_UDP = 3, CLOSE = 4;

  public static void main (String [] args) throws InterruptedException {
    // Delay start-up by 10 seconds
    Thread.sleep (10000);

    new Telegraph ();
  } // main



  Telegraph () {
    super.setTitle (Version.TITLE);
    super.aboutDialog.setTitle ("About " + Version.TITLE);
    super.aboutDialog.text = Version.DIALOG_TEXT;

    // Set up the menus and buttons
    cba = new CBAHandler (this);

    cba.setText (SEND_SMS, "Send\nSMS");
    cba.setText (SEND_WDP, "Send\nWDP");
    cba.setText (SEND_UDP, "Send\nUDP");
    cba.setText (CLOSE, "Close");
    cba.activate ();

    // Set before the labels and fields are added; gridheight and gridwidth change later only for
    // receiveT, which then spans the four rows in column 2.
    gridPanel.constraints.weightx = 1;
    gridPanel.constraints.insets = new Insets (6, 6, 6, 6);

    gridPanel.add (new Label ("Message"), 0, 0);
    gridPanel.add (new Label ("SMS address"), 0, 1);
    gridPanel.add (new Label ("WDP address"), 0, 2);
    gridPanel.add (new Label ("UDP address"), 0, 3);

    gridPanel.add (messageToSend, 1, 0);
    gridPanel.add (smsDestination, 1, 1);
    gridPanel.add (wdpDestination, 1, 2);
    gridPanel.add (udpDestination, 1, 3);

    gridPanel.constraints.gridheight = 4;
    gridPanel.constraints.gridwidth = 1;

    gridPanel.add (receiveT, 2, 0);
    receiveT.setEnabled (false);

    Telegraph.this.add (gridPanel);
    Telegraph.this.show ();

    try {
      // InetAddress.toString gives name/address; only the part after the slash is kept as the
      // default UDP destination.
      String udpAddress = InetAddress.getLocalHost ().toString ();
      int index = udpAddress.indexOf ('/');
      if (index != -1)
        udpAddress = udpAddress.substring (index + 1);

      udpDestination.setText (udpAddress);

    } catch (UnknownHostException uhe) {
      println ("Cannot obtain a local IP address: " + uhe);
    }

    // The UDP listener uses the local address found above; if none was found the field is empty
    // and the address holds only the scheme and the port.
    new DatagramListener (this, "udp://" + udpDestination.getText (), UDP_PORT).start ();
    new DatagramListener (this, "wdpsms://+441632960000", WDP_PORT).start ();
  } // constructor



  public final void print (String s) {
    receiveT.append (s);
  } // print



  public final void println (String s) {
    print (s + "\n");
  } // println



  /**
   * Parses the address, gets a datagram service for it and sends the message text as bytes in the
   * platform default charset; any failure is printed with its stack trace and not retried.
   */
  private void sendDatagram (String address) {
    try {
      Address ds = DatagramService.parseAddress (address);
      DatagramService.getService (ds).send (new Datagram (messageToSend.getText ().getBytes (), ds));
      println ("Successfully sent to " + ds);
    } catch (Exception e) {
      println ("Failed to send message: " + e);
      e.printStackTrace ();
    }
  } // sendDatagram



  public void cbaActionPerformed (CBAEvent event) {
    switch (event.getID ()) {
      case SEND_SMS:
        // SMS addresses are sent as typed, with no default port.
        sendDatagram ("sms://" + smsDestination.getText ());
        break;
      case SEND_WDP:
        String addr = "wdpsms://" + wdpDestination.getText ();
        // The search starts at index 9, just after the 9-character scheme; a destination with no
        // colon after the scheme gets :7655 added.
        if (addr.indexOf (":", 9) == -1)
          addr += ":" + WDP_PORT;
        sendDatagram (addr);
        break;
      case SEND_UDP:
        addr = "udp://" + udpDestination.getText ();
        if (addr.indexOf (":", 6) == -1)
          addr += ":" + UDP_PORT;
        sendDatagram (addr);
        break;
      case CLOSE:
        Telegraph.this.shutDown ();
    } // switch
  } // cbaActionPerformed
} // Telegraph
