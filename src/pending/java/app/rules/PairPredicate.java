/*
 * A two-argument test over TypeNode values that returns a boolean verdict.
 */
package app.rules;

import app.lambdas.TypeNode;

public interface PairPredicate {
    boolean test(TypeNode first, TypeNode second);
}
