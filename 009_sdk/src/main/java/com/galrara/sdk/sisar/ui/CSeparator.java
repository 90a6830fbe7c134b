/*
 * A label drawn as an engraved horizontal line across its width, with its text, if any, set into
 * the line at a fixed offset. Its size is fixed at one text line high and as wide as the parent;
 * painting fills the background, draws three one-pixel lines in lighter, base and darker colour,
 * then clears a gap for the text.
 */
package com.galrara.sdk.sisar.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JLabel;

public class CSeparator extends JLabel
	{
	/**
	 * The caption starts this many pixels from the left; KTextGap pixels are cleared on each side
	 * of it.
	 */
	public static final int KTextOffset = 30;
	public static final int KTextGap = 2;

	public CSeparator(String aText)
		{
		super(aText);
		}

	public Dimension getMaximumSize()
		{
		return getPreferredSize();
		}

	public Dimension getMinimumSize()
		{
		return getPreferredSize();
		}

	public Dimension getPreferredSize()
		{
		getFont();
		// Metrics come from the component's font, so the component need not be displayed yet.
		FontMetrics metrics = getFontMetrics(getFont());

		int h = metrics.getAscent() + metrics.getDescent() + metrics.getLeading();

		// Width follows the parent (0 without one); height is one line of text, ascent plus descent plus leading.
		Dimension d = new Dimension(getParent() == null ? 0 : getParent().getWidth(), h);

		return d;
		}

	public void paint(Graphics aGraphics)
		{
		Color colour = getBackground();

		aGraphics.setColor(colour);
		aGraphics.fillRect(0, 0, getWidth(), getHeight());

		Color c1 = colour.brighter();
		Color c2 = colour;
		Color c3 = colour.darker();
		Dimension d = getSize();
		// Example: height 16 puts the three lines at y 7, 8 and 9.
		int y = d.height / 2 - 1;
		int x1 = 1;
		int x2 = d.width - 1;

		aGraphics.setColor(c1);
		aGraphics.drawLine(x1, y, x2, y);

		y++;
		aGraphics.setColor(c2);
		aGraphics.drawLine(x1, y, x2, y);

		y++;
		aGraphics.setColor(c3);
		aGraphics.drawLine(x1, y, x2, y);

		y--;
		aGraphics.setColor(c1);
		aGraphics.drawLine(x1, y, x1, y);
		aGraphics.setColor(c3);
		aGraphics.drawLine(x2, y, x2, y);

		String s = getText();

		if (s.length() == 0)
			return;

		aGraphics.setFont(getFont());
		FontMetrics fm = aGraphics.getFontMetrics();
		int l = fm.stringWidth(s);
		Color c = getBackground();

		aGraphics.setColor(c);
		// Example: text 50 pixels wide clears x 28 to 81, the gap on both sides included.
		aGraphics.fillRect(CSeparator.KTextOffset - KTextGap, 0, l + KTextGap * 2, d.height);

		aGraphics.setColor(getForeground());

		int textY = fm.getAscent() + fm.getLeading() / 2;

		if (isEnabled())
			{
			aGraphics.drawString(s, CSeparator.KTextOffset, textY);
			}
		else
			{
			int textX = CSeparator.KTextOffset;

			// When disabled, the text is drawn twice in background shades, a lighter copy one
			// pixel down and right and a darker one on top, for an embossed look.
			aGraphics.setColor(c.brighter());
			aGraphics.drawString(s, textX + 1, textY + 1);
			aGraphics.setColor(c.darker());
			aGraphics.drawString(s, textX, textY);
			}
		}
	}
