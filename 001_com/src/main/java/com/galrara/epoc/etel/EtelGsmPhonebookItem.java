package com.galrara.epoc.etel;

/**
 * An entry in a GSM phonebook.
 * All members of this class are public so the application is free to modify
 * them and send them to EtelGsmPhonebook.update().
 */
public final class EtelGsmPhonebookItem
{
  /**
   * Create a phone book item.
   * @param name of client.
   * @param number dialable number.
   * @param location of the entry in the phonebook.
   */
  EtelGsmPhonebookItem(String name, String number, int location)
  {
    // Values are stored as given, with no checks, so name and number may be null. location is the
    // index used by read, update and remove.
    this.name = name;
    this.number = number;
    this.location = location;
  }

  /**
   * Name of client in this entry.
   */
  public String name;

  /**
   * Dialable number of client.
   */
  public String number;

  /**
   * index of this entry in the phonebook.
   */
  public int location;
}
