package com.galrara.sdk.sisar.ui;

/*
 * Notified when a table cell is selected
 */

public interface MCellSelectionListener {

	/**
	 * Receives the row and column of the newly selected cell.
	 */
	public void cellSelected( int aRow, int aColumn );
	
}
