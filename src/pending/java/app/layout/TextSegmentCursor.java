/*
 * Declares a cursor over text segments: it gives the position and the current and next character,
 * inserts literals at an index, and compares two delimiter runs.
 */
package app.layout;

import app.markdown.DelimiterRun;

import app.markdown2.Literal;

public interface TextSegmentCursor {
    void insertLiteral(Literal literal, Literal segment2, int index);

    int position();

    char currentChar();

    char nextChar();

    int compareRuns(DelimiterRun first, DelimiterRun second);
}
