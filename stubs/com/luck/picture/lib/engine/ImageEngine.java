// Stand-in for PictureSelector's ImageEngine (com.luck.picture.lib.engine): how the picker's own screens would load
// pictures. The replacement picker hands over to the system's picker, so it calls none of its methods.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
