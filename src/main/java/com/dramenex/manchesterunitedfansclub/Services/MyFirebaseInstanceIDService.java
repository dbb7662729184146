/*
 * Declares an empty subclass of the Firebase instance-ID service that adds no behaviour of its
 * own.
 */
package com.dramenex.manchesterunitedfansclub.Services;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
}
