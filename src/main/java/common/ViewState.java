package common;

/** Which overlay the OCR screen shows over the photo: none, the extracted text, or its translation. */
public enum ViewState {
    VIEW_CLEAR,
    VIEW_TEXT,
    VIEW_TRANSLATED
}
