/*
 * Stand-in for com.nmd.utility, a library that no registry serves. Written from the app's calls,
 * not copied from the library.
 */
package com.nmd.utility.viewbinder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The layout resource of an activity or view class, read at run time by {@link LayoutBinder}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Layout {
    int value();
}
