/*
 * Adds nothing to FunctionBase; it declares no methods at all.
 */
package app.functions;

import app.functionbase.FunctionBase;

public interface Function14 extends FunctionBase {
}
