package com.galrara.javax.net.datagram;

import javax.net.datagram.Address;

/**
 * The address of a phone that receives SMS: sms://number.
 */
public class SMSAddress implements Address
{
    private final String iPhoneNumber;

    public SMSAddress(String aPhoneNumber)
    {
        iPhoneNumber = aPhoneNumber;
    }

    public String getPhoneNumber()
    {
        return iPhoneNumber;
    }

    public String toString()
    {
        return "sms://" + iPhoneNumber;
    }
}
