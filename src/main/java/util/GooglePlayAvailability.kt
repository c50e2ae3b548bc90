/*
 * Reports whether Google Play services can be used; only a SUCCESS status counts, so missing,
 * outdated or disabled services give false.
 */
package util

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object GooglePlayAvailability {

    fun isAvailable(context: Context): Boolean {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }
}
