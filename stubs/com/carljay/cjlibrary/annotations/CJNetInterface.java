// Stand-in for com.carljay.cjlibrary (annotations.CJNetInterface), which no registry serves: the URL whose JSON reply
// CJNetHelper hands to the annotated method.
package com.carljay.cjlibrary.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CJNetInterface {
    String url();
}
