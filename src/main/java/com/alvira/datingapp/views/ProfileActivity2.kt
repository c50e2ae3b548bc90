/*
 * Plain Activity, one of the screens the settings can pick for MainActivity.
 */
package com.alvira.datingapp.views

import android.app.Activity

class ProfileActivity2 : Activity()
