/* Stand-in for the native libraries cocos2dlua (the Cocos2d-x engine) and megjb: the build compiles
   this empty file into both, so that System.loadLibrary finds them on the JVM. */
