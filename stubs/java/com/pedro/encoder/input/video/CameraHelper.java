// Stand-in for the pedro rtplibrary (com.pedro, not served by any registry): only the members
// this app calls, written from its calls.
package com.pedro.encoder.input.video;

/**
 * Camera constants.
 */
public class CameraHelper {

    private CameraHelper() {
    }

    /** Which way the camera looks. */
    public enum Facing {
        BACK,
        FRONT
    }
}
