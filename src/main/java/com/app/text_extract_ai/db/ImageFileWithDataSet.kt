/*
 * Room result pairing one image with all image_data_set rows whose image_file_id equals its
 * image_id, or with an empty list when none match.
 */
package com.app.text_extract_ai.db

import androidx.room.Embedded
import androidx.room.Relation

data class ImageFileWithDataSet(@Embedded
                                val imageFile: ImageFile,
                                @Relation(parentColumn = "image_id", entityColumn = "image_file_id")
                                val imageDataSets: List<ImageDataSet>)
