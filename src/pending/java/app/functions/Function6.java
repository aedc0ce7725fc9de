/*
 * Function type whose invoke takes five Objects plus a Serializable sixth argument and returns
 * Object.
 */
package app.functions;

import app.functionbase.FunctionBase;

import java.io.Serializable;

public interface Function6 extends FunctionBase {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Serializable serializable);
}
