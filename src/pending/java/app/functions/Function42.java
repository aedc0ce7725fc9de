/*
 * Function type whose invoke takes four Objects and returns Object.
 */
package app.functions;

import app.functionbase.FunctionBase;

public interface Function42 extends FunctionBase {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4);
}
