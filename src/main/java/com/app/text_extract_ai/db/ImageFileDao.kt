/*
 * Suspending contract to store one image file and read every image with its data sets.
 */
package com.app.text_extract_ai.db

interface ImageFileDao {
    suspend fun insertImageFile(imageFile: ImageFile)


    suspend fun getAllImagesWithDataSets(): List<ImageFileWithDataSet>

}
