/*
 * Runs a contact-book window in which ten text fields hold one contact. Menu items, the command
 * buttons and Enter in the last-name field all lead to the same create, find, find-next, update,
 * delete and clear steps. results holds the iterator over the current search or listing, and
 * currentContact holds the card last shown or added. displayContactCard advances results by one
 * card, fills the form and enables find-next only while more cards remain. Databases found at
 * start are listed as menu items that close the open database and open the chosen one; if opening
 * fails, a database is created at a fixed path.
 */
package com.galrara.devnet.crystal.blackbook;

import com.galrara.devnet.crystal.awt.CBAHandler;
import com.galrara.devnet.crystal.awt.CFrame;
import com.galrara.devnet.crystal.awt.GridPanel;
import com.galrara.epoc.awt.CBAEvent;
import com.galrara.epoc.awt.CBAListener;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.pim.addressbook.ContactCard;
import javax.pim.addressbook.ContactDatabase;
import javax.pim.database.AggregateField;
import javax.pim.database.DatabaseException;
import javax.pim.database.Item;
import javax.pim.database.ItemField;
import javax.pim.database.Iterator;
import javax.pim.database.Parameter;

public class BlackBook extends CFrame implements CBAListener
{
  private TextField         titleT                = new TextField(12);
  private TextField         firstT                = new TextField(12);
  private TextField         otherT                = new TextField(12);
  private TextField         lastT                 = new TextField(12);
  private TextField         qualificationsT       = new TextField(12);
  private TextField         homePhoneT            = new TextField(12);
  private TextField         workPhoneT            = new TextField(12);
  private TextField         companyT              = new TextField(12);
  private TextField         addressT              = new TextField(12);
  private TextField         urlT                  = new TextField(12);
  
  /**
   * Status log held in a static field; print and println append to it.
   */
  static  TextArea         statusT              = new TextArea(5,60);
  
  private Menu              editMenu             = new Menu("Edit");
  private MenuItem          createItem           = new MenuItem("Add new contact", new MenuShortcut(KeyEvent.VK_N));
  private MenuItem          findItem             = new MenuItem("Find contact", new MenuShortcut(KeyEvent.VK_F));
  private MenuItem          findNextItem         = new MenuItem("Find next contact", new MenuShortcut(KeyEvent.VK_H));
  private MenuItem          updateItem           = new MenuItem("Update contact contact", new MenuShortcut(KeyEvent.VK_U));
  private MenuItem          deleteItem           = new MenuItem("Delete contact", new MenuShortcut(KeyEvent.VK_D));
  private MenuItem          clearItem            = new MenuItem("Clear", new MenuShortcut(KeyEvent.VK_C));
  private static CBAHandler cba;
  /**
   * These values serve both as button numbers 1 to 4 of the command button group and as the event
   * IDs handled in cbaActionPerformed.
   */
  static final int ADD = 1,FIND = 2,FIND_NEXT = 3,CLOSE = 4;

  private ContactDatabase   addressbook;
  /**
   * Search or listing being stepped through; it is null when nothing more is left to show.
   */
  private Iterator          results;
  /**
   * Card last shown or added; update and delete act on it and do nothing while it is null.
   */
  private ContactCard       currentContact;
  
  public static void main(String[] cmdArg)
  {
    new BlackBook();
  }
  
  BlackBook()
  {
    setTitle(Version.TITLE);
    aboutDialog.setTitle("About "+Version.TITLE);
    aboutDialog.text = Version.DIALOG_TEXT;
    
    GridPanel home = new GridPanel();
    home.setBackground(new Color(0xDD,0xDD,0xFF));
    // The constraints are shared, so these settings apply to every add below.
    home.constraints.anchor = GridBagConstraints.CENTER;
    home.constraints.weighty = 1.0;
    home.constraints.weightx = 1.0;

    home.add(new Label("Title"),0,0);
    home.add(new Label("First"),1,0);
    home.add(new Label("Other"),2,0);
    home.add(new Label("Last"),3,0);
    home.add(new Label("Honours"),4,0);
    home.add(titleT,0,1);
    home.add(firstT,1,1);
    home.add(otherT,2,1);
    home.add(lastT,3,1);
    home.add(qualificationsT,4,1);
    
    home.add(new Label("Home tel"),0,2);
    home.add(new Label("Work tel"),1,2);
    home.add(new Label("Company"),2,2);
    home.add(new Label("Address"),3,2);
    home.add(new Label("URL"),4,2);
    home.add(homePhoneT,0,3);
    home.add(workPhoneT,1,3);
    home.add(companyT,2,3);
    home.add(addressT,3,3);
    home.add(urlT,4,3);
   
    // Makes the status area span the rest of row 4; it is set after the form fields so they keep
    // single cells.
    home.constraints.gridwidth = GridBagConstraints.REMAINDER;
    home.add(statusT,0,4);
    
    editMenu.add(createItem);
    editMenu.add(findItem);
    editMenu.add(findNextItem);
    editMenu.add(new MenuItem("-"));
    editMenu.add(updateItem);
    editMenu.add(deleteItem);
    editMenu.add(clearItem);
    menuBar.add(editMenu);
    
    createItem.addActionListener(this);
    findItem.addActionListener(this);
    findNextItem.addActionListener(this);
    updateItem.addActionListener(this);
    deleteItem.addActionListener(this);
    clearItem.addActionListener(this);

    // activate runs after the four texts are stored, so it pushes them all to the group; the
    // setEnabled call afterwards goes straight through because this handler is now current.
    cba = new CBAHandler(this);
    cba.setText(ADD,"Add new\ncontact");
    cba.setText(FIND,"Find\ncontact");
    cba.setText(FIND_NEXT,"Find next\ncontact");
    cba.setText(CLOSE,"Close");
    cba.activate();
    findNextItem.setEnabled(false);
    cba.setEnabled(FIND_NEXT,false);
    
    lastT.addActionListener(this);
    
    add(home);
    try
    {
      String dbName;
      MenuItem item;
      // Each name becomes a menu item inserted at position 0 of the file menu, so the names appear
      // above the existing items in reverse of iteration order; the "Database" action command is
      // how actionPerformed tells them apart.
      Iterator dbNameList = ContactDatabase.getDatabaseNames();
      while(dbNameList.hasNext())
      {
        dbName = (String)dbNameList.next();
        item = new MenuItem(dbName);
        item.setActionCommand("Database");
        item.addActionListener(this);
        fileMenu.insert(item,0);
      }
      // The default database is opened whether or not the names could be listed.
      open(null);
    }
    catch (DatabaseException e)
    {
      println("Couldn't get results iterator for database names: "+e);      
      open(null);
    }
    show();
  }
  
  private void print(String s)
  {
    statusT.append(s);
  }
  
  private void println(String s)
  {
    print(s + "\n");
  }
  
  public void cbaActionPerformed(CBAEvent evt)
  {
    // IDs -1 and 0 and any value above 4 are ignored; the other IDs lead to the same steps as the
    // matching menu items.
    switch(evt.getID())
    {
    default:
    case -1:
    case 0:
    break;
    case ADD:
      createContactCard();
    break;
    
    case FIND:
      findContactCard();
    break;
    
    case FIND_NEXT:
      displayContactCard();
    break;
    
    case CLOSE:
      shutDown();
    break;
    }
  }
  
  public void actionPerformed(ActionEvent evt)
  {        
    MenuItem dbItem = null;
    
    if (evt.getSource() instanceof MenuItem)
    {
      dbItem = (MenuItem)evt.getSource();
      // Database items are matched by action command first, since they are not fields of this
      // class; the open database is closed before the one named by the label is opened.
      if ("Database".equals(dbItem.getActionCommand()))
      {
        close();
        println("Opening '"+dbItem.getLabel()+"' database");
        open(dbItem.getLabel());
        return;
      }
    }
  
    if (evt.getSource() == createItem)
    {
      createContactCard();
    }
    else if (evt.getSource() == findItem || evt.getSource() == lastT)
    {
      findContactCard();
    }
    
    else if (evt.getSource() == findNextItem)
    {
      displayContactCard();
    }
    
    else if (evt.getSource() == updateItem)
    {
      try
      {
        if (currentContact == null)
        {
          return;
        }
        else
        {
          println("Updating "+currentContact.getName());
          // An update adds a new card from the form fields, then deletes the old one. currentContact
          // then refers to the new card; if the add fails, the old card stays.
          ContactCard oldContact = currentContact;
          createContactCard();
          if (currentContact != oldContact)
            addressbook.deleteItem(oldContact);
        }
      }
      catch (DatabaseException e)
      {
        println("Problem updating Contact Card "+currentContact.getName());
      }
    }
    
    else if (evt.getSource() == deleteItem)
    {
      try
      {
        if (currentContact == null)
        {
          return;
        }
        else
        {
          println("Deleting "+currentContact.getName());
          addressbook.deleteItem(currentContact);
          // After a delete the listing restarts over all cards, so the form shows the first card
          // rather than the one after the deleted card.
          results = addressbook.cardItems();
          displayContactCard();
        }
      }
      catch (DatabaseException e)
      {
        println("Problem deleting Contact Card "+currentContact.getName());
      }
    }
    
    else if (evt.getSource() == clearItem)
    {
      clearFields();
    }
    
    else
    {
      // Any other event goes to the frame's own handler.
      super.actionPerformed(evt);
    }
  }
  
  private void findContactCard()
  {
    try
    {
      // Searches the N field for the last-name text; the first match is shown at once and the rest
      // are left for find-next.
      results = addressbook.items("N",lastT.getText());
      displayContactCard();
    }
    catch (DatabaseException e)
    {
      println("Problem during search: "+e);
    }
  }
  
  private void createContactCard()
  {
    // Name parts are added in the order last, first, other, title, honours; displayContactCard
    // reads them back by index 0 to 4, so the two orders must match.
    AggregateField fullname = new AggregateField("N");
    fullname.addField(new ItemField("N", lastT.getText()));
    fullname.addField(new ItemField("N", firstT.getText()));
    fullname.addField(new ItemField("N", otherT.getText()));
    fullname.addField(new ItemField("N", titleT.getText()));
    fullname.addField(new ItemField("N", qualificationsT.getText()));
    
    // Each TEL field carries a TYPE of WORK or HOME plus VOICE; the display picks the form field
    // by HOME or WORK, and the status line asks for VOICE numbers.
    ItemField work = new ItemField("TEL", workPhoneT.getText());
    work.addParameter(new Parameter("TYPE", "WORK"));
    work.addParameter(new Parameter("TYPE", "VOICE"));

    ItemField home = new ItemField("TEL", homePhoneT.getText());
    home.addParameter(new Parameter("TYPE", "HOME"));
    home.addParameter(new Parameter("TYPE", "VOICE"));

    // Company is added first and address second; the display reads them back as entries 0 and 1.
    AggregateField org = new AggregateField("ORG");
    org.addField(new ItemField("ORG", companyT.getText()));
    org.addField(new ItemField("ORG", addressT.getText()));

    ItemField url = new ItemField("URL", urlT.getText());

    // Now use these fields to populate the fields of a ContactCard
    Item holder;
    try
    {
      holder = new ContactCard();
      holder.addField(fullname);
      holder.addField(work);
      holder.addField(home);
      holder.addField(org);
      holder.addField(url);
    
      // currentContact changes only when addItem succeeds; on failure it keeps the old card, which
      // is what update compares against.
      currentContact = (ContactCard)addressbook.addItem(holder);
      println("Added contact '"+currentContact.getName()+"'");
    }
    catch (DatabaseException e)
    {
      println("Unable to add new contact to Contact database: "+e);
    }
    catch (UnsupportedOperationException e)
    {
      // A database that lacks one of the fields, such as the SIM, refuses the card.
      println("Unable to add new contact to Contact database: "+e);
    }
  }
  
  private void displayContactCard()
  {
    if (results == null)
    {
      println("No contact to display");
    }
    else
    {
      // When results is not null but empty, the form is left as it was and only the find-next
      // state below is updated.
      if (results.hasNext())
      {
        ContactCard contact = (ContactCard)results.next();
        currentContact = contact;
        
        // The status line shows the name, the first VOICE number if there is one, and the
        // organization.
        print(contact.getName()+" ");
        String[] numbers = contact.getPhoneNumbers("VOICE");
        if (numbers != null && numbers.length > 0)
        {
          print(numbers[0]+" ");
        }
        println(contact.getOrganization());
        
        // Get name info
        clearFields();
        AggregateField names = (AggregateField)contact.getField("N");
        if (names != null)
        {
          lastT.setText(names.getField(0).getString());
          firstT.setText(names.getField(1).getString());
          otherT.setText(names.getField(2).getString());
          titleT.setText(names.getField(3).getString());
          qualificationsT.setText(names.getField(4).getString());
        }
        
        // Get phone info
        ItemField[] telHome = null;
        telHome = contact.getFields("TEL");
        if (telHome != null)
        {
          String[] params = null;
          // Each TEL field is checked for a HOME or WORK type; if several fields share a type, the
          // last one wins.
          for (int i=0; i<telHome.length; i++)
          {
            params = telHome[i].getParameterValues("TYPE");
            if (params != null)
            {
              for (int y=0; y<params.length; y++)
              {
                if ("HOME".equals(params[y]))
                {
                  homePhoneT.setText(telHome[i].getString());
                }
                else if ("WORK".equals(params[y]))
                {
                  workPhoneT.setText(telHome[i].getString());
                }
              }
            }
          }
        }
        
        // Get organization information
        AggregateField orgList = (AggregateField)contact.getField("ORG");
        if (orgList != null)
        {
          // The size checks cover cards whose ORG field has fewer than two parts.
          int fieldNum = orgList.size();
          if (fieldNum > 0)
          {
            companyT.setText(orgList.getField(0).getString());
          }
          if (fieldNum > 1)
          {
            addressT.setText(orgList.getField(1).getString());
          }
        }
        
        ItemField url = contact.getField("URL");
        if (url != null)
        {
          urlT.setText(url.getString());
        }
      }
        
      // results is dropped once it is used up, so find-next stays disabled and any further display
      // reports that there is no contact.
      if (results.hasNext())
      {
        findNextItem.setEnabled(true);
        cba.setEnabled(FIND_NEXT,true);
      }
      else
      {
        results = null;
        findNextItem.setEnabled(false);
        cba.setEnabled(FIND_NEXT,false);
      }
    }
  }
    
  private void clearFields()
  {
    titleT.setText("");
    firstT.setText("");
    otherT.setText("");
    lastT.setText("");
    qualificationsT.setText("");
    homePhoneT.setText("");
    workPhoneT.setText("");
    companyT.setText("");
    addressT.setText("");
    urlT.setText("");
  }
  
  private boolean open(String name)
  {
    try
    {
      // A null name opens the default database; the constructor passes null, and the database menu
      // items pass their label.
      if (name == null)
      {
        addressbook = ContactDatabase.openDatabase();
      }
      else
      {
        addressbook = ContactDatabase.openDatabase(name);
      }
      results = addressbook.cardItems();
      displayContactCard();
    }
    catch (DatabaseException e)
    {
      // results is cleared first so a failed fallback leaves no old search behind; false is
      // returned only when both opening and creating fail.
      results = null;
      try
      {
        // When opening fails, a database is created at this fixed path, and results and the
        // display are refreshed from it.
        addressbook = ContactDatabase.createDatabase("c:/system/data/Contacts.cdb");
        println("Unable to open Contact database ("+e+"), using c:/system/data/Contacts.cdb");
        results = addressbook.cardItems();
        displayContactCard();
      }
      catch (DatabaseException e2)
      {
        println("Unable to open or create Contact database: "+e2);
        return false;
      }
    }
    return true;
  }
  
  private boolean close()
  {
    try
    {
      // addressbook is set to null after a successful close, so a second close does nothing; if
      // close throws, the reference is kept and false is returned.
      if (addressbook != null)
      {
        addressbook.close();
        addressbook = null;
      }
    }
    catch (DatabaseException e)
    {
      println("Unable to close the Contact database: "+e);
      return false;
    }
    return true;
  }
  
  public void shutDown()
  {
    // The database is closed before the frame's own shutdown runs.
    close();
	  super.shutDown();
  }
}
