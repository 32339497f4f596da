package com.brivibex.chart;

/**
 * Object of this class stores the information which are useful for rendering.
 */
public class RenderOptions {
    private boolean enabled = false;
    private boolean changed = false;
    private boolean locked = false;
    /**
     * Defaults before any setter runs: scale 10, offset 0, zoom 0.
     */
    private float scale = 10f;
    private float offset = 0f;
    private double zoom = 0;

    /**
     * This method is used to set the enable or disable the rendering.
     *
     * @param enabled sets to enable or disable the rendering based on the parameter value.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Setting enabled in either direction also clears locked and changed, so neither flag
        // survives a toggle.
        this.locked = false;
        this.changed = false;
    }

    /**
     * This method is used to set the scale option.
     *
     * @param scale scale value to set scale option.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * This method is used to set the offset option.
     *
     * @param offset offset value to set offset option.
     */
    public void setOffset(float offset) {
        this.offset = offset;
    }

    /**
     * This method is used to set the zoom option.
     *
     * @param zoom zoom value to set zoom option.
     */
    public void setZoom(double zoom) {
        this.zoom = zoom;
    }

}
