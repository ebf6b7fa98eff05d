/*
 * Room table linking each stored image to a named data set, with one row for each pairing.
 */
package com.app.text_extract_ai.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique (data_set, image_file_id) index blocks duplicate pairings, and deleting an image_file
 * row cascades to its links.
 */
@Entity(tableName = "image_data_set", indices = [Index(value = ["data_set", "image_file_id"], unique = true)], foreignKeys = [androidx.room.ForeignKey(entity = ImageFile::class, parentColumns = ["image_id"], childColumns = ["image_file_id"], onDelete = ForeignKey.CASCADE)])
data class ImageDataSet(@PrimaryKey(autoGenerate = true) @ColumnInfo(name = "data_set_id") val dataSetId: Long = 0,
                        @ColumnInfo(name = "data_set") val dataSet: String,
                        @ColumnInfo(name = "image_file_id") val imageFileId: Long)
