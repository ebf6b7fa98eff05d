package callbacks;

/** What a screen's banner reports its ad events to; the camera screen's reports nothing. */
public enum AdCallbacks {
    DEFAULT
}
