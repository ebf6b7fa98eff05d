/*
 * Room table of stored images: an imageId of 0 lets Room assign the key on insert, and the name
 * and link default to placeholders.
 */
package com.app.text_extract_ai.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "image_file")
data class ImageFile(@PrimaryKey(autoGenerate = true) @ColumnInfo(name = "image_id") val imageId: Long = 0,
                     @ColumnInfo(name = "image_name") val imageName : String = "default-name",
                     @ColumnInfo(name = "image_link") val imageLink: String = "default-link")
