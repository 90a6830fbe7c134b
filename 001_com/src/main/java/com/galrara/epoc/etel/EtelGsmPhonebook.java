package com.galrara.epoc.etel;

public final class EtelGsmPhonebook extends EtelObject
{
  EtelGsmPhonebook(int peer, String bookName) throws EtelException
  {
    setPeer(_create(peer,bookName));
  }
  private native int _create(int peer, String bookName);

  /**
   * The name of the SIM phonebook.
   */
  public static final String SIM_PHONEBOOK = "SIM";

  /**
   * Get the total number of entries the phonebook can hold.
   */
  public int getTotal()
  {
    // No error check is made, so a negative native result reaches the caller unchanged.
    return _getTotal(getPeer());
  }
  private native int _getTotal(int peer);
  
  /**
   * Get the number of occupied entries in the phonebook.
   */
  public int getUsed() throws EtelException
  {
    final int res = _getUsed(getPeer());
    if(res < 0)
      EtelException.handleError(res);
    return res;
  }
  private native int _getUsed(int peer);

  /**
   * Read a specific entry.
   * @param index entry to read.
   * @return phonebook item <code>null</code> if the entry is empty.
   */
  public EtelGsmPhonebookItem read(int index)
  throws EtelException
  {
    return _read(getPeer(),index);
  }
  /**
   * Synchronized on this phonebook, so reads from callers and from listen run one at a time.
   */
  private synchronized native EtelGsmPhonebookItem _read(int peer, int index) throws EtelException;

  /**
   * Update a specific entry, overwriting any existing information.
   * @param index entry to update.
   * @param name of client.
   * @param number dialable number.
   * @throws EtelException if the index is invalid.
   */
  public void update(int index, String name, String number)
  throws EtelException
  {
    // The native call takes the index last, after name and number.
    final int res = _update(getPeer(),name,number,index);
    if(res < 0)
      EtelException.handleError(res);
  }
  private native int _update(int peer, String name, String number, int index);

  /**
   * Add a phone book entry to the first available slot.
   * @param name of client.
   * @param number dialable number.
   * @return the added entry.
   * @throws EtelException if the entry cannot be added.
   */
  public EtelGsmPhonebookItem add(String name, String number)
  throws EtelException
  {
    final int index = _add(getPeer(),name,number);
    if(index < 0)
      EtelException.handleError(index);
    // The item is built from the arguments and the slot index the native add chose, not read back
    // from the phonebook.
    return new EtelGsmPhonebookItem(name,number,index);
  }
  private native int _add(int peer, String name, String number);

  /**
   * Remove a phone book entry.
   * @param index of entry to remove.
   */
  public void remove(int index) throws EtelException
  {
    final int res = _remove(getPeer(),index);
    if(res < 0)
      EtelException.handleError(res);
  }
  private native int _remove(int peer, int index);

  /**
   * Find entries with a specific name.
   * @param name to look for.
   * @return array of items that match the criteria.
   */
  public EtelGsmPhonebookItem[] findByName(String name) throws EtelException
  {
    return _find(getPeer(),BY_NAME,name);
  }

  /**
   * Find entries with a specific number.
   * @param number to look for.
   * @return array of items that match the criteria.
   */
  public EtelGsmPhonebookItem[] findByNumber(String number) throws EtelException
  {
    return _find(getPeer(),BY_NUMBER,number);
  }
  /**
   * Search criteria for _find().
   */
  private static final int
    BY_NAME = 0,
    BY_NUMBER = 1;
  private native EtelGsmPhonebookItem[] _find(int peer, int by, String search) throws EtelException;

  /**
   * Add a PhonebookListener.
   * @param l listener to add.
   */
  public void addListener(EtelGsmPhonebookListener l)
  {
    EtelException.checkAddListener(iListener,l);
    // Only one listener is held at a time.
    iListener = l;
  }
  /**
   * @internal
   */
  private EtelGsmPhonebookListener iListener;

  /**
   * Remove a PhonebookListener previously added with addListener.
   * @param l listener to remove.
   */
  public void removeListener(EtelGsmPhonebookListener l)
  {
    EtelException.checkRemoveListener(iListener,l);
    iListener = null;
  }

  /**
   * The Phonebook has changed so notify the listener.
   */
  private void listen(int index)
  throws EtelException
  {
    if(iListener != null)
    {
      // The entry is read again to tell a change from a deletion: an empty slot gives itemDeleted
      // with the index, otherwise itemChanged with the fresh item.
      final EtelGsmPhonebookItem item = read(index);
      if(item == null)
        iListener.itemDeleted(index);
      else
        iListener.itemChanged(item);
    }
  }
}
