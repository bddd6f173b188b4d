/*
 * Injects values into an object by loading a companion class named after the object's runtime
 * class with "_Autowired" appended. It creates that class with newInstance, casts it to
 * IObjectAutowired and passes it the object. Any failure is only logged.
 */
package com.melretec.api.factory;

import android.util.Log;

import com.melretec.router.annotation.provider.IObjectAutowired;

public class AutowiredObjectFactory {
    public static void create(Object object){
        String autowiredObjectName = object.getClass().getName();
        try {
            Log.i("autowired",autowiredObjectName);
            Class objectClass = Class.forName(autowiredObjectName +"_Autowired");
            IObjectAutowired objectAutowired = (IObjectAutowired)objectClass.newInstance();
            objectAutowired.createObject(object);
        } catch (Exception e) {
            Log.i("autowired",e.toString()+"");
        }
    }
}
