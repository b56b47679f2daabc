// Plain stand-in for the colorreco CRFaceV4 face SDK, a device-grade native library that is not
// available here. Only the members the face library calls. The SDK reaches init state 1 only with
// a valid licence in its model folder; there is no licence here and no way to validate one, so
// initSDK always fails and detect finds no face.
package com.colorreco.libface;

import java.io.File;

public class CRFaceV4 {
    private static CRFaceV4 instance;

    // 0 not initialised, -1 licence file missing, -2 licence not valid
    private int initState = 0;

    public static synchronized CRFaceV4 getInstance() {
        if (instance == null) {
            instance = new CRFaceV4();
        }
        return instance;
    }

    public int initSDK(String modelDir) {
        File licence = new File(modelDir, "colorreco.lic");
        initState = licence.length() > 0 ? -2 : -1;
        return initState;
    }

    public int getInitState() {
        return initState;
    }

    /**
     * Detects the largest face in an NV21 frame. A result is {left, top, width, height, pitch,
     * yaw, roll, eyesOpen, mouthOpen, x0, y0, x1, y1, ...}, or null for no face; without a
     * licensed init (never, here) the SDK detects nothing.
     */
    public float[] detect(byte[] nv21, int width, int height, int rotation) {
        return null;
    }
}
