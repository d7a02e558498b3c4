/* Stands in for the analytics service's native library star_anayltic: nothing is sent anywhere,
   gmacAnaylticTracker answers the tracking id it was given. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_star_anyltic_tracker_GAnaylticTraker_gmacAnaylticTracker(JNIEnv *env, jobject self,
        jobject activity, jstring trackingId)
{
    return trackingId;
}
