/*
 * Which side AngleDrawable measures its top pointer from.
 */
package com.obrinia.kit.part;

public enum EDGE {
    LEFT, RIGHT
}
