/*
 * Provides one shared Room database named dfxk_database that holds only the history table and
 * exposes its DAOs. Callers go through getDatabase, which builds the database on first use and
 * returns the same instance afterwards.
 */
package com.rentetec.xkapp.config.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.rentetec.xkapp.config.room.dao.CarClubMeetDao
import com.rentetec.xkapp.config.room.dao.HistoryDao
import com.rentetec.xkapp.config.room.entity.History

@Database(entities = [History::class], version = 1)
abstract class APPRoomDatabase: RoomDatabase() {

    abstract fun userDao(): CarClubMeetDao
    abstract fun historyDao():HistoryDao

    companion object {
        /**
         * Volatile lets threads that read this outside the lock see an instance that another
         * thread has just built.
         */
        @Volatile
        private var INSTANCE: APPRoomDatabase? = null
        fun getDatabase(context: Context): APPRoomDatabase {
            return INSTANCE ?: synchronized(this) {
                // This recheck inside the lock stops a thread that waited from building a second
                // database.
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    APPRoomDatabase::class.java,
                    "dfxk_database"
                ).build()
                INSTANCE = instance
                return instance
            }
        }
    }


}
