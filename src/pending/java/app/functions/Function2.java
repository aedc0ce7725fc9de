/*
 * Function type whose invoke takes two Objects and returns Object.
 */
package app.functions;

import app.functionbase.FunctionBase;

public interface Function2 extends FunctionBase {
    Object invoke(Object obj, Object obj2);
}
