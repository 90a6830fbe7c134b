/*
 * Stand-in for the phone OS library "jdatagram", the SMS stack:
 * the phone is a device that is not rebuilt. Each native method hands on to the static method
 * of device.Sms (stubs/java/device) named after its class and method, with the object or class
 * it was called on as first argument, for example SMSSession._createAndOpen to Sms.SMSSession_createAndOpen.
 * device.Sms does the work.
 */
#include <jni.h>

static jclass model(JNIEnv *e)
{
	static jclass c;
	if (!c)
		c = (*e)->NewGlobalRef(e, (*e)->FindClass(e, "device/Sms"));
	return c;
}

static jmethodID method(JNIEnv *e, const char *name, const char *sig)
{
	return (*e)->GetStaticMethodID(e, model(e), name, sig);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_net_datagram_SMSSession__1createAndOpen(JNIEnv *e, jobject o)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "SMSSession_createAndOpen", "(Ljava/lang/Object;)I")), o);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_net_datagram_SMSSession__1sendTo(JNIEnv *e, jobject o, jint a1, jstring a2, jbyteArray a3, jint a4, jint a5)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "SMSSession_sendTo", "(Ljava/lang/Object;ILjava/lang/String;[BII)I")), o, a1, a2, a3, a4, a5);
}

JNIEXPORT void JNICALL Java_com_galrara_javax_net_datagram_SMSSession__1closeAndDestroy(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	(*e)->CallStaticVoidMethod(e, model(e), m ? m : (m = method(e, "SMSSession_closeAndDestroy", "(Ljava/lang/Object;I)V")), o, a1);
}
