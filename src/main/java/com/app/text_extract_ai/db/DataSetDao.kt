package com.app.text_extract_ai.db

interface DataSetDao {
    /**
     * Inserts every given row in one call (DataSetDao_Impl).
     */
    suspend fun insertStudents(vararg dataSet: ImageDataSet)

}
