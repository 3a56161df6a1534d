package l2;

public enum PickSource {
    CAMERA, GALLERY, BOTH
}
