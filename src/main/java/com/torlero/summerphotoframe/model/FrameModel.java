package com.torlero.summerphotoframe.model;

/**
 * One frame of the list: the drawable shown in the grid and the drawable handed to the editor.
 */
public class FrameModel {
    private int thumbId;
    private int frmId;

    public FrameModel(int thumbId, int frmId) {
        this.thumbId = thumbId;
        this.frmId = frmId;
    }

    public int getThumbId() {
        return thumbId;
    }

    public int getFrmId() {
        return frmId;
    }
}
