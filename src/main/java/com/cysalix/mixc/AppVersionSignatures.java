/*
 * Builds and caches one cache key per application package, derived from the installed version
 * code. getSignature looks the package name up in the shared concurrent map and, on a miss, calls
 * createSignature, which reads PackageInfo through getPackageInfo, turns it into a string with
 * getVersionSignature and wraps it in a t45. clearCache empties the map, so the next lookup builds
 * a new key.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class AppVersionSignatures {
   public static final String TAG = "AppVersionSignature";
   /**
    * Keyed by package name and shared by every caller, so it is a concurrent map.
    */
   public static final ConcurrentMap<String,CacheKey2> signatureCache = new ConcurrentHashMap();

   @x68
   public static void clearCache() {
      signatureCache.clear();
   }

   @Nullable3
   public static PackageInfo getPackageInfo(@NonNull2 Context context) {
      try {
         String packageName = context.getPackageName();
         // Flags 0 asks for basic package info only, which already includes versionCode.
         PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
         return info;
      } catch (PackageManager.NameNotFoundException e) {
         StringBuilder message = new StringBuilder();
         message.append("Cannot resolve info for");
         message.append(context.getPackageName());
         Log.e("AppVersionSignature", message.toString(), e);
         // Returning null makes getVersionSignature fall back to a random value.
         return null;
      }
   }

   /** Uses the version code, or a random value when the package info is unavailable. */
   @NonNull2
   public static String getVersionSignature(@Nullable3 PackageInfo info) {
      String signature;
      if(info != null) {
         signature = String.valueOf(info.versionCode);
      } else {
         // A random UUID differs on each call, so a key built without package info matches no
         // earlier one; only the cache in getSignature keeps it stable until clearCache.
         signature = UUID.randomUUID().toString();
      }

      return signature;
   }

   @NonNull2
   public static CacheKey2 getSignature(@NonNull2 Context context) {
      String packageName = context.getPackageName();
      ConcurrentMap cache = signatureCache;
      CacheKey2 signature = (CacheKey2)cache.get(packageName);
      if(signature == null) {
         CacheKey2 created = createSignature(context);
         // Two threads may both miss and each create a key; putIfAbsent keeps whichever was stored
         // first and both callers return that one, so the map holds one key per package.
         CacheKey2 existing = (CacheKey2)cache.putIfAbsent(packageName, created);
         signature = created;
         if(existing != null) {
            signature = existing;
         }
      }

      return signature;
   }

   @NonNull2
   public static CacheKey2 createSignature(@NonNull2 Context context) {
      return new t45(getVersionSignature(getPackageInfo(context)));
   }
}
