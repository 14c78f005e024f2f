// Stand-in for Firebase Cloud Messaging's service, whose servers can't be reached here: a push arrives as
// a call of onMessageReceived, a new token as one of onNewToken.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Nothing here turns an incoming intent into a hook call, unlike Firebase's service.
 */
abstract class FirebaseMessagingService : Service() {

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
