/*
 * native-lib: the values App reads for its tokens. Each comes from a setting, the Java system
 * property swp.native.<name>, and is empty by default; no token or key is kept here.
 */
#include <jni.h>

static jstring setting(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, ""));
}

JNIEXPORT jstring JNICALL Java_com_mitanix_swp_device_App_getNativeApiToken(JNIEnv *env, jobject app) {
    return setting(env, "swp.native.apiToken");
}

JNIEXPORT jstring JNICALL Java_com_mitanix_swp_device_App_getNativeApiSecret(JNIEnv *env, jobject app) {
    return setting(env, "swp.native.apiSecret");
}

JNIEXPORT jstring JNICALL Java_com_mitanix_swp_device_App_getNativeLogApiToken(JNIEnv *env, jobject app) {
    return setting(env, "swp.native.logApiToken");
}

JNIEXPORT jstring JNICALL Java_com_mitanix_swp_device_App_getNativeSslCertificatePins(JNIEnv *env, jobject app) {
    return setting(env, "swp.native.sslCertificatePins");
}

JNIEXPORT jstring JNICALL Java_com_mitanix_swp_device_App_getNativeLoggerDatabaseEncryptionKey(JNIEnv *env, jobject app) {
    return setting(env, "swp.native.loggerDatabaseEncryptionKey");
}
