// Stand-in for com.carljay.cjlibrary (annotations.OnClick), which no registry serves: marks the method that CJClient.bind
// sets as the click handler of the views with these ids.
package com.carljay.cjlibrary.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnClick {
    int[] id();
}
