package com.galrara.sdk.sisar.ui.shadeable;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class CShadedText {


  /**
  * draw mnemonic char
  * @param param - aG graphics context
  * @param param - aText text to be shown
  * @param param - aX
  * @param param - aY
  * @param param - aMnemonic mnemonic char
  */
  public static void drawMnemonicForString(Graphics aG,String aText,int aX,int aY,char aMnemonic) {
    // A '\0' mnemonic means no underline is drawn.
    if(aMnemonic=='\0')return;
    FontMetrics fm = aG.getFontMetrics();
    // Only the first match is underlined, and the match is case-sensitive.
    int index = aText.indexOf(aMnemonic);
    if(index == -1) return;
    // The underline starts after the text before the mnemonic. For "Open" with 'p', it starts at
    // aX plus the width of "O".
    int cx = aX + fm.stringWidth(aText.substring(0,index));
    int cy = aY;
    int width = fm.charWidth(aText.charAt(index));
    // aY is the baseline here, so this draws a one-pixel line just above the bottom of the
    // descent.
    aG.fillRect(cx,cy+fm.getDescent()-1,width,1);
 }

  /**
   * draw shaded string with mnemonic
   * @param param - aG graphics context
   * @param param - aText text to be shown
   * @param param - aX
   * @param param - aY
   * @param param - aMnemonic mnemonic char
   */
  public static void drawShadedMnemonicString(Graphics aG, Color aBackground, String aText, int aX, int aY, char aMnemonic) {
    // aY is the top of the text; adding the ascent gives the baseline.
    FontMetrics fm = aG.getFontMetrics();
    // The light copy is drawn first, one pixel right and down, and the dark copy on top of it at
    // the origin, giving an engraved look. The graphics colour is left at the darker shade.
    aG.setColor(aBackground.brighter());
    drawStringWithMnemonic(aG, aText, aX + 1, aY + fm.getAscent() + 1, aMnemonic);
    aG.setColor(aBackground.darker());
    drawStringWithMnemonic(aG, aText, aX, aY + fm.getAscent(), aMnemonic);
  }


  /**
  * draw shaded string
  * @param param - aG graphics context
  * @param param - aBackground
  * @param param - aText text to be shown
  * @param param - aX
  * @param param - aY
  */
  public static void drawShadedString(Graphics aG, Color aBackground, String aText, int aX, int aY) {
    FontMetrics fm = aG.getFontMetrics();
    aG.setColor(aBackground.brighter());
    // This uses the same offset-and-overlay order as drawShadedMnemonicString, without the
    // underline.
    aG.drawString(aText, aX + 1, aY + fm.getAscent() + 1);
    aG.setColor(aBackground.darker());
    aG.drawString(aText, aX, aY + fm.getAscent());
  }


  /**
  * draw string with mnemonic
  * @param param - aG graphics context
  * @param param - aText text to be shown
  * @param param - aX
  * @param param - aY
  * @param param - aMnemonic mnemonic char
  */
  public static void drawStringWithMnemonic(Graphics aG, String aText, int aX, int aY, char aMnemonic) {
    // Unlike the shaded methods, aY is taken as the baseline here.
    aG.drawString(aText,aX,aY);
    drawMnemonicForString(aG,aText,aX,aY,aMnemonic);
  }


}
