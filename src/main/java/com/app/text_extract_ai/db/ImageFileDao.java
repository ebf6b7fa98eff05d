package com.app.text_extract_ai.db;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ImageFileDao {
    /**
     * Suspend insert of one row. An id of 0 gets a generated id.
     */
    Object insertImageFile(ImageFile imageFile, Continuation<? super Unit> continuation);


    Object getAllImagesWithDataSets(Continuation<? super List<ImageFileWithDataSet>> continuation);

}
