/*
 * Stand-in for com.nmd.utility, a library that no registry serves. Written from the app's calls,
 * not copied from the library.
 */
package com.nmd.utility.viewbinder;

/**
 * Reads the {@link Layout} annotation.
 */
public class LayoutBinder {

    /**
     * The layout id in the @Layout of target's class or of its nearest annotated superclass; null
     * when there is none.
     */
    public static Integer getViewLayout(Object target) {
        Class<?> clazz = target.getClass();
        while (clazz != null) {
            Layout layout = clazz.getAnnotation(Layout.class);
            if (layout != null) {
                return layout.value();
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }
}
