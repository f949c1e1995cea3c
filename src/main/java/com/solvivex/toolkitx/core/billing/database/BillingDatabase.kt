/*
 * Supplies one shared Room database named "billing" with purchase and product DAOs, built lazily
 * by getInstance on first call and reused afterwards.
 */
package com.solvivex.toolkitx.core.billing.database

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.ProductDao
import dao.PurchaseDao

abstract class BillingDatabase : RoomDatabase() {

    abstract fun purchaseDao(): PurchaseDao

    abstract fun productDao(): ProductDao

    companion object {
        /**
         * Volatile lets the unlocked read in getInstance see an instance another thread published.
         */
        @Volatile
        private var INSTANCE: BillingDatabase? = null

        fun getInstance(context: Application): BillingDatabase {
            return INSTANCE ?: synchronized(this) {
                // Rechecked under the lock so two racing first callers don't both build; when no
                // migration matches, the destructive fallback recreates the tables and the stored
                // data is lost.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    BillingDatabase::class.java,
                    "billing"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
