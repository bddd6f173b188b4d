// Stand-in for the QR-code scanner library's viewfinder (com.uuzuche.lib_zxing): the frame drawn
// over the camera picture; it only keeps its type (2 photo frame, 4 scan frame).
package com.uuzuche.lib_zxing.view;

import android.content.Context;
import android.view.View;

public class ViewfinderView extends View {
    private int type;

    public ViewfinderView(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
