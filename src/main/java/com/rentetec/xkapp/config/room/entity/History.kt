/*
 * Room table of history entries, one row per distinct content text.
 */
package com.rentetec.xkapp.config.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "history")
data class History(@PrimaryKey
                  val content:String
)
