package gd;

/** What ZoomLayout reports touches to (the OCR screen); it takes no calls of its own. */
public interface TouchListener {
}
