// Stand-in for Expo's JavaScriptTypedArray, a JavaScript typed array held in native code.
package expo.modules.kotlin.jni;

public interface JavaScriptTypedArray {}
