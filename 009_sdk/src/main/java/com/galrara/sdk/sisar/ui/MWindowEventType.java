/*
 * Lists the distinct integer event codes 1 to 15 passed to MWindowObserver.windowEventObserved.
 * CWindow itself sends only EWindowMadeVisible, EWindowClosed and EExit, each with null data.
 */
package com.galrara.sdk.sisar.ui;

public interface MWindowEventType
{

    public final static int EWindowMadeVisible = 1;

    public final static int EWindowClosed = 2;

    public final static int ENewFile = 3;

    public final static int EOpenFile = 4;

    public final static int ESaveFile = 5;

    public final static int ECloseFile = 6;

    public final static int EBuildSIS = 7;

    public final static int EAbout = 8;

    public final static int EHelp = 9;

    public final static int EGlobalConfig = 10;

    public final static int EExit = 11;

    public final static int ETabbedPaneContainerCreated = 12;

    public final static int EImportPKG = 13;

    public final static int EImportAIFB = 14;
    
    public final static int ESaveFileAs = 15;
}
