package gd;

/** What a touch on ZoomLayout is doing: nothing, panning the zoomed photo, or pinching. */
public enum ZoomMode {
    NONE,
    DRAG,
    ZOOM
}
