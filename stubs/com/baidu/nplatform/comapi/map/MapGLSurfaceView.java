// Stand-in for the Baidu navigation SDK's map surface: a plain text view that the guidance screen shows.
package com.baidu.nplatform.comapi.map;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class MapGLSurfaceView extends TextView {
    public MapGLSurfaceView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }
}
