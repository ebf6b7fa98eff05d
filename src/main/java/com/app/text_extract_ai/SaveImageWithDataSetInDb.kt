/*
 * Stores an image record and its JSON data set in one Room transaction, linking the data set to
 * the image through one shared timestamp, then logs every image with its data sets.
 */
package com.app.text_extract_ai

import android.util.Log

import androidx.room.withTransaction

import com.app.text_extract_ai.db.ImageDataSet
import com.app.text_extract_ai.db.ImageFile
import com.app.text_extract_ai.db.MyDatabase

suspend fun saveImageWithDataSetInDb(imageName:String,imageLoc:String,json:String,db: MyDatabase)
{
    // Read once so that the ImageFile's first field and the data set's imageFileId get the
    // identical value.
    val createdAt: Long = System.currentTimeMillis()

    db.withTransaction {
        db.imageFileDao().insertImageFile(
            ImageFile(
                createdAt,
                imageName, imageLoc
            )
        )

        // Inserting the data set row that points to the image row
        db.dataSetDao().insertStudents(
            ImageDataSet(
                dataSet = json,
                imageFileId = createdAt
            )
        )

        val results = db.imageFileDao().getAllImagesWithDataSets()
        Log.i("TextExtractorAi","saveImageWithDataSetInDb: results + $results")
    }

}
