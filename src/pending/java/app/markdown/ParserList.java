/*
 * Holds an array of block parsers. start and end begin at -1 and matched begins false.
 */
package app.markdown;

import app.markdownparser.BlockParser;

public final class ParserList {
    public boolean matched;
    public int start = -1;
    public int end = -1;
    public final BlockParser[] parsers;

    public ParserList(BlockParser... blockParserArr) {
        this.matched = false;
        this.parsers = blockParserArr;
    }
}
