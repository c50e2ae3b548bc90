/*
 * Entry point that forces the database open and then hands off to the profile screen named by the
 * JSON settings extra.
 */
package com.alvira.datingapp.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alvira.datingapp.storage.db.AppDatabase
import com.alvira.datingapp.storage.model.ViewSettings
import com.google.gson.Gson

/**
 * The launcher: creates or upgrades the app's database, reads the view settings handed in the
 * intent (the defaults when there are none) and starts the profile screen that they pick.
 */
class MainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Room opens lazily; touching the database creates or upgrades the file now.
        AppDatabase.getDatabase(this).openHelper.writableDatabase
        // With no extra the JSON is an empty object, so every property keeps its default and the
        // plain ProfileActivity is chosen.
        val settings = Gson().fromJson(intent.getStringExtra("viewSettings") ?: "{}", ViewSettings::class.java)
        startActivity(Intent(this, settings.getProfileActivity()))
        finish()
    }
}
