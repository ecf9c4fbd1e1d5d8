// Stand-in for the zxing-lite 1.x library (com.king.zxing, not served by any registry): only the
// members this app calls, written from its calls.
package com.king.zxing.camera;

/**
 * How the torch is used while scanning: always on, never, or following the ambient light.
 */
public enum FrontLightMode {
    ON,
    AUTO,
    OFF
}
