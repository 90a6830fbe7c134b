/*
 * Stand-in for the phone OS library "addressbook", the contacts model:
 * the phone is a device that is not rebuilt. Each native method hands on to the static method
 * of device.Contacts (stubs/java/device) named after its class and method, with the object or class
 * it was called on as first argument, for example EpocContactDatabase._startListening to Contacts.EpocContactDatabase_startListening.
 * device.Contacts does the work.
 */
#include <jni.h>

static jclass model(JNIEnv *e)
{
	static jclass c;
	if (!c)
		c = (*e)->NewGlobalRef(e, (*e)->FindClass(e, "device/Contacts"));
	return c;
}

static jmethodID method(JNIEnv *e, const char *name, const char *sig)
{
	return (*e)->GetStaticMethodID(e, model(e), name, sig);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1startListening(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_startListening", "(Ljava/lang/Object;I)I")), o, a1);
}

JNIEXPORT void JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1stopListening(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	(*e)->CallStaticVoidMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_stopListening", "(Ljava/lang/Object;I)V")), o, a1);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1openNativeDB(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_openNativeDB", "(Ljava/lang/Object;I)I")), o, a1);
}

JNIEXPORT void JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1closeNativeDB(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	(*e)->CallStaticVoidMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_closeNativeDB", "(Ljava/lang/Object;I)V")), o, a1);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1getItemID(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_getItemID", "(Ljava/lang/Object;I)I")), o, a1);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1openContactCard(JNIEnv *e, jobject o, jint a1, jint a2, jlong a3)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_openContactCard", "(Ljava/lang/Object;IIJ)I")), o, a1, a2, a3);
}

JNIEXPORT void JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1deleteCardData(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	(*e)->CallStaticVoidMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_deleteCardData", "(Ljava/lang/Object;I)V")), o, a1);
}

JNIEXPORT jlong JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1commitContactCard(JNIEnv *e, jobject o, jint a1, jint a2)
{
	static jmethodID m;
	return (*e)->CallStaticLongMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_commitContactCard", "(Ljava/lang/Object;II)J")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1addEpocContactItem(JNIEnv *e, jobject o, jint a1, jint a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_addEpocContactItem", "(Ljava/lang/Object;II)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1addEpocTemplate(JNIEnv *e, jobject o, jint a1, jint a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_addEpocTemplate", "(Ljava/lang/Object;II)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1createEpocContactCard(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_createEpocContactCard", "(Ljava/lang/Object;I)I")), o, a1);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1createEpocContactGroup(JNIEnv *e, jobject o, jint a1, jstring a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_createEpocContactGroup", "(Ljava/lang/Object;ILjava/lang/String;)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1updateGroupMembers(JNIEnv *e, jobject o, jint a1, jintArray a2, jint a3)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_updateGroupMembers", "(Ljava/lang/Object;I[II)I")), o, a1, a2, a3);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1getEpocContactCard(JNIEnv *e, jobject o, jint a1, jint a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_getEpocContactCard", "(Ljava/lang/Object;II)I")), o, a1, a2);
}

JNIEXPORT void JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1deleteEpocContactItem(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	(*e)->CallStaticVoidMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_deleteEpocContactItem", "(Ljava/lang/Object;I)V")), o, a1);
}

JNIEXPORT void JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1closeContactCard(JNIEnv *e, jobject o, jint a1, jint a2)
{
	static jmethodID m;
	(*e)->CallStaticVoidMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_closeContactCard", "(Ljava/lang/Object;II)V")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1addEpocCardsToEpocGroup(JNIEnv *e, jobject o, jint a1, jint a2, jintArray a3)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_addEpocCardsToEpocGroup", "(Ljava/lang/Object;II[I)I")), o, a1, a2, a3);
}

JNIEXPORT jintArray JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1getEpocGroupMembers(JNIEnv *e, jobject o, jint a1, jint a2)
{
	static jmethodID m;
	return (jintArray)(*e)->CallStaticObjectMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_getEpocGroupMembers", "(Ljava/lang/Object;II)[I")), o, a1, a2);
}

JNIEXPORT jintArray JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1getGroupsJoined(JNIEnv *e, jobject o, jint a1, jint a2)
{
	static jmethodID m;
	return (jintArray)(*e)->CallStaticObjectMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_getGroupsJoined", "(Ljava/lang/Object;II)[I")), o, a1, a2);
}

JNIEXPORT jboolean JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1isGroup(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (*e)->CallStaticBooleanMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_isGroup", "(Ljava/lang/Object;I)Z")), o, a1);
}

JNIEXPORT jboolean JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1isCard(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (*e)->CallStaticBooleanMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_isCard", "(Ljava/lang/Object;I)Z")), o, a1);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1removeItemFromNativeDb(JNIEnv *e, jobject o, jint a1, jint a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_removeItemFromNativeDb", "(Ljava/lang/Object;II)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1getEpocFieldCount(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_getEpocFieldCount", "(Ljava/lang/Object;I)I")), o, a1);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1getFieldMapping(JNIEnv *e, jobject o, jint a1, jint a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_getFieldMapping", "(Ljava/lang/Object;II)I")), o, a1, a2);
}

JNIEXPORT jstring JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1getString(JNIEnv *e, jobject o, jint a1, jint a2)
{
	static jmethodID m;
	return (jstring)(*e)->CallStaticObjectMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_getString", "(Ljava/lang/Object;II)Ljava/lang/String;")), o, a1, a2);
}

JNIEXPORT jobjectArray JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1getStringArray(JNIEnv *e, jobject o, jint a1, jint a2, jint a3)
{
	static jmethodID m;
	return (jobjectArray)(*e)->CallStaticObjectMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_getStringArray", "(Ljava/lang/Object;III)[Ljava/lang/String;")), o, a1, a2, a3);
}

JNIEXPORT jlong JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1getDate(JNIEnv *e, jobject o, jint a1, jint a2)
{
	static jmethodID m;
	return (*e)->CallStaticLongMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_getDate", "(Ljava/lang/Object;II)J")), o, a1, a2);
}

JNIEXPORT jobjectArray JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1getParameters(JNIEnv *e, jobject o, jint a1, jint a2, jint a3)
{
	static jmethodID m;
	return (jobjectArray)(*e)->CallStaticObjectMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_getParameters", "(Ljava/lang/Object;III)[Ljava/lang/String;")), o, a1, a2, a3);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1setFN(JNIEnv *e, jobject o, jint a1, jstring a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_setFN", "(Ljava/lang/Object;ILjava/lang/String;)I")), o, a1, a2);
}

JNIEXPORT jstring JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1getXDashName(JNIEnv *e, jobject o, jint a1, jint a2)
{
	static jmethodID m;
	return (jstring)(*e)->CallStaticObjectMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_getXDashName", "(Ljava/lang/Object;II)Ljava/lang/String;")), o, a1, a2);
}

JNIEXPORT jstring JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1getGroupLabel(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (jstring)(*e)->CallStaticObjectMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_getGroupLabel", "(Ljava/lang/Object;I)Ljava/lang/String;")), o, a1);
}

JNIEXPORT jstring JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1getTemplateLabel(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (jstring)(*e)->CallStaticObjectMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_getTemplateLabel", "(Ljava/lang/Object;I)Ljava/lang/String;")), o, a1);
}

JNIEXPORT jlong JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1getLastModified(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (*e)->CallStaticLongMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_getLastModified", "(Ljava/lang/Object;I)J")), o, a1);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1updateTemplateLabel(JNIEnv *e, jobject o, jint a1, jstring a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_updateTemplateLabel", "(Ljava/lang/Object;ILjava/lang/String;)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1updateGroupLabel(JNIEnv *e, jobject o, jint a1, jstring a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_updateGroupLabel", "(Ljava/lang/Object;ILjava/lang/String;)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1setNote(JNIEnv *e, jobject o, jint a1, jstring a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_setNote", "(Ljava/lang/Object;ILjava/lang/String;)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1setUrl(JNIEnv *e, jobject o, jint a1, jstring a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_setUrl", "(Ljava/lang/Object;ILjava/lang/String;)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1setTitle(JNIEnv *e, jobject o, jint a1, jstring a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_setTitle", "(Ljava/lang/Object;ILjava/lang/String;)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1setLabel(JNIEnv *e, jobject o, jint a1, jstring a2, jobjectArray a3)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_setLabel", "(Ljava/lang/Object;ILjava/lang/String;[Ljava/lang/String;)I")), o, a1, a2, a3);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1setTel(JNIEnv *e, jobject o, jint a1, jstring a2, jobjectArray a3)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_setTel", "(Ljava/lang/Object;ILjava/lang/String;[Ljava/lang/String;)I")), o, a1, a2, a3);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1setEmail(JNIEnv *e, jobject o, jint a1, jstring a2, jobjectArray a3)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_setEmail", "(Ljava/lang/Object;ILjava/lang/String;[Ljava/lang/String;)I")), o, a1, a2, a3);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1setMailer(JNIEnv *e, jobject o, jint a1, jstring a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_setMailer", "(Ljava/lang/Object;ILjava/lang/String;)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1setTz(JNIEnv *e, jobject o, jint a1, jstring a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_setTz", "(Ljava/lang/Object;ILjava/lang/String;)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1setGeo(JNIEnv *e, jobject o, jint a1, jstring a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_setGeo", "(Ljava/lang/Object;ILjava/lang/String;)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1setRole(JNIEnv *e, jobject o, jint a1, jstring a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_setRole", "(Ljava/lang/Object;ILjava/lang/String;)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1setN(JNIEnv *e, jobject o, jint a1, jobjectArray a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_setN", "(Ljava/lang/Object;I[Ljava/lang/String;)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1setAdr(JNIEnv *e, jobject o, jint a1, jobjectArray a2, jobjectArray a3)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_setAdr", "(Ljava/lang/Object;I[Ljava/lang/String;[Ljava/lang/String;)I")), o, a1, a2, a3);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1setOrg(JNIEnv *e, jobject o, jint a1, jobjectArray a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_setOrg", "(Ljava/lang/Object;I[Ljava/lang/String;)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1setBday(JNIEnv *e, jobject o, jint a1, jlong a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_setBday", "(Ljava/lang/Object;IJ)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1setUid(JNIEnv *e, jobject o, jint a1, jint a2, jbyteArray a3)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_setUid", "(Ljava/lang/Object;II[B)I")), o, a1, a2, a3);
}

JNIEXPORT jbyteArray JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1getUid(JNIEnv *e, jobject o, jint a1, jint a2)
{
	static jmethodID m;
	return (jbyteArray)(*e)->CallStaticObjectMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_getUid", "(Ljava/lang/Object;II)[B")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1setXDash(JNIEnv *e, jobject o, jint a1, jstring a2, jstring a3, jobjectArray a4)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_setXDash", "(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/String;[Ljava/lang/String;)I")), o, a1, a2, a3, a4);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1getOwnCardId(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_getOwnCardId", "(Ljava/lang/Object;I)I")), o, a1);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1createOwnCard(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_createOwnCard", "(Ljava/lang/Object;I)I")), o, a1);
}

JNIEXPORT jintArray JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactDatabase__1findString(JNIEnv *e, jobject o, jint a1, jstring a2, jstring a3)
{
	static jmethodID m;
	return (jintArray)(*e)->CallStaticObjectMethod(e, model(e), m ? m : (m = method(e, "EpocContactDatabase_findString", "(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/String;)[I")), o, a1, a2, a3);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactIterator__1newIterator(JNIEnv *e, jobject o, jint a1)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactIterator_newIterator", "(Ljava/lang/Object;I)I")), o, a1);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactIterator__1newCardTypeIterator(JNIEnv *e, jobject o, jint a1, jint a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactIterator_newCardTypeIterator", "(Ljava/lang/Object;II)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactIterator__1newFieldTypeIterator(JNIEnv *e, jobject o, jint a1, jstring a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactIterator_newFieldTypeIterator", "(Ljava/lang/Object;ILjava/lang/String;)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactIterator__1newDateValueIterator(JNIEnv *e, jobject o, jint a1, jstring a2, jlong a3)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactIterator_newDateValueIterator", "(Ljava/lang/Object;ILjava/lang/String;J)I")), o, a1, a2, a3);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactIterator__1nextIteratorItem(JNIEnv *e, jobject o, jint a1, jint a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactIterator_nextIteratorItem", "(Ljava/lang/Object;II)I")), o, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_galrara_javax_pim_addressbook_EpocContactIterator__1deleteIterator(JNIEnv *e, jobject o, jint a1, jint a2)
{
	static jmethodID m;
	return (*e)->CallStaticIntMethod(e, model(e), m ? m : (m = method(e, "EpocContactIterator_deleteIterator", "(Ljava/lang/Object;II)I")), o, a1, a2);
}
