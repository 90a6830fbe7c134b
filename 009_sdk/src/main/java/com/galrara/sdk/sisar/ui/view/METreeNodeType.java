/*
 * Integer codes for kinds of tree nodes: 1 for the entry list, 11 to 13 for if, else-if and else
 * branches, and 21 to 30 for the other node kinds, with 0 left unused.
 */
package com.galrara.sdk.sisar.ui.view;

interface METreeNodeType {
	public static final int KReserved = 0; // Don't use!
	public static final int KEntries = 1;
	public static final int KIf = 11;
	public static final int KElseif = 12;
	public static final int KElse = 13;
	public static final int KComment = 21;
	public static final int KGroup = 22;
	public static final int KEmbeddedSIS = 23;
	public static final int KOptions = 24;
	public static final int KConditional = 25;
	public static final int KCopyFile = 26;
	public static final int KShowFile = 27;
	public static final int KApplicationCreatedFile = 28;
	public static final int KOpenFile = 29;
	public static final int KExecuteFile = 30;
	}
