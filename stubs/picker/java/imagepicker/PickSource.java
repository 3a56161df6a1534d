package imagepicker;

/**
 * Part of the stand-in for an image-picker library that can't be had here.
 */
public enum PickSource {
    CAMERA, GALLERY, BOTH
}
