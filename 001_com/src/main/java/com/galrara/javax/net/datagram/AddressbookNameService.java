/*
 * Resolves a person or server name plus a service name to datagram addresses by searching the
 * contact database. A card is chosen first by an exact FN match, then by an N match on the name's
 * longest word, confirmed by rebuilding the full name from N components. From the chosen card, SMS
 * addresses are built from mobile TEL fields and other services come from X-DATAGRAM-<SERVICE>
 * fields, preferred ones first. Each candidate string is parsed with DatagramService.parseAddress,
 * and unsupported formats are skipped: lookupService keeps the first that parses, and
 * lookupAllServices keeps all of them.
 */
package com.galrara.javax.net.datagram;

import java.util.Vector;

import javax.net.datagram.Address;
import javax.net.datagram.AddressNotSupportedException;
import javax.net.datagram.DatagramNameService;
import javax.net.datagram.DatagramService;
import javax.net.datagram.MalformedAddressException;
import javax.pim.addressbook.ContactCard;
import javax.pim.addressbook.ContactDatabase;
import javax.pim.database.AggregateField;
import javax.pim.database.DatabaseException;
import javax.pim.database.ItemField;
import javax.pim.database.Iterator;

public class AddressbookNameService extends DatagramNameService
{
    protected Address lookupService(String naturalAddress, String service) 
         throws AddressNotSupportedException, MalformedAddressException 
    {
        ItemField[] fields;
        
        // Upper-casing makes the service match case-insensitive, so "sms" still takes the SMS
        // branch in getOrderedServiceFields; interning gives one shared instance per name.
        service = canonicalizeService(service);
        fields = lookupMatchingCard(naturalAddress, service);
        // Null means no card had any fields for this service; a card whose addresses all fail to
        // parse also ends in null, via firstSupportedAddress.
        if (fields == null) 
        {
            return null;
        }
        else 
        {
            return firstSupportedAddress(fields, service);    
        }
    }
    
    protected Address[] lookupAllServices(String naturalAddress, String service) 
         throws AddressNotSupportedException, MalformedAddressException
    {
        ItemField[] fields;
        
        service = canonicalizeService(service);
        fields = lookupMatchingCard(naturalAddress, service);
        if (fields == null) 
        {
            return null;
        }
        else 
        {
            // Returns null rather than an empty array when no field parses.
            return allSupportedAddresses(fields, service);
        }
    }
    
    /**
     * Returns the ordered service fields of the first card that has any, so a card matching the
     * name but lacking the service does not stop the search. Database failures while searching
     * become a RuntimeException, and the database is closed on every exit once opened, ignoring
     * errors from close.
     */
    private ItemField[] lookupMatchingCard(String naturalAddress, String service) 
    {
        ContactDatabase db = null;
        try 
        {
            db = ContactDatabase.openDatabase();

            Iterator dbAll;
                
            // First try FN:
            dbAll = db.items("FN", naturalAddress);
            // An FN match is accepted as is, with no further name check.
            while (dbAll.hasNext()) 
            {
                ContactCard card = (ContactCard) dbAll.next();

                ItemField[] fields = getOrderedServiceFields(card, service);
                if (fields != null)
                {
                    return fields;
                }
            }
            
            // No match; now see if there's a server name that matches. We
            // only get records with the longest word appearing in their
            // N fields.
            dbAll = db.items("N", longestWord(naturalAddress));
            while (dbAll.hasNext()) 
            {
                ContactCard card = (ContactCard) dbAll.next();
                // The N search narrows candidates by only one word, so each card is confirmed by
                // comparing its whole rebuilt name with the input.
                if (matchesServer(card, naturalAddress)) 
                {

                    ItemField[] fields = getOrderedServiceFields(card, service);
                    if (fields != null)
                    {
                        return fields;
                    }
                }
            }

            // Nothing found:
            return null;
        }
        catch (DatabaseException ex) 
        {
            throw new RuntimeException(
                   "Unexpected DatabaseException during addressbook lookup: " + ex);
        }
        finally 
        {
            if (db != null) 
            {
                try 
                {
                    db.close();
                } 
                catch (DatabaseException ignored) 
                {
                }
            }
        }
    }

    /**
     * Builds the name by joining the non-empty, trimmed N components in sOrderedNameParts order
     * with single spaces, then compares it with the input ignoring case; components "Mail", a
     * blank one and "Server" give "Mail Server", which matches "mail server" but not "Mail
     * Server" with two spaces.
     */
    private boolean matchesServer(ContactCard card, String naturalAddress) 
    {
        AggregateField nameField = (AggregateField)card.getField("N");
        if (nameField == null) 
        {
            return false;
        }
        else 
        {
            StringBuffer nameBuf = new StringBuffer();
            int componentCount = 0;

            for (int i = 0; i < sOrderedNameParts.length; i++) 
            {
                // componentCount is non-zero only once something was appended, so a space goes
                // between components but never before the first one or for skipped blank ones.
                if (maybeAddField(nameBuf, nameField,
                                  sOrderedNameParts[i], (componentCount != 0)))
                {
                    componentCount++;
                }
            }

            return naturalAddress.equalsIgnoreCase(nameBuf.toString());
        }
    }

    private boolean maybeAddField(StringBuffer nameBuf,
                                  AggregateField nameField,
                                  int fieldIndex, 
                                  boolean needsSpace) 
    {
        String fieldStr = nameField.getField(fieldIndex).getString();
        if (fieldStr != null) 
        {
            fieldStr = fieldStr.trim();
            // Null or whitespace-only components return false and are left out, adding neither
            // text nor a separator.
            if (fieldStr.length() != 0) 
            {
                if (needsSpace) 
                {
                    nameBuf.append(" ");
                }
                nameBuf.append(fieldStr);
                return true;
            }
        }
        return false;
    }

    /**
     * Stops at the first field that parses; a non-string field throws at once, even if a later
     * field would have parsed.
     */
    private Address firstSupportedAddress(ItemField[] fields, String service) 
         throws MalformedAddressException 
    {
        for (int i = 0; i < fields.length; i++) 
        {
            ItemField field = fields[i];
            int valueType = field.getValueType();
            // 8 is the string value type
            if (valueType != 8) 
            {
                throw new
                    MalformedAddressException("Non-string value in X-DATAGRAM field: " + field.toString());
            }
            else 
            {
                String addressStr = field.getString();
                try 
                {
                    return DatagramService.parseAddress(addressStr);
                } 
                catch (AddressNotSupportedException ex) 
                {
                    // Try next:
                }
            }
        }
        
        return null;    
    }
    
    /**
     * Applies the same field checks as firstSupportedAddress, but collects every parsable address
     * in field order.
     */
    private Address[] allSupportedAddresses(ItemField[] fields, String service) 
         throws MalformedAddressException 
    {
        Address addr;
        Vector addresses = new Vector();
        
        for (int i = 0; i < fields.length; i++) 
        {
            ItemField field = fields[i];
            int valueType = field.getValueType();
            // 8 is the string value type
            if (valueType != 8) 
            {
                throw new
                    MalformedAddressException("Non-string value in X-DATAGRAM field: " + field.toString());
            }
            else 
            {
                String addressStr = field.getString();
                try 
                {
                    addr = DatagramService.parseAddress(addressStr);
                    addresses.addElement(addr);
                } 
                catch (AddressNotSupportedException ignored) 
                {
                    // Nothing to do.
                }
            }
        }
        
        return toAddressArray(addresses);    
    }

    /**
     * Both converters return null for an empty vector, which callers treat the same as no match.
     */
    private Address[] toAddressArray(Vector v) 
    {
        Address[] result;
        int count = v.size();
        if (count == 0) 
        {
            return null;
        } 
        else 
        {
            result = new Address[count];
            v.copyInto(result);
            return result;
        }
    }

    private ItemField[] toItemFieldArray(Vector v) 
    {
        ItemField[] result;
        int count = v.size();
        if (count == 0) 
        {
            return null;
        } 
        else 
        {
            result = new ItemField[count];
            v.copyInto(result);
            return result;
        }
    }

    
    /**
     * Get the fields corresponding to a particular service on a contact
     * card.
     *
     */
    private ItemField[] getOrderedServiceFields(ContactCard card, String service) 
    {
        // Special handling for SMS: the addresses come from the TEL fields.
        if (service.equals("SMS")) 
        {
            // A card with no TEL fields yields null, letting the lookup try the next card.
            ItemField[] fields = card.getFields("TEL");
            if (fields == null) 
            {
                return null;
            } 
            else 
            {
                // Every TEL field marked as CELL is converted into a new,
                // synthetic, X-DATAGRAM-FAKE-SMS field. Fields marked as
                // PREF and CELL come first, followed by those just marked
                // as CELL.
                Vector vFields = new Vector();
                for (int i = 0; i < fields.length; i++)
                {
                    ItemField field = fields[i];
                    if (isPreferredCell(field))
                    {
                        vFields.addElement(convertTelFieldtoDatagramField(field));
                    }
                }
                // The second pass takes only CELL fields without PREF, so no field is added twice
                // even though both loops scan every TEL field.
                for (int i = 0; i < fields.length; i++)
                {
                    ItemField field = fields[i];
                    if (isNormalCell(field))
                    {
                        vFields.addElement(convertTelFieldtoDatagramField(field));
                    }
                }                
                // If no TEL field is marked CELL this returns null, so cards with only other phone
                // numbers never match for SMS.
                return toItemFieldArray(vFields);
            }
        } 
        else 
        {
        	// Generic code path for non-SMS addresses:
	        ItemField[] fields = card.getFields(serviceFieldName(service));
	        if (fields == null) 
	        {
	            return null;
	        } 
	        else 
	        {
	            // The two passes split the fields into preferred and non-preferred groups that
	            // together fill the array exactly, keeping card order within each group; fields A,
	            // B(PREF), C give B, A, C.
	            ItemField[] reorderedFields = new ItemField[fields.length];
	            int pos = 0;

                // Find the preferred fields first
	            for (int i = 0; i < fields.length; i++)
	            {
	                ItemField field = fields[i];
	                if (isPreferred(field))
	                {
	                    reorderedFields[pos++] = field;
	                }
	            }
                
                // Add the remaining fields
	            for (int i = 0; i < fields.length; i++)
	            {
	                ItemField field = fields[i];
	                if (!isPreferred(field))
	                {
	                    reorderedFields[pos++] = field;
	                }
	            }

	            return reorderedFields;
	        }
        }
    }
    
    /**
     * Returns true if the field has a parameter "TYPE" with the value "PREF".
     *
     */
    private boolean isPreferred(ItemField field) 
    {
        String[] typePrefValues = field.getParameterValues("TYPE");
        if (typePrefValues == null) 
        {
            return false;
        } 
        else 
        {
            for (int i = 0; i < typePrefValues.length; i++) 
            {
                // Values are compared case-sensitively, so a TYPE value of "pref" does not count.
                if (typePrefValues[i].equals("PREF")) 
                {
                    return true;
                }
            }
            return false;
        }
    }
    
    /**
     * Returns true if the field has parameters "TYPE" set to "PREF" and "CELL".
     *
     */
    private boolean isPreferredCell(ItemField field)
    {
        String[] typePrefValues = field.getParameterValues("TYPE");
        if (typePrefValues == null)
        {
            return false;
        }
        else
        {
            boolean foundPref = false;
            boolean foundCell = false;
            // Returns as soon as the second of PREF and CELL is seen, so their order among the
            // TYPE values does not matter; TYPE values PREF, HOME, CELL give true at the third
            // value.
            for (int i = 0; i < typePrefValues.length; i++)
            {
                if (typePrefValues[i].equals("PREF"))
                {
                    if (foundCell == true) return true;
                    foundPref = true;
                }
                if (typePrefValues[i].equals("CELL"))
                {
                    if (foundPref == true) return true;
                    foundCell = true;
                }
            }
            return false;
        }
    }
    
    /**
     * Returns true if the field has parameter TYPE set to CELL
     * but does not set PREF.
     *
     */
    private boolean isNormalCell(ItemField field)
    {
        String[] typePrefValues = field.getParameterValues("TYPE");
        if (typePrefValues == null)
        {
            return false;
        }
        else
        {
            boolean foundPref = false;
            boolean foundCell = false;
            // Unlike isPreferredCell this scans every value, since a later PREF must still rule
            // the field out.
            for (int i = 0; i < typePrefValues.length; i++)
            {
                if (typePrefValues[i].equals("PREF"))
                {
                    foundPref = true;
                }
                if (typePrefValues[i].equals("CELL"))
                {
                    foundCell = true;
                }
            }
            if ( (foundCell == true) && (foundPref == false) ) return true;
            return false;
        }
    }
    
    /**
     * Convert a TEL field to a DATAGRAM (SMS-style) field.
     */
    private ItemField convertTelFieldtoDatagramField(ItemField telField) 
    {
        // Phone-number conversion:
        //  - Strip whitespace, '-', '(' and ')'.
        //  - If the first kept character is '+', a '(' also strips all
        //    characters up to and including the next ')'.
        StringBuffer buf = new StringBuffer();
        String origPhoneNumStr = telField.getString();
        // A space marks that no character has been kept yet; whitespace is never kept, so it
        // cannot be mistaken for a real first character.
        char firstChar = ' ';
        int inputLength = origPhoneNumStr.length();
        int i = 0;
        while (i < inputLength) 
        {
            char c = origPhoneNumStr.charAt(i);
            
            // firstChar holds the first kept character, so this applies only once a '+' has been
            // kept: "+44 (0) 20-1234" gives "+44201234", dropping the bracketed 0, whereas "(020)
            // 1234" without a leading '+' gives "0201234". An unclosed '(' after '+' drops the
            // rest of the string.
            if ((c == '(') && (firstChar == '+'))
            {   // Strip until trailing bracket found
                i++;
                while ((i < inputLength) && (origPhoneNumStr.charAt(i) != ')'))
                {
                    i++;
                }
                i++;
                continue;
            }
            
            if( !Character.isWhitespace(c) &&
            	( c != '-' )    &&
            	( c != '(' )    &&
            	( c != ')' )     )
            {
                if (firstChar == ' ')
                {
                    firstChar = c;
                }
                buf.append(c);
            }
            i++;
        }
        String phoneNumStr = buf.toString();
        
        ItemField result = new ItemField("X-DATAGRAM-FAKE-SMS", 
                                         "sms://" + phoneNumStr);
        return result;
    }

    /**
     * Look for the longest part of the input of the server part. This will
     * be used to optimize the search of the addressbook to look at fewer
     * records. 
     *
     */
    private String longestWord(String input) 
    {
        // We'll come up with a start and length:
        int start = 0;
        int length = 0;
        
        // Start at the beginning:
        int inputLength = input.length();
        int i = 0;
        
        // Loop over the string looking for words:
        for(;;) 
        {
            // Find a word start:
            while ((i < inputLength) && 
                   (!Character.isLetterOrDigit(input.charAt(i)))) 
            {
                i++;
            }
            if (i >= inputLength) 
            {
                break;
            } 
            else 
            {
                int wordStart = i;
                while ((i < inputLength) && 
                       Character.isLetterOrDigit(input.charAt(i))) 
                {
                    i++;
                }
                int wordLength = i - wordStart;
                if (wordLength > length) 
                {
                    length = wordLength;
                    start = wordStart;
                }
            }
        }
        
        // Now we have the longest word and its position:
        return input.substring(start, start + length);
    }
    
    private String serviceFieldName(String serviceName) 
    {
        // The service arrives upper-cased by canonicalizeService, so "udp" is looked up as
        // "X-DATAGRAM-UDP".
        return "X-DATAGRAM-" + serviceName;
    }

    private String canonicalizeService(String service)
    {
        return service.toUpperCase().intern();
    }
    
    // The following array specifies which items from the N field to pull
    // out and concatenate and in which order to get the server's name:
    private static final int[] sOrderedNameParts = 
        {
            3,
            1,
            2,
            0,
            4
        };

}
