/*
 * Function type taking no arguments; invoke returns an Object.
 */
package app.functions;

import app.functionbase.FunctionBase;

public interface Function0 extends FunctionBase {
    Object invoke();
}
