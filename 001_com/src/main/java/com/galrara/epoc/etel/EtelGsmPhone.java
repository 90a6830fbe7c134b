package com.galrara.epoc.etel;

import com.galrara.config.JavaPhoneConfig;
import com.galrara.epoc.events.EventServer;

public final class EtelGsmPhone extends EtelObject
{
  EtelGsmPhone(EtelGsmPhoneListener l) throws EtelException
  {
    JavaPhoneConfig.checkSecurity();
    iPhoneListener = l;
    setPeer(_create(getServer()));
  }
  private native int _create(int server);
  /**
   * @internal
   */
  private static EventServer iServer;

  /**
   * @internal
   */
  private static synchronized int getServer()
  {
    // One event server is shared by every phone instance and is created on first use.
    if(iServer == null)
    {
      iServer = new EventServer(JavaPhoneConfig.getEventServerName("etel"));
    }
    return iServer.getHandle();
  }

  /**
   * @internal
   */
  private void handleError(int reason) throws EtelException
  {
    EtelException.handleError(reason);
  }

  /**
   * @internal
   */
  private boolean iInitialized = false;
  /**
   * @internal
   */
  private EtelGsmPhoneListener iPhoneListener;

  /**
   * @internal
   */
  private void initialized(int ret)
  {
    // Zero means success; any other value closes the object and leaves isInitialized false.
    if(ret == 0)
      iInitialized = true;
    else
      close();

    if(iPhoneListener != null)
    {
      // The listener gets the result even after a failure has closed the object.
      iPhoneListener.phoneInitialized(ret);
      // the listener is only notified once
      iPhoneListener = null;
    }
  }

  /**
   * Returns the initialized state of the object.
   * @return true if the object has initialized properly.
   */
  public boolean isInitialized()
  {
    return iInitialized;
  }

  /**
   * Get an array of voice lines present on the phone.
   * @return the voice lines, or null if there are none.
   */
  public EtelGsmLine[] getVoiceLines() throws EtelException
  {
    final int peer = getPeer();
    final int count = _getLineCount(peer);
    // A negative count is a native error code, which handleError raises as an EtelException.
    if(count < 0)
      handleError(count);

    // Sized for every line, but lines that give no voice name are skipped. For example, a count of
    // 3 with only line 1 being voice gives nres 1 and one EtelGsmLine.
    String[] lineNames = new String[count];
    int nres = 0;
    for(int i = 0; i < count ;++i)
    {
      final String voice = _getVoiceLineName(peer,i);
      if ( voice != null)
        lineNames[nres++] = voice;
    }
    // Returns null rather than an empty array when no voice lines exist, including when count is
    // 0.
    if(nres == 0)
      return null;

    EtelGsmLine[] lines = new EtelGsmLine[nres];
    for(int i = 0; i < nres; ++i)
      lines[i] = new EtelGsmLine(peer,lineNames[i]);
    return lines;
  }
  private native int _getLineCount(int peer);
  private native String _getVoiceLineName(int peer, int lineNumber) throws EtelException;

  /**
   * Get the phone id.
   */
  public EtelGsmPhoneId getPhoneId() throws EtelException
  {
    return EtelGsmPhoneId._new(getPeer());
  }

  /**
   * Get the subscription id.
   * @return IMSI subscription id.
   */
  public String getSubscriptionId() throws EtelException
  {
    return _getSubscriptionId(getPeer());
  }
  private native String _getSubscriptionId(int peer) throws EtelException;

  /**
   * Get an array of the "own-number-entry" fields from the SIM.  A typical
   * list might look like:
   * <pre>
   * MSISDN1 - Home telephone
   * MSISDN2 - Mobile telephone
   * MSISDN3 - Fax telephone
   * MSISDN4 - For future use
   * MSISDN5 - Pager telephone
   * MSISDN6 - Electronic mail
   * MSISDN7 - Other
   * </pre>
   * @return the numbers, or null if there are none.
   */
  public String[] getOwnNumbers() throws EtelException
  {
    final int peer = getPeer();
    final int count = _getOwnNumberCount(peer);

    if(count < 0)
      handleError(count);

    if(count == 0)
      return null;

    String[] ownNumbers = new String[count];
    int nres = 0;
    for(int i = 0 ; i < count; ++i)
    {
      final String number = _getOwnNumber(peer,i);
      if(number != null)
        ownNumbers[nres++] = number;
    }
    if(nres == 0)
      return null;
    // Copied to an exact-length array so callers never see trailing nulls. For example, 7 entries
    // with 2 null give a 5-element result.
    String[] res = new String[nres];
    for(int i =0 ; i < nres; ++i)
      res[i] = ownNumbers[i];
    return res;
  }

  private native int _getOwnNumberCount(int peer);
  private native String _getOwnNumber(int peer, int numberNr) throws EtelException;

  public static final int
    MAX_GSM_SIGNAL = 31,
    UNKNOWN_SIGNAL = 99;

  /**
   * Install a listener to be notified when the signal strength changes.
   * @param l radio listener to add.
   */
  public void addRadioListener(EtelGsmRadioListener l)
  {
    EtelException.checkAddListener(iRadioListener,l);
    iRadioListener = l;
    // Current values are pushed at once, signal strength before radio state.
    l.signalStrengthChanged(_getSignalStrength(getPeer()));
    l.radioStateChanged(_getRadioState(getPeer()));
  }
  private native int _getSignalStrength(int peer);
  private native boolean _getRadioState(int peer);
  private EtelGsmRadioListener iRadioListener;

  /**
   * Remove a radio listener previously added with addRadioListener.
   * @param l GsmRadioListener to remove.
   */
  public void removeRadioListener(EtelGsmRadioListener l)
  {
    EtelException.checkRemoveListener(iRadioListener,l);
    iRadioListener = null;
  }

  /**
   * @internal
   */
  private void signalStrengthChanged(int level)
  {
    if(iRadioListener != null)
      iRadioListener.signalStrengthChanged(level);
  }

  /**
   * @internal
   */
  private void radioStateChanged(boolean state)
  {
    if(iRadioListener != null)
      iRadioListener.radioStateChanged(state);
  }

  /**
   * Get a list of GSM networks currently detected.
   * @return the detected networks, or null if there are none.
   */
  public EtelGsmNetworkInfo[] getDetectedNetworks() throws EtelException
  {
    final int peer = getPeer();
    final int count = _getDetectedNetworkCount(peer);

    if(count < 0)
      handleError(count);
    if(count == 0)
      return null;

    // Unlike the other getters, null entries are not filtered out; each slot holds whatever the
    // native call returns for that index.
    EtelGsmNetworkInfo[] res = new EtelGsmNetworkInfo[count];
    for(int i = 0; i < count; ++i)
      res[i] = _getDetectedNetwork(peer,i);
    return res;
  }
  private native int _getDetectedNetworkCount(int peer);
  private native EtelGsmNetworkInfo _getDetectedNetwork(int peer, int networkNr) throws EtelException;

  /**
   * Cancel a pending get detected networks request.
   */
  public void cancelGetDetectedNetworks()
  {
    _cancelGetDetectedNetworks(getPeer());
  }
  private native void _cancelGetDetectedNetworks(int peer);

  /**
   * Set the current network to use.
   * @param networkInfo network to use.
   */
  public void setCurrentNetwork(EtelGsmNetworkInfo networkInfo) throws EtelException
  {
    // A null networkInfo fails on the field access; a null code is rejected here before the native
    // call.
    if(networkInfo.code == null)
      throw new NullPointerException();

    final int ret = _setCurrentNetwork(getPeer(), networkInfo.code);
    // Any non-zero return counts as an error here, not only negative ones.
    if(ret != 0)
      handleError(ret);
  }
  private native int _setCurrentNetwork(int peer, String networkCode);

  /**
   * Install a listener to notify of network and registration status
   * changes.
   * @param l GsmNetworkListener to install.
   */
  public void addNetworkListener(EtelGsmNetworkListener l)
  {
    EtelException.checkAddListener(iNetworkListener,l);
    iNetworkListener = l;
    final int peer = getPeer();
    // Registration status is reported before the current network.
    l.registrationChanged(_getRegistrationStatus(peer));
    EtelGsmNetworkInfo network = null;
    try {
      network = _getCurrentNetwork(peer);
    }
    catch(EtelException e)
    {
      // no current network; the listener is told null
    }
    l.networkChanged(network);
  }
  private EtelGsmNetworkListener iNetworkListener;
  private native int _getRegistrationStatus(int peer);
  private native EtelGsmNetworkInfo _getCurrentNetwork(int peer) throws EtelException;

  /**
   * Remove a network listener previously added with addNetworkListener.
   * @param l GsmNetworkListener to remove.
   */
  public void removeNetworkListener(EtelGsmNetworkListener l)
  {
    EtelException.checkRemoveListener(iNetworkListener,l);
    iNetworkListener = null;
  }

  /**
   * @internal
   */
  private void networkChanged(EtelGsmNetworkInfo networkInfo)
  {
    if(iNetworkListener != null)
      iNetworkListener.networkChanged(networkInfo);
  }
  /**
   * @internal
   */
  private void registrationChanged(int status)
  {
    if(iNetworkListener != null)
      iNetworkListener.registrationChanged(status);
  }

  /**
   * Network registration status values.
   */
  public static final int
    NOT_REGISTERED_NOT_SEARCHING = 0,
    REGISTERED_ON_HOME_NETWORK = 1,
    NOT_REGISTERED_SEARCHING = 2,
    REGISTRATION_DENIED = 3,
    REGISTRATION_UNKNOWN = 4,
    REGISTERED_ROAMING = 5;

  /**
   * Call Waiting modes.
   */
  public static final int
    CW_MODE_ACTIVE = 0,
    CW_MODE_NOT_ACTIVE = 1,
    CW_MODE_NOT_PROVISIONED = 2,
    CW_MODE_UNAVAILABLE = 3,
    CW_MODE_UNKNOWN = 4;

  /**
   * Get the Call Waiting mode.
   * @param location where to read the mode from, one of CW_LOCATION_xxx values.
   * @return mode, one of CW_MODE_xxx values.
   */
  public int getCallWaitingMode(int location) throws EtelException
  {
    final int ret = _getCallWaitingMode(getPeer(),location);
    if(ret < 0)
      handleError(ret);
    // A non-negative result is returned as a CW_MODE value.
    return ret;
  }
  private native int _getCallWaitingMode(int peer, int location);
  /**
   * Locations the Call Waiting mode can be read from.
   */
  public static final int
    CW_LOCATION_CACHE = 0,
    CW_LOCATION_CACHE_PREFERRED = 1,
    CW_LOCATION_NETWORK = 2;
  /**
   * Set the Call Waiting mode.
   * @param activ state to set.
   */
  public void setCallWaitingMode(boolean activ) throws EtelException
  {
    final int ret = _setCallWaitingMode(getPeer(),activ);
    if(ret < 0)
      handleError(ret);
  }
  private native int _setCallWaitingMode(int peer, boolean activ);
  /**
   * Send DTMF (Dual Tone Multi-Frequency) tones for in-conversation call
   * features such as user selection of menu items via a telephones key pad.
   * @param tones sequence of tones to send.
   */
  public void sendDTMFTones(String tones) throws EtelException
  {
    final int ret = _sendDTMFTones(getPeer(),tones);
    if(ret < 0)
      handleError(ret);
  }
  private native int _sendDTMFTones(int peer, String tones);

  /**
   * Start sending a DTMF tone.
   * @param tone tone to start sending.
   */
  public void startDTMFTone(char tone) throws EtelException
  {
    final int ret = _startDTMFTone(getPeer(),tone);
    if(ret < 0)
      handleError(ret);
  }
  private native int _startDTMFTone(int peer, char tone);
  /**
   * Stop sending a DTMF tone.
   */
  public void stopDTMFTone() throws EtelException
  {
    final int ret = _stopDTMFTone(getPeer());
    if(ret < 0)
      handleError(ret);
  }
  private native int _stopDTMFTone(int peer);

  /**
   * returns the network TimeZone.
   */
  public EtelGsmTimeZone getNetworkTimeZone() throws EtelException
  {
    return EtelGsmTimeZone._new(getPeer());
  }

  /**
   * Get the phonebook with the specified name.
   * @param bookName name of phonebook to open.
   * @return EtelGsmPhonebook.
   * @throws EtelException
   */
  public EtelGsmPhonebook getPhonebook(String bookName)
  throws EtelException
  {
    return new EtelGsmPhonebook(getPeer(),bookName);
  }
}
