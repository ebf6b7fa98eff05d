package com.app.text_extract_ai.data_objs

/** Size and rotation of a camera frame handed over as a byte buffer (NV21). */
class FrameMetadata(val width: Int, val height: Int, val rotation: Int)
