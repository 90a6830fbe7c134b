/*
 * Stand-in for the phone OS library "etel", the telephony server (ETel):
 * the phone is a device that is not rebuilt. Each native method hands on to the static method
 * of device.Etel (stubs/java/device) named after its class and method, with the object or class
 * it was called on as first argument, for example EtelObject._close to Etel.EtelObject_close.
 * device.Etel does the work.
 */
#include <jni.h>

static jclass model(JNIEnv *e)
{
	static jclass c;
	if (!c)
		c = (*e)->NewGlobalRef(e, (*e)->FindClass(e, "device/Etel"));
	return c;
}

static jmethodID method(JNIEnv *e, const char *name, const char *sig)
{
	return (*e)->GetStaticMethodID(e, model(e), name, sig);
}

JNIEXPORT void JNICALL Java_com_galrara_epoc_etel_EtelObject__1close(JNIEnv *e, jclass o, jint a1)
{
	static jmethodID m;
	(*e)->CallStaticVoidMethod(e, model(e), m ? m : (m = method(e, "EtelObject_close", "(Ljava/lang/Object;I)V")), o, a1);
}

JNIEXPORT jint JNICALL Java_com_galrara_epoc_etel_EtelGsmPhone__1create(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhone_create", "(Ljava/lang/Object;I)I")), o, a1);
}

JNIEXPORT jint JNICALL Java_com_galrara_epoc_etel_EtelGsmPhone__1getLineCount(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhone_getLineCount", "(Ljava/lang/Object;I)I")), o, a1);
}

JNIEXPORT jstring JNICALL Java_com_galrara_epoc_etel_EtelGsmPhone__1getVoiceLineName(JNIEnv *e, jobject o, jint a1, jint a2)
{
	static jmethodID m;
	return (jstring)(*e)->CallStaticObjectMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhone_getVoiceLineName", "(Ljava/lang/Object;II)Ljava/lang/String;")), o, a1, a2);
}

JNIEXPORT jstring JNICALL Java_com_galrara_epoc_etel_EtelGsmPhone__1getSubscriptionId(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (jstring)(*e)->CallStaticObjectMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhone_getSubscriptionId", "(Ljava/lang/Object;I)Ljava/lang/String;")), o, a1);
}

JNIEXPORT jint JNICALL Java_com_galrara_epoc_etel_EtelGsmPhone__1getOwnNumberCount(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhone_getOwnNumberCount", "(Ljava/lang/Object;I)I")), o, a1);
}

JNIEXPORT jstring JNICALL Java_com_galrara_epoc_etel_EtelGsmPhone__1getOwnNumber(JNIEnv *e, jobject o, jint a1, jint a2)
{
	static jmethodID m;
	return (jstring)(*e)->CallStaticObjectMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhone_getOwnNumber", "(Ljava/lang/Object;II)Ljava/lang/String;")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_epoc_etel_EtelGsmPhone__1getSignalStrength(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhone_getSignalStrength", "(Ljava/lang/Object;I)I")), o, a1);
}

JNIEXPORT jboolean JNICALL Java_com_galrara_epoc_etel_EtelGsmPhone__1getRadioState(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (*e)->CallStaticBooleanMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhone_getRadioState", "(Ljava/lang/Object;I)Z")), o, a1);
}

JNIEXPORT jint JNICALL Java_com_galrara_epoc_etel_EtelGsmPhone__1getDetectedNetworkCount(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhone_getDetectedNetworkCount", "(Ljava/lang/Object;I)I")), o, a1);
}

JNIEXPORT jobject JNICALL Java_com_galrara_epoc_etel_EtelGsmPhone__1getDetectedNetwork(JNIEnv *e, jobject o, jint a1, jint a2)
{
	static jmethodID m;
	return (jobject)(*e)->CallStaticObjectMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhone_getDetectedNetwork", "(Ljava/lang/Object;II)Ljava/lang/Object;")), o, a1, a2);
}

JNIEXPORT void JNICALL Java_com_galrara_epoc_etel_EtelGsmPhone__1cancelGetDetectedNetworks(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	(*e)->CallStaticVoidMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhone_cancelGetDetectedNetworks", "(Ljava/lang/Object;I)V")), o, a1);
}

JNIEXPORT jint JNICALL Java_com_galrara_epoc_etel_EtelGsmPhone__1setCurrentNetwork(JNIEnv *e, jobject o, jint a1, jstring a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhone_setCurrentNetwork", "(Ljava/lang/Object;ILjava/lang/String;)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_epoc_etel_EtelGsmPhone__1getRegistrationStatus(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhone_getRegistrationStatus", "(Ljava/lang/Object;I)I")), o, a1);
}

JNIEXPORT jobject JNICALL Java_com_galrara_epoc_etel_EtelGsmPhone__1getCurrentNetwork(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (jobject)(*e)->CallStaticObjectMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhone_getCurrentNetwork", "(Ljava/lang/Object;I)Ljava/lang/Object;")), o, a1);
}

JNIEXPORT jint JNICALL Java_com_galrara_epoc_etel_EtelGsmPhone__1getCallWaitingMode(JNIEnv *e, jobject o, jint a1, jint a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhone_getCallWaitingMode", "(Ljava/lang/Object;II)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_epoc_etel_EtelGsmPhone__1setCallWaitingMode(JNIEnv *e, jobject o, jint a1, jboolean a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhone_setCallWaitingMode", "(Ljava/lang/Object;IZ)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_epoc_etel_EtelGsmPhone__1sendDTMFTones(JNIEnv *e, jobject o, jint a1, jstring a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhone_sendDTMFTones", "(Ljava/lang/Object;ILjava/lang/String;)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_epoc_etel_EtelGsmPhone__1startDTMFTone(JNIEnv *e, jobject o, jint a1, jchar a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhone_startDTMFTone", "(Ljava/lang/Object;IC)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_epoc_etel_EtelGsmPhone__1stopDTMFTone(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhone_stopDTMFTone", "(Ljava/lang/Object;I)I")), o, a1);
}

JNIEXPORT jint JNICALL Java_com_galrara_epoc_etel_EtelGsmLine__1create(JNIEnv *e, jobject o, jint a1, jstring a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EtelGsmLine_create", "(Ljava/lang/Object;ILjava/lang/String;)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_epoc_etel_EtelCall__1create(JNIEnv *e, jobject o, jint a1, jstring a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EtelCall_create", "(Ljava/lang/Object;ILjava/lang/String;)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_epoc_etel_EtelCall__1dial(JNIEnv *e, jobject o, jint a1, jstring a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EtelCall_dial", "(Ljava/lang/Object;ILjava/lang/String;)I")), o, a1, a2);
}

JNIEXPORT void JNICALL Java_com_galrara_epoc_etel_EtelCall__1answer(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	(*e)->CallStaticVoidMethod(e, model(e), m ? m : (m = method(e, "EtelCall_answer", "(Ljava/lang/Object;I)V")), o, a1);
}

JNIEXPORT jint JNICALL Java_com_galrara_epoc_etel_EtelCall__1hangup(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EtelCall_hangup", "(Ljava/lang/Object;I)I")), o, a1);
}

JNIEXPORT jint JNICALL Java_com_galrara_epoc_etel_EtelCall__1getStatus(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EtelCall_getStatus", "(Ljava/lang/Object;I)I")), o, a1);
}

JNIEXPORT jint JNICALL Java_com_galrara_epoc_etel_EtelGsmPhonebook__1create(JNIEnv *e, jobject o, jint a1, jstring a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhonebook_create", "(Ljava/lang/Object;ILjava/lang/String;)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_epoc_etel_EtelGsmPhonebook__1getTotal(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhonebook_getTotal", "(Ljava/lang/Object;I)I")), o, a1);
}

JNIEXPORT jint JNICALL Java_com_galrara_epoc_etel_EtelGsmPhonebook__1getUsed(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhonebook_getUsed", "(Ljava/lang/Object;I)I")), o, a1);
}

JNIEXPORT jobject JNICALL Java_com_galrara_epoc_etel_EtelGsmPhonebook__1read(JNIEnv *e, jobject o, jint a1, jint a2)
{
	static jmethodID m;
	return (jobject)(*e)->CallStaticObjectMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhonebook_read", "(Ljava/lang/Object;II)Ljava/lang/Object;")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_epoc_etel_EtelGsmPhonebook__1update(JNIEnv *e, jobject o, jint a1, jstring a2, jstring a3, jint a4)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhonebook_update", "(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/String;I)I")), o, a1, a2, a3, a4);
}

JNIEXPORT jint JNICALL Java_com_galrara_epoc_etel_EtelGsmPhonebook__1add(JNIEnv *e, jobject o, jint a1, jstring a2, jstring a3)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhonebook_add", "(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/String;)I")), o, a1, a2, a3);
}

JNIEXPORT jint JNICALL Java_com_galrara_epoc_etel_EtelGsmPhonebook__1remove(JNIEnv *e, jobject o, jint a1, jint a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhonebook_remove", "(Ljava/lang/Object;II)I")), o, a1, a2);
}

JNIEXPORT jobjectArray JNICALL Java_com_galrara_epoc_etel_EtelGsmPhonebook__1find(JNIEnv *e, jobject o, jint a1, jint a2, jstring a3)
{
	static jmethodID m;
	return (jobjectArray)(*e)->CallStaticObjectMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhonebook_find", "(Ljava/lang/Object;IILjava/lang/String;)Ljava/lang/Object;")), o, a1, a2, a3);
}

JNIEXPORT jobject JNICALL Java_com_galrara_epoc_etel_EtelGsmPhoneId__1new(JNIEnv *e, jclass o, jint a1)
{
	static jmethodID m;
	return (jobject)(*e)->CallStaticObjectMethod(e, model(e), m ? m : (m = method(e, "EtelGsmPhoneId_new", "(Ljava/lang/Object;I)Ljava/lang/Object;")), o, a1);
}

JNIEXPORT jobject JNICALL Java_com_galrara_epoc_etel_EtelGsmTimeZone__1new(JNIEnv *e, jclass o, jint a1)
{
	static jmethodID m;
	return (jobject)(*e)->CallStaticObjectMethod(e, model(e), m ? m : (m = method(e, "EtelGsmTimeZone_new", "(Ljava/lang/Object;I)Ljava/lang/Object;")), o, a1);
}
