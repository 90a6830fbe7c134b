package com.galrara.sdk.cshlpcmp;

import javax.swing.ImageIcon;

/**
 * used by gui to asynchronously preview gfx images
 */
class GfxPreviewThread extends Thread {
    private final CGUIFrontEnd frontEnd;

    GfxPreviewThread(CGUIFrontEnd frontEnd) { 
        this.frontEnd = frontEnd;
    }

    /**
     * Scales to the label's size at the moment this runs. The preview text is cleared only after
     * the icon is set.
     */
    public void run() { 
        frontEnd.GfxPreview.setIcon(new ImageIcon(frontEnd.iEngine.getGfxTool().scaleImage(frontEnd.iGfxPreviewImage, frontEnd.GfxPreview.getSize(), 4)));
        //clear any text shown while the preview was loading
        frontEnd.GfxPreview.setText(null);
    }
}
