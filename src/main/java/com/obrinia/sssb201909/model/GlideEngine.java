package com.obrinia.sssb201909.model;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The picture selector's image engine (the selector loads no images itself here).
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }
}
