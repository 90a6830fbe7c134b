/*
 * Shows battery status in a frame: estimated seconds remaining, battery level and whether external
 * power is in use. These are read from the javax.power.monitor singleton when the frame opens and
 * again on each Check Status softkey press. The frame also registers itself as a power listener,
 * so each warning is appended as a line to the status area. Close calls shutDown.
 */
package com.galrara.devnet.crystal.powermonitor;

import com.galrara.devnet.crystal.awt.CBAHandler;
import com.galrara.devnet.crystal.awt.CFrame;
import com.galrara.devnet.crystal.awt.GridPanel;
import com.galrara.epoc.awt.CBAEvent;
import com.galrara.epoc.awt.CBAListener;

import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;

import javax.power.monitor.PowerMonitorListener;
import javax.power.monitor.PowerWarningType;

/**
 * Provide battery level/status information.
 */
public class PowerMonitor extends CFrame implements CBAListener, PowerMonitorListener {

	// GUI:
	private static GridPanel panel=new GridPanel();
	/**
	 * GUI fields and monitor are static because the static reportStatus reads them.
	 */
	private static TextArea statusF=new TextArea(4, 40);
	private static TextField remainingF=new TextField(10),
		levelF=new TextField(10),
		externalF=new TextField(10);
	private static javax.power.monitor.PowerMonitor monitor;

	// Softkeys:
	private static CBAHandler cba;
	final static int REPORT=1;
	final static int CLOSE=4;

	public static void main (String[] args) {
		new PowerMonitor();
	}

	public PowerMonitor() {
		setTitle(Version.TITLE);
		aboutDialog.setTitle("About "+Version.TITLE);
		aboutDialog.text=Version.DIALOG_TEXT;

		cba=new CBAHandler(this);
		cba.setText(REPORT,"Check\nStatus");
		cba.setText(CLOSE,"Close");
		cba.activate();

		// Status area sits in column 1 of row 0; labels occupy column 0 of rows 1 to 3 beside
		// their fields.
		panel.add(statusF,1,0);
		panel.add(new Label("Remaining:"),0,1);
		panel.add(remainingF,1,1);
		panel.add(new Label("Level:"),0,2);
		panel.add(levelF,1,2);
		panel.add(new Label("External:"),0,3);
		panel.add(externalF,1,3);
		add(panel);
		show();

		// monitor must be set before reportStatus runs, since reportStatus dereferences it.
		monitor=javax.power.monitor.PowerMonitor.getInstance();
		monitor.addPowerMonitorListener(this);
		reportStatus();
	}

	private static void reportStatus() {
		// Placeholders that are overwritten below once all three readings have returned.
		remainingF.setText("Checking");
		levelF.setText("Checking");
		externalF.setText("Checking");

		int remaining=monitor.getEstimatedSecondsRemaining();
		int level=monitor.getBatteryLevel();
		boolean external=monitor.usingExternalPowerSource();

		remainingF.setText(String.valueOf(remaining));
		levelF.setText(String.valueOf(level));
		externalF.setText(String.valueOf(external));
	}

	public void print(String s) {
		statusF.append(s);
	}
	
	public void println(String s) {
		print(s+"\n");
	}


	/**
	 * remaining is shown in seconds, followed by the warning type's string form.
	 */
	public void powerWarning(int remaining, PowerWarningType type) {
		println(remaining+"s remaining: "+type);
	}

	public void cbaActionPerformed(CBAEvent e) {
		switch(e.getID()) {
			case REPORT:
				reportStatus();
				break;

			case CLOSE:
				shutDown();
				break;
		}
	}
}
