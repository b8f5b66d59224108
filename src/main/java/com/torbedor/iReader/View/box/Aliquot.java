package com.torbedor.iReader.View.box;

import android.view.Gravity;

/**
 * One entry of a menu row (Line_Aliquots and its kin): its text or icon, background, id and the
 * value it stands for. Views keep it as the tag of the entry's layout.
 */
public class Aliquot implements java.io.Serializable {

    public String mContent;
    public int mBackgroundId;
    public int mAliquotId;
    public int mAliquotValue;
    public int mAliquotColor;
    public int mSrcLeftDrawableId;
    /**
     * Icon drawn beside the text, on the side given by mGravity; in icon mode it is the whole
     * label.
     */
    public int mSrcRightDrawableId;
    public int mGravity = Gravity.RIGHT;
    public String mTipContent;
    public int mTipBackgroundId;

    public Aliquot(String content, int backgroundId, int aliquotId) {
        mContent = content;
        mBackgroundId = backgroundId;
        mAliquotId = aliquotId;
    }

    public Aliquot(int srcDrawableId, int backgroundId, int aliquotId) {
        mContent = "";
        mSrcRightDrawableId = srcDrawableId;
        mBackgroundId = backgroundId;
        mAliquotId = aliquotId;
    }

    public Aliquot(int backgroundId, String content, int aliquotId, int color) {
        mContent = content;
        mBackgroundId = backgroundId;
        mAliquotId = aliquotId;
        mAliquotColor = color;
    }
}
