package com.galrara.epoc.etel;

/**
 * Listener for changes in a phonebook.
 */
public interface EtelGsmPhonebookListener
{
  /**
   * An item in the phonebook has changed.
   * @param item phone book entry that has changed.
   */
  void itemChanged(EtelGsmPhonebookItem item);

  /**
   * An item in the phonebook has been deleted.
   * @param index location of deleted item.
   */
  void itemDeleted(int index);
}
