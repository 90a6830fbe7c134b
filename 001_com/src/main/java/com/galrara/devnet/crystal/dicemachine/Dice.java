/*
 * Draws one die as a tall strip image slid upward behind a small canvas, with a red marker line
 * across it. The caller loads diceThrow with a step count, and each bump spends one step, advances
 * the strip and repaints until the count runs out.
 */
package com.galrara.devnet.crystal.dicemachine;

import java.applet.AudioClip;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

class Dice extends Canvas {
    final static int    DICE_LENGTH          = 212;
    final static int    INITIAL_OFFSET       = 17;
	final static int    STEPS_PER_IMAGE      = 3;
    /**
     * Eighteen steps make one full turn of the strip, three for each of the six faces.
     */
    final static int    STEPS                = STEPS_PER_IMAGE * 6; // 6 dice
	final static int    HEIGHT               = 80;
    final static int    WIDTH                = 40;
    final static int    LINE_HEIGHT          = 57;        // where we want the die on image to stop

    int         offset      = INITIAL_OFFSET;
    Image       image;
    AudioClip   soundClip;
    int         step;
    int         diceThrow;

    Dice (Image image, AudioClip soundClip) {
        this.image     = image;
        this.soundClip = soundClip;
		setSize (WIDTH, HEIGHT);
    }

    void bump() {
        if (diceThrow <= 0) return;
        diceThrow--;
        if (++step >= STEPS) step = 0;
        // Integer math gives, for step 3, 17 + 636/18 = 52, and step 17 gives 217.
        offset = INITIAL_OFFSET + (step * DICE_LENGTH / STEPS);
		repaint();
    }

	int getIndex () {
		return step / STEPS_PER_IMAGE;
	}

    public void paint (Graphics g) {
        if (image != null) {
            // Wraps an offset past the strip end, such as 217, back to the top.
            if (offset >= DICE_LENGTH) {
                offset = 0;
            }
			g.drawImage (image, 0, -offset, this);
			g.setColor (Color.red);
            g.drawLine (0, LINE_HEIGHT, WIDTH, LINE_HEIGHT);
        }
    }

    public void update(Graphics g) {
        // we don't want to erase the existing image,
        // just write on top of it.
        paint (g);
    }
}
