package com.galrara.sdk.mead;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.UIManager;

/**
 * Main class for the MEAD program
 */
public class CMead 
{

  /**
   * Class constructor.
   */
   public CMead() 
   {
      CGUIFrontEnd frontEnd = new CGUIFrontEnd();
      //Pack frames that have useful preferred size info, e.g. from their layout
      frontEnd.pack();

      // The frame size is clamped to the screen so the centring offsets never go negative. For
      // example, a frame 1200 wide on a 1024-wide screen is treated as 1024 wide and placed at x =
      // 0.
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension frameSize = frontEnd.getSize();
      if (frameSize.height > screenSize.height)
      {
         frameSize.height = screenSize.height;
      }
      if (frameSize.width > screenSize.width) 
      {
         frameSize.width = screenSize.width;
      }
      frontEnd.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
      //makes front end visible
      frontEnd.setVisible(true);
   }


   public static void main(String[] aArgs) 
   {
      try 
      {
         // A failure here is only logged, and the program continues with the default look and
         // feel.
         UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      }
      catch(Exception e) 
      {
         System.out.println("Exception setting look and feel : " + e.getMessage());
      }
      
      new CMead();
   }

}
