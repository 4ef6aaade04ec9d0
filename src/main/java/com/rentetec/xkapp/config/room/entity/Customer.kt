/*
 * Room row for the customer table, with mutable profile fields such as mobile, nickname, portrait,
 * city and province that can be edited in place.
 */
package com.rentetec.xkapp.config.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "customer")
data class Customer(
        val id: Int,
        var mobile: String,
        val adviser: Int,
        var age: String,
        val attention: Int,
        val bonus: Int,
        val cd: Int,
        val certified: Int,
        val coin: Int,
        @PrimaryKey
        val ct: Long,
        val fav: Int,
        val firstLogin: Boolean,
        val follower: Int,
        var gender: Int,
        var nickname: String,
        var note: String,
        val partner: Int,
        var portrait: String,
        var medal:Int,
        val car: String,
        val status: Int,
        var city: String,
        var province: String,
        var attentioned: Boolean
)
