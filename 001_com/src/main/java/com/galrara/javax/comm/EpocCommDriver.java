/*
 * Acts as a serial-port driver that opens ports through a native library, translating between the
 * Java-side names COM1, COM2 and IrCOMM and their native names in both directions. initialize must
 * run first: it stores the native handle from _init, and getCommPort returns null while that
 * handle is zero. Registering and opening use opposite directions of the same name table, so a
 * registered name can be passed back to open the port.
 */
package com.galrara.javax.comm;

import javax.comm.CommDriver;
import javax.comm.CommPort;
import javax.comm.CommPortIdentifier;

public class EpocCommDriver implements CommDriver
{

	private int handle;

	private static final String portNameMap[][] = { { "COMM::0", "COM1"}, { "COMM::1", "COM2"}, { "IrCOMM::0", "IrCOMM"}};
    
    public CommPort getCommPort(String s, int i)
    {
        if(handle == 0)
            return null;
        EpocSerialPort epocserialport = null;
        try
        {
            // Only port type 1 is handled; any other type leaves the port null and returns null.
            switch(i)
            {
            default:
                break;

            case 1:
                // The port is opened by its native name, e.g. "COM1" as "COMM::0".
                int j = _openSerialPort(handle, mapPortName(s));
                if(j > 0)
                    epocserialport = new EpocSerialPort(s, j);
                break;
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return epocserialport;
    }

    public void initialize()
    {
        handle = _init();
    }

    private void addSerialPort(String s)
    {
        CommPortIdentifier.addPortName(mapNativePortName(s), 1, this);
    }

    private String mapNativePortName(String s)
    {
        for(int i = 0; i < portNameMap.length; i++)
            if(s.equals(portNameMap[i][0]))
                return portNameMap[i][1];

        return s;
    }

    private String mapPortName(String s)
    {
        for(int i = 0; i < portNameMap.length; i++)
            if(s.equals(portNameMap[i][1]))
                return portNameMap[i][0];

        return s;
    }

    private native int _init();

    private native int _openSerialPort(int i, String s);

    static 
    {
        System.loadLibrary("jcomm");
    }
}
