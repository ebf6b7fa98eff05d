package zoom

/** The OCR screen implements ZoomLayout's touch listener under this name. */
typealias TouchListener = gd.TouchListener
