// A stand-in for Google Play services' GoogleCloudMessaging (play-services-gcm is not available):
// only the scope of the tokens InstanceID issues for push messages.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
