/*
 * Declares the queries a rule engine runs over a type model. These cover checks on
 * TypeConstructorRef, conversions between TypeRef, SimpleTypeRef and CapturedTypeRef and the
 * app.lambdas views, argument location lookups, snapshots, and a few calls that return nothing.
 * There are no default methods, so implementers must supply every one.
 */
package app.rules;

import app.declarations.TypeParameterDescriptor;
import app.lambdas.LocationRepository;
import app.lambdas.RootType;
import app.lambdas.SimpleType;
import app.lambdas.SubtypingInfo;
import app.lambdas.TypeMeta;
import app.lambdas.TypeNode;
import app.lambdas.TypeSnapshot;
import app.projections.ProjectionSource;
import app.typemodel.ArgumentListRef;
import app.typemodel.CapturedTypeRef;
import app.typemodel.SimpleTypeRef;
import app.typemodel.TypeConstructorRef;
import app.typemodel.TypeRef;

import java.util.ArrayList;
import java.util.Collection;

public interface RuleVisitor {

    /**
     * The boolean is* and has* queries on TypeConstructorRef take a single constructor and return
     * a flag. equalsStrict is the one that compares two constructors.
     */
    boolean hasKind(TypeConstructorRef constructor);

    RootType getRoot(TypeRef type);

    int indexOfParam(CapturedTypeRef type);

    boolean isDeclared(SimpleTypeRef type);

    SimpleType simpleFrom(TypeMeta meta);

    Collection listEntries(TypeConstructorRef constructor);

    /**
     * countEntries, countOf, sizeOf and lengthOf return int sizes for an argument list, a
     * constructor, a parameter and a type, respectively.
     */
    int countEntries(ArgumentListRef constructorEntries);

    boolean matchesParam(TypeParameterDescriptor param, TypeConstructorRef typeConstructor);

    /**
     * TypeSnapshot values come from snapshotOf, snapshotOfB, snapshotFor, snapshotType and
     * combine, and isSnapshotOk checks them.
     */
    TypeSnapshot snapshotOf(ArrayList types);

    CapturedTypeRef getOwnerOf(SimpleTypeRef element);

    int countOf(TypeConstructorRef source);

    boolean isLiteralOf(CapturedTypeRef type);

    /**
     * LocationRepository values come from createLocation, locateFor, locate and locateAt, and are
     * read back by isValid, indexOf and snapshotOfB.
     */
    LocationRepository createLocation(SimpleTypeRef type, int index);

    boolean isReady(TypeConstructorRef constructor);

    TypeRef normalize(TypeRef type);

    boolean isOpen(TypeConstructorRef constructor);

    CapturedTypeConstructor asCaptured(CapturedTypeRef type);

    /**
     * clear, resetState, reset and attach return no result, unlike the other methods declared
     * here.
     */
    void clear(SimpleTypeRef capturedType);

    boolean isLinked(SimpleTypeRef descriptor);

    SubtypingInfo toSubtyping(TypeRef type);

    boolean isStale(SimpleTypeRef type);

    boolean isValid(LocationRepository location);

    int indexOf(LocationRepository location);

    /**
     * toSimpleFlag takes an extra boolean, which sets it apart from the other SimpleType
     * conversions: simpleFrom, simpleOf, asSimple, simpleFromQ, simpleFor, toSimple and
     * toSimpleOf.
     */
    SimpleType toSimpleFlag(SimpleTypeRef type, boolean flag);

    boolean isSealed(TypeConstructorRef constructor);

    TypeSnapshot snapshotOfB(LocationRepository location);

    boolean isVisible(CapturedTypeRef type);

    TypeNode toNode(SimpleTypeRef lazyType);

    boolean isBound(SimpleTypeRef type);

    boolean isAnnotated(TypeRef type);

    boolean isRetained(SimpleTypeRef type);

    TypeNode toNodeOf(TypeRef type);

    LocationRepository locateFor(ProjectionSource source);

    int sizeOf(TypeParameterDescriptor param);

    Collection listOf(SimpleTypeRef listSource);

    ArgumentListRef getCarrier(SimpleTypeRef type);

    LocationRepository locate(ArgumentListRef arguments, int index);

    TypeMeta toMeta(SimpleTypeRef type);

    int lengthOf(TypeRef type);

    SimpleType simpleOf(TypeRef type);

    boolean isEnabled(TypeConstructorRef constructor);

    boolean isMarked(TypeRef type);

    SimpleType asSimple(SimpleTypeRef type);

    void resetState(SimpleTypeRef type);

    SimpleType simpleFromQ(RootType root);

    SimpleType simpleFor(TypeRef type);

    StateTypeRefiner stateOf(SimpleTypeRef type);

    void attach(SimpleTypeRef capturedType, TypeConstructorRef typeConstructor);

    SimpleType toSimple(RootType root);

    TypeSnapshot snapshotFor(TypeRef type);

    void reset(TypeRef type);

    SimpleType toSimpleOf(TypeRef type);

    boolean sameAs(SimpleTypeRef first, SimpleTypeRef second);

    /**
     * paramAt, locate, createLocation and locateAt take an int position, and implementers decide
     * its valid range.
     */
    TypeParameterDescriptor paramAt(TypeConstructorRef constructor, int index);

    boolean isSnapshotOk(TypeSnapshot snapshot);

    boolean equalsStrict(TypeConstructorRef first, TypeConstructorRef second);

    TypeSnapshot snapshotType(CapturedTypeRef type);

    TypeSnapshot combine(SimpleTypeRef first, SimpleTypeRef second);

    boolean isDisabled(TypeConstructorRef constructor);

    boolean isFrozen(TypeConstructorRef descriptor);

    boolean isPending(SimpleTypeRef type);

    SimpleTypeRef normalizeD(SimpleTypeRef type);

    LocationRepository locateAt(TypeRef type, int index);
}
