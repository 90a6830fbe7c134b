/*
 * A chat window over a serial port: it lists the system's serial ports, opens the one chosen,
 * shows whatever bytes arrive and writes the typed line to the port. The constructor builds the
 * form and fills the port list. The Initialise button then calls initialisePort, which opens the
 * port, registers this object for port events and enables Send and Disconnect. Incoming data and
 * line-state changes reach serialEvent and are appended through print and println to the shared
 * text area. close undoes initialisePort and restores the buttons, and Close also shuts the frame
 * down.
 */
package com.galrara.devnet.crystal.serialchat;

import com.galrara.devnet.crystal.awt.CBAHandler;
import com.galrara.devnet.crystal.awt.CFrame;
import com.galrara.devnet.crystal.awt.GridPanel;
import com.galrara.epoc.awt.CBAEvent;
import com.galrara.epoc.awt.CBAListener;

import java.awt.Label;
import java.awt.List;
import java.awt.TextArea;
import java.awt.TextField;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.Enumeration;

import javax.comm.CommPortIdentifier;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;

public class SerialChat extends CFrame implements SerialPortEventListener, CBAListener {

  /**
   * Command IDs given to the CBAHandler as button keys and read back from event.getID in
   * cbaActionPerformed.
   */
  static final int INITIALISE = 1, SEND = 2, DISCONNECT = 3, CLOSE = 4;

  /**
   * Static, so every SerialChat instance appends to this one text area, which holds both port data
   * and status messages.
   */
  static TextArea receiveT = new TextArea (10, 40);
  private TextField sendT   = new TextField ("Less is more", 40);

  private List portL   = new List (3);
  private CBAHandler cba;

  /**
   * Set by initialisePort and reset to null by close; a null port is how close tells that there is
   * nothing to release.
   */
  private SerialPort port;
  private InputStream inputStream;
  /**
   * Text written here is encoded with the platform default charset before it reaches the port; it
   * is created only after the port has opened.
   */
  private OutputStreamWriter outputStream;

  private static final int TIMEOUT = 3000;


  public static void main (String [] args) {
    new SerialChat ();
  } // main



  public SerialChat () {

    super.setTitle (Version.TITLE);
    super.aboutDialog.setTitle ("About " + Version.TITLE);
    super.aboutDialog.text = Version.DIALOG_TEXT;

    GridPanel panel = new GridPanel ();

    panel.add (portL, 0, 0);
    panel.add (receiveT, 1, 0);
    panel.add (new Label ("Text to send:"), 0, 1);
    panel.add (sendT, 1, 1);

    // Disabled so the user cannot edit the log; append still adds text.
    receiveT.setEnabled (false);

    // Set up the menus and buttons
    cba = new CBAHandler (this);

    cba.setText (INITIALISE, "Initialise\nport");
    cba.setText (SEND, "Send");
    cba.setText (DISCONNECT, "Dis-\nconnect");
    cba.setText (CLOSE,      "Close");
    // Send and Disconnect stay off until initialisePort succeeds, so opening a port is the first
    // possible action.
    cba.setEnabled (SEND, false);
    cba.setEnabled (DISCONNECT, false);
    cba.setDefaultButton (INITIALISE);
    cba.activate ();

    add (panel);
    show ();
    portL.requestFocus ();

    // Each element is a CommPortIdentifier; only its name is kept, and initialisePort later passes
    // that name back to getPortIdentifier.
    Enumeration portList = CommPortIdentifier.getPortIdentifiers ();

    // Find out all the available ports.
    if (portList.hasMoreElements ()) {
      println ("Available ports are\u2026");
      while (portList.hasMoreElements ()) {
        String name = ((CommPortIdentifier) portList.nextElement ()).getName ();
        portL.add (name);
        println (name);
      }
    } else
      println ("No available ports");

    println ("Serial port is arbitrarily set to 2400 Baud, 8 data, 1 stop, no parity");
  } // constructor



  public final void print (String s) {
    receiveT.append (s);
  } // print



  public final void println (String s) {
    print (s + "\n");
  } // println



  /**
   * Called by the port for each event type enabled in initialisePort. For DATA_AVAILABLE the
   * buffer is sized to the bytes available at that moment, so 5 waiting bytes give a 5-byte array.
   * That array is read in one call and printed without a newline, so one line may arrive across
   * several events.
   */
  public void serialEvent (SerialPortEvent event) {
    switch (event.getEventType ()) {
      case SerialPortEvent.DATA_AVAILABLE:
        try {
          byte [] b = new byte [inputStream.available ()];
          inputStream.read (b);
          print (new String (b));
        } catch (IOException pe) {
          println ("-- SerialChat.serialEvent() exception: " + pe);
        }
        break;

      // Type 0 is read the same way, but a read that returns 0 bytes is reported with its count
      // instead of printing an empty string.
      case 0:
        try {
          int byteCount = 0;
          byte [] b = new byte [inputStream.available ()];

          if ((byteCount = inputStream.read (b)) == 0)
            println (" Event 0: " + event.getEventType () + "; Byte count:  " + byteCount);
          else
            print (new String (b));

        } catch (IOException pe) {
          println ("-- SerialChat.serialEvent() exception: " + pe);
        }
        break;


      // These line-state and error events only log their new and old values; the port is not
      // changed.
      case SerialPortEvent.BI:
        println ("BI new value: " + event.getNewValue ()  +
                          ", old value: " + event.getOldValue ());
        break;

      case SerialPortEvent.CD:
        println ("CD new value: " + event.getNewValue ()  +
                          ", old value: " + event.getOldValue ());
        break;

      case SerialPortEvent.CTS:
        println ("CTS new value: " + event.getNewValue ()  +
                          ", old value: " + event.getOldValue ());
        break;

      case SerialPortEvent.DSR:
        println ("DSR new value: " + event.getNewValue ()  +
                          ", old value: " + event.getOldValue ());
        break;

      case SerialPortEvent.FE:
        println ("FE new value: " + event.getNewValue ()  +
                          ", old value: " + event.getOldValue ());
        break;

      case SerialPortEvent.OE:
        println ("OE new value: " + event.getNewValue ()  +
                          ", old value: " + event.getOldValue ());
        break;

      case SerialPortEvent.PE:
        println ("PE new value: " + event.getNewValue ()  +
                          ", old value: " + event.getOldValue ());
        break;

      case SerialPortEvent.RI:
        println ("RI new value: " + event.getNewValue ()  +
                          ", old value: " + event.getOldValue ());
        break;

      // Fires once the output buffer drains after a Send, because notifyOnOutputEmpty is enabled.
      case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
        println ("-- Sent --");
        break;
      default:
        println ("Unknown event: " + event.getEventType () + "; " + event);
    } // switch
  } // serialEvent



  /**
   * Opens the named port and sets it up for the chat. On any failure it prints the message and
   * stack trace, and close releases whatever was opened, so the buttons stay in their start state.
   */
  private void initialisePort (String portName) {
    println ("-- Initialising --");
    try {
      CommPortIdentifier portId = CommPortIdentifier.getPortIdentifier (portName);

      // Waits up to 5000 ms if another owner holds the port; the string is the owner name recorded
      // for the port.
      port = (SerialPort) (portId.open ("Serial Chat", 5000));

      // 2400 baud, 8 data bits, 1 stop bit and no parity, matching the setting the constructor
      // reports.
      port.setSerialPortParams (2400, 8, 1, SerialPort.PARITY_NONE);

      // Look for events of various kinds
      port.addEventListener (this);
      // Each notify flag enables one of the cases handled in serialEvent.
      port.notifyOnDataAvailable (true);
      port.notifyOnOutputEmpty (true);
      port.notifyOnBreakInterrupt (true);
      port.notifyOnCarrierDetect (true);
      port.notifyOnCTS (true);
      port.notifyOnDSR (true);
      port.notifyOnFramingError (true);
      port.notifyOnOverrunError (true);
      port.notifyOnParityError (true);
      port.notifyOnRingIndicator (true);

      outputStream = new OutputStreamWriter (port.getOutputStream ());
      inputStream = port.getInputStream ();

      // The buttons switch only after every step above has succeeded, so Send is never enabled
      // without both streams.
      cba.setEnabled (INITIALISE, false);
      cba.setEnabled (SEND, true);
      cba.setEnabled (DISCONNECT, true);
      cba.setDefaultButton (SEND);
      sendT.requestFocus ();

      println ("-- Ready to send and receive --");
    } catch (Exception e) {
      println ("-- Failed to open port '" + portName + "'. Exception: " + e);
      e.printStackTrace ();
      close ();
    }
  } // initialisePort



  /**
   * Closes the streams and the port and returns the buttons to their start state. It returns at
   * once when no port is open, so Disconnect, Close and a failed initialisePort can all call it.
   */
  private void close () {
    try {
      if (port == null)
        return;
      // The streams may not exist yet if opening the port failed part way
      if (outputStream != null)
        outputStream.close ();
      if (inputStream != null)
        inputStream.close ();
      port.close ();
      // Cleared only after port.close returns; if a stream close throws, port keeps its value and
      // the buttons are left as they were.
      port = null;
      cba.setEnabled (INITIALISE, true);
      cba.setEnabled (SEND, false);
      cba.setEnabled (DISCONNECT, false);
      cba.setDefaultButton (INITIALISE);
      portL.requestFocus ();
      println ("-- Closed --");
    } catch (IOException pe) {
      println ("-- SerialChat.close() exception: " + pe);
    }
  } // close



  public void cbaActionPerformed (CBAEvent event) {
    switch (event.getID ()) {
      case INITIALISE:
        String portName = portL.getSelectedItem ();
        // Nothing happens when no port is selected in the list.
        if (portName != null)
          initialisePort (portName);
        break;
      case SEND:
        if (outputStream == null)
          println ("-- Port is not yet initialised --");
        else {
          println ("-- Sending --");
          try {
            // Each send appends a newline; flush is needed because the writer buffers the encoded
            // text.
            outputStream.write (sendT.getText () + "\n");
            outputStream.flush ();
          } catch (IOException e) {
            println ("-- SerialChat.actionPerformed() exception: " + e);
          }
          // Selecting the sent text lets the next typing replace it.
          sendT.selectAll ();
        }
        break;
      case DISCONNECT:
        close ();
        break;
      case CLOSE:
        // close runs first so an open port is released before shutDown; with no port open it does
        // nothing.
        close ();
        shutDown ();
    } // switch
  } // cbaActionPerformed
} // SerialChat
