// Stand-in for the Matisse library (com.zhihu.matisse, not served by any registry): only the
// members this app calls, written from its calls.
package com.zhihu.matisse.engine.impl;

/**
 * The image engine the app names for the picker's thumbnails. Picking goes through the system's
 * own picker, which draws its own thumbnails, so the engine is only recorded with the settings.
 */
public class GlideEngine {

    public GlideEngine() {
    }
}
