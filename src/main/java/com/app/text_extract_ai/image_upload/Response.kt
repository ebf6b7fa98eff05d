package com.app.text_extract_ai.image_upload

/** The share-link server's reply to an upload; nothing in the sources reads its fields. */
class Response
