/*
 * Carries one terminal event as three values fixed at construction: the terminal, an event id and
 * a cause. Each getter returns its value unchanged.
 */
package com.galrara.javax.telephony.events;

import javax.telephony.Terminal;
import javax.telephony.TerminalEvent;

/**
 * An event of a terminal.
 */
public class EpocTerminalEvent implements TerminalEvent {

	private Terminal iTerminal;
	private int iId;
	private int iCause;

	public EpocTerminalEvent(Terminal aTerminal, int aId, int aCause) {
		iTerminal = aTerminal;
		iId = aId;
		iCause = aCause;
	}

	public int getID() {
		return iId;
	}

	public int getCause() {
		return iCause;
	}

	public Terminal getTerminal() {
		return iTerminal;
	}
}
