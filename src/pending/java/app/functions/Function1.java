/*
 * Function type whose invoke takes one Object and returns Object.
 */
package app.functions;

import app.functionbase.FunctionBase;

public interface Function1 extends FunctionBase {
    Object invoke(Object obj);
}
