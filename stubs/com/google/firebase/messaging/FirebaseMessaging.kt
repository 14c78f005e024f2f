// Stand-in for Firebase Cloud Messaging's client: with no Firebase servers here, this process makes its
// push token once and hands it out as a completed Task.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    /**
     * Done at once with a random UUID; Firebase's token task finishes later with a server-issued
     * token.
     */
    val token = Tasks.forResult(UUID.randomUUID().toString())

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}
