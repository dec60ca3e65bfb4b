package com.obtatec.gsp.demo;

import android.provider.MediaStore;

import org.robolectric.annotation.Implements;

/**
 * Lets MediaStore.Images.Media run Android's own code under Robolectric (whose built-in shadow answers
 * getBitmap with a new blank bitmap whatever the Uri), so a picked picture is read through the content resolver.
 */
@Implements(MediaStore.Images.Media.class)
public class RealMediaImages {
}
