package app.markdown;

import app.markdown2.BlockNode;
import app.markdown2.ThematicBreak;
import app.markdownparser.BlockParser;

public final class BlockQuoteParser extends BlockParser {
    public final ThematicBreak state = new ThematicBreak();

    public static boolean isQuoteMarker(ParserState parserState, int i) {
        CharSequence line = parserState.input;
        // Needs an indent under 4 and a '>' at i. An i past the end of the line returns false.
        return parserState.indent < 4 && i < line.length() && line.charAt(i) == '>';
    }

    @Override
    public final BlockNode getBlock() {
        return this.state;
    }

    @Override
    public final BlockStart tryStart(ParserState parserState) {
        int i = parserState.nextNonSpace;
        if (isQuoteMarker(parserState, i)) {
            // For example, column 0 and indent 2 give column 2. The marker moves it to 3,
            // and a following space or tab moves it to 4.
            int column = parserState.column + parserState.indent;
            int newColumn = column + 1;
            CharSequence line = parserState.input;
            i++;
            // A single space or tab after the marker belongs to the marker.
            if (i < line.length()) {
                char c = line.charAt(i);
                if (c == '\t' || c == ' ') {
                    newColumn = column + 2;
                }
            }
            return new BlockStart(-1, newColumn, false);
        }
        // Returns null when there is no marker, so no quote starts here.
        return null;
    }
}
