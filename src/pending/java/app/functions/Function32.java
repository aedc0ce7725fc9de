/*
 * Function type whose invoke takes three Objects and returns Object.
 */
package app.functions;

import app.functionbase.FunctionBase;

public interface Function32 extends FunctionBase {
    Object invoke(Object obj, Object obj2, Object obj3);
}
