/*
 * Looks up user-visible strings in the Messages.MessagesBundle resource bundle, which is loaded on
 * first use.
 */
package com.galrara.sdk.productinstaller;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CResManager
{
  private static ResourceBundle iMessages;

  private CResManager(){}
  private static void init()
  {
    try{
      iMessages=ResourceBundle.getBundle("Messages.MessagesBundle");
    }
    catch(MissingResourceException e){
        System.out.println(e.getMessage());
    }
  }


  public static String getResourceString(String aKey)
  {
     String lKey;
     try{
         lKey = iMessages.getString(aKey);
     }
     catch(NullPointerException e){
         // The first call finds the bundle not yet loaded and lands here; it loads the bundle and
         // retries. A key missing from the bundle comes back as the key itself.
         init();
         try{
             lKey= iMessages.getString(aKey);
         }
         catch(MissingResourceException e2){
             lKey=aKey;
         }
         }
     catch(MissingResourceException e){
         lKey=aKey;
     }
     return lKey;
  }
}
