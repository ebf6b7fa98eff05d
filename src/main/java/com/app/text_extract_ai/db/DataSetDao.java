package com.app.text_extract_ai.db;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DataSetDao {
    /**
     * A Kotlin suspend function seen from Java. It inserts every given row in one call.
     */
    Object insertStudents(ImageDataSet[] dataSet, Continuation<? super Unit> continuation);

}
