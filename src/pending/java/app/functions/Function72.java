/*
 * Function type whose invoke takes seven Objects and returns Object.
 */
package app.functions;

import app.functionbase.FunctionBase;

public interface Function72 extends FunctionBase {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7);
}
