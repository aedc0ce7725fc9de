/*
 * Implements bd.a_2 with no members of its own; NoopHolder keeps one shared instance.
 */
package app.util.empty;

public final class NoopCallback implements bd.a_2
{
}
