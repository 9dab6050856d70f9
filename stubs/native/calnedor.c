/*
 * Stand-in for the toolkit's native library, which can't be had: the JNI side of SoGLRenderAction,
 * SbViewportRegion, SoCache and SoDecimationTypeElement. Each native object is a plain struct:
 * setters store, getters return what was stored, and the queries about a render in progress
 * answer as when no render runs. It renders nothing.
 */
#include <stdint.h>
#include <stdlib.h>
#include "com_calnedor_inventor_SbViewportRegion.h"
#include "com_calnedor_inventor_actions_SoGLRenderAction.h"
#include "com_calnedor_inventor_actions_SoGLRenderAction_AutoCacheModes.h"
#include "com_calnedor_inventor_actions_SoGLRenderAction_AbortCodes.h"
#include "com_calnedor_inventor_actions_SoGLRenderAction_FastEditSavePolicies.h"
#include "com_calnedor_inventor_actions_SoGLRenderAction_InvalidateCacheModes.h"
#include "com_calnedor_inventor_actions_SoGLRenderAction_TransparencyTypes.h"
#include "com_calnedor_inventor_caches_SoCache.h"
#include "com_calnedor_inventor_elements_SoDecimationTypeElement.h"
#include "com_calnedor_inventor_elements_SoDecimationTypeElement_Types.h"

enum { NO_TRANSPARENCY = 1, NO_SORT, OPAQUE_FIRST, SORTED_OBJECT, SORTED_PIXEL };
enum { DISABLE = 1, EACH_FRAME, WHEN_NEEDED };
enum { CONTINUE = 1, ABORT, PRUNE, DELAY };
enum { OFF = 1, ONCE, ALWAYS };
enum { DO_AUTO_CACHE = 1, DONT_AUTO_CACHE };
enum { AUTOMATIC = 1, HIGHEST, LOWEST, PERCENTAGE };

#define CONSTANT(cls, name, value) JNIEXPORT jint JNICALL Java_com_calnedor_inventor_##cls##_get##name##Native(JNIEnv *env, jclass c) { return value; }
CONSTANT(actions_SoGLRenderAction_00024TransparencyTypes, NOTRANSPARENCY, NO_TRANSPARENCY)
CONSTANT(actions_SoGLRenderAction_00024TransparencyTypes, NOSORT, NO_SORT)
CONSTANT(actions_SoGLRenderAction_00024TransparencyTypes, OPAQUEFIRST, OPAQUE_FIRST)
CONSTANT(actions_SoGLRenderAction_00024TransparencyTypes, SORTEDOBJECT, SORTED_OBJECT)
CONSTANT(actions_SoGLRenderAction_00024TransparencyTypes, SORTEDPIXEL, SORTED_PIXEL)
CONSTANT(actions_SoGLRenderAction_00024FastEditSavePolicies, DISABLE, DISABLE)
CONSTANT(actions_SoGLRenderAction_00024FastEditSavePolicies, EACHFRAME, EACH_FRAME)
CONSTANT(actions_SoGLRenderAction_00024FastEditSavePolicies, WHENNEEDED, WHEN_NEEDED)
CONSTANT(actions_SoGLRenderAction_00024AbortCodes, CONTINUE, CONTINUE)
CONSTANT(actions_SoGLRenderAction_00024AbortCodes, ABORT, ABORT)
CONSTANT(actions_SoGLRenderAction_00024AbortCodes, PRUNE, PRUNE)
CONSTANT(actions_SoGLRenderAction_00024AbortCodes, DELAY, DELAY)
CONSTANT(actions_SoGLRenderAction_00024InvalidateCacheModes, OFF, OFF)
CONSTANT(actions_SoGLRenderAction_00024InvalidateCacheModes, ONCE, ONCE)
CONSTANT(actions_SoGLRenderAction_00024InvalidateCacheModes, ALWAYS, ALWAYS)
CONSTANT(actions_SoGLRenderAction_00024AutoCacheModes, DOAUTOCACHE, DO_AUTO_CACHE)
CONSTANT(actions_SoGLRenderAction_00024AutoCacheModes, DONTAUTOCACHE, DONT_AUTO_CACHE)
CONSTANT(elements_SoDecimationTypeElement_00024Types, AUTOMATIC, AUTOMATIC)
CONSTANT(elements_SoDecimationTypeElement_00024Types, HIGHEST, HIGHEST)
CONSTANT(elements_SoDecimationTypeElement_00024Types, LOWEST, LOWEST)
CONSTANT(elements_SoDecimationTypeElement_00024Types, PERCENTAGE, PERCENTAGE)

typedef struct { jshort width, height; } Region;

typedef struct {
	Region viewport, logicalViewport;
	jint transparencyType, fastEditSavePolicy, numPasses, sortedLayersNumPasses, cacheContext;
	jint invalidateCacheMode, autoCacheMode, decimationType, frameCounter;
	jboolean singleBuffered, passUpdate, smoothing, alphaTest, delayedObjDepthWrite, renderingIsRemote, depthPeeling3D;
	jfloat decimationPercentage, updateArea[4];
	jobject passCallback, passUserData;
	jlong cache;
} Action;

#define ACTION(h) ((Action *)(intptr_t)(h))
#define FN(name) JNICALL Java_com_calnedor_inventor_actions_SoGLRenderAction_##name
#define SETTER(name, type, field) JNIEXPORT void FN(name)(JNIEnv *env, jclass c, jlong h, type value) { ACTION(h)->field = value; }
#define GETTER(name, type, field) JNIEXPORT type FN(name)(JNIEnv *env, jclass c, jlong h) { return ACTION(h)->field; }
#define IDLE(name, type, value) JNIEXPORT type FN(name)(JNIEnv *env, jclass c, jlong h) { return value; }

/* ZeroHandle stands for an empty region. */
static Region regionOf(jlong h)
{
	Region empty = { 0, 0 };
	return h ? *(Region *)(intptr_t)h : empty;
}

JNIEXPORT jlong JNICALL Java_com_calnedor_inventor_SbViewportRegion_ctorImpl(JNIEnv *env, jclass c, jshort width, jshort height)
{
	Region *region = malloc(sizeof(Region));
	region->width = width;
	region->height = height;
	return (jlong)(intptr_t)region;
}

JNIEXPORT void JNICALL Java_com_calnedor_inventor_SbViewportRegion_getWindowSizeImpl(JNIEnv *env, jclass c, jlong h, jshortArray size)
{
	(*env)->SetShortArrayRegion(env, size, 0, 2, (jshort *)(intptr_t)h);
}

JNIEXPORT jlong JNICALL Java_com_calnedor_inventor_caches_SoCache_ctorImpl(JNIEnv *env, jclass c)
{
	return (jlong)(intptr_t)calloc(1, sizeof(int));
}

JNIEXPORT jstring JNICALL Java_com_calnedor_inventor_elements_SoDecimationTypeElement_getClassTypeId(JNIEnv *env, jclass c)
{
	return (*env)->NewStringUTF(env, "SoDecimationTypeElement");
}

JNIEXPORT jstring FN(getClassTypeId)(JNIEnv *env, jclass c)
{
	return (*env)->NewStringUTF(env, "SoGLRenderAction");
}

JNIEXPORT jlong FN(ctorImpl)(JNIEnv *env, jclass c, jlong viewportRegion)
{
	Action *a = calloc(1, sizeof(Action));
	a->viewport = a->logicalViewport = regionOf(viewportRegion);
	a->transparencyType = NO_SORT;
	a->fastEditSavePolicy = DISABLE;
	a->numPasses = 1;
	a->sortedLayersNumPasses = 4;
	a->invalidateCacheMode = OFF;
	a->autoCacheMode = DO_AUTO_CACHE;
	a->decimationType = AUTOMATIC;
	a->decimationPercentage = 1.0f;
	a->updateArea[2] = a->updateArea[3] = 1.0f;
	return (jlong)(intptr_t)a;
}

JNIEXPORT void FN(setViewportRegionImpl)(JNIEnv *env, jclass c, jlong h, jlong region) { ACTION(h)->viewport = regionOf(region); }
JNIEXPORT void FN(getViewportRegionImpl)(JNIEnv *env, jclass c, jlong h, jlong out) { *(Region *)(intptr_t)out = ACTION(h)->viewport; }
JNIEXPORT void FN(setLogicalViewportRegionImpl)(JNIEnv *env, jclass c, jlong h, jlong region) { ACTION(h)->logicalViewport = regionOf(region); }
JNIEXPORT void FN(getLogicalViewportRegionImpl)(JNIEnv *env, jclass c, jlong h, jlong out) { *(Region *)(intptr_t)out = ACTION(h)->logicalViewport; }

SETTER(setTransparencyTypeImpl, jint, transparencyType)
GETTER(getTransparencyTypeImpl, jint, transparencyType)
GETTER(getFastEditSavePolicyImpl, jint, fastEditSavePolicy)
SETTER(setNumPassesImpl, jint, numPasses)
GETTER(getNumPassesImpl, jint, numPasses)
SETTER(setSortedLayersNumPassesImpl, jint, sortedLayersNumPasses)
GETTER(getSortedLayersNumPassesImpl, jint, sortedLayersNumPasses)
SETTER(setPassUpdateImpl, jboolean, passUpdate)
GETTER(isPassUpdateImpl, jboolean, passUpdate)
SETTER(setSmoothingImpl, jboolean, smoothing)
GETTER(isSmoothingImpl, jboolean, smoothing)
SETTER(setAlphaTestImpl, jboolean, alphaTest)
GETTER(isAlphaTestImpl, jboolean, alphaTest)
SETTER(setDelayedObjDepthWriteImpl, jboolean, delayedObjDepthWrite)
GETTER(getDelayedObjDepthWriteImpl, jboolean, delayedObjDepthWrite)
SETTER(setRenderingIsRemoteImpl, jboolean, renderingIsRemote)
GETTER(getRenderingIsRemoteImpl, jboolean, renderingIsRemote)
SETTER(enableDepthPeeling3DImpl, jboolean, depthPeeling3D)
SETTER(setCacheImpl, jlong, cache)
GETTER(getCacheImpl, jlong, cache)
SETTER(setCacheContextImpl, jint, cacheContext)
GETTER(getCacheContextImpl, jint, cacheContext)
SETTER(setInvalidateCacheModeImpl, jint, invalidateCacheMode)
GETTER(getInvalidateCacheModeImpl, jint, invalidateCacheMode)
SETTER(shouldAutoCacheImpl, jint, autoCacheMode)
GETTER(getDecimationTypeImpl, jint, decimationType)
GETTER(getDecimationPercentageImpl, jfloat, decimationPercentage)
SETTER(resetFrameCounterImpl, jint, frameCounter)
GETTER(getFrameCounterImpl, jint, frameCounter)

IDLE(getCurPassImpl, jint, 0)
IDLE(isDoingDepthPeelingImpl, jboolean, JNI_FALSE)
IDLE(getDepthPeelingPassImpl, jint, 0)
IDLE(abortNowImpl, jboolean, JNI_FALSE)

JNIEXPORT jboolean FN(handleTransparencyImpl)(JNIEnv *env, jclass c, jlong h, jboolean hasOpaqueCallback, jboolean transparency)
{
	return JNI_FALSE;
}

JNIEXPORT jboolean FN(isSortedLayersSupportedImpl)(JNIEnv *env, jclass c, jlong state)
{
	return JNI_FALSE;
}

JNIEXPORT void FN(setFastEditSavePolicyImpl)(JNIEnv *env, jclass c, jlong h, jint policy, jboolean singleBuffered)
{
	ACTION(h)->fastEditSavePolicy = policy;
	ACTION(h)->singleBuffered = singleBuffered;
}

JNIEXPORT void FN(setDecimationValueImpl)(JNIEnv *env, jclass c, jlong h, jint type, jfloat percentage)
{
	ACTION(h)->decimationType = type;
	ACTION(h)->decimationPercentage = percentage;
}

/* A null array leaves that half of the area as it was. */
JNIEXPORT void FN(setUpdateAreaImpl)(JNIEnv *env, jclass c, jlong h, jfloatArray origin, jfloatArray size)
{
	if (origin)
		(*env)->GetFloatArrayRegion(env, origin, 0, 2, ACTION(h)->updateArea);
	if (size)
		(*env)->GetFloatArrayRegion(env, size, 0, 2, ACTION(h)->updateArea + 2);
}

JNIEXPORT void FN(getUpdateAreaImpl)(JNIEnv *env, jclass c, jlong h, jfloatArray origin, jfloatArray size)
{
	(*env)->SetFloatArrayRegion(env, origin, 0, 2, ACTION(h)->updateArea);
	(*env)->SetFloatArrayRegion(env, size, 0, 2, ACTION(h)->updateArea + 2);
}

JNIEXPORT void FN(setPassCallbackImpl)(JNIEnv *env, jclass c, jlong h, jobject cb, jobject userData)
{
	Action *a = ACTION(h);
	if (a->passCallback)
		(*env)->DeleteGlobalRef(env, a->passCallback);
	if (a->passUserData)
		(*env)->DeleteGlobalRef(env, a->passUserData);
	a->passCallback = cb ? (*env)->NewGlobalRef(env, cb) : NULL;
	a->passUserData = userData ? (*env)->NewGlobalRef(env, userData) : NULL;
}

/* Nothing reads the enabled elements back. */
JNIEXPORT void FN(enableElementImpl)(JNIEnv *env, jclass c, jstring classTypeId, jint stackIncrement)
{
}

static jint lastCacheContext;

JNIEXPORT jint FN(generateCacheContextImpl)(JNIEnv *env, jclass c)
{
	return ++lastCacheContext;
}

JNIEXPORT jboolean FN(isUsedCacheContextImpl)(JNIEnv *env, jclass c, jint context)
{
	return context > 0 && context <= lastCacheContext;
}
