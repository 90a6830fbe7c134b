/*
 * Stand-in for the phone OS library "jcomm", the serial communications server:
 * the phone is a device that is not rebuilt. Each native method hands on to the static method
 * of device.Comm (stubs/java/device) named after its class and method, with the object or class
 * it was called on as first argument, for example EpocCommDriver._init to Comm.EpocCommDriver_init.
 * device.Comm does the work.
 */
#include <jni.h>

static jclass model(JNIEnv *e)
{
	static jclass c;
	if (!c)
		c = (*e)->NewGlobalRef(e, (*e)->FindClass(e, "device/Comm"));
	return c;
}

static jmethodID method(JNIEnv *e, const char *name, const char *sig)
{
	return (*e)->GetStaticMethodID(e, model(e), name, sig);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_comm_EpocCommDriver__1init(JNIEnv *e, jobject o)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocCommDriver_init", "(Ljava/lang/Object;)I")), o);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_comm_EpocCommDriver__1openSerialPort(JNIEnv *e, jobject o, jint a1, jstring a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocCommDriver_openSerialPort", "(Ljava/lang/Object;ILjava/lang/String;)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_comm_EpocSerialPort__1setParams(JNIEnv *e, jobject o, jint a1, jint a2, jint a3, jint a4, jint a5)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocSerialPort_setParams", "(Ljava/lang/Object;IIIII)I")), o, a1, a2, a3, a4, a5);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_comm_EpocSerialPort__1available(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocSerialPort_available", "(Ljava/lang/Object;I)I")), o, a1);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_comm_EpocSerialPort__1read(JNIEnv *e, jobject o, jint a1, jbyteArray a2, jint a3, jint a4)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocSerialPort_read", "(Ljava/lang/Object;I[BII)I")), o, a1, a2, a3, a4);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_comm_EpocSerialPort__1write(JNIEnv *e, jobject o, jint a1, jbyteArray a2, jint a3, jint a4)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocSerialPort_write", "(Ljava/lang/Object;I[BII)I")), o, a1, a2, a3, a4);
}

JNIEXPORT void JNICALL Java_com_galrara_javax_comm_EpocSerialPort__1close(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	(*e)->CallStaticVoidMethod(e, model(e), m ? m : (m = method(e, "EpocSerialPort_close", "(Ljava/lang/Object;I)V")), o, a1);
}
